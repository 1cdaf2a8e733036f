/*
 * Plain stand-ins for Google Mobile Ads (not served on Maven Central): ads are not rebuilt. They let
 * the app's calls run; the AdView shows nothing.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    /**
     * Ignores both arguments, whereas the real call starts the ads SDK.
     */
    @JvmStatic
    fun initialize(context: Context, applicationCode: String) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Ignores the request, whereas the real AdView fetches an ad and shows it.
     */
    fun loadAd(request: AdRequest) {
    }
}
