/*
 * Holds the conditions shown by the dialog. readArgs takes a passed condition and the entry id,
 * and init asks the repository for rules only when no condition is held yet and the id is
 * non-zero. Of the returned conditions only the first is posted. Error responses and failed
 * requests leave the LiveData unchanged.
 */
package ru.garnetix.module.navigation.entry.conditions

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Consumer

import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.response.ReservationResponse

class ConditionsBottomViewModel : BaseViewModel<ConditionsBottomView>(), ConditionsBottomVMInterface {

    /** [LiveData] услования */
    val providerConditions = MutableLiveData<ReservationResponse.Condition?>()
    /** идентификатор записи */
    var entryId: Long = 0L

    override fun init() {
        if(providerConditions.value == null && entryId != 0L) {
            executeQuery(
                single = RepositoryImpl.instance.apiGetRules(entryId),
                onSuccess = Consumer {
                    if(it.isError == true) {

                    } else {
                        // A null or empty conditions list posts nothing, so the dialog keeps
                        // whatever it showed before.
                        it.data.conditions?.takeIf { it.isNotEmpty() }?.let { _ ->
                            providerConditions.postValue(it.data.conditions?.get(0))
                        }
                    }
                },
                onError = Consumer {  }
            )
        }
    }

    /**
     * чтение аргументов
     * */
    override fun readArgs(args: Bundle) {
        args.getParcelableExtra("CONDITIONS", ReservationResponse.Condition::class.java)?.let { providerConditions.postValue(it) }
        // A missing "entry" key yields 0, which stops init from loading.
        entryId = args.getLong("entry")
    }

}
