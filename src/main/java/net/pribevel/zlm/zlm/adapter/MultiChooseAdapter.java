/*
 * Shows a list of strings as rows that can each be toggled on or off, reusing
 * SingleChooseAdapter's row holder and item_choose layout. Selection lives in a set of adapter
 * positions: binding highlights a row when its position is in the set, and a tap flips that
 * membership and rebinds only that row.
 */
package net.pribevel.zlm.zlm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.pribevel.zlm.R;

/**
 * Option grid where any number of items can be selected; a tap toggles an item. None starts
 * selected.
 */
public class MultiChooseAdapter extends RecyclerView.Adapter<SingleChooseAdapter.ChooseViewHolder> {
    private List<String> data;
    private Context context;
    /**
     * Keyed by position, not by item, so if the list is reordered the highlights stay on the same
     * indexes.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public MultiChooseAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public SingleChooseAdapter.ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose, parent, false);
        return new SingleChooseAdapter.ChooseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SingleChooseAdapter.ChooseViewHolder holder, int position) {
        holder.tvChoose.setText(data.get(position));
        holder.tvChoose.setSelected(selectedPositions.contains(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Set.remove boxes pos and reports whether it was present, so one call both tests
                // and clears; on a List, remove(int) would remove by index instead.
                if (!selectedPositions.remove(pos)) {
                    selectedPositions.add(pos);
                }
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
