package unnamed;

/** Resumes a suspended caller; the caller hands it in. */
public interface ResumeHandle {
}
