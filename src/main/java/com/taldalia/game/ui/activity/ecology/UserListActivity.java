/*
 * Searches roles by keyword, one page at a time. keyword and page are public fields that
 * loadUserList reads on every call. A fresh load replaces userList, while a load-more appends to
 * it, and the shared adapter is notified either way. signParams is the signing step that the
 * ecology screens apply to each request: it adds app and channel ids and a seconds timestamp,
 * turns nulls into "", and adds a lowercase sha1 sign.
 */
package com.taldalia.game.ui.activity.ecology;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalia.game.bean.UserBean;
import com.taldalia.game.handler.UserListCloseListener;
import com.taldalia.game.handler.UserListSearchListener;
import com.taldalia.game.listener.GetRoleListInfoListener;
import com.taldalia.game.login.RoleListCallbackTask;
import com.taldalia.game.login.RoleListFetchTask;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.view.UserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生态服角色列表：按关键字（角色名或角色ID）分页查询，每行可打开行为分析和登录记录。
 */
public class UserListActivity extends Activity {
    /**
     * Sent as page_size; the server's own page_size in the reply decides whether "more" is shown.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Starts empty, so the first load queries with an empty keyword.
     */
    public String keyword = "";
    public EditText searchInput;
    /**
     * Pages are numbered from 1.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public TextView moreView;
    public UserAdapter adapter;
    /**
     * The adapter is given this same list, so clear and addAll followed by notifyDataSetChanged
     * update the screen.
     */
    public final List<UserBean.Data.ReturnList> userList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "lelangf_activity_ecology_user_list"));
        searchInput = findViewById(ResourceUtil.getId(this, "et_search"));
        recyclerView = findViewById(ResourceUtil.getId(this, "rv_user"));
        moreView = findViewById(ResourceUtil.getId(this, "tv_more"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(this, userList, ResourceUtil.getLayoutId(this, "lelangf_ecology_user_item"));
        recyclerView.setAdapter(adapter);
        findViewById(ResourceUtil.getId(this, "tv_search")).setOnClickListener(new UserListSearchListener(this));
        findViewById(ResourceUtil.getId(this, "tv_close")).setOnClickListener(new UserListCloseListener(this));
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page moves forward before the request and moves back if it fails, so page always
                // names the last page that loaded. Example: on page 2 a click makes it 3; if that
                // fails it returns to 2.
                page++;
                loadUserList(true);
            }
        });
        // The first load uses page 1 and replaces the list.
        loadUserList(false);
    }

    /**
     * 查询第 page 页；loadMore 为 true 时接在已有列表后面，否则替换整个列表。
     */
    public void loadUserList(final boolean loadMore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new RoleListFetchTask(signParams(this, params)))
                .setPostExecute(new RoleListCallbackTask(new GetRoleListInfoListener() {
                    @Override
                    public void getRoleListInfoSuccess(UserBean userBean) {
                        UserBean.Data data = userBean.getData();
                        // The list is cleared only when the reply arrives, so the old rows stay
                        // visible while a fresh search is pending.
                        if (!loadMore) {
                            userList.clear();
                        }
                        if (data != null && data.getReturn_list() != null) {
                            userList.addAll(data.getReturn_list());
                        }
                        adapter.notifyDataSetChanged();
                        // 还有下一页时才显示"加载更多"
                        boolean hasMore = data != null && data.getPage_num() * data.getPage_size() < data.getTotal();
                        moreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void getRoleListInfoFail(String msg) {
                        // A failed fresh load leaves the current list and page unchanged.
                        if (loadMore) {
                            page--;
                        }
                        ToastUtil.showInfo(UserListActivity.this, "角色列表获取失败：" + msg);
                    }
                }))
                .start();
    }

    /**
     * 生态服各页面共用：加上 appID、channelID、subChannelID、ts，再按 LoginManager.startZone 的方式签名
     * （排序编码后的参数 + 解出的 appKey 做 sha1，小写）。空值按 "" 发送。
     */
    public static HashMap<String, String> signParams(Context context, HashMap<String, String> params) {
        // Keys are added to the caller's map in place, and that same map is returned with sign
        // added.
        params.put("appID", Util.getTaldaLiaAppID(context));
        params.put("channelID", Util.getTaldaLiaChannelID(context));
        params.put("subChannelID", Util.getTaldaLiaSubChannelID(context));
        // Seconds, not milliseconds: for example, 1700000000123 ms becomes "1700000000".
        params.put("ts", System.currentTimeMillis() / 1000 + "");
        // Nulls are blanked before encoding, so the signed string and the sent values agree.
        params.replaceAll((k, v) -> v == null ? "" : v);
        try {
            // Any "%2A" that URLSortAndEncode produces is turned back into "*" before signing.
            String encryStr = URLSortAndEncode.encrypt(params).replace("%2A", "*");
            // The key is NativeUtils.hfuLfj applied to Util.getAppKey, appended after the encoded
            // parameters.
            String key = NativeUtils.hfuLfj(context, Util.getAppKey(context));
            // The sign is computed before it is added, so it never covers itself; the hex digest
            // is lowercased.
            params.put("sign", NativeUtils.sha1Encrypt(context, encryStr + key).toLowerCase());
        } catch (Exception e) {
            // UTF-8 总是可用
            throw new IllegalStateException(e);
        }
        // Any exception becomes an IllegalStateException, so a request is never built without a
        // sign.
        return params;
    }
}
