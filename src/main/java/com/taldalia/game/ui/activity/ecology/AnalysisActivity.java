/*
 * Shows behaviour analysis for one role on one server. onCreate reads srv_id and rid from the
 * intent, binds views and the close and login buttons, then fetches the report config in the
 * background; ReportConfigCallback gets this activity and fills the public lists, tabs and
 * adapters from that config. loadReportData sends a signed query for a chosen child and filter and
 * writes the reply into resultView. Every query gets a sequence number, so only the reply to the
 * newest query reaches the screen.
 */
package com.taldalia.game.ui.activity.ecology;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldalia.game.bean.ReportAnalysisBean;
import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.handler.AnalysisCloseListener;
import com.taldalia.game.handler.ReportConfigCallback;
import com.taldalia.game.handler.TimeListOpenListener;
import com.taldalia.game.listener.GetReportAnalysisListener;
import com.taldalia.game.login.ReportAnalysisPostExecute;
import com.taldalia.game.login.ReportAnalysisTask;
import com.taldalia.game.login.ReportConfigCallbackTask;
import com.taldalia.game.login.ReportConfigFetchTask;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.view.ReportConfigDataAdapter;
import com.taldalia.game.view.ReportConfigDateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 角色的行为分析：报表配置给出分析项（每个 tab 一组子项）和时间筛选，选中后查询分析结果。
 * 页面由 ReportConfigCallback 按配置搭起来，这里只放它用到的字段。需要 AppCompat 主题（TabLayout）。
 */
public class AnalysisActivity extends Activity {
    /**
     * Assigned in onCreate; null until then.
     */
    public Context context;
    public TabLayout tabLayout;
    public RecyclerView dateRecyclerView;
    public RecyclerView dataRecyclerView;
    public ReportConfigDateAdapter dateAdapter;
    public ReportConfigDataAdapter dataAdapter;
    // ReportConfigCallback 原地填充这两个列表
    public final List<ReportBean.Data.FilterFieldList> filterFieldList = new ArrayList<>();
    public final List<ReportBean.Data.FieldList.Child> childList = new ArrayList<>();
    /**
     * Not read or written in this class; it is public state for the classes that build the lists.
     */
    public int childPosition;
    public int filterPosition;
    public TextView titleView;
    public TextView resultView;
    public String serverId;
    public String userId;
    // 只显示最后一次查询的结果（切 tab 时会连续发出几次查询）
    private int reportRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // If the intent lacks srv_id or rid, these stay null; signParams sends nulls as "".
        setContentView(ResourceUtil.getLayoutId(this, "lelangf_activity_ecology_analysis"));
        serverId = getIntent().getStringExtra("srv_id");
        userId = getIntent().getStringExtra("rid");
        tabLayout = findViewById(ResourceUtil.getId(this, "tab_layout"));
        dateRecyclerView = findViewById(ResourceUtil.getId(this, "rv_date"));
        dataRecyclerView = findViewById(ResourceUtil.getId(this, "rv_data"));
        titleView = findViewById(ResourceUtil.getId(this, "tv_title"));
        resultView = findViewById(ResourceUtil.getId(this, "tv_result"));
        findViewById(ResourceUtil.getId(this, "tv_close")).setOnClickListener(new AnalysisCloseListener(this));
        // tv_login opens the role's login-time list through TimeListOpenListener, which receives
        // this activity.
        findViewById(ResourceUtil.getId(this, "tv_login")).setOnClickListener(new TimeListOpenListener(this));

        // The config request carries only srv_id and rid; signParams adds the app and channel ids,
        // ts and sign to the same map.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new ReportConfigFetchTask(UserListActivity.signParams(this, idParams())))
                .setPostExecute(new ReportConfigCallbackTask(new ReportConfigCallback(this)))
                .start();
    }

    /**
     * 查询一个分析项在一个时间筛选下的结果，显示服务器返回的说明文字。
     */
    public void loadReportData(ReportBean.Data.FieldList.Child child, ReportBean.Data.FilterFieldList filter) {
        // Pre-increment gives each call a new number. Example: a tab switch fires calls 1, 2 and
        // 3; if reply 2 arrives after call 3 was sent, 2 != 3 and it is dropped, so only reply 3
        // is shown.
        final int request = ++reportRequest;
        // A fresh map per call, because signParams adds keys to the map it is given.
        HashMap<String, String> params = idParams();
        // child and filter must be non-null; a null field name is still sent, as "".
        params.put("field_name", child.getField_name());
        params.put("filter_field_name", filter.getFilter_field_name());
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new ReportAnalysisTask(UserListActivity.signParams(this, params)))
                .setPostExecute(new ReportAnalysisPostExecute(new GetReportAnalysisListener() {
                    @Override
                    public void getReportAnalysisSuccess(ReportAnalysisBean bean) {
                        if (request == reportRequest) {
                            // The server's message text is shown as given, replacing the previous
                            // result.
                            resultView.setText(bean.getMessage());
                        }
                    }

                    @Override
                    public void getReportAnalysisFail(String msg) {
                        // Failures pass through the same newest-request check, so an old error
                        // cannot overwrite a newer result.
                        if (request == reportRequest) {
                            resultView.setText("分析数据获取失败：" + msg);
                        }
                    }
                }))
                .start();
    }

    /**
     * Returns a new mutable map each time, so callers can add their own keys before signing.
     */
    private HashMap<String, String> idParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("srv_id", serverId);
        params.put("rid", userId);
        return params;
    }
}
