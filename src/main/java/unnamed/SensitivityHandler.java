package unnamed;

import android.view.View;

/** The content sensitivity of a view: 0 auto, 1 sensitive, 2 not sensitive. */
public final class SensitivityHandler {
    private final View view;

    public SensitivityHandler(View view) {
        this.view = view;
    }

    public int getContentSensitivity() {
        return view.getContentSensitivity();
    }

    public void setContentSensitivity(int level) {
        view.setContentSensitivity(level);
    }
}
