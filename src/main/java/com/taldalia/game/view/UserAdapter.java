/*
 * Binds UserBean.Data.ReturnList rows into a role-info layout and writes each field of the row as
 * text. Two text views act as buttons for behaviour analysis and login records. Each gets a
 * listener built from this adapter and the row's data object, so the click works on the bound
 * record itself rather than on a position.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.widget.TextView;

import com.taldalia.game.bean.UserBean;
import com.taldalia.game.listeners2.UserAnalysisClickListener;
import com.taldalia.game.listeners2.UserTimeListClickListener;
import com.taldalia.game.utils.ResourceUtil;

import java.util.List;

public class UserAdapter extends BaseRecyclerViewAdapter {
    public Context context;

    public UserAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object dat, int position) {
        UserBean.Data.ReturnList data = (UserBean.Data.ReturnList) dat;
        // A null context skips the whole bind, so a recycled view keeps showing its previous row.
        if (context != null) {
            // Every view is resolved by name through ResourceUtil on each bind; none are cached in
            // the holder.
            TextView tv_name = (TextView) holder.findView(ResourceUtil.getId(context, "tv_roleName"));
            TextView tv_id = (TextView) holder.findView(ResourceUtil.getId(context, "tv_roleId"));
            TextView tv_power = (TextView) holder.findView(ResourceUtil.getId(context, "tv_power"));
            TextView tv_level = (TextView) holder.findView(ResourceUtil.getId(context, "tv_roleLevel"));
            TextView tv_charge = (TextView) holder.findView(ResourceUtil.getId(context, "tv_charge"));
            TextView tv_lossTime = (TextView) holder.findView(ResourceUtil.getId(context, "tv_lossTime"));
            TextView tv_analysis = (TextView) holder.findView(ResourceUtil.getId(context, "tv_analysis"));
            TextView tv_login = (TextView) holder.findView(ResourceUtil.getId(context, "tv_login"));

            tv_name.setText(data.getName());
            // Concatenating with "" turns each value into text. For an int getter this also avoids
            // TextView.setText(int), which treats the number as a string resource id.
            tv_id.setText(data.getRid() + "");
            tv_power.setText(data.getPower() + "");
            tv_level.setText(data.getLev() + "");
            tv_charge.setText(data.getMoney() + "");
            tv_lossTime.setText(data.getLoss_day() + "");
            //行为分析
            tv_analysis.setOnClickListener(new UserAnalysisClickListener(this, data));
            //登录记录
            tv_login.setOnClickListener(new UserTimeListClickListener(this, data));
        }
    }
}
