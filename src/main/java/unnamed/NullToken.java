package unnamed;

/** Stands for null where null can't be stored. */
public enum NullToken {
    NULL
}
