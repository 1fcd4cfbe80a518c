/*
 * JobIntentService that reloads badges from the legacy repository, but only after Api.fetched is
 * true. The result is discarded, and an error disposes the subscription container.
 */
package ru.garnetix.common.base

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.LegacyService

class BadgesService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        if (!Api.fetched) return
        val disposableContainer = CompositeDisposable()
        val badges = (RepositoryImpl.getInstance() as LegacyService).apiGetBadges()
                .subscribeOn(Schedulers.io())
        disposableContainer.add(badges.subscribe({ }, {
            disposableContainer.dispose()
        }))
    }

    companion object {
        /**
         * All enqueueWork calls for this service must use the same job id.
         */
        private const val JOB_ID = 2

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, BadgesService::class.java, JOB_ID, intent)
        }
    }
}
