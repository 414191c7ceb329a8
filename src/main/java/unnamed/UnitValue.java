package unnamed;

/** The value of a call that gives nothing back. */
public enum UnitValue {
    INSTANCE
}
