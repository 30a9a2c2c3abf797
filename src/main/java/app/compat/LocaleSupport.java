package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleSupport {
    public static void setAppLocales(i0.f_2 localeListCompat) {
        // Changes the process-wide default locale list, not just one configuration.
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.a.a()));
    }

    public static void setConfigurationLocales(Configuration configuration, i0.f_2 localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.a.a()));
    }

    public static void copyLocalesIfChanged(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        // Copies only when h0_2.y reports the two lists differ.
        if (!androidx.appcompat.widget.h0_2.y(locales2, locales)) {
            configuration3.setLocales(locales2);
            // Also sets the legacy locale field so it matches the new list.
            configuration3.locale = configuration2.locale;
        }
    }

    public static i0.f_2 fromConfiguration(Configuration configuration) {
        return i0.f_2.c(configuration.getLocales().toLanguageTags());
    }
}
