@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Like toLiveData, but a value that arrives on the main thread is set at once, so a result followed at
 * once by the end of loading reaches the observers as two values (postValue keeps only the last).
 */
fun <T> toEachLiveData(source: Observable<T>, disposables: CompositeDisposable): LiveData<T> {
    val liveData = MutableLiveData<T>()
    disposables.add(source.subscribe {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = it else liveData.postValue(it)
    })
    return liveData
}
