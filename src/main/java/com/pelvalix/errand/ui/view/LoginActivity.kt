/*
 * Entry-choice screen that SplashScreenActivity.nextActivity opens. Skip goes straight to
 * MainActivity, and get started goes to OnboardingActivity. Both routes call finish, so back from
 * the next screen does not return here. The presenter is built in onCreate and started on each
 * onResume.
 */
package com.pelvalix.errand.ui.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.pelvalix.errand.R
import com.pelvalix.errand.ui.contract.LoginContract
import com.pelvalix.errand.ui.presenter.LoginPresenter

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity(), LoginContract.View {


    override lateinit var presenter: LoginContract.Presenter

    override fun populateView() {

        btn_skip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Here view is the tapped button, and it is nullable, so a null argument skips the
                // hide and only navigation happens. Hiding it stops a second tap while the next
                // activity starts.
                view?.visibility = View.GONE
                nextMainActivity()
            }
        })

        btn_get_started.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Disabled so that repeated taps before finish takes effect cannot launch several
                // onboarding activities.
                btn_get_started.isEnabled = false
                nextOnBoardingActivity()
            }
        })





    }

    override fun nextOnBoardingActivity() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }

    override fun nextMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView to apply the fadein and fadeout animations to this
        // activity's entry.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.activity_login)
        presenter = LoginPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.start(this)
    }
}
