/*
 * Lets the user pick the app language and region and applies the choice. LangAdapter starts from
 * the stored appLang and region and tracks the tapped row. The toolbar's menu item reads that
 * selection, saves it to the repository, and sets it as the default Locale and on the app
 * resources' configuration. It then restarts the hosting activity, so the screens are built again
 * under the new locale.
 */
package ru.garnetix.migration.module.auth.lang

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.FragmentChangeLangBinding
import java.util.Locale

/**
 * Выбор языка приложения
 */
class ChangeLangFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener {

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    private var binding: FragmentChangeLangBinding? = null
    /**
     * Lazy creation reads the repository once, on first use in onViewCreated. The adapter is a
     * fragment field, so it keeps the tapped selection when the view is recreated.
     */
    private val langAdapter: LangAdapter by lazy {
        LangAdapter(
            RepositoryImpl.getInstance().appLang,
            RepositoryImpl.getInstance().region
        )
    }

    override fun onResume() {
        super.onResume()
        context.showToolbar()
        context.setCurrentTitle(getString(R.string.app_lang_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The menu goes into the activity's toolbar rather than into the passed menu. This fragment is
     * set as the toolbar's click listener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        context.getToolbar()?.inflateMenu(R.menu.change_lang_menu)
        context.getToolbar()?.setOnMenuItemClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChangeLangBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvLangs?.adapter = langAdapter
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_change_lang -> {
                // The selection is read from the adapter, whose row clicks update currentLang and
                // currentRegion.
                changeAppLang(langAdapter.currentLang, langAdapter.currentRegion)
                DateUtil.updateResources()
                // The intent is taken before finish(), so the same activity can be started again
                // and rebuilt under the new locale.
                val intent = context.intent
                context.finish()
                startActivity(intent)
            }
        }
        // Returning true reports every toolbar item as handled, including ids other than
        // menu_change_lang.
        return true
    }

    private fun changeAppLang(lang: String, region: String) {
        RepositoryImpl.getInstance().setAppLang(lang)
        RepositoryImpl.getInstance().setRegion(region)
        // For example, lang "en" with region "US" gives the locale en_US.
        val local = Locale(lang, region)
        Locale.setDefault(local)
        Garnetix.getAppResources().apply {
            // The current configuration is copied, given the new locale, and then written back to
            // the resources with their display metrics.
            Configuration(configuration).apply {
                setLocale(local)
            }.also {
                updateConfiguration(it, this.displayMetrics)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(): Fragment {
            return ChangeLangFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
