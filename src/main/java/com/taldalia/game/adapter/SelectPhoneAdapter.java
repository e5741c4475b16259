/*
 * Feeds a list of SelectPhone entries to an Android list view, one row each with an icon chosen
 * from the user type, the account name and a delete area. The adapter keeps the caller's list
 * itself rather than a copy, so a removal made by the listener shows up once notifyDataSetChanged
 * redraws the rows.
 */
package com.taldalia.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.listener.RemoveUserinfoListner;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ShowUtils;

import java.util.List;

/**
 * 缓存账号列表：每行头像、账号名和一个删除按钮。删除交给 RemoveUserinfoListner（它从 data 里移除并保存）。
 */
public class SelectPhoneAdapter extends BaseAdapter {
    private Context context;
    private List<SelectPhone> data;
    private RemoveUserinfoListner removeUserinfoListner;

    public SelectPhoneAdapter(Context context, List<SelectPhone> data, RemoveUserinfoListner removeUserinfoListner) {
        this.context = context;
        this.data = data;
        this.removeUserinfoListner = removeUserinfoListner;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift down by one for every row below a
        // deleted one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as given; only a missing row is inflated from the layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "selectphone_item"), parent, false);
        }
        ImageView accountImage = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "account_image"));
        TextView accountText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "account_textview"));
        View deleteView = convertView.findViewById(ResourceUtil.getId(context, "delete_account_rl"));

        SelectPhone selectPhone = data.get(position);
        accountImage.setBackgroundResource(ShowUtils.getInstance().showImgId(context, selectPhone.getUser_type()));
        accountText.setText(selectPhone.getName());
        // A new listener is set on every bind, so a recycled row always deletes the position it
        // shows now, not the one it first showed.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeUserinfoListner != null) {
                    removeUserinfoListner.removeuserinfosuccess(position, data);
                }
                // Runs even without a listener, and after the removal, so getCount and getView
                // re-read the changed list.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
