/*
 * Test helpers that drive the app under Robolectric the way a user would: launch starts the
 * launcher activity, login waits out the splash, and main taps Skip. Each step builds the next
 * activity from the intent the previous one started, so the chain checks every screen change on
 * the way. Calling idle advances the main looper's clock so that posted and delayed work runs.
 */
package com.pelvalix.errand

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.pelvalix.errand.app.Constants
import android.view.View
import com.pelvalix.errand.ui.view.LoginActivity
import com.pelvalix.errand.ui.view.MainActivity
import com.pelvalix.errand.ui.view.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app from its launcher, as a phone would, and follows the screens it opens. */
object App {

    /**
     * With the default of 0, only tasks that are already due run. A larger value also runs delayed
     * tasks that fall due within that time.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * setup() takes the activity through create, start and resume, and idle then runs whatever
     * those steps posted.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    fun launch(): SplashScreenActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, intent.component!!.className)
        return start(SplashScreenActivity::class.java, intent)
    }

    /** The intent that [from] started last; it must exist. */
    fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    /** Opens the screen that [from] started last, as the system would, checking its class. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = started(from)
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    /** Launcher, splash, then the login screen once the splash time is over. */
    fun login(): LoginActivity {
        val splash = launch()
        // Waiting the full splash time lets the splash's delayed start of the login screen fire.
        idle(Constants.SPLASH_TIME)
        return follow(splash, LoginActivity::class.java)
    }

    /** Launcher, splash, login, then Skip. */
    fun main(): MainActivity {
        val login = login()
        login.findViewById<View>(R.id.btn_skip).performClick()
        return follow(login, MainActivity::class.java)
    }
}
