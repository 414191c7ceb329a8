/*
 * Checks jobs of MultiTypeHandler and HostAdapter against a Robolectric activity: platform-view
 * touch, focus, direction and disposal, system UI, clipboard, surface, window layout, file URI,
 * fragment results and profile-install results. JUnit builds a new instance for each test, so the
 * fields and initializer give every test a fresh controller with view 7. That view records every
 * touch event it receives, and its dispose counts the call and then throws. The logs helper
 * flattens ShadowLog entries to priority, message and a ! marker, and the tests compare these
 * against exact lists.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ClipboardFormat.PLAIN_TEXT;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import io.flutter.embedding.engine.renderer.e;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Platform-view, system-UI and host jobs. */
@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {
    /**
     * A fully set-up activity supplies the context and window for every test.
     */
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    List<MotionEvent> got = new ArrayList<>();
    int disposed;
    View view = new View(act) {
        // Keeps a copy of every event it receives and claims it by returning true.
        public boolean dispatchTouchEvent(MotionEvent e) { got.add(MotionEvent.obtain(e)); return true; }
    };
    EmbeddedViewsController c = new EmbeddedViewsController(act);
    MultiTypeHandler h = new MultiTypeHandler(1, c);

    { c.embeddedViews.put(7, new EmbeddedView() {
        public View getView() { return view; }
        // Counts the call and then throws, so disposal has to go on past the exception; the test
        // later sees disposed reach 1 and an error log.
        public void dispose() { disposed++; throw new IllegalStateException(); }
    }); }

    static List<String> logs(String tag) { // type, msg, "!" for a throwable
        List<String> r = new ArrayList<>();
        // Priorities are Android log levels, so 6 is Log.ERROR, 5 is WARN and 3 is DEBUG.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) r.add(i.type + i.msg + (i.throwable == null ? "" : "!"));
        return r;
    }

    /**
     * Builds a one-pointer packet for the given view id with event time 9. The last two
     * coordinates, 10 and 20, become the event's x and y.
     */
    static TouchPacket packet(int id) {
        TouchPacket p = new TouchPacket();
        p.viewId = id; p.pointerCount = 1; p.eventTime = 9;
        p.rawPointerCoords = List.of(List.of(0.0, 1.0, 0.0, 2.0, 1.0, 4.0, 3.0, 10.0, 20.0));
        p.rawPointerProperties = List.of(List.of(0, 1));
        return p;
    }

    @Test @Config(qualifiers = "xhdpi")
    public void touchReachesView() {
        h.dispatchTouchEvent(packet(7));
        MotionEvent e = got.get(0);
        // At xhdpi the density is 2, so 10 and 20 arrive as x 20 and y 40, while the event time 9
        // passes through unscaled.
        assertArrayEquals(new float[]{9, 20, 40, 8, 4},
                new float[]{e.getEventTime(), e.getX(), e.getY(), e.getTouchMajor(), e.getToolMajor()}, 0);
        TouchPacket p = packet(7);
        // When the packet names a tracked event, that event's time 5 and move action are used,
        // while the coordinates still come from the packet.
        p.motionEventId = c.motionEventTracker.track(MotionEvent.obtain(3, 5, 2 /* move */, 1, 1, 0)).id;
        h.dispatchTouchEvent(p);
        e = got.get(1);
        assertArrayEquals(new float[]{5, 2, 20, 40},
                new float[]{e.getEventTime(), e.getAction(), e.getX(), e.getY()}, 0);
        // Unknown view id 8 is dropped without dispatch.
        h.dispatchTouchEvent(packet(8));
        assertEquals(2, got.size());
    }

    @Test
    public void focusDirectionAndDisposal() {
        List<Boolean> focus = new ArrayList<>();
        view.setOnFocusChangeListener((v, f) -> focus.add(f));
        view.setFocusableInTouchMode(true); view.requestFocus();
        // Clearing focus on view 7 makes it lose focus, which shows up as the listener's second
        // call.
        h.clearViewFocus(7);
        assertEquals(List.of(true, false), focus.subList(0, 2));
        h.setViewLayoutDirection(7, View.LAYOUT_DIRECTION_RTL);
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.getRawLayoutDirection());
        // The view and a container holding one child are each given a parent, so the test can see
        // disposal detach them.
        new FrameLayout(act).addView(view);
        EmbeddedViewContainer box = new EmbeddedViewContainer(act);
        box.addView(new View(act)); new FrameLayout(act).addView(box); c.viewContainers.put(7, box);
        // Disposal detaches the view, removes both map entries, calls dispose once despite its
        // exception, releases the container, empties it and detaches it.
        h.disposePlatformView(7);
        assertEquals(Arrays.asList(null, null, 1, true, 0, null, null), Arrays.asList(view.getParent(),
                c.embeddedViews.get(7), disposed, box.released, box.getChildCount(), box.getParent(), c.viewContainers.get(7)));
        // Each call repeated on the now-unknown id only logs an error.
        h.clearViewFocus(7); h.setViewLayoutDirection(7, 0); h.disposePlatformView(7);
        assertEquals(List.of("6Disposing platform view threw an exception!", "6Clearing focus on an unknown view with id: 7",
                "6Setting direction to an unknown view with id: 7", "6Disposing unknown platform view with id: 7"),
                logs("PlatformViewsController2"));
    }

    @Test
    public void systemUi() {
        SystemUiPlugin p = new SystemUiPlugin(act);
        MultiTypeHandler s = new MultiTypeHandler(1, p);
        View decor = act.getWindow().getDecorView();
        // Expected decor flags after each step: an empty overlay list, all overlays, then modes 1
        // to 3. The first and last values match.
        int[] want = {5894, 1280, 1798, 3846, 5894};
        for (int i = 0; i < 5; i++) {
            if (i > 1) s.setSystemUiMode(i - 1);
            else s.setSystemUiFlags(new ArrayList<>(i == 0 ? List.of() : List.of(SystemUiOverlay.values())));
            assertEquals(want[i], decor.getSystemUiVisibility());
        }
        // Mode 4 turns on edge-to-edge and applies the current theme's status bar colour.
        p.currentTheme = new SystemUiTheme(0xff112233, 0);
        s.setSystemUiMode(4);
        assertTrue(p.edgeToEdgeEnabled);
        assertEquals(0xff112233, act.getWindow().getStatusBarColor());
        // Feedback kind 2 performs view constant 3, and kind 7 performs 17.
        s.performHapticFeedback(2);
        assertEquals(3, shadowOf(decor).lastHapticFeedbackPerformed());
        s.performHapticFeedback(7);
        assertEquals(17, shadowOf(decor).lastHapticFeedbackPerformed());
    }

    /**
     * Serves a file containing "from uri" at the unnamed.clip authority, so a clipboard content
     * URI can be read as text.
     */
    public static class P extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return "text/plain"; }
        public ParcelFileDescriptor openFile(Uri u, String m) throws java.io.FileNotFoundException {
            java.io.File f = new java.io.File(getContext().getFilesDir(), "clip.txt");
            try (java.io.FileWriter w = new java.io.FileWriter(f)) { w.write("from uri"); } catch (java.io.IOException e) { throw new AssertionError(e); }
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void clipboardText() {
        MultiTypeHandler s = new MultiTypeHandler(1, new SystemUiPlugin(act));
        ClipboardManager cm = act.getSystemService(ClipboardManager.class);
        Robolectric.setupContentProvider(P.class, "unnamed.clip");
        // An empty clipboard gives null.
        assertNull(s.getClipboardText(PLAIN_TEXT));
        cm.setPrimaryClip(ClipData.newPlainText("l", "hello"));
        assertEquals("hello", s.getClipboardText(PLAIN_TEXT));
        // A content URI is resolved through the provider and its file read as text, while a file
        // URI gives null.
        cm.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("content://unnamed.clip/")));
        assertEquals("from uri", s.getClipboardText(PLAIN_TEXT).toString());
        cm.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("file:///a.txt")));
        assertNull(s.getClipboardText(PLAIN_TEXT));
    }

    @Test
    public void surface() {
        SurfaceSlot slot = new SurfaceSlot(); e r = new e();
        HostAdapter a = new HostAdapter(1, slot);
        a.setSurface(r); assertSame(r, slot.renderer);
        a.clearSurface(); assertNull(slot.renderer);
    }

    @Test
    public void windowLayoutListener() throws Exception {
        WindowLayoutComponent wc = new WindowLayoutComponent();
        List<Object> seen = new ArrayList<>();
        ListenerHandle lh = new HostAdapter(1, getClass().getClassLoader())
                .addWindowListener(wc, seen::add, act, r -> { seen.add("run"); r.run(); });
        wc.report("i1"); lh.remove(); wc.report("i2");
        assertEquals(List.of("run", "i1"), seen);
    }

    @Test
    public void fileUri() {
        HostAdapter a = new HostAdapter(1, act);
        String au = "unnamed.app.files";
        // A file under the app's files directory maps to a files/ path with the space
        // percent-encoded, while a file outside it is refused.
        assertEquals("content://" + au + "/files/dir/a%20b.txt",
                a.getFileUri(new File(act.getFilesDir(), "dir/a b.txt"), au).toString());
        assertThrows(IllegalArgumentException.class, () -> a.getFileUri(new File("/nowhere/x"), au));
    }

    @Test
    public void fragmentResults() {
        FragmentController fc = new FragmentController();
        List<String> res = new ArrayList<>();
        for (String w : List.of("a", "b")) {
            fc.fragmentStore.put(w, (rq, rc, d) -> res.add(w + rq + rc + d.getAction()));
            // Fragment a gets request code 1 and b gets 2, since charAt minus 96 maps a to 1.
            fc.launchedFragments.add(new LaunchedFragmentInfo(w, w.charAt(0) - 96));
        }
        MultiTypeHandler m = new MultiTypeHandler(1, fc); HostAdapter a = new HostAdapter(1, fc);
        // Trace: in round one the activity result goes to b, giving b25x, and the intent-sender
        // result goes to the remaining a, giving a16y. Round two finds the list empty and only
        // logs. Round three gets the two added z entries, which have no stored fragment, so it
        // only logs warnings.
        for (int i = 0; i < 3; i++) {
            if (i == 2) for (int k = 0; k < 2; k++) fc.launchedFragments.add(new LaunchedFragmentInfo("z", 3));
            m.onActivityResult(new ActivityResultData(5, new Intent("x")));
            a.onIntentSenderResult(new ActivityResultData(6, new Intent("y")));
        }
        assertEquals(List.of("b25x", "a16y"), res);
        assertEquals(List.of("5No Activities were started for result for " + m, "5No IntentSenders were started for " + a,
                "5Activity result delivered for unknown Fragment z", "5Intent Sender result delivered for unknown Fragment z"),
                logs("FragmentManager"));
    }

    @Test
    public void profileInstallResults() {
        List<Integer> codes = new ArrayList<>();
        ProfileInstallReceiver rec = new ProfileInstallReceiver() {
            public void onReceive(Context ctx, Intent i) {
                HostAdapter a = new HostAdapter(1, this);
                // onResult sets the ordered broadcast's result code. A failure is logged at error
                // level with its throwable, and success is logged at debug level.
                a.onResult(7, new IOException()); codes.add(getResultCode());
                a.onResult(1, null); codes.add(getResultCode());
            }
        };
        act.registerReceiver(rec, new IntentFilter("PI"));
        // Result codes can only be set during an ordered broadcast, and idling the main looper
        // delivers it.
        act.sendOrderedBroadcast(new Intent("PI"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7, 1), codes);
        // logCompressed adds the compressed-profile diagnostic at debug level.
        new HostAdapter(1, rec).logCompressed();
        assertEquals(List.of("6RESULT_IO_EXCEPTION!", "3RESULT_INSTALL_SUCCESS", "3DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
                logs("ProfileInstaller"));
    }
}
