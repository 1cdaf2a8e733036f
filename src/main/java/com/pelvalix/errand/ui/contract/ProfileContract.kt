/*
 * Pairs a profile view that can share the profile or return to the main screen with a presenter
 * that saves or resets it.
 */
package com.pelvalix.errand.ui.contract

import com.pelvalix.errand.ui.presenter.BasePresenter
import com.pelvalix.errand.ui.view.BaseView

interface ProfileContract {

    interface View: BaseView<Presenter> {
        fun shareProfile()
        fun previousMainActivity()
    }

    interface Presenter: BasePresenter {
        fun saveProfile()
        fun resetProfile()
    }

}
