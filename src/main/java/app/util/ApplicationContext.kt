/*
 * Casts the application context to BuildConfigApplication, throwing ClassCastException when the
 * application has any other type.
 */
package app.util

import android.content.Context

fun Context.asBuildConfigApplication() : BuildConfigApplication {
    return applicationContext as BuildConfigApplication
}
