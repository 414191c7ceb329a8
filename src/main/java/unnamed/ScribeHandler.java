/*
 * Queries and starts stylus handwriting for one view through an input-method manager that is
 * looked up once, when the handler is built.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stylus handwriting on a view, through the input-method manager. */
public final class ScribeHandler {
    private final View view;
    private final InputMethodManager inputMethodManager;

    public ScribeHandler(View view) {
        this.view = view;
        this.inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
    }

    public boolean isFeatureAvailable() {
        // The API-level check comes first, so below 34 the manager is never asked and the answer
        // is false; isStylusHandwritingAvailable has no such check.
        return Build.VERSION.SDK_INT >= 34 && isStylusHandwritingAvailable();
    }

    public boolean isStylusHandwritingAvailable() {
        return inputMethodManager.isStylusHandwritingAvailable();
    }

    public void startStylusHandwriting() {
        inputMethodManager.startStylusHandwriting(view);
    }
}
