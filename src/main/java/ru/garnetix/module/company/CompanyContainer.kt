/*
 * Hosts a company screen as a child fragment. On first creation it places CompanyFragmentV2, built
 * from the argument company id and title or, without arguments, from the activity's brand company.
 * An activity result with request code CLEAR sets a flag. The next onResume then passes the first
 * child back stack entry's name to popBackStackInclusive.
 */
package ru.garnetix.module.company

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class CompanyContainer : BaseAppFragment() {


    companion object {

        /**
         * Request code matched in onActivityResult; results with any other code are ignored.
         */
        const val CLEAR = 232

        @JvmStatic
        fun newInstance(
            companyID: Int,
            companyName: String? = null,
        ): CompanyContainer {
            val args = Bundle().apply {
                putInt("bsID", companyID)
                putString("title", companyName)
            }

            val fragment = CompanyContainer()
            fragment.arguments = args
            return fragment
        }
    }

    private var clear = false

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before popping, so one result triggers one clear; an empty child back
        // stack pops nothing.
        if (clear) {
            clear = false
            if (childFragmentManager.backStackEntryCount == 0) return
            val fragmentManager = childFragmentManager
            // The !! throws if the first entry was added without a name.
            val name = fragmentManager.getBackStackEntryAt(0).name
            popBackStackInclusive(name!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present, getInt gives 0 for a missing key, so the activity fallback
        // applies only when arguments is null; the cast throws if the context is not a
        // GarnetixActivity.
        val idCompany: Int =
            arguments?.getInt("bsID") ?: (context as GarnetixActivity).brandCompany?.id ?: 0
        val name: String? = arguments?.getString("title") ?: (context as GarnetixActivity).brandCompany?.companyName


        // Only on first creation; after recreation the child fragment manager restores its own
        // fragments.
        if (savedInstanceState == null) replaceFragmentWithoutStack(CompanyFragmentV2.newInstance(idCompany, name))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CLEAR) {
            clear = true
        }
    }

}
