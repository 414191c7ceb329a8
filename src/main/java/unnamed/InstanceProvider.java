package unnamed;

/** Provides an instance. */
public interface InstanceProvider {
    Object get();
}
