/*
 * Reads and writes the app's settings in the private "settings" shared preferences. The
 * preferences are reached through App, so callers pass no Context. Each getter supplies its
 * default when its key is absent: English, notifications on, push schedule off, and hours 9 to 21.
 */
package io.talvazo.data.source

import android.content.Context
import io.talvazo.App

object AppSettings {

    private const val LANGUAGE = "language"

    /**
     * Looked up on every access, so App must have finished onCreate before any setting is read or
     * written.
     */
    private val preferences
        get() = App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * The stored language's id, 0 while none is stored.
     */
    fun getLanguageId(): Int = preferences.getString(LANGUAGE, null)?.hashCode() ?: 0

    /**
     * apply saves to disk in the background, but a read straight afterwards already sees the new
     * value.
     */
    fun setLanguage(language: String) = preferences.edit().putString(LANGUAGE, language).apply()

    fun getLanguage(): String = preferences.getString(LANGUAGE, null) ?: "en"

    fun savePushToken(token: String) = preferences.edit().putString("push_token", token).apply()

    fun isNotificationsEnabled() = preferences.getBoolean("notifications_enabled", true)

    fun isPushScheduleEnabled() = preferences.getBoolean("push_schedule_enabled", false)

    // Hours of the day.
    fun getPushScheduleStart() = preferences.getInt("push_schedule_start", 9)

    fun getPushScheduleEnd() = preferences.getInt("push_schedule_end", 21)
}
