/*
 * Checks the store detail screen against seeded store 101, and how its star toggle affects the
 * stores tab, where a starred store moves into the starred part after a refresh. The fixed
 * w360dp-h720dp screen gives the list a known height, so the rows read by position are laid out.
 * open and tapStar are public so other tests can reuse them: open waits for the loaded figures,
 * and tapStar waits for the star icon to change.
 */
package com.lorneria.linkconnect.ui.business;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.lorneria.linkconnect.ui.fragment.ShopListFragmentTest.storesTab;
import static com.lorneria.linkconnect.ui.fragment.shop.NewFindFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class BusinessDetailActivityTest {

    static String text(BusinessDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen from the given intent and waits until the total paid money is filled in,
     * taken as the sign that its data has loaded.
     */
    public static BusinessDetailActivity open(Intent intent) {
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, intent).setup().get();
        AppTest.idleUntil(() -> !text(detail, R.id.tv_pay_money).isEmpty());
        return detail;
    }

    /**
     * Clicks the star and waits until its drawable was created from the given resource id, so
     * callers pass the icon that the new state should show.
     */
    public static void tapStar(BusinessDetailActivity detail, int icon) {
        ImageView star = detail.findViewById(R.id.iv_collect);
        star.performClick();
        AppTest.idleUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == icon);
    }

    @Test
    public void detailShowsTheStoresFiguresFromTheSeed() throws Exception {
        AppTest.login();
        BusinessDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class)
                .putExtra("shopid", "101"));
        // Seed, store 101: 8 payments worth 1515.50 in all, 2 of them today worth 184.50.
        assertEquals("好再来(东城店)", text(detail, R.id.tv_shop_name));
        assertEquals("营业中", text(detail, R.id.tv_status));
        assertEquals("0.60", text(detail, R.id.tv_wechat_rate));
        assertEquals("1515.50", text(detail, R.id.tv_pay_money));
        assertEquals("8", text(detail, R.id.tv_pay_num));
        assertEquals("184.50", text(detail, R.id.tv_trade_money));

        // The income link passes the store id on as "storeid", a different extra name from the
        // "shopid" this screen takes.
        detail.findViewById(R.id.ll_shop_income).performClick();
        Intent income = shadowOf(detail).getNextStartedActivity();
        assertEquals(IncomeRecordActivity.class.getName(), income.getComponent().getClassName());
        assertEquals("101", income.getStringExtra("storeid"));
    }

    @Test
    public void aStarredStoreMovesToTheStarredPartAfterARefresh() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = storesTab(home);
        // Before starring, the store sits at row 4 of the stores tab.
        assertEquals("鲜果时光(朝阳店)", row(list, 4, R.id.tv_shop_name));
        list.getChildAt(4).performClick();
        // The detail screen is built from the intent the list row started, not from a hand-made
        // one.
        BusinessDetailActivity detail = open(shadowOf(home).getNextStartedActivity());

        tapStar(detail, R.mipmap.lf_star_press);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        AppTest.idleUntil(() -> row(list, 1, R.id.tv_shop_name).equals("鲜果时光(朝阳店)"));
        // Row 3 then carries the "全部门店" label of the all-stores part.
        assertEquals("全部门店", row(list, 3, R.id.tv_type));

        // Unstarring and refreshing puts the earlier store back at row 1.
        tapStar(detail, R.mipmap.lf_star_nopress);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        AppTest.idleUntil(() -> row(list, 1, R.id.tv_shop_name).equals("悦客便利店(陆家嘴店)"));
    }
}
