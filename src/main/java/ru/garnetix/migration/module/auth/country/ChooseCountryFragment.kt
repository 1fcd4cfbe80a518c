/*
 * Shows a searchable country list and stores the tapped country as the checked one. The view model
 * supplies filtered lists through LiveData, the search field pushes each edit back into it, and
 * the adapter's click callback writes the choice to the repository singleton and then pops the
 * back stack. The view binding exists only between onCreateView and onDestroyView, so every use
 * goes through a null-safe call.
 */
package ru.garnetix.migration.module.auth.country

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import ru.garnetix.R
import ru.garnetix.activity.LoginActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentChooseCountryBinding
import ru.garnetix.module.auth.country.ChooseCountryViewModel
import ru.garnetix.module.auth.country.CountryAdapter

class ChooseCountryFragment : BaseAppFragment() {

    override val viewModel: ChooseCountryViewModel by lazy {
        ViewModelProvider(this)[ChooseCountryViewModel::class.java]
    }

    private var binding: FragmentChooseCountryBinding? = null

    /**
     * Click callback receiving the tapped country. A null tag is stored as "RU". The callback then
     * closes this screen.
     */
    private val countryAdapter = CountryAdapter {
        Intent().apply {
            putExtra("country", it)
        }
        RepositoryImpl.getInstance().setCheckedCountry(it.tag ?: "RU")
        // Under LoginActivity the pop goes through the activity's supportFragmentManager. Any
        // other host pops through `parent`.
        if(activity is LoginActivity) {
            context.supportFragmentManager.popBackStack()
        } else {
            parent?.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Выбор города", this)
        binding = FragmentChooseCountryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.countryList?.adapter = countryAdapter
        binding?.countryList?.let {
            it.addItemDecoration(DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL))
        }

        // Observing with viewLifecycleOwner stops list updates once the view is destroyed. This
        // matches the binding being cleared in onDestroyView.
        viewModel.filteredCountries.observe(viewLifecycleOwner) {
            countryAdapter.submitList(it)
        }

        binding?.countrySearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) = Unit
            // The whole current text is sent on every edit, so the filter always works from the
            // full query rather than from a single change.
            override fun afterTextChanged(cs: Editable) {
                viewModel.filterCountries(cs.toString())
            }
            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself stays on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.choose_country))
    }
}
