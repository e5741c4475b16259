/*
 * Makes the tapped row of a ReportConfigDateAdapter list the selected one, passes the tap to the
 * adapter's item listener when one is set, and redraws the list.
 */
package com.taldalia.game.view;

import android.view.View;

public class ReportConfigDateItemClickListener implements View.OnClickListener {
    public final ReportConfigDateAdapter adapter;
    public final int position;

    public ReportConfigDateItemClickListener(ReportConfigDateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            adapter.checkedStates.put(i, false);
        }
        adapter.checkedStates.put(position, true);
        // The listener is optional here; without one, the checked flags still change and the list
        // is still redrawn.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, position);
        }
        adapter.notifyDataSetChanged();
    }
}
