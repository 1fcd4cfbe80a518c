package ru.garnetix.firebase

import android.content.Intent

import ru.garnetix.common.utils.AppConstants
import ru.garnetix.common.utils.Constants.PUSH
import ru.garnetix.firebase.json.JSON
import ru.garnetix.firebase.message.BonusPush
import ru.garnetix.firebase.message.DealPush
import ru.garnetix.firebase.message.DialogPush
import ru.garnetix.firebase.message.EntryPush
import ru.garnetix.firebase.message.MessagePush
import ru.garnetix.firebase.message.ReadMessagePush
import ru.garnetix.firebase.message.RemoveMessagePush
import ru.garnetix.firebase.message.WritingPush

/**
 * Builds the push for params["t"]; the request code is the one its receivers handle in
 * onActivityResult. Types nothing receives in-app get AppConstants.NOTIFICATION; types with no
 * message class ("n", "rvn", ...) carry only their type.
 */
class PushFactory {

    /**
     * Any type not matched below, including one that is missing, falls to the else branch.
     */
    fun createPush(params: JSON): Push = when (params.getString("t")) {
        PUSH.MESSAGE -> MessagePush(params, AppConstants.MESSAGE_PUSH_CODE)
        READ_MESSAGE -> ReadMessagePush(params, AppConstants.READ_MESSAGE_CODE)
        REMOVE_MESSAGE -> RemoveMessagePush(params, AppConstants.MESSAGE_REMOVE_CODE)
        WRITING -> WritingPush(params, AppConstants.WRITING)
        // The three dialog events share one push class and one request code.
        PUSH.DIALOG_CREATE, PUSH.DIALOG_EXIT, PUSH.DIALOG_CHANGE -> DialogPush(params, AppConstants.DIALOG_PUSH_CODE)
        // The three entry types share EntryPush; only the request code tells them apart.
        ENTRY_INSERT -> EntryPush(params, AppConstants.INSERT)
        ENTRY_UPDATE -> EntryPush(params, AppConstants.UPDATE)
        ENTRY_DELETE -> EntryPush(params, AppConstants.DELETE)
        PUSH.BONUSES -> BonusPush(params, AppConstants.NOTIFICATION)
        PUSH.DISCOUNT -> DealPush(params, AppConstants.NOTIFICATION)
        else -> object : Push(params, AppConstants.NOTIFICATION) {
            // This push carries nothing but its type under the "type" extra.
            override fun createParams(json: JSON) = Intent().putExtra("type", json.getString("t"))
        }
    }

    companion object {
        // The sender's names for these three chat events are not in the code; these are assumed.
        private const val READ_MESSAGE = "msg_read"
        private const val REMOVE_MESSAGE = "msg_remove"
        private const val WRITING = "msg_writing"
        /**
         * These values must match what the sender puts in "t". Each is also checked in isEntry, so
         * both places change together.
         */
        private const val ENTRY_INSERT = "ir"
        private const val ENTRY_UPDATE = "ur"
        private const val ENTRY_DELETE = "dr"

        /**
         * The is* checks must stay in step with the branches of createPush when a type is added.
         */
        fun isMessage(type: String?) = type == PUSH.MESSAGE

        /**
         * The check lists the same three dialog types that createPush sends to DialogPush.
         */
        fun isDialog(type: String?) =
            type == PUSH.DIALOG_CREATE || type == PUSH.DIALOG_EXIT || type == PUSH.DIALOG_CHANGE

        fun isChat(type: String?) = isMessage(type) || isDialog(type)

        fun isEntry(type: String?) = type == ENTRY_INSERT || type == ENTRY_UPDATE || type == ENTRY_DELETE

        fun isBonus(type: String?) = type == PUSH.BONUSES

        fun isDeal(type: String?) = type == PUSH.DISCOUNT

        /**
         * In-app counterpart of the notification FCMService shows in the background, for the
         * types that snackAction can open.
         */
        fun isNeedSnack(type: String?) =
            isEntry(type) || isMessage(type) || type == PUSH.DIALOG_CREATE || isBonus(type) || isDeal(type)
    }
}
