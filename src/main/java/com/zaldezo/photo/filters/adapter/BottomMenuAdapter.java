/*
 * Shows menu models as a single-selection list of text rows and reports taps to a listener. Each
 * row's inflated root must be a TextView, since binding casts itemView directly. The selected
 * position lives in sel and starts at 0, so the first row begins selected. A tap stores the new
 * selection and redraws every row before the listener runs.
 */
package com.zaldezo.photo.filters.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldezo.photo.filters.Interface.bottomMenuItemClickListener;
import com.zaldezo.photo.filters.R;
import com.zaldezo.photo.filters.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<BottomMenuModel> list;
    private final bottomMenuItemClickListener listener;
    private int sel;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> list, bottomMenuItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setSel(int sel) {
        this.sel = sel;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; it caches
        // no child views.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getName());
        holder.itemView.setSelected(position == sel);
        holder.itemView.setOnClickListener(v -> {
            // This reads the current position at tap time instead of the bound position, which can
            // be stale after rows move; during a pending layout it can be
            // RecyclerView.NO_POSITION, which then reaches both sel and the listener.
            int tapped = holder.getAdapterPosition();
            setSel(tapped);
            listener.onItemClick(v, tapped);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
