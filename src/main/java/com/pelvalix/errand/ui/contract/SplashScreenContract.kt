/*
 * Pairs the splash view, which can move on or show an update dialog, with a presenter that checks
 * app version and internet and sets a waiting time.
 */
package com.pelvalix.errand.ui.contract

import android.content.Context
import com.pelvalix.errand.ui.presenter.BasePresenter
import com.pelvalix.errand.ui.view.BaseView

interface SplashScreenContract {

    interface View: BaseView<Presenter> {

        fun nextMainActivity()
        fun nextActivity()
        fun showUpdateDialog()
    }

    interface Presenter: BasePresenter {

        fun checkAppVersion(context: Context)
        fun checkInternet()
        fun setWaitingTime(time: Long)
    }

}
