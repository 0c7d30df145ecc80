/*
 * Checks how BaseActivity picks a language and tracks screens, under Robolectric with the device
 * set to Russian by the "ru" qualifier. Each test builds real activities through their lifecycle.
 * It then reads the language from the configuration each activity ended with, which shows whether
 * the stored language or the device language was applied.
 */
package io.talvazo.base

import android.support.v7.app.AppCompatActivity
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
import io.talvazo.MainActivity
import io.talvazo.data.source.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class BaseActivityTest {

    /**
     * setup runs create, start, post-create, resume and visible, so everything done at creation
     * has happened before the asserts.
     */
    private fun start(type: Class<out AppCompatActivity>) = Robolectric.buildActivity(type).setup().get()

    private val AppCompatActivity.language get() = resources.configuration.locales[0].language

    @Test
    fun launcherStoresTheDeviceLanguageAndShowsIt() {
        val activity = start(MainActivity::class.java)
        // With nothing stored, launching saves the ru device language.
        assertEquals("ru", AppSettings.getLanguage())
        assertEquals("ru", activity.language)
        assertNotNull(activity.supportActionBar)
    }

    @Test
    fun storedLanguageWinsOverTheDevice() {
        // Stored before any activity starts, so it must override the ru device locale for both
        // screen types.
        AppSettings.setLanguage("de")
        assertEquals("de", start(MainActivity::class.java).language)
        assertEquals("de", start(BaseLocalizedActivity::class.java).language)
    }

    @Test
    fun everyCreatedScreenIsTrackedAndLocalizedActivityStoresTheDeviceLanguage() {
        // AppsFlyer, with no dev key here, logs each tracked event as one it cannot send.
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE)
        // Nothing is stored yet here, so the device's ru must both show and be saved.
        assertEquals("ru", start(BaseLocalizedActivity::class.java).language)
        assertEquals("ru", AppSettings.getLanguage())
        start(MainActivity::class.java)
        // One event per created activity: BaseLocalizedActivity and MainActivity, each started
        // once in this test.
        assertEquals(2, ShadowLog.getLogs().count { it.msg.contains("[TrackEvent") })
    }
}
