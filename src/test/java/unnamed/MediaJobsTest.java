/*
 * Checks, under Robolectric, the media jobs of MultiTypeHandler and HostAdapter. These are RTSP
 * header building, DASH manifest parsing and clock sync, a single-segment index, HLS period
 * preparation, codec input queueing, subtitle cues, DRM info, and error forwarding. Tests that
 * post to a Handler first assert that nothing has arrived, then idle the main looper and assert
 * again, which shows delivery runs on the looper and not inline. The clock test saves NtpClock's
 * static fields and restores them in a finally block, because those fields are shared across
 * tests.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import static java.util.Arrays.asList;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;

/** Media jobs: RTSP, DASH, HLS, codec, cues, DRM, errors. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * The manifest parser stores this URI as the manifest location, and the segment test uses it
     * as the segment URL.
     */
    static final Uri URI = Uri.parse("https://example.test/m.mpd");

    /**
     * Parses xml through the kind-29 handler, with the bytes wrapped in a SourceInputStream.
     */
    static Object parse(String xml) throws IOException {
        return new MultiTypeHandler(29).parseXmlFromUri(URI, new SourceInputStream(new ByteArrayInputStream(xml.getBytes())));
    }

    @Test
    public void rtspHeaders() {
        MultiTypeHandler m = new MultiTypeHandler(3, "ua/1.0", "abc");
        // The name and value are trimmed and the name is put in canonical case as CSeq. The value
        // 9 is appended after the 3 from the constructor instead of replacing it.
        m.addHeader(" cseq ", " 9 ");
        // The line without a colon is dropped. Only the first colon splits a line, so X-A:b:c
        // keeps b:c as its value, and content-length comes back as Content-Length.
        m.parseHeaders(asList("content-length: 12", "X-A:b:c", "no colon here"));
        HeaderMultimap h = (HeaderMultimap) ((CompositeHandler) m.payload).value;
        assertEquals("{User-Agent=[ua/1.0], CSeq=[3, 9], Session=[abc], Content-Length=[12], X-A=[b:c]}", h.toString());
        // With a null session no Session header is added, and the first argument again becomes the
        // CSeq.
        assertEquals("{User-Agent=[ua], CSeq=[1]}", ((CompositeHandler) new MultiTypeHandler(1, "ua", null).payload).value + "");
        assertThrows(RuntimeException.class, () -> m.addHeader("Range", null));
    }

    @Test
    public void dashManifest() throws IOException {
        ParsedManifest p = (ParsedManifest) parse("<MPD type=\"dynamic\""
                + " availabilityStartTime=\"1970-01-01T00:00:10Z\" minimumUpdatePeriod=\"PT2S\"><Period/></MPD>");
        // An availabilityStartTime ten seconds after the epoch becomes 10_000 ms and PT2S becomes
        // 2_000 ms. With no mediaPresentationDuration, the duration is -9223372036854775807.
        assertEquals(asList(URI.toString(), true, 10_000L, 2_000L, -9223372036854775807L),
                asList(p.location, p.dynamic, p.availabilityStartTimeMs, p.minUpdatePeriodMs, p.durationMs));
        // PT1M30.5S gives 60 s + 30.5 s = 90_500 ms.
        ParsedManifest s = (ParsedManifest) parse("<MPD type=\"static\" mediaPresentationDuration=\"PT1M30.5S\"/>");
        assertEquals(asList(false, 90_500L), asList(s.dynamic, s.durationMs));
    }

    @Test
    public void dashManifestErrors() {
        // An unclosed Period fails as ParseFailure. An IOException from the stream escapes as the
        // very same instance, not wrapped.
        assertThrows(ParseFailure.class, () -> parse("<MPD type=\"static\"><Period></MPD>"));
        IOException io = new IOException("broke");
        InputStream broken = new InputStream() {
            @Override public int read() throws IOException { throw io; }
        };
        assertSame(io, assertThrows(IOException.class,
                () -> new MultiTypeHandler(29).parseXmlFromUri(URI, new SourceInputStream(broken))));
    }

    @Test
    public void dashClockSync() {
        boolean init = NtpClock.initialized;
        long off = NtpClock.elapsedRealtimeOffsetMs;
        try {
            DashSource s = new DashSource(new ParsedManifest("m", true, 1_000L, -9223372036854775807L, 3_000L));
            NtpClock.initialized = true;
            NtpClock.elapsedRealtimeOffsetMs = 50_000L;
            MultiTypeHandler m = new MultiTypeHandler(1, s);
            m.syncPlaybackPosition();
            long now = SystemClock.elapsedRealtime();
            // With offset 50_000, the window comes out as now + 50_000 − 1_000 = now + 49_000, and
            // the next load is due 3_000 ms from now.
            assertEquals(asList(50_000L, now + 49_000L, now + 3_000L),
                    asList(s.elapsedRealtimeOffsetMs, s.windowDurationMs, s.nextLoadRealtimeMs));
            NtpClock.initialized = false;
            // Once NtpClock is not initialized, a second sync sets the offset to
            // -9223372036854775807.
            m.syncPlaybackPosition();
            assertEquals(-9223372036854775807L, s.elapsedRealtimeOffsetMs);
        } finally {
            NtpClock.initialized = init;
            NtpClock.elapsedRealtimeOffsetMs = off;
        }
    }

    @Test
    public void dashSingleSegmentIndex() {
        SegmentUri u = new SegmentUri(URI);
        SegmentIndex i = new MultiTypeHandler(1, u);
        // The index covers the whole period: segment 0 at time 0, lasting the duration passed in,
        // with the given URI as its URL. It counts one segment, one available segment, and reports
        // itself explicit.
        assertEquals(asList(0L, 0L, 7_000_000L, u, 1L, 1L, true), asList(i.getFirstSegmentNum(), i.getTimeUs(0),
                i.getDurationUs(0, 7_000_000L), i.getSegmentUrl(0), i.getSegmentCount(7_000_000L), i.getAvailableSegmentCount(7_000_000L, 0L), i.isExplicit()));
    }

    @Test
    public void hlsPeriodPrepare() {
        List<Object> ev = new ArrayList<>();
        HlsPeriod.Callback cb = new HlsPeriod.Callback() {
            @Override public void onPrepared(HlsPeriod p) { ev.add(p); }
            @Override public void onContinueLoadingRequested(HlsPeriod p) { ev.add(asList(p)); }
        };
        StreamWrapper w1 = new StreamWrapper(), w2 = new StreamWrapper();
        TrackGroupInfo a = new TrackGroupInfo(), b = new TrackGroupInfo(), c = new TrackGroupInfo();
        HlsPeriod p = new HlsPeriod(cb, w1, w2);
        MultiTypeHandler m = new MultiTypeHandler(1, p);
        w1.trackGroups = new TrackGroupList(a, b);
        // The first wrapper's call drops pendingPrepareCount to 1 without firing onPrepared.
        // onPrepared fires only after the second, with the track groups joined in wrapper order a,
        // b, c.
        m.finishTrackSelection();
        assertEquals(1, p.pendingPrepareCount);
        assertTrue(ev.isEmpty());
        w2.trackGroups = new TrackGroupList(c);
        m.finishTrackSelection();
        TrackGroupList g = p.trackGroups;
        assertEquals(asList(3, a, b, c), asList(g.length, g.get(0), g.get(1), g.get(2)));
        assertEquals(asList(p), ev);
        // The period is forwarded to the callback's continue-loading hook, which records it as a
        // one-element list.
        m.onContinueLoadingRequested(w1);
        assertEquals(asList(p, asList(p)), ev);
        MultiTypeHandler q = new MultiTypeHandler(1, new HlsPeriod(cb, w1, new StreamWrapper()));
        q.finishTrackSelection();
        // On q the first call is accepted and the second throws IllegalStateException.
        assertThrows(IllegalStateException.class, q::finishTrackSelection);
    }

    @Test
    public void codecInput() throws IOException {
        // The fake decoder copies each input buffer to output unchanged, so output byte 1 must be
        // the 2 written in.
        ShadowMediaCodec.addDecoder("dec", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec c = MediaCodec.createByCodecName("dec");
        c.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null, 0);
        c.start();
        HostAdapter h = new HostAdapter(1, c);
        int i = c.dequeueInputBuffer(0);
        c.getInputBuffer(i).put(new byte[] {1, 2, 3});
        h.queueInput(i, 3, 77L, 0);
        MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
        // The first dequeue only reports the format change. The next one carries the size 3 and
        // time 77 given to queueInput.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, c.dequeueOutputBuffer(bi, 0));
        int o = c.dequeueOutputBuffer(bi, 0);
        assertEquals(asList(3, 77L, (byte) 2), asList(bi.size, bi.presentationTimeUs, c.getOutputBuffer(o).get(1)));
        // Secure input reaches the codec, which checks flags (Robolectric's secure queue gives no output).
        CryptoParams cp = new CryptoParams();
        int j = c.dequeueInputBuffer(0);
        h.queueSecureInput(j, cp, 88L, 0);
        assertEquals(MediaCodec.INFO_TRY_AGAIN_LATER, c.dequeueOutputBuffer(bi, 0));
        // End-of-stream combined with decode-only is refused by the codec.
        assertThrows(MediaCodec.InvalidBufferFlagsException.class, () -> h.queueSecureInput(j, cp, 88L,
                MediaCodec.BUFFER_FLAG_END_OF_STREAM | MediaCodec.BUFFER_FLAG_DECODE_ONLY));
        // The codec refuses a session id that is not an int.
        Bundle b = new Bundle();
        b.putString(MediaFormat.KEY_AUDIO_SESSION_ID, "x");
        assertThrows(IllegalArgumentException.class, () -> h.setParameters(b));
    }

    @Test
    public void subtitleCues() {
        List<String> cues = asList("cue");
        CueTimeline t = new HostAdapter(1, cues);
        // One cue list means a single event at time 0. The next event index is 0 before it and -1
        // from it onward.
        assertEquals(asList(0L, 0, -1), asList(t.getEventTime(0), t.getNextEventTimeIndex(-1), t.getNextEventTimeIndex(0)));
        assertSame(cues, t.getCues(0));
        // At time -1, before the event, there are no cues. Asking for event 1 is out of range.
        assertTrue(t.getCues(-1).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> t.getEventTime(1));
    }

    @Test
    public void drmInfo() {
        SourceHandle src = new SourceHandle() {};
        HostAdapter h = new HostAdapter(1, src);
        // Reports the default UUID, version 1 and the source it wraps.
        assertEquals(asList(KnownUuids.DEFAULT, 1, src), asList(h.getUuid(), h.getVersion(), h.getDelegate()));
    }

    @Test
    public void audioSinkError() {
        List<Object> got = new ArrayList<>();
        Exception e = new Exception("sink");
        Looper l = Looper.getMainLooper();
        // The error is posted to the main looper, so nothing arrives until the looper idles; then
        // the listener receives the exception with code 8.
        new MultiTypeHandler(1, new AudioRenderer(new AudioEventDispatcher(new Handler(l), (x, n) -> got.add(asList(x, n)))))
                .onAudioSinkError(e);
        assertTrue(got.isEmpty());
        shadowOf(l).idle();
        assertEquals(asList(asList(e, 8)), got);
        // With a null handler the listener is never called, so got stays at one entry after
        // idling.
        new MultiTypeHandler(1, new AudioRenderer(new AudioEventDispatcher(null, (x, n) -> got.add(x)))).onAudioSinkError(e);
        shadowOf(l).idle();
        assertEquals(1, got.size());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MediaCodecAudioRenderer");
        // The renderer tag's second log item carries the same exception.
        assertSame(e, logs.get(1).throwable);
    }

    @Test
    public void errorReporting() {
        List<Exception> a = new ArrayList<>(), b = new ArrayList<>();
        // The notifier feeds two sinks, a plugin holder and a type-5 composite handler, and after
        // the looper idles both hold the same list.
        MultiTypeHandler m = new MultiTypeHandler(1, new ErrorNotifier(new PluginHolder((Consumer<Exception>) a::add),
                new CompositeHandler(5, (Consumer<Exception>) b::add)));
        Exception ex = new IllegalStateException("bad");
        Error err = new Error("worse");
        m.onErrorReported(ex);
        m.onErrorReported(err);
        assertTrue(a.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a, b);
        assertSame(ex, a.get(0));
        // An exception is delivered as is, while an Error arrives wrapped, as the cause of the
        // delivered Exception.
        assertSame(err, a.get(1).getCause());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("cg1");
        // Under the cg1 tag the exception is logged by its message and the Error as a throwable.
        assertEquals("bad", logs.get(0).msg);
        assertSame(err, logs.get(1).throwable);
    }
}
