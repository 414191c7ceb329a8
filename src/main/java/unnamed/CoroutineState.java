package unnamed;

/** The marker a suspending call returns when it has suspended. */
public enum CoroutineState {
    COROUTINE_SUSPENDED
}
