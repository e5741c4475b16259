package com.taldalia.game.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;

import server.AccountRoutes;

/** With the one-key switch on and mobile data, login opens the carrier page; it logs in, or hands on to SMS login. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    private final HostHarness host = new HostHarness();

    /**
     * A phone (camera, flash, bluetooth, sensors, baseband: not taken for an emulator) with mobile data on,
     * no saved accounts, and a backend that switches one-key login on; returns the carrier page login opens.
     */
    public static LoginAuthActivity openOneKeyPage(HostHarness host) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each named feature is reported present by the package manager.
        for (String feature : new String[]{"android.hardware.camera.any", "android.hardware.camera.flash", "android.hardware.bluetooth"}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds one sensor for every type constant from accelerometer to step counter, a contiguous
        // run of int values.
        for (int type = Sensor.TYPE_ACCELEROMETER; type <= Sensor.TYPE_STEP_COUNTER; type++) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        // Gives the baseband property a non-empty value, part of the phone profile listed above.
        ShadowSystemProperties.override("gsm.version.baseband", "21C20B369S007C000");
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Registers this manager for the default data subscription, so a lookup by that id returns
        // the manager whose data is switched on.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(telephony).setDataEnabled(true);
        SharedPreferencesUtils.putSelectBean(app, new ArrayList<>(), "selectphone");
        // The bean is cleared so the wait below passes only once this start has fetched settings
        // that carry the overrides.
        RhSettingUtil.getInstance().setBean(null);

        // Both values go into the settings reply of this start, and must be put in before
        // startGame.
        AccountRoutes.of(host.server).rhSettingOverrides.put("ali_status", 1);
        AccountRoutes.of(host.server).rhSettingOverrides.put("le_lan_ali_secret", "standin-ali-secret");
        host.startGame();
        // The wait is on the settings bean rather than the init callback, since the one-key choice
        // is read from those settings.
        assertTrue(HostHarness.await(() -> RhSettingUtil.getInstance().getBean() != null));
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        return HostHarness.nextScreen(LoginAuthActivity.class);
    }

    /** Clicks the view showing exactly this text (the carrier page's own views have no resource ids). */
    static void clickText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views whose text matches; the first match found is
        // clicked, and none fails the assert.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        found.get(0).performClick();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void loginButtonLogsInWithTheCarrierToken() throws Exception {
        LoginAuthActivity page = openOneKeyPage(host);
        clickText(page, "本机号码一键登录"); // box unticked: the SDK's privacy layout, whose cancel closes it
        // The privacy dialog is the latest one shown, because the agreement box is still unticked.
        Dialog privacy = ShadowDialog.getLatestDialog();
        View cancel = privacy.findViewById(ResourceUtil.getId(page, "dialog_one_key_cancel"));
        assertTrue(cancel.isShown());
        cancel.performClick();
        // Cancel only closes the dialog; the page stays for the next clicks.
        assertFalse(privacy.isShowing());
        // Ticking the agreement by its label lets the next login tap go through to the login
        // request.
        clickText(page, "我已阅读并同意服务协议");
        clickText(page, "本机号码一键登录");
        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult")));
        AccountRoutes routes = AccountRoutes.of(host.server);
        // carrierPhones maps the phoneToken the SDK sent to a phone number, and the login result
        // must name that phone's account.
        String phone = routes.carrierPhones.get(host.server.lastParams("account/oneKeyLogin").get("phoneToken"));
        assertTrue(host.hostGotStart("onLoginResult {\"account\":\"" + routes.account(phone).id + "\""));
        // A finished carrier page shows that the login closed it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherWayGoesToSmsLogin() throws Exception {
        LoginAuthActivity page = openOneKeyPage(host);
        // The label is read from the SDK's language strings, so it matches whatever text the page
        // shows.
        clickText(page, LanguageUtil.showString(page, "lelangf_other_login"));
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        // SMSRegister is started with only_phone_login set to true.
        assertTrue(sms.getIntent().getBooleanExtra("only_phone_login", false));
        assertTrue(page.isFinishing());
    }
}
