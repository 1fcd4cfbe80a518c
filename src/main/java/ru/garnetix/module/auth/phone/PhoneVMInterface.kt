/*
 * Calls a phone screen makes on its view model: setup, a registration check and continuing.
 */
package ru.garnetix.module.auth.phone

import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse

interface PhoneVMInterface {
    fun init()

    fun checkRegistration(phone: String)

    fun onContinueClick(phone: String, data: CheckRegistrationResponse.Data)

}
