package app.image

import android.content.Context
import android.graphics.drawable.Drawable

/** A Glide request for the image at this URL, to be finished with placeholder/error/into. */
fun String.gImage(context: Context): GlideRequestBuilder<Drawable> = GlideApp.with(context).load(this)
