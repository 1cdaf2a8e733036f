/*
 * Supplies the four onboarding pages for a ViewPager and hands the last page the okButton callback
 * set on this adapter.
 */
package com.pelvalix.errand.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.pelvalix.errand.ui.fragment.OnBoardingFragment1
import com.pelvalix.errand.ui.fragment.OnBoardingFragment2
import com.pelvalix.errand.ui.fragment.OnBoardingFragment3
import com.pelvalix.errand.ui.fragment.OnBoardingFragment4

class OnBoardingViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
    /**
     * Must be set before the pager asks for any page, because getItem reads it on every call.
     */
    lateinit var okButton: OnBoardingFragment4.OKButton

    override fun getCount(): Int {
        return 4
    }

    override fun getItem(position: Int): Fragment {
        // A fourth-page fragment is built on every call, even when another page is returned.
        val f4 = OnBoardingFragment4()
        f4.okButton = okButton

        return when (position) {
            0 -> OnBoardingFragment1()
            1 -> OnBoardingFragment2()
            2 -> OnBoardingFragment3()
            3 -> f4
            else -> {
                OnBoardingFragment1()
            }
        }
    }
}
