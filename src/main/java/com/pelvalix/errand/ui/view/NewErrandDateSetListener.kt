/*
 * Copies a picked date into the click listener's boxes for later reading, then shows it in the
 * clicked view.
 */
package com.pelvalix.errand.ui.view

import android.view.View
import android.widget.TextView
import com.pelvalix.errand.R
import com.pelvalix.errand.util.DatePickerUtil

internal class NewErrandDateSetListener(private val parent: NewErrandDateClickListener, private val dialogView: View) : DatePickerUtil.DateSetListener {

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        parent.year.element = year
        parent.month.element = month
        parent.dayOfMonth.element = dayOfMonth
        // The boxes are set first, so the text shows exactly what was stored, in day/month/year
        // order, and txt_date must sit inside the clicked view.
        dialogView.findViewById<TextView>(R.id.txt_date).setText(parent.dayOfMonth.element.toString() + "/" + parent.month.element + "/" + parent.year.element)
    }
}
