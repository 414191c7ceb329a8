package unnamed;

import android.content.Context;

import java.util.Locale;

/** The app's strings in any locale: hands a HostAdapter over itself to the localization channel's holder. */
public final class LocalizedResources {
    public final Context context;

    public LocalizedResources(Context context, PluginHolder localizationChannel) {
        this.context = context;
        localizationChannel.plugin = new HostAdapter(17, this);
    }

    /** Reads a tag such as "fr-CA" or "fr_CA". */
    public static Locale toLocale(String localeTag) {
        return Locale.forLanguageTag(localeTag.replace('_', '-'));
    }
}
