/*
 * Shows and edits a user's profile (avatar, nickname, sex and birthday) for the account whose
 * authorization token is stored. initialize requests the profile from the server and sets up a sex
 * popup and a date-only picker. Choices from the popup and picker go straight to signed update
 * requests, and a label changes only when the server reports success. A new avatar comes from the
 * camera or a single-image gallery picker; both report back in onActivityResult, then the image is
 * compressed with Luban and sent as a multipart upload, whose returned URL is shown and posted on
 * EventBus. Every request signs its path, HTTP method and an insertion-ordered parameter map.
 */
package com.lorneria.linkconnect.ui.person;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.DialogDismissListener;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.SexPopup;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.ConstantValues;
import com.lorneria.linkconnect.bean.shop.ResFileInfo;
import com.lorneria.linkconnect.bean.user.UpdateInfo;
import com.lorneria.linkconnect.bean.user.UserInfoBean;
import com.lorneria.linkconnect.utils.DialogUtils;
import com.lorneria.linkconnect.utils.Glide4Engine;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.RxPermissionsUtil;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */


public class PersonInfoActivity extends ToolbarActivity implements DialogDismissListener, SexPopup.OnClickListener{


    /**
     * Serves two roles: the dialog type of the picture-source chooser and the request code of the
     * camera intent. onActivityResult therefore routes camera results by this value, while gallery
     * results arrive with request code 100.
     */
    private final static int CHOOSE_PICTURE_CASE = 1;
    private final static int LOAD_COMPLETE_CASE = 2;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.tv_nick)
    TextView tv_nick;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_birth)
    TextView tv_birth;

    /**
     * Built in initialize and shown by getBirthInfo, so it is null until initialize has run.
     */
    TimePickerView pvTime;

    SexPopup sexPopup;
    /**
     * Formats a picked birthday as a four-digit year, then a zero-padded two-digit month and day,
     * joined by dots; this is the text both sent to the server and shown in tv_birth.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");


    /**
     * Set by launchCamera to the file the camera app is told to write, then read by
     * handleCameraBack. It is kept in a field because a capture intent given EXTRA_OUTPUT usually
     * returns no data of its own. While it is still null, handleCameraBack returns early.
     */
    private Uri imageUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }
    @Override
    protected void initialize() {

        StatusBarUtil.setStatusBarColor(PersonInfoActivity.this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(PersonInfoActivity.this);

        // Asynchronous: the four views keep their layout text until the profile response reaches
        // setUserInfo.
        getUserInfo();

        sexPopup = new SexPopup(this);
        sexPopup.setOnClickListener(this);

        // The picker callback sends the formatted day to the server at once. The type array keeps
        // only the year, month and day columns and hides hour, minute and second.
        pvTime = new TimePickerBuilder(PersonInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                updateInfo(tv_birth, simpleDateFormat.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {

        // The title reads as personal information, matching the screen's purpose.
        return builder
                .setTitle("个人信息")
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }



    /**
     * 获取用户信息
     **/
    private void getUserInfo() {
        // encryptSign receives this insertion-ordered map together with the path and method. The
        // same token is then sent again beside the signature.
        LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();
        mLinkedHashMap.put("authorization",  SPUtil.getString("authorization"));
        String encryptSign = ParamsContentUtils.encryptSign("/mine/info", ParamsContentUtils.paramsList(mLinkedHashMap), "GET");
        Log.e("加密数据", "" + encryptSign);
        // On success the response fills the views. Errors go only to the base RxCallback handlers,
        // so the views stay unchanged.
        RetrofitClient.getMineService().getUserInfo("10000", SPUtil.getString("authorization"), encryptSign)
                .compose(new NetworkTransformer<UserInfoBean>(this))
                .subscribe(new RxCallback<UserInfoBean>() {

                    @Override
                    public void onSuccess(@Nullable UserInfoBean infoBean) {

                        setUserInfo(infoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);

                    }
                });
    }

    /**
     * Sex code 1 maps to male, 2 to female and any other value to unknown. getClickId repeats this
     * mapping, so the two places must change together.
     */
    private void setUserInfo(UserInfoBean userInfoBean) {
        tv_birth.setText(userInfoBean.getInfo().getBirthday());
        tv_nick.setText(userInfoBean.getInfo().getName());
        if (userInfoBean.getInfo().getSex() == 1) {
            tv_sex.setText("男");
        } else if (userInfoBean.getInfo().getSex() == 2) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("未知");
        }

        GlideUtils.setAvatarNoAnimator(this, userInfoBean.getInfo().getAvatar(), iv_head);

    }

    /**
     * Tapping the avatar row starts the chain: storage permission, then the picture-source dialog,
     * then the camera or gallery.
     */
    @OnClick(R.id.rl_head)
    public void updateHead() {
        requestPermission();
    }

    @OnClick(R.id.rl_nick)
    public void getNickInfo() {

    }


    /**
     * The option picked in the popup comes back through getClickId.
     */
    @OnClick(R.id.rl_sex)
    public void getSexInfo() {
        sexPopup.showPopupWindow();
    }

    @OnClick(R.id.rl_birth)
    public void getBirthInfo() {
        pvTime.show();
    }

    /**
     * 从相册和相机中选取图片
     */
    private void requestPermission() {
        // If storage permission is granted, the source chooser opens; if it is refused, a toast
        // asks the user to enable storage permission.
        RxPermissionsUtil.check(getActivity(), RxPermissionsUtil.STORAGE, "", new RxPermissionsUtil.OnPermissionRequestListener() {

            @Override
            public void onSucceed() {
                showDialog();
            }

            @Override
            public void onFailed() {
                ToastUtil.show("请打开应用的存储权限", 1000);
            }
        });
    }

    private void showDialog() {
        // The dialog reports button presses back to this activity through onDialogEvents, tagged
        // with CHOOSE_PICTURE_CASE.
        DialogUtils.showSinglerpictureDialog(getActivity(), this, CHOOSE_PICTURE_CASE);
    }

    /**
     * 弹窗按钮点击的回调
     *
     * @param dialogType 哪种弹窗
     * @param btnCode    点击的按钮
     */
    @Override
    public void onDialogEvents(int dialogType, int btnCode) {
         // Only the picture-source dialog is handled; other dialog types are ignored.
         switch (dialogType) {

            case CHOOSE_PICTURE_CASE:
                handleChoosePictureDialog(btnCode);
                break;

            default:
                break;
        }
    }


    private void handleChoosePictureDialog(int btnCode) {
        // CAMERA opens the camera and ALBUM opens the gallery; any other button code does nothing.
        switch (btnCode) {
            case DialogUtils.CAMERA:
                //拍照
                launchCamera();
                break;

            case DialogUtils.ALBUM:
                //打开相册
                pickPicture();
                break;
        }
    }

    private void pickPicture() {
        // Limited to one image, images only, with no capture from inside the picker. The selection
        // returns to onActivityResult with request code 100. The selected and checked listeners
        // only log.
        Matisse.from(PersonInfoActivity.this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)

                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)

                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(100);//结果在onActivityResult中处理
    }

    private void launchCamera() {
        // The camera starts only when external storage is mounted; otherwise a toast says there is
        // no storage card.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
             try {
                File dirFile = new File(ConstantValues.TAKE_PICTURE_PATH);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                //图片名称 时间命名
                DateFormat df = new DateFormat();
                // Android's DateFormat reads hh as the 12-hour clock, so a shot at 14:05:09 gets
                // 020509 in its time part.
                String fileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                imageUri = Uri.fromFile(new File(dirFile, fileName));

                // The Uri is later read from the field, not from the result intent.
                intent.putExtra(MediaStore.ACTION_IMAGE_CAPTURE, 1);
                intent.putExtra("orientation", 0);

                // 指定照片保存路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                // If no app can handle the capture intent, the catch below shows a toast instead
                // of crashing.
                startActivityForResult(intent, CHOOSE_PICTURE_CASE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch needs RESULT_OK. The camera branch runs for any result code and
        // depends on the checks in handleCameraBack to stop early.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            handleCustomAlbum(Matisse.obtainPathResult(data));
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
        if (requestCode == CHOOSE_PICTURE_CASE) {
            //拍照回来的数据
            handleCameraBack(data);
        }

    }

    private void handleCameraBack(Intent data) {

        DateFormat df = new DateFormat();
        String fileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String tempPath = ConstantValues.TAKE_PICTURE_PATH + fileName;


        File file = new File(tempPath);
        LogUtils.e("原图的地址", file.getAbsolutePath());

        Intent intent = new Intent();
        // The broadcast asks the media scanner to index the new photo so it appears in the media
        // store.
        intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

        if (imageUri == null) {
            return;
        }
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);

        // For the file Uri made by launchCamera, this is just the Uri's path.
        String filePathReal = getRealFilePath(getActivity(), imageUri);

        LogUtils.e("真正的地址是===》" + filePathReal);

        if (!TextUtils.isEmpty(filePathReal)) {
            Bitmap bitmap = null;
            // 获取Bitmap对象的宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode allocates no pixels and returns null, but fills outWidth and
            // outHeight. If both are 0, the method stops before compressing. An empty path skips
            // this check, and compression still runs.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(filePathReal, options);
            int width = options.outWidth;
            int height = options.outHeight;
            LogUtils.e("图片的尺寸", "width: " + width + "     height: " + height + bitmap);
            if (width == 0 && height == 0) {
                return;
            }
        }

        // Luban leaves files under 100 KB uncompressed. The filter excludes empty paths and .gif
        // files, checked case-insensitively. A successful compression hands the output file to
        // loadFile for upload.
        Luban.with(this).load(imageUri).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }

        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {

                // 压缩成功后调用，返回压缩后的图片文件
                String savePath = file.getAbsolutePath();
                loadFile(savePath);

            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                e.printStackTrace();
                ToastUtil.show("图片压缩失败", 1000);
            }
        }).launch();

    }

    /**
     * A Uri with no scheme or a file scheme returns its path. A content Uri returns the DATA
     * column from the first row of the query. Any other scheme, a null cursor or a missing column
     * gives null. The cursor is closed whenever it was opened.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    private void handleCustomAlbum(List<String> pathList) {

        for (String path : pathList) {
            //获取图片名称
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            File file = new File(path);
            //获取文件大小
            long mImageSize = file.length();
            //获取修改时间
            long lastModified = file.lastModified();

            // Compression is launched on the whole selection list, and each compressed output is
            // uploaded through loadFile. With maxSelectable(1), the list holds a single path.
            Luban.with(this)
                    .load(pathList)
                    .ignoreBy(100).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }

            })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            String savePath = file.getAbsolutePath();
                            loadFile(savePath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("图片压缩失败", 1000);
                        }
                    }).launch();

            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap = null;
                // 获取Bitmap对象的宽高
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // This decode only logs the image's dimensions. It runs after compression has
                // started and does not gate the upload.
                bitmap = BitmapFactory.decodeFile(path, options);
                Log.i("TAG", "width: " + options.outWidth + "     height: " + options.outHeight);

            }


        }
    }


    private void loadFile(String realPath) {

        LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();
        mLinkedHashMap.put("authorization", SPUtil.getString("authorization"));
        // The signature covers only the token; the image travels separately as a multipart part.
        String encryptSign = ParamsContentUtils.encryptSign("/mine/avatar", ParamsContentUtils.paramsList(mLinkedHashMap), "POST");
        Log.e("加密数据", "" + encryptSign);

        //创建File
        File mFile = new File(realPath);
        //MediaType.parse()里面是上传的文件类型。
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), mFile);
        //表单字段名为avatar
        MultipartBody.Part mFilePart = MultipartBody.Part.createFormData("avatar", mFile.getName(), body);

        RetrofitClient.getMineService().uploadFile("10000", SPUtil.getString("authorization"), mFilePart, encryptSign)
                .compose(new NetworkTransformer<ResFileInfo>(this))
                .subscribe(new RxCallback<ResFileInfo>() {

                    @Override
                    public void onSuccess(@Nullable ResFileInfo mResFileInfo) {

                        // The new avatar is redrawn from the URL the server returns, and the same
                        // URL is posted under the tag update for any EventBus subscriber
                        // registered on that tag.
                        GlideUtils.setAvatarNoAnimator(getActivity(), mResFileInfo.getUrl(), iv_head);

                        EventBus.getDefault().post(mResFileInfo.getUrl(), "update");


                    }
                });


    }

    /**
     * textView is the label to change once the server confirms; it is only ever called with
     * tv_birth. The birthday is both signed and sent as a field.
     */
    private void updateInfo(TextView textView, String birth) {
        LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();
        mLinkedHashMap.put("authorization",  SPUtil.getString("authorization"));
        mLinkedHashMap.put("birthday", birth);
        String encryptSign = ParamsContentUtils.encryptSign("/mine", ParamsContentUtils.paramsList(mLinkedHashMap), "POST");
        Log.e("加密数据", "" + encryptSign);

        RetrofitClient.getMineService().updateData("10000", SPUtil.getString("authorization"), birth, encryptSign)
                .compose(new NetworkTransformer<UpdateInfo>(this))
                .subscribe(new RxCallback<UpdateInfo>() {

                    @Override
                    public void onSuccess(@Nullable UpdateInfo updateInfo) {

                        // The label changes only when res is true; otherwise nothing is shown.
                        if (updateInfo.res) {
                            ToastUtils.showText(PersonInfoActivity.this,"更换成功");
                            textView.setText(birth);

                        }

                    }

                });

    }


    /**
     * id is the code chosen in the popup. It is signed as a string and sent as an int, and the
     * label uses the same mapping as setUserInfo.
     */
    @Override
    public void getClickId(int id) {
        sexPopup.dismiss();
        LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();
        mLinkedHashMap.put("authorization", SPUtil.getString("authorization"));
        mLinkedHashMap.put("sex", id+"");
        String encryptSign = ParamsContentUtils.encryptSign("/mine", ParamsContentUtils.paramsList(mLinkedHashMap), "POST");
        Log.e("加密数据", "" + encryptSign);

        RetrofitClient.getMineService().updateSexData("10000", SPUtil.getString("authorization"), id, encryptSign)
                .compose(new NetworkTransformer<UpdateInfo>(this))
                .subscribe(new RxCallback<UpdateInfo>() {

                    @Override
                    public void onSuccess(@Nullable UpdateInfo updateInfo) {

                        if (updateInfo.res) {
                            ToastUtils.showText(PersonInfoActivity.this,"更换成功");
                            if (id == 1) {
                                tv_sex.setText("男");
                            } else if (id == 2) {
                                tv_sex.setText("女");
                            } else {
                                tv_sex.setText("未知");
                            }
                        }

                    }

                });
    }
}
