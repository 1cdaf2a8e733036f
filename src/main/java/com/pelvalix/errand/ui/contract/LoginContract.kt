/*
 * Pairs a login view that can go to the main or onboarding screen with a presenter adding nothing
 * to BasePresenter.
 */
package com.pelvalix.errand.ui.contract

import com.pelvalix.errand.ui.presenter.BasePresenter
import com.pelvalix.errand.ui.view.BaseView

interface LoginContract {

    interface View: BaseView<Presenter> {

        fun nextMainActivity()
        fun nextOnBoardingActivity()

    }

    interface Presenter: BasePresenter {


    }

}
