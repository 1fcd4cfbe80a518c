/*
 * Shows HTML text collapsed to a line limit and switches to the full text with a height animation.
 * setOriginalText turns newlines and underline spans into simple tags. It then checks whether the
 * text exceeds limitedMaxLines at an estimated width to set needMore, and rebuilds the collapsed
 * text. onMeasure and setMaxLines rebuild the collapsed text when the width or limit changes, and
 * every displayed string goes through HtmlFormatter. toggle measures the target height, animates
 * layoutParams.height to it, then restores WRAP_CONTENT; the running animator is cancelled on
 * detach.
 */
package ru.garnetix.common.base.htmltextview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.TextUtils.TruncateAt
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.abs

import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.utils.StringUtils

class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {
    /**
     * Last text width seen in onMeasure; the collapsed text is rebuilt only when this value
     * changes.
     */
    private var oldTextWidth = 0
    /**
     * Current height animation, kept so a later toggle or detaching from the window can cancel it.
     */
    private var animator: Animator? = null
    /**
     * Ellipsized text for the collapsed state; toggle compares it with originalText to tell
     * whether the text already fits.
     */
    private var collapsedDisplayedText: CharSequence? = null

    var originalText: String = ""
        private set

    /**
     * Normalizes the text for HtmlFormatter, recomputes needMore and refreshes the shown text; the
     * limitedMaxLines setter calls it again with the stored text.
     */
    fun setOriginalText(value: String) {
            originalText = value
                .replace("\n", "<br/>")
                .replace("<span style=\"text-decoration: underline;\">", "<u>")
                .replace("</span>", "</u>")
            // The width comes from Garnetix.width less two margin_32dp insets, because the view may
            // not be measured yet.
            val width = Garnetix.width - Garnetix.getDimen(R.dimen.margin_32dp) * 2
            // The layout is capped at limitedMaxLines + 1 lines, so any count above
            // limitedMaxLines means overflow; e.g. with a limit of 3, a four-line text gives
            // lineCount 4 and needMore true.
            needMore = getStaticLayout(limitedMaxLines + 1, Html.fromHtml(
                originalText,
                Html.FROM_HTML_MODE_LEGACY
            ).trim(), width).let {
                // The parsed text already turns <br/> and </p> into line breaks, so the layout
                // line count includes them.
                it.lineCount > limitedMaxLines
            }
            // Uses measuredWidth by default, so before the first measure the width is 0 or less
            // and the update is skipped.
            updateCollapsedDisplayedText()
    }

    /**
     * True when the text needs more than limitedMaxLines lines at the estimated width; callers can
     * also set it.
     */
    var needMore: Boolean = false

    /**
     * Starts collapsed; only toggle flips it, either at once when the text fits or when the
     * animation starts.
     */
    var collapsed = true
        private set

    var limitedMaxLines = 3
        set(value) {
            // A maxLines of -1 means no upper limit, so the check is skipped.
            if (maxLines != -1 && value > maxLines) {
                throw IllegalStateException(
                    """
                    maxLines ($maxLines) must be greater than or equal to limitedMaxLines ($value). 
                    maxLines can be -1 if there is no upper limit for lineCount.
                """.trimIndent()
                )
            }
            field = value
            // Reruns the overflow check and the collapsed text with the new limit.
            setOriginalText(originalText)
        }

    val expanded get() = !collapsed

