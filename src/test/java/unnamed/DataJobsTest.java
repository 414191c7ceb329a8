/*
 * Tests, under Robolectric, the data jobs that MultiTypeHandler and HostAdapter instances carry
 * out for the constructor arguments they are given. The jobs covered are notification bundle
 * parsing, localized strings, context and database providers, key data, protobuf writing, cipher
 * lookup, atomic state links, one-shot future failure, toggles, flow collection and enum
 * numbering. Each test builds a fresh handler from a small input and asserts on what comes back.
 * The helpers b and n turn alternating key/value strings into a Bundle or a bundle-backed handler.
 * The cipher test adds security providers to the process-wide list and removes them in a finally
 * block, so later tests see the default provider again.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.MultiTypeHandler.*;

import android.content.*;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import java.security.*;
import java.util.*;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data jobs of HostAdapter and MultiTypeHandler. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    /**
     * Pairs up alternating strings, so b("k1", "v1", "k2", "v2") puts two entries. An odd count
     * throws ArrayIndexOutOfBoundsException on the last key, because kv[i + 1] is read past the
     * end.
     */
    static Bundle b(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    /**
     * Wraps the bundle from b in the Bundle-taking constructor, so each test can state a
     * notification payload inline.
     */
    static MultiTypeHandler n(String... kv) { return new MultiTypeHandler(b(kv)); }

    @Test
    public void notificationValues() {
        // Keys are given under both the short gcm.n. and the long gcm.notification. prefixes.
        // Vibrate timings are read back from the long form, which shows that either prefix is
        // found.
        MultiTypeHandler p = n("gcm.n.light_settings", "[\"#FF0000\", 100, 200]", "gcm.notification.vibrate_timings", "[1, 2]",
                "gcm.n.event_time", "1700000000000", "gcm.n.i", "7", "gcm.n.bi", "x", "gcm.n.t", "TRUE", "gcm.n.o", "1", "gcm.n.f", "0",
                "gcm.n.title_loc_key", "k", "gcm.n.title_loc_args", "[\"a\", 2]");
        assertArrayEquals(new int[]{Color.RED, 100, 200}, p.getLightSettings());
        assertArrayEquals(new long[]{1, 2}, p.getVibrateTimings());
        assertEquals(1700000000000L, (long) p.getEventTime());
        assertEquals(7, (int) p.getIntegerValue("gcm.n.i"));
        // A non-numeric value gives null instead of throwing.
        assertNull(p.getIntegerValue("gcm.n.bi"));
        // TRUE and 1 both count as true, while 0 and a missing key both count as false.
        assertTrue(p.getBooleanValue("gcm.n.t") && p.getBooleanValue("gcm.n.o"));
        assertFalse(p.getBooleanValue("gcm.n.f") || p.getBooleanValue("gcm.n.none"));
        // Both lookups take the base key gcm.n.title and read the entries with the _loc_key and
        // _loc_args suffixes. The args array mixes a string and a number, and both come back as
        // strings.
        assertEquals("k", p.getLocalizationKey("gcm.n.title"));
        assertArrayEquals(new Object[]{"a", "2"}, p.getLocalizationArgs("gcm.n.title"));
        // Each malformed setting gives null: an array of only two elements, a black colour, and
        // JSON missing its closing bracket.
        for (String bad : new String[]{"[\"#FF0000\", 100]", "[\"#000000\", 100, 200]", "[\"#FF0000\", 100"})
            assertNull(bad, n("gcm.n.light_settings", bad).getLightSettings());
        // A vibration array of one element is refused, and a non-numeric event time gives null.
        assertNull(n("gcm.n.vibrate_timings", "[1]").getVibrateTimings());
        assertNull(n("gcm.n.event_time", "soon").getEventTime());
    }

    @Test
    public void notificationEvents() {
        // A notification event needs gcm.n.e, or its long form, set to 1. With the flag at 0,
        // another gcm.n. key does not make the bundle an event.
        assertTrue(isNotificationEvent(b("gcm.n.e", "1")));
        assertTrue(isNotificationEvent(b("gcm.notification.e", "1")));
        assertFalse(isNotificationEvent(b("gcm.n.e", "0", "gcm.n.x", "1")));
        // Only the short prefix is stripped; a long-prefixed key comes back unchanged.
        assertEquals("event_time", stripNotificationPrefix("gcm.n.event_time"));
        assertEquals("gcm.notification.e", stripNotificationPrefix("gcm.notification.e"));
        // Of these five keys only from and google.c.a.e survive, so fromx is not kept merely
        // because it starts with from.
        Bundle d = n("from", "s", "google.c.a.e", "1", "gcm.n.t", "t", "google.c.x", "y", "fromx", "z").copyNonStandardData();
        assertEquals(Set.of("from", "google.c.a.e"), d.keySet());
        // A null bundle is rejected at construction.
        assertThrows(NullPointerException.class, () -> new MultiTypeHandler((Bundle) null));
    }

    @Test
    public void localizedStrings() {
        // The trailing note gives the framework's fileSizeSuffix format, which takes two
        // arguments; the lines below supply two, then one.
        String k = "gcm.n.title_loc_key", a = "gcm.n.title_loc_args", fs = "fileSizeSuffix"; // framework: "%1$s %2$s"
        // The plain title wins when it is present, even though a localization key is also set.
        assertEquals("Hi", loc("android", "gcm.n.title", "Hi", k, fs));
        // Two args fill the format to "5 MB". The next line supplies one arg, and the result is
        // null instead of an exception.
        assertEquals("5 MB", loc("android", k, fs, a, "[\"5\", \"MB\"]"));
        assertNull(loc("android", k, fs, a, "[\"5\"]"));
        // The package name chooses whose string table is searched: app_name resolves under
        // unnamed.app, and an unknown string name gives null.
        assertEquals("Unnamed", loc("unnamed.app", k, "app_name"));
        assertNull(loc("unnamed.app", k, "no_such_string"));
    }

    /**
     * Resolves the gcm.n.title base key against the test application's resources for the given
     * package.
     */
    static String loc(String pkg, String... kv) {
        return n(kv).getLocalizedString(RuntimeEnvironment.getApplication().getResources(), pkg, "gcm.n.title");
    }

    @Test
    public void providers() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Kind 15 hands back the context it was built with. Kind 1 wrapping that provider gives a
        // new EventDbHelper on each get, hence assertNotSame.
        assertSame(ctx, new MultiTypeHandler(15, ctx).get());
        MultiTypeHandler p = new MultiTypeHandler(1, new MultiTypeHandler(15, ctx));
        EventDbHelper h = (EventDbHelper) p.get();
        assertNotSame(h, p.get());
        var db = h.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("name", "start");
        v.put("timestamp_ms", 42L);
        v.put("payload", new byte[]{1, 2});
        // db.insert returns the new row id, which the query reads back to check the events table's
        // name, long timestamp and blob columns.
        try (Cursor c = db.rawQuery("SELECT name, timestamp_ms, payload FROM events WHERE _id = " + db.insert("events", null, v), null)) {
            assertTrue(c.moveToFirst());
            assertEquals("start 42", c.getString(0) + " " + c.getLong(1));
            assertArrayEquals(new byte[]{1, 2}, c.getBlob(2));
        }
        h.close();
    }

    @Test
    public void dtmfCharsAndSharedInstance() throws Exception {
        // Digits, # and * are DTMF characters. The ASCII neighbours of the digits, / and :, are
        // not, and neither are letters, quotes, $, ), + or space.
        for (char c : "0123456789#*".toCharArray()) assertTrue("" + c, isDtmfChar(c));
        for (char c : "/:A\"$)+ a".toCharArray()) assertFalse("" + c, isDtmfChar(c));
        MultiTypeHandler[] o = new MultiTypeHandler[1];
        // getInstance is called first on another thread and then on the test thread; both calls
        // return the same object, whose type is 0.
        Thread t = new Thread(() -> o[0] = getInstance());
        t.start();
        t.join();
        assertSame(o[0], getInstance());
        assertEquals(0, o[0].type);
    }

    @Test
    public void keyData() throws Exception {
        String url = "type.googleapis.com/unnamed.SymmetricKey";
        // The factory map is keyed only by Runnable, so an adapter asking for String has no
        // factory and is refused.
        Map<Class<?>, Object> f = Map.of(Runnable.class, new Object());
        assertThrows(IllegalArgumentException.class, () -> new HostAdapter(new KeyTypeHandler(url, 1, f), String.class));
        // Material kind 1 maps to SYMMETRIC, and both 8 and 9 map to REMOTE.
        for (int m : new int[]{1, 8, 9}) {
            KeyDataProto d = new HostAdapter(new KeyTypeHandler(url, m, f), Runnable.class)
                    .createKeyData(new ArrayByteSequence(new byte[]{0x08, 16}));
            assertEquals(url, d.typeUrl);
            assertEquals(m == 1 ? KeyMaterialKind.SYMMETRIC : KeyMaterialKind.REMOTE, d.materialType);
            // The two input bytes come back inside an 18-byte value: the first byte is 0x0A
            // instead of 0x08, and the second stays 16.
            assertEquals(18, d.value.size());
            assertArrayEquals(new byte[]{0x0A, 16}, Arrays.copyOf(d.value.bytes, 2));
        }
        HostAdapter a = new HostAdapter(new KeyTypeHandler(url, 1, f), Runnable.class);
        // A one-byte input fails with the message "Unexpected proto".
        Exception e = assertThrows(GeneralSecurityException.class, () -> a.createKeyData(new ArrayByteSequence(new byte[]{8})));
        assertEquals("Unexpected proto", e.getMessage());
    }

    @Test
    public void protobufWriting() {
        byte[] buf = new byte[18];
        // The buffer is exactly as long as the expected output, so reaching position 18 shows
        // every byte was written and none went past the end.
        CodedOutput out = new CodedOutput(buf, 18);
        HostAdapter w = new HostAdapter(out);
        w.writeBytes(1, new ArrayByteSequence(new byte[]{1, 2, 3}));
        w.writeGroup(2, new LiteMessage(300), MessageSchema.INSTANCE);
        w.writeMessage(3, new LiteMessage(150, new byte[]{7}), MessageSchema.INSTANCE);
        assertArrayEquals(new byte[]{0x0A, 3, 1, 2, 3, 0x13, 0x08, (byte) 0xAC, 0x02, 0x14,
                0x1A, 6, 0x08, (byte) 0x96, 0x01, 0x12, 1, 7}, buf);
        assertEquals(18, out.position);
    }

    @Test
    public void cipher() throws Exception {
        String alg = "AES/GCM/NoPadding";
        var c = new HostAdapter(1, new CipherEngine());
        // Both extra providers register the default provider's AES/GCM class, so they can serve
        // the cipher without another implementation.
        Provider dflt = Cipher.getInstance(alg).getProvider(), and = prov("AndroidOpenSSL", dflt), gms = prov("GmsCore_OpenSSL", dflt);
        Cipher x = (Cipher) c.getCipher(alg);
        // With neither provider added, getCipher falls back to the default provider.
        assertEquals(alg + dflt, x.getAlgorithm() + x.getProvider());
        try {
            Security.addProvider(and);
            // Once AndroidOpenSSL is registered it is chosen. After GmsCore_OpenSSL is also
            // registered, that one is chosen over it.
            assertSame(and, ((Cipher) c.getCipher(alg)).getProvider());
            Security.addProvider(gms);
            assertSame(gms, ((Cipher) c.getCipher(alg)).getProvider());
        } finally {
            // Removing both providers by name restores the process-wide list even when an
            // assertion fails.
            Security.removeProvider("AndroidOpenSSL");
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    static Provider prov(String name, Provider from) {
        Provider p = new Provider(name, "1", name) {};
        // Registers only the AES/GCM/NoPadding cipher, under the class name of the given
        // provider's implementation.
        p.put("Cipher.AES/GCM/NoPadding", from.getService("Cipher", "AES/GCM/NoPadding").getClassName());
        return p;
    }

    @Test
    public void atomicState() {
        var s = new HostAdapter(8);
        // A fresh adapter starts at Sentinels.INITIAL.
        assertSame(Sentinels.INITIAL, s.getState());
        StateNode e = new EmptyNode(), r = new RankedNode(2), t = new TerminalNode();
        // Each pair holds the node inserted and the state expected afterwards. The first empty
        // node and the first ranked node are taken. Later ranked nodes of equal or lower rank
        // leave r in place. A terminal node replaces it, and after that no node changes the state.
        StateNode[][] steps = {{e, e}, {r, r}, {new RankedNode(2), r}, {new RankedNode(1), r}, {t, t},
                {new TerminalNode(), t}, {new EmptyNode(), t}};
        for (StateNode[] st : steps) {
            s.insertLink(st[0]);
            assertSame(st[1], s.getState());
        }
    }

    @Test
    public void futureFailsOnce() throws Exception {
        var f = new ResultFuture();
        var h = new HostAdapter(1, f);
        Exception e = new Exception("1");
        h.setException(e);
        // The second failure is ignored; only the first one is kept.
        h.setException(new Exception("2"));
        assertSame(e, f.getFailure());
    }

    @Test
    public void toggles() {
        var h = new HostAdapter(20);
        h.onToggle(3, true);
        h.onToggle(5, true);
        // Turning off 4, which was never on, leaves the set unchanged.
        h.onToggle(4, false);
        assertEquals("{3, 5}", h.delegate.toString());
    }

    @Test
    public void flowCollectsUpstream() {
        List<Object> got = new ArrayList<>();
        ResumeHandle k = new ResumeHandle() {};
        // Records the value only when it arrives with the same continuation k, and records ?
        // otherwise, so got proves that k was passed through.
        ValueCollector into = (v, c) -> got.add(c == k ? v : "?");
        FlowCollectable up = (c, h) -> { c.emit(1, h); c.emit(2, h); return "done"; };
        // Upstream's own return value, done, is discarded; after both emits, runSuspend returns
        // UnitValue.INSTANCE.
        assertSame(UnitValue.INSTANCE, new MultiTypeHandler(1, up).runSuspend(into, k));
        assertEquals(List.of(1, 2), got);
        Object s = CoroutineState.COROUTINE_SUSPENDED;
        // When upstream returns COROUTINE_SUSPENDED, runSuspend passes that marker back unchanged.
        assertSame(s, new MultiTypeHandler(1, (FlowCollectable) (c, h) -> s).runSuspend(into, k));
    }

    @Test
    public void messageTypeNumbers() {
        int i = 0;
        // Each MessageType's number equals its declaration position, counting from 0.
        for (MessageType m : MessageType.values()) assertEquals(m.name(), i++, m.getNumber());
    }
}
