/*
 * Runs a merchant registration form for the enterprise or individual-business path, gathering
 * identity, business-license and bank details plus eleven image slots into a ReqDoPublish. Each
 * image slot follows one chain: a tap stores the slot in photoTYpe, a storage permission check
 * opens an album-or-camera dialog, the result comes back through onActivityResult, and loadFile
 * uploads the file, writes the returned URL into reqDoPublish, shows it, and for some slots runs
 * OCR to prefill text fields. The bank name field asks the backend for suggestions once it passes
 * five characters, and hBankId is kept only while the name matches a picked suggestion. A request
 * handed in through setReqDoPublish with xuanxiang equal to 2 refills the form and becomes the
 * object that later uploads and getReqDoPublish write into.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.adapter.PopAdapter;
import com.lorneria.linkconnect.api.DialogDismissListener;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.ConstantValues;
import com.lorneria.linkconnect.bean.ocr.ResBank;
import com.lorneria.linkconnect.bean.ocr.ResBusinessLicense;
import com.lorneria.linkconnect.bean.ocr.ResID;
import com.lorneria.linkconnect.bean.ocr.ResIDBack;
import com.lorneria.linkconnect.bean.shop.ReqBankCode;
import com.lorneria.linkconnect.bean.shop.ReqDoPublish;
import com.lorneria.linkconnect.bean.shop.ResAreaInfo;
import com.lorneria.linkconnect.bean.shop.ResFileInfo;
import com.lorneria.linkconnect.ui.dialog.CustomPopupWindow;
import com.lorneria.linkconnect.utils.DateUtil;
import com.lorneria.linkconnect.utils.DialogUtils;
import com.lorneria.linkconnect.utils.Glide4Engine;
import com.lorneria.linkconnect.utils.OCRUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.network.ListDataTransformer;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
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
 * 选择类型之后
 * 企业/个体户
 */
public class CompanyRegistFragment extends BaseFragment implements DialogDismissListener {
    /**
     * Flag passed to the picture dialog and matched again in onDialogEvents, so the dialog's
     * answer is routed to the album-or-camera handler.
     */
    private static final int CHOOSE_PICTURE_CASE = 1;
    private static final int LOAD_COMPLETE_CASE = 2;

    /**
     * Preview views for the image slots. loadFile fills them after an upload and initAction fills
     * them when restoring, so both must pair each view with the same request field.
     */
    @BindView(R.id.iv_id_front)
    ImageView iv_id_front;
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    @BindView(R.id.iv_sell_photo)
    ImageView iv_sell_photo;
    @BindView(R.id.iv_manager_photo)
    ImageView iv_manager_photo;
    @BindView(R.id.iv_cashier_photo)
    ImageView iv_cashier_photo;
    @BindView(R.id.iv_inShop_photo)
    ImageView iv_shop_photo;
    @BindView(R.id.iv_shoper_photo)
    ImageView iv_shoper_photo;
    @BindView(R.id.iv_shoper_front)
    ImageView iv_shoper_front;
    @BindView(R.id.iv_shoper_back)
    ImageView iv_shoper_back;
    @BindView(R.id.iv_bank_card)
    ImageView iv_bank_card;
    @BindView(R.id.iv_empowerSettlementBook)
    ImageView iv_empowerSettlementBook;

    @BindView(R.id.rg_agentType)
    RadioGroup rg_agentType;
    /**
     * 身份证有效期
     */
    @BindView(R.id.tv_id_date)
    TextView tv_id_date;

    /**
     * 营业执照有效期
     */
    @BindView(R.id.tv_crp_date)
    TextView tv_crp_date;
    /**
     * Agent ID validity date. It starts at today's date and can be set from the picker, from the
     * long-term button or from OCR of the agent ID back image.
     */
    @BindView(R.id.tv_agentId_date)
    TextView tv_agentId_date;
    /**
     * Long-term buttons; each writes a fixed far-future date into its date field instead of
     * opening a picker.
     */
    @BindView(R.id.tv_id_long_date)
    TextView tv_id_long_date;
    @BindView(R.id.tv_crp_long_date)
    TextView tv_crp_long_date;
    @BindView(R.id.tv_agentId_long_date)
    TextView tv_agentId_long_date;

