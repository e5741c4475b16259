// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 框架的事件总线：插件 addListener，宿主用 fire 把事件 (如 991004 分享初始化、991009 切后台、
 * 991011 横竖屏订阅) 发给所有监听者。
 */
public class EventHandler {

    private static final String TAG = "TaldaLiaSDK";
    private static EventHandler instance;

    private final List<IEventListener> listeners = new CopyOnWriteArrayList<>();

    /** 插件经 makeCallLog 记下的调用，按先后顺序。 */
    public final List<String> callLogs = new CopyOnWriteArrayList<>();

    private EventHandler() {
    }

    public static synchronized EventHandler getInstance() {
        if (instance == null) {
            instance = new EventHandler();
        }
        return instance;
    }

    public void addListener(IEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** 宿主侧：按注册顺序把事件交给每个监听者。 */
    public void fire(Context context, int event, boolean resultFlag, String resultMessage, Object resultBody) {
        for (IEventListener listener : listeners) {
            listener.onEvent(context, event, resultFlag, resultMessage, resultBody);
        }
    }

    public void makeCallLog(String call) {
        Log.d(TAG, "call: " + call);
        callLogs.add(call);
    }
}
