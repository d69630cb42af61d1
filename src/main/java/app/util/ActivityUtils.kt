package app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.coupon.ProfilePreferences

object ActivityUtils {

    /**
     * Drops the presenter's running subscriptions when its view goes away.
     */
    @JvmStatic
    fun detachView(presenter: app.ui.mvp.BasePresenter) {
        presenter.disposables.clear()
    }

    /**
     * The file path of a picked image: for a camera shot the path it was written to; for a gallery
     * item the file the media store holds for [uri], or [path] when the store does not name one.
     */
    @JvmStatic
    fun resolvePath(context: Context, path: String, fromCamera: Boolean, uri: Uri): String {
        if (fromCamera) return path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(0)?.let { return it }
            }
        }
        return path
    }

    /** The signed-in user's stored profile, or null when nobody has signed in on this device. */
    @JvmStatic
    fun getUser(context: Context): ProfilePreferences? =
        ProfilePreferences(context).takeIf { it.username.isNotEmpty() }
}
