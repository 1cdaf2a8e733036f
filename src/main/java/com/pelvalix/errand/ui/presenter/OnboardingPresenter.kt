/*
 * Holds the onboarding view given to its constructor and, on start, only asks it to populate
 * itself; the Context goes unused.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context
import com.pelvalix.errand.ui.contract.OnboardingContract

class OnboardingPresenter : OnboardingContract.Presenter {

    val view: OnboardingContract.View


    constructor(view: OnboardingContract.View) {
        this.view = view
    }

    override fun start(context: Context) {
        view.populateView()
    }
}