    init {
        // End ellipsizing is fixed; setEllipsize ignores any other value.
        ellipsize = TruncateAt.END

        context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView).apply {
            // needMore is computed here with the current limit. The limitedMaxLines setter below
            // recomputes it.
            setOriginalText(getString(R.styleable.ExpandableTextView_originalText) ?: originalText)
            limitedMaxLines = getInt(R.styleable.ExpandableTextView_limitedMaxLines, limitedMaxLines)
            // Same rule as the limitedMaxLines setter, checked on the value read from the
            // attributes.
            if (maxLines != -1 && limitedMaxLines > maxLines) {
                throw IllegalStateException(
                    """
                    maxLines ($maxLines) must be greater than or equal to limitedMaxLines ($limitedMaxLines). 
                    maxLines can be -1 if there is no upper limit for lineCount.
                """.trimIndent()
                )
            }
        }.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width left for text: the measure size less the start and end compound padding.
        val textWidth = MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingStart - compoundPaddingEnd
        // Skips the rebuild while an animation runs, because the rebuild sets text and would
        // replace what the animation is showing.
        if (textWidth != oldTextWidth && animator?.isRunning != true) {
            oldTextWidth = textWidth
            updateCollapsedDisplayedText(textWidth)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Rejects a limit below limitedMaxLines unless it is -1, then rebuilds the collapsed text.
     */
    override fun setMaxLines(maxLines: Int) {
        if (maxLines != -1 && limitedMaxLines > maxLines) {
            throw IllegalStateException(
                """
                    maxLines ($maxLines) must be greater than or equal to limitedMaxLines ($limitedMaxLines). 
                    maxLines can be -1 if there is no upper limit for lineCount.
                """.trimIndent()
            )
        }
        super.setMaxLines(maxLines)
        updateCollapsedDisplayedText()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Forces END ellipsizing whatever value is passed, including null.
     */
    override fun setEllipsize(where: TruncateAt?) {
        super.setEllipsize(TruncateAt.END)
    }

    /**
     * Parses through HtmlFormatter with default builder settings; the result can be null.
     */
    private fun createHtmlText(htmlText: String): Spanned? {
        val formatted = HtmlFormatterBuilder().setHtml(htmlText)
        val parsedHtml = HtmlFormatter.formatHtml(formatted)
        return parsedHtml
    }

    fun toggle() {
        // When the collapsed text equals the full text there is nothing to animate, so only the
        // state flips.
        if (originalText == collapsedDisplayedText) { // actual text fits in the view
            collapsed = !collapsed
            return
        }
        // Measures the height the new text needs at the current width with unbounded height;
        // initialHeight is the animation's start value.
        val initialHeight = height
        val newText = if (collapsed) originalText else collapsedDisplayedText.toString()
        text = createHtmlText(newText)
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED)
        )
        val finalHeight = measuredHeight
        animator?.cancel()
        val anim = ValueAnimator.ofInt(initialHeight, finalHeight)
            .apply {
                interpolator = FastOutSlowInInterpolator()
                // Two ms per pixel of height change, capped at 300 ms; e.g. 60 px to 200 px gives
                // 280 ms, 60 px to 400 px gives 300 ms.
                duration = (2L * abs(finalHeight - initialHeight)).coerceAtMost(300)
                // Reassigning layoutParams makes the view apply the new height and request layout.
                addUpdateListener { layoutParams.height = it.animatedValue as Int; layoutParams = layoutParams }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Flips the state at the start and shows the full text while the height
                        // changes.
                        collapsed = !collapsed
                        text = createHtmlText(originalText)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Shows the text for the new state and returns the height to WRAP_CONTENT
                        // so later text changes resize the view.
                        text = createHtmlText(if (collapsed) collapsedDisplayedText.toString() else originalText)
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = layoutParams
                    }
                })
                start()
            }
        animator = anim
    }

    private fun updateCollapsedDisplayedText(
        textWidth: Int = measuredWidth - compoundPaddingStart - compoundPaddingEnd
    ) {
        // Skips when no width is known yet, such as before the first measure.
        if (textWidth <= 0) return
        // Lays out the text with <br/> turned back into newlines, capped at limitedMaxLines, with
        // any other tags left in as plain characters.
        val staticLayout = getStaticLayout(limitedMaxLines, originalText.replace("<br/>", "\n"), textWidth)
        collapsedDisplayedText = calculateDisplayText(staticLayout)
        text = createHtmlText(if (collapsed) collapsedDisplayedText.toString() else originalText)
    }

    /**
     * If the layout text differs from originalText, the line widths are summed and originalText is
     * ellipsized to that total; e.g. lines of 300, 300 and 120 px give a 720 px budget. Otherwise
     * originalText is returned unchanged.
     */
    private fun calculateDisplayText(staticLayout: StaticLayout): CharSequence {
        val originalText = staticLayout.text
        if (originalText.toString() != this.originalText) {
            var endOffset = 0
            for (i in 0 until staticLayout.lineCount) {
                endOffset += staticLayout.getLineWidth(i).toInt()
            }
            return TextUtils.ellipsize(this.originalText, paint, endOffset.toFloat(), TruncateAt.END)
        }
        return this.originalText
    }

    private fun getStaticLayout(targetMaxLines: Int, text: CharSequence, textWidth: Int): StaticLayout {
        val safeWidth = textWidth.coerceAtLeast(0)
        // Uses the view's paint and line spacing and end ellipsizing, so line counts follow what
        // the view draws.
        val layout = StaticLayout.Builder
            .obtain(text, 0, text.length, paint, safeWidth)
            .setIncludePad(false).setAlignment(Layout.Alignment.ALIGN_NORMAL).setEllipsize(TruncateAt.END)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        // A target of 0 leaves the line count of the layout unlimited
        if (targetMaxLines != 0) {
            layout.setMaxLines(targetMaxLines)
        }
        return layout.build()
    }
}
