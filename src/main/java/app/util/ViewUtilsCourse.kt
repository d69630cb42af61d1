@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.view.View

// Part of the app's ViewUtils facade: members the course screens use.

/** The context the view was inflated in. */
fun getContext(view: View): Context = view.context

/** Property form of [isNetworkAvailable], as the course screens read it. */
@get:JvmName("networkAvailable")
val Context.isNetworkAvailable: Boolean
    get() = isNetworkAvailable()