    /**
     * 委托人身份号码
     */
    @BindView(R.id.et_agentIdNum)
    EditText et_agentIdNum;
    /**
     * Filled by OCR of the ID front image, as is et_crpName below.
     */
    @BindView(R.id.et_idNum)
    EditText et_idNum;
    /**
     * These three license fields are filled by OCR of the business license image (slot SELL) and
     * stay editable afterwards.
     */
    @BindView(R.id.et_busLicNo)
    TextView et_busLicNo; //营业执照号
    @BindView(R.id.et_bseLiceName)
    TextView et_bseLiceName; //营业执照名称
    @BindView(R.id.et_crpAdds)
    TextView et_crpAdds; //商户地址

    @BindView(R.id.et_crpName)
    TextView et_crpName; //委托人姓名

    /**
     * 银行名称
     */
    @BindView(R.id.act_bank_name)
    AutoCompleteTextView act_bank_name;
    /**
     * Also filled by OCR of the bank card image.
     */
    @BindView(R.id.et_bank_code)
    EditText et_bank_code; //账户账号
    @BindView(R.id.et_bank_master)
    EditText et_bank_master; //开户人,持卡人姓名

    /**
     * Adapter and list behind the bank suggestion popup. Each lookup replaces the adapter's data,
     * and it is cleared when the name gets too short.
     */
    private PopAdapter mAdapter;
    private ListView searchLv;
    private CustomPopupWindow mPop;
    /**
     * Keeps the popup closed after a suggestion is picked. onItemClick sets it true, and only a
     * change of exactly one character in the name resets it to false, so a late lookup result can
     * reopen the popup only during normal typing.
     */
    private boolean isDismiss;

