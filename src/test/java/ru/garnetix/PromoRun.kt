package ru.garnetix

import android.app.Activity
import android.app.Notification
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Steps shared by the certificate, group, deal, example, push and badge job tests. */
abstract class PromoRun : AppRun() {

    /** The shown text view under [root] whose text contains [text], or null. */
    fun find(root: View, text: String): TextView? = when {
        // toString() so the match works on any CharSequence the view holds.
        !root.isShown -> null
        root is TextView && root.text.toString().contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Waits for [text] on [main]'s screen and taps it (its nearest ancestor with a click listener). */
    fun tap(main: Activity, text: String) {
        var view: View? = null
        // The catalog, only while shown. Each failed look scrolls it 400 px, so salons below the
        // first screen get bound and can be found.
        val list = main.findViewById<RecyclerView>(R.id.companies)?.takeIf { it.isShown }
        // The lambda records the view it found, so the climb below starts from it.
        waitOn(main, "\"$text\"") { view = find(main.window.decorView, text); if (view == null) list?.scrollBy(0, 400); view != null }
        // Climbs to the nearest ancestor with a click listener; row labels usually have none.
        while (!view!!.hasOnClickListeners()) view = view!!.parent as View
        view!!.performClick()
        waitFor("the tap on \"$text\"", 2) { true }
    }

    /** [waitFor] on [main]'s screen; a timeout reports what the screen shows. */
    fun waitOn(main: Activity, what: String, done: () -> Boolean) = runCatching { waitFor(what, 20, done) }
        .getOrElse { throw AssertionError("no $what on screen: " + texts(main.window.decorView), it) }

    /** The innermost resumed fragment, the screen the user sees. */
    fun screen(main: Activity): Fragment? {
        // At each level, takes the last fragment that is resumed and visible and descends into its
        // children; a fragment with no such child is itself the screen. Null when nothing
        // qualifies.
        fun top(fm: FragmentManager): Fragment? = fm.fragments.lastOrNull { it.isResumed && it.isVisible }?.let { top(it.childFragmentManager) ?: it }
        return top((main as FragmentActivity).supportFragmentManager)
    }

    /** Waits until [main] shows a fragment of class [cls]. */
    fun <T : Fragment> waitScreen(main: Activity, cls: Class<T>): T {
        waitOn(main, cls.simpleName) { cls.isInstance(screen(main)) }
        // screen() is read again after the wait; if the screen changed in between, cast throws
        // ClassCastException.
        return cls.cast(screen(main))
    }

    /** From the catalog of the main screen, opens the page of the salon named [name] (tap scrolls the catalog to it). */
    fun openCompany(main: Activity, name: String) = tap(main, name)

    /** M1's steps: the yoga studio's class → book → its 19:00 session → confirm; returns the "go to entries" dialog. */
    fun bookGroupClass(main: Activity): android.app.Dialog {
        openCompany(main, "Йога-студия «Прана»")
        tap(main, "Хатха-йога")
        waitScreen(main, ru.garnetix.legacy.fragment.groupService.groupServiceItem.GroupServiceFragment::class.java)
        tap(main, "Записаться")
        tap(main, "19:00-20:00")
        tap(main, "Продолжить")
        // Compared by simple name, so renaming that fragment class breaks this wait.
        waitFor("the confirmation") { screen(main)?.javaClass?.simpleName == "ConfirmGroupServiceEntryFragment" }
        tap(main, "Продолжить")
        waitFor("the go-to-entries dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** The user leaves the app: the system pauses and stops every screen it shows. */
    fun home() {
        // Reads AppRun's private field "controllers" by name; renaming that field breaks this at
        // run time.
        @Suppress("UNCHECKED_CAST")
        val shown = AppRun::class.java.getDeclaredField("controllers").apply { isAccessible = true }.get(this) as List<ActivityController<*>>
        // Each controller is paused and stopped on its own; a failure on one, for example one
        // already stopped, is ignored so the rest still stop.
        shown.forEach { runCatching { it.pause().stop() } }
    }

    /** The notification the app posted last. */
    fun notification(): Notification = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(android.app.NotificationManager::class.java)).allNotifications.last()

    /**
     * Plays the system's job scheduler: once the app has enqueued job [id], binds [service] and starts
     * the job with [work] as its one work item (the scheduler stand-in keeps the job, not its work).
     */
    fun runJob(id: Int, service: Class<out Service>, work: Intent) {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        // The job exists only after the app has enqueued it.
        waitFor("job $id") { scheduler.getPendingJob(id) != null }
        // Cancelled so the scheduler no longer holds it pending and a later runJob waits for a
        // fresh enqueue.
        scheduler.cancel(id)
        // The queue holds the one work item: dequeueWork hands it out once, then returns null,
        // which tells the service its work is done.
        val items = ArrayDeque(listOf(JobWorkItem(work)))
        val host = object : IJobCallback.Stub() {
            override fun dequeueWork(jobId: Int) = items.removeFirstOrNull()
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun jobFinished(jobId: Int, reschedule: Boolean) = Unit
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) = Unit
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) = Unit
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) = Unit
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) = Unit
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) = Unit
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) = Unit
            override fun setNotification(jobId: Int, notificationId: Int, notification: Notification?, policy: Int) = Unit
        }
        // The service is created and bound as the scheduler would bind it, with the work intent as
        // the bind intent.
        val binder = Robolectric.setupService(service).onBind(work)
        // JobParameters' constructor is hidden, and its arguments follow the SDK the tests build
        // against; host receives every callback of the job.
        IJobService.Stub.asInterface(binder).startJob(JobParameters(host, null, id, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null))
    }
}
