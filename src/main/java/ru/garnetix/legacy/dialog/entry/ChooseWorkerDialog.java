/*
 * Lets the user pick entries by listing, for each entry, the worker it belongs to, with a check
 * flag per row. onCreate reads the worker and entry lists from arguments. onCreateDialog pairs
 * them into three parallel lists and hands the workers and flags to the adapter. The OK button
 * sends the checked entries back to the parent fragment under "entries".
 */
package ru.garnetix.legacy.dialog.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import ru.garnetix.common.entity.Entry;
import ru.garnetix.common.entity.Worker;
import ru.garnetix.legacy.R;
import ru.garnetix.legacy.adapter.ChooseWorkerAdapter;

public class ChooseWorkerDialog extends DialogFragment implements View.OnClickListener{

    private ChooseWorkerAdapter adapter;
    private View dialogView;
    private ArrayList<Entry> entries;
    private ArrayList<Worker> workers;
    /**
     * adapterWorkers, checkedItemsPositions and adapterEntries are parallel: index i of each
     * describes the same row, so they must always grow together.
     */
    private final ArrayList<Worker> adapterWorkers = new ArrayList<>();
    private final ArrayList<Boolean> checkedItemsPositions = new ArrayList<>();
    private final ArrayList<Entry> adapterEntries = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new ChooseWorkerAdapter();
        workers = getArguments().getParcelableArrayList("worker_list");
        entries = getArguments().getParcelableArrayList("entries");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        dialogView = layoutInflater.inflate(R.layout.dialog_choose_worker, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogView);

        dialogView.findViewById(R.id.ok_button).setOnClickListener(this);
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(this);

        setupRecyclerViews();

        final AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(true);

		Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

		return alertDialog;
    }

    /**
     * Pairs entries with workers by worker id in a nested loop, and an entry whose id matches no
     * worker gets no row. Example: entries A (worker 5) and B (worker 7) with workers 5 and 9 give
     * one row, holding worker 5, entry A and flag false.
     */
    private void setupRecyclerViews(){

        for (Entry e : entries){
            for (Worker w : workers){
                if (e.getWorkerId()==w.getId()){
                    adapterWorkers.add(w);
                    adapterEntries.add(e);
                    checkedItemsPositions.add(false);
                }
            }
        }

        // onClick reads the flags from this list, so a selection counts only if the adapter writes
        // into this same list object.
        adapter.setVisibilities(checkedItemsPositions);

        adapter.setWorkers(adapterWorkers);

        final RecyclerView listView = (RecyclerView) dialogView.findViewById(R.id.workers_list);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v){

        if (v.getId() == R.id.ok_button) {

            ArrayList<Entry> selectedEntries = new ArrayList<>();
            Intent intent = new Intent();

            // Flag i belongs to row i, whose entry is kept in adapterEntries at the same index.
            for (int i = 0; i < checkedItemsPositions.size(); i++) {
                // The contains check, which uses Entry's equals, keeps an entry only once. An
                // entry can appear in several rows when more than one worker carries the same id.
                if(checkedItemsPositions.get(i) && !selectedEntries.contains(adapterEntries.get(i))) {
                    selectedEntries.add(adapterEntries.get(i));
                }
            }
            intent.putParcelableArrayListExtra("entries", selectedEntries);
            getParentFragment().onActivityResult(123312, Activity.RESULT_OK, intent);

            dismissAllowingStateLoss();
        }

        if (v.getId() == R.id.cancel_button) {
            dismissAllowingStateLoss();
        }
    }

}
