package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

/** The activities that process text: lists them, starts one for a result and replies with the text it returns. */
public final class ProcessTextPlugin {
    private final Activity activity;
    private final HashMap<Integer, MethodResult> pendingResults = new HashMap<>();
    private int nextRequestCode = 1;

    public ProcessTextPlugin(Activity activity) {
        this.activity = activity;
    }

    private List<ResolveInfo> textActivities() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** The activities by class name, each to its label. */
    public HashMap queryTextActions() {
        PackageManager packageManager = activity.getPackageManager();
        HashMap<String, String> actions = new HashMap<>();
        for (ResolveInfo info : textActivities()) {
            actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        return actions;
    }

    public void processTextAction(String id, String text, boolean readOnly, MethodResult result) {
        for (ResolveInfo info : textActivities()) {
            if (info.activityInfo.name.equals(id)) {
                Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                        .setClassName(info.activityInfo.packageName, id)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
                pendingResults.put(nextRequestCode, result);
                activity.startActivityForResult(intent, nextRequestCode++);
                return;
            }
        }
        result.error("error", "Text processing activity not found", null);
    }

    /** The activity hands on its results here; the text that came back is the reply, or null when cancelled. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodResult result = pendingResults.remove(requestCode);
        if (result == null) {
            return false;
        }
        result.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
        return true;
    }
}
