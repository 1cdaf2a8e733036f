/*
 * Stand-in for the Firebase Realtime Database (not served on Maven Central): an in-memory
 * replacement with only the members the app calls. Values are kept in `values` under their full
 * path, such as "Feedback/<push key>".
 */
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseDatabase private constructor() {

    val values = LinkedHashMap<String, Any?>()

    fun getReference(path: String) = DatabaseReference(this, path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

/**
 * Children made by push() get random UUID keys, which do not sort by creation time the way the
 * real library's push keys do.
 */
class DatabaseReference(private val database: FirebaseDatabase, val path: String) {

    /** A child under a new unique key. */
    fun push() = DatabaseReference(database, path + "/" + UUID.randomUUID())

    /**
     * Writes only to the local map and returns an already finished task, whereas the real write
     * goes to the server and its task completes when the server confirms it.
     */
    fun setValue(value: Any?): Task<Void> {
        database.values[path] = value
        return Tasks.forResult(null)
    }
}
