/*
 * Base activity that applies the app's stored language to every subclass: on first attach it seeds
 * the setting from the device locale, then wraps the context through LocaleHelper, and on creation
 * registers the activity with ActivityTracker.
 */
package io.talvazo.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import io.talvazo.data.source.AppSettings
import io.talvazo.tracking.ActivityTracker
import io.talvazo.util.LocaleHelper

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        if (AppSettings.getLanguageId() == 0) {
            /*no language stored yet, take it from the device locale*/
            val appSupportedLanguage = LocaleHelper.getDeviceLocale(newBase)?.language?.let {
                // Keeps at most the first two characters of the language code.
                it.take(2)
            } ?: "en"
            AppSettings.setLanguage(appSupportedLanguage)
        }
        super.attachBaseContext(LocaleHelper.wrap(newBase, AppSettings.getLanguage()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*track activity*/
        ActivityTracker.track(this)
    }
}
