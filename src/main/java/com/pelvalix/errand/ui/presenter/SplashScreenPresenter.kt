/*
 * Drives the splash screen. start sets up Crashlytics through Fabric and the Mobile Ads SDK, then
 * asks the view to populate itself, and the view in turn starts the version check. The check
 * either tells the view to show an update dialog or queues the normal splash wait. Every wait goes
 * through one Handler, so only the last setWaitingTime call ends in view.nextActivity.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context
import android.os.Handler

import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.ui.contract.SplashScreenContract
import com.pelvalix.errand.util.CheckAppVersionUtil

import io.fabric.sdk.android.Fabric

class SplashScreenPresenter(val view: SplashScreenContract.View) : SplashScreenContract.Presenter {

    override fun checkInternet() {

    }

    override fun checkAppVersion(context: Context) {
        // CheckAppVersionUtil answers through the UpdateDialog callbacks. When an update is
        // reported, no wait is queued here, so the view has to queue one.
        CheckAppVersionUtil.instance.check(context, object : CheckAppVersionUtil.UpdateDialog {
            override fun onShowUpdateDialog() {
                view.showUpdateDialog()
            }

            override fun onNoUpdate() {
                setWaitingTime(Constants.SPLASH_TIME)
            }
        })
    }

    // Made with the presenter on the main thread, whose Looper it binds to.
    private val handler = Handler()

    override fun setWaitingTime(time: Long) {
        // time is in milliseconds; a new wait replaces the one pending, so nextActivity runs once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object : Runnable {
            override fun run() {
                view.nextActivity()
            }
        }, time)
    }


    override fun start(context: Context) {
        // This runs on every onResume of the splash activity, so these setup calls repeat each
        // time the screen comes back.
        Fabric.with(context, Crashlytics())
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000")
        view.populateView()
    }
}
