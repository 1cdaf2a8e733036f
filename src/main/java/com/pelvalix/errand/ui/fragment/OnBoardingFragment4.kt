/*
 * Inflates the onboarding_4 layout and hands clicks on its OK button to the OKButton listener that
 * the host assigns.
 */
package com.pelvalix.errand.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pelvalix.errand.R

class OnBoardingFragment4 : Fragment() {

    /**
     * Must be assigned before the button is tapped; because it is lateinit, a click while it is
     * unset throws.
     */
    lateinit var okButton : OKButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.onboarding_4, container, false)

        rootView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Disabling first ignores further taps, and nothing here turns the button back on.
            it.isEnabled = false
            okButton.onButtonClicked(it)
        }

        return rootView
    }

    interface OKButton {
        fun onButtonClicked(button: View)
    }

}
