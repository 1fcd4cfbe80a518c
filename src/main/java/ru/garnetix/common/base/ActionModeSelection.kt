/*
 * Abstract fragment that runs a support ActionMode for multi-selection in listAdapter, with a
 * drop-down list (actionModeList) over a dimmed background. Subclasses call showActionMode and
 * toggleSelection; tapping the action mode's custom view opens or closes the drop-down, and
 * finishing the mode clears the selection. The animation helpers share lastPosition and reset it
 * to -1 on exit, so a count of 0 or more always starts the animation. performDestroyCallback and
 * actionClicked are set before the mode ends and read in onDestroyActionMode.
 */
package ru.garnetix.common.base

import android.text.Spannable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.core.BaseAppFragment

abstract class ActionModeSelection<A : RecyclerArrayAdapter<*, *>, D : RecyclerView.Adapter<out RecyclerView.ViewHolder>>
    : BaseAppFragment(), View.OnClickListener, ActionMode.Callback {
    var listAdapter: A? = null
    var dropDownAdapter: D? = null
    protected var darkBackground: LinearLayout? = null
    protected var actionModeList: RecyclerView? = null
    protected var spinnerImage: ImageView? = null
    protected var title: TextView? = null
    /**
     * Holds -1 between calls because every animation helper resets it; for example a count of 0
     * gives 0 > -1, so the animation plays.
     */
    protected var lastPosition = -1
    protected var actionMode: ActionMode? = null
    protected var actionClicked = false
    /**
     * When true, onPause leaves the action mode running.
     */
    private var destroyDisabled = false
    /**
     * Read in onDestroyActionMode to decide whether the no-argument onDestroyActionMode hook runs;
     * onCreateActionMode sets it back to true.
     */
    private var performDestroyCallback = true

    private fun setAnimationDown(viewToAnimate: View?, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(Garnetix.appContext, R.anim.side_down)
            viewToAnimate?.startAnimation(animation)
            lastPosition = position
        }
        // The list is hidden even if the animation branch was skipped.
        if (actionModeList != null) actionModeList!!.visibility = View.INVISIBLE
        lastPosition = -1
    }

    abstract fun setupAdapter(selectedCount: Int)
    protected abstract fun createActionText(count: Int): Spannable
    abstract fun getActionButtonText(): String
    protected abstract fun onCreateAdapter(): A
    protected abstract fun onCreateDropDownAdapter(): D
    protected abstract fun onNextClick()
    /**
     * listAdapter is built here, before onViewCreated and any selection call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listAdapter = onCreateAdapter()
    }

    override fun onClick(view: View) {
        // A tap on the dimmed background only closes the drop-down.
        if (view.id == R.id.dark_layout) goneView()
        if (view.id == R.id.action_next) onNextClick()
    }

    protected fun showActionMode() {
        //perform only when adapter is not null, has selected items and action mode is not already created
        if (actionMode == null && listAdapter?.selectedItems?.size ?: 0 > 0) {
            actionMode = context.startSupportActionMode(this)
            // title is bound in onCreateActionMode; until then the null-safe call leaves it
            // untouched.
            title?.setText(createActionText(listAdapter?.selectedCount ?: 0))
            actionMode?.invalidate()
        }
    }

    private fun goneView() {
        // Runs only while the list is on screen, so a second tap on the background does nothing.
        if (actionModeList != null && actionModeList!!.isShown) {
            setAnimationDown(actionModeList, listAdapter?.selectedCount ?: 0)
            setAnimationBackgroundOut(darkBackground, listAdapter?.selectedCount ?: 0)
            setAnimationRotate(spinnerImage, listAdapter?.selectedCount ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionClicked = false
        darkBackground = view.findViewById(R.id.dark_layout)
        darkBackground?.setOnClickListener(this)
        actionModeList = view.findViewById(R.id.action_list_content)
        actionModeList?.layoutManager = LinearLayoutManager(context)
        // dropDownAdapter stays null until onCreateDropDown assigns it, unless it is set from
        // outside.
        actionModeList?.adapter = dropDownAdapter
    }

    protected fun setAnimationBackground(viewToAnimate: View?, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(Garnetix.appContext, R.anim.fadein)
            viewToAnimate?.startAnimation(animation)
            lastPosition = position
        }
        lastPosition = -1
    }

    protected fun setAnimationBackgroundOut(viewToAnimate: View?, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(Garnetix.appContext, R.anim.fadeout)
            viewToAnimate?.startAnimation(animation)
            lastPosition = position
        }
        // Hides the darkBackground field whatever view was passed in.
        darkBackground?.visibility = View.INVISIBLE
        lastPosition = -1
    }

    protected fun toggleSelection(position: Int) {
        listAdapter?.toggleSelection(position)
        val checkedItemCount = listAdapter?.selectedCount ?: 0
        if (checkedItemCount == 0) {
            // Finishing the mode runs onDestroyActionMode, which clears the selection and nulls
            // actionMode.
            actionMode?.finish()
        } else {
            title?.text = createActionText(checkedItemCount)
            // invalidate makes the framework call onPrepareActionMode again.
            actionMode?.invalidate()
        }
    }

    protected fun setAnimationRotate(viewToAnimate: View?, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(Garnetix.appContext, R.anim.rotate)
            viewToAnimate?.startAnimation(animation)
            lastPosition = position
        }
        lastPosition = -1
    }

    protected fun setAnimationRotateIn(viewToAnimate: View?, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(Garnetix.appContext, R.anim.rotate_in)
            viewToAnimate?.startAnimation(animation)
            lastPosition = position
        }
        lastPosition = -1
    }

    private fun setAnimationUp(viewToAnimate: View?, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            viewToAnimate?.startAnimation(animation)
            lastPosition = position
        }
        lastPosition = -1
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The custom view is inflated with no parent, and its views are bound to fields that the
        // other methods update.
        val layout: View = LayoutInflater.from(context).inflate(R.layout.action_mode, null)
        mode.customView = layout
        // Resets the flag in case onPause or destroyManually left it false when they ended the
        // previous mode.
        performDestroyCallback = true
        title = layout.findViewById(R.id.title_action)
        val actionNext = layout.findViewById<TextView>(R.id.action_next)
        actionNext.text = getActionButtonText()
        spinnerImage = layout.findViewById(R.id.image_selected)
        // Default text; showActionMode and toggleSelection replace it with createActionText.
        if (title != null) title?.text = Garnetix.getStr(R.string.services_selected)
        layout.setOnClickListener(createActionModeClick())
        actionNext.setOnClickListener(this)
        return true
    }

    private fun createActionModeClick(): View.OnClickListener {
        return View.OnClickListener {
            // Marks the tap so that onDestroyActionMode does not pop the back stack.
            actionClicked = true
            if (actionModeList != null && actionModeList != null &&
                actionModeList?.isShown == true) {
                onCreateDropDown(listAdapter?.selectedCount ?: 0)
                setAnimationDown(actionModeList, listAdapter?.selectedCount ?: 0)
                setAnimationBackgroundOut(darkBackground, listAdapter?.selectedCount ?: 0)
                setAnimationRotate(spinnerImage, listAdapter?.selectedCount ?: 0)
            } else {
                onCreateDropDown(listAdapter?.selectedCount ?: 0)
                setAnimationRotateIn(spinnerImage, listAdapter?.selectedCount ?: 0)
            }
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Returning false reports that this callback handles no menu item.
        return false
    }

    protected fun onCreateDropDown(selectedCount: Int) {
        if (actionModeList != null) actionModeList!!.setBackgroundColor(Garnetix.getClr(R.color.transparent))
        if (actionModeList != null) actionModeList!!.visibility = View.VISIBLE
        if (darkBackground != null) darkBackground!!.visibility = View.VISIBLE

        // A new drop-down adapter is built on every call and attached before setupAdapter fills it
        // with the count.
        dropDownAdapter = onCreateDropDownAdapter()
        actionModeList?.adapter = dropDownAdapter
        setupAdapter(selectedCount)
        setAnimationUp(actionModeList, selectedCount)
        setAnimationBackground(darkBackground, selectedCount)
    }

    /**
     * Subclass hook, run at the end of onDestroyActionMode only while performDestroyCallback is
     * true.
     */
    open fun onDestroyActionMode() {}
    override fun onDestroyActionMode(mode: ActionMode) {
        // Closes an open drop-down before the selection is cleared.
        if (actionModeList != null && actionModeList != null && actionModeList!!.isShown) {
            setAnimationDown(actionModeList, listAdapter?.selectedCount ?: 0)
            setAnimationBackgroundOut(darkBackground, listAdapter?.selectedCount ?: 0)
        }
        listAdapter?.clearSelection()
        // Clearing the reference lets showActionMode start a new mode.
        actionMode = null
        if (!actionClicked) {
            // The back stack is popped only when the custom view was never tapped during this
            // mode.
            popBackStack()
        }
        actionClicked = false
        if (performDestroyCallback) onDestroyActionMode()
    }

    protected fun destroyManually(callDestroy: Boolean): Boolean {
        // Must be set before finish, because finish runs onDestroyActionMode, which reads it.
        performDestroyCallback = callDestroy
        if (actionMode != null && actionMode != null) actionMode!!.finish()
        // Selection is cleared even when no mode was active; the return value is always true.
        listAdapter?.clearSelection()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Ends the mode on pause unless disableDestroySelectionOnPause was called.
        if (actionMode != null && !destroyDisabled && actionMode != null) {
            performDestroyCallback = false // finish action mode without the destroy callback
            actionMode!!.finish()
        }
    }

    protected fun disableDestroySelectionOnPause() {
        destroyDisabled = true
    }

    protected fun enableDestroySelectionOnPause() {
        destroyDisabled = false
    }
}
