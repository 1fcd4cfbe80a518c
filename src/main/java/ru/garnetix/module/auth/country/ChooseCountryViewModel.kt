/*
 * Keeps the countries whose isUsed is 1, read once from the repository when the view model is
 * created, and publishes a name-filtered subset through filteredCountries.
 */
package ru.garnetix.module.auth.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Locale

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.MobileCode

class ChooseCountryViewModel : BaseViewModel<BaseView>() {

    private var countriesList: List<MobileCode> = RepositoryImpl.getInstance().mobileCodes.filter { it.isUsed == 1 }
    val filteredCountries: LiveData<List<MobileCode>> by lazy {
        MutableLiveData(countriesList)
    }

    override fun init() {}

    fun filterCountries(filter: String) {
        // Blank or whitespace-only input restores the full list; otherwise any case-insensitive
        // name substring matches, and a null name never matches.
        if (filter.isNotBlank()) {
            (filteredCountries as MutableLiveData).value =
                countriesList.filter { it.name?.lowercase(Locale.ROOT)?.contains(filter.lowercase(Locale.ROOT)) == true }
        } else {
            (filteredCountries as MutableLiveData).value = countriesList
        }
    }
}
