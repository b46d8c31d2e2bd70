/*
 * Drives RegisterInv the way a user would. Text, tag and money fields open an editor activity.
 * open builds that editor from the recorded intent, and save presses its save button and replays
 * its result to the screen. Wheel pickers are scrolled by row height and confirmed. Picture boxes
 * go through a faked album or camera pick, then a crop. refuses presses submit and compares the
 * toast. The tests then read the registered user's fields and uploaded files from the backend.
 */
package com.beltetra.investor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.TestSupport;
import com.beltetra.activity.RegisterInv;
import com.beltetra.activity.self.CollectActivity;
import com.beltetra.model.general.CommonInfo;
import com.beltetra.model.response.ParamsInfo;
import com.beltetra.utils.ParamsUtils;
import com.beltetra.views.dialog.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/** Investor details (editors, pickers, picture uploads, checks) and body data. */
@RunWith(RobolectricTestRunner.class)
public class InvestorTest {

    /**
     * A new backend per test, since each test gets a fresh instance.
     */
    private final Backend backend = TestSupport.backend();
    /**
     * Holds the intent started by open, so save can return the editor's result for that same
     * request; open must come before save.
     */
    private Intent request;

    @Test
    public void individualFillsEditorsUploadsIdAndRegisters() throws Exception {
        // The tail ranges from 1000 to 9998, which keeps each run's phone apart from earlier
        // users.
        String phone = "1380000" + (int) (1000 + Math.random() * 8999);
        Activity a = start(phone);
        fillText(a, R.id.tv_name, "投资人姓名", "张三");
        pick(a, R.id.tv_city, 1);
        // The tag editor's first two boxes are the area entries saved in start, with ids 1 and 2.
        Activity tags = open(a, R.id.tv_inv_area);
        tick(tags, 0);
        tick(tags, 1);
        save(a, tags);
        tick(tags = open(a, R.id.tv_stage), 1);
        save(a, tags);
        Activity money = open(a, R.id.tv_money);
        ((EditText) money.findViewById(R.id.et_begin)).setText("10");
        ((EditText) money.findViewById(R.id.et_end)).setText("50");
        ((RadioButton) money.findViewById(R.id.rb_usd)).setChecked(true);
        save(a, money);
        pick(a, R.id.tv_investor_style, 0);
        fillText(a, R.id.tv_introduce, "投资人介绍", "专注早期");
        // Ticked tag names join with commas, and the money reads begin-end followed by the chosen
        // unit.
        assertEquals("医疗,教育 / A轮 / 10-50万美元", text(a, R.id.tv_inv_area) + " / " + text(a, R.id.tv_stage) + " / " + text(a, R.id.tv_money));
        // Every field but the ID pictures is filled, so submit stops at the ID check.
        refuses(a, "请上传身份证");

        // The front side comes from the album and the back from the camera, both cropped at
        // 1000×600. Each box hides once its upload ends.
        upload(a, R.id.ll_click_up, false, 1000, 600);
        TestSupport.await(() -> a.findViewById(R.id.ll_top).getVisibility() == View.GONE);
        upload(a, R.id.ll_click_down, true, 1000, 600);
        TestSupport.await(() -> a.findViewById(R.id.ll_down).getVisibility() == View.GONE);
        click(a.findViewById(R.id.btn_login_pwd));
        TestSupport.await(() -> backend.findUser("mobile", phone) != null);
        JsonObject u = backend.findUser("mobile", phone);
        // Fields in order. tags_area lists the ticked ids, enable_stage is the A-round id, and
        // company is empty, giving the trailing bar.
        assertEquals("张三|3|1,2|6|10|50|2|1|专注早期|2|", String.join("|", s(u, "real_name"), s(u, "province"),
                s(u, "tags_area"), s(u, "enable_stage"), s(u, "min_invest"), s(u, "max_invest"), s(u, "money_unit"),
                s(u, "invest_type"), s(u, "intro"), s(u, "role"), s(u, "company")));
        // Both picture names stored on the user are keys of files the backend received.
        assertTrue(backend.files.containsKey(s(u, "auth_url1")) && backend.files.containsKey(s(u, "auth_url2")));
        // A successful registration finishes the screen.
        TestSupport.await(a::isFinishing);
    }

