/*
 * Opens the shared date picker for a new errand, and the chosen date goes into the three boxes
 * that were passed in.
 */
package com.pelvalix.errand.ui.view

import android.view.View
import com.pelvalix.errand.util.DatePickerUtil
import kotlin.jvm.internal.Ref

internal class NewErrandDateClickListener(val activity: MainActivity, val year: Ref.IntRef, val month: Ref.IntRef, val dayOfMonth: Ref.IntRef) : View.OnClickListener {

    override fun onClick(view: View) {
        DatePickerUtil.instance.activity = activity
        // The listener is rebuilt on every click so that it writes to the view that was just
        // clicked.
        DatePickerUtil.instance.dateSetListener = NewErrandDateSetListener(this, view)
        DatePickerUtil.instance.show(activity.supportFragmentManager, "datePicker")
    }
}
