/*
 * Sends push registration calls as URL-encoded form POSTs. Each call is wrapped in a Completable,
 * so the request runs only when subscribed, on whatever scheduler the caller chooses. register
 * sends the token, language, schedule hours and device details; unregister sends only this
 * device's id from DeviceInfo. Values of any type are sent through toString.
 */
package io.talvazo.data.source

import android.content.Context
import io.reactivex.Completable
import io.talvazo.R
import io.talvazo.util.DeviceInfo
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Posts forms to the push server at the push_server_url setting.
 */
object PushApi {

    fun register(context: Context, token: String, language: String, start: Int, end: Int,
                 deviceId: String, platform: String, version: String): Completable =
            post(context, "register", "token" to token, "language" to language, "start" to start,
                    "end" to end, "device_id" to deviceId, "platform" to platform, "version" to version)

    fun unregister(context: Context): Completable =
            post(context, "unregister", "device_id" to DeviceInfo.getDeviceId())

    private fun post(context: Context, path: String, vararg form: Pair<String, Any>) = Completable.fromAction {
        // The path is appended as is, so the configured URL must end with a slash for "register"
        // to become its own path segment.
        val url = URL(context.getString(R.string.push_server_url) + path)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            // Without doOutput the connection refuses to hand out an output stream for the body.
            connection.doOutput = true
            // For example, "device_id" to "a b" becomes device_id=a+b. Pairs are joined with & in
            // the order given, and use closes the stream even if writing throws.
            connection.outputStream.use { stream ->
                stream.write(form.joinToString("&") { (name, value) ->
                    name + "=" + URLEncoder.encode(value.toString(), "UTF-8")
                }.toByteArray())
            }
            // An error answer fails the call.
            check(connection.responseCode == HttpURLConnection.HTTP_OK) {
                "Push server answered ${connection.responseCode}"
            }
        } finally {
            // Runs after success and after a failed check alike, so the connection is released
            // either way.
            connection.disconnect()
        }
    }
}
