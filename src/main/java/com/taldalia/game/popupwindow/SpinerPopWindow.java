package com.taldalia.game.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldalia.game.adapter.SelectPhoneAdapter;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.listener.RemoveUserinfoListner;
import com.taldalia.game.utils.ResourceUtil;

import java.util.List;

/**
 * 账号输入框下的缓存账号下拉框。点一行交给 itemClickListener（position 对应传入的 list），
 * 点删除交给 removeUserinfoListner 后收起。
 */
public class SpinerPopWindow<T> extends PopupWindow {
    private ListView listView;
    private SelectPhoneAdapter adapter;

    @SuppressWarnings("unchecked")
    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener itemClickListener,
                           final RemoveUserinfoListner removeUserinfoListner) {
        super(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "select_phonedialog"), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        listView = (ListView) view.findViewById(ResourceUtil.getId(context, "select_listview"));
        adapter = new SelectPhoneAdapter(context, (List<SelectPhone>) list, new RemoveUserinfoListner() {
            @Override
            public void removeuserinfosuccess(int position, List<SelectPhone> data) {
                if (removeUserinfoListner != null) {
                    removeUserinfoListner.removeuserinfosuccess(position, data);
                }
                dismiss();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 与账号输入框同宽
        if (anchor.getWidth() > 0) {
            setWidth(anchor.getWidth());
        }
        super.showAsDropDown(anchor);
    }
}
