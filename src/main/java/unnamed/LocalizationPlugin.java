package unnamed;

/** Looks up the app's strings by name, in the given locale or the current one. */
public interface LocalizationPlugin {
    String getStringResource(String key, String locale);
}
