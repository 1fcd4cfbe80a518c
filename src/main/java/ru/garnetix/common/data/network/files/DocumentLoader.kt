/*
 * Uploads content Uris to a server as multipart form parts and reports the result. upload builds
 * the endpoint from the cloud path, turns each Uri into a part with createFileEntity, and starts
 * one request per Uri through the view model's executeQuery. Each response, success or failure,
 * advances loadedCount. When loadedCount reaches the number of Uris, the loading wrapper is closed
 * and the listener receives the images that succeeded. The wrapper and the listener are both
 * optional.
 */
package ru.garnetix.common.data.network.files

import android.net.Uri
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.core.BaseView
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.entity.retrofit.response.FileResponse
import ru.garnetix.common.utils.FileUtils

class DocumentLoader {

    /**
     * Uris to upload; its size is the count that ends the batch.
     */
    private var uris: ArrayList<Uri> = arrayListOf()
    private var loadingWrapper: LoadingCallback? = null
    private val viewModel: BaseViewModel<out BaseView>
    /**
     * Server entries for successful uploads only; stays null until the first success, and the
     * listener then gets an empty list instead.
     */
    private var uploadedImages: ArrayList<ServerImage>? = null
    /**
     * Counts finished uploads, successes and failures alike, so the batch ends even when some
     * fail; it is never reset, so one instance serves one batch.
     */
    private var loadedCount: Int = 0
    private var loadingListener: FilesLoadingListener? = null

    /** Загрузчик одного файла на сервер
     * @param filePath путь к файлу
     * @param loadingListener Callback для получения событий загрузки
     **/
    constructor(filePath: Uri, loadingListener: FilesLoadingListener? = null, viewModel: BaseViewModel<out BaseView>) {
        this.viewModel = viewModel
        uris = arrayListOf(filePath)
        this.loadingListener = loadingListener
    }

    /** Принимает список путей к файлам
     * @param files список путей к файлам для загрузки
     * @param loadingListener Callback для получения событий загрузки     */
    constructor(files: List<Uri>, loadingListener: FilesLoadingListener? = null, viewModel: BaseViewModel<out BaseView>) {
        this.viewModel = viewModel
        // Copied, so any List is accepted and later changes to the caller's list do not change
        // uris.size used for completion.
        uris = ArrayList(files)
        this.loadingListener = loadingListener
    }

    /**
     * UI оболочка загрузчика изображений
     * @param wrapper - UI оболочка загрузчика
     * */
    public fun setLoadingWrapper(wrapper: LoadingCallback?) {
        loadingWrapper = wrapper
        // The total given here is the same max later passed to onProgress, so the wrapper can show
        // e.g. 2 of 3.
        loadingWrapper?.onCreate(uris.size)
    }


    /**
     * Запускает загрузку файлов на сервер из списка uris
     * @param cloudUrl путь к облаку
     **/
    fun upload(cloudUrl: String?) {
        // A null cloud path returns without touching the wrapper or the listener.
        if (cloudUrl == null) return
        // With no Uris the wrapper is closed and a toast is shown, but onFilesLoaded is not
        // called.
        if (uris.isEmpty()) {
            if (loadingWrapper != null) loadingWrapper?.onDestroy()
            Garnetix.showToast(R.string.error_chat_attach_file)
            return
        }
        // Requests are started one after another without waiting, so responses may arrive in any
        // order; only the count decides completion.
        for (path in uris) {
            var filePath = cloudUrl
            // No separator is added, so any slash must already end cloudUrl.
            filePath += "upload"
            loadFile(filePath, createFileEntity(path))
        }
    }


    private fun loadFile(url: String, file: MultipartBody.Part) {
        viewModel.executeQuery(viewModel.repository.apiLoadFile(url, file),
                Consumer<FileResponse> {
                    // A response flagged as an error is counted as finished through onError before
                    // the view model reports it.
                    if (it.isError) {
                        onError()
                        viewModel.onError(it.error)
                    } else {
                        if (uploadedImages == null) uploadedImages = arrayListOf()
                        uploadedImages?.add(it.data)
                        loadedCount++
                        if (loadingWrapper != null) loadingWrapper?.onProgress(loadedCount, uris.size)
                        // With 3 Uris where one fails, loadedCount reaches 3 on the third
                        // response, and the listener gets the 2 images.
                        if (uris.size == loadedCount) {
                            if (loadingWrapper != null) loadingWrapper?.onDestroy()
                            loadingListener?.onFilesLoaded(uploadedImages ?: arrayListOf())
                        }
                    }
                }, {
            // A failed request from the Rx error callback is counted the same way as an error
            // response.
            onError()
            viewModel.onError(it)
        })
    }

    /**
     * Заполняет файл для загрузки
     * @param file Uri файла
     **/
    private fun createFileEntity(file: Uri): MultipartBody.Part {

        // The part's file name is the last segment of the path FileUtils resolves for the Uri,
        // while the content is read through the content resolver.
        val filename = File(FileUtils.getPath(Garnetix.appContext, file)).name
        val bytes = getBytes(Garnetix.appContext.contentResolver.openInputStream(file))

        // A one-part form body is built only to obtain a part with field name "file"; parts[0] is
        // that part.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, RequestBody.create("text/plain".toMediaTypeOrNull(), bytes))
                .build().parts

        return requestBody[0]
    }

    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream?): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(1024)
        var length = 0
        while (inputStream != null && inputStream.read(buf).also { length = it } != -1) {
            out.write(buf, 0, length)
        }
        return out.toByteArray()
    }

    /**
     * Marks one upload as finished without a result, and on the last one ends the batch exactly as
     * a final success does.
     */
    fun onError() {
        loadedCount++
        loadingWrapper?.onProgress(loadedCount, uris.size)
        if (uris.size == loadedCount) {
            if (loadingWrapper != null) loadingWrapper?.onDestroy()
            loadingListener?.onFilesLoaded(uploadedImages ?: arrayListOf())
        }
    }
}
