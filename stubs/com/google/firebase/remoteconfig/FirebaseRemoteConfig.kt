/*
 * Stand-in for Firebase Remote Config (not served on Maven Central): a small working replacement of
 * the client and its server, with only the members the app calls. The server side is the map
 * `server`, empty unless a test or a run puts parameters there.
 */
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String> = emptyMap()
    private var activated: Map<String, String> = emptyMap()

    /**
     * Reads a defaults XML resource (<defaultsMap><entry><key/><value/></entry>...). Like the real
     * library, it takes no Context and uses the running application's.
     */
    fun setDefaults(resourceId: Int) {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") defaults[key] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = ""
            }
        }
        parser.close()
    }

    /** Fetches the server's parameters; they take effect after activateFetched(). */
    fun fetch(cacheExpirationSeconds: Long): Task<Void> {
        // Ignores cacheExpirationSeconds and copies the server map at once, returning a finished
        // task. The real client reuses cached values until they expire and completes later over
        // the network.
        fetched = HashMap(server)
        return Tasks.forResult(null)
    }

    /**
     * Always returns true, whereas the real method returns false when nothing new was fetched or
     * it was already activated.
     */
    fun activateFetched(): Boolean {
        activated = fetched
        return true
    }

    /** The activated value, else the default, else "". */
    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    companion object {
        /** The replacement's server side: the parameters that fetch() serves. */
        val server = HashMap<String, String>()

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
