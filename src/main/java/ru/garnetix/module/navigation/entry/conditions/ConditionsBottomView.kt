/*
 * View contract for the conditions dialog, adding nothing to BaseDialogView.
 */
package ru.garnetix.module.navigation.entry.conditions

import ru.garnetix.common.core.BaseDialogView

interface ConditionsBottomView : BaseDialogView {

}
