/* Plain stand-in for Crashlytics (not served on Maven Central): crash reporting is not rebuilt. */
package com.crashlytics.android

/**
 * An empty class, unlike the real Fabric kit, which has logging methods.
 */
class Crashlytics
