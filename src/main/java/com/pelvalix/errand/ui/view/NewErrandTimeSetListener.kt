package com.pelvalix.errand.ui.view

import android.view.View
import android.widget.TextView
import com.pelvalix.errand.R
import com.pelvalix.errand.util.TimePickerUtil
import com.pelvalix.errand.util.Util

internal class NewErrandTimeSetListener(private val parent: NewErrandTimeClickListener, private val dialogView: View) : TimePickerUtil.TimeSetListener {

    /**
     * Stores the pick in the shared boxes, then shows hour:minute; for example, 14 and 30 show as
     * 14:30, and 14 and 5 as 14:05.
     */
    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        parent.hourOfDay.element = hourOfDay
        parent.minute.element = minute
        dialogView.findViewById<TextView>(R.id.txt_time).setText(parent.hourOfDay.element.toString() + ":" + Util.getDoublePlace(parent.minute.element))
    }
}
