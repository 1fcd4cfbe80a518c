/*
 * Receives the successfully uploaded images once every file has finished.
 */
package ru.garnetix.common.data.network.files

import ru.garnetix.common.entity.ServerImage

interface FilesLoadingListener{
    fun onFilesLoaded(images: ArrayList<ServerImage>)
}
