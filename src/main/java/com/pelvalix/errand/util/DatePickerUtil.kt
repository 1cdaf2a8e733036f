package com.pelvalix.errand.util

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.widget.DatePicker
import com.pelvalix.errand.R
import java.util.Calendar

class DatePickerUtil : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface DateSetListener {
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    }

    /**
     * Both must be assigned before the dialog is shown, or lateinit access throws.
     */
    lateinit var dateSetListener: DateSetListener
    lateinit var activity: Activity

    /**
     * One the system rebuilds after a rotation has neither, and the errand dialog it filled is
     * gone, so it closes without building its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::dateSetListener.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * The picker's month is zero-based as Calendar uses it; it is passed on as the calendar month,
     * 1 to 12, so March arrives as 3.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        dateSetListener.onDateSet(year, month + 1, dayOfMonth)
    }

    /**
     * Opens on today's date in the device's default time zone.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(activity, R.style.TimePicker, this, year, month, day)
    }

    companion object {
        var instance = DatePickerUtil()
    }
}
