/*
 * Collects a user's name, ID-card number and photos of both card sides, then moves on to bank-card
 * authentication. Tapping a card image stores the side in photoType, checks storage permission and
 * opens a dialog to choose the album or the camera. The chosen image comes back through
 * onActivityResult, is compressed with Luban and is uploaded by loadFile. A successful upload
 * stores the returned URL in file_front or file_back and shows it in the matching ImageView. For
 * the front side it also runs OCR, which fills the name and number fields. onNext requires valid
 * text fields and both URLs before it starts BandCardAuthActivity.
 */
package com.lorneria.linkconnect.ui.login;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.DialogDismissListener;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.ConstantValues;
import com.lorneria.linkconnect.bean.ocr.IdInfoBean;
import com.lorneria.linkconnect.bean.ocr.ResID;
import com.lorneria.linkconnect.bean.ocr.ResIDBack;
import com.lorneria.linkconnect.utils.DialogUtils;
import com.lorneria.linkconnect.utils.Glide4Engine;
import com.lorneria.linkconnect.utils.OCRUtil;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.IDCardUtil;
import com.dorrivex.baselibrary.utils.RxPermissionsUtil;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements DialogDismissListener so that the picture-source dialog reports the user's choice
 * back through onDialogEvents.
 */
public class IDAuthActivity extends ToolbarActivity implements DialogDismissListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_ID)
    EditText et_id;
    @BindView(R.id.iv_upload_front)
    ImageView iv_upload_front;
    @BindView(R.id.iv_upload_reverse)
    ImageView iv_upload_reverse;
    @BindView(R.id.iv_resever)
    ImageView iv_resever;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    /**
     * Dialog type passed to DialogUtils and matched in onDialogEvents, which routes the album or
     * camera choice to handleChoosePictureDialog.
     */
    private static final int CHOOSE_PICTURE_CASE = 1;
    private static final int LOAD_COMPLETE_CASE = 2;


    @Override
    protected void initialize() {
        // Sets a white status bar and switches it to light mode to match the white toolbar built
        // in setToolbar.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Builds a white toolbar with an empty title and a cancel icon as its back button.
        return builder.setBackButton(R.mipmap.lf_cancel)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTitle("")
                .addRightText("提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    @OnClick({R.id.iv_upload_front, R.id.iv_upload_reverse})
    public void uploadIdImage(View view) {
        // Both card images share this handler, and the view id decides which side the next photo
        // belongs to.
        switch (view.getId()) {
            case R.id.iv_upload_front:
                requestPermission(PhotoType.ID_FRONT);
                break;
            case R.id.iv_upload_reverse:
                requestPermission(PhotoType.ID_BACK);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_next)
    public void onNext() {
        // The checks run in a fixed order: name present, number present, then number format, then
        // both image URLs. The first failing text check sets an error on its field, focuses it and
        // returns.
        String name = et_name.getText().toString().trim();
        String idNumber = et_id.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            et_name.setError("姓名不能为空");
            et_name.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            et_id.setError("身份证号不能为空");
            et_id.requestFocus();
            return;
        }
        if (!IDCardUtil.isIdCard(idNumber)) {
            et_id.setError("身份证不合法");
            et_id.requestFocus();
            return;
        }
        // file_front and file_back are set only after an upload succeeds in loadFile, so a photo
        // that is picked but not yet uploaded does not count here.
        if(TextUtils.isEmpty(file_front)||TextUtils.isEmpty(file_back)){
            ToastUtils.showText(this,"请完善您的身份证图片");
        }else{
            // Only the typed name and number are passed on; the image URLs stay in this activity.
            Intent intent = new Intent(IDAuthActivity.this, BandCardAuthActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("id", idNumber);
            startActivity(intent);
        }
    }

    /**
     * Records which side of the card is being taken before the permission check. Both the album
     * and camera paths read photoType later, so a second tap before an upload ends changes where
     * that upload's result lands.
     */
    private void requestPermission(final PhotoType photoType) {
        this.photoType = photoType;
        // On grant, showDialog lets the user choose a source. On denial only a toast is shown, and
        // photoType keeps the value set above.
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

    /**
     * 显示选择图片的Dialog
     */
    private void showDialog() {
        // Passes this activity as the listener, so the choice returns through onDialogEvents with
        // CHOOSE_PICTURE_CASE as dialogType.
        DialogUtils.showSinglerpictureDialog(getActivity(), this, CHOOSE_PICTURE_CASE);
    }

    @Override
    public void onDialogEvents(int dialogType, int option) {
        switch (dialogType) {
            case CHOOSE_PICTURE_CASE:
                handleChoosePictureDialog(option);
                break;
            // Any other dialog type is ignored.
            default:
                break;
        }
    }

    /**
     * 选择图片的弹窗确认事件
     *
     * @param option 选中的选项：100 相册，200 拍照
     */
    private void handleChoosePictureDialog(int option) {
        switch (option) {

            case DialogUtils.ALBUM:

                pickPicture();

                break;

            case DialogUtils.CAMERA:
                launchCamera();
                break;

            // Any option other than ALBUM or CAMERA does nothing, and photoType stays set for the
            // next tap.
            default:
                break;
        }
    }

    /**
     * Opens Matisse for a single image, with in-picker capture off and only images shown. The
     * listeners below only log. The request code 100 passed to forResult must match the case in
     * onActivityResult.
     */
    private void pickPicture() {
        // 从相册选择单张图片
        Matisse.from(IDAuthActivity.this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(1)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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
                .forResult(100);
    }


    /**
     * 相机拍照
     */
    private void launchCamera() {

        String status = android.os.Environment.getExternalStorageState();

        // The photo is written to external storage, so a capture is attempted only when that
        // storage is mounted.
        if (status.equals(android.os.Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡

            try {

                File myFileDir = new File(ConstantValues.TAKE_PICTURE_PATH);
                // Creates the picture directory on first use.
                if (!myFileDir.exists()) {

                    myFileDir.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                DateFormat captureSdf = new DateFormat();

                // Names the file after the current time in the pattern shown, inside the picture
                // directory.
                String date = captureSdf.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

                File tempFile = new File(myFileDir, date);

                // 保存刚拍的图片的路径

                imageUri = Uri.fromFile(tempFile);

                // 指定存储路径，这样就可以保存原图了

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                // The result is handled by handleCameraBack. The catch only covers a missing
                // camera app, despite what its message says.
                startActivityForResult(intent, ConstantValues.LAUNCH_CAMARA_CODE);

            } catch (ActivityNotFoundException e) {

                Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG).show();

            }

        } else {

            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Album results are used only with RESULT_OK. Camera results go on whatever resultCode is, and
     * rely on imageUri being set and the file existing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from pickPicture and LAUNCH_CAMARA_CODE from launchCamera; any other
        // request code is ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // obtainPathResult gives the file paths of the picked images. Because
                    // maxSelectable is 1, the list holds a single entry.
                    handleCustomAlbum(Matisse.obtainPathResult(data));
                    LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
                }
                break;
            case ConstantValues.LAUNCH_CAMARA_CODE:
                handleCameraBack(data);
                break;
        }

    }

    /**
     * 拍照后执行
     */
    private void handleCameraBack(Intent data) {

        DateFormat captureSdf = new DateFormat();

        String dataString = captureSdf.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

        String newPath = ConstantValues.TAKE_PICTURE_PATH + dataString;

        File tempFile = new File(newPath);

        String picturePath = tempFile.getAbsolutePath();

        LogUtils.e("原图的地址", picturePath);

        // Asks the media scanner to index the new photo file named by imageUri.
        Intent scanIntent = new Intent();

        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        // imageUri is set only by launchCamera; without it there is no file to scan or compress.
        if (imageUri == null) return;
        scanIntent.setData(imageUri);

        getActivity().sendBroadcast(scanIntent);

        String realPath = getRealFilePath(getActivity(), imageUri);

        LogUtils.e("真正的地址是===》" + realPath);

        if (!TextUtils.isEmpty(realPath)) {

            BitmapFactory.Options options = new BitmapFactory.Options();

            // With inJustDecodeBounds set, decodeFile reads only the header, fills outWidth and
            // outHeight, and returns no pixels, so no full bitmap is loaded.
            options.inJustDecodeBounds = true;

            Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);

            int width = options.outWidth;

            int height = options.outHeight;

            LogUtils.e("图片的尺寸", "width: " + width + "     height: " + height + bitmap);

            // Stops before compression when the header reports a zero-by-zero image. If realPath
            // is empty, this size check is skipped and compression still runs.
            if (width == 0 && height == 0) {

                return;

            }
        }

        // Files under 100 KB are left uncompressed and GIFs are skipped. The result is uploaded as
        // the side stored in photoType.
        Luban.with(this)

                .load(imageUri)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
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

                        // Reads the photoType field at the moment compression finishes, not at the
                        // moment the camera was launched.
                        loadFile(savePath, photoType);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A compression failure ends the flow with a toast, and nothing is
                        // uploaded.
                        ToastUtil.show("图片压缩失败", 1000);
                    }
                })

                .launch();
    }

    /**
     * Resolves a Uri to a file-system path. A Uri with no scheme or a file scheme yields its path.
     * A content Uri is queried for the MediaStore DATA column of the first row. Any other scheme,
     * a null cursor, an empty result or a missing column returns null.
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

                // The cursor is closed whether or not a row was found.
                cursor.close();

            }

        }

        return data;

    }

    /**
     * 处理自定义相册的返回
     *
     * @param pathlist 选中图片的路径列表
     */
    private void handleCustomAlbum(List<String> pathlist) {

        for (String picturePath : pathlist) {

            String fileName = picturePath.substring(picturePath.lastIndexOf("/") + 1, picturePath.length());

            if (!TextUtils.isEmpty(picturePath)) {

                // The sizes are read only for logging; unlike handleCameraBack, nothing here stops
                // on a zero size.
                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inJustDecodeBounds = true;

                Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);

                int width = options.outWidth;

                int height = options.outHeight;

                Log.i("TAG", "width: " + width + "     height: " + height);

            }

            // Each compressed file reaches onSuccess and is uploaded as the side currently held in
            // photoType.
            Luban.with(this)
                    .load(pathlist)
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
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

                            loadFile(savePath, photoType);

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("图片压缩失败", 1000);
                        }
                    })

                    .launch();

        }

    }

    /**
     * Uploads one compressed image. image_type and the type argument are 1 for the front and 2 for
     * the back; MANAGER or BANK_CARD leave type at 0 and add no image_type. The params are turned
     * into a string and signed for "/mine/identity/image" with POST, and the signature is sent as
     * a text part beside the image part.
     */
    private void loadFile(String realPath, final PhotoType photoType) {

        // LinkedHashMap keeps insertion order, so paramsList sees authorization before image_type.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        int type = 0;
        if (photoType == PhotoType.ID_FRONT) {
            type = 1;
           params.put("image_type", "1");
        } else if (photoType == PhotoType.ID_BACK) {
            type = 2;
           params.put("image_type", "2");
        }
        String values = ParamsContentUtils.paramsList(params);
        String encryptSign = ParamsContentUtils.encryptSign("/mine/identity/image", values, "POST");
        Log.e("加密数据",encryptSign+"");

        final File file = new File(realPath);

        // The file is sent as image/jpeg under the form field name "image", keeping its local file
        // name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part multipart = MultipartBody.Part.createFormData("image", file.getName(), body);
        RequestBody sign = RequestBody.create(MediaType.parse("text/plain"), encryptSign);
        // uploadImg receives a fixed first argument, the stored authorization, the numeric type,
        // the image part and the signature. NetworkTransformer is bound to this activity.
        RetrofitClient.getMineService()
                .uploadImg("10000",SPUtil.getString("authorization"), type, multipart, sign)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<IdInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable IdInfoBean data) {
                        // photoType is captured per call, so a late response still lands on the side
                        // it was sent for, even if this.photoType has changed since.
                        switch (photoType) {
                            case ID_FRONT:
                                // OCR runs on the local file, apart from the upload. It writes the
                                // name and number only when the recognised number is non-empty,
                                // replacing whatever the user had typed.
                                OCRUtil.reqID(getActivity(), file, new OCRUtil.OCRIDListener() {
                                    @Override
                                    public void ok(ResID resID) {
                                        if (!resID.getNum().equals("")) {
                                            et_id.setText(resID.getNum());
                                            et_name.setText(resID.getName());
                                        } else {
                                            ToastUtil.s("识别身份证号为空");
                                        }
                                    }

                                });
                                // The stored URL is what onNext checks, and Glide shows the
                                // uploaded image as the preview.
                                file_front = data.getUrl();
                                Glide.with(getActivity()).load(data.getUrl()).into(iv_front);
                                break;
                            case ID_BACK:
                                // The back-side OCR result is not used; only the URL and the
                                // preview are kept.
                                OCRUtil.reqIDBack(getActivity(), file, new OCRUtil.OCRIDBackListener() {
                                    @Override
                                    public void ok(ResIDBack resIDBack) {

                                    }
                                });
                                file_back = data.getUrl();
                                Glide.with(getActivity()).load(data.getUrl()).into(iv_resever);
                                break;
                            // This screen's buttons only ever set ID_FRONT or ID_BACK, so these
                            // cases do nothing.
                            case MANAGER:

                                break;
                            case BANK_CARD:

                                break;
                            default:
                                break;
                        }
                    }

                });
    }

    /**
     * Side chosen by the most recent tap; read when compression finishes and passed to loadFile.
     */
    PhotoType photoType;
    /**
     * Output Uri of the latest camera capture; null until launchCamera runs, which makes
     * handleCameraBack return early.
     */
    private Uri imageUri;
    /**
     * URLs returned by the upload for each side; null until that side uploads successfully.
     */
    String file_front;
    String file_back;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_idauth;
    }


    @SuppressWarnings("SpellCheckingInspection")
    public enum PhotoType {
        ID_FRONT, ID_BACK, MANAGER, BANK_CARD
    }

}
