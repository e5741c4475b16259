/*
 * Shows a list of ReportBean.Data.FilterFieldList entries as check boxes. Each row's checked state
 * lives in checkedStates, keyed by position, so recycled rows are redrawn from the map on every
 * bind rather than keeping stale view state. The first row starts checked. Each click is handed,
 * with this adapter and the row position, to ReportConfigDateItemClickListener.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.widget.CheckBox;

import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportConfigDateAdapter extends BaseRecyclerViewAdapter {
    public Context context;
    public Map<Integer, Boolean> checkedStates = new HashMap<>();
    public ReportConfigDataAdapter.OnItemClickListener onItemClickListener;

    public ReportConfigDateAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
        // Only index 0 starts checked: three items give {0:true, 1:false, 2:false}. An empty list
        // leaves the map empty.
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    checkedStates.put(i, true);
                } else {
                    checkedStates.put(i, false);
                }
            }
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object dat, int position) {
        ReportBean.Data.FilterFieldList data = (ReportBean.Data.FilterFieldList) dat;
        if (context != null) {
            CheckBox cb = (CheckBox) holder.findView(ResourceUtil.getId(context, "tv_show"));
            cb.setText(data.getFilter_field_name());

            // Boolean.TRUE.equals treats a missing key as unchecked. The text colour follows the
            // same state as the check mark.
            if (Boolean.TRUE.equals(checkedStates.get(position))) {
                cb.setChecked(true);
                cb.setTextColor(context.getResources().getColorStateList(ResourceUtil.getColorId(context, "lelangf_blue_text")));
            } else {
                cb.setChecked(false);
                cb.setTextColor(context.getResources().getColorStateList(ResourceUtil.getColorId(context, "lelangf_main_text")));
            }
            // A new listener is made on every bind so it always carries the position this holder
            // currently shows.
            cb.setOnClickListener(new ReportConfigDateItemClickListener(this, position));
        }
    }
}
