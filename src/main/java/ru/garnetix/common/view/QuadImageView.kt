package ru.garnetix.common.view

import android.content.Context
import android.util.AttributeSet

/**
 * Square ImageView: its height always equals its width.
 */
class QuadImageView(context: Context, attrs: AttributeSet?) : RatioImageView(context, attrs)
