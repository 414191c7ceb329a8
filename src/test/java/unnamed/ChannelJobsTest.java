/*
 * Drives the channel handlers and plugins by calling them directly, records each reply in a Rec,
 * and checks both the reply and the Android state that the call changed through Robolectric
 * shadows. Each handler is built from a numeric type and the object it serves, and call dispatches
 * to whichever of the two handler classes it is given. The mouse-cursor and key-event tests
 * instead send encoded JSON through an EngineMessenger and decode what comes back.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.PointerIcon;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Method-channel and plugin jobs, end to end; the test plays the engine's reply. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Records the one reply: "ok", "err:code" or "ni", and the value or message. */
    static final class Rec implements MethodResult {
        /**
         * Stays null until a reply arrives, which is how processText sees that no reply has come
         * yet.
         */
        String kind;
        Object value;

        public void success(Object r) { kind = "ok"; value = r; }
        public void error(String code, String msg, Object d) { kind = "err:" + code; value = msg; }
        public void notImplemented() { kind = "ni"; }
    }

    /**
     * The handler must be a HostAdapter or a MultiTypeHandler; anything else fails the cast.
     */
    private static Rec call(Object h, String method, Object args) {
        Rec r = new Rec();
        if (h instanceof HostAdapter) {
            ((HostAdapter) h).onMethodCall(new MethodInvocation(method, args), r);
        } else {
            ((MultiTypeHandler) h).onMethodCall(new MethodInvocation(method, args), r);
        }
        return r;
    }

    /**
     * For an error reply the value compared is the message; the details are not recorded.
     */
    private static void assertReply(String kind, Object value, Rec r) {
        assertEquals(kind, r.kind);
        assertEquals(value, r.value);
    }

    @Test
    public void scribe() {
        View v = new View(ctx);
        HostAdapter h = new HostAdapter(24, new ChannelHolder(new ScribeHandler(v)));
        InputMethodManager imm = ctx.getSystemService(InputMethodManager.class);
        // The expected answer is read from the same shadowed manager, so the test holds whatever
        // Robolectric reports.
        boolean avail = imm.isStylusHandwritingAvailable();
        assertReply("ok", avail, call(h, "Scribe.isFeatureAvailable", null));
        assertReply("ok", avail, call(h, "Scribe.isStylusHandwritingAvailable", null));
        // Starting handwriting replies with success and null, and the shadow records the view it
        // was started on.
        assertReply("ok", null, call(h, "Scribe.startStylusHandwriting", null));
        assertEquals(List.of(v), shadowOf(imm).getStylusHandwritingViews());
        // An unknown Scribe method is expected to get notImplemented.
        assertEquals("ni", call(h, "Scribe.other", null).kind);
    }

    @Test
    public void sensitiveContent() {
        View v = new View(ctx);
        HostAdapter h = new HostAdapter(25, new ChannelHolder(new SensitivityHandler(v)));
        // The order 1, 2, 0 makes each set change the previous value and ends on auto.
        for (int level : new int[]{1, 2, 0}) {
            assertReply("ok", null, call(h, "SensitiveContent.setContentSensitivity", level));
            assertEquals(level, v.getContentSensitivity());
            assertReply("ok", level, call(h, "SensitiveContent.getContentSensitivity", null));
        }
        // Set to 1 before the bad index, so the check below proves the rejected call left the view
        // unchanged.
        v.setContentSensitivity(1);
        assertReply("err:error", "contentSensitivityIndex 7 not known to the SensitiveContentChannel.",
                call(h, "SensitiveContent.setContentSensitivity", 7));
        assertEquals(1, v.getContentSensitivity());
        assertReply("ok", true, call(h, "SensitiveContent.isSupported", null));
    }

    @Test
    public void spellCheck() {
        HostAdapter h = new HostAdapter(0, new ChannelHolder(new SpellCheckHandler(ctx)));
        // Robolectric's text services offer no spell checker, so no session can be had.
        assertReply("err:error", "No spell checker session for en-US",
                call(h, "SpellCheck.initiateSpellCheck", new ArrayList<>(Arrays.asList("en-US", "Helo wrld"))));
        assertEquals("ni", call(h, "SpellCheck.other", null).kind);
    }

    /**
     * The holder starts empty; the test later reads holder.plugin as a HostAdapter, so building
     * LocalizedResources must store one there.
     */
    @Test
    public void localization() throws Exception {
        PluginHolder holder = new PluginHolder(null);
        new LocalizedResources(ctx, holder);
        MultiTypeHandler h = new MultiTypeHandler(17, holder);
        String m = "Localization.getStringResource";
        assertReply("ok", "Unnamed", call(h, m, new JSONObject().put("key", "app_name")));
        // With locale fr the same value is expected back in this setup.
        assertReply("ok", "Unnamed", call(h, m, new JSONObject().put("key", "app_name").put("locale", "fr")));
        // A request with no key gets an error reply; only its code is checked.
        assertEquals("err:error", call(h, m, new JSONObject().put("locale", "fr")).kind);
        // An unknown resource name gives null rather than an exception.
        assertNull(((HostAdapter) holder.plugin).getStringResource("no_such_string", null));
    }

    @Test
    public void connectivity() {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        // The active network reports both wifi and cellular, and the reply lists them in the order
        // wifi, mobile.
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        MultiTypeHandler h = new MultiTypeHandler(6, new CompositeHandler(6, cm));
        assertReply("ok", List.of("wifi", "mobile"), call(h, "check", null));
        // listen is not answered as a method call.
        assertEquals("ni", call(h, "listen", null).kind);
    }

    @Test
    public void processText() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName cn = new ComponentName("org.example.tools", "org.example.tools.Upper");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // The label and intent filter let the package manager's ACTION_PROCESS_TEXT query find
        // this activity.
        pm.addActivityIfNotPresent(cn).nonLocalizedLabel = "Upper case";
        pm.addIntentFilterForActivity(cn, IntentFilter.create(Intent.ACTION_PROCESS_TEXT, "text/plain"));
        ProcessTextPlugin p = new ProcessTextPlugin(a);
        MultiTypeHandler h = new MultiTypeHandler(0, new PluginHolder(p));
        assertReply("ok", Map.of(cn.getClassName(), "Upper case"), call(h, "ProcessText.queryTextActions", null));

        // Arguments are the activity's class name, the text and the read-only flag.
        Rec r = call(h, "ProcessText.processTextAction", new ArrayList<>(Arrays.asList(cn.getClassName(), "hello", true)));
        // No reply yet: the result is held until the started activity returns.
        assertNull(r.kind);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent i = started.intent;
        assertEquals(cn, i.getComponent());
        assertEquals(Intent.ACTION_PROCESS_TEXT, i.getAction());
        assertEquals("hello", i.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertTrue(i.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false));
        // The host activity hands its results on to the plugin.
        p.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "HELLO"));
        assertReply("ok", "HELLO", r);
    }

    @Test
    public void permissionResults() {
        // Both values are used so that the reply is shown to carry the flag through rather than a
        // constant.
        for (boolean b : new boolean[]{true, false}) {
            Rec r = new Rec();
            // Here the Rec itself is the handler's payload, which answers the permission result.
            new HostAdapter(1, r).onPermissionResult(b);
            assertReply("ok", b, r);
            r = new Rec();
            new MultiTypeHandler(1, r).onPermissionResult(b);
            assertReply("ok", b, r);
        }
        Rec r = new Rec();
        new HostAdapter(1, r).onPermissionRequestInProgress();
        // Only the error code is checked.
        assertEquals("err:permissionRequestInProgress", r.kind);
        r = new Rec();
        new MultiTypeHandler(1, r).onPermissionRequestInProgress();
        assertEquals("err:permissionRequestInProgress", r.kind);
    }

    @Test
    public void eventStream() {
        EventSinkHolder holder = new EventSinkHolder();
        MultiTypeHandler h = new MultiTypeHandler(1, holder);
        // Any sink instance will do, since only its identity is checked.
        EventSink sink = new EventSink() {};
        h.setEventSink(sink);
        assertSame(sink, holder.sink);
        h.onCancel();
        assertNull(holder.sink);
    }

    @Test
    public void mouseCursor() {
        EngineMessenger m = new EngineMessenger();
        // The cast selects the constructor that takes a messenger.
        MultiTypeHandler channel = new MultiTypeHandler((MessageBus) m);
        HostView view = new HostView(ctx);
        // The controller is expected to hook itself to the channel, so messages on
        // flutter/mousecursor reach the view.
        new CursorController(view, channel);
        // An unknown kind is expected to fall back to type 1000, the platform's default pointer
        // icon.
        for (Map.Entry<String, Integer> e : Map.of("click", 1002, "noSuchKind", 1000, "resizeDownLeft", 1016).entrySet()) {
            Object[] reply = new Object[1];
            Map<String, Object> msg = Map.of("method", "activateSystemCursor", "args", Map.of("kind", e.getKey()));
            m.send("flutter/mousecursor", JsonCodec.INSTANCE.encode(msg), b -> reply[0] = JsonCodec.INSTANCE.decode(b));
            // The kind serves as the assertion message, so a failure names the entry that broke.
            assertEquals(e.getKey(), PointerIcon.getSystemIcon(ctx, e.getValue()), view.getPointerIcon());
            // The success reply is a one-element list holding true.
            assertEquals("[true]", reply[0].toString());
        }
    }

    @Test
    public void keyEvents() throws Exception {
        EngineMessenger m = new EngineMessenger();
        MultiTypeHandler h = new MultiTypeHandler(m);
        // A handler built from the messenger alone is expected to have type 16.
        assertEquals(16, h.type);
        Object[] got = new Object[2];
        // The test plays the engine's key-event handler and always answers handled: true.
        m.setMessageHandler("flutter/keyevent", (msg, reply) -> {
            got[0] = JsonCodec.INSTANCE.decode(msg);
            reply.accept(JsonCodec.INSTANCE.encode(Map.of("handled", true)));
        });
        ((MessageChannel) h.payload).send(Map.of("type", "keydown", "keyCode", 29), r -> got[1] = r);
        // The key code and type survive the JSON round trip through the messenger.
        assertEquals(29, ((JSONObject) got[0]).getInt("keyCode"));
        assertEquals("keydown", ((JSONObject) got[0]).getString("type"));
        // The channel's codec decodes the engine's reply into a JSONObject before the callback
        // sees it.
        assertTrue(((JSONObject) got[1]).getBoolean("handled"));
    }
}
