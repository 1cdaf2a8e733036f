/*
 * Robolectric tests of the errand list screen, each one reached through App.main. Small helpers
 * imitate taps: add opens the errand dialog, fill types a name and drives the date and time
 * pickers, and rows reads every laid-out row back as text. The checks cover validation,
 * persistence across a new MainActivity, editing, completing with its ringtone and streak,
 * deleting, the menu links, and the rating and feedback dialogs.
 */
package com.pelvalix.errand

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import android.view.View
import com.google.firebase.database.FirebaseDatabase
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.app.Root
import com.pelvalix.errand.ui.view.CreditsActivity
import com.pelvalix.errand.ui.view.LoginActivity
import com.pelvalix.errand.ui.view.MainActivity
import com.pelvalix.errand.ui.view.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling after the tap runs whatever the click posted, such as a dialog or a started
        // activity.
        App.idle()
    }

    /**
     * The errand screen's dialogs are support AlertDialogs, so the cast must name that class to
     * reach getButton.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.idle()
    }

    /** Taps a date or time view of the errand dialog, sets the picker that opens and taps OK. */
    private fun pick(view: View, vararg values: Int) {
        view.performClick()
        App.idle()
        // Date and time pickers are platform AlertDialog subclasses, unlike the errand dialog,
        // which is why this cast names the other class.
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // values holds year, zero-based month and day for the date picker, or hour and minute for
        // the time picker.
        if (picker is DatePickerDialog) picker.updateDate(values[0], values[1], values[2])
        if (picker is TimePickerDialog) picker.updateTime(values[0], values[1])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.idle()
    }

    /** Fills the errand dialog that is open; the month is the picker's, zero-based. */
    private fun fill(name: String, year: Int, month: Int, day: Int, hour: Int, minute: Int): Dialog {
        // The errand dialog is captured before picking, because each picker then becomes the
        // latest dialog. It is returned so callers can check whether it is still open.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edt_name).setText(name)
        pick(dialog.findViewById(R.id.txt_date), year, month, day)
        pick(dialog.findViewById(R.id.txt_time), hour, minute)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        App.idle()
        return dialog
    }

    private fun add(main: MainActivity, name: String, year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        click(main, R.id.btn_add)
        fill(name, year, month, day, hour, minute)
    }

    private fun row(main: MainActivity, position: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // A short idle lets the RecyclerView lay out its rows. The !! fails when the position has
        // no laid-out holder.
        App.idle(20)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Each row as "name time". */
    private fun rows(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.adapter!!.itemCount).map {
            val row = row(main, it)
            row.findViewById<TextView>(R.id.txt_name).text.toString() + " " + row.findViewById<TextView>(R.id.txt_time).text
        }
    }

    @Test
    fun addedErrandsShowWithDateAndTimeAndAreRestoredAtTheNextStart() {
        val main = App.main()
        (main.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        add(main, "Buy milk", 2027, 2, 14, 9, 5)
        add(main, "Post a letter", 2027, 0, 1, 18, 30)
        // Rows keep insertion order and show the time and then the date. Picker month 2 appears as
        // March, giving 14/3/2027, and the row pads the hour to 09.
        val expected = listOf("Buy milk 09:05 14/3/2027", "Post a letter 18:30 1/1/2027")
        assertEquals(expected, rows(main))
        // A brand-new MainActivity shows the same rows, so the errands are stored outside the
        // activity.
        assertEquals(expected, rows(App.start(MainActivity::class.java)))
    }

    @Test
    fun anEmptyNameIsRefusedWithAToastAndAddsNothing() {
        val main = App.main()
        click(main, R.id.btn_add)
        // An empty name fails the check: the toast appears, the dialog stays open and the list
        // stays empty.
        val dialog = fill("", 2027, 2, 14, 9, 5)
        assertTrue(dialog.isShowing)
        assertEquals("Give the errand a name of up to 20 characters and a date", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), rows(main))
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun checkErrandNeedsANameOfOneToTwentyCharactersAndADate() {
        val presenter = App.main().presenter
        // Twenty characters pass and twenty-one fail. A day, month or year of zero fails, so here
        // the month is one-based.
        assertFalse(presenter.checkErrand("", 9, 5, 2027, 3, 14))
        assertTrue(presenter.checkErrand("a".repeat(20), 9, 5, 2027, 3, 14))
        assertFalse(presenter.checkErrand("a".repeat(21), 9, 5, 2027, 3, 14))
        assertFalse(presenter.checkErrand("Buy milk", 9, 5, 2027, 3, 0))
        assertFalse(presenter.checkErrand("Buy milk", 9, 5, 2027, 0, 14))
        assertFalse(presenter.checkErrand("Buy milk", 9, 5, 0, 3, 14))
        // Hour and minute of 0 pass, so midnight counts as a valid time.
        assertTrue(presenter.checkErrand("Buy milk", 0, 0, 2027, 1, 1))
    }

    @Test
    fun turningThePhoneWithAPickerOpenKeepsTheScreen() {
        for (field in listOf(R.id.txt_date, R.id.txt_time)) {
            val main = App.main()
            click(main, R.id.btn_add)
            // The picker is opened without a choice, so it is still the latest dialog when the
            // activity is recreated.
            ShadowDialog.getLatestDialog().findViewById<View>(field).performClick()
            App.idle()
            main.recreate()
            App.idle()
            // After recreate, the picker opened by the old activity is no longer showing, and the
            // test gets this far without a crash.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun anEditSurvivesARestart() {
        val main = App.main()
        add(main, "Buy milk", 2027, 2, 14, 9, 5)
        row(main, 0).findViewById<View>(R.id.btn_edit).performClick()
        App.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Buy milk", dialog.findViewById<EditText>(R.id.edt_name).text.toString())
        // The edit dialog is prefilled from the stored errand, with the date as day/month/year.
        assertEquals("14/3/2027", dialog.findViewById<TextView>(R.id.txt_date).text.toString())
        fill("Buy bread", 2027, 3, 2, 10, 0)
        // After a restart only the edited errand is listed, so editing replaced the errand in
        // place instead of adding a second one. Picker month 3 appears as 4.
        assertEquals(listOf("Buy bread 10:00 2/4/2027"), rows(App.start(MainActivity::class.java)))
    }

    @Test
    fun completingRemovesTheRowAndRaisesTheStreakTheProfileShows() {
        // The phone's notification sound and ring volume, which the host has not set by itself.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created, so the test can see that completing starts exactly
        // one.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val main = App.main()
        (main.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        add(main, "Buy milk", 2027, 2, 14, 9, 5)
        add(main, "Post a letter", 2027, 2, 15, 9, 5)
        // Completing the first row should leave only the second, now at position 0.
        row(main, 0).findViewById<View>(R.id.btn_complete).performClick()
        App.idle()
        confirm()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertEquals(listOf("Post a letter 09:05 15/3/2027"), rows(main))
        click(main, R.id.menu_profile)
        val profile = App.follow(main, ProfileActivity::class.java)
        // One completion gives a one-day streak and a completed count of one.
        assertEquals("1 Day Streak\nErrands Completed : 1", profile.findViewById<TextView>(R.id.txt_stage).text.toString())
    }

    @Test
    fun deletingRemovesTheRowAndLeavesTheStreak() {
        val main = App.main()
        add(main, "Buy milk", 2027, 2, 14, 9, 5)
        // The row's btn_cancel is its delete button: it opens the delete confirmation.
        row(main, 0).findViewById<View>(R.id.btn_cancel).performClick()
        App.idle()
        confirm()
        assertEquals(emptyList<String>(), rows(main))
        assertEquals(emptyList<String>(), rows(App.start(MainActivity::class.java)))
        assertEquals(0, Root.sharedPreferences.getInt(Constants.SP_STREAK, 0))
    }

    @Test
    fun menuItemsOpenTheirScreensAndLinks() {
        val main = App.main()
        val menu = main.findViewById<View>(R.id.nav_menu)
        // The menu starts hidden; btn_menu shows it and tapping the menu itself hides it.
        assertEquals(View.GONE, menu.visibility)
        click(main, R.id.btn_menu)
        assertEquals(View.VISIBLE, menu.visibility)
        click(main, R.id.nav_menu)
        assertEquals(View.GONE, menu.visibility)

        // Each tap is checked at once, and App.started takes that intent off Robolectric's list,
        // so the next check sees only what the next tap starts.
        click(main, R.id.menu_profile)
        assertEquals(ProfileActivity::class.java.name, App.started(main).component!!.className)
        click(main, R.id.menu_credits)
        assertEquals(CreditsActivity::class.java.name, App.started(main).component!!.className)
        click(main, R.id.menu_privacy)
        assertEquals("http://app.example/errands/privacypolicy.html", App.started(main).dataString)
        click(main, R.id.menu_terms)
        assertEquals("http://app.example/errands/termsandconditions.html", App.started(main).dataString)
        click(main, R.id.menu_invite)
        val chooser = App.started(main)
        assertEquals("Send to friend", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val invite = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(invite.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().endsWith(Constants.PLAYSTORE))
        click(main, R.id.menu_login)
        assertEquals(LoginActivity::class.java.name, App.started(main).component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aRatingAboveFourOpensTheStoreAndFourOrLessDoesNothing() {
        val main = App.main()
        // Rating 4 goes first and then 5. Exactly one activity start must result, the store page,
        // and nothing else may remain afterwards.
        for (rating in listOf(4f, 5f)) {
            click(main, R.id.menu_rate)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.rating_bar).rating = rating
            dialog.findViewById<View>(R.id.btn_submit_rating).performClick()
            App.idle()
        }
        assertEquals(Constants.PLAYSTORE, App.started(main).dataString)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun feedbackLandsInTheDatabaseAndTheToastShows() {
        val main = App.main()
        click(main, R.id.menu_feedback)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edt_feedback).setText("More colours, please")
        dialog.findViewById<View>(R.id.btn_submit_feedback).performClick()
        App.idle()
        // push() puts new children under DBRef_FEEDBACK plus a slash in the stub's map, so the
        // submitted text must be among the values of those keys.
        val stored = FirebaseDatabase.getInstance().values.filterKeys { it.startsWith(Constants.DBRef_FEEDBACK + "/") }
        assertTrue(stored.containsValue("More colours, please"))
        assertEquals(Constants.FEEDBACK_SUBMIT_SUCCESS, ShadowToast.getTextOfLatestToast())
    }
}
