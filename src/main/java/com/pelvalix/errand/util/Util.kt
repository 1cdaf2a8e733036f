/*
 * Gathers static helpers in a companion object for user feedback, launching intents, loading ads
 * and persisting data in Root.sharedPreferences. The save and get methods for the errand model
 * pair up on Constants.SP_ERRAND_MODEL and share one Gson instance, so the stored JSON is read
 * back as the same class.
 */
package com.pelvalix.errand.util

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.text.Html
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.pelvalix.errand.app.Constants
import com.pelvalix.errand.app.Root
import com.pelvalix.errand.model.ErrandsModel
import java.text.DecimalFormat

/*
Utility class with simple functions
 */
class Util {

    companion object {

        var gson = Gson()

        fun playRingtone(context: Context) {
            val alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Plays the default notification sound once.
            RingtoneManager.getRingtone(context, alert).play()
        }

        fun showToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun showLog(message: String) {
            // Every message is logged at error level under one fixed tag.
            Log.e("Development log", message)
        }

        fun openLink(context: Context, url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        fun loadAd(adView: AdView) {
            adView.loadAd(AdRequest.Builder().build())
        }

        fun saveLoginInformation(email: String?, photoUrl: Uri?, displayName: String?) {
            // Each value is a separate edit applied asynchronously. A null email or display name
            // removes its key, but a null photoUrl is stored as the text "null".
            Root.sharedPreferences.edit().putString(Constants.SP_EMAIL, email).apply()
            Root.sharedPreferences.edit().putString(Constants.SP_PHOTOURL, photoUrl.toString()).apply()
            Root.sharedPreferences.edit().putString(Constants.SP_DISPLAY_NAME, displayName).apply()
        }

        fun inviteFriends(context: Context) {
            val txt = "Join me on Errands and don't forget your low priority tasks"
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.APP_NAME)
            // Constants.PLAYSTORE is appended directly after the sentence, and the combined text
            // is parsed as HTML.
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(txt + Constants.PLAYSTORE))
            shareIntent.type = "text/plain"
            context.startActivity(Intent.createChooser(shareIntent, "Send to friend"))
        }

        fun saveInSharedPreference(errandsModel: Any) {
            // The object is serialized with the ErrandsModel class rather than its declared Any
            // type, so that getFromSharedPreference can read it back with the same class.
            val strErrandModel = gson.toJson(errandsModel, ErrandsModel::class.java)
            Root.sharedPreferences.edit().putString(Constants.SP_ERRAND_MODEL, strErrandModel).apply()
        }

        fun getFromSharedPreference(): ErrandsModel? {
            val data = Root.sharedPreferences.getString(Constants.SP_ERRAND_MODEL, "")
            return gson.fromJson(data, ErrandsModel::class.java)
        }

        fun getDoublePlace(digit: Int): String {
            // The pattern pads to at least two digits: 5 becomes "05", 12 stays "12", and 123
            // stays "123".
            val format = DecimalFormat("00")
            return format.format(digit)
        }
    }
}
