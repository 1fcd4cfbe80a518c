package ru.garnetix.common.core.snack

import android.view.View

/**
 * Абстрактный класс для реализации различных сценариев появления информационной плашки.
 *
 * @see SnackBehaviorInterface
 */
abstract class AbsSnackBehavior(val root: View) : SnackBehaviorInterface
