/*
 * Handles a click on the selected image. If owner.downloadFailed is false, it only shows a "please
 * wait" toast. Otherwise it takes a bitmap from the displayed drawable and either shows an error
 * toast or opens a confirmation dialog whose listener is a WallpaperSetCallback holding that
 * bitmap. Both toasts go through the shared ToastHelper.toast slot, cancelling the previous one
 * first.
 */
package app.gallery.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertDialogFragment
import app.search.ui.WallpaperSetCallback
import app.ui.databinding.ItemSelectedImageBinding
import app.util.ToastHelper
import uk.cynorio.hd.image.downloader.R
import java.lang.ref.WeakReference

class WallpaperClickListener(
  val owner: GalleryAdapter,
  val binding: ItemSelectedImageBinding,
  val activity: FragmentActivity
) : View.OnClickListener {

  override fun onClick(v: View) {
    // The wallpaper path runs only when downloadFailed is true; when it is false the click falls
    // through to the waiting message.
    if (owner.downloadFailed) {
      val drawable = binding.ivImage.drawable
      val bitmap: Bitmap?

      if (drawable is BitmapDrawable) {
        bitmap = drawable.bitmap
      } else if (drawable is LayerDrawable) {
        bitmap = (drawable.getDrawable(0) as BitmapDrawable).bitmap
      } else {
        bitmap = null
      }

      if (bitmap == null) {
        val errorMessage = binding.root.context.getString(R.string.error_occurred_applying_wallpaper)
        // Cancelling the shared toast before replacing it keeps an earlier message from staying on
        // screen alongside this one.
        ToastHelper.toast?.cancel()
        // Using the application context keeps the toast from holding a reference to the activity.
        ToastHelper.toast = Toast.makeText(activity.applicationContext, errorMessage, Toast.LENGTH_LONG)
        // Custom toast views are only reachable below Android 11
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          (ToastHelper.toast?.view?.findViewById<View>(android.R.id.message) as TextView?)
            ?.apply {
              gravity = Gravity.CENTER
            }
        }
        ToastHelper.toast?.show()
      } else {
        // Ask for confirmation before applying the image as wallpaper
        val fragmentActivity = owner.fragmentHolder.fragment.activity
        // Fragment.activity is null when the fragment is not attached, and then the click does
        // nothing.
        if (fragmentActivity != null) {
          // This cast requires the hosting activity to be an AppCompatActivity.
          val appCompatActivity = fragmentActivity as AppCompatActivity
          val builder = AlertDialogFragment.Builder(null)
          val dialog = AlertDialogFragment()
          builder.alertDialog = dialog
          // The dialog is attached to the builder and holds the activity only through a
          // WeakReference. The title, message, icon, colour and listener are set before show() is
          // called.
          dialog.activity = WeakReference(appCompatActivity)
          builder.setTitle(fragmentActivity.getString(R.string.set_as_wallpaper))
          builder.setMessage(fragmentActivity.getString(R.string.sure_to_set_image_as_wallpaper))
          builder.setIconRes(R.drawable.ic_image)
          builder.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.colorContent))
          // The bitmap is handed only to the dialog's listener, so it is applied only through the
          // confirmation dialog.
          builder.setListener(WallpaperSetCallback(fragmentActivity, bitmap))
          builder.show()
        }
      }
    } else {
      val message = binding.root.context.getString(R.string.wait_image_is_loading)
      // The same cancel-and-replace toast handling as the error path, this time with the waiting
      // message.
      ToastHelper.toast?.cancel()
      ToastHelper.toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG)
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        (ToastHelper.toast?.view?.findViewById<View>(android.R.id.message) as TextView?)
          ?.apply {
            gravity = Gravity.CENTER
          }
      }
      ToastHelper.toast?.show()
    }
  }
}
