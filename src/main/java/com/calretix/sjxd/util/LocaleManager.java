package com.calretix.sjxd.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: "zh_CN", "zh_TW" or "en". The choice is stored under "language_xsb", which
 * the language screen reads to mark it.
 */
public class LocaleManager {

    private static final String LANGUAGE_KEY = "language_xsb";

    /**
     * Stores the language and applies it to the given context and to the application, so screens
     * created afterwards use it.
     */
    public static void setNewLocale(Context context, String language) {
        SPUtils.putString(context, LANGUAGE_KEY, language);
        String[] parts = language.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    private static void updateResources(Resources res, Locale locale) {
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
