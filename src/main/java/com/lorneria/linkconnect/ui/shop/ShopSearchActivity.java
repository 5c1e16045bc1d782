/*
 * Search screen for stores, with a text field, a cancel label and a list that Butter Knife binds
 * into the three fields. initialize only wires the cancel label. setToolbar titles the screen 搜索门店
 * on the divider colour with a back button.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

public class ShopSearchActivity extends ToolbarActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initialize() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties the typed text without closing the screen.
                et_search.setText("");
            }
        });

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setTitle("搜索门店")
                .setBackgroundColor(getResources().getColor(R.color.divider));
    }
    //搜索框数据获取
    private void searchData() {
        String searchContent = et_search.getText().toString().trim();
        TextUtils.isEmpty(searchContent);
    }
}
