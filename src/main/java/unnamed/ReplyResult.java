package unnamed;

/** A method-channel reply, as the MultiTypeHandler handlers use it; it serves every handler. */
public interface ReplyResult extends MethodResult {
}
