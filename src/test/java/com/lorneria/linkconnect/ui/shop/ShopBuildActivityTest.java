/*
 * Robolectric tests of the add-merchant form. It is opened from the merchant list's add button or
 * from the mine page, and submitted either as a person or as a company. The static helpers act as
 * a user would. photo makes an image, and upload and shoot answer the album picker or the camera.
 * pick and pickThenLeave step through chained drop-down lists, with list and find locating views.
 * openForm, page, fillShop and submitAndSeePending run the form. Each test logs in first and holds
 * the camera and storage permissions. Other tests check that changing a category, province or bank
 * clears the choices that depended on it, and that leaving during the SMS countdown does not
 * crash.
 */
package com.lorneria.linkconnect.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.shop.ReqDoPublish;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.main.MineMainFragment;
import com.lorneria.linkconnect.ui.fragment.shop.CompanyRegistFragment;
import com.lorneria.linkconnect.ui.fragment.shop.PersonRegisterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.testing.AppTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopBuildActivityTest {

    @Before
    public void login() throws Exception {
        // This runs before every test, so each form opens with a logged-in session.
        AppTest.login();
        // The permissions are granted up front because the photo slots lead straight to the album
        // picker or the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A blank photo, or with a resource name that photo (src/test/resources), in the app's cache. */
    static File photo(String resource) throws Exception {
        // The file lives in the app's cache dir, under the resource's name or blank.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), resource == null ? "blank.png" : resource);
        if (resource == null) {
            // The blank is a freshly written 64 by 48 black RGB PNG.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        } else {
            try (InputStream in = ShopBuildActivityTest.class.getResourceAsStream("/" + resource)) {
                // The classpath copy replaces any earlier file of the same name, so repeated calls
                // are fine.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return file;
    }

    /** Taps a photo slot, picks "from the album" and answers the picker with the photo. */
    static void upload(Activity activity, View slot, File photo) {
        // The dialog's item 1 is "from the album"; shoot uses item 0 for the camera.
        click(slot);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker's answer is a file Uri of the photo, delivered as a RESULT_OK result to the
        // intent the app started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Taps a photo slot, picks "take a photo" and lets the camera write the photo where the app asked. */
    static void shoot(Activity activity, View slot, File photo) throws Exception {
        // External storage is marked mounted before the tap, since the camera branch writes there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(slot);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // as the intent leaves the app on Android 7 and later (the app targets 34): a file Uri throws
        StrictMode.enableDeathOnFileUriExposure();
        try {
            camera.migrateExtraStreamToClipData(activity);
            camera.prepareToLeaveProcess(true);
        } finally {
            // This is turned off in finally so later tests do not throw on file Uris they pass
            // inside the process.
            StrictMode.disableDeathOnFileUriExposure();
        }
        // The photo is written through the content resolver to the Uri the app asked the camera to
        // fill. The result's data is then null, as a camera returns when an output was given.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Files.copy(photo.toPath(), out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Taps a field whose list drops down and picks the rows named, one list after the other. */
    static void pick(View field, String... names) {
        // Each name is picked from the next list that drops down. For example, a province pick of
        // three names walks the province, city and area lists.
        pickRows(field, names);
        // the last pick closes the list with a 450 ms slide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null list means the drop-down has closed after the last pick.
        assertNull(list());
    }

    /** Picks the rows named as pick does, then closes the list that drops down next, unpicked. */
    static void pickThenLeave(View field, String... names) {
        Object last = pickRows(field, names);
        // This waits for the list that follows the last pick: one with a different adapter and at
        // least one row. It is then dismissed with nothing chosen.
        AppTest.idleUntil(() -> list() != null && list().getAdapter() != last && list().getAdapter().getCount() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(list());
    }

    /** Taps the field and picks the rows named; returns the adapter of the last list picked from. */
    private static Object pickRows(View field, String... names) {
        ListView shown = list();
        // The adapter of any list already showing is noted, so the first wait does not mistake
        // that old list for the one this tap opens.
        Object before = shown == null ? null : shown.getAdapter();
        click(field);
        for (String name : names) {
            Object old = before;
            // Each pick waits for a list whose adapter differs from the one last picked from and
            // which has rows. A chained list that reuses its adapter would therefore never be
            // seen.
            AppTest.idleUntil(() -> list() != null && list().getAdapter() != old && list().getAdapter().getCount() > 0);
            before = list().getAdapter();
            choose(name);
        }
        return before;
    }

    /**
     * If no row with that text is found, the loop falls through to the AssertionError below.
     */
    private static void choose(String name) {
        ListView list = list();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row, so names are read even for rows not
            // laid out. The click is then sent with that row and its position.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /** The list of the drop-down shown last, or null when none is shown. */
    static ListView list() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup counts only while showing; its first ListView is the drop-down.
        return popup == null || !popup.isShowing() ? null : (ListView) find(popup.getContentView(), ListView.class, null);
    }

    /** The first view of the type (with the text, when given) under root. */
    static View find(View root, Class<?> type, String text) {
        // When text is given, root is cast to TextView, so text should only be passed with a
        // TextView type.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per frame). */
    static void click(View view) {
        // performClick alone leaves the posted frame work unrun; the idle lets the next tap be
        // accepted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText on any TextView by id, EditTexts included.
     */
    static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Opens the add-merchant form from 商家列表's 新增 and returns the apply page. */
    static Fragment openForm(Activity[] build) {
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        // The add button is found by its text in the whole window, since no id is used.
        click(find(list.getWindow().getDecorView(), TextView.class, "新增"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopBuildActivity.class.getName(), intent.getComponent().getClassName());
        // The one-slot array returns the form's activity to the caller alongside the fragment.
        build[0] = Robolectric.buildActivity(ShopBuildActivity.class, intent).setup().get();
        // The form's first fragment is the apply page; its person and company pages are its child
        // fragments.
        return ((ShopBuildActivity) build[0]).getSupportFragmentManager().getFragments().get(0);
    }

    /** The apply form's company or person page. */
    static <T extends Fragment> T page(Fragment apply, Class<T> type) {
        // Only child fragments already added are searched; a missing page fails with the type's
        // name.
        for (Fragment page : apply.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError(type.getSimpleName() + " is not in the form");
    }

    /** Fills the shop part: names, phone with its SMS code, area, address and category. */
    static void fillShop(View form, String name, String mobile) {
        type(form, R.id.et_shop_name, name);
        type(form, R.id.et_contact_name, "林小雨");
        type(form, R.id.et_phone, mobile);
        // The code is requested, and its toast is awaited before the code is read. lastSmsCode
        // then returns what the server sent to this number.
        click(form.findViewById(R.id.tv_getSSMCode));
        AppTest.idleUntil(() -> "已发送到手机".equals(toast()));
        type(form, R.id.et_ssmCode, StandInServer.lastSmsCode(mobile));
        // Province, city and area, one drop-down after another.
        pick(form.findViewById(R.id.tv_province), "北京市", "北京市", "海淀区");
        type(form, R.id.et_shop_location, "中关村大街1号");
        // Three category levels; the tests further down break this chain on purpose.
        pick(form.findViewById(R.id.tv_type_shop), "餐饮", "饮品", "咖啡");
    }

    @Test
    public void mineMainShopOpensTheForm() {
        ShopTestActivity host = Robolectric.buildActivity(ShopTestActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist for the click below.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineMainFragment.newInstance("", "")).commitNow();
        click(host.findViewById(R.id.tv_mineShop));
        assertEquals(ShopBuildActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personApplicationWithPhotosIsPending() throws Exception {
        Activity[] build = new Activity[1];
        Fragment apply = openForm(build);
        View form = apply.getView();
        // Applying with everything empty is refused, and the shop name is the first field
        // reported.
        click(form.findViewById(R.id.tv_apply));
        assertEquals("商家名称不能为空", toast());

        fillShop(form, "街角咖啡", "13611112222");
        // Tab 1 switches the form to the person page.
        click(((ViewGroup) form.findViewById(R.id.tabLayout)).getChildAt(1));
        PersonRegisterFragment person = page(apply, PersonRegisterFragment.class);
        View page = person.getView();
        File photo = photo(null);
        upload(build[0], page.findViewById(R.id.tv_id_front), photo);
        upload(build[0], page.findViewById(R.id.tv_id_back), photo);
        upload(build[0], page.findViewById(R.id.tv_sell_photo), photo);
        upload(build[0], page.findViewById(R.id.tv_card_photo), photo);
        // All four image fields set means all four uploads have come back; upload itself returns
        // before they do.
        AppTest.idleUntil(() -> person.getReqDoPublish().getId_just_image() != null && person.getReqDoPublish().getId_back_image() != null
                && person.getReqDoPublish().getH_supplier_image() != null && person.getReqDoPublish().getBank_image() != null);
        type(page, R.id.et_idNum, "110108199203034567");
        // The long-term option for the ID's expiry date.
        click(page.findViewById(R.id.tv_id_long_date));
        type(page, R.id.act_bank_name, "中国工商银行股份");
        // Typing part of a bank name brings up a suggestion list, and the full branch name is
        // chosen from it.
        AppTest.idleUntil(() -> list() != null && list().getAdapter().getCount() > 0);
        choose("中国工商银行股份有限公司北京西单支行");
        type(page, R.id.et_bank_user_name, "林小雨");
        type(page, R.id.et_bank_id, "6222020200112233445");

        submitAndSeePending(build[0], form, "街角咖啡");
    }

    /** Submits, sees the form start over and the shop pending under 商家列表. */
    static void submitAndSeePending(Activity build, View form, String name) {
        click(form.findViewById(R.id.tv_apply));
        // A success toast, the form's activity finishing and the new name showing in a freshly
        // built merchant list together mean the application went through as pending.
        AppTest.idleUntil(() -> ShadowToast.showedToast("申请成功！"));
        assertTrue(build.isFinishing());
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        AppTest.idleUntil(() -> find(list.getWindow().getDecorView(), TextView.class, name) != null);
    }

    @Test
    public void companyApplicationWithAnIdPhotoReadByOcr() throws Exception {
        Activity[] build = new Activity[1];
        Fragment apply = openForm(build);
        View form = apply.getView();
        fillShop(form, "好味道餐饮有限公司", "13622223333");
        // The company page is used without a tab tap.
        CompanyRegistFragment company = page(apply, CompanyRegistFragment.class);
        View page = company.getView();
        File id = photo("id-face.png");
        File blank = photo(null);
        upload(build[0], page.findViewById(R.id.tv_id_front), id);
        TextView name = page.findViewById(R.id.et_crpName);
        TextView number = page.findViewById(R.id.et_idNum);
        // Uploading the ID photo fills the legal person's number and name from the image. The wait
        // is on the number, and the name is checked after it.
        AppTest.idleUntil(() -> number.getText().length() > 0);
        assertEquals("310115199001011232", number.getText().toString());
        assertEquals("王芳", name.getText().toString());

        // The cashier photo comes through the camera path and the rest through the album. Only the
        // shoper_front slot gets the ID photo.
        shoot(build[0], page.findViewById(R.id.tv_cashier_photo), blank);
        for (int slot : new int[]{R.id.tv_id_back, R.id.tv_sell_photo, R.id.tv_manager_photo, R.id.tv_inShop_photo, R.id.tv_shoper_photo, R.id.tv_shoper_front, R.id.tv_shoper_back, R.id.tv_bank_card}) {
            upload(build[0], page.findViewById(slot), slot == R.id.tv_shoper_front ? id : blank);
        }
        // This waits until none of the nine image fields is null, that is, until every upload has
        // come back.
        AppTest.idleUntil(() -> {
            ReqDoPublish r = company.getReqDoPublish();
            return !Arrays.asList(r.getId_back_image(), r.getH_license(), r.getH_supplier_image(), r.getCash_image(), r.getLat_en_image(),
                    r.getAgent_image(), r.getAgent_id_just_image(), r.getAgent_id_back_image(), r.getBank_image()).contains(null);
        });
        click(page.findViewById(R.id.tv_crp_long_date));
        type(page, R.id.et_busLicNo, "91110108MA01ABCD2X");
        type(page, R.id.et_bseLiceName, "好味道餐饮有限公司");
        type(page, R.id.et_crpAdds, "北京市海淀区中关村大街1号");
        type(page, R.id.act_bank_name, "招商银行");
        type(page, R.id.et_bank_master, "好味道餐饮有限公司");
        type(page, R.id.et_bank_code, "6225880112345678");
        submitAndSeePending(build[0], form, "好味道餐饮有限公司");
    }

    /** A new first category, then the list of its second ones closed: the second and third are asked for again. */
    @Test
    public void anotherFirstCategoryAsksForTheSecondAgain() throws Exception {
        View form = openForm(new Activity[1]).getView();
        fillShop(form, "街角花店", "13633334444");
        // Picking a new first category and leaving its second-level list unpicked must clear the
        // second level, so applying reports it empty.
        pickThenLeave(form.findViewById(R.id.tv_type_shop), "零售");
        click(form.findViewById(R.id.tv_apply));
        assertEquals("商家二级分类不能为空", toast());
    }

    @Test
    public void anotherSecondCategoryAsksForTheThirdAgain() throws Exception {
        View form = openForm(new Activity[1]).getView();
        fillShop(form, "街角面馆", "13633335555");
        // The same check one level down: a new second category leaves the third empty.
        pickThenLeave(form.findViewById(R.id.tv_type_child), "中餐");
        click(form.findViewById(R.id.tv_apply));
        assertEquals("商家三级分类不能为空", toast());
    }

    @Test
    public void anotherProvinceAsksForCityAndAreaAgain() throws Exception {
        View form = openForm(new Activity[1]).getView();
        fillShop(form, "街角书店", "13633336666");
        // A new province leaves city and area to be picked again, and applying reports the city
        // empty.
        pickThenLeave(form.findViewById(R.id.tv_province), "上海市");
        click(form.findViewById(R.id.tv_apply));
        assertEquals("所在城市二级分类不能为空", toast());
    }

    /** The code's 60 s countdown goes on after the form is left, and ends without a crash. */
    @Test
    public void leavingTheFormWhileTheCodeCountsDown() throws Exception {
        // Built without openForm, so this test does not go through the merchant list.
        ActivityController<ShopBuildActivity> build = Robolectric.buildActivity(ShopBuildActivity.class).setup();
        View form = build.get().getSupportFragmentManager().getFragments().get(0).getView();
        type(form, R.id.et_phone, "13633337777");
        click(form.findViewById(R.id.tv_getSSMCode));
        AppTest.idleUntil(() -> "已发送到手机".equals(toast()));
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A default handler records uncaught exceptions in crash. It is put back in finally
        // whatever happens.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // The screen is torn down while the countdown is still running.
            build.pause().stop().destroy();
            // A real-time sleep lets the countdown tick after destroy; the idle then runs whatever
            // it posted to the main looper.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    @Test
    public void personPhotoFromTheCamera() throws Exception {
        Activity[] build = new Activity[1];
        Fragment apply = openForm(build);
        click(((ViewGroup) apply.getView().findViewById(R.id.tabLayout)).getChildAt(1));
        PersonRegisterFragment person = page(apply, PersonRegisterFragment.class);
        // The person page's shop photo comes through the camera; the image field being set shows
        // that the write to the output Uri was read back.
        shoot(build[0], person.getView().findViewById(R.id.tv_sell_photo), photo(null));
        AppTest.idleUntil(() -> person.getReqDoPublish().getH_supplier_image() != null);
    }

    /** A bank picked from the list, then another name typed: no bank id is sent with that name. */
    @Test
    public void anotherBankNameDropsThePickedBank() throws Exception {
        Fragment apply = openForm(new Activity[1]);
        click(((ViewGroup) apply.getView().findViewById(R.id.tabLayout)).getChildAt(1));
        PersonRegisterFragment person = page(apply, PersonRegisterFragment.class);
        type(person.getView(), R.id.act_bank_name, "中国工商银行股份");
        AppTest.idleUntil(() -> list() != null && list().getAdapter().getCount() > 0);
        choose("中国工商银行股份有限公司北京西单支行");
        // Choosing a branch from the list sets its bank id; typing a different name then must
        // clear it to null.
        assertEquals("102100000048", person.getReqDoPublish().getH_bank_id());
        type(person.getView(), R.id.act_bank_name, "招商银行");
        assertNull(person.getReqDoPublish().getH_bank_id());
    }
}
