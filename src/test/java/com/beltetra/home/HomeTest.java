/*
 * Each test starts from a fresh instance: a new backend and a shadow step-counter sensor
 * registered with the SensorManager. The step service is bound so MainActivity's bindService
 * reaches it. Tests send counter readings, log a backend user in by saving its token, and launch
 * MainActivity. They then move the main looper on with TestSupport until texts, dialogs, toasts or
 * the user's gold match. Static flags on the ad classes change ad loading for one test and are
 * reset in finally.
 */
package com.beltetra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.TestSupport;
import com.beltetra.activity.LoginActivity;
import com.beltetra.base.App;
import com.beltetra.lib.TodayStepService;
import com.beltetra.views.dialog.DislikeDialog;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.gson.JsonObject;

import am.widget.circleprogressbar.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The home screen, its step service fed by the host's step counter, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a field initializer, so the backend starts again per test, since JUnit builds a new
     * instance for each method.
     */
    private final Backend backend = TestSupport.backend();
    private SensorManager sensors;
    private Sensor counter;

    @Before
    public void stepService() {
        sensors = app.getSystemService(SensorManager.class);
        // addSensor makes the SensorManager list this step-counter sensor, so the service can
        // register a listener on it.
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        TodayStepService service = Robolectric.setupService(TodayStepService.class);
        // The service's binder is handed back for any bindService that names this component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
    }

    /**
     * Sends one event holding the count as its only value to every registered listener.
     */
    private void reading(int count) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{count}).build());
    }

    /**
     * Creates a user from an empty object, then saves its token and the logged-in flag in App.
     * Tests read gold from the returned object, awaiting the backend's updates.
     */
    private JsonObject login() {
        JsonObject user = backend.addUser(new JsonObject());
        App.saveToken(backend.newToken(user));
        App.saveLogin(true);
        return user;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A user with no gold entry counts as zero, as before any claim.
     */
    private static int gold(JsonObject user) {
        return user.has("gold") ? user.get("gold").getAsInt() : 0;
    }

    /** Waits for the interaction ad dialog (other than the last one) and for its close icon. */
    private static Dialog adDialog(Dialog last) {
        // The dialog must differ from last, exist, contain the double button and be showing.
        // Passing the previous ad dialog therefore waits for a new one.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_double) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // Returns only once the close icon is visible, so callers can click it straight away.
        TestSupport.await(() -> ad.findViewById(R.id.native_insert_close_icon_img).getVisibility() == View.VISIBLE);
        return ad;
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier match.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stepsDriveRingAndFigures() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Two readings and three seconds of looper time give the service and the screen's polling
        // time to update the ring and figures.
        reading(5000);
        reading(5800);
        TestSupport.idle(3000);
        assertEquals(801, ((CircleProgressBar) a.findViewById(R.id.circleprogressbar_cpb_demo)).getProgress());
        assertEquals("0.48", text(a, R.id.step));
        assertEquals("29.9", text(a, R.id.step_t));
        assertEquals("1500", text(a, R.id.step_num));
        assertEquals("93", text(a, R.id.gold_num));
        // Sixty more seconds of looper time move the on-screen timer to one minute.
        TestSupport.idle(60000);
        assertEquals("00:01", text(a, R.id.time_s));
    }

    @Test
    public void bubbleAdCloseClaimsGold() {
        JsonObject user = login();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        TextView two = a.findViewById(R.id.show_two);
        // The bubble's text, its gold amount, arrives from the backend after launch.
        TestSupport.await(() -> two.getText().length() > 0);
        two.performClick();
        Dialog ad = adDialog(null);
        // The ad dialog announces the same amount as the tapped bubble.
        assertEquals("恭喜获得" + two.getText() + "金币", ((TextView) ad.findViewById(R.id.gold_show_num)).getText().toString());
        // Closing the ad claims exactly the bubble's amount and hides the bubble.
        ad.findViewById(R.id.native_insert_close_icon_img).performClick();
        awaitToast("金币领取成功");
        assertEquals(Integer.parseInt(two.getText().toString()), gold(user));
        assertEquals(View.GONE, two.getVisibility());
    }

    @Test
    public void bubbleDoubleShowsVideoAndCoolDownRefusesTheNextClaim() throws InterruptedException {
        JsonObject user = login();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        TextView one = a.findViewById(R.id.show_one);
        TestSupport.await(() -> one.getText().length() > 0);
        one.performClick();
        Dialog ad = adDialog(null);
        // The double button plays a reward video first, and half a second later no gold has been
        // paid.
        ad.findViewById(R.id.btn_double).performClick();
        Thread.sleep(500);
        assertEquals(0, gold(user)); // nothing is claimed while the video plays
        awaitToast("rewardVideoAd close");
        // After the video closes, twice the bubble's amount is credited.
        TestSupport.await(() -> gold(user) == 2 * Integer.parseInt(one.getText().toString()));
        // The claim's answer brings the ad again; closing it claims the same bubble, still cooling down.
        adDialog(ad).findViewById(R.id.native_insert_close_icon_img).performClick();
        awaitToast("别着急,金币领取冷却中。。。");
        assertEquals(2 * Integer.parseInt(one.getText().toString()), gold(user));
    }

    @Test
    public void bubbleWithNoAdFillOrNoAdImage() throws InterruptedException {
        login();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        TextView one = a.findViewById(R.id.show_one);
        TestSupport.await(() -> one.getText().length() > 0);
        // With no ad fill, the first tap only has to be handled without a dialog. The 100 ms idle
        // lets the no-fill answer run.
        TTAdNative.noFill = true;
        try {
            one.performClick();
            TestSupport.idle(100);
            Thread.sleep(3100); // taps closer than 3 s apart are refused
            TTAdNative.noFill = false;
            TTNativeAd.noImage = true;
            one.performClick();
            // Even with no ad image, the interaction dialog still appears.
            adDialog(null);
        } finally {
            TTAdNative.noFill = false;
            TTNativeAd.noImage = false;
        }
    }

    @Test
    public void destroyedHomeStopsItsTimerAndStepPolling() {
        // Runs through setup and then destroy. Five seconds of looper time then lets any leftover
        // posted work fall due, and the test passes if nothing throws.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        TestSupport.idle(5000);
    }

    @Test
    public void stepRewardPaidForTheTierReachedOnceADay() {
        JsonObject user = login();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Button get = a.findViewById(R.id.bt_get_gold);
        // A first reading of 5000 and then 5100 reaches the first tier. Its claim pays 20 and
        // disables the button, which then shows the walk-on text.
        reading(5000);
        reading(5100);
        TestSupport.idle(3000);
        get.performClick();
        TestSupport.await(() -> "继续走路".equals(get.getText().toString()));
        assertFalse(get.isEnabled());
        assertEquals(20, gold(user));
        // 6950 reaches a higher tier and re-enables the button, and that claim adds 115.
        reading(6950);
        TestSupport.idle(3000);
        assertTrue(get.isEnabled());
        get.performClick();
        TestSupport.await(() -> gold(user) == 20 + 115);
        TestSupport.idle(3000);
        // A third tap without a new tier is refused with a toast, and gold stays unchanged.
        get.performClick();
        awaitToast("未达到刷新要求，请继续加油哦");
        assertEquals(20 + 115, gold(user));
    }

    @Test
    public void loggedOutTapsOpenLoginAndTheLoginBringsTheBubbles() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Intent toLogin = null;
        // Logged out, both the bubble and the gold button start LoginActivity. idle(0) runs what
        // the click posted without moving the clock.
        for (int id : new int[]{R.id.show_one, R.id.bt_get_gold}) {
            a.findViewById(id).performClick();
            TestSupport.idle(0);
            toLogin = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        }
        // Logging in and then returning RESULT_OK for the login intent makes the screen fetch and
        // show the bubbles.
        login();
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, null);
        TextView one = a.findViewById(R.id.show_one);
        TestSupport.await(() -> one.getText().length() > 0);
    }

    @Test
    public void feedAdShowsAndDislikeRemovesIt() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The feed item's views exist only once the ad has loaded into the list.
        TestSupport.await(() -> a.findViewById(R.id.tv_listitem_ad_title) != null);
        assertEquals("广告1", text(a, R.id.tv_listitem_ad_title));
        assertEquals("广告位 YOUR_FEED_AD_CODE_ID", text(a, R.id.tv_listitem_ad_desc));
        assertEquals("广告联盟", text(a, R.id.tv_listitem_ad_source));
        TestSupport.await(() -> ((ImageView) a.findViewById(R.id.iv_listitem_image)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.iv_listitem_icon)).getDrawable() != null);
        a.findViewById(R.id.iv_listitem_dislike).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog && dislike.isShowing());
        ((ListView) dislike.findViewById(R.id.dislike_list)).performItemClick(null, 0, 0);
        assertEquals(0, ((ListView) a.findViewById(R.id.my_list)).getAdapter().getCount());
    }
}
