package unnamed;

import android.net.NetworkCapabilities;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Several small roles, picked by type: 17 keeps RTSP headers in value, 21 answers the mouse-cursor channel for the
 * MultiTypeHandler in value; other roles keep what they serve in value (a ConnectivityManager, an error listener).
 */
public final class CompositeHandler implements MethodCallListener {
    public final int type;
    public Object value;

    /** The role starts with no value; the flag is unused. */
    public CompositeHandler(int type, boolean flag) {
        this.type = type;
    }

    public CompositeHandler(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void onMethodCall(MethodInvocation call, MethodResult result) {
        if (type == 21 && call.method.equals("activateSystemCursor")) {
            HostAdapter cursor = (HostAdapter) ((MultiTypeHandler) value).payload;
            cursor.setCursor(((JSONObject) call.arguments).optString("kind"));
            result.success(true);
        } else {
            result.notImplemented();
        }
    }

    public static ArrayList getConnectionTypes(NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET,
                NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_BLUETOOTH};
        String[] names = {"wifi", "ethernet", "vpn", "mobile", "bluetooth"};
        for (int i = 0; capabilities != null && i < transports.length; i++) {
            if (capabilities.hasTransport(transports[i])) {
                types.add(names[i]);
            }
        }
        if (types.isEmpty()) {
            types.add("none");
        }
        return types;
    }
}
