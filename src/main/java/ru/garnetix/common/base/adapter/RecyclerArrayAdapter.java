package ru.garnetix.common.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import ru.garnetix.common.base.BaseViewHolder;

/**
 * RecyclerView adapter over an item list with a selection of item ids. Every list or selection
 * change notifies the whole data set; getItem returns null for a position outside the list.
 */
public abstract class RecyclerArrayAdapter<M, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<M> items = new ArrayList<>();
    /**
     * This is not final because setSelectedItems may replace it with a list shared with another
     * adapter.
     */
    private ArrayList<Integer> selectedItems = new ArrayList<>();

    public ArrayList<M> getItems() {
        return items;
    }

    public M getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, M item) {
        // index must be within 0..size, or ArrayList throws.
        items.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Each item goes to index 0 in turn, so the list ends up on top in reverse order.
     */
    public void addTop(Collection<? extends M> list) {
        for (M item : list) items.add(0, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends M> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter.
     */
    public void setAll(Collection<? extends M> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(M item) {
        // This removes the first equal item. If there is none, nothing is removed but the adapter
        // still notifies.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Selected item ids in the order they were selected.
     */
    public ArrayList<Integer> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Shares the given list, so an adapter nested in another can follow its selection.
     */
    public void setSelectedItems(ArrayList<Integer> selectedItems) {
        // No notify here; the new selection shows on the next rebind.
        this.selectedItems = selectedItems;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public boolean isSelected(int id) {
        // contains compares the boxed ids by value.
        return selectedItems.contains(id);
    }

    public void toggleSelection(int id) {
        // The cast selects remove(Object) rather than remove(int), which would remove by index. An
        // id that was not found is added at the end.
        if (!selectedItems.remove((Integer) id)) selectedItems.add(id);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }
}
