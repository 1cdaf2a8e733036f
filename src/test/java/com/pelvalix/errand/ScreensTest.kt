/*
 * Robolectric tests of the profile and credits screens, each opened from the main screen's menu
 * through App.main and App.follow. They check what the screens show, the profile's share of a JPEG
 * through a FileProvider, and the back buttons.
 */
package com.pelvalix.errand

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelvalix.errand.ui.view.CreditsActivity
import com.pelvalix.errand.ui.view.ProfileActivity
import com.pelvalix.errand.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /** The main screen, reached from the launcher, then an item of its menu. */
    private fun <T : android.app.Activity> fromMenu(item: Int, type: Class<T>): T {
        val main = App.main()
        // The menu is opened first, as a user would open it; the item's click then starts the
        // screen that follow builds.
        main.findViewById<View>(R.id.btn_menu).performClick()
        main.findViewById<View>(item).performClick()
        return App.follow(main, type)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsTheSavedNameEmailAndStreakAndGoesBack() {
        App.launch()
        // Saved after a launch and before the main screen is reached, so the profile reads these
        // values. The middle argument is passed as null.
        Util.saveLoginInformation("ada@example.com", null, "Ada")
        val profile = fromMenu(R.id.menu_profile, ProfileActivity::class.java)
        // The window's decor view is searched so that every view of the profile screen can be
        // found.
        val screen = profile.window.decorView
        assertEquals("Ada", text(screen, R.id.txt_name))
        assertEquals("ada@example.com", text(screen, R.id.txt_email))
        assertEquals("0 Day Streak\nErrands Completed : 0", text(screen, R.id.txt_stage))
        profile.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(profile.isFinishing)
    }

    @Test
    fun shareSendsTheProfileAsAJpegThroughTheFileProvider() {
        val profile = fromMenu(R.id.menu_profile, ProfileActivity::class.java)
        profile.findViewById<View>(R.id.btn_share).performClick()
        val chooser = App.started(profile)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the send intent, whose EXTRA_STREAM holds the image uri.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.pelvalix.errand.provider", uri.authority)
        assertTrue(uri.path!!.endsWith(".jpg"))
        // Reading through the content resolver shows that the provider serves a non-empty file at
        // that uri.
        val bytes = profile.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertTrue(bytes.isNotEmpty())
        // The share button is still enabled after the share.
        assertTrue(profile.findViewById<View>(R.id.btn_share).isEnabled)
    }

    @Test
    fun creditsShowTheFourNamesAndGoBack() {
        val credits = fromMenu(R.id.menu_credits, CreditsActivity::class.java)
        // A short idle lets the list lay out its rows before their holders are read.
        App.idle(20)
        val list = credits.findViewById<RecyclerView>(R.id.recycler_view)
        val names = (0 until list.adapter!!.itemCount).map { text(list.findViewHolderForAdapterPosition(it)!!.itemView, R.id.txt_name) }
        assertEquals(listOf("Alice", "Bob Smith", "Carol Jones", "Dave Brown"), names)
        credits.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(credits.isFinishing)
    }
}
