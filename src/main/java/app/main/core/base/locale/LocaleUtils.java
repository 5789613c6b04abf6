package app.main.core.base.locale;

import android.content.res.Configuration;

import java.util.Locale;

import app.util6.AppContext;

/**
 * The locale the app's resources are shown in, for formatting dates and numbers the same way.
 */
public class LocaleUtils {

    public static Locale getCurrentLocale() {
        Configuration configuration = AppContext.getContext().getResources().getConfiguration();
        if (!configuration.getLocales().isEmpty()) {
            return configuration.getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
