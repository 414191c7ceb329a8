package unnamed;

/** Passes each value of a flow on to the downstream collector; tag 1 leaves values as they are. */
public final class TaggedCollector implements ValueCollector {
    private final ValueCollector downstream;

    public TaggedCollector(int tag, ValueCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, ResumeHandle completion) {
        return downstream.emit(value, completion);
    }
}
