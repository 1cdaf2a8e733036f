/*
 * Splash screen that hands control to LoginActivity after a wait. Each onResume starts the
 * presenter, and the presenter calls populateView, which runs the version check. Either the
 * presenter queues Constants.SPLASH_TIME itself, or showUpdateDialog opens the update prompt and
 * queues the waits. Whichever setWaitingTime call comes last decides when nextActivity runs.
 */
package com.pelvalix.errand.ui.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View

import com.pelvalix.errand.R
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.ui.contract.SplashScreenContract
import com.pelvalix.errand.ui.presenter.SplashScreenPresenter
import com.pelvalix.errand.util.Util

import kotlinx.android.synthetic.main.dialog_update.view.*

class SplashScreenActivity : AppCompatActivity(), SplashScreenContract.View {


    override lateinit var presenter: SplashScreenContract.Presenter

    override fun showUpdateDialog() {

        // A var read by the click listeners at tap time, so their dismiss acts on the dialog
        // created after setView, the one that is shown.
        var alertDialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = this.layoutInflater
        alertDialog = builder.create()
        val dialogView: View = inflater.inflate(R.layout.dialog_update, null)
        dialogView.btn_no_thanks.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                alertDialog.dismiss()
                // Each button's wait replaces the 5000 ms one queued when the dialog opens.
                presenter.setWaitingTime(2000)
            }

        })
        dialogView.btn_update.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opens Constants.PLAYSTORE through Util.openLink before dismissing. The 2000 ms
                // wait that follows still leads on to LoginActivity.
                Util.openLink(this@SplashScreenActivity, Constants.PLAYSTORE)
                alertDialog.dismiss()
                presenter.setWaitingTime(2000)
            }

        })


        builder.setView(dialogView)
        alertDialog = builder.create()
        alertDialog.show()
        // Moves on to login after Constants.SPLASH_TIME even if neither button is tapped.
        presenter.setWaitingTime(Constants.SPLASH_TIME)


    }

    override fun nextMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()

    }

    override fun nextActivity() {
        // finish removes the splash screen, so back from login does not return here.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }


    override fun populateView() {
        // The version check sets the wait: Constants.SPLASH_TIME when no update is due, else
        // showUpdateDialog's.
        presenter.checkAppVersion(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the fadein and fadeout animations to this activity's entry before the layout is
        // set.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.activity_splash_screen)
        presenter = SplashScreenPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        // start runs on every resume, so the version check and its wait begin again whenever the
        // screen returns. Any pending wait is replaced, not doubled.
        presenter.start(this)
    }
}
