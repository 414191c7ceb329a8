/*
 * Encoding wraps the value with JSONObject.wrap and writes its JSON text as UTF-8; decoding reads
 * one JSON value back and turns JSON null into Java null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

/** Encodes a message as JSON text in UTF-8: maps, lists, strings, numbers, booleans and null. */
public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public byte[] encode(Object message) {
        Object value = JSONObject.wrap(message);
        // wrap gives null for a value it cannot represent.
        if (value == null) {
            throw new IllegalArgumentException("Invalid JSON: " + message);
        }
        // A bare string is quoted here because its toString has no quotes: a becomes "a".
        return (value instanceof String ? JSONObject.quote((String) value) : value.toString()).getBytes(StandardCharsets.UTF_8);
    }

    public Object decode(byte[] message) {
        try {
            Object value = new JSONTokener(new String(message, StandardCharsets.UTF_8)).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
