/*
 * Shows a fixed certificates block that carries no model data: setModel ignores its input and the
 * count is zero. onBindView sets the icon and the select button to the same click handler. That
 * handler calls each CertificatesClickListener in events.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.legacy.listener.dashboard.CertificatesClickListener

class CertificatesWidget(context: Context) : DashboardWidget<Any>(context), View.OnClickListener{

    private var image: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_dashboard_certificates, container, true)
    }

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            // Both views share one handler, so a tap on either sends the same event. A view
            // missing from the layout is skipped by the safe call.
            findViewById<ImageView>(R.id.icon)?.apply {
                this.setOnClickListener(this@CertificatesWidget)
            }
            findViewById<TextView>(R.id.btnSelect)?.apply {
                this.setOnClickListener(this@CertificatesWidget)
            }
        }
    }

    override fun setModel(list: ArrayList<Any>) {

    }

    override fun getTag(): String {return javaClass.simpleName}

    override fun onClick(view: View) {
        for (event in events) {
            if (event is CertificatesClickListener)
                event.onCertificatesClick()
        }
    }

    override fun getTitle(): String  = Garnetix.getStr(R.string.certificates)

    override fun getCount(): Int {return 0}

    override fun initCallbacks() {

    }

    /**
     * This only stores the value.
     */
    fun setImage(image: String?) {
        this.image = image
    }

}
