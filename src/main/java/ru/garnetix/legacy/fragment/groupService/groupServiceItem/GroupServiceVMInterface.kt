/*
 * Contract for loading one group service by company and service id.
 */
package ru.garnetix.legacy.fragment.groupService.groupServiceItem

interface GroupServiceVMInterface {

    fun init(companyId: Int, serviceId: Int)

}
