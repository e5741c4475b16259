/*
 * Shows report field options as checkable rows and keeps each row's checked state by position in
 * checkedStates. bindItem reads that map to set the check mark and text colour, then hands the
 * row's clicks to ReportConfigDataItemClickListener along with the adapter and position.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportConfigDataAdapter extends BaseRecyclerViewAdapter {
    public Map<Integer, Boolean> checkedStates = new HashMap<>();
    public OnItemClickListener onItemClickListener;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ReportConfigDataAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
        // Only position 0 starts checked, and an empty list leaves the map empty.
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
    public void bindItem(BaseViewHolder holder, Object item, int position) {
        // Every item must be a ReportBean.Data.FieldList.Child; anything else throws on the cast.
        final ReportBean.Data.FieldList.Child items = (ReportBean.Data.FieldList.Child) item;
        if (context != null) {
            CheckBox txHeard = holder.findView(ResourceUtil.getId(context, "tv_show"));
            txHeard.setText(items.getField_name());

            // A position missing from the map counts as unchecked, since Boolean.TRUE.equals(null)
            // is false.
            if (Boolean.TRUE.equals(checkedStates.get(position))) {
                // 设置选中状态
                txHeard.setChecked(true);
                txHeard.setTextColor(context.getResources().getColorStateList(ResourceUtil.getColorId(context, "lelangf_blue_text")));
            } else {
                // 取消选中状态
                txHeard.setChecked(false);
                txHeard.setTextColor(context.getResources().getColorStateList(ResourceUtil.getColorId(context, "lelangf_main_text")));
            }
            // A new listener is attached on every bind, so its position matches the row that is
            // currently bound.
            txHeard.setOnClickListener(new ReportConfigDataItemClickListener(this, position));

        }
    }
}
