/*
 * Keeps the Application set in onCreate in a static field, so code without a Context can reach it.
 * Reading it before onCreate throws, because the lateinit field is still unset.
 */
package io.talvazo

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: App

        fun getInstance(): App = instance
    }
}
