/*
 * Profile screen. It shows the photo, name, email and streak stored in Root.sharedPreferences and
 * can share an image of the layout. ProfilePresenter.start calls back into populateView, which
 * fills the views and wires the share, back and option buttons. A tap on share disables the
 * button, and shareProfile enables it again once the chooser has been launched.
 */
package com.pelvalix.errand.ui.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bumptech.glide.Glide
import com.pelvalix.errand.R
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.app.Root
import com.pelvalix.errand.ui.contract.ProfileContract
import com.pelvalix.errand.ui.presenter.ProfilePresenter
import com.pelvalix.errand.util.LayoutImageUtil

import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : AppCompatActivity(), ProfileContract.View {

    override lateinit var presenter: ProfileContract.Presenter


    override fun shareProfile() {
        // The helper is set up with this activity and pointed at main_layout before getUri is
        // called. getUri supplies the stream that goes on the image/png ACTION_SEND intent.
        LayoutImageUtil.instance.init(this)
        LayoutImageUtil.instance.view = main_layout
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, LayoutImageUtil.instance.getUri())
        startActivity(Intent.createChooser(intent, "Share"))
        // Turns the share button back on after the click listener disabled it. startActivity does
        // not wait for the chooser to close, so this runs straight away.
        btn_share.isEnabled = true
    }

    override fun previousMainActivity() {
        finish()
    }

    override fun populateView() {

        // Glide loads the stored photo URL center-cropped and shows round_profile until the image
        // arrives.
        Glide.with(this)
                .load(Root.sharedPreferences.getString(Constants.SP_PHOTOURL, ""))
                .centerCrop()
                .placeholder(R.drawable.round_profile)
                .into(img_profile)
        // Shows "User" when no display name is stored.
        txt_name.text = Root.sharedPreferences.getString(Constants.SP_DISPLAY_NAME, "User")
        txt_email.text = Root.sharedPreferences.getString(Constants.SP_EMAIL, "")
        val day = Root.sharedPreferences.getInt(Constants.SP_STREAK, 0)
        // One stored count fills both lines. For example, day = 3 gives "3 Day Streak" and then
        // "Errands Completed : 3".
        txt_stage.text = "${day} Day Streak\nErrands Completed : ${day}"
        btn_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                view?.isEnabled = false
                shareProfile()
            }

        })

        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                previousMainActivity()
            }

        })

        btn_option.setOnClickListener {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ProfilePresenter(this)
        setContentView(R.layout.activity_profile)
        // Must come after setContentView, because start calls populateView, which reaches the
        // layout's views through the synthetic accessors.
        presenter.start(this)
    }

}
