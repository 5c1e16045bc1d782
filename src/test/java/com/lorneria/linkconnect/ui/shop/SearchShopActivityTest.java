package com.lorneria.linkconnect.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lorneria.linkconnect.ui.fragment.shop.NewFindFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    @Test
    public void typingANameNarrowsTheStoresAndAnUnknownNameShowsNone() throws Exception {
        AppTest.login();
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        EditText input = search.findViewById(R.id.et_content);

        input.setText("悦客");
        AppTest.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("悦客便利店(陆家嘴店)", row(list, 0, R.id.tv_shop_name));
        assertEquals("悦客便利店(张江店)", row(list, 1, R.id.tv_shop_name));

        input.setText("没有这家店");
        AppTest.idleUntil(() -> list.getChildCount() == 0);

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
