/*
 * Defines how the main errand screen and its presenter talk. The presenter owns the ErrandAdapter
 * and handles errand changes, links, rating, feedback and the ringtone. The view only navigates
 * and shows dialogs. The view's per-item dialogs take a list position, which matches the position
 * argument of the presenter's complete, delete and edit calls.
 */
package com.pelvalix.errand.ui.contract

import android.content.Context
import com.pelvalix.errand.model.ErrandsModel
import com.pelvalix.errand.ui.adapter.ErrandAdapter
import com.pelvalix.errand.ui.presenter.BasePresenter
import com.pelvalix.errand.ui.view.BaseView

interface MainContract {

    interface View: BaseView<Presenter> {

        fun nextProfileActivity()
        fun nextCreditActivity()
        fun nextLoginActivity()
        fun showNavigationMenu()
        fun hideNavigationMenu()
        fun updateList()
        fun showRateAppDialog()
        fun showFeedbackDialog()
        fun showNewErrandDialog()
        fun showCompleteErrandDialog(position : Int)
        fun showDeleteErrandDialog(position : Int)
        fun showEditErrandDialog(errand: ErrandsModel.Errand, position: Int)

    }

    interface Presenter: BasePresenter {

        val adapter : ErrandAdapter

        fun addNewErrand(errandName : String, hour: Int, min: Int, year : Int, month: Int, dayOfMonth: Int)
        /**
         * Only reports whether the fields are acceptable; adding or editing is left to
         * addNewErrand and editErrand.
         */
        fun checkErrand(errandName: String, hourOfDay: Int, minute: Int, year : Int, month: Int, dayOfMonth: Int): Boolean
        fun completeErrand(position: Int)
        fun deleteErrand(position: Int)
        fun editErrand(position: Int, errandName: String, hour: Int, min: Int, year: Int, month: Int, dayOfMonth: Int)
        fun openPrivacyPolicy(context: Context)
        fun openTermsAndConditions(context: Context)
        fun openCredits(context: Context)
        fun restoreErrands()
        fun submitRating(context: Context, rating: Float)
        fun submitFeedback(context: Context, feedback: String)
        fun inviteFriends(context: Context)
        fun playRingtone(context: Context)
    }

}
