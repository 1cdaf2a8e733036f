/*
 * Onboarding pages that each inflate one fixed layout and add no behaviour of their own; the three
 * subclasses differ only in the layout resource they pass to the base constructor.
 */
package com.pelvalix.errand.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvalix.errand.R

/**
 * An onboarding page that only shows its layout; page 4 (OnBoardingFragment4) adds the OK button.
 */
abstract class OnBoardingPageFragment(private val layout: Int) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(layout, container, false)
    }

}

class OnBoardingFragment1 : OnBoardingPageFragment(R.layout.onboarding_1)

class OnBoardingFragment2 : OnBoardingPageFragment(R.layout.onboarding_2)

class OnBoardingFragment3 : OnBoardingPageFragment(R.layout.onboarding_3)
