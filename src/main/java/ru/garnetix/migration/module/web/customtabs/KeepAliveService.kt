package ru.garnetix.migration.module.web.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * A Service that does nothing besides returning a shared binder when bound.
 */
class KeepAliveService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return sBinder
    }

    companion object {
        /**
         * One Binder shared by every bind, so all clients get the same token and the service does
         * no work.
         */
        private val sBinder = Binder()
    }

}
