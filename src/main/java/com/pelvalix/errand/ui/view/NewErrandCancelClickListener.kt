/*
 * Closes the dialog held in the box when clicked.
 */
package com.pelvalix.errand.ui.view

import android.support.v7.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class NewErrandCancelClickListener(val alertDialog: Ref.ObjectRef<AlertDialog>) : View.OnClickListener {

    override fun onClick(view: View) {
        // The box must hold the dialog before any click, or element is null.
        alertDialog.element.dismiss()
    }
}
