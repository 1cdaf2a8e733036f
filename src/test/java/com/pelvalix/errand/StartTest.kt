/*
 * Robolectric tests of the way into the app: the splash screen's timed hand-off to login, the
 * update dialog when the server's version_code differs, the login screen's Skip and Get Started
 * buttons, and the four-page onboarding. The remote config stub's static server map decides what
 * the splash sees.
 */
package com.pelvalix.errand

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.ui.view.LoginActivity
import com.pelvalix.errand.ui.view.MainActivity
import com.pelvalix.errand.ui.view.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The server map is static and outlives each test, so it is emptied after every one.
     */
    @After
    fun emptyServer() = FirebaseRemoteConfig.server.clear()

    @Test
    fun splashOpensLoginAfterSplashTimeWhenVersionsMatch() {
        val splash = App.launch()
        // One millisecond short of the splash time nothing has opened; the final millisecond
        // starts login.
        App.idle(Constants.SPLASH_TIME - 1)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(splash).nextStartedActivity)
        App.idle(1)
        assertEquals(LoginActivity::class.java.name, App.started(splash).component!!.className)
    }

    @Test
    fun splashAsksForUpdateWhenServerHoldsAnotherVersion() {
        // A different version_code on the server makes the splash show the update dialog straight
        // away.
        FirebaseRemoteConfig.server["version_code"] = "2"
        val splash = App.launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_update).performClick()
        val store = App.started(splash)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Constants.PLAYSTORE, store.dataString)
        assertFalse(dialog.isShowing)
        // After the update tap, login opens exactly 2000 ms later, and no second start follows in
        // the next 5000 ms.
        App.idle(1999)
        assertNull(shadowOf(splash).nextStartedActivity)
        App.idle(1)
        assertEquals(LoginActivity::class.java.name, App.started(splash).component!!.className)
        App.idle(5000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun loginSkipOpensMainAndGetStartedOpensOnboarding() {
        val login = App.login()
        login.findViewById<View>(R.id.btn_skip).performClick()
        assertEquals(MainActivity::class.java.name, App.started(login).component!!.className)

        // A second, separate launch chain is used to check Get Started.
        val again = App.login()
        again.findViewById<View>(R.id.btn_get_started).performClick()
        assertEquals(OnboardingActivity::class.java.name, App.started(again).component!!.className)
    }

    @Test
    fun onboardingHasFourPagesAndOkOnTheLastOpensMain() {
        val login = App.login()
        login.findViewById<View>(R.id.btn_get_started).performClick()
        val onboarding = App.follow(login, OnboardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.count)
        // Index 3 is the fourth page, whose fragment holds btn_ok.
        pager.currentItem = 3
        App.idle()
        pager.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(MainActivity::class.java.name, App.started(onboarding).component!!.className)
    }
}
