/*
 * Collects a person's registration details: ID number and expiry date, bank name, account holder
 * and card number, plus four photos (ID front, ID back, manager, bank card). A photo click records
 * its PhotoType and checks storage permission, then shows a chooser whose answer opens either the
 * album (request 100) or the camera (request CHOOSE_PICTURE_CASE). The resulting path goes to
 * loadFile, which uploads it, writes the returned URL into reqDoPublish and, for the ID sides and
 * bank card, runs OCR to fill fields. Typing a bank name longer than five characters queries the
 * server and shows suggestions in a popup. When setReqDoPublish runs before initialize with
 * getXuanxiang() of 1, the form is prefilled and getReqDoPublish later adds the current text
 * fields to that same object.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.adapter.MyAutoCompleteTvAdapter;
import com.lorneria.linkconnect.adapter.PopAdapter;
import com.lorneria.linkconnect.api.DialogDismissListener;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.ConstantValues;
import com.lorneria.linkconnect.bean.ocr.ResBank;
import com.lorneria.linkconnect.bean.ocr.ResID;
import com.lorneria.linkconnect.bean.ocr.ResIDBack;
import com.lorneria.linkconnect.bean.shop.ReqBankCode;
import com.lorneria.linkconnect.bean.shop.ReqDoPublish;
import com.lorneria.linkconnect.bean.shop.ResAreaInfo;
import com.lorneria.linkconnect.bean.shop.ResFileInfo;
import com.lorneria.linkconnect.ui.dialog.CustomPopupWindow;
import com.lorneria.linkconnect.utils.DialogUtils;
import com.lorneria.linkconnect.utils.Glide4Engine;
import com.lorneria.linkconnect.utils.OCRUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.network.ListDataTransformer;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.DateUtil;
import com.dorrivex.baselibrary.utils.RxPermissionsUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 注册流程 1：个人注册
 */
