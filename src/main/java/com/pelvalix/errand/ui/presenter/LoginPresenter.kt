/*
 * Holds the login view and, on start, only asks it to populate itself; the Context goes unused.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context
import com.pelvalix.errand.ui.contract.LoginContract

class LoginPresenter : LoginContract.Presenter {

    val view: LoginContract.View


    constructor(view: LoginContract.View) {
        this.view = view
    }

    override fun start(context: Context) {
        view.populateView()
    }
}
