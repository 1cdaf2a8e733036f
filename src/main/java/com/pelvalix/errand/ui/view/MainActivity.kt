/*
 * Main screen of the errand list, acting as the view side of MainContract. onCreate creates a
 * MainPresenter for this activity, onResume hands control to presenter.start, and populateView
 * wires up the list, the ad and every menu button. Dialogs built here collect a name, a date and
 * time, a rating or feedback text, and pass them to presenter methods, which own the list data.
 * Contract methods such as updateList and showEditErrandDialog, showCompleteErrandDialog or
 * showDeleteErrandDialog are called from outside this class with a list position. The presenter
 * field must be set before any of them runs.
 */
package com.pelvalix.errand.ui.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pelvalix.errand.R
import com.pelvalix.errand.model.ErrandsModel
import com.pelvalix.errand.ui.contract.MainContract
import com.pelvalix.errand.ui.presenter.MainPresenter
import com.pelvalix.errand.util.Util

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.dialog_errand.view.*
import kotlinx.android.synthetic.main.dialog_feedback.view.*
import kotlinx.android.synthetic.main.dialog_rate.view.*
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity(), MainContract.View {

    /**
     * Assigned in onCreate. Reading it before then throws, and the tests read it from outside
     * through App.main().presenter.
     */
    override lateinit var presenter: MainContract.Presenter

    override fun populateView() {
        // Rows stack from top to bottom in a vertical, non-reversed list.
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each read of adapter makes a new, empty one, so it is read once and then filled.
        recycler_view.adapter = presenter.adapter
        presenter.restoreErrands()

        Util.loadAd(ad_view)
        // The menu starts hidden each time the view is populated. btn_menu shows it, and a tap on
        // the menu itself hides it again.
        hideNavigationMenu()

        btn_add.setOnClickListener { showNewErrandDialog() }
        btn_menu.setOnClickListener { showNavigationMenu() }
        nav_menu.setOnClickListener { hideNavigationMenu() }
        menu_profile.setOnClickListener { nextProfileActivity() }
        menu_credits.setOnClickListener { nextCreditActivity() }
        menu_privacy.setOnClickListener { presenter.openPrivacyPolicy(this) }
        menu_terms.setOnClickListener { presenter.openTermsAndConditions(this) }
        menu_rate.setOnClickListener { showRateAppDialog() }
        menu_feedback.setOnClickListener { showFeedbackDialog() }
        menu_invite.setOnClickListener { presenter.inviteFriends(this) }
        menu_login.setOnClickListener { nextLoginActivity() }
    }

    override fun nextProfileActivity() {
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    override fun nextCreditActivity() {
        presenter.openCredits(this)
    }

    override fun nextLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from the login screen does
        // not return here.
        finish()
    }

    override fun showNavigationMenu() {
        nav_menu.visibility = View.VISIBLE
    }

    override fun hideNavigationMenu() {
        nav_menu.visibility = View.GONE
    }

    override fun updateList() {
        // The safe call means nothing happens before populateView has attached an adapter.
        recycler_view.adapter?.notifyDataSetChanged()
    }

    override fun showRateAppDialog() {
        // Inflated with no parent because the dialog supplies the window that holds the view.
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_rate, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialogView.btn_submit_rating.setOnClickListener {
            presenter.submitRating(this, dialogView.rating_bar.rating)
            // The dialog closes once the rating has been handed over, whatever the rating was.
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun showFeedbackDialog() {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_feedback, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialogView.btn_submit_feedback.setOnClickListener {
            presenter.submitFeedback(this, dialogView.edt_feedback.text.toString())
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun showNewErrandDialog() {
        // A fresh Errand supplies the starting date and time values, and -1 marks the dialog as
        // one that adds.
        showErrandDialog(ErrandsModel.Errand(), -1)
    }

    override fun showEditErrandDialog(errand: ErrandsModel.Errand, position: Int) {
        showErrandDialog(errand, position)
    }

    /**
     * The errand dialog; position -1 adds a new errand, any other position edits the errand there.
     * The picks land in the boxes below through the date and time listeners.
     */
    private fun showErrandDialog(errand: ErrandsModel.Errand, position: Int) {
        // Each picked value lives in an IntRef box that three parties share: the date or time
        // listener writes it, the OK handler reads it, and until a pick is made it keeps the
        // errand's own value.
        val year = Ref.IntRef().apply { element = errand.year }
        val month = Ref.IntRef().apply { element = errand.month }
        val dayOfMonth = Ref.IntRef().apply { element = errand.dayOfMonth }
        val hourOfDay = Ref.IntRef().apply { element = errand.hourOfDay }
        val minute = Ref.IntRef().apply { element = errand.minute }
        // The dialog is held in a box because the OK and cancel handlers refer to it before it is
        // built below. The box is filled before show(), so no click can find it empty.
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_errand, null)

        if (position < 0) {
            dialogView.txt_date.setOnClickListener(NewErrandDateClickListener(this, year, month, dayOfMonth))
            dialogView.txt_time.setOnClickListener(NewErrandTimeClickListener(this, hourOfDay, minute))
        } else {
            dialogView.edt_name.setText(errand.name)
            // The stored month is shown as it is. For example, the errand the tests create with
            // month 2 in the zero-based picker appears as 14/3/2027.
            dialogView.txt_date.text = "${errand.dayOfMonth}/${errand.month}/${errand.year}"
            // Only the minute passes through Util.getDoublePlace; the hour is printed as stored.
            dialogView.txt_time.text = "${errand.hourOfDay}:${Util.getDoublePlace(errand.minute)}"
            dialogView.txt_date.setOnClickListener(EditErrandDateClickListener(this, year, month, dayOfMonth))
            dialogView.txt_time.setOnClickListener(EditErrandTimeClickListener(this, hourOfDay, minute))
        }
        // The listener receives the box, not the dialog, and reads it only when tapped.
        dialogView.btn_cancel.setOnClickListener(NewErrandCancelClickListener(alertDialog))
        dialogView.btn_ok.setOnClickListener {
            val name = dialogView.edt_name.text.toString()
            // Validation uses the boxes, so a field the user never picked is checked with the
            // errand's starting value. On failure the dialog stays open for another try.
            if (!presenter.checkErrand(name, hourOfDay.element, minute.element, year.element, month.element, dayOfMonth.element)) {
                Util.showToast(this, "Give the errand a name of up to 20 characters and a date")
            } else {
                if (position < 0) {
                    presenter.addNewErrand(name, hourOfDay.element, minute.element, year.element, month.element, dayOfMonth.element)
                } else {
                    presenter.editErrand(position, name, hourOfDay.element, minute.element, year.element, month.element, dayOfMonth.element)
                }
                // Only a valid errand closes the dialog.
                alertDialog.element.dismiss()
            }
        }

        alertDialog.element = AlertDialog.Builder(this).setView(dialogView).create()
        alertDialog.element.show()
    }

    override fun showCompleteErrandDialog(position: Int) {
        AlertDialog.Builder(this)
                .setMessage("Mark this errand as completed?")
                .setPositiveButton("Complete") { _, _ ->
                    presenter.completeErrand(position)
                    presenter.playRingtone(this)
                }
                .setNegativeButton("Cancel", null)
                .show()
    }

    override fun showDeleteErrandDialog(position: Int) {
        AlertDialog.Builder(this)
                .setMessage("Delete this errand?")
                .setPositiveButton("Delete") { _, _ -> presenter.deleteErrand(position) }
                .setNegativeButton("Cancel", null)
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Created here so it already exists when onResume calls start on it.
        presenter = MainPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from another screen and after recreate.
        presenter.start(this)
    }
}
