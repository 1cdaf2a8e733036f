/* Plain stand-in for Fabric (not served on Maven Central): it starts no kit. */
package io.fabric.sdk.android

import android.content.Context

object Fabric {
    /**
     * Ignores the context and kits, whereas the real Fabric.with initializes each kit.
     */
    @JvmStatic
    fun with(context: Context, vararg kits: Any) {
    }
}
