/*
 * Binds TimeBean.Data.ReturnList rows. Each row shows its back date and up to two buttons labelled
 * with hours from its back_list, and buttons that have no hour are hidden. Both buttons get
 * listeners built from this adapter and the row's whole back list, so FirstTimeClickListener and
 * SecondTimeClickListener decide which entry each one uses.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.bean.TimeBean;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.listeners2.FirstTimeClickListener;
import com.taldalia.game.listeners2.SecondTimeClickListener;
import com.taldalia.game.utils.ResourceUtil;

import java.util.List;

public class TimeAdapter extends BaseRecyclerViewAdapter {
    public Context context;
    public String labelOne;
    public String labelTwo;

    public TimeAdapter(Context context, List<TimeBean.Data.ReturnList> datas, int layoutResId, String labelOne, String labelTwo) {
        super(context, datas, layoutResId);
        this.context = context;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object dat, int position) {
        TimeBean.Data.ReturnList data = (TimeBean.Data.ReturnList) dat;
        // With a null context the bind is skipped entirely, leaving the recycled row's previous
        // contents.
        if (context != null) {
            TextView tv_time = (TextView) holder.findView(ResourceUtil.getId(context, "tv_time"));
            TextView tv_queryOne = (TextView) holder.findView(ResourceUtil.getId(context, "tv_query_one"));
            TextView tv_queryTwo = (TextView) holder.findView(ResourceUtil.getId(context, "tv_query_two"));
            tv_time.setText(data.getBack_date());
            List<TimeBean.Data.ReturnList.BackList> backLists = data.getBack_list();
            // With more than one entry, only the first two hours become buttons. Hours 9, 14 and
            // 20 label the buttons with 9 and 14, and 20 is never offered.
            if (backLists.size() > 1) {
                tv_queryOne.setText(BuilderFactory.newBuilder("切换到").
                        append(backLists.get(0).getHour()).append("点").toString());
                tv_queryTwo.setText("切换到" + backLists.get(1).getHour() + "点");
                tv_queryOne.setVisibility(View.VISIBLE);
                tv_queryTwo.setVisibility(View.VISIBLE);
            } else if (backLists.size() == 1) {
                tv_queryOne.setText(BuilderFactory.newBuilder("切换到").
                        append(backLists.get(0).getHour()).append("点").toString());
                tv_queryOne.setVisibility(View.VISIBLE);
                tv_queryTwo.setVisibility(View.INVISIBLE);
            } else {
                // With an empty list both buttons are GONE and take no space. Their listeners are
                // still set, with the empty list.
                tv_queryOne.setVisibility(View.GONE);
                tv_queryTwo.setVisibility(View.GONE);
            }
            //查询一
            tv_queryOne.setOnClickListener(new FirstTimeClickListener(this, backLists));
            //查询二
            tv_queryTwo.setOnClickListener(new SecondTimeClickListener(this, backLists));
        }
    }
}
