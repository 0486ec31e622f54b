/*
 * Sets the image currently shown in a PreviewFragment as the system wallpaper once the user
 * confirms an AlertDialogFragment; onDismiss and onCancel do nothing. onConfirm pulls a bitmap out
 * of the fragment's image-view drawable, hands it to WallpaperManager and reports the result in a
 * long toast. Every outcome replaces the single toast held in ToastHelper, so only the latest
 * message stays on screen.
 */
package app.search.ui

import android.app.WallpaperManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.dialog.AlertDialogFragment
import app.util.ToastHelper
import androidx.fragment.app.FragmentActivity
import uk.cynorio.hd.image.downloader.R

internal class WallpaperSetter(
    private val fragment: PreviewFragment,
    private val activity: FragmentActivity
) : AlertDialogFragment.Callback {

    override fun onDismiss() {}
    override fun onCancel() {}
    override fun onConfirm() {
        try {
            // A BitmapDrawable gives its bitmap directly. For a LayerDrawable, layer 0 must be a
            // BitmapDrawable or the cast throws and the catch below handles it. Any other
            // drawable, such as a placeholder, yields null.
            val bitmap = when (val drawable = fragment.binding.imageView.drawable) {
                is BitmapDrawable -> drawable.bitmap
                is LayerDrawable -> (drawable.getDrawable(0) as BitmapDrawable).bitmap
                else -> null
            }
            when (bitmap) {
                null -> {
                    val text = fragment.getString(R.string.error_occurred_applying_wallpaper)
                    // Cancelling the previous shared toast first stops messages from queuing
                    // behind one another.
                    ToastHelper.toast?.cancel()
                    ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG)
                    // Below Android R the default toast view can be fetched and its message
                    // centred; from R on, text toasts return no view, so the step is skipped.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        val textView =
                            ToastHelper.toast?.view?.findViewById<TextView>(android.R.id.message)
                        textView?.gravity = Gravity.CENTER
                    }
                    ToastHelper.toast?.show()
                }
                else -> {
                    val wallpaperManager = WallpaperManager.getInstance(activity.applicationContext)
                    // This can fail with an IOException, or a SecurityException without wallpaper
                    // permission, and both land in the generic catch.
                    wallpaperManager.setBitmap(bitmap)
                    val text = fragment.getString(R.string.wallpaper_changed)
                    ToastHelper.toast?.cancel()
                    ToastHelper.toast =
                        Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        val textView =
                            ToastHelper.toast?.view?.findViewById<TextView>(android.R.id.message)
                        textView?.gravity = Gravity.CENTER
                    }
                    ToastHelper.toast?.show()
                }
            }
        } catch (e: Exception) {
            // Any failure, including a bad layer cast or a wallpaper error, ends in the
            // operation_failed toast rather than a crash.
            e.printStackTrace()
            val text = fragment.getString(R.string.operation_failed)
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val textView =
                    ToastHelper.toast?.view?.findViewById<TextView>(android.R.id.message)
                textView?.gravity = Gravity.CENTER
            }
            ToastHelper.toast?.show()
        }
    }
}
