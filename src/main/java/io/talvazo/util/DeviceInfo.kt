/*
 * Gives the device's Settings.Secure ANDROID_ID, read through App so callers need no Context.
 */
package io.talvazo.util

import android.annotation.SuppressLint
import android.provider.Settings
import io.talvazo.App

object DeviceInfo {

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
            Settings.Secure.getString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
}
