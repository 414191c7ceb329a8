/*
 * Prints, without asserting, what three jobs give back: light settings and event time read from a
 * notification bundle, RTSP headers built from a user agent and session and then parsed from raw
 * lines, and whether two characters are DTMF.
 */
package unnamed;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Prints what a few jobs give back; Robolectric plays the host. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Bundle data = new Bundle();
        data.putString("gcm.n.light_settings", "[\"#00FF00\", 100, 200]");
        data.putString("gcm.notification.event_time", "1700000000000");
        MultiTypeHandler notification = new MultiTypeHandler(data);
        System.out.println("light settings: " + Arrays.toString(notification.getLightSettings()));
        System.out.println("event time: " + notification.getEventTime());

        // MediaJobsTest shows the leading 3 here becoming the first CSeq value.
        MultiTypeHandler rtsp = new MultiTypeHandler(3, "example/1.0", "12345678");
        rtsp.parseHeaders(Arrays.asList("content-length: 12", "transport:RTP/AVP;unicast"));
        System.out.println("RTSP headers: " + ((CompositeHandler) rtsp.payload).value);

        System.out.println("DTMF '#': " + MultiTypeHandler.isDtmfChar('#') + ", 'a': " + MultiTypeHandler.isDtmfChar('a'));
    }
}
