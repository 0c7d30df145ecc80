/*
 * Drives the messaging service's onNewToken under Robolectric against the push server stub, run as
 * a separate java process, and reads each request the stub prints. A fixed ANDROID_ID and language
 * give every registration line a known form. Between calls the test edits the settings preferences
 * directly, using the keys AppSettings reads, to show how the schedule and the notifications
 * switch shape the next request.
 */
package io.talvazo.base

import android.content.Context
import android.provider.Settings
import io.talvazo.App
import io.talvazo.data.source.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val settings get() = App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE)

    private fun newToken(token: String?): String? {
        // setupService creates the service before the callback; the saved token is then read
        // straight from the preferences.
        Robolectric.setupService(CryptoNewsFirebaseMessagingService::class.java).onNewToken(token)
        return settings.getString("push_token", null)
    }

    /**
     * The stub prints TreeMaps, so the fields appear in alphabetical key order, not in the order
     * they were sent.
     */
    private fun registered(start: Int, end: Int) = "/register 200, registrations: {device-1={device_id=device-1, " +
            "end=$end, language=ru, platform=android, start=$start, token=token-1, version=1.1.1}}"

    @Test
    fun tokenIsSavedAndSentToThePushServerStandInAsTheSettingsSay() {
        AppSettings.setLanguage("ru")
        // Makes the device_id of every request device-1.
        Settings.Secure.putString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Runs the stub from the working directory on its default port, 8089.
        val server = ProcessBuilder("java", "stubs/PushServer.java").start()
        val printout = server.inputStream.bufferedReader()
        try {
            // Waiting for this first line ensures the server is bound before any token is sent.
            printout.readLine() // listening
            assertEquals(null, newToken(null))
            assertEquals("token-1", newToken("token-1"))
            // The first request the server sees is the real token's.
            assertEquals(registered(-1, -1), printout.readLine())
            // With the schedule on, resending the same token carries the stored hours 8 and 22
            // instead of -1.
            settings.edit().putBoolean("push_schedule_enabled", true)
                    .putInt("push_schedule_start", 8).putInt("push_schedule_end", 22).apply()
            newToken("token-1")
            assertEquals(registered(8, 22), printout.readLine())
            // With notifications off, a new token is still saved, but the device is unregistered
            // and the stub forgets it.
            settings.edit().putBoolean("notifications_enabled", false).apply()
            assertEquals("token-2", newToken("token-2"))
            assertEquals("/unregister 200, registrations: {}", printout.readLine())
        } finally {
            // Kills the stub so its port is free for the next run.
            server.destroy()
        }
    }
}
