package app.exam.api

import com.google.gson.Gson

/**
 * Error body the exam server sends with a failed request.
 */
class ErrorResponse {
    var message: String? = null
}

inline fun <reified T> String.fromJson(): T = Gson().fromJson(this, T::class.java)
