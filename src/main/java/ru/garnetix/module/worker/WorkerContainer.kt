/*
 * Hosts a worker screen inside a bare container layout. newInstance packs a company and a worker
 * id into the arguments. onCreate reads them back and installs a WorkerFragment built from the
 * same two values as the child, and onCreateView only supplies the empty container.
 */
package ru.garnetix.module.worker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company

class WorkerContainer : BaseAppFragment() {
    /**
     * Both fields are filled only in onCreate and are passed straight on to the child fragment.
     */
    private var company: Company? = null
    private var workerID: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(company: Company?, workerId: Int): WorkerContainer {
            val args = Bundle()
            // These keys must match the ones read in onCreate, and WorkerFragment reads the same
            // keys from its own arguments.
            args.putParcelable("beauty_shop", company)
            args.putInt("master_id", workerId)
            val fragment = WorkerContainer()
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            company = it.getParcelableExtra("beauty_shop", Company::class.java)
            workerID = it.getInt("master_id")
        }
        // Runs only on the first onCreate, as the restored child stays after recreation;
        // workerID falls back to 0 when no arguments were set.
        if (savedInstanceState == null) replaceFragmentWithoutStack(WorkerFragment.newInstance(company, workerID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }
}
