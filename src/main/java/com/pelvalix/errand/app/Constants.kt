/*
 * String keys, labels and a splash duration, held in one companion object so any class can read
 * them without an instance.
 */
package com.pelvalix.errand.app

interface Constants {
    companion object {
        /**
         * Declared var, unlike every other value here, so it can be reassigned at runtime.
         */
        var SPLASH_TIME = 5000L


        val APP_NAME = "Errands"
        val SP_EMAIL = "SP_EMAIL"
        val SP_PHOTOURL = "SP_PHOTOURL"
        val SP_DISPLAY_NAME = "SP_DISPLAY_NAME"

        val SP_STREAK = "SP_STREAK"

        val PLAYSTORE = "https://play.google.com/store/apps/details?id=com.pelvalix.errand"

        val SP_ERRAND_MODEL = "SP_ERRAND_MODEL"

        val DBRef_FEEDBACK = "Feedback"

        val FEEDBACK_SUBMIT_SUCCESS = "Feedback submitted successfully"
    }
}
