/*
 * Uploads image files from local paths to a server, shrinking large ones first. For each path,
 * upload decodes the bitmap. If either side exceeds 1024 pixels, it scales the image so the larger
 * side is 1024, fixes its orientation and writes it as JPEG or PNG into the cache directory;
 * otherwise it sends the original file. Each file becomes a multipart part sent through the view
 * model's executeQuery, and every response or undecodable path advances loadedCount. When
 * loadedCount equals the number of paths, the wrapper is closed and the listener gets the images
 * that uploaded.
 */
package ru.garnetix.common.data.network.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.functions.Consumer
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.core.BaseView
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.entity.retrofit.response.FileResponse
import ru.garnetix.common.utils.BitmapUtil
import ru.garnetix.common.utils.ColorUtils

class ImageLoader {

    /**
     * Local image paths; its size is the count that ends the batch.
     */
    private var filePaths: ArrayList<String> = arrayListOf()
    private var loadingWrapper: LoadingCallback? = null
    private val viewModel: BaseViewModel<out BaseView>
    /**
     * Holds only successful uploads; it stays null until the first one, and the listener then gets
     * an empty list instead.
     */
    private var uploadedImages: ArrayList<ServerImage>? = null
    /**
     * Counts finished items, including decode and upload failures; it is never reset, so one
     * instance handles one batch.
     */
    private var loadedCount: Int = 0
    private var loadingListener: FilesLoadingListener? = null

    /** Загрузчик одной картинки на сервер
     * @param filePath путь к файлу
     * @param loadingListener Callback для получения событий загрузки
     **/
    constructor(filePath: String, loadingListener: FilesLoadingListener? = null, viewModel: BaseViewModel<out BaseView>) {
        this.viewModel = viewModel
        filePaths = arrayListOf(filePath)
        this.loadingListener = loadingListener
    }

    /** Принимает список путей к файлам
     * @param files список путей к файлам для загрузки
     * @param loadingListener Callback для получения событий загрузки     */
    constructor(files: List<String>, loadingListener: FilesLoadingListener? = null, viewModel: BaseViewModel<out BaseView>) {
        this.viewModel = viewModel
        // Copied into an ArrayList so any List implementation is accepted.
        filePaths = ArrayList(files)
        this.loadingListener = loadingListener
    }

    /**
     * UI оболочка загрузчика изображений
     * @param wrapper - UI оболочка загрузчика
     * */
    public fun setLoadingWrapper(wrapper: LoadingCallback?) {
        loadingWrapper = wrapper
        // The total given here is the max later passed to onProgress.
        loadingWrapper?.onCreate(filePaths.size)
    }

    /**
     * Запускает загрузку файлов на сервер из списка filePaths
     * @param cloudUrl путь к облаку
     **/
    fun upload(cloudUrl: String?) {
        // A null cloud path returns silently with no callbacks.
        if (cloudUrl == null) return
        // An empty list closes the wrapper and shows a toast without calling the listener.
        if (filePaths.isEmpty()) {
            if (loadingWrapper != null) loadingWrapper?.onDestroy()
            Garnetix.showToast(R.string.error_chat_attach_file)
            return
        }
        for (path in filePaths) {
            val bitmap = BitmapFactory.decodeFile(path)
            // An undecodable path is counted as a failed upload via onError().
            if (bitmap != null) {
                var width = bitmap.width
                var height = bitmap.height
                val file: File
                // Only images with a side above 1024 are re-encoded; e.g. 800x600 is sent from its
                // own path untouched.
                if (width > 1024 || height > 1024) {

                    // уменьшаем большую сторону до 1024 с сохранением пропорций
                    val proportion = width.toFloat() / height.toFloat()
                    // For 3000x2000 the proportion is 1.5, so width becomes 1024 and height
                    // 1024/1.5 = 682. For 2000x3000 it is about 0.667, so height is 1024 and width
                    // 682. A square image takes the else branch and becomes 1024x1024.
                    if (proportion > 1) {
                        width = 1024
                        height = (width / proportion).toInt()
                    } else {
                        height = 1024;
                        width = (height * proportion).toInt()
                    }

                    // The string must match a Bitmap.CompressFormat constant name, since valueOf
                    // picks the encoder from it; any path containing ".png" is written as PNG,
                    // everything else as JPEG.
                    var fileFormat = "JPEG"

                    if (path.contains(".png")) fileFormat = "PNG"

                    // The cache file is named from ColorUtils.createRandomID plus a lowercase
                    // extension matching the chosen format.
                    file = File(Garnetix.appContext.cacheDir, ColorUtils.createRandomID().toString() + "_garnetix." + fileFormat.lowercase(Locale.getDefault()))
                    try {
                        val bitmapOrigin = Bitmap.createScaledBitmap(bitmap, width, height, true)
                        // The scaled bitmap goes with the original path to
                        // BitmapUtil.getNormalOriented; if that returns null, compress is skipped
                        // and nothing is written to the file.
                        val rotatedBitmap = BitmapUtil.getNormalOriented(path, bitmapOrigin)
                        val fos = BufferedOutputStream(FileOutputStream(file))
                        // Quality 100 is the maximum for JPEG; PNG is lossless and ignores it.
                        rotatedBitmap?.compress(Bitmap.CompressFormat.valueOf(fileFormat), 100, fos)
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {//если размер файла в границах, залить из текущей директории
                    file = File(path)
                }
                var filesPath = cloudUrl
                // No separator is added, so any slash must already end cloudUrl.
                filesPath += "upload"
                loadFile(filesPath, createFileEntity(file))
            } else {
                // If every path fails to decode, the last call here ends the batch and the
                // listener receives an empty list.
                onError()
            }
        }
    }


    private fun loadFile(url: String, file: MultipartBody.Part) {
        viewModel.executeQuery(viewModel.repository.apiLoadFile(url, file),
                Consumer<FileResponse> {
                    // An error response is counted through onError before the view model reports
                    // the error.
                    if (it.isError) {
                        onError()
                        viewModel.onError(it.error)
                    } else {
                        if (uploadedImages == null) uploadedImages = arrayListOf()
                        uploadedImages?.add(it.data)
                        loadedCount++
                        if (loadingWrapper != null) loadingWrapper?.onProgress(loadedCount, filePaths.size)
                        // With 4 paths where one failed to decode, the third successful response
                        // brings loadedCount to 4 and ends the batch with 3 images.
                        if (filePaths.size == loadedCount) {
                            if (loadingWrapper != null) loadingWrapper?.onDestroy()
                            loadingListener?.onFilesLoaded(uploadedImages ?: arrayListOf())
                        }
                    }
                }, {
            // Request failures from the Rx error callback are counted like error responses.
            onError()
            viewModel.onError(it)
        })
    }

    /**
     * Заполняет файл для загрузки
     * @param file файл с картинкой
     **/
    private fun createFileEntity(file: File): MultipartBody.Part {
        // Builds a one-part form body to get a part named "file" that carries the file's contents;
        // parts[0] is that part.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, RequestBody.create("text/plain".toMediaTypeOrNull(), file))
                .build().parts
        return requestBody[0]
    }


    fun onError() {
        // Counts one item as finished without a result; on the last item it closes the wrapper and
        // delivers whatever succeeded.
        loadedCount++
        loadingWrapper?.onProgress(loadedCount, filePaths.size)
        if (filePaths.size == loadedCount) {
            if (loadingWrapper != null) loadingWrapper?.onDestroy()
            loadingListener?.onFilesLoaded(uploadedImages ?: arrayListOf())
        }
    }
}
