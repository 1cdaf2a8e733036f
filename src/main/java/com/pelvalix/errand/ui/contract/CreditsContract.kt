/*
 * Pairs the credits screen's view with a presenter whose only extra member exposes a
 * CreditsAdapter.
 */
package com.pelvalix.errand.ui.contract

import com.pelvalix.errand.ui.adapter.CreditsAdapter
import com.pelvalix.errand.ui.presenter.BasePresenter
import com.pelvalix.errand.ui.view.BaseView

interface CreditsContract {

    interface View: BaseView<Presenter> {

    }

    interface Presenter: BasePresenter {
        val adapter : CreditsAdapter
    }

}
