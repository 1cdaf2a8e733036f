/*
 * Generic view contract: a presenter of type T, plus a populateView hook that fills the screen.
 */
package com.pelvalix.errand.ui.view

interface BaseView<T> {
    var presenter:T
    fun populateView()
}
