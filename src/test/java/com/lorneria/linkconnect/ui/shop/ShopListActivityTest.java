package com.lorneria.linkconnect.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.shop.PersonRegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.click;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.find;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.page;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.photo;
import static com.lorneria.linkconnect.testing.AppTest.toast;
import static com.lorneria.linkconnect.ui.shop.ShopBuildActivityTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    /** Opens a tab and waits for its count; returns the tab's page. */
    private static View openTab(ShopListActivity list, int tab) {
        SlidingTabLayout tabs = list.findViewById(R.id.tabLayout);
        click(tabs.getTitleView(tab));
        AppTest.idleUntil(() -> tabs.getTitleView(tab).getText().toString().contains("("));
        List<Fragment> pages = list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        return pages.get(tab).getView();
    }

    private static String title(ShopListActivity list, int tab) {
        return ((SlidingTabLayout) list.findViewById(R.id.tabLayout)).getTitleView(tab).getText().toString();
    }

    /** Waits until the page's list holds the names (each row bound as the list binds it). */
    private static void assertShows(View page, String... names) {
        AppTest.idleUntil(() -> names(page).containsAll(Arrays.asList(names)));
    }

    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.tv_shop_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void tabsCountByAuditStateAndAFixedRefusalGoesPending() throws Exception {
        AppTest.login();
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
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        UpdateShopActivity update = Robolectric.buildActivity(UpdateShopActivity.class, edit).setup().get();
        AppTest.idleUntil(() -> update.findViewById(R.id.tv_type_child2) != null
                && "美发".equals(((TextView) update.findViewById(R.id.tv_type_child2)).getText().toString()));
        Fragment apply = update.getSupportFragmentManager().getFragments().get(0);
        PersonRegisterFragment person = page(apply, PersonRegisterFragment.class);
        click(apply.getView().findViewById(R.id.tv_apply));
        assertEquals("法人身份证正面不能为空", toast());
        File photo = photo(null);
        for (int slot : new int[]{R.id.tv_id_front, R.id.tv_id_back, R.id.tv_card_photo}) {
            upload(update, person.getView().findViewById(slot), photo);
        }
        AppTest.idleUntil(() -> person.getReqDoPublish().getBank_image() != null && person.getReqDoPublish().getId_back_image() != null
                && person.getReqDoPublish().getId_just_image() != null);
        click(apply.getView().findViewById(R.id.tv_apply));
        AppTest.idleUntil(update::isFinishing);
        assertEquals(200, shadowOf(update).getResultCode());

        shadowOf(list).receiveResult(edit, 200, null);
        AppTest.idleUntil(() -> ("已拒绝(" + (refusals - 1) + ")").equals(title(list, 2)));
        ShopListActivity again = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        assertShows(openTab(again, 0), "星辰美发");
        assertFalse(names(refused).contains("星辰美发"));
    }
}