    @Test
    public void checksRefuseInOrderAndInstitutionNeedsCompanyAndPosition() throws Exception {
        String phone = "1390000" + (int) (1000 + Math.random() * 8999);
        Activity a = start(phone);
        // Each refusal names the first unfilled field. Filling that field moves the next refusal
        // one check on.
        refuses(a, "投资人姓名不能为空");
        // answer skips the editor and returns the given extras as its result.
        answer(a, R.id.tv_name, new Intent().putExtra("edit", "李四"));
        refuses(a, "所属区域不能为空");
        // Row 25 of the region wheel.
        pick(a, R.id.tv_city, 25);
        assertEquals("西藏", text(a, R.id.tv_city));
        refuses(a, "投资领域不能为空");
        // ids carries the tag ids and signName the display text.
        answer(a, R.id.tv_inv_area, new Intent().putExtra("signName", "医疗").putExtra("ids", "1"));
        refuses(a, "投资轮次不能为空");
        answer(a, R.id.tv_stage, new Intent().putExtra("signName", "天使轮").putExtra("ids", "5"));
        refuses(a, "投资金额不能为空");
        // Unit "1" shows as the plain-currency suffix.
        answer(a, R.id.tv_money, new Intent().putExtra("begin", "1").putExtra("end", "2").putExtra("unit", "1"));
        assertEquals("1-2万元", text(a, R.id.tv_money));
        refuses(a, "请选择投资人类型");
        pick(a, R.id.tv_investor_style, 1);
        // The institution type shows the company row and hides the ID upload box.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_company).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_click_up).getVisibility());
        refuses(a, "所属公司不能为空");
        answer(a, R.id.tv_belong_company, new Intent().putExtra("edit", "某某资本"));
        refuses(a, "投资人职位不能为空");
        pick(a, R.id.tv_zw, 0);
        refuses(a, "投资人介绍不能为空");
        answer(a, R.id.tv_introduce, new Intent().putExtra("edit", "介绍"));
        refuses(a, "请上传名片或营业执照");

        // An institution needs one picture, here a camera shot cropped at 600×900.
        upload(a, R.id.ll_click_role2, true, 600, 900);
        TestSupport.await(() -> a.findViewById(R.id.ll_role2).getVisibility() == View.GONE);
        click(a.findViewById(R.id.btn_login_pwd));
        TestSupport.await(() -> backend.findUser("mobile", phone) != null);
        JsonObject u = backend.findUser("mobile", phone);
        // position 9 is the id of the only position saved in start. auth_url1 is empty, as no ID
        // pictures were sent.
        assertEquals("3|某某资本|9|", s(u, "invest_type") + "|" + s(u, "company") + "|" + s(u, "position") + "|" + s(u, "auth_url1"));
        assertTrue(backend.files.containsKey(s(u, "auth_url2")));
    }

    @Test
    public void collectWheelsOpenAtTheirIndexAndConfirmWritesThePick() {
        Activity c = Robolectric.setupActivity(CollectActivity.class);
        // Each wheel moves one row down from where it opened.
        wheelPick(c, R.id.ll_xb);
        wheelPick(c, R.id.ll_age);
        assertEquals("女 19岁", text(c, R.id.ll_xb) + " " + text(c, R.id.ll_age));
    }

    /** Opens the row's wheel, moves it one row down from where it opened and confirms. */
    private void wheelPick(Activity c, int row) {
        click(c.findViewById(row));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        WheelView w = d.findViewById(R.id.wheel_view);
        // Adds one item height, read from the first child of the wheel's inner container, to the
        // current offset.
        w.scrollTo(0, w.getScrollY() + ((ViewGroup) w.getChildAt(0)).getChildAt(0).getHeight());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** RegisterInv opened as SelectRoleActivity opens it for an investor, with the parameter lists synced. */
    private Activity start(String phone) {
        ParamsInfo p = new ParamsInfo();
        // The parameter lists are saved before the screen starts, so its editors and wheels offer
        // these ids and names.
        p.setArea(list("1", "医疗", "2", "教育"));
        p.setStage(list("5", "天使轮", "6", "A轮"));
        p.setPosition(list("9", "合伙人"));
        ParamsUtils.saveParams(p);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegisterInv.class)
                .putExtra("code", backend.sendCode(phone)).putExtra("phone", phone).putExtra("password", "123456").putExtra("type", 0);
        return Robolectric.buildActivity(RegisterInv.class, i).setup().get();
    }

