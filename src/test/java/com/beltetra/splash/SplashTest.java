/*
 * Robolectric tests drive the launch screens (WelcomeActivity with its consent dialog, delayed
 * start and parameter sync, then GuideActivity and AppIntroActivity) and check each screen by the
 * activity it starts next and by the flags it stores. The "first_open" flag in SpUtils carries
 * over between launches inside one test, so the order of launches in the first test matters.
 * ShadowDialog keeps the dialogs it has recorded until reset, which is why that test resets it
 * before each new splash. The parameter test changes static fields of ParamsPaths and puts them
 * back in a finally block, so the tests that follow see the usual data.
 */
package com.beltetra.splash;

import static com.beltetra.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.TestSupport;
import com.beltetra.activity.AppIntroActivity;
import com.beltetra.activity.GuideActivity;
import com.beltetra.activity.WelcomeActivity;
import com.beltetra.activity.setting.AgreementActivity;
import com.beltetra.activity.setting.PolicyActivity;
import com.beltetra.base.App;
import com.beltetra.utils.ParamsUtils;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.utils.SpUtils;
import com.beltetra.views.dialog.DialogViews;
import com.beltetra.views.dialog.time.DialogShow;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import stubs.backend.ParamsPaths;

/** Splash and consent, parameter sync, guide pages, app intro. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs before every test, so each test starts by calling TestSupport.backend().
     */
    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call gives the
     * following start, or null once none is left; repeated calls can therefore check a sequence of
     * starts.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Scans every dialog recorded as shown and returns the first DialogShow that is still showing,
     * or null when none is.
     */
    private static Dialog consentDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DialogShow && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchAsksConsentThenLaterLaunchOpensMainAfter3s() {
        // The first launch of the test shows the consent dialog, and this test clicks on it three
        // times.
        WelcomeActivity w = Robolectric.setupActivity(WelcomeActivity.class);
        Dialog d = consentDialog();
        // The service and privacy links each start an activity but leave the dialog open, which is
        // why the same d is clicked again afterwards.
        d.findViewById(R.id.server).performClick();
        assertEquals(AgreementActivity.class.getName(), next(w));
        d.findViewById(R.id.privacy).performClick();
        assertEquals(PolicyActivity.class.getName(), next(w));
        // Disagreeing starts nothing, finishes the splash and leaves first_open false, so the next
        // launch asks for consent again.
        d.findViewById(R.id.disagree).performClick();
        assertNull(next(w));
        assertTrue(w.isFinishing());
        assertFalse(SpUtils.getBoolean(w, "first_open"));
        // Without this reset, consentDialog could return the dialog from the first launch.
        ShadowDialog.reset();
        w = Robolectric.setupActivity(WelcomeActivity.class);
        // Consenting opens MainActivity at once, without the delay, and stores first_open as true.
        consentDialog().findViewById(R.id.consent).performClick();
        assertEquals(MainActivity.class.getName(), next(w));
        assertTrue(w.isFinishing() && SpUtils.getBoolean(w, "first_open"));

        ShadowDialog.reset();
        // A third splash is built and destroyed at once; idling 3.1 s after that shows that a
        // splash left before its timer fires starts nothing.
        Robolectric.buildActivity(WelcomeActivity.class).setup().destroy();
        TestSupport.idle(3100);
        assertNull(next(w)); // a splash left before the delay opens nothing
        // first_open is now true, so no consent dialog appears and the timed start is used.
        WelcomeActivity later = Robolectric.setupActivity(WelcomeActivity.class);
        assertNull(consentDialog());
        TestSupport.idle(2900);
        assertNull(next(later));
        // Nothing has started at 2900 ms, and MainActivity has started by 3100 ms, so the delay
        // lies between those two values.
        TestSupport.idle(200);
        assertEquals(MainActivity.class.getName(), next(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void splashCachesParamsAndRefetchesOnlyChangedGroups() {
        // The two groups are kept so the finally block can restore them, because ParamsPaths is
        // static and shared with the other tests.
        JsonArray area = ParamsPaths.groups.get("area"), stage = ParamsPaths.groups.get("stage");
        ParamsPaths.latest = "9.9.9";
        // These two release notes become the two rows of lv_update checked below.
        ParamsPaths.notes = new String[]{"新增步数奖励", "修复已知问题"};
        try {
            Activity w = Robolectric.setupActivity(WelcomeActivity.class);
            // The sync runs asynchronously, so the test polls until the four cached areas are
            // present.
            await(() -> ParamsUtils.getAreaList().size() == 4);
            assertEquals("A轮", ParamsUtils.getStageList().get(1).getName());
            assertEquals("北京", ParamsUtils.getCityList().get(0).getName());
            assertEquals("投资经理", ParamsUtils.getPositionList().get(2).getName());
            assertEquals(Backend.URL, ParamsUtils.getBaseImgUrl());
            // A latest version of 9.9.9 makes App record an update with type 1.
            assertEquals(1, App.getInstance().getUpdate());
            assertEquals(1, App.getInstance().getVersionInformation().getUpdate_type());
            ListView lv = new DialogViews().updateVersion(w).findViewById(R.id.lv_update);
            assertEquals(2, lv.getAdapter().getCount());

            // area gets a new version, stage new items under its old version: only area is fetched.
            ParamsPaths.put("area", "2", "新能源");
            ParamsPaths.put("stage", "1", "种子轮");
            Robolectric.setupActivity(WelcomeActivity.class);
            // The new area group with one item replaces the four cached areas.
            await(() -> ParamsUtils.getAreaList().size() == 1);
            assertEquals("新能源", ParamsUtils.getAreaList().get(0).getName());
            // Stage still has its four items, although it gained one on the server under the same
            // version, so it was not fetched again.
            assertEquals(4, ParamsUtils.getStageList().size());
            // readParams holds the cached versions, in which area is now "2".
            assertTrue(ParamsUtils.readParams().contains("\"area\":\"2\""));
        } finally {
            ParamsPaths.groups.put("area", area);
            ParamsPaths.versions.put("area", "1");
            ParamsPaths.groups.put("stage", stage);
            ParamsPaths.latest = "1.0.0";
        }
    }

    @Test
    public void guideLastPageButtonEntersApp() {
        GuideActivity g = Robolectric.setupActivity(GuideActivity.class);
        View dots = g.findViewById(R.id.layout_page);
        ViewPager vp = g.findViewById(R.id.vp_well);
        // Moves to the third page, which has index 2; idling the main looper lets the page-change
        // handling run before the dot row is checked.
        vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, dots.getVisibility());
        g.findViewById(R.id.tv2).performClick();
        assertEquals(MainActivity.class.getName(), next(g));
        // Entering the app through the guide stores the "guide" flag as true.
        assertEquals(true, SharedPreferencesUtils.getParam("guide", false));
        assertTrue(g.isFinishing());
    }

    @Test
    public void introSkipAndDoneEnterApp() {
        AppIntroActivity a = Robolectric.setupActivity(AppIntroActivity.class);
        TextView skip = a.findViewById(R.id.intro_skip);
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        a = Robolectric.setupActivity(AppIntroActivity.class);
        TextView done = a.findViewById(R.id.intro_done);
        // After one tap on next, and after idling so the page change runs, the done button reads
        // "进入".
        a.findViewById(R.id.intro_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("进入", done.getText().toString());
        done.performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        // The done path stores first_open as true; the skip path above is checked only for the
        // activity it starts and for finishing.
        assertTrue(SpUtils.getBoolean(a, "first_open"));
    }
}
