/*
 * Shows the current account (name, avatar, last-login text) and, on tap, opens a popup list of the
 * saved SelectPhone accounts under it. A non-null popupWindow means the list is open. A tap while
 * it is closed builds a new popup and adapter over the current phones. A tap while it is open
 * dismisses it and clears the field. setItemsData supplies the accounts and fills the header from
 * the first one. The adapter works on that same list object, so picking a row rewrites the header,
 * and deleting one removes it from storage and from the list. When the last account is removed,
 * the host activity is closed and the login screen is opened.
 */
package com.taldalia.game.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.listeners2.DropDownDismissListener;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.DensityUtil;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ShowUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.specialhandle.MumuUtils;
import com.taldalia.sdk.log.TaldaLiaLog;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉列表自定义控件
 *
 */

public class XCDropDownListView extends LinearLayout {
    public TextView nameText;
    public ImageView avatarImage;
    public ImageView arrowImage;
    public TextView lastLoginText;
    /**
     * Null means closed. The click handler and row selection set it back to null after dismissing,
     * so the next tap rebuilds the popup.
     */
    public PopupWindow popupWindow = null;
    public ListView listView;
    public DropDownAdapter dropDownAdapter;
    /**
     * Replaced by reference in setItemsData and shared with the adapter, so rows removed in the
     * popup disappear here too.
     */
    public List<SelectPhone> phones = new ArrayList<>();

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCDropDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        String density = getResources().getDisplayMetrics().density + "";


