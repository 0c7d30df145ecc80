/*
 * Reads the device's locale and builds a Context whose resources use a chosen language. wrap
 * changes a copy of the configuration, so the context passed in keeps its own.
 */
package io.talvazo.util

import android.content.Context
import android.content.res.Configuration
import android.support.v4.os.ConfigurationCompat
import java.util.Locale

object LocaleHelper {

    /** The device's first locale, or null. */
    fun getDeviceLocale(context: Context): Locale? =
            ConfigurationCompat.getLocales(context.resources.configuration)[0]

    fun wrap(context: Context, language: String): Context {
        val configuration = Configuration(context.resources.configuration)
        // Locale(language) takes a bare language code, so "ru" gives Russian with no country.
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }
}
