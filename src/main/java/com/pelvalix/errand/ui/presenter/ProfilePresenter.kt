/*
 * Presenter for the profile screen whose start asks its view to populate itself; the context
 * passed to start is not used.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context

import com.pelvalix.errand.ui.contract.ProfileContract

class ProfilePresenter(val view:ProfileContract.View):ProfileContract.Presenter {

    override fun saveProfile() {

    }

    override fun resetProfile() {

    }

    override fun start(context: Context) {
        view.populateView()
    }

}
