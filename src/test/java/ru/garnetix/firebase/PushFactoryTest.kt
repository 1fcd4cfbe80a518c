/*
 * Builds pushes from JSON through PushFactory and checks their request codes, extras and
 * arguments, plus the static type checks. The "t" field picks the push type, and "d" or "r"
 * carries its ids. send is given a bare Fragment that records what its onActivityResult receives,
 * so no activity is started.
 */
package ru.garnetix.firebase

import android.content.Intent
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.firebase.json.JSON

/** Which push each payload type becomes, the request code its receivers get, and what it opens. */
class PushFactoryTest {

    private fun push(json: String) = PushFactory().createPush(JSON(json))

    /** The request code a receiving screen gets for [json], with the extras it reads. */
    private fun delivered(json: String): Pair<Int, Intent?> {
        // send has to call onActivityResult before it returns, otherwise got stays null and the !!
        // below throws.
        var got: Pair<Int, Intent?>? = null
        push(json).send(object : Fragment() {
            @Deprecated("test receiver")
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { got = requestCode to data }
        })
        return got!!
    }

    @Test
    fun chatPushesCarryTheDialogToTheChatScreens() {
        val (code, data) = delivered("""{"t":"msg","d":{"dialog":801,"id":8002}}""")
        // Messages and dialog creation use different codes, 888 and 999. dialog_create and
        // dialog_exit are told apart by the mode extra, 45 and 56.
        assertEquals(888, code)
        assertEquals(801, data!!.getIntExtra("dialog_id", 0))
        assertEquals(8002, data.getIntExtra("message", 0))
        val (created, dialog) = delivered("""{"t":"dialog_create","d":{"dialog":802,"id":1}}""")
        assertEquals(999 to 45, created to dialog!!.getIntExtra("mode", 0))
        assertEquals(56, delivered("""{"t":"dialog_exit","d":{"dialog":802}}""").second!!.getIntExtra("mode", 0))
    }

    @Test
    fun entryPushesTellTheEntriesWhichBookingAndWhatHappened() {
        // Entry pushes take the booking id from "r", and each type has its own code: ir 113, ur
        // 112 and dr 114. dr also passes the id as a long and its own type string.
        assertEquals(113, delivered("""{"t":"ir","r":9001}""").first)
        assertEquals(112, delivered("""{"t":"ur","r":9001}""").first)
        val (code, data) = delivered("""{"t":"dr","r":9001}""")
        assertEquals(114, code)
        assertEquals(9001L, data!!.getLongExtra("entry_id", 0))
        assertEquals("dr", data.getStringExtra("type"))
    }

    @Test
    fun eachPushOpensItsSection() {
        assertTrue(PushFactory.isChat("msg") && PushFactory.isChat("dialog_create") && PushFactory.isChat("dialog_change"))
        assertTrue(PushFactory.isEntry("ir") && PushFactory.isEntry("ur") && PushFactory.isEntry("dr"))
        assertTrue(PushFactory.isBonus("bn") && PushFactory.isDeal("shares"))
        // Types outside these sets, and null, match none of the four checks.
        for (other in listOf("n", "rvn", null)) assertFalse(PushFactory.isChat(other) || PushFactory.isEntry(other) || PushFactory.isBonus(other) || PushFactory.isDeal(other))
        // A deal push carries its type in the fragment's arguments rather than in a result intent.
        assertEquals("shares", push("""{"t":"shares","r":301}""").arguments!!.getString("type"))
    }

    @Test
    fun onlyPushesThatOpenSomethingOfferTheSnackbar() {
        for (t in listOf("ir", "ur", "dr", "msg", "dialog_create", "bn", "shares")) assertTrue(t, PushFactory.isNeedSnack(t))
        // dialog_change counts as a chat push yet offers no snackbar, and neither does
        // dialog_exit. n and rvn belong to no section.
        for (t in listOf("n", "rvn", "dialog_exit", "dialog_change")) assertFalse(t, PushFactory.isNeedSnack(t))
    }
}
