package app.exam.api

import timber.log.Timber

/**
 * Error log of the exam screens.
 */
object Logger {
    fun e(error: Throwable) = Timber.e(error)
}
