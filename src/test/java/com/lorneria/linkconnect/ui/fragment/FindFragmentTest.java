package com.lorneria.linkconnect.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.server.StandInServer;

import static com.lorneria.linkconnect.ui.fragment.shop.NewFindFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FindFragmentTest {

    static RecyclerView page(FindFragment find, int index) {
        if (find.getChildFragmentManager().getFragments().size() <= index) return null;
        Fragment page = find.getChildFragmentManager().getFragments().get(index);
        return page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void countersSwitchBetweenTradeAndUsageRankings() throws Exception {
        AppTest.login();
        StandInServer.markPaid("2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FindFragment find = new FindFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, find).commitNow();
        AppTest.idleUntil(() -> page(find, 0) != null && page(find, 0).getChildCount() == 3);
        assertEquals("1885.60", row(page(find, 0), 0, R.id.tv_data));
        assertEquals("2", find.tv_parter_num.getText().toString());

        find.tv_use_rate.performClick();
        AppTest.idleUntil(() -> page(find, 1) != null && page(find, 1).getChildCount() == 3);
        assertTrue(find.tv_use_rate.isSelected());
        assertEquals("上海市", row(page(find, 1), 2, R.id.city));
        assertEquals("50.00", row(page(find, 1), 2, R.id.tv_data));
    }
}
