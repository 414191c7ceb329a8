package unnamed;

/** A codec queue's status. */
public interface StatusInfo {
}
