/*
 * Writes the deploy progress text with the elapsed seconds into DialogActivity.tipText;
 * ZoneCheckTask posts it to the UI thread only after checking that tipText is not null.
 */
package com.taldalia.game.handler;

import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.ui.activity.ecology.DialogActivity;

public class ServerDeployTicker implements Runnable {
    public final int seconds;
    public ServerDeployTicker(int seconds) {
        this.seconds = seconds;
    }
    @Override
    public void run() {
        DialogActivity.tipText.setText(BuilderFactory.newBuilder("部署服务器中…")
                .append(seconds).append("s").toString());}
    }
