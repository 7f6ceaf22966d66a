package com.zallator.aspire.Adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Folding list over a flat list of items: tapping a header takes the items it shows out of the
 * list into its invisibleChildren, and tapping it again puts them back right after it.
 */
public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.ViewHolder> {
    public static final int HEADER = 0;
    public static final int CHILD = 1;

    private List<Item> data;

    public ExpandableListAdapter(List<Item> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Item item = data.get(position);
        holder.text.setText(item.text);
        holder.text.setTypeface(null, item.type == HEADER ? Typeface.BOLD : Typeface.NORMAL);
        // Children are indented three times as far as headers (96 against 32 pixels), so it shows
        // which header a row belongs to.
        holder.text.setPadding(item.type == HEADER ? 32 : 96, 0, 0, 0);
        if (item.type != HEADER) {
            // A recycled holder may still carry a header's listener, and clearing it keeps a tap
            // on a child row from folding anything.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, not taken from position, because folds
                // above this header shift where it sits.
                int pos = data.indexOf(item);
                if (item.invisibleChildren == null) {
                    // Folds what the header shows: the children it was built with, or, for a
                    // header that started unfolded, the children up to the next header.
                    item.invisibleChildren = new ArrayList<>();
                    // The loop stops at the end of the list or at the first row that doesn't
                    // belong. Without shownChildren that is the next header, so a fold never
                    // reaches past it.
                    while (pos + 1 < data.size() && (item.shownChildren == null
                            ? data.get(pos + 1).type == CHILD : item.shownChildren.contains(data.get(pos + 1)))) {
                        item.invisibleChildren.add(data.remove(pos + 1));
                    }
                    // This notifies after the removals, with the count actually removed, which is
                    // zero for a header with nothing under it.
                    notifyItemRangeRemoved(pos + 1, item.invisibleChildren.size());
                } else {
                    // The rows were removed in order, so inserting them right after the header
                    // puts them back as they were.
                    data.addAll(pos + 1, item.invisibleChildren);
                    notifyItemRangeInserted(pos + 1, item.invisibleChildren.size());
                    // Remembering the restored rows lets the next fold take exactly these and no
                    // other children next to them.
                    item.shownChildren = item.invisibleChildren;
                    item.invisibleChildren = null;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            text = (TextView) itemLayoutView.findViewById(android.R.id.text1);
        }
    }

    /**
     * One row: type HEADER or CHILD, its text, and for a folded header the items it hides.
     */
    public static class Item {
        public int type;
        public String text;
        /**
         * Null means the header is unfolded. Any list, even an empty one, means it is folded.
         */
        public List<Item> invisibleChildren;
        /**
         * This stays null until the header has been unfolded once.
         */
        private List<Item> shownChildren;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }
}
