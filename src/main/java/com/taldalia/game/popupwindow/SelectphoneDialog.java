/*
 * Shows a small centred popup listing phone entries and reports the tapped row's position to a
 * listener before closing itself. The caller passes the data list and a removal listener to the
 * constructor, and both go straight to SelectPhoneAdapter. The selection listener comes only from
 * setAuthenticationListener, so that must be called before any row is tapped or onItemClick
 * dereferences null.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldalia.game.adapter.SelectPhoneAdapter;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.listener.RemoveUserinfoListner;
import com.taldalia.game.listener.SelectPhoneListener;
import com.taldalia.game.utils.ResourceUtil;

import java.util.List;

public class SelectphoneDialog extends Dialog {
    private Context context;
    private List<SelectPhone> data;
    private ListView mListview;
    private SelectPhoneAdapter adapter;
    private SelectPhoneListener listener;
    private RemoveUserinfoListner removeUserinfoListner;

    /**
     * This is the only place listener is assigned.
     */
    public void setAuthenticationListener(SelectPhoneListener listener) {
        this.listener = listener;
    }

    public SelectphoneDialog(Context context, List<SelectPhone> data,
                             RemoveUserinfoListner removeUserinfoListner) {
        super(context);
        this.context = context;
        // The list is kept by reference and handed to the adapter, so the positions reported later
        // index into this same list.
        this.data = data;
        this.removeUserinfoListner = removeUserinfoListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview();
    }

    private void initview() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        // With centre gravity, x and y act as offsets from the centred position, here 0
        // horizontally and 20 pixels vertically.
        lp.x = 0; // 新位置X坐标
        lp.y = 20; // 新位置Y坐标
        // 设置窗口高度和宽度
        lp.width = 300;
        lp.height = 300;
        dialogWindow.setAttributes(lp);
        // 点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(
                ResourceUtil.getLayoutId(context, "select_phonedialog"), null);
        setContentView(layout);
        mListview = (ListView) findViewById(ResourceUtil.getId(context,
                "select_listview"));
        // Row removal is left to the adapter through the removal listener; the dialog itself never
        // calls that listener.
        adapter = new SelectPhoneAdapter(context, data, removeUserinfoListner);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The dialog dismisses itself right after reporting the position, so the caller
                // does not need to close it.
                listener.getseletphonesuccess(position);
                SelectphoneDialog.this.dismiss();
            }
        });

    }

}
