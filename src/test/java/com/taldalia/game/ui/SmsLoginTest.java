package com.taldalia.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldalia.game.LeLanSDK;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountRoutes;

/** J05: SMS-code login from the SDK's SMS screen; the host gets the login result. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void smsLoginHandsTheAccountToTheHost() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13800138000");
        String result = null;
        for (String r : TaldaLiaSDK.getInstance().results) {
            if (r.startsWith("onLoginResult ")) result = r.substring("onLoginResult ".length());
        }
        JSONObject login = new JSONObject(result);
        AccountRoutes.Account account = AccountRoutes.of(host.server).account("13800138000");
        assertEquals(account.id, login.getString("account"));
        assertEquals(account.id, LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
    }
}
