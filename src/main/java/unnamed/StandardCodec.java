/*
 * Turns method-call JSON into a MethodInvocation and wraps replies in JSON lists, all through the
 * shared JsonCodec.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;

/** Method-channel codec over JSON: a call is {"method", "args"}; a reply is [result] or [code, message, details]. */
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public MethodInvocation decodeMethodCall(byte[] message) {
        JSONObject call = (JSONObject) JsonCodec.INSTANCE.decode(message);
        Object arguments = call.opt("args");
        // A JSON null or a missing args entry becomes Java null, and a missing method becomes the
        // empty string.
        return new MethodInvocation(call.optString("method"), arguments == JSONObject.NULL ? null : arguments);
    }

    public byte[] encodeSuccess(Object result) {
        // A null result still gives a one-element list.
        return JsonCodec.INSTANCE.encode(Collections.singletonList(result));
    }

    public byte[] encodeError(String errorCode, String errorMessage, Object errorDetails) {
        return JsonCodec.INSTANCE.encode(Arrays.asList(errorCode, errorMessage, errorDetails));
    }
}
