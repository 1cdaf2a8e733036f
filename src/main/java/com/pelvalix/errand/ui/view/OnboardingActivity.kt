/*
 * Onboarding pager. populateView builds an OnBoardingViewPagerAdapter on the support fragment
 * manager and attaches it to view_pager. The adapter carries an OnBoardingFragment4.OKButton
 * callback that hides the button it is given and moves on to MainActivity, finishing this screen.
 * The presenter is built in onCreate and started on each onResume.
 */
package com.pelvalix.errand.ui.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.pelvalix.errand.R
import com.pelvalix.errand.ui.adapter.OnBoardingViewPagerAdapter
import com.pelvalix.errand.ui.contract.OnboardingContract
import com.pelvalix.errand.ui.fragment.OnBoardingFragment4
import com.pelvalix.errand.ui.presenter.OnboardingPresenter

import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity: AppCompatActivity(), OnboardingContract.View {
    override lateinit var presenter: OnboardingContract.Presenter

    override fun nextMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun populateView() {
        val viewPagerAdapter: OnBoardingViewPagerAdapter = OnBoardingViewPagerAdapter(supportFragmentManager)
        // The callback is set before the adapter is handed to view_pager, so it is in place before
        // the pager asks the adapter for pages.
        viewPagerAdapter.okButton = object : OnBoardingFragment4.OKButton {
            override fun onButtonClicked(button: View) {
                button.visibility= View.GONE
                nextMainActivity()

            }
        }
        view_pager.adapter = viewPagerAdapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        presenter = OnboardingPresenter(this)
    }

    override fun onResume() {
        // presenter.start runs before super.onResume here, which is the opposite order from the
        // other activities in this package.
        presenter.start(this)
        super.onResume()
    }

}
