@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

/** Subscribes now, keeping the subscription in disposables, and hands each item to the returned LiveData. */
fun <T> toLiveData(source: Observable<T>, disposables: CompositeDisposable): LiveData<T> {
    val liveData = MutableLiveData<T>()
    disposables.add(source.subscribe { liveData.postValue(it) })
    return liveData
}

fun <T> setLoading(subject: Subject<Resource<T>>, loading: Boolean) {
    subject.onNext(Resource.Progress(loading))
}

fun <T> setSuccess(subject: Subject<Resource<T>>, value: T) {
    subject.onNext(Resource.Success(value))
}

fun <T> setFailed(subject: Subject<Resource<T>>, error: Throwable) {
    subject.onNext(Resource.error(error))
}

/** Full screen: hides the status and navigation bars until the user swipes them back. */
@Suppress("DEPRECATION")
fun hideSystemUI(activity: Activity) {
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

/** Swaps the image with a short fade out and in. */
fun setImageResourceAnim(imageView: ImageView, @DrawableRes resId: Int) {
    imageView.animate().alpha(0f).setDuration(100).withEndAction {
        imageView.setImageResource(resId)
        imageView.animate().alpha(1f).setDuration(100).start()
    }.start()
}

/** The size of a dimension resource, in pixels for the fragment's display. */
fun convertDpToPixel(fragment: Fragment, @DimenRes dimenRes: Int): Int =
    fragment.resources.getDimensionPixelSize(dimenRes)
