/*
 * Makes the tapped row of a ReportConfigDataAdapter list the selected one, tells the adapter's
 * item listener which position was tapped, and redraws the list.
 */
package com.taldalia.game.view;

import android.view.View;

public class ReportConfigDataItemClickListener implements View.OnClickListener {
    public final ReportConfigDataAdapter adapter;
    public final int position;

    public ReportConfigDataItemClickListener(ReportConfigDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Resets keys 0 through size-1 to false before marking the tapped position, so an earlier
        // selection among those keys is cleared.
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            adapter.checkedStates.put(i, false);
        }
        adapter.checkedStates.put(position, true);
        adapter.onItemClickListener.onItemClick(view, position);
        adapter.notifyDataSetChanged();
    }
}
