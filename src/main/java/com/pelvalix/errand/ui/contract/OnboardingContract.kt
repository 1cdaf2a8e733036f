/*
 * Pairs the onboarding view, whose only extra step moves to the main screen, with an empty
 * presenter.
 */
package com.pelvalix.errand.ui.contract

import com.pelvalix.errand.ui.presenter.BasePresenter
import com.pelvalix.errand.ui.view.BaseView

interface OnboardingContract {

    interface View: BaseView<Presenter> {

        fun nextMainActivity()

    }

    interface Presenter: BasePresenter {


    }

}
