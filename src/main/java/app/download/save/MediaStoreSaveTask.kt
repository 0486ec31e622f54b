/*
 * Copies a downloaded image from the temp directory into the shared media store, under
 * Pictures/Image Downloader. It inserts a row describing the image, then streams the first temp
 * file whose name starts with the result id into the output stream opened for that row. On Q and
 * later the row starts as pending and is marked complete only after the copy; older versions
 * create the folder and store an absolute file path. Any exception is printed, and nothing is
 * emitted.
 */
package app.download.save

import android.content.ContentValues
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore
import app.image.remote.model.SearchResult
import app.util.FileUtils
import app.util.PrefixFilenameFilter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.regex.Pattern

class MediaStoreSaveTask(val searchResult: SearchResult, val viewModel: DownloadsViewModel) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // This matches the name built in ImageDownloadTask, so that task's display-name query can
        // later find this saved copy.
        val filename = "${Pattern.compile("( )+").matcher(Pattern.compile("[+-.·|_&,®*#!:'\"$]").matcher(searchResult.photoTitle!!.trim()).replaceAll("").trim()).replaceAll("-")}-${searchResult.resultId}.${searchResult.getFileExtension()}"
        try {
            // Q and later take a path relative to shared storage; older versions need the full
            // external-storage path.
            val saveLocation = "${if (SDK_INT >= Build.VERSION_CODES.Q) "${Environment.DIRECTORY_PICTURES}${File.separator}Image Downloader" else "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_PICTURES}${File.separator}Image Downloader"}"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, searchResult.photoTitle)
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.HEIGHT, searchResult.originalHeight)
                put(MediaStore.MediaColumns.WIDTH, searchResult.originalWidth)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, saveLocation)
                    // While IS_PENDING is 1, other apps do not see the item, which stays hidden
                    // until the copy finishes.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    // Before Q, DATA names a real file, so its folder must exist before the
                    // insert.
                    if (!File(saveLocation).exists()) File(saveLocation).mkdirs()
                    put(MediaStore.MediaColumns.DATA, "$saveLocation${File.separator}$filename")
                }
            }
            val uri = viewModel.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val tempDirectory = FileUtils.getTempDirectory(viewModel.context)
            val tempFiles = File(tempDirectory).listFiles(PrefixFilenameFilter(searchResult.resultId))
            // Only the first temp file with this id as prefix is copied.
            val stream: InputStream = FileInputStream((if (tempFiles.isNullOrEmpty()) null else tempFiles[0]))
            val buffer = ByteArray(1024)
            var read: Int
            stream.use {
                uri?.let {
                    viewModel.context.contentResolver.openOutputStream(it)?.use { out ->
                        while (stream.read(buffer).also { read = it } > 0) out.write(buffer, 0, read)
                    }
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        // The values are cleared so that the update changes only the pending flag.
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        viewModel.context.contentResolver.update(it, contentValues, null, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
