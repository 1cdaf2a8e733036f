/*
 * Application subclass that opens the app's private preferences file once at startup and exposes
 * it through a static field.
 */
package com.pelvalix.errand.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class Root : Application() {
    companion object {
        /**
         * Reading this before onCreate runs throws, because it is lateinit.
         */
        lateinit var sharedPreferences: SharedPreferences
    }

    override fun onCreate() {
        super.onCreate()

        sharedPreferences = getSharedPreferences(Constants.APP_NAME, Context.MODE_PRIVATE)
    }
}
