// Stand-in for the device's window-layout component: it keeps the consumers registered for activities
// and reports a window-layout value to each of them.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class WindowLayoutComponent {
    private final List<Consumer> consumers = new ArrayList<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer consumer) {
        consumers.add(consumer);
    }

    public void removeWindowLayoutInfoListener(Consumer consumer) {
        consumers.remove(consumer);
    }

    public void report(Object windowLayoutInfo) {
        for (Consumer consumer : new ArrayList<>(consumers)) {
            consumer.accept(windowLayoutInfo);
        }
    }
}
