/*
 * Contract for taking an id and a type, and for loading operations by limit and offset.
 */
package ru.garnetix.migration.module.navigation.more.operations

interface OperationsVMInterface {
    fun readArgs(id: String?, type: String?)
    fun loadOperations(limit: Int, offset: Int)
}
