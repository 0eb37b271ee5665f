/*
 * Shows a list of strings as rows of which one is highlighted at a time, and reports taps to an
 * optional listener. A tap moves the single selected index, rebinds the old and the new row so
 * both highlights update, then calls the listener with the new position. Also hosts the row holder
 * and the listener interface that MultiChooseAdapter reuses.
 */
package net.pribevel.zlm.zlm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.pribevel.zlm.R;

/**
 * Option grid where exactly one item is selected (highlighted); the first one starts selected,
 * as the callers preselect the first option.
 */
public class SingleChooseAdapter extends RecyclerView.Adapter<SingleChooseAdapter.ChooseViewHolder> {
    private List<String> data;
    private Context context;
    /**
     * Starts at 0, so with an empty list no row shows as selected; tapping the row already chosen
     * makes both notifications hit that same row.
     */
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    public SingleChooseAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose, parent, false);
        return new ChooseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChooseViewHolder holder, int position) {
        holder.tvChoose.setText(data.get(position));
        holder.tvChoose.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time instead of using the bound position, which can be stale after
                // inserts or removals; NO_POSITION means the row is no longer backed by data.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                int oldPosition = selectedPosition;
                selectedPosition = pos;
                notifyItemChanged(oldPosition);
                notifyItemChanged(pos);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The option row of both choose adapters. */
    static class ChooseViewHolder extends RecyclerView.ViewHolder {
        TextView tvChoose;

        ChooseViewHolder(View itemView) {
            super(itemView);
            tvChoose = itemView.findViewById(R.id.tv_choose);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
