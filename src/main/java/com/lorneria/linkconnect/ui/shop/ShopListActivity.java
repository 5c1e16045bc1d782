/*
 * Shows the merchant list inside fl_content and adds a toolbar button that leads to
 * ShopBuildActivity. The button runs getPermission. On Android 6.0 and later, it opens the form at
 * once only when camera and external-storage read access are both granted, and otherwise asks for
 * both with request code 103. Below 6.0 the form opens without a check. onRequestPermissionsResult
 * receives the user's answer and either opens the form or shows a toast pointing to permission
 * settings.
 */
package com.lorneria.linkconnect.ui.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.ui.fragment.shop.ShopListFragment;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the shop list fragment; the toolbar's "新增" button opens the add-merchant form
 * (ShopBuildActivity) once camera and storage are granted.
 */
public class ShopListActivity extends ToolbarActivity {

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        // The fragment is added only when fl_content holds none; a recreated activity keeps the
        // one the system restored there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, ShopListFragment.newInstance("", ""),
                    "").commit();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackgroundColor(getResources().getColor(R.color.divider))
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setTitle("商家列表")
                .addRightText("新增", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    //检测权限
                        getPermission();
                    }
                });

    }

    private void getPermission() {
        // Runtime permission checks exist only from API 23 (M), because earlier versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, ShopBuildActivity.class));
            } else {
                // The request code 103 must match the value that onRequestPermissionsResult tests
                // for.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        103);
            }
        } else {
            startActivity(new Intent(this, ShopBuildActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the request was interrupted, and that case is treated as no
        // answer, so nothing happens.
        if (requestCode == 103 && grantResults.length > 0) {
            List<String> perms = new ArrayList<>();
            // permissions and grantResults are parallel arrays, and every refused name is
            // collected. For example, if CAMERA is granted and READ_EXTERNAL_STORAGE is denied,
            // perms holds only the storage permission, so the toast is shown.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String name = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    perms.add(name);
                }
            }
            Log.d("========", "" + perms);
            if (perms.isEmpty()) {                                        //以下为判断后续操作
                startActivity(new Intent(this, ShopBuildActivity.class));
            } else {
                ToastUtils.showText(ShopListActivity.this, "请前往权限管理开启相机和相册相关权限");
            }
        }
        // The base handler runs for every request code, including 103 after the branch above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }
}
