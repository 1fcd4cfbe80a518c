/*
 * Lists the actions a bonuses view model handles: startup and clicks on a bonus or its entry.
 */
package ru.garnetix.module.navigation.more.bonuses

import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse

interface BonusesVMInterface {
    fun init()
    fun onBonusesClicked(bonuses: UserBonusesResponse.Bonuses)
    fun onEntryClicked(bonuses: UserBonusesResponse.Bonuses)
}
