/*
 * Drives the shop list screen and its edit form under Robolectric against the shared server data.
 * Tab titles carry per-state counts that must match the rows shown, a refused row shows when it
 * was registered, edit forms send the saved bank, recreation keeps one list, and a fixed refusal
 * is sent again. openTab clicks a tab title and waits for its count, while texts reads rows by
 * creating and binding a holder for each adapter item, so nothing depends on the RecyclerView
 * having laid rows out. Tests run in name order because the last one, starting with "t", moves
 * 星辰美发 from the refused tab to pending, while the first one expects it refused.
 */
package com.lorneria.linkconnect.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.shop.CompanyRegistFragment;
import com.lorneria.linkconnect.ui.fragment.shop.PersonRegisterFragment;
import com.lorneria.linkconnect.ui.fragment.shop.ShopListFragment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.click;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.find;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.page;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.photo;
import static com.lorneria.linkconnect.testing.AppTest.toast;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The cases share the stand-in server; the last one sends the refusal in again. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopListActivityTest {

    /** Opens a tab and waits for its count; returns the tab's page. */
    private static View openTab(ShopListActivity list, int tab) {
        // Tab indexes follow the title order, as the titles asserted below show: 0 is 未审核, 1 is
        // 已通过 and 2 is 已拒绝.
        SlidingTabLayout tabs = list.findViewById(R.id.tabLayout);
        click(tabs.getTitleView(tab));
        // A title holds a parenthesized count only once it shows one, so waiting for "(" keeps
        // callers from reading a page whose count is not in yet.
        AppTest.idleUntil(() -> tabs.getTitleView(tab).getText().toString().contains("("));
        // The pages are children of the activity's first fragment, and their list index is taken
        // to follow the tab index, so tab 2 gives the refused page.
        List<Fragment> pages = list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        return pages.get(tab).getView();
    }

    private static String title(ShopListActivity list, int tab) {
        return ((SlidingTabLayout) list.findViewById(R.id.tabLayout)).getTitleView(tab).getText().toString();
    }

    /** Waits until the page's list holds the names (each row bound as the list binds it). */
    private static void assertShows(View page, String... names) {
        // containsAll passes once every name is present, in any order and with extra rows allowed.
        AppTest.idleUntil(() -> names(page).containsAll(Arrays.asList(names)));
    }

    private static List<String> names(View page) {
        return texts(page, R.id.tv_shop_name);
    }

    /** The text of the view with this id in each row of the page's list. */
    private static List<String> texts(View page, int id) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        List<String> texts = new ArrayList<>();
        // A page whose adapter is not set yet gives an empty list, so the waits poll again rather
        // than throw.
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            // Each item gets a fresh holder of its own view type and is bound through the adapter,
            // so rows that are off screen are read too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView text = row.itemView.findViewById(id);
            // Rows without a view of this id are skipped, so indexes line up with names() only
            // when every row has both views.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The seed registered 星辰美发, the only refusal, 12 days before the stand-in server started. */
    @Test
    public void aRefusedRowShowsWhenItWasRegistered() throws Exception {
        AppTest.login();
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        View refused = openTab(list, 2);
        assertShows(refused, "星辰美发");
        // The time is taken from the row at the same index as the name, since both lists are built
        // row by row from the same adapter data.
        String shown = texts(refused, R.id.tv_last_change_time).get(names(refused).indexOf("星辰美发"));
        // The 注册时间: label is stripped and the rest is parsed as yyyy.MM.dd HH:mm in the default
        // time zone.
        Date registered = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(shown.replace("注册时间:", ""));
        // toDays truncates, so an elapsed 12 days and 20 hours still counts as 12, and the check
        // holds while less than a day has passed since the server started.
        assertEquals(12, TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - registered.getTime()));
    }

    /** An application opened for editing sends the bank it was saved with, picked again or not. */
    @Test
    public void editedApplicationsKeepTheirBank() throws Exception {
        AppTest.login();
        // Application 5 opens as a personal form and application 1 as a company form. edit waits
        // for the bank name to show, so the request read here already carries the saved bank id.
        assertEquals("105290000018", edit("5", PersonRegisterFragment.class).getReqDoPublish().getH_bank_id());
        assertEquals("102100000048", edit("1", CompanyRegistFragment.class).getReqDoPublish().getH_bank_id());
    }

    /** Opens the application in the edit form; returns its page of this type once it shows the bank. */
    private static <T extends Fragment> T edit(String id, Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateShopActivity.class)
                .putExtra(UpdateShopActivity.REQ_DO_PUBLISH_KEY, id);
        UpdateShopActivity update = Robolectric.buildActivity(UpdateShopActivity.class, intent).setup().get();
        AppTest.idleUntil(() -> {
            List<Fragment> shown = update.getSupportFragmentManager().getFragments();
            // Before any fragment attaches, the empty list is iterated as is and gives false;
            // after that, the forms are the children of the first fragment.
            for (Fragment form : shown.isEmpty() ? shown : shown.get(0).getChildFragmentManager().getFragments()) {
                if (type.isInstance(form) && form.getView() != null) {
                    // The first form of the wanted type that has a view decides the result: a
                    // filled bank name means the saved application has been bound.
                    return ((TextView) form.getView().findViewById(R.id.act_bank_name)).length() > 0;
                }
            }
            return false;
        });
        return page(update.getSupportFragmentManager().getFragments().get(0), type);
    }

    /** Recreated (a rotation), the screen keeps the one list the system restores. */
    @Test
    public void recreatedListShowsOneList() throws Exception {
        AppTest.login();
        // recreate destroys and rebuilds the activity as a rotation would, and the fragment
        // manager restores the list it held; a second list added on top of the restored one would
        // make the count 2.
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopListFragment).count());
    }

    @Test
    public void tabsCountByAuditStateAndAFixedRefusalGoesPending() throws Exception {
        AppTest.login();
        // Storage permissions are granted up front so that the photo uploads later in this test
        // are not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        // each tab's title counts the rows its list shows
        View pending = openTab(list, 0);
        assertShows(pending, "一品面馆", "阳光花店");
        assertEquals("未审核(" + names(pending).size() + ")", title(list, 0));
        View passed = openTab(list, 1);
        assertShows(passed, "好再来餐饮管理有限公司", "鲜果时光水果店", "悦客便利店");
        assertEquals("已通过(" + names(passed).size() + ")", title(list, 1));
        View refused = openTab(list, 2);
        assertShows(refused, "星辰美发");
        int refusals = names(refused).size();
        assertEquals("已拒绝(" + refusals + ")", title(list, 2));

        // 修改: the application opens in the form, its missing photos are added and it is sent again
        click(find(refused, TextView.class, "修改"));
        // Robolectric records the started intent without launching it, so the form is built by
        // hand from that intent and its result is fed back at the end.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        UpdateShopActivity update = Robolectric.buildActivity(UpdateShopActivity.class, edit).setup().get();
        // Showing the subtype 美发 marks that the saved application has filled the form; until then
        // the view may be absent, which is why it is checked for null.
        AppTest.idleUntil(() -> update.findViewById(R.id.tv_type_child2) != null
                && "美发".equals(((TextView) update.findViewById(R.id.tv_type_child2)).getText().toString()));
        Fragment apply = update.getSupportFragmentManager().getFragments().get(0);
        PersonRegisterFragment person = page(apply, PersonRegisterFragment.class);
        // Sending before any photo exists must fail on the first missing one, the front of the ID
        // card.
        click(apply.getView().findViewById(R.id.tv_apply));
        assertEquals("法人身份证正面不能为空", toast());
        File photo = photo(null);
        for (int slot : new int[]{R.id.tv_id_front, R.id.tv_id_back, R.id.tv_card_photo}) {
            upload(update, person.getView().findViewById(slot), photo);
        }
        // Sending again waits until all three image fields of the request are set, since an empty
        // one would trip the photo check again.
        AppTest.idleUntil(() -> person.getReqDoPublish().getBank_image() != null && person.getReqDoPublish().getId_back_image() != null
                && person.getReqDoPublish().getId_just_image() != null);
        click(apply.getView().findViewById(R.id.tv_apply));
        AppTest.idleUntil(update::isFinishing);
        assertEquals(200, shadowOf(update).getResultCode());

        // The result goes back with the same intent and code 200 that the form set, and the
        // refused title must then drop by exactly one.
        shadowOf(list).receiveResult(edit, 200, null);
        AppTest.idleUntil(() -> ("已拒绝(" + (refusals - 1) + ")").equals(title(list, 2)));
        // A fresh screen loads everything anew, so finding the application in its pending tab
        // shows the change was stored and not only displayed.
        ShopListActivity again = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        assertShows(openTab(again, 0), "星辰美发");
        // names reads the current adapter data of the old refused page, which must no longer hold
        // the resubmitted application.
        assertFalse(names(refused).contains("星辰美发"));
    }
}
