package unnamed;

/** A flow: collecting it hands each value to the collector. */
public interface FlowCollectable {
    Object runSuspend(ValueCollector collector, ResumeHandle completion);
}
