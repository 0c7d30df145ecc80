/*
 * Carries out the same steps as BaseActivity: a stored language id of 0 is seeded from the device
 * locale, the context is wrapped with the stored language before the superclass attaches it, and
 * onCreate reports the activity to ActivityTracker.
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
open class BaseLocalizedActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        if (AppSettings.getLanguageId() == 0) {
            /*no language stored yet, take it from the device locale*/
            val appSupportedLanguage = LocaleHelper.getDeviceLocale(newBase)?.
                    language?.let {
                // A null locale or null language falls through to the "en" default below.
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
