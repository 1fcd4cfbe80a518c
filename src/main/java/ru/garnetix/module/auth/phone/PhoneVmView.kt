/*
 * Callbacks the phone view model uses to show mobile codes, a dialog for a number, or the
 * confirmation step.
 */
package ru.garnetix.module.auth.phone

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.MobileCode

interface PhoneVmView : BaseView {
    fun updateView(codes: List<MobileCode>)

    fun showDialog(phone: String)

    fun showConfirmFragment(phone: String, code: String?)
}
