/*
 * Drives the main errand list. The adapter getter builds an ErrandAdapter whose item actions open
 * the view's dialogs, and the add, edit, complete and delete methods change that adapter's model.
 * Each change refreshes the list with notifyDataSetChanged and then saves the whole model through
 * Util.saveInSharedPreference, while restoreErrands loads a saved model back. Completing an errand
 * also raises a streak counter in shared preferences.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context
import android.content.Intent
import com.google.firebase.database.FirebaseDatabase
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.app.Root
import com.pelvalix.errand.model.ErrandsModel
import com.pelvalix.errand.ui.adapter.ErrandAdapter
import com.pelvalix.errand.ui.contract.MainContract
import com.pelvalix.errand.ui.view.CreditsActivity
import com.pelvalix.errand.util.Util

class MainPresenter : MainContract.Presenter {

    val view: MainContract.View

    /**
     * Set only by the adapter getter and read by every errand method. adapter must therefore be
     * read before any of those methods, or the lateinit access throws.
     */
    lateinit var errandAdapter: ErrandAdapter

    constructor(view: MainContract.View) {
        this.view = view
    }

    override fun openPrivacyPolicy(context: Context) {
        Util.openLink(context, "http://app.example/errands/privacypolicy.html")
    }

    override fun openTermsAndConditions(context: Context) {
        Util.openLink(context, "http://app.example/errands/termsandconditions.html")
    }

    override fun openCredits(context: Context) {
        context.startActivity(Intent(context, CreditsActivity::class.java))
    }

    override fun editErrand(position: Int, errandName: String, hour: Int, min: Int, year: Int, month: Int, dayOfMonth: Int) {
        // Edits the stored errand object in place rather than replacing it; position must be a
        // valid list index.
        var errand: ErrandsModel.Errand = errandAdapter.errandsModel.errandList[position]

        errand.name = errandName
        errand.dayOfMonth = dayOfMonth
        errand.hourOfDay = hour
        errand.minute = min
        errand.month = month
        errand.year = year

        errandAdapter.notifyDataSetChanged()
        Util.saveInSharedPreference(errandAdapter.errandsModel)
    }

    override fun submitFeedback(context: Context, feedback: String) {
        // push adds a child with a new unique key under the feedback reference, so each submission
        // is stored separately. Only success shows a toast, and a failure gives no message.
        FirebaseDatabase.getInstance().getReference(Constants.DBRef_FEEDBACK)
            .push()
            .setValue(feedback)
            .addOnSuccessListener {
                Util.showToast(context, Constants.FEEDBACK_SUBMIT_SUCCESS)
            }
    }

    override fun submitRating(context: Context, rating: Float) {
        // Only ratings above 4 lead to the store link: 4.5 opens it, while 4.0 does nothing.
        if (rating > 4) {
            Util.openLink(context, Constants.PLAYSTORE)
        }
    }

    override fun inviteFriends(context: Context) {

        Util.inviteFriends(context)

    }

    override fun playRingtone(context: Context) {
        Util.playRingtone(context)
    }

    override val adapter: ErrandAdapter
        get() {
            // Each read replaces errandAdapter with a new adapter holding an empty model, so
            // earlier errands are absent until restoreErrands loads the saved model.
            errandAdapter = ErrandAdapter()
            errandAdapter.errandsModel = ErrandsModel()
            errandAdapter.errandFunction = object : ErrandAdapter.ErrandFunction {
                override fun onComplete(position: Int) {
                    view.showCompleteErrandDialog(position)
                }

                override fun onCancel(position: Int) {
                    view.showDeleteErrandDialog(position)
                }

                override fun onEdit(errand: ErrandsModel.Errand, position: Int) {
                    view.showEditErrandDialog(errand, position)
                }

            }
            return errandAdapter
        }


    override fun addNewErrand(errandName: String, hour: Int, min: Int, year: Int, month: Int, dayOfMonth: Int) {

        var newErrand: ErrandsModel.Errand = ErrandsModel.Errand()

        newErrand.name = errandName
        newErrand.dayOfMonth = dayOfMonth
        newErrand.hourOfDay = hour
        newErrand.minute = min
        newErrand.month = month
        newErrand.year = year

        errandAdapter.errandsModel.errandList += newErrand

        errandAdapter.notifyDataSetChanged()

        Util.saveInSharedPreference(errandAdapter.errandsModel)
    }

    override fun completeErrand(position: Int) {
        // Removes the element found at position, then counts it toward the streak; deleteErrand
        // does the same removal without the streak.
        errandAdapter.errandsModel.errandList -= errandAdapter.errandsModel.errandList[position]
        increaseStreak()
        errandAdapter.notifyDataSetChanged()
        Util.saveInSharedPreference(errandAdapter.errandsModel)
    }

    private fun increaseStreak() {
        // A missing streak reads as 0, so the first completion stores 1, and a stored 3 becomes 4;
        // apply writes asynchronously.
        var streak = Root.sharedPreferences.getInt(Constants.SP_STREAK, 0)
        Root.sharedPreferences.edit().putInt(Constants.SP_STREAK, (streak+1)).apply()
    }

    override fun deleteErrand(position: Int) {
        errandAdapter.errandsModel.errandList -= errandAdapter.errandsModel.errandList[position]
        errandAdapter.notifyDataSetChanged()
        Util.saveInSharedPreference(errandAdapter.errandsModel)
    }

    override fun restoreErrands() {
        // A null result leaves the current model untouched; the lookup runs twice, once to test
        // and once to read.
        if (Util.getFromSharedPreference() != null) {
            errandAdapter.errandsModel = Util.getFromSharedPreference()!!
            errandAdapter.notifyDataSetChanged()
        }

    }

    override fun start(context: Context) {
        view.populateView()
    }

    // An errand needs a name of 1 to 20 characters and a non-zero day, month and year
    override fun checkErrand(errandName: String, hourOfDay: Int, minute: Int, year: Int, month: Int, dayOfMonth: Int): Boolean {
        // Every test runs with no early return, and hourOfDay and minute are never checked, so any
        // time passes. For example, a 21-character name gives false even with day, month and year
        // all set.
        var check = true

        if (errandName.length == 0 || errandName.length > 20) {
            check = false
        }
        if (dayOfMonth == 0) {
            check = false
        }
        if (month == 0) {
            check = false
        }
        if (year == 0) {
            check = false
        }

        return check
    }

}