        // 加载布局并获取控件
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // are found through the returned root.
        View view = inflater.inflate(ResourceUtil.getLayoutId(getContext(), LayoutUtils.getInstance().transGoldLayoutName(getContext(), "lelangf_dropdownlist_view")), this, true);
        nameText = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "text"));
        avatarImage = (ImageView) view.findViewById(ResourceUtil.getId(getContext(), "image"));
        arrowImage = (ImageView) view.findViewById(ResourceUtil.getId(getContext(), "delete_account"));
        lastLoginText = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "last_login_text"));


        //点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh adapter is made on every open, so the list always reflects whatever
                // phones holds at that moment.
                if (popupWindow == null) {
                    //漏斗上报
                    try {
                        // Any exception from the funnel report is caught and printed, so the popup
                        // still opens.
                        TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3240, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String des = getContext().getResources().getDisplayMetrics().density + "";

                    MumuUtils.handleXCDrop(des);

                    // Turns the arrow half a turn over 100 ms as the list opens.
                    arrowImage.animate().setDuration(100).rotation(180).start();// 旋转180度

                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because the PopupWindow hosts this view.
                    View view = inflater.inflate(ResourceUtil.getLayoutId(getContext(), LayoutUtils.getInstance().transGoldLayoutName(getContext(), "lelangf_dropdownlist_popupwindow")), null, false);
                    listView = (ListView) view.findViewById(ResourceUtil.getId(getContext(), "listView"));
                    dropDownAdapter = new DropDownAdapter(getContext(), phones);
                    listView.setAdapter(dropDownAdapter);

                    // The popup is 350 dp wide, converted to pixels; for example, at density 3 it
                    // is 1050 px. Its height wraps the list.
                    int width = DensityUtil.dip2px(getContext(), 350);
                    popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOnDismissListener(new DropDownDismissListener(XCDropDownListView.this));

                    popupWindow.setOutsideTouchable(true);// 设置点击外部可取消
                    // Anchors the list directly below this view.
                    popupWindow.showAsDropDown(XCDropDownListView.this);// 设置弹出窗口的显示位置

                } else {
                    // 销毁弹出框
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

    }

    //获取当前选中的用户
    public SelectPhone getSelectPhone() {
        // Linear search that matches the header's current text against each show name. It returns
        // the first match, so if two accounts share a name the earlier one wins. It returns null
        // when nothing matches or the list is empty.
        for (int i = 0; i < phones.size(); i++) {
            if (nameText.getText().toString().equals(phones.get(i).getShow_name())) {
                return phones.get(i);
            }
        }

        return null;
    }

    /**
     * 设置Items数据
     *
     * @param dataList
     */
    public void setItemsData(final List<SelectPhone> dataList) {
        // The first entry fills the header; an empty list leaves it blank. The reference is kept,
        // so later deletions change the caller's list.
        this.phones = dataList;
        TaldaLiaLog.d("dataList=" + this.phones);
        // A null list throws here, after phones has already been replaced.
        if (dataList.isEmpty()) {
            return;
        }

        // 设置默认账户
        nameText.setText(dataList.get(0).getShow_name());
        avatarImage.setBackgroundResource(ShowUtils.getInstance().showImgId(getContext(), dataList.get(0).getUser_type()));
        arrowImage.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), LayoutUtils.getInstance().transGoldLayoutName(LeLanSDK.getInstance().getContext(), "lelangf_account_list_new")));
        // The cast requires the arrow's parent in the inflated layout to be a RelativeLayout. The
        // 70 × 70 size is in raw pixels, not dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
        params.width = 70;
        params.height = 70;
        arrowImage.setLayoutParams(params);
        // The text is derived from the first account's login time, matching the name and avatar
        // set above.
        lastLoginText.setText(ShowUtils.getInstance().showLastTimeDes(dataList.get(0).getLogin_time()));
    }



    //列表适配器
    public class DropDownAdapter extends BaseAdapter {
        /**
         * Inner class: its click handlers write to the outer view's header fields, popupWindow and
         * dropDownAdapter.
         */
        public Context context;
        /**
         * Shadows the outer phones but is the same list object passed in, so removals here shrink
         * the outer list.
         */
        public List<SelectPhone> phones;
        public LayoutInflater inflater;

        //构造方法
        public DropDownAdapter(Context context, List<SelectPhone> dataList) {
            this.context = context;
            this.phones = dataList;
            this.inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return phones.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // View-holder pattern: a row is inflated and its children looked up only when no
            // recycled view is given; otherwise the holder comes from the view's tag.
            final DropDownItemHolder holder;
            //初始化item布局
            if (convertView == null) {
                convertView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_dropdown_list_item")), null);

                holder = new DropDownItemHolder();

                holder.nameText = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "text"));
                holder.lastLoginText = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "last_login_text"));
                holder.avatarImage = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "image"));
                holder.avatarImage.setBackgroundResource(ShowUtils.getInstance().showImgId(getContext(), phones.get(position).getUser_type()));
                holder.deleteButton = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "delete_account"));
                holder.containerLayout = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(getContext(), "layout_container"));

                convertView.setTag(holder);

            } else {
                holder = (DropDownItemHolder) convertView.getTag();
            }
            //绑定账号数据
            holder.nameText.setText(phones.get(position).getShow_name());
            // Binding runs for both new and recycled rows, so a reused row always shows the
            // account at its current position.
            holder.avatarImage.setBackgroundResource(ShowUtils.getInstance().showImgId(context, phones.get(position).getUser_type()));
            holder.lastLoginText.setText(ShowUtils.getInstance().showLastTimeDes(phones.get(position).getLogin_time()));

            //删除账号
            holder.deleteButton.setOnClickListener(new OnClickListener() {
                // The listener is reattached on every bind because it captures this call's
                // position.
                @Override
                public void onClick(View v) {
                    // Both storage removals run before the list removal, because afterwards the
                    // same index points at a different account.
                    UserUtils.getInstance().removeLocalUser(phones.get(position)); //移除本地用户
                    UserUtils.getInstance().removeAppUser(LeLanSDK.getInstance().getContext(), phones.get(position));//用户存储移除用户


                    phones.remove(position);

                    // When the last account is deleted, the popup is dismissed and the context is
                    // cast to Activity and finished, so the adapter must be built with an Activity
                    // context. The login screen is opened afterwards.
                    if (phones.size() == 0) {
                        popupWindow.dismiss();
                        //关闭当前页面，跳转到登录界面
                        ActivityUtil.getInstance().finishActivity((Activity) context);
                        StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), MainLoginActivity.class);
                    } else {
                        // Otherwise the header falls back to the first remaining account,
                        // whichever row was deleted.
                        if (nameText != null) {
                            nameText.setText(phones.get(0).getShow_name());
                            avatarImage.setBackgroundResource(ShowUtils.getInstance().showImgId(LeLanSDK.getInstance().getContext(), phones.get(0).getUser_type()));
                        }
                    }
                    // Redraws the popup list without the removed row.
                    dropDownAdapter.notifyDataSetChanged();
                }
            });


            //点击item选中该账号
            final String showName = phones.get(position).getShow_name();
            // Selecting a row copies its name and avatar into the header. getSelectPhone later
            // finds the account by that name.
            holder.containerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nameText.setText(showName);
                    avatarImage.setBackgroundResource(ShowUtils.getInstance().showImgId(LeLanSDK.getInstance().getContext(), phones.get(position).getUser_type()));
                    //销毁弹出框
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            return convertView;
        }
    }

    //控件
    public static class DropDownItemHolder {
        /**
         * Caches a row's child views in its tag, so recycled rows skip the id lookups.
         */
        public TextView nameText;
        public TextView lastLoginText;
        public ImageView avatarImage;
        public ImageView deleteButton;

        public RelativeLayout containerLayout;
    }

}
