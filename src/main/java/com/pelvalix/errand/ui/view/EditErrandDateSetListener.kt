/*
 * Receives a picked date and copies it into the click listener's boxes, so the code holding those
 * boxes sees it, then shows the date in the clicked view.
 */
package com.pelvalix.errand.ui.view

import android.view.View
import android.widget.TextView
import com.pelvalix.errand.R
import com.pelvalix.errand.util.DatePickerUtil

internal class EditErrandDateSetListener(private val parent: EditErrandDateClickListener, private val dialogView: View) : DatePickerUtil.DateSetListener {

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        parent.year.element = year
        parent.month.element = month
        parent.dayOfMonth.element = dayOfMonth
        // findViewById looks at the clicked view and its children, so that view must contain
        // txt_date; the text reads day/month/year, unpadded.
        dialogView.findViewById<TextView>(R.id.txt_date).setText(parent.dayOfMonth.element.toString() + "/" + parent.month.element + "/" + parent.year.element)
    }
}
