/*
 * Decides whether to prompt for an update by comparing the installed version code, as text, with a
 * remote config string, and reports the result through UpdateDialog. Callers share the companion's
 * single instance, and check must get an Activity as its context because the completion listener
 * is bound to it.
 */
package com.pelvalix.errand.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvalix.errand.R

class CheckAppVersionUtil {

    interface UpdateDialog {
        fun onShowUpdateDialog()
        fun onNoUpdate()
    }

    /**
     * Compares the installed versionCode with the remote "version_code" value and asks for the
     * update dialog whenever they differ, else tells that no update is due.
     */
    fun check(context: Context, updateDialog: UpdateDialog) {
        val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Both sides are compared as strings, so versionCode 12 matches only a remote "12".
        val currentVersion = pInfo.versionCode.toString()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
        // Passed to fetch as seconds, so cached values count as fresh for about 83 minutes.
        val cacheExpiration: Long = 5000

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(context as Activity, object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        // On a failed fetch, the comparison below still runs against the earlier
                        // activated values or the XML defaults.
                        if (task.isSuccessful) {
                            remoteConfig.activateFetched()
                        }
                        // Any mismatch shows the dialog, including a remote code lower than the
                        // installed one.
                        if (remoteConfig.getString("version_code") != currentVersion) {
                            updateDialog.onShowUpdateDialog()
                        } else {
                            updateDialog.onNoUpdate()
                        }
                    }
                })
    }

    companion object {
        var instance = CheckAppVersionUtil()
    }
}
