package app.navigation

import android.content.Context
import android.content.Intent

/** Opens the activity [T]. */
inline fun <reified T : Any> Context.navigate() {
    startActivity(Intent(this, T::class.java))
}
