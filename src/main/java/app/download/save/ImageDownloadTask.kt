/*
 * Resolves a search result to a local image path and posts that path, plus a progress or status
 * code, to the view model's live values. It checks three sources in turn: a media store image with
 * the same display name, then a file for this result id in the temp directory, and only then the
 * server. A download is written into the temp directory. If any step of the original request
 * throws, a new request for the thumbnail goes through viewModel.downloadImage, and a failed
 * thumbnail ends with code -3.
 */
package app.download.save

import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.BaseColumns
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns.DISPLAY_NAME
import app.image.remote.model.SearchResult
import app.util.FileUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

/**
 * When thumbnail is true, the task downloads the thumbnail URL and, on success, also sets
 * thumbnailOnly.
 */
class ImageDownloadTask(val searchResult: SearchResult, val viewModel: DownloadsViewModel, val thumbnail: Boolean) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The title loses its punctuation and each run of spaces becomes a dash, then the id and
        // extension are added: "My Cat!", "abc", "jpg" gives "My-Cat-abc.jpg". MediaStoreSaveTask
        // builds the same name, so the display-name query below finds images it saved.
        val filename = "${Pattern.compile("( )+").matcher(Pattern.compile("[+-.·|_&,®*#!:'\"$]").matcher(searchResult.photoTitle!!.trim()).replaceAll("").trim()).replaceAll("-")}-${searchResult.resultId}.${searchResult.getFileExtension()}"
        try {
            // From Q on, the path is rebuilt as a content URI from the row id, so the DATA column
            // is only requested on older versions.
            val projection = arrayOf(BaseColumns._ID, if (SDK_INT >= Build.VERSION_CODES.Q) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA)
            val url: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // An image with this name already in the media store is reused instead of downloading it again
            viewModel.context.contentResolver.query(url, projection, "$DISPLAY_NAME = ?", arrayOf(filename), null)?.run {
                if (moveToFirst()) {
                    val id = getLong(getColumnIndex(BaseColumns._ID))
                    val path: String = (if (SDK_INT >= Build.VERSION_CODES.Q) (MediaStore.Images.Media.EXTERNAL_CONTENT_URI).toString() + "/" + getInt(getColumnIndex(BaseColumns._ID)) else this.getString(this.getColumnIndex(MediaStore.MediaColumns.DATA)))
                    viewModel.downloadProgress.postValue(id * 100)
                    viewModel.imagePath.postValue(path)
                    // The cursor is closed here as well because the return skips the close after
                    // this block.
                    close()
                    return
                }
                close()
            }
            // Reached only when no media store row matched, so a temp file for this id is used
            // without any network access.
            val existingFile = FileUtils.findFileStartingWith(viewModel.context, searchResult.resultId)
            if (existingFile == null) { //direct download from server
                // The first try fetches the original; the retry (thumbnail set) fetches the thumbnail.
                val connection = URL(if (thumbnail) searchResult.thumbUrl else searchResult.originalUrl).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        connection.connect()
                        // The temp copy is named by result id alone, which is the prefix that both
                        // the lookup above and MediaStoreSaveTask search by.
                        val destinationFile = File("${FileUtils.getTempDirectory(viewModel.context)}${"${searchResult.resultId}.${searchResult.getFileExtension()}"}")
                        val outputStream = FileOutputStream(destinationFile)
                        val input = connection.inputStream
                        var total = 0L
                        val buffer = ByteArray(1024)
                        var lengthRead = 0
                        try {
                            while (input.read(buffer).also { lengthRead = it } > 0) {
                                total += lengthRead
                                outputStream.write(buffer, 0, lengthRead)
                                // Percent done from the bytes so far: 512 of 2048 gives 25. When
                                // the length is unknown, contentLength is -1 and the value is
                                // negative.
                                val progress = 100 * total / connection.contentLength
                                viewModel.downloadProgress.postValue(progress.toInt().toLong())
                            }
                        } catch (e: Exception) {
                            // A copy that breaks off leaves no partial file for the temp-folder reuse above.
                            destinationFile.delete()
                            throw e
                        } finally {
                            outputStream.close()
                            input.close()
                        }
                        // Code -2 tells observers that the length was unknown, so the values
                        // posted in the loop were not percentages.
                        if (connection.contentLength < 0) viewModel.downloadProgress.postValue(-2)
                        viewModel.imagePath.postValue(destinationFile.path)
                        if (thumbnail) viewModel.thumbnailOnly.postValue(true)
                    } else throw Exception("Request Failed")
                } finally {
                    // The connection is released whether the copy succeeded or threw.
                    connection.disconnect()
                }
            } else {
                // Code -1 marks a path taken from the temp folder with no download.
                viewModel.downloadProgress.postValue(-1)
                viewModel.imagePath.postValue(existingFile.path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed original request goes back to downloadImage for the thumbnail; a
            // failed thumbnail download posts -3.
            if (!thumbnail) viewModel.downloadImage(searchResult, true) else viewModel.downloadProgress.postValue(-3)
        }
    }
}
