/*
 * Shows a time picker preset to the current hour and minute and passes the chosen time to a
 * TimeSetListener. Callers set timeSetListener and activity on the shared instance before showing
 * it. The activity supplies both the dialog's context and the 12- or 24-hour display setting.
 */
package com.pelvalix.errand.util

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.format.DateFormat
import android.widget.TimePicker
import com.pelvalix.errand.R
import java.util.Calendar

class TimePickerUtil : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    interface TimeSetListener {
        fun onTimeSet(hourOfDay: Int, minute: Int)
    }

    lateinit var timeSetListener: TimeSetListener
    lateinit var activity: Activity

    /**
     * One the system rebuilds after a rotation has neither, and the errand dialog it filled is
     * gone, so it closes without building its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::timeSetListener.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        // HOUR_OF_DAY runs from 0 to 23, so 3 PM presets as 15.
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        // Follows the device's 24-hour setting, which changes only how the picker shows the time.
        val is24HourFormat = DateFormat.is24HourFormat(activity)
        return TimePickerDialog(activity, R.style.TimePicker, this, hour, minute, is24HourFormat)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The hour is passed on unchanged in the 0 to 23 range, unlike the date picker, which
        // shifts the month by one.
        timeSetListener.onTimeSet(hourOfDay, minute)
    }

    companion object {
        /**
         * Every caller reuses this one fragment, so its lateinit fields keep whatever was last
         * assigned.
         */
        var instance = TimePickerUtil()
    }
}
