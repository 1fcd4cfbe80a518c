/*
 * Converts strings to and from gzip byte arrays, entirely in memory. compress encodes the string
 * as UTF-8, because that is Kotlin's default for toByteArray, and decompress decodes as UTF-8, so
 * any string survives a round trip.
 */
package ru.garnetix.common.utils

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object CompressUtil {

    /**
     * Compresses given string
     *
     * @param data string to compress
     * @return compressed string data
     */
    @Throws(IOException::class)
    fun compress(data: String): ByteArray {
        // The string length is only the initial buffer size; the buffer grows as needed.
        val byteArrayOutputStream = ByteArrayOutputStream(data.length)

        val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
        gzipOutputStream.write(data.toByteArray())
        // Closing the gzip stream writes the trailer, so reading the buffer before this line would
        // give an incomplete archive.
        gzipOutputStream.close()

        val compressed = byteArrayOutputStream.toByteArray()

        byteArrayOutputStream.close()

        return compressed
    }

    @Throws(IOException::class)
    fun decompress(compressed: ByteArray): String {
        val byteArrayInputStream = ByteArrayInputStream(compressed)
        // Throws IOException if the bytes are not a gzip stream, for example when the array is
        // empty.
        val gZIPInputStream = GZIPInputStream(byteArrayInputStream)
        val bufferedReader = BufferedReader(InputStreamReader(gZIPInputStream, "UTF-8"))

        // readText keeps the line breaks, so text with newlines comes back unchanged.
        val text = bufferedReader.readText()
        bufferedReader.close()
        gZIPInputStream.close()
        byteArrayInputStream.close()

        return text
    }
}
