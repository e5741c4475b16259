/*
 * Row holder that caches child views by id, so findView searches the item view only on the first
 * request for each id; a null lookup is retried on the next request.
 */
package com.taldalia.game.view;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;

    public BaseViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
    }

    public <T extends View> T findView(int res) {
        View view = views.get(res);
        if (view == null) {
            view = itemView.findViewById(res);
            views.put(res, view);
        }
        return (T) view;
    }
}
