/*
 * Declares the single start hook, taking a Context, that every presenter here implements.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context

interface BasePresenter {

    fun start(context: Context)

}
