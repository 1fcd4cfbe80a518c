/*
 * Turns push payloads into actions in the host activity. performOpenAction opens a section for an
 * opened notification. postPush handles a push that arrives while the activity runs: it refreshes
 * badges, may offer a snackbar shortcut, then delivers the Push object to the activity.
 * PushFactory builds the Push from the payload and classifies types by the "t" key.
 */
package ru.garnetix.firebase

import android.content.Intent
import android.view.View

import com.google.android.material.snackbar.Snackbar

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.base.BadgesService
import ru.garnetix.firebase.json.JSON

class PushManager(private val context: GarnetixActivity) {

    private val factory: PushFactory = PushFactory()

    /**
     * Stops on a null payload, a missing "t", or a type the factory cannot build. Message, dialog
     * and bonus types open TO_MORE, entries open TO_ENTRIES, and deals open TO_DEALS. Any other
     * type does nothing.
     */
    fun performOpenAction(params: JSON?) {
        if (params == null) return
        val type = params.getString("t") ?: return

        val msg = factory.createPush(params) ?: return

        if (PushFactory.isMessage(type) || PushFactory.isDialog(type)) {
            context.fromPush(TO_MORE, msg.arguments)
        } else if (PushFactory.isEntry(type)) {
            context.fromPush(TO_ENTRIES, msg.arguments)
        } else if (PushFactory.isBonus(type)) {
            context.fromPush(TO_MORE, msg.arguments)
        } else if (PushFactory.isDeal(type)) {
            context.fromPush(TO_DEALS, msg.arguments)
        }
    }

    fun postPush(params: JSON, message: String?) {
        val type = params.getString("t")

        if (type != null) {
            // Only these three types trigger a badge refresh through BadgesService.
            when (type) {
                "ir", "msg", "rvn" -> BadgesService.enqueueWork(context, Intent(context, BadgesService::class.java))
            }
        }

        // A snackbar needs both text and a type that PushFactory marks as needing one. The push is
        // still delivered afterwards.
        if (message != null && type != null && PushFactory.isNeedSnack(type)) {
            showSnackBar(params, message)
        }

        // Without a type there is nothing for the factory to build.
        if (type == null) return

        val push = factory.createPush(params)

        push?.send(context)
    }

    private fun showSnackBar(params: JSON, message: String?) {
        if (message == null) return
        val snack = Snackbar.make(context.findViewById<View>(R.id.root_view), message, Snackbar.LENGTH_LONG)
        snack.setAction(R.string.go_to_entry) { snackAction(params) }
        snack.show()
    }

    /**
     * Runs when the snackbar action is tapped. It clears the back stack first, so the target
     * screen opens on an empty stack. It then picks a numeric code by the same type groups that
     * performOpenAction uses.
     */
    private fun snackAction(params: JSON) {
        val type = params.getString("t")
                ?: return

        val msg = factory.createPush(params)
        context.clearBackStack()

        if (PushFactory.isMessage(type) || PushFactory.isDialog(type)) {
            context.fromPush(8739, msg.arguments)
        } else if (PushFactory.isEntry(type)) {
            context.fromPush(8989, msg.arguments)
        } else if (PushFactory.isBonus(type)) {
            context.fromPush(8739, msg.arguments)
        } else if (PushFactory.isDeal(type)) {
            context.fromPush(8738, msg.arguments)
        }
    }


    /**
     * Section codes handed to context.fromPush.
     */
    companion object {
        const val TO_MORE = 2312
        const val TO_DEALS = 8402
        const val TO_ENTRIES = 8481
        const val TO_CATALOG = 9005
    }
}
