/*
 * Presents the credits screen. start asks the view to populate itself. adapter builds a
 * CreditsAdapter filled with a fixed list of names and a fixed list of image links.
 */
package com.pelvalix.errand.ui.presenter

import android.content.Context
import com.pelvalix.errand.ui.adapter.CreditsAdapter
import com.pelvalix.errand.ui.contract.CreditsContract

class CreditsPresenter : CreditsContract.Presenter {

    val view: CreditsContract.View

    constructor(view: CreditsContract.View) {
        this.view = view
    }

    /**
     * Builds a fresh adapter on every read, so each access returns a different instance; both
     * lists hold four entries in the same order.
     */
    override val adapter: CreditsAdapter
        get() {
            val creditsAdapter = CreditsAdapter()
            creditsAdapter.userList = listOf("Alice", "Bob Smith", "Carol Jones", "Dave Brown")
            creditsAdapter.imageList = listOf(
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/credits%2F1.jpg?alt=media&token=YOUR_TOKEN_1",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/credits%2F2.jpg?alt=media&token=YOUR_TOKEN_2",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/credits%2F3.jpg?alt=media&token=YOUR_TOKEN_3",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/credits%2F4.jpg?alt=media&token=YOUR_TOKEN_4")
            return creditsAdapter
        }

    override fun start(context: Context) {
        view.populateView()
    }
}
