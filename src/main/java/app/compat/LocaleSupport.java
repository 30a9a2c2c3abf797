package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Objects;

public abstract class LocaleSupport {
    public static void setAppLocales(LocaleListCompat localeListCompat) {
        // Changes the process-wide default locale list, not just one configuration.
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void setConfigurationLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void copyLocalesIfChanged(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        // Copies only when h0_2.y reports the two lists differ.
        if (!Objects.equals(locales2, locales)) {
            configuration3.setLocales(locales2);
            // Also sets the legacy locale field so it matches the new list.
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }
}
