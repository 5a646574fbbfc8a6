package app.adapters

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import java.io.File

// RecyclerView's and Glide's members under the names the adapters call them by.

/** The holder's position in its adapter (bindingAdapterPosition). */
internal fun RecyclerView.ViewHolder.e(): Int = bindingAdapterPosition

/** Glide's asBitmap: the request decodes a frame of the video into a bitmap. */
internal fun RequestManager.k(): RequestBuilder<Bitmap> = asBitmap()

/** Glide's load(File). */
internal fun <T> RequestBuilder<T>.w(file: File): RequestBuilder<T> = load(file)

/** Glide's into(ImageView). */
internal fun <T> RequestBuilder<T>.v(view: ImageView) = into(view)
