/*
 * Opens a spell-checker session for a locale, asks it for sentence suggestions on one text, and
 * from the session callback answers the stored MethodResult with a list of spans holding
 * startIndex, endIndex and suggestions. The session and the pending result are fields so that the
 * callback can reach them; each check opens a new session, and the callback closes it.
 */
package unnamed;

import android.content.Context;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** Spell-checks text in a text-services session; replies with each span that has suggestions. */
public final class SpellCheckHandler implements SpellCheckerSession.SpellCheckerSessionListener {
    private final Context context;
    private MethodResult pendingResult;
    private SpellCheckerSession session;

    public SpellCheckHandler(Context context) {
        this.context = context;
    }

    public void initiateSpellCheck(String locale, String text, MethodResult result) {
        TextServicesManager manager = context.getSystemService(TextServicesManager.class);
        // A missing text-services manager and a locale with no session both lead to the error
        // reply below.
        session = manager == null ? null
                : manager.newSpellCheckerSession(null, LocalizedResources.toLocale(locale), this, true);
        if (session == null) {
            result.error("error", "No spell checker session for " + locale, null);
            return;
        }
        // Stored before the request is made, so that the callback can find it.
        pendingResult = result;
        // Asks for up to five suggestions per word.
        session.getSentenceSuggestions(new TextInfo[]{new TextInfo(text)}, 5);
    }

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
        ArrayList<HashMap<String, Object>> spans = new ArrayList<>();
        for (SentenceSuggestionsInfo sentence : results) {
            for (int i = 0; i < sentence.getSuggestionsCount(); i++) {
                SuggestionsInfo info = sentence.getSuggestionsInfoAt(i);
                // A negative count is read as zero, so such a word adds no span.
                String[] suggestions = new String[Math.max(info.getSuggestionsCount(), 0)];
                for (int j = 0; j < suggestions.length; j++) {
                    suggestions[j] = info.getSuggestionAt(j);
                }
                if (suggestions.length > 0) {
                    HashMap<String, Object> span = new HashMap<>();
                    span.put("startIndex", sentence.getOffsetAt(i));
                    // The end is inclusive: offset 4 and length 4 give the span 4..7.
                    span.put("endIndex", sentence.getOffsetAt(i) + sentence.getLengthAt(i) - 1);
                    span.put("suggestions", new ArrayList<>(Arrays.asList(suggestions)));
                    spans.add(span);
                }
            }
        }
        session.close();
        pendingResult.success(spans);
    }

    /** Only sentence suggestions are asked for. */
    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {
    }
}
