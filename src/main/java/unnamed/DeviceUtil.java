package unnamed;

import android.os.Build;

/** Facts about the device. */
public final class DeviceUtil {
    public static final String DEBUG_INFO = Build.MANUFACTURER + ", " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
}
