/*
 * Receives Firebase Cloud Messaging traffic: refreshed tokens are stored and, for signed-in users,
 * sent on, while each incoming data message is checked in turn for a DNS or config update, for a
 * visible push notification, and is then rebroadcast to the app. The "t" field of the JSON in the
 * "params" entry decides both the config action and which notification id a push gets. The channel
 * is rebuilt at the start of every message, and the notification builders dereference it, so they
 * may only run after onMessageReceived has set it.
 */
package ru.garnetix.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.data.network.appservices.SendDeviceTokenService
import ru.garnetix.common.data.remote.entity.GlobalConfig
import ru.garnetix.firebase.json.JSON

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FCMService : FirebaseMessagingService() {

    /**
     * Set anew on each received message and used by sendNotification and createNotification
     * through a non-null assertion.
     */
    private var channel: NotificationChannel? = null

    /**
     * Stores the token and bumps the refresh counter before the send, so the service started for
     * authenticated users runs after the repository already holds the new token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        RepositoryImpl.instance.deviceToken = token
        RepositoryImpl.instance.incrementTokenUpdateCount()
        if (RepositoryImpl.instance.isUserAuthenticated) {
            SendDeviceTokenService.start()
        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        channel = NotificationChannel("garnetix_online_01", "garnetix_online_channel", NotificationManager.IMPORTANCE_HIGH)
        val extras = remoteMessage.data

        // The config step runs before the push step, so a message with a "dns" or "dnsf" type and
        // a "message" text still updates the config, but pushNotification finds no matching branch
        // for it and shows nothing.
        if (isDns(extras)) {
            updateConfig(extras)
        }

        if (checkPush(extras)) {
            pushNotification(extras)
        }

        // Runs for every message, push or not; setPackage limits delivery of the broadcast to this
        // app's own package.
        val intent = Intent("ru.garnetix.FIREBASE_MESSAGE")
        intent.setPackage(packageName)
        val _bundle = Bundle()
        // Copies each data pair as a string into a bundle, which is attached under "extra".
        for (key in extras.keys) _bundle.putString(key, extras[key])
        intent.putExtra("extra", _bundle)
        sendBroadcast(intent)
    }

    private fun pushNotification(extras: Map<String, String>) {
        val params: String? = extras["params"]
        // With no "params" entry, the notification is shown at once with id DEFAULT, even when the
        // app is in the foreground.
        if (params == null) {
            sendNotification(extras, DEFAULT)
            return
        }

        val json = JSON(params)
        val type = json.getString("t")
        // Branch order matters: "n" is shown at once, and the others go through the background
        // check. For example, {"t":"ir"} is caught by isEntry and shown with id RECORD only if the
        // app came from the background; an unlisted type shows nothing.
        if (type == null) {
            sendNotificationBackground(extras, DEFAULT)
        } else if (type == "n") {
            sendNotification(extras, NOTIFICATION)
        } else if (isEntry(json)) {
            sendNotificationBackground(extras, RECORD)
        } else if (type == "msg") {
            sendNotificationBackground(extras, CHAT)
        } else if (type == "dialog_create") {
            sendNotificationBackground(extras, CREATE_DIALOG)
        } else if (type == "rvn") {
            sendNotificationBackground(extras, REVIEW)
        } else if (type == "shares") {
            sendNotificationBackground(extras, DISCOUNT)
        } else if (type == "bn") {
            sendNotificationBackground(extras, BONUSES)
        }
    }

    /**
     * True only for a non-empty map whose "params" JSON has "t" equal to "dns" or "dnsf".
     */
    private fun isDns(extras: Map<String, String>): Boolean {
        if (extras.isEmpty()) return false

        if (!extras.containsKey("params")) return false

        val json = JSON(extras["params"])
        if (!json.contains("t")) return false

        val type = json.getString("t")
        return type == "dns" || type == "dnsf"
    }

    private fun updateConfig(extras: Map<String, String>) {
        val params: String? = extras["params"]
        val json = JSON(params)
        val type = json.getString("t")
        if (type == "dns") {
            // Falls back to Api.default when "dns" is absent, then stores the value, updates Api's
            // default and re-initialises the Retrofit clients, in that order.
            val dns = json.getString("dns") ?: Api.default
            RepositoryImpl.instance.setDns(dns)
            Api.updateDefault(dns)
            RetrofitManager.initClients()

        } else if (type == "dnsf") {
            // The "dnsf" array replaces the whole globalConfigs list of the stored file config,
            // which is then saved back as JSON.
            val dnsf = json.getArray("dnsf").toString()
            val globs = GsonBuilder().create()
                .fromJson(dnsf, Array<GlobalConfig>::class.java)
                .toList()

            val config = RepositoryImpl.instance.file
            config.globalConfigs = globs
            RepositoryImpl.instance.setFile(Gson().toJson(config))
        }
    }


    /**
     * Covers the three entry types "ir", "dr" and "ur", all routed to RECORD.
     */
    fun isEntry(params: JSON): Boolean {
        return (params.getString("t") == "ir"
                || params.getString("t") == "dr"
                || params.getString("t") == "ur")
    }

    /**
     * @param extras Мапа с данными для push-уведомления.
     * @return <CODE>true</CODE>, если в данных есть текст сообщения
     */
    private fun checkPush(extras: Map<String, String>): Boolean {
        return !extras.isEmpty() && extras["message"] != null
    }

    /**
     * Запуск уведомления если приложение в фоне
     */
    private fun sendNotificationBackground(extras: Map<String, String>, notificationID: Int) {
        // Shows the notification only when the Garnetix application reports fromBackground();
        // otherwise the message is dropped.
        if (((application as Garnetix).fromBackground())) {
            sendNotification(extras, notificationID)
        }
    }

    /**
     * Создание Push-уведомления
     */
    private fun sendNotification(extras: Map<String, String>, notificationID: Int) {
        val message = extras["message"]
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Relies on channel having been set by onMessageReceived.
        notificationManager.createNotificationChannel(channel!!)

        val intent = Intent(Garnetix.appContext, GarnetixActivity::class.java)
        // A unique, time-based action keeps the intents from comparing equal, so the shared
        // request code 0 still yields a separate PendingIntent for each notification.
        intent.action = System.currentTimeMillis().toString()
        intent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES)
        // The activity receives the raw "params" string and a push marker of 1.
        intent.putExtra("extra", extras["params"])
        intent.putExtra("push", 1)
        val badges = extras["badges"]
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

        val pIntent: PendingIntent
        // On Android 12 and later a mutability flag is required, so FLAG_IMMUTABLE is added only
        // there.
        pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                Garnetix.appContext,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                Garnetix.appContext,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // The id is the category constant, so a new notification of the same category replaces the
        // one already shown.
        notificationManager.notify(
            notificationID,
            createNotification(badges, pIntent, message, notificationID)
        )
    }

    /**
     * Создание уведомления
     *
     * @return notification
     */
    private fun createNotification(
        badges: String?,
        intent: PendingIntent,
        message: String?,
        notificationID: Int
    ): Notification {
        var mNotificationBuilder: NotificationCompat.Builder
        // Uses the id of the channel created for this message.
        mNotificationBuilder = NotificationCompat.Builder(this, channel!!.id)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setLargeIcon(
                BitmapFactory
                    .decodeResource(resources, R.mipmap.ic_launcher)
            )
            .setContentIntent(intent)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE
                    or NotificationCompat.DEFAULT_LIGHTS)
            .setWhen(System.currentTimeMillis())



        setupContent(
            mNotificationBuilder,
            badges,
            message,
            notificationID
        )

        return mNotificationBuilder.build()
    }

    /**
     * Настройка текста для Push-уведомления
     */
    private fun setupContent(
        builder: NotificationCompat.Builder,
        badges: String?,
        message: String?,
        notificationID: Int
    ) {
        // The expanded view shows the full message under the app name, and the collapsed view
        // shows the same text and title.
        val bigText = NotificationCompat.BigTextStyle()
        bigText
            .bigText(message)
            .setBigContentTitle(Garnetix.getStr(R.string.app_name))
        builder.setContentText(message)
        builder.setContentTitle(Garnetix.getStr(R.string.app_name))
        // Only RECORD notifications use badges, which must be a decimal integer string; "3" sets
        // the count to 3, while "1" or "0" adds no count.
        if (badges != null && badges.isNotEmpty() && notificationID == RECORD) {
            val count = badges.toInt()
            if (count > 1) {
                builder.setNumber(count)
                bigText.setSummaryText("")
            }
        }
        builder.setStyle(bigText)
    }

    /**
     * The values serve as notification ids, one slot per category.
     */
    companion object {
        private const val DEFAULT = 0
        private const val RECORD = 1
        private const val NOTIFICATION = 2
        private const val CHAT = 3
        private const val CREATE_DIALOG = 4
        private const val REVIEW = 4
        private const val DISCOUNT = 5
        private const val BONUSES = 6
    }
}
