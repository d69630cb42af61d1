/*
 * Decides whether content creation is still pending by asking WorkManager for the unique work
 * named create_content_worker, telling the user to wait while it is queued, blocked or running,
 * and otherwise asking the fragment's listener to refresh. A private await extension turns Guava's
 * ListenableFuture into a suspending call, and FutureListenerRunnable resumes the waiting
 * coroutine when the future completes.
 */
package app.library.content

import android.content.Context
import androidx.work.DirectExecutor
import androidx.work.WorkInfo
import app.util.showMessage
import app.util.workManager
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

object CreateContentStatusCheck {

    suspend fun isCreateContentRunning(fragment: LibraryContentFragment, context: Context) {
        val workInfosForUniqueWork = context.workManager
            .getWorkInfosForUniqueWork("create_content_worker")
        val list = workInfosForUniqueWork.await()
        // Exactly one entry is expected for unique work; an empty list, or any other count, falls
        // through to a refresh. A single SUCCEEDED, FAILED or CANCELLED entry also refreshes.
        if (list.size == 1) {
            val workInfo = list[0]
            Timber.d("workInfo.state=${workInfo.state}, id=${workInfo.id}")
            when (workInfo.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING -> {
                    Timber.d("create content is running")
                    fragment.showMessage(
                        "Please wait while we finish creating..."
                    )
                }
                else -> fragment.listener?.onRefresh()
            }
        } else {
            fragment.listener?.onRefresh()
        }
    }

    /**
     * A finished future is read directly without suspending; otherwise the coroutine suspends
     * until the listener fires. ExecutionException is unwrapped so callers see the task's own
     * exception.
     */
    private suspend fun <T> ListenableFuture<T>.await() : T =
        if (this.isDone)
            try {
                get()
            } catch (e: ExecutionException) {
                // ExecutionException is a wrapper class for any exception thrown
                // during the async computation. We need to unwrap it to get the
                // original exception.
                throw e.cause ?: e
            } else {
            // DirectExecutor runs the listener on whichever thread completes the future, so the
            // coroutine is resumed from that thread.
            suspendCancellableCoroutine { cont ->
                addListener(FutureListenerRunnable(cont, this), DirectExecutor.INSTANCE)
            }
        }

    private class FutureListenerRunnable<T>(
        private val continuation: CancellableContinuation<T>,
        private val future: ListenableFuture<T>
    ) : Runnable {
        override fun run() {
            try{
                continuation.resume(future.get())
            } catch (t : Throwable) {
                // For an ExecutionException this is the task's own failure, while a cancellation
                // with no cause passes itself; cancellation cancels the coroutine instead of
                // resuming it with an error.
                val cause = t.cause ?: t

                if (t is CancellationException) {
                    continuation.cancel(cause)
                } else {
                    continuation.resumeWithException(cause)
                }
            }
        }
    }

}
