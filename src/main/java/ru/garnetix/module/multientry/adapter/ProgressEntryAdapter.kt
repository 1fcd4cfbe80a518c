/*
 * Draws a numbered step indicator for a multi-step sequence and lets the user jump back to a step
 * already reached. Two indices drive every row: step, the current step, and selectedStep, the step
 * being viewed. Each setter stores its value and redraws the whole list. render compares a row's
 * position with step to style it as current, future or past. onClick forwards only positions up to
 * step to the StepClickListener, together with that step's fragmentID.
 */
package ru.garnetix.module.multientry.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.getClr
import ru.garnetix.common.base.getDrwbl
import ru.garnetix.databinding.ListItemProgressEntryBinding
import ru.garnetix.legacy.listener.StepClickListener
import ru.garnetix.module.multientry.sequence.Step
import ru.garnetix.module.multientry.sequence.StepSequence

class ProgressEntryAdapter(private val listener: StepClickListener) : RecyclerView.Adapter<BaseViewHolder>() {
    private var steps: ArrayList<Step> = ArrayList()

    /**
     * Index of the current step; rows before it render as past and rows after it as future.
     */
    private var step: Int = 0
    /**
     * Index of the step being viewed; it affects only the current row's styling and which past row
     * shows the checked icon.
     */
    private var selectedStep: Int = 0

    fun setSteps(value: ArrayList<Step>) {
        this.steps = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_progress_entry, parent, false)
        return ViewHolderProgress(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    fun setStep(step: Int) {
        this.step = step
        notifyDataSetChanged()
    }

    fun setSequence(stepSequence: StepSequence) {
        // Takes the sequence's own list through setSteps, not a copy of it.
        setSteps(stepSequence.steps)
        notifyDataSetChanged()
    }

    fun setSelectedStep(selectedStep: Int) {
        this.selectedStep = selectedStep
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so any change made through it bypasses the adapter's notify.
     */
    fun getSteps(): ArrayList<Step> {
        return steps
    }

    inner class ViewHolderProgress(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {

        val binding: ListItemProgressEntryBinding = ListItemProgressEntryBinding.bind(containerView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val adapterPosition = adapterPosition

            // NO_POSITION is skipped, and rows after step cannot be clicked; e.g. with step 2,
            // taps on rows 0, 1 and 2 are reported and a tap on row 3 is ignored.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition <= step) {
                listener.onStepClickListener(adapterPosition, steps[adapterPosition].fragmentID)
            }
        }

        override fun render(position: Int) {
            // The connector lines are hidden at each end of the strip, so with a single step both
            // are hidden.
            binding.leftIndicator.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            binding.rightIndicator.visibility = if (position == steps.size - 1) View.INVISIBLE else View.VISIBLE

            if (step == position) {
                setupCurrentStep(position)
            } else if (step < position) {
                setupFutureStep(position)
            } else {
                setupPastStep(position)
            }

            binding.stepLabel.text = steps[position].label
        }

        private fun setupCurrentStep(position: Int) {
            binding.stepNumber.text = (position + 1).toString()

            // While an earlier step is being viewed, the current row swaps its filled look for a
            // green ring; e.g. step 2 with selectedStep 0 shows "3" in green on a ring, while
            // selectedStep 2 shows it in white on blue.
            if (selectedStep < step) {
                binding.stepNumber.background = containerView.getDrwbl(R.drawable.background_ring_stroke_green)
                binding.stepNumber.setTextColor(containerView.getClr(R.color.green))
                binding.stepLabel.setTextColor(containerView.getClr(R.color.color_text))
            } else {
                binding.stepNumber.background = containerView.getDrwbl(R.drawable.background_circle_blue)
                binding.stepNumber.setTextColor(containerView.getClr(R.color.white))
                binding.stepLabel.setTextColor(containerView.getClr(R.color.blue))
            }
        }

        private fun setupFutureStep(position: Int) {
            binding.stepNumber.text = (position + 1).toString()
            binding.stepNumber.background = containerView.getDrwbl(R.drawable.background_ring_gray_6)
            binding.stepNumber.setTextColor(containerView.getClr(R.color.gray_6))
            binding.stepLabel.setTextColor(containerView.getClr(R.color.gray_6))
        }

        private fun setupPastStep(position: Int) {
            // Past rows show an icon instead of a number: the checked icon for the viewed step and
            // the plain completed icon for the rest. For example, step 3 with selectedStep 1 gives
            // rows 0 and 2 the plain icon and row 1 the checked one.
            binding.stepNumber.text = ""
            binding.stepNumber.background = containerView.getDrwbl(if (selectedStep == position) R.drawable.icon_completed_checked else R.drawable.icon_completed_step)
            binding.stepLabel.setTextColor(containerView.getClr(R.color.color_text))
        }
    }
}
