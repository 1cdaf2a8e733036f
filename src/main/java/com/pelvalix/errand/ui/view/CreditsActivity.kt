/*
 * Credits screen. onCreate inflates the layout and builds the presenter, and each onResume calls
 * presenter.start. populateView shows the presenter's adapter in recycler_view as a vertical list
 * and wires the back button to finish the activity.
 */
package com.pelvalix.errand.ui.view

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pelvalix.errand.R
import com.pelvalix.errand.ui.contract.CreditsContract
import com.pelvalix.errand.ui.presenter.CreditsPresenter

import kotlinx.android.synthetic.main.activity_credits.*

class CreditsActivity : AppCompatActivity(), CreditsContract.View {

    override lateinit var presenter: CreditsContract.Presenter

    override fun populateView() {
        // The list is vertical and not reversed, so items appear top to bottom in adapter order.
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = presenter.adapter
        // adapter is read twice, so binding and refresh rely on it returning the same adapter
        // instance.
        presenter.adapter.notifyDataSetChanged()

        btn_back.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credits)

        // Built after setContentView and before onResume, so presenter.start always has a
        // presenter to call.
        presenter = CreditsPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.start(this)
    }
}