    private void fillText(Activity a, int field, String label, String value) {
        Activity e = open(a, field);
        // The editor's title is the field's label.
        assertEquals(label, text(e, R.id.tv_title_bar));
        ((EditText) e.findViewById(R.id.et_content)).setText(value);
        save(a, e);
        assertEquals(value, text(a, field));
    }

    private Activity open(Activity a, int field) {
        click(a.findViewById(field));
        // The editor is built from the very intent the screen started, so it sees the same extras.
        request = shadowOf(a).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                    .asSubclass(Activity.class), request).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void tick(Activity tags, int index) {
        ((CheckBox) ((ViewGroup) tags.findViewById(R.id.ll_tags)).getChildAt(index)).setChecked(true);
    }

    private void save(Activity a, Activity editor) {
        click(editor.findViewById(R.id.tv_save));
        ShadowActivity e = shadowOf(editor);
        // Save must finish the editor. Its result code and intent are then replayed to the screen.
        assertTrue(editor.isFinishing());
        shadowOf(a).receiveResult(request, e.getResultCode(), e.getResultIntent());
    }

    /** What an editor would send back. */
    private void answer(Activity a, int field, Intent result) {
        click(a.findViewById(field));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private void pick(Activity a, int field, int index) {
        click(a.findViewById(field));
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView w = d.findViewById(R.id.wheel_view);
        // The scroll offset is index times row height. Example: index 25 with 40-pixel rows
        // scrolls to 1000.
        w.scrollTo(0, index * ((ViewGroup) w.getChildAt(0)).getChildAt(0).getHeight());
        click(d.findViewById(R.id.tv_sure));
    }

    /** Picks a picture from the album or the camera, checks the crop box and answers the crop. */
    private void upload(Activity a, int box, boolean camera, int x, int y) throws Exception {
        click(a.findViewById(box));
        // The box opens a chooser dialog with album and camera entries.
        click(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_camera : R.id.tv_album));
        Intent pick = shadowOf(a).getNextStartedActivity();
        Intent result = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
            // The camera writes to the EXTRA_OUTPUT Uri the screen supplied, and its result
            // carries no data. The album instead returns the picked file's Uri as data.
            write(pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } else {
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            Uri picked = Uri.fromFile(new File(a.getCacheDir(), "gallery.jpg"));
            write(picked);
            result.setData(picked);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The crop's aspect ratio and output size must both equal the expected x by y.
        assertEquals("com.android.camera.action.CROP " + x + "x" + y + " " + x + "x" + y, crop.getAction() + " "
                + crop.getIntExtra("aspectX", 0) + "x" + crop.getIntExtra("aspectY", 0) + " "
                + crop.getIntExtra("outputX", 0) + "x" + crop.getIntExtra("outputY", 0));
        write(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void write(Uri uri) throws Exception {
        // Writes a few bytes to the Uri's path so the file exists for the upload.
        Files.write(new File(uri.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
    }

    private void refuses(Activity a, String message) {
        click(a.findViewById(R.id.btn_login_pwd));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void click(View v) {
        // Idling before and after runs pending work. The click then sees settled state, and its
        // dialogs, started activities and toasts are in place for the caller.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String s(JsonObject o, String key) {
        // A missing key fails with NullPointerException, since get returns null.
        return o.get(key).getAsString();
    }

    /**
     * Arguments alternate id and name. An odd count throws ArrayIndexOutOfBoundsException on the
     * last name.
     */
    private static List<CommonInfo> list(String... idName) {
        List<CommonInfo> list = new ArrayList<>();
        for (int i = 0; i < idName.length; i += 2) {
            CommonInfo c = new CommonInfo();
            c.setId(idName[i]);
            c.setName(idName[i + 1]);
            list.add(c);
        }
        return list;
    }
}
