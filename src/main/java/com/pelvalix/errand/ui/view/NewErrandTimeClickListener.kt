/*
 * Opens the shared time picker for a new errand, and the pick lands in the hour and minute boxes
 * that were passed in.
 */
package com.pelvalix.errand.ui.view

import android.view.View
import com.pelvalix.errand.util.TimePickerUtil
import kotlin.jvm.internal.Ref

internal class NewErrandTimeClickListener(val activity: MainActivity, val hourOfDay: Ref.IntRef, val minute: Ref.IntRef) : View.OnClickListener {

    override fun onClick(view: View) {
        TimePickerUtil.instance.activity = activity
        // Each click installs a new listener tied to the clicked view, and it overwrites any
        // earlier listener.
        TimePickerUtil.instance.timeSetListener = NewErrandTimeSetListener(this, view)
        TimePickerUtil.instance.show(activity.supportFragmentManager, "timePicker")
    }
}
