package ru.garnetix.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The examples list travels between screens as compressed JSON (O1). */
class CompressUtilTest {

    @Test
    fun textWithLineBreaksComesBackUnchanged() {
        val text = "[{\"description\":\"Стрижка\"}]\nвторая строка\r\n"
        assertEquals(text, CompressUtil.decompress(CompressUtil.compress(text)))
    }
}
