/*
 * Reacts to a new Firebase messaging token by passing it to AppsFlyer and saving it in
 * AppSettings. Then, on the io scheduler, it registers the token with PushApi when notifications
 * are enabled, or unregisters the device when they are not. The register call carries the stored
 * language, the schedule window and the device id. The four private objects receive the completion
 * and error callbacks of those requests.
 */
package io.talvazo.base

import android.annotation.SuppressLint
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.talvazo.App
import io.talvazo.data.source.AppSettings
import io.talvazo.data.source.PushApi
import io.talvazo.util.DeviceInfo

class CryptoNewsFirebaseMessagingService : FirebaseMessagingService() {

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // A null token ends the handler before anything is sent or saved.
        if (token == null) {
            return
        }

        /*AppsFlyer ids sending*/
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

        AppSettings.savePushToken(token)
        if (AppSettings.isNotificationsEnabled()) {
            val isPushScheduleEnabled = AppSettings.isPushScheduleEnabled()
            // When the push schedule is off, start and end are both sent as -1 instead of the
            // stored schedule values.
            PushApi.register(App.getInstance(), token, AppSettings.getLanguage(),
                    if (isPushScheduleEnabled) AppSettings.getPushScheduleStart() else -1,
                    if (isPushScheduleEnabled) AppSettings.getPushScheduleEnd() else -1,
                    DeviceInfo.getDeviceId(), "android", "1.1.1")
                    .subscribeOn(Schedulers.io())
                    .subscribe(RegisterCompleteAction, RegisterErrorConsumer)
        } else {
            PushApi.unregister(App.getInstance())
                    .subscribeOn(Schedulers.io())
                    .subscribe(UnregisterCompleteAction, UnregisterErrorConsumer)
        }
    }

    private object RegisterCompleteAction : Action {
        override fun run() {

        }
    }

    private object RegisterErrorConsumer : Consumer<Throwable> {
        override fun accept(ex: Throwable) {

        }
    }

    private object UnregisterCompleteAction : Action {
        override fun run() {

        }
    }

    private object UnregisterErrorConsumer : Consumer<Throwable> {
        override fun accept(ex: Throwable) {

        }
    }
}
