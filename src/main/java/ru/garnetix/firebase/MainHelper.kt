/*
 * Runs start-up checks for a GarnetixActivity: an update check against the server's version
 * history, a first-launch theme setup, and a chain of rating prompts. Persistent flags, counters
 * and dates live in the shared repository `instance`, plus one flag in PreferencesImpl. The
 * repository decides whether a dialog appears. Every dialog is shown through the activity's
 * supportFragmentManager, so these methods need a live activity. The update path checks
 * isDestroyed before showing anything, because its result arrives asynchronously.
 */
package ru.garnetix.firebase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix.Companion.getStr
import ru.garnetix.common.Garnetix.Companion.isBrand
import ru.garnetix.common.base.dialog.OneButtonDialog
import ru.garnetix.common.base.dialog.TwoButtonsDialog
import ru.garnetix.common.data.RepositoryImpl.Companion.instance
import ru.garnetix.common.data.preferences.PreferencesImpl
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.common.entity.retrofit.request.HistoryVersionsRequest
import ru.garnetix.common.utils.isDarkThemeOn
import ru.garnetix.migration.module.navigation.more.profile.versions.update.UpdateVersionDialog

class MainHelper(private val context: GarnetixActivity) {

    /**
     * Brand builds never check. While the stored isConfigurationChanged flag is true, no request
     * is sent. The flag is cleared at the end either way, so the next call does fetch.
     */
    fun checkVersion() {
        if (isBrand()) return
        if (!PreferencesImpl.instance.isConfigurationChanged) {
            // Asks for up to 20 history entries from offset 0, but only the first entry of the
            // answer is used below.
            val request = HistoryVersionsRequest(limit = 20, offset = 0, version = "160")
            // The activity may be destroyed by the time the call returns, so success is ignored
            // then. A null list counts as empty, which stores "no update needed". Errors show
            // nothing and leave the stored flag as it was.
            context.safeApiCall(
                call = { instance.getHistoryVersions(request) },
                onSuccess = {
                    if (context.isDestroyed) return@safeApiCall
                    instance.setNeedUpdateVersion(it.data.list?.isNotEmpty() ?: false)
                    if (it.data.list?.isNotEmpty() == true) {
                        detectNeedUpdateDialog(it.data.list?.get(0)!!)
                    }
                },
                onError = {
                })
        }
        // This runs after the request has only been started, not finished. The reset therefore
        // never waits on the network result.
        PreferencesImpl.instance.isConfigurationChanged = false
    }

    /**
     * Nothing is shown unless the entry hasInfo. A critical entry always shows the blocking
     * dialog. Otherwise the dialog is shown if no update dialog was ever shown, or if the closed
     * banner was for a different version. For example, a banner closed for version A means that
     * entry A stays silent and a newer entry B is shown.
     */
    private fun detectNeedUpdateDialog(historyVersion: HistoryVersion) {
        if (historyVersion.hasInfo) {
            // Showing a dialog fragment through a destroyed activity's fragment manager would
            // fail, so this returns first.
            if (context.isDestroyed) return
            when {
                historyVersion.critical -> showUpdateDialog(critical = true, historyVersion = historyVersion)
                !instance.isUpdateDialogShown || instance.getLastVersionOfClosedBanner() != historyVersion.version -> showUpdateDialog(
                    critical = false,
                    historyVersion = historyVersion
                )
            }
        }
    }

    private fun showUpdateDialog(critical: Boolean, historyVersion: HistoryVersion) {
        if (critical) {
            OneButtonDialog.Builder()
                .title(getStr(R.string.critical_update_available))
                .description(getStr(R.string.description_update_available))
                .btnText(getStr(R.string.update_now))
                .btnAction {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.garnetix.flamingo")))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                .isCanceledOnTouchOutside(false)
                .build()
                .show(context.supportFragmentManager, OneButtonDialog::class.java.simpleName)
        } else {
            UpdateVersionDialog.newInstance(historyVersion).show(context.supportFragmentManager)
        }
    }

    /**
     * Acts only while isFirstLunch is set. It copies the system's current dark or light mode into
     * the app's theme setting, then clears the flag. Later launches keep whatever theme is stored.
     */
    fun setupFirstLaunch() {
        if (instance.isFirstLunch) {
            if (context.isDarkThemeOn()) {
                instance.setDarkTheme()
            } else {
                instance.setLightTheme()
            }
            instance.setNotFirstLaunch()
        }
    }

    /**
     * Two separate checks. The first fires once: not yet shown, at least 3 days since the last
     * show and at least 10 launches. For example, 5 days and 12 launches shows the prompt and sets
     * the flag. The second repeats after 62 days for a user who answered no.
     */
    fun detectNeedShowRateDialog() {
        val lastShowRate = instance.getDaysFromLastShow()
        if (!instance.isShowRatingDialog && lastShowRate >= 3 && instance.getLaunchTimes() >= 10) {
            instance.setRatingDialogWasShown(true)
            showAppRateDialog()
        }
        if (lastShowRate >= 62 && instance.isUserNoReview) {
            showAppRateDialog()
        }
    }

    /**
     * "No" records the refusal, which makes the 62-day repeat eligible, and then offers a feedback
     * letter. "Yes" leads on to the store-review question.
     */
    private fun showAppRateDialog() {
        TwoButtonsDialog.Builder()
            .title(getStr(R.string.ask_head))
            .negativeText(getStr(R.string.no))
            .negativeAction {
                instance.setUserChooseNoReview(true)
                showLetterDialog()
            }
            .positiveText(getStr(R.string.yes))
            .positiveAction {
                showLikeDialog()
            }.build().show(context.supportFragmentManager, TwoButtonsDialog::class.java.simpleName)
    }

    /**
     * Only "yes" has an action. It builds a plain-text send intent addressed to the recipient
     * string resource, with a fixed subject, and opens it through a chooser with no title.
     */
    private fun showLetterDialog() {
        TwoButtonsDialog.Builder()
            .title(getStr(R.string.head_send_letter))
            .negativeText(getStr(R.string.no))
            .positiveText(getStr(R.string.yes))
            .positiveAction {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getStr(R.string.sendTo)))
                intent.putExtra(Intent.EXTRA_SUBJECT, getStr(R.string.subject))
                ContextCompat.startActivity(context, Intent.createChooser(intent, null), null)
            }.build().show(context.supportFragmentManager, TwoButtonsDialog::class.java.simpleName)

    }

    /**
     * Cancel marks the user as a non-reviewer, so the 62-day repeat still applies. OK clears that
     * mark and opens this app's own store page, ignoring a missing store app.
     */
    private fun showLikeDialog() {
        TwoButtonsDialog.Builder()
            .title(getStr(R.string.like_head))
            .negativeText(getStr(R.string.text_cancel_like))
            .negativeAction {
                instance.setUserChooseNoReview(true)
            }
            .positiveText(getStr(R.string.ok))
            .positiveAction {
                instance.setUserChooseNoReview(false)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=${context.packageName}")
                try {
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                }
            }.build().show(context.supportFragmentManager, TwoButtonsDialog::class.java.simpleName)
    }
}