    /**
     * Builds the suggestion popup once, full width and 220 dp high with a dimmed background. It
     * runs from onCreate, before the views are bound, so it uses only the activity and the shared
     * list.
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
        // Picking a suggestion writes its name into the field and keeps its id as hBankId.
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResAreaInfo data = mAdapter.getData().get(position);
                LogUtils.e("联想条目: " + new Gson().toJson(data));
                // The id is set after the name, since any later change of the name clears it.
                act_bank_name.setText(data.getName());
                hBankId = data.getId();
                // Setting the name above runs the text watcher synchronously, and that may start a
                // fresh lookup for the picked name. Setting the flag after it makes that lookup's
                // reply close the popup instead of showing it again.
                isDismiss = true;
                mPop.dismiss();
            }
        });

    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Puts both strings into the fragment's arguments so they survive recreation; onCreate reads
     * them back.
     */
    public static CompanyRegistFragment newInstance(String param1, String param2) {
        CompanyRegistFragment fragment = new CompanyRegistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup is built before the arguments are read; neither step depends on the other.
        initPop();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    /**
     * Request object shared by the whole form. Uploads write image URLs into it as they finish,
     * getReqDoPublish writes the text fields, and initAction swaps in the restored object so both
     * keep writing to that one instance.
     */
    ReqDoPublish reqDoPublish = new ReqDoPublish();
    /**
     * 收集表单内容并返回请求对象
     */
    public ReqDoPublish getReqDoPublish() {
        // Copies the current text of each field into the shared object and returns that same
        // instance, so image URLs stored earlier by uploads travel with the text.
        reqDoPublish.setIcrp_id_no(et_agentIdNum.getText().toString());
        reqDoPublish.setCrp_exp_dt_tmp(tv_agentId_date.getText().toString());
        reqDoPublish.setCrp_id_no(et_idNum.getText().toString());
        reqDoPublish.setCrp_exp_dt(tv_id_date.getText().toString());
        reqDoPublish.setBus_exp_dt(tv_crp_date.getText().toString());
        reqDoPublish.setCrp_nm(et_crpName.getText().toString());
        reqDoPublish.setBus_lic_no(et_busLicNo.getText().toString());
        reqDoPublish.setBse_lice_nm(et_bseLiceName.getText().toString());
        reqDoPublish.setMercAdds(et_crpAdds.getText().toString());

        // hBankId is set by picking a suggestion or by the restored form. Typing another name by
        // hand clears it, so it is null unless it belongs to the name sent.
        reqDoPublish.setH_bank_id(hBankId);
        reqDoPublish.setH_bank_name(act_bank_name.getText().toString());
        reqDoPublish.setH_bank_user(et_bank_master.getText().toString());
        reqDoPublish.setH_bank_info(et_bank_code.getText().toString());


        // Only the first radio button maps to agent type 0; any other state, including nothing
        // checked, gives 1.
        if (rg_agentType.getCheckedRadioButtonId() == R.id.rb_agentType0) {
            reqDoPublish.setAgent_type(0);
        } else {
            reqDoPublish.setAgent_type(1);
        }

        return reqDoPublish;
    }

    /**
     * Plain file Uri of the photo the camera was told to write. launchCamera sets it and
     * handleCameraBack reads it, so it stays null if this instance never started the camera.
     */
    private Uri photoUri;
    ReqDoPublish updateReqDoPublish = null;

    public void setReqDoPublish(ReqDoPublish updateReqDoPublish) {
        // Read only in initialize, so it must be set before that runs for the form to be refilled.
        this.updateReqDoPublish = updateReqDoPublish;

    }

    @Override
    protected void initialize() {
        // Each of the three date fields starts at today's date in yyyy-MM-dd form; a restored
        // request overwrites them below.
        String str = DateUtil.getDataStr(System.currentTimeMillis(), "yyyy-MM-dd");
        tv_id_date.setText(str);
        tv_crp_date.setText(str);
        tv_agentId_date.setText(str);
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
                // Comparing trimmed text means a setText of the same name, or a change only in
                // surrounding spaces, is ignored and keeps hBankId.
                String newstr = s.toString().trim();
                if (textBefore.equals(newstr)) {//相同认为是下面list重复项
                    return;
                }
                // Another name no longer matches the bank picked before.
                hBankId = null;
                // A length change of exactly one, such as one key typed or deleted, counts as
                // normal typing and allows the popup again. A larger jump, such as a paste or a
                // picked suggestion, leaves isDismiss as it was.
                if (Math.abs(newstr.length() - textBefore.length()) == 1) {
                    isDismiss = false;
                }
                textBefore = newstr;
                // Lookups start at six characters. At five or fewer the suggestions are cleared
                // and the popup closed, so deleting from six characters down to five hides it.
                if (newstr.length() > 5) {
                    getBankName(newstr);
                } else {
                    if (mPop != null) {
                        mAdapter.setData(new ArrayList());
                        mPop.dismiss();
                    }
                }
            }
        });


        // The form is refilled only when a request was handed in and its xuanxiang is 2. Any
        // exception while refilling is only logged, and the fields set up to that point keep their
        // values.
        if (updateReqDoPublish != null && updateReqDoPublish.getXuanxiang()==2) {
            try {
                initAction();
            }catch (Exception e){
                LogUtils.e(e.toString());
            }

        }
    }



    /**
     * Copies every text field and image URL from the handed-in request into the form. It then
     * makes that request the shared reqDoPublish, so later uploads and getReqDoPublish update it
     * in place.
     */
    private void initAction() {
        et_agentIdNum.setText(updateReqDoPublish.getIcrp_id_no());
        tv_agentId_date.setText(updateReqDoPublish.getCrp_exp_dt_tmp());
        et_idNum.setText(updateReqDoPublish.getCrp_id_no());
        tv_id_date.setText(updateReqDoPublish.getCrp_exp_dt());
        tv_crp_date.setText(updateReqDoPublish.getBus_exp_dt());
        et_crpName.setText(updateReqDoPublish.getCrp_nm());
        et_busLicNo.setText(updateReqDoPublish.getBus_lic_no());
        et_bseLiceName.setText(updateReqDoPublish.getBse_lice_nm());
        et_crpAdds.setText(updateReqDoPublish.getMercAdds());


        // textBefore is set before the name so the watcher sees no change. It then neither clears
        // the id nor starts a lookup that would show suggestions over a restored form.
        textBefore = updateReqDoPublish.getH_bank_name();
        act_bank_name.setText(updateReqDoPublish.getH_bank_name());
        // The saved id is written after setText, so it wins even if the watcher did react.
        hBankId = updateReqDoPublish.getH_bank_id();
        et_bank_master.setText(updateReqDoPublish.getH_bank_user());
        et_bank_code.setText(updateReqDoPublish.getH_bank_info());

        setImageUrl(updateReqDoPublish.getEmpower_settlement_book(), iv_empowerSettlementBook);
        setImageUrl(updateReqDoPublish.getBank_image(), iv_bank_card);
        setImageUrl(updateReqDoPublish.getAgent_id_back_image(), iv_shoper_back);
        setImageUrl(updateReqDoPublish.getAgent_id_just_image(), iv_shoper_front);
        setImageUrl(updateReqDoPublish.getAgent_image(), iv_shoper_photo);
        setImageUrl(updateReqDoPublish.getLat_en_image(), iv_shop_photo);
        setImageUrl(updateReqDoPublish.getCash_image(), iv_cashier_photo);
        setImageUrl(updateReqDoPublish.getH_supplier_image(), iv_manager_photo);
        setImageUrl(updateReqDoPublish.getH_license(), iv_sell_photo);
        setImageUrl(updateReqDoPublish.getId_back_image(), iv_id_back);
        setImageUrl(updateReqDoPublish.getId_just_image(), iv_id_front);
        reqDoPublish = updateReqDoPublish;
    }

    /**
     * Loads the URL into the view with Glide. Any exception thrown while starting the load is only
     * logged.
     */
    public void setImageUrl(String url, ImageView img) {
        try{
            Glide.with(getActivity())
                    .load(url)
                    .into(img);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }

    }

    @OnClick({R.id.tv_empowerSettlementBook,
            R.id.tv_id_front, R.id.tv_id_back, R.id.tv_sell_photo, R.id.tv_inShop_photo,
            R.id.tv_manager_photo, R.id.tv_cashier_photo, R.id.tv_shoper_photo,
            R.id.tv_shoper_front, R.id.tv_shoper_back, R.id.tv_id_date, R.id.tv_crp_date, R.id.tv_id_long_date,
            R.id.tv_crp_long_date, R.id.tv_agentId_date, R.id.tv_agentId_long_date, R.id.tv_bank_card})
    public void click(View view) {
        // A fresh calendar on each click is passed along to the date picker.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        switch (view.getId()) {
            // Each image button goes through the permission check, which records the slot before
            // asking.
            case R.id.tv_id_front:
                requestPermission(PhotoType.ID_FRONT);
                break;
            case R.id.tv_id_back:
                requestPermission(PhotoType.ID_BACK);
                break;
            case R.id.tv_bank_card:
                requestPermission(PhotoType.BANK_CARD);
                break;
            case R.id.tv_sell_photo:
                requestPermission(PhotoType.SELL);
                break;
            case R.id.tv_manager_photo:
                requestPermission(PhotoType.MANAGER);
                break;
            case R.id.tv_cashier_photo:
                requestPermission(PhotoType.CASHIER);
                break;
            case R.id.tv_inShop_photo:
                requestPermission(PhotoType.INSHOP);
                break;
            case R.id.tv_shoper_photo:
                requestPermission(PhotoType.SHOPER);
                break;
            case R.id.tv_shoper_front:
                requestPermission(PhotoType.SHOPER_FRONT);
                break;
            case R.id.tv_shoper_back:
                requestPermission(PhotoType.SHOPER_BACK);
                break;
            case R.id.tv_empowerSettlementBook:
                requestPermission(PhotoType.EMPOWER_SETTLEMENT_BOOK);
                break;
            case R.id.tv_id_date:
                com.dorrivex.baselibrary.utils.DateUtil.showDatePickerDialog(getActivity(), 0, tv_id_date, calendar);
                break;
            case R.id.tv_crp_date:
                com.dorrivex.baselibrary.utils.DateUtil.showDatePickerDialog(getActivity(), 0, tv_crp_date, calendar);
                break;
            case R.id.tv_id_long_date:
                // The same fixed date also stands for a long-term result from ID back OCR in
                // loadFile.
                tv_id_date.setText("9999-12-31");
                break;
            case R.id.tv_crp_long_date:
                tv_crp_date.setText("9999-12-31");
                break;
            case R.id.tv_agentId_date:
                com.dorrivex.baselibrary.utils.DateUtil.showDatePickerDialog(getActivity(), 0, tv_agentId_date, calendar);
                break;
            case R.id.tv_agentId_long_date:
                tv_agentId_date.setText("9999-12-31");
                break;
        }
    }

    /**
     * Id of the bank picked from the suggestions or restored with the form. It is null whenever
     * the name has been changed by hand since.
     */
    String hBankId;

    /**
     * 从后台根据银行名字获取银行
     */
    private void getBankName(String text) {
        // Sends the typed name to the backend and shows the matching banks under the field.
        ReqBankCode reqBankCode = new ReqBankCode();
        reqBankCode.setName(text);
        RetrofitClient.getShopBuildService().getBankCode(reqBankCode)
                .compose(new ListDataTransformer<>(this, false))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> data) {
                        // The reply replaces both the list and the adapter data. The popup is
                        // shown only while hidden and not suppressed, and it is closed when a
                        // suggestion was just picked, so a reply to a lookup started by the pick
                        // cannot reopen it.
                        actBankList = data;
                        mAdapter.setData(data);
                        if (mPop != null && !mPop.isShowing() && !isDismiss)
                            mPop.showAsDropDown(act_bank_name, 0, 0);
                        else if (mPop != null && isDismiss) {
                            mPop.dismiss();
                        }
                    }
                });
    }

    /**
     * 银行列表
     */
    private List<ResAreaInfo> actBankList = new ArrayList<>();
    /**
     * Last trimmed name the watcher acted on; it starts empty.
     */
    private String textBefore = "";
    /**
     * Slot that the next picked or captured image belongs to. Only one is tracked, so the last
     * slot tapped before the result returns wins.
     */
    PhotoType photoTYpe;

    /**
     * One constant per image slot. loadFile maps each one to its preview view and to the request
     * field that holds its uploaded URL.
     */
    public enum PhotoType {
        ID_FRONT, ID_BACK, SELL, MANAGER, CASHIER, INSHOP, SHOPER, SHOPER_FRONT, SHOPER_BACK, BANK_CARD, EMPOWER_SETTLEMENT_BOOK
    }

    /**
     * 公用方法 打开手机相册或者相机
     */
    private void showPhoto(PhotoType type) {
        // Records the slot and opens the chooser directly, without the permission check that
        // requestPermission does.
        photoTYpe = type;
        showDialog();
    }

    private void requestPermission(PhotoType type) {
        // The slot is stored before the asynchronous permission check, so it is already set when
        // the chooser and then the result run. If the permission is refused, only a toast appears
        // and the slot stays recorded.
        photoTYpe = type;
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

    private List<String> photos = new ArrayList<>();

    /**
     * 打开选择框
     */
    private void showDialog() {
        // Shows the album-or-camera dialog with this fragment as listener, tagged with
        // CHOOSE_PICTURE_CASE; the user's choice returns in onDialogEvents.
        DialogUtils.showSinglerpictureDialog(getActivity(), this, CHOOSE_PICTURE_CASE);
    }


    @Override
    public void onDialogEvents(int dialogFlag, int which) {
        switch (dialogFlag) {
            //显示拍照或者图片选择框
            case CHOOSE_PICTURE_CASE:
                handleChoosePictureDialog(which);
                break;
        }
    }

    /**
     * 拍照或者选择图片的事件处理
     * 100 为相册，200 为相机
     */
    private void handleChoosePictureDialog(int which) {
        // Values other than 100 and 200 do nothing.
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
     * 选择现场图片
     */
    private void pickPicture() {
        // Album picker for exactly one image, held in portrait, with Glide loading thumbnails. The
        // request code 100 given at the end must match the check in onActivityResult, and the two
        // listeners only log.
        Matisse.from(this)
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
                .forResult(100);
    }
    /**
     * 照相机
     */
    private void launchCamera() {
        // The camera path needs mounted external storage, because the photo is written under
        // TAKE_PICTURE_PATH. Otherwise a toast is shown and nothing starts.
        String state = Environment.getExternalStorageState();
        // 判断SD卡是否存在
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // 指定拍照存储的位置
                File parentFile = new File(ConstantValues.TAKE_PICTURE_PATH);
                if (!parentFile.exists()) {
                    parentFile.mkdirs();// 创建文件夹
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 照片的命名，目录，文件名及后缀
                DateFormat dateFormat = new DateFormat();
                // The name comes from the current time to the second, so two photos named within
                // the same second share one file.
                String photoName = "" + dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // photoUri keeps the plain file Uri on every Android version, because
                // handleCameraBack reads the path from it; only the camera receives the
                // FileProvider Uri.
                photoUri = Uri.fromFile(new File(parentFile, photoName));
                // 这个作用是开启摄像机,并将摄取的相片保存到设定的目录里
                // From Android 7 the file is handed over through the FileProvider, since a file Uri
                // may not leave the app there.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                                new File(parentFile, photoName))
                        : photoUri);
                // Request code 1 is the one onActivityResult routes to handleCameraBack.
                startActivityForResult(intent, 1);

            } catch (ActivityNotFoundException e) {
                // Reached when no app can handle the capture intent.
                Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album result counts only with RESULT_OK. The camera branch below checks only the
        // request code.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            handleCustomAlbum(mSelectPath);
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
        if (requestCode == 1) {
            handleCameraBack(data);
        }
    }


    /**
     * 处理拍照返回的图片地址
     */
    private void handleCameraBack(Intent data) {
        //照片的命名，目录，文件名及后缀
        DateFormat dateFormat = new DateFormat();
        String photoName = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String photopath = ConstantValues.TAKE_PICTURE_PATH + photoName;//文件地址
        File file = new File(photopath);
        String shortName = file.getAbsolutePath();
        LogUtils.e("原图的地址", shortName);
        Intent intent = new Intent();
        // Asks the media scanner to index the new photo so it appears in the device gallery. This
        // needs photoUri, hence the null check first.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (photoUri == null) {
            return;
        }
        intent.setData(photoUri);
        getActivity().sendBroadcast(intent);
        // For the file Uri stored by launchCamera, this is simply its path.
        String realFilePath = getRealFilePath(getActivity(), photoUri);
        LogUtils.e("真正的地址是===》" + realFilePath);
        if (!TextUtils.isEmpty(realFilePath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 设置此参数是仅仅读取图片的宽高到options中，不会将整张图片读到内存中，防止oom
            opts.inJustDecodeBounds = true;
            Bitmap bm = BitmapFactory.decodeFile(realFilePath, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            LogUtils.e("图片的尺寸", "width: " + width + "     height: " + height + bm);
            // With inJustDecodeBounds only the size is read. A width and height of 0 and 0 means
            // no usable image, so nothing is uploaded.
            if (width == 0 && height == 0) {
                return;
            }
        }
        loadFile(realFilePath, photoTYpe);
    }

    /**
     * 通过uri获取文件的绝对路径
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
     * 处理媒体库返回的图片地址
     */
    private void handleCustomAlbum(List<String> mSelectPath) {
        // One upload per selected path; with maxSelectable(1) there is a single pass.
        for (String s : mSelectPath) {
            String shortName = s.substring(s.lastIndexOf("/") + 1, s.length());
            File file = new File(s);
            long size = file.length();
            long date = file.lastModified();
            if (!TextUtils.isEmpty(s)) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // 设置此参数是仅仅读取图片的宽高到options中，不会将整张图片读到内存中，防止oom
                opts.inJustDecodeBounds = true;
                Bitmap bm = BitmapFactory.decodeFile(s, opts);
                //图片的宽高
                int width = opts.outWidth;
                int height = opts.outHeight;

                Log.i("TAG", "width: " + width + "     height: " + height);
            }
            // The slot is read here, when the result arrives, and is passed to loadFile as a fixed
            // parameter.
            loadFile(s, photoTYpe);
        }
    }

    /**
     * Uploads the file as the multipart part named file with type image/jpeg. On success it routes
     * by the slot passed in, so a tap after the upload started does not redirect this result.
     */
    private void loadFile(String realFilePath, PhotoType type) {
        File file = new File(realFilePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitClient.getShopBuildService().uploadFile(part)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ResFileInfo>() {
                    @Override
                    public void onSuccess(@Nullable ResFileInfo data) {
                        // iv_id_front is only a starting value; every enum constant sets its own
                        // view below.
                        ImageView view = iv_id_front;
                        switch (type) {
                            case SHOPER_BACK:
                                view = iv_shoper_back;
                                reqDoPublish.setAgent_id_back_image(data.getUrl());
                                // OCR runs on the local file that was just uploaded and fills the
                                // agent ID validity date.
                                OCRUtil.reqIDBack(getActivity(), file, new OCRUtil.OCRIDBackListener() {
                                    @Override
                                    public void ok(ResIDBack body) {
                                        // An empty end date only shows a toast, and the long-term
                                        // marker becomes the fixed far-future date. An
                                        // eight-character date such as 12345678 becomes
                                        // 1234-56-78, and any other length is ignored without a
                                        // message.
                                        if (!body.getEnd_date().equals("")) {
                                            if (body.getEnd_date().equals("长期")) {
                                                tv_agentId_date.setText("9999-12-31");
                                            } else {
                                                if (body.getEnd_date().trim().length() == 8) {
                                                    tv_agentId_date.setText(body.getEnd_date().substring(0, 4) + "-" + body.getEnd_date().substring(4, 6) + "-" + body.getEnd_date().substring(6, 8));
                                                }

                                            }
                                        } else {
                                            ToastUtil.s("识别有效期为空");
                                        }
                                    }
                                });
                                break;
                            case ID_FRONT:
                                view = iv_id_front;
                                reqDoPublish.setId_just_image(data.getUrl());
                                // ID front OCR fills the ID number and the name separately, with a
                                // toast for each one that comes back empty.
                                OCRUtil.reqID(getActivity(), file, new OCRUtil.OCRIDListener() {
                                    @Override
                                    public void ok(ResID body) {
                                        if (!body.getNum().equals("")) {
                                            et_idNum.setText(body.getNum());
                                        } else {
                                            ToastUtil.s("识别身份证号为空");
                                        }
                                        if (!body.getName().equals("")) {
                                            et_crpName.setText(body.getName());
                                        } else {
                                            ToastUtil.s("识别姓名为空");
                                        }
                                    }
                                });
                                break;
                            case ID_BACK:
                                view = iv_id_back;
                                reqDoPublish.setId_back_image(data.getUrl());
                                OCRUtil.reqIDBack(getActivity(), file, new OCRUtil.OCRIDBackListener() {
                                    @Override
                                    public void ok(ResIDBack body) {
                                        // Same date rules as the agent ID back above, applied to
                                        // the holder's ID date.
                                        if (!body.getEnd_date().equals("")) {
                                            if (body.getEnd_date().equals("长期")) {
                                                tv_id_date.setText("9999-12-31");
                                            } else {
                                                if (body.getEnd_date().trim().length() == 8) {
                                                    tv_id_date.setText(body.getEnd_date().substring(0, 4) + "-" + body.getEnd_date().substring(4, 6) + "-" + body.getEnd_date().substring(6, 8));
                                                }
                                            }
                                        } else {
                                            ToastUtil.s("识别有效期为空");
                                        }
                                    }
                                });
                                break;
                            case BANK_CARD:
                                view = iv_bank_card;
                                reqDoPublish.setBank_image(data.getUrl());
                                // Fills the account number from the card; the bank name still has
                                // to be picked.
                                OCRUtil.reqBank(getActivity(), file, new OCRUtil.OCRBankListener() {
                                    @Override
                                    public void ok(ResBank body) {
                                        if (!body.getCard_num().equals("")) {
                                            et_bank_code.setText(body.getCard_num());
                                        } else {
                                            ToastUtil.s("识别卡号为空");
                                        }
                                    }
                                });
                                break;
                            case SELL:
                                view = iv_sell_photo;
                                reqDoPublish.setH_license(data.getUrl());
                                OCRUtil.reqBusinessLicense(getActivity(), file, new OCRUtil.OCRBusinessListener() {
                                    @Override
                                    public void ok(ResBusinessLicense body) {
                                        // Each license field is checked against the
                                        // recognition-failure marker on its own, so one unreadable
                                        // field shows a toast without blocking the others.
                                        if (!body.getReg_num().equals("FailInRecognition")) {
                                            et_busLicNo.setText(body.getReg_num());
                                        } else {
                                            ToastUtil.s("营业执照号未能识别");
                                        }
                                        if (!body.getName().equals("FailInRecognition")) {
                                            et_bseLiceName.setText(body.getName());
                                        } else {
                                            ToastUtil.s("营业执照名称未能识别");
                                        }
                                        if (!body.getAddress().equals("FailInRecognition")) {
                                            et_crpAdds.setText(body.getAddress());
                                        } else {
                                            ToastUtil.s("营业执照地址未能识别");
                                        }
                                        // The valid period must be exactly eight characters and is
                                        // then formatted like the ID dates; otherwise the date
                                        // field is left as it was.
                                        if (body.getValid_period().equals("FailInRecognition") || body.getValid_period().length() != 8) {
                                            ToastUtil.s("营业执照有效期未能识别");
                                        } else {
                                            tv_crp_date.setText(body.getValid_period().substring(0, 4) + "-" + body.getValid_period().substring(4, 6) + "-" + body.getValid_period().substring(6, 8));
                                        }
                                    }
                                });
                                break;
                            // These slots have no OCR and only store the uploaded URL.
                            case MANAGER:
                                view = iv_manager_photo;
                                reqDoPublish.setH_supplier_image(data.getUrl());
                                break;
                            case CASHIER:
                                view = iv_cashier_photo;
                                reqDoPublish.setCash_image(data.getUrl());
                                break;
                            case INSHOP:
                                view = iv_shop_photo;
                                reqDoPublish.setLat_en_image(data.getUrl());
                                break;
                            case SHOPER:
                                view = iv_shoper_photo;
                                reqDoPublish.setAgent_image(data.getUrl());
                                break;
                            case SHOPER_FRONT:
                                view = iv_shoper_front;
                                reqDoPublish.setAgent_id_just_image(data.getUrl());
                                // Agent ID front OCR fills only the agent ID number.
                                OCRUtil.reqID(getActivity(), file, new OCRUtil.OCRIDListener() {
                                    @Override
                                    public void ok(ResID body) {
                                        if (!body.getNum().equals("")) {
                                            et_agentIdNum.setText(body.getNum());
                                        } else {
                                            ToastUtil.s("识别身份证号为空");
                                        }
                                    }
                                });
                                break;
                            case EMPOWER_SETTLEMENT_BOOK:
                                view = iv_empowerSettlementBook;
                                reqDoPublish.setEmpower_settlement_book(data.getUrl());
                                break;
                        }
                        // The preview loads the uploaded URL rather than the local file, so it
                        // matches the URL stored in the request.
                        Glide.with(getActivity())
                                .load(data.getUrl())
                                .into(view);
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment.
        return R.layout.fragment_company_regist;
    }
}
