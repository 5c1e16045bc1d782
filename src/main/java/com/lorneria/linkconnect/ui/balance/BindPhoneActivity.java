/*
 * Draws the string from the "url" extra as a QR code bitmap and lets the user save that image to
 * the device's media store. Saving is gated on write-storage permission. When the permission is
 * not yet granted, the tap only starts the system request and saves nothing. A later tap, made
 * after the permission is granted, performs the save.
 */
package com.lorneria.linkconnect.ui.balance;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.utils.QRCodeUtil;
import com.lorneria.linkconnect.utils.SystemUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;

public class BindPhoneActivity extends ToolbarActivity {

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_save)
    TextView tv_save;
    String url;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
    /**
     * Request code sent with the storage permission request, so a result callback can tell which
     * request answered.
     */
    protected static final int WRITE_EXTERNAL_STORAGE = 101;
    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white),1);
        StatusBarUtil.setStatusBarLightMode(this);

        // Read before the QR bitmap is built below; the image encodes whatever string the launcher
        // supplied.
        url = getIntent().getStringExtra("url");

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageByUniversal(iv_wechat);
            }
        });

        // The size argument is 500 dp run through dp2px for this screen, so the bitmap scales with
        // display density.
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(url, SystemUtils.dp2px(this,500));

        iv_wechat.setImageBitmap(mBitmap);

    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTitle("绑定手机号");
    }

    /**
     * Saves the bitmap the given view currently shows, titled with the current time in
     * milliseconds so that repeated saves get distinct titles.
     */
    protected  void saveImageByUniversal(ImageView imageView) {
        if (checkWriteStoragePermission()) {
            // The cast holds because the image was set with setImageBitmap, which wraps the bitmap
            // in a BitmapDrawable; any other drawable type would throw here.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmapDrawable.getBitmap(),
                    String.valueOf(System.currentTimeMillis()), "");
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Returns true only if the permission is already granted; otherwise it starts the system
     * request and returns false, because the answer arrives asynchronously.
     */
    private boolean checkWriteStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
            return false;
        } else {
            return true;
        }
    }
}
