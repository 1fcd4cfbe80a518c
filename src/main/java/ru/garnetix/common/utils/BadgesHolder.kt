/*
 * Keeps one shared Badges record of counters and pushes each change to two listener lists. Every
 * setter and reset changes the record and then calls setBadges. setBadges launches a coroutine
 * that switches to the main thread and first calls every AllBadgesCallback, then every
 * BadgesCallback, passing each one the same live object. The getters read the record directly and
 * do not wait for that delivery.
 */
package ru.garnetix.common.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.garnetix.common.entity.Badges

object BadgesHolder {

    /**
     * These are plain ArrayLists, so subscribing twice adds the listener twice, and remove drops
     * only one occurrence.
     */
    internal val callbacks: ArrayList<BadgesCallback> = ArrayList()
    internal val allCallbacks: ArrayList<AllBadgesCallback> = ArrayList()
    private var badgesData: Badges = Badges()

    @Volatile
    private var instance: BadgesHolder? = null

    fun getInstance(): BadgesHolder {
        return instance ?: this
    }

    fun setBadgesData(value: Badges) {
        this.badgesData = value
        setBadges()
    }

    private fun setBadges() {
        // Delivery runs later on the main dispatcher, so listeners are called after the setter
        // returns, not inside it.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                for (allCallback in allCallbacks) {
                    allCallback.onBadgesUpdated(getBadgesData())
                }
                for (callback in callbacks) {
                    callback.onCountChanged(getBadgesData())
                }
            }
        }
    }

    fun getAll(): String {
        val all = badgesData.all
        // Counts above 100 are shown as "99". For example, 150 gives "99" and 42 gives "42".
        return if (all > 100) {
            "99"
        } else {
            all.toString()
        }
    }

    fun getJournal(): Int {
        return badgesData.entries
    }

    fun getChat(): Int {
        return badgesData.chat
    }

    fun subscribeToAll(callback: AllBadgesCallback) {
        allCallbacks.add(callback)
    }

    fun unsubscribeOutAll(callback: AllBadgesCallback) {
        allCallbacks.remove(callback)
    }

    fun subscribeProject(callback: BadgesCallback) {
        callbacks.add(callback)
    }

    fun unsubscribeProject(callback: BadgesCallback) {
        callbacks.remove(callback)
    }

    fun updateBadgesJournal(journal: Int) {
        // Changes the record in place, so any Badges reference that listeners already hold sees
        // the new count too.
        badgesData.entries = journal
        setBadges()
    }

    fun updateBadgesChat(chat: Int) {
        badgesData.chat = chat
        setBadges()
    }

    fun reset(controller: String) {
        val badges = badgesData
        // Only "journal" or "chat" sets a counter to zero. Any other string changes nothing but
        // still notifies the listeners.
        when (controller) {
            "journal" -> {
                badges.entries = 0
            }
            "chat" -> {
                badges.chat = 0
            }
        }
        setBadges()
    }

    fun getBadgesData(): Badges {
        return badgesData
    }


    interface BadgesCallback {
        fun onCountChanged(badges: Badges)
    }

    interface AllBadgesCallback {
        fun onBadgesUpdated(badgesData: Badges)
    }
}
