package unnamed;

/** A value that no branch of an exhaustive choice matched. */
public final class UnmatchedBranchException extends RuntimeException {
}