public class PersonRegisterFragment extends BaseFragment implements DialogDismissListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The value 1 has two uses: the case id passed to the chooser dialog and the request code for
     * the camera. The album uses the literal request code 100 instead.
     */
    private static final int CHOOSE_PICTURE_CASE = 1;
    private static final int LOAD_COMPLETE_CASE = CHOOSE_PICTURE_CASE + 1;
    @BindView(R.id.iv_id_front)
    ImageView iv_id_front;
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    @BindView(R.id.iv_manager_photo)
    ImageView iv_manager_photo;
    @BindView(R.id.iv_card_photo)
    ImageView iv_card_photo;
    @BindView(R.id.tv_id_date)
    TextView tv_id_date;
    @BindView(R.id.tv_id_long_date)
    TextView tv_id_long_date;

    @BindView(R.id.act_bank_name)
    AutoCompleteTextView act_bank_name;

    @BindView(R.id.et_bank_user_name)
    EditText et_bank_user_name;
    @BindView(R.id.et_bank_id)
    EditText et_bank_id;
    @BindView(R.id.et_idNum)
    EditText et_idNum;
    private String mParam1;
    private String mParam2;
    /**
     * Holds the file Uri of the last camera shot. launchCamera sets it and handleCameraBack reads
     * it; while it is null, a camera result returns without doing anything.
     */
    private Uri photoUri;
    private List<String> photos = new ArrayList<>();

    private MyAutoCompleteTvAdapter actAdapter;
    /**
     * The PopAdapter gets this list at construction, but getBankName later reassigns the field to
     * each server list and passes that list to the adapter as well.
     */
    private List<ResAreaInfo> actBankList = new ArrayList<>();

    /**
     * Holds the last trimmed bank name the watcher handled. The equality check skips callbacks
     * that bring no real change, and initAction sets it in advance so that prefilling starts no
     * search.
     */
    private String textBefore = "";//用来比较之前的文本

    /**
     * Holds the request being built: upload callbacks set its image URLs and getReqDoPublish sets
     * its text fields. When initAction prefills the form, this field is replaced by the object
     * passed in.
     */
    ReqDoPublish reqDoPublish = new ReqDoPublish();

    String shoper_id_front;//身份证正面
    String shoper_id_back;//反面
    String bank_card;//银行卡照片
    String sell_photo;//商户照片
    /**
     * Holds the id of the bank picked from the suggestions. The text watcher clears it on every
     * real name change, so it stays null if the name is typed without picking.
     */
    String hBankId;
    /**
     * Holds existing data from setReqDoPublish. It is only read in initialize and initAction.
     */
    ReqDoPublish updateReqDoPublish = null;


    private PopAdapter mAdapter;
    private CustomPopupWindow mPop;
    private ListView  searchLv;
    /**
     * Set to true once a suggestion is picked, so the search that setText starts closes the popup
     * instead of reopening it. The watcher sets it back to false when the length changes by
     * exactly one character.
     */
    private boolean isDismiss;

    /**
     * Runs from onCreate, before the layout exists, so the popup and adapter are ready when
     * initialize attaches the watcher. The popup is full width, 220 dp high, and dims the
     * background to half alpha.
     */
    private void initPop() {
        mPop = new CustomPopupWindow.Builder(getActivity())
                .setContentView(R.layout.dialog_pop_search)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(DensityUtil.dp2px(220))
                .setBackgroundAlpha(0.5f)
                .build();
        searchLv = (ListView) mPop.getItemView(R.id.search_list_lv);
        mAdapter = new PopAdapter(getActivity(), actBankList);
        searchLv.setAdapter(mAdapter);
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the adapter's current data, which is the latest list
                // getBankName received.
                ResAreaInfo items = mAdapter.getData().get(position);
                LogUtils.e("联想条目: " + new Gson().toJson(items));
                // The chosen bank id is kept apart from the text and set after it, since any later
                // change of the name clears it; getReqDoPublish sends it with that name.
                act_bank_name.setText(items.getName());
                hBankId = items.getId();
                isDismiss = true;
                mPop.dismiss();
            }
        });
    }

    /**
     * The values are stored as arguments rather than fields, so they come back when the system
     * re-creates the fragment.
     */
    public static PersonRegisterFragment newInstance(String param1, String param2) {
        PersonRegisterFragment fragment = new PersonRegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPop must run before initialize, since the text watcher and getBankName use mPop and
        // mAdapter.
        initPop();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Holds the photo target of the flow in progress. requestPermission sets it and the result
     * handlers read it. Only one flow is tracked: a second click before a result arrives retargets
     * the first.
     */
    PhotoType photoTYpe;

    /**
     * The four photo buttons each start the permission flow with their own PhotoType. The date
     * button opens a picker for tv_id_date. The long-term button writes the same marker value that
     * the ID-back OCR writes for a long-term card.
     */
    @OnClick({R.id.tv_id_front, R.id.tv_id_date, R.id.tv_sell_photo, R.id.tv_card_photo, R.id.tv_id_back, R.id.tv_id_long_date})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.tv_id_front://身份证正面
                requestPermission(PhotoType.ID_FRONT);
                break;
            case R.id.tv_id_back://身份证反面
                requestPermission(PhotoType.ID_BACK);
                break;
            case R.id.tv_sell_photo://店长照片
                requestPermission(PhotoType.MANAGER);
                break;
            case R.id.tv_id_date://选择身份证有效期
                // The current time in the China locale is passed along with tv_id_date to the
                // shared date picker helper.
                Calendar instance = Calendar.getInstance(Locale.CHINA);
                DateUtil.showDatePickerDialog(getActivity(), 0, tv_id_date, instance);
                break;
            case R.id.tv_card_photo://银行卡照片
                requestPermission(PhotoType.BANK_CARD);
                break;
            case R.id.tv_id_long_date://选择长期
                tv_id_date.setText("9999-12-31");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_register;
    }

    @Override
    protected void initialize() {
        // The expiry field starts with today's date in yyyy-MM-dd; a prefill below may overwrite
        // it.
        tv_id_date.setText(com.lorneria.linkconnect.utils.DateUtil.getDataStr(System.currentTimeMillis(), "yyyy-MM-dd"));
        actBankList.clear();
        act_bank_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so adding or removing spaces at either end counts as no
                // change.
                final String bankName = s.toString().trim();
                if (textBefore.equals(bankName)) {
                    return;
                }
                // Another name no longer matches the bank picked before.
                hBankId = null;
                // A single typed or deleted character changes the length by one, which re-enables
                // the popup. Picking a suggestion usually replaces the text in one larger step
                // (for example 6 to 8 characters), so isDismiss stays true and the popup is
                // closed.
                if (Math.abs(bankName.length() - textBefore.length()) == 1) {//删除时afterTextChanged回调也会调用，必须处理
                    isDismiss=false;
                }
                textBefore = bankName;
                // Only names of six or more characters are searched. Shorter text empties the
                // suggestions and closes the popup, so stale matches never stay visible.
                if (bankName.length() > 5) {
                    getBankName(bankName);
                } else {
                    if (mPop != null) {
                        mAdapter.setData(new ArrayList<>());
                        mPop.dismiss();
                    }

                }
            }
        });
        // Prefilling needs both earlier data and a getXuanxiang() of 1. Any exception is logged so
        // that a faulty record cannot stop the page from opening.
        if (updateReqDoPublish!=null){
            //用已有数据填充界面
            if (updateReqDoPublish.getXuanxiang() == 1) {
                try {
                    initAction();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }

    }

    /**
     * Copies the saved record into the views. textBefore is set before the bank name so the
     * watcher sees no change; hBankId is then restored after setText, because a change seen by the
     * watcher would clear it.
     */
    private void initAction() {
        //身份证
        et_idNum.setText(updateReqDoPublish.getCrp_id_no());
        tv_id_date.setText(updateReqDoPublish.getCrp_exp_dt());
        textBefore=updateReqDoPublish.getH_bank_name();//防止回调搜索
        act_bank_name.setText(updateReqDoPublish.getH_bank_name());
        hBankId = updateReqDoPublish.getH_bank_id();
        et_bank_user_name.setText(updateReqDoPublish.getH_bank_user());
        et_bank_id.setText(updateReqDoPublish.getH_bank_info());

        setImageUrl(updateReqDoPublish.getBank_image(),iv_card_photo);
        setImageUrl(updateReqDoPublish.getH_supplier_image(),iv_manager_photo);
        setImageUrl(updateReqDoPublish.getId_back_image(),iv_id_back);
        setImageUrl(updateReqDoPublish.getId_just_image(),iv_id_front);
        // From here on, uploads and getReqDoPublish write into the object passed in, so an image
        // the user does not replace keeps its saved URL.
        reqDoPublish=updateReqDoPublish;
    }

    /**
     * Loads a remote image into a view. Any exception from Glide (for example when the activity is
     * gone) is logged, not thrown.
     */
    public void setImageUrl(String url,ImageView imageView){
        try {
             Glide.with(getActivity()).load(url).into(imageView);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Only stores the data. It takes effect in initialize, so it must be called before the
     * fragment's view is built.
     */
    public void setReqDoPublish(ReqDoPublish reqDoPublish) {
        updateReqDoPublish = reqDoPublish;
    }

    /**
     * Reads the views' current text on each call and adds it to the request; the image URLs are
     * already there from the upload callbacks. The bank id can be null if no suggestion was picked
     * after the last name change.
     */
    public ReqDoPublish getReqDoPublish() {
        reqDoPublish.setCrp_id_no(et_idNum.getText().toString());
        reqDoPublish.setCrp_exp_dt(tv_id_date.getText().toString());
        reqDoPublish.setH_bank_name(act_bank_name.getText().toString());//银行名字
        reqDoPublish.setH_bank_user(et_bank_user_name.getText().toString());
        reqDoPublish.setH_bank_info(et_bank_id.getText().toString());
        reqDoPublish.setH_bank_id(hBankId);

        return reqDoPublish;
    }


    /*************获取银行信息**********************************************/

    private void getBankName(String bankName) {
        // Sends the typed name to the server; the result comes back as a list of ResAreaInfo
        // entries for the suggestion popup.
        ReqBankCode reqBankCode = new ReqBankCode();
        reqBankCode.setName(bankName);
        RetrofitClient.getShopBuildService()
                .getBankCode(reqBankCode)
                .compose(new ListDataTransformer<ResAreaInfo>(this, false))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> list) {
                        // The popup opens below the name field only if it is closed and no
                        // suggestion was just picked; right after a pick, the popup is closed
                        // instead.
                        actBankList = list;
                        mAdapter.setData(list);
                        if (mPop != null&&!mPop.isShowing()&&!isDismiss) {
                            mPop.showAsDropDown(act_bank_name,0,0);
                        }else if (mPop!=null &&isDismiss){
                            mPop.dismiss();
                        }
                    }
                });
    }


    /**
     * Stores the type before the permission check, because the callbacks arrive later and the
     * upload needs the target. A refusal only shows a toast.
     */
    private void requestPermission(PhotoType photoTYpe) {
        this.photoTYpe = photoTYpe;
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
        // Passes this fragment as the listener with CHOOSE_PICTURE_CASE, so the user's choice
        // comes back through onDialogEvents.
        DialogUtils.showSinglerpictureDialog(getActivity(), this, CHOOSE_PICTURE_CASE);
    }

    @Override
    public void onDialogEvents(int caseVal, int which) {
        // Only the picture chooser case is handled; other case values are ignored.
        switch (caseVal) {
            case CHOOSE_PICTURE_CASE:
                handleChoosePictureDialog(which);
                break;

        }
    }

    private void handleChoosePictureDialog(int which) {
        // 100 opens the album and 200 opens the camera; any other value does nothing.
        switch (which) {

            case 100:
                pickPicture();
                break;


            case 200:
                launchCamera();
                break;
        }
    }

    /**
     * 从相册选择图片
     */
    private void pickPicture() {


        // Opens the picker for one image only, with camera capture off. The result comes back to
        // onActivityResult under request code 100. Both listeners only log.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false) // 选择mime的类型
                .theme(R.style.Matisse_Zhihu)
                .countable(true) // 显示选择的数量
                .capture(false) // 使用相机，和 captureStrategy 一起使用
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(1) // 图片选择的最多数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)// 缩放比例
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10) // 原图的大小
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(100);

    }

    //创建照相机
    private void launchCamera() {
        // The camera is started only when external storage is mounted. The target folder is
        // created if missing, and the file name comes from the current time in the yyyyMMdd_hhmmss
        // pattern plus .jpg.
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
            try {
                File parentFile = new File(ConstantValues.TAKE_PICTURE_PATH);

                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开相机的Intent
                DateFormat dateFormat = new DateFormat();
                String date = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
                String fileName = date + ".jpg";
                photoUri = Uri.fromFile(new File(parentFile, fileName));
                // With EXTRA_OUTPUT the camera writes the full image to this file and returns no
                // data in the result Intent. From Android 7 the file is handed over through the
                // FileProvider, since a file Uri may not leave the app there.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                                new File(parentFile, fileName))
                        : photoUri); // 将拍取的照片保存到指定URI
                // Request code 1 sends the result to handleCameraBack.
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

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> path = Matisse.obtainPathResult(data);
            handleCustomAlbum(path);
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }

        if (requestCode == CHOOSE_PICTURE_CASE) { // 相机返回的数据

            handleCameraBack(data);
        }
    }

    /**
     * Asks the media scanner to index the shot, turns photoUri into a file path, and reads only
     * the image bounds (inJustDecodeBounds, so no pixels are loaded and bitmap is null). If the
     * bounds are 0 by 0 it returns; otherwise it uploads with the current photoTYpe. The timestamp
     * path built first is only logged.
     */
    private void handleCameraBack(@Nullable Intent data) {
        DateFormat dateFormat = new DateFormat();
        String date = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
        String fileName = date + ".jpg";
        String filePath = ConstantValues.TAKE_PICTURE_PATH + fileName;
        File fileNew = new File(filePath);
        LogUtils.e("原图的地址", fileNew.getAbsolutePath());

        // 下面这句作用是拍了照之后可以马上在手机相册中看到图片
        Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (photoUri == null) {
            return;
        }
        localIntent.setData(photoUri);
        getActivity().sendBroadcast(localIntent);

        String realFilePath = getRealFilePath(getActivity(), photoUri);
        LogUtils.e("真正的地址是===》" + realFilePath);
        if (!TextUtils.isEmpty(realFilePath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(realFilePath, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;

            LogUtils.e("图片的尺寸", "width: " + width + "     height: " + height + bitmap);
            if (width == 0 && height == 0) {
                return;
            }
        }
        loadFile(realFilePath, photoTYpe);
    }

    /**
     * A Uri with no scheme, or with the file scheme, gives its path directly. A content Uri is
     * queried for its DATA column and the first row is used. Any other scheme, a missing row or a
     * missing column gives null.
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

    /**
     * maxSelectable(1) limits the list to one path. Its bounds are decoded only for the log, then
     * the path is uploaded under the current photoTYpe.
     */
    private void handleCustomAlbum(List<String> selectedPaths) {
        for (String s : selectedPaths) {
            int lastSlash = s.lastIndexOf("/");
            String shortName = s.substring(lastSlash + 1, s.length());
            File file = new File(s);
            long size = file.length();
            long lastModified = file.lastModified();

            if (!TextUtils.isEmpty(s)) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(s, opts);
                int width = opts.outWidth;
                int height = opts.outHeight;
                Log.i("TAG", "width: " + width + "     height: " + height);
            }
            loadFile(s, photoTYpe);
        }
    }


    /**
     * Chooses which image view and which request field an upload result goes to in loadFile.
     */
    public enum PhotoType {
        ID_FRONT, ID_BACK, MANAGER, BANK_CARD
    }

    /**
     * Uploads the file as a multipart part named "file" with type image/jpeg. On success the type
     * picks the view and the URL setter, the ID sides and bank card also run OCR on the local
     * file, and the returned URL is then shown. iv starts as the ID front view, so a missing case
     * still has a target.
     */
    private void loadFile(String path, PhotoType type) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitClient.getShopBuildService()
                .uploadFile(part)
                .compose(new NetworkTransformer<ResFileInfo>(this))
                .subscribe(new RxCallback<ResFileInfo>() {
                    @Override
                    public void onSuccess(@Nullable ResFileInfo resFileInfo) {
                        ImageView iv = iv_id_front;
                        switch (type) {
                            case ID_FRONT://身份证正面
                                iv = iv_id_front;
                                reqDoPublish.setId_just_image(resFileInfo.getUrl());
                                //加载OCR
                                OCRUtil.reqID(getActivity(), file, new OCRUtil.OCRIDListener() {

                                    @Override
                                    public void ok(ResID resID) {
                                        // A non-empty recognised number fills the ID field; an
                                        // empty one only shows a toast and leaves the field as it
                                        // was.
                                        if (!resID.getNum().equals("")) {
                                            et_idNum.setText(resID.getNum());
                                        } else {
                                            ToastUtil.s("识别身份证号为空");
                                        }


                                    }
                                });
                                break;
                            case ID_BACK://身份证反面
                                iv = iv_id_back;
                                reqDoPublish.setId_back_image(resFileInfo.getUrl());
                                OCRUtil.reqIDBack(getActivity(), file, new OCRUtil.OCRIDBackListener() {
                                    @Override
                                    public void ok(ResIDBack resIDBack) {
                                        // A long-term result writes the same marker as the
                                        // long-term button. An eight-character YYYYMMDD value
                                        // becomes YYYY-MM-DD through the substrings 0-4, 4-6 and
                                        // 6-8. Any other length leaves the field unchanged.
                                        if (!resIDBack.getEnd_date().equals("")) {
                                            if (resIDBack.getEnd_date().equals("长期")) {
                                                tv_id_date.setText("9999-12-31");
                                            } else if (resIDBack.getEnd_date().trim().length()==8) {
                                                tv_id_date.setText(
                                                        resIDBack.getEnd_date().substring(0, 4) + "-" +
                                                        resIDBack.getEnd_date().substring(4, 6) + "-" +
                                                        resIDBack.getEnd_date().substring(6, 8)
                                                );
                                            }
                                        } else {
                                            ToastUtil.s("识别有效期为空");
                                        }


                                    }
                                });
                                break;
                            case MANAGER://店长照片
                                iv = iv_manager_photo;
                                reqDoPublish.setH_supplier_image(resFileInfo.getUrl());
                                break;
                            case BANK_CARD://银行卡照片
                                iv = iv_card_photo;
                                reqDoPublish.setBank_image(resFileInfo.getUrl());
                                //加载OCR
                                OCRUtil.reqBank(getActivity(), file, new OCRUtil.OCRBankListener() {
                                    @Override
                                    public void ok(ResBank resBank) {
                                        // A recognised card number replaces the card field; an
                                        // empty result leaves it unchanged and shows a toast.
                                        if (!resBank.getCard_num().equals("")) {
                                            et_bank_id.setText(resBank.getCard_num());
                                        } else {
                                            ToastUtil.s("识别卡号为空");
                                        }

                                    }

                                });
                                break;
                        }
                        // Shows the uploaded URL rather than the local file, so the picture
                        // matches what the request will send.
                        Glide.with(getActivity()).load(resFileInfo.getUrl()).into(iv);//加载到页面
                    }

                });
    }

}
