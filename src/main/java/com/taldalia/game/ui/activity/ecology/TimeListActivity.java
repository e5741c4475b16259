/*
 * Lists the login time points of one role. onCreate reads srv_id and uId from the intent and posts
 * a signed request with srv_id and rid. On success it builds a TimeAdapter over the returned list,
 * passing the role and server ids on for the item buttons. A failed request only shows a toast,
 * and the list stays empty.
 */
package com.taldalia.game.ui.activity.ecology;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalia.game.bean.TimeBean;
import com.taldalia.game.handler.TimeListCloseListener;
import com.taldalia.game.listener.GetTimeListInfoListener;
import com.taldalia.game.login.TimeListInfoPostExecute;
import com.taldalia.game.login.TimeListInfoTask;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.view.TimeAdapter;

import java.util.HashMap;

/**
 * 角色的登录记录：按天列出可切换到的时间点，点一个时间点用它启动生态服（TimeAdapter 的按钮）。
 */
public class TimeListActivity extends Activity {
    public String serverId;
    // "uId" 里放的是角色ID（rid）
    public String roleId;
    public RecyclerView recyclerView;
    public TimeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "lelangf_activity_ecology_time_list"));
        serverId = getIntent().getStringExtra("srv_id");
        // This value is sent to the server under the key rid.
        roleId = getIntent().getStringExtra("uId");
        recyclerView = findViewById(ResourceUtil.getId(this, "rv_time"));
        // The layout manager is set now; the adapter exists only after a successful reply, so the
        // list is blank until then.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(ResourceUtil.getId(this, "tv_close")).setOnClickListener(new TimeListCloseListener(this));

        // signParams adds the app and channel fields, ts and sign to this map before it is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("srv_id", serverId);
        params.put("rid", roleId);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new TimeListInfoTask(UserListActivity.signParams(this, params)))
                .setPostExecute(new TimeListInfoPostExecute(new GetTimeListInfoListener() {
                    @Override
                    public void getTimeListInfoSuccess(TimeBean timeBean) {
                        // A reply without data sets no adapter and shows no message, so the screen
                        // stays empty.
                        if (timeBean.getData() == null) {
                            return;
                        }
                        // labelOne = 角色ID，labelTwo = 区服ID，启动生态服时带上
                        adapter = new TimeAdapter(TimeListActivity.this, timeBean.getData().getReturn_list(),
                                ResourceUtil.getLayoutId(TimeListActivity.this, "lelangf_ecology_time_item"), roleId, serverId);
                        // Each successful reply replaces the adapter as a whole rather than
                        // updating the old one.
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void getTimeListInfoFail(String msg) {
                        // A failure leaves any adapter from an earlier reply in place.
                        ToastUtil.showInfo(TimeListActivity.this, "登录记录获取失败：" + msg);
                    }
                }))
                .start();
    }
}
