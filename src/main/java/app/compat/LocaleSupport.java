/*
 * Bridges LocaleListCompat and the platform LocaleList by converting through language-tag strings.
 * One method sets the process default locale list, one writes locales into a Configuration, and
 * one reads them back. copyLocalesIfChanged writes a changed locale list and primary locale into a
 * delta configuration.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Objects;

public abstract class LocaleSupport {
    public static void setAppLocales(LocaleListCompat localeListCompat) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void setConfigurationLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void copyLocalesIfChanged(Configuration base, Configuration change, Configuration delta) {
        LocaleList baseLocales = base.getLocales();
        LocaleList changeLocales = change.getLocales();
        // Copies only when the two lists differ.
        if (!Objects.equals(changeLocales, baseLocales)) {
            // Example: base en-US and change fr-FR leave delta holding fr-FR, while equal lists
            // leave delta untouched.
            delta.setLocales(changeLocales);
            // The single locale field is copied too, so code reading the primary locale sees the
            // same change as the list.
            delta.locale = change.locale;
        }
    }

    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }
}
