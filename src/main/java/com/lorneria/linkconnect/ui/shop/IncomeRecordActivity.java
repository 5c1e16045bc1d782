/*
 * Shows a store's income records for one day or for a date range, ten per page, with the trade
 * amount and trade count above the list. setToolbar takes the pay type, store id, income type,
 * title and an optional day or range from the launching intent. The arrows, the tv_date label and
 * a custom bottom date picker then change mDate, open_time and end_time and call autoRefresh.
 * loadData picks the single-day or the range request by whether open_time is empty; both build a
 * signed LinkedHashMap and a matching IncomeListRequest body, and both callbacks fill the totals
 * and pass the page to setLoadMore. Tapping a row opens that order's detail screen.
 */
package com.lorneria.linkconnect.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.RefreshActivity;
import com.lorneria.linkconnect.bean.home.IncomeListRequest;
import com.lorneria.linkconnect.bean.home.RecevierMoneyBean;
import com.lorneria.linkconnect.ui.dialog.CustomPickerPopup;
import com.lorneria.linkconnect.ui.order.OrderDetaiActivity;
import com.lorneria.linkconnect.utils.DateAndTimeUtil;
import com.lorneria.linkconnect.utils.DateUtil;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * RefreshActivity supplies mRecyclerView, mPage, autoRefresh and setLoadMore; this class supplies
 * loadData, the toolbar, the layout and the date controls.
 */
public class IncomeRecordActivity extends RefreshActivity {

    @BindView(R.id.tv_date)
    TextView tv_date;//日期
    @BindView(R.id.iv_left)
    ImageView iv_left;//左箭头
    @BindView(R.id.iv_right)
    ImageView iv_right;//右箭头
    @BindView(R.id.tv_trade_money)
    TextView tv_trade_money;//交易额
    @BindView(R.id.tv_trade_num)
    TextView tv_trade_num;//交易数量

    /**
     * Holds the latest page returned by either request and is passed to setLoadMore. It is null
     * when the adapter is built in initialize and stays null until the first success.
     */
    List<RecevierMoneyBean.RecordInfoBean.ListBean> mList;
    RecevierMomeyDetailAdaper mAdapter;
    /**
     * Shared yyyy-MM-dd formatter, lenient by default. It formats mDate, the picker tab labels and
     * today's date, and it parses in isStartNotAfterEnd.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The single day queried while open_time is empty, as yyyy-MM-dd. It comes from the intent's
     * date extra, or from today when that extra is empty.
     */
    String mDate;
    /**
     * Range bounds as yyyy-MM-dd. An empty or null open_time means no range is active.
     */
    String end_time;
    String open_time;
    /**
     * Either a pay-type code that setToolbar maps to a title, or the literal 收益记录, which means all
     * records. In that case neither request sends pay_type.
     */
    String type;
    String name;
    /**
     * Store id from the intent, kept as text. The requests put it as text in the signed map and as
     * an Integer in the body.
     */
    String storeid;


    public BorderTextView tv_sure;
    RadioButton rb_date_seven;
    RadioButton rb_date_fifteen;
    RadioButton rb_date_month;
    RadioButton rb_date_three_month;
    public RadioGroup rg_date;//最近时间
    public RadioGroup rg_date_picker;
    public CustomPickerPopup.OnDateSelectedListener mListener;
    WheelView wheelView_year, wheelView_month, wheelView_day;
    private TimePickerView pvCustomLunar;//日期选择器
    /**
     * Holds mDate from before the first preset chosen since the picker opened, so it can be
     * restored on confirm or cancel.
     */
    String date = "";

    /**
     * Start and end tabs of the custom picker. Their isSelected state, not isChecked, tells the
     * wheel listener which label to write, and their text is what tv_sure validates.
     */
    RadioButton rb_open_time;
    RadioButton rb_end_time;
    /**
     * Underline bars under the two tabs, colored to match whichever tab is active.
     */
    View view_end;
    View view_open;
    BorderTextView tv_cancel;

    WheelView wl_year, wl_month, wl_day;
    /**
     * Comes from the income extra, 0 when that extra is absent, and is sent as income in both
     * requests.
     */
    int incomeType;//收益类型

    /**
     * Sets up the status bar, list, paging and empty view, starts the first load, then fills the
     * date label and wires the arrows and row clicks. initLunarPicker runs first and builds
     * pvCustomLunar, which setDate shows when tv_date is tapped.
     */
    @Override
    protected void initialize() {
        initLunarPicker();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        initRecyclerView();
        initRefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecevierMomeyDetailAdaper(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Ten rows a page, the same count the requests send as page_size.
        setPageCount(10);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        autoRefresh();
        // Falls back to today when the intent gave no date. With a range from the intent, the
        // label shows the range instead, while mDate still holds the day the arrows step from.
        if (TextUtils.isEmpty(mDate)) {
            mDate = simpleDateFormat.format(new Date());
        }
        tv_date.setText(mDate);
        if (!TextUtils.isEmpty(open_time)) {
            tv_date.setText(open_time + " - " + end_time);
        }


        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate = simpleDateFormat.format(date);
                tv_date.setText(mDate);
                autoRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();

        // The left arrow steps mDate back one day through frontDay. Unlike the right arrow, it has
        // no bound.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //左箭头
                mDate = frontDay(mDate);
                // An arrow leaves any range for the day it steps to.
                open_time = end_time = "";
                // The label shows the day followed by its weekday from DateUtil.
                tv_date.setText(mDate + " " + DateUtil.getWeekOfDate(mDate));
                autoRefresh();
            }
        });
        // The right arrow steps one day forward. The new day and today are both parsed from
        // yyyy-MM-dd, so both are midnight and are compared by millisecond time: stepping onto
        // today passes, and any later day is refused.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //右箭头
                mDate = lastDay(mDate);
                Date nextDay = null;
                try {
                    nextDay = simpleDateFormat.parse(mDate);
                    Date todayDate = null;
                    todayDate = simpleDateFormat.parse(DateUtil.getTody());
                    if (nextDay.getTime() > todayDate.getTime()) {//日期是否晚于今日
                        ToastUtils.showShort("日期截止到今日");
                        // Stepping past today is rejected. mDate goes back to today, the day the
                        // label shows. The label and the list are left as they were.
                        mDate = getToday();
                        return;
                    } else {
                        open_time = end_time = "";
                        tv_date.setText(mDate + " " + DateUtil.getWeekOfDate(mDate));
                        autoRefresh();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        });

        // Opens the order detail screen for the tapped row, passing the record's id as the int
        // extra orderid.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecevierMoneyBean.RecordInfoBean.ListBean> data = adapter.getData();
                int orderid = data.get(position).getId();
                Intent intent = new Intent(getActivity(), OrderDetaiActivity.class);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
            }
        });


    }

    /**
     * Returns the day after a yyyy-MM-dd date. Calendar.add carries over month and year ends, so
     * the last day of a month gives the first of the next. Unparsable input is logged and gives an
     * empty string.
     */
    private String lastDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        Date nowDate = null;
        try {
            nowDate = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works like lastDay but one day back. The first of a month gives the last day of the previous
     * month, whatever its length, and unparsable input gives an empty string.
     */
    private String frontDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        Date nowDate = null;
        try {
            nowDate = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void loadData() {
        // An open_time from the intent or the custom picker selects the range query until an arrow
        // steps to a day; otherwise the single-day query on mDate is used.
        if (TextUtils.isEmpty(open_time)) {
            loadListData();
        } else {
            loadListRangeData();
        }
    }

    /**
     * 收益记录
     */
    public void loadListData() {
        // The map that is signed. LinkedHashMap keeps the put order, so the string from paramsList
        // follows the order of these puts. The sign placed in the body is computed from this map,
        // not from listRequest, so the two are filled side by side with the same values.
        final LinkedHashMap<String, String> mData = new LinkedHashMap<>();
        // The token takes part in the sign and is also passed beside the body when posting, but it
        // is dropped from the logged copy.
        mData.put("authorization", SPUtil.getString("authorization"));
        mData.put("date", mDate);
        mData.put("page", mPage + "");
        mData.put("page_size", "10");
        mData.put("income", incomeType + "");
        IncomeListRequest listRequest = new IncomeListRequest();
        listRequest.setDate(mDate);
        listRequest.setPage(mPage);
        listRequest.setPage_size(10);
        listRequest.setIncome(incomeType);
        // Any type other than 收益记录 narrows the query by pay_type, in both the body and the signed
        // map.
        if (!type.equals("收益记录")) {
            listRequest.setPay_type(type);
            mData.put("pay_type", type);
        }
        // Integer.valueOf parses the decimal store id text for the body; the map keeps the text.
        listRequest.setStoreId(Integer.valueOf(storeid));
        mData.put("storeId", storeid);
        // The copy is taken after all puts, so the log shows every signed parameter except the
        // token.
        LinkedHashMap<String, String> logData = new LinkedHashMap<>(mData);
        logData.remove("authorization");
        Log.e("收益记录参数==》", logData.toString());
        // paramsList joins the map into one string, and encryptSign derives the sign from that
        // string together with the path and method; the result is set on listRequest.
        String s = ParamsContentUtils.paramsList(mData);
        s = ParamsContentUtils.encryptSign("/income/record", s, "POST");
        Log.e("加密数据", s + "");
        listRequest.setSign(s);
        // The response passes through a ListNetworkTransformer bound to this activity. Failures go
        // to RxCallback's own onError and onApiException handling, which both overrides only call.
        RetrofitClient.getHomeService().getDetaillistData("10000", SPUtil.getString("authorization"), listRequest)
                .compose(new ListNetworkTransformer<RecevierMoneyBean>(this))
                .subscribe(new RxCallback<RecevierMoneyBean>() {
                    @Override
                    public void onSuccess(@Nullable RecevierMoneyBean bean) {
                        {
                            // The totals come from topInfo and the rows from recordInfo's list in
                            // the same response.
                            tv_trade_money.setText("交易额: " + bean.getTopInfo().getSum());
                            tv_trade_num.setText("交易数量: " + bean.getTopInfo().getCount());
                            // Each response replaces mList rather than adding to it; combining
                            // pages is left to setLoadMore.
                            mList = bean.getRecordInfo().getList();
                            // NO_CONTENT matches the value given to setEnableEmptyView in initialize.
                            setLoadMore(mAdapter, mList, EmptyConfig.NO_CONTENT);

                        }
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
     * Builds the same request as loadListData, but with start_date and end_date from open_time and
     * end_time in place of date. It signs the same path, so the two requests differ only in their
     * date fields.
     */
    private void loadListRangeData() {
        final LinkedHashMap<String, String> mData = new LinkedHashMap<>();
        mData.put("authorization", SPUtil.getString("authorization"));
        mData.put("page", mPage + "");
        mData.put("page_size", "10");
        mData.put("income", incomeType + "");
        mData.put("start_date", open_time);
        mData.put("end_date", end_time);

        IncomeListRequest listRequest = new IncomeListRequest();
        listRequest.setPage(mPage);
        listRequest.setPage_size(10);
        listRequest.setIncome(incomeType);
        listRequest.setStart_date(open_time);
        listRequest.setEnd_date(end_time);
        // Uses the same pay_type rule as the single-day request.
        if (!type.equals("收益记录")) {
            listRequest.setPay_type(type);
            mData.put("pay_type", type);
        }
        listRequest.setStoreId(Integer.valueOf(storeid));
        mData.put("storeId", storeid);
        LinkedHashMap<String, String> logData = new LinkedHashMap<>(mData);
        logData.remove("authorization");
        Log.e("收益记录参数==》", logData.toString());
        String s = ParamsContentUtils.paramsList(mData);
        s = ParamsContentUtils.encryptSign("/income/record", s, "POST");
        Log.e("加密数据", s + "");
        listRequest.setSign(s);
        RetrofitClient.getHomeService().getDetaillistData("10000", SPUtil.getString("authorization"), listRequest)
                .compose(new ListNetworkTransformer<RecevierMoneyBean>(this))
                .subscribe(new RxCallback<RecevierMoneyBean>() {
                    @Override
                    public void onSuccess(@Nullable RecevierMoneyBean bean) {
                        {
                            tv_trade_money.setText("交易额: " + bean.getTopInfo().getSum());
                            tv_trade_num.setText("交易数量: " + bean.getTopInfo().getCount());
                            // Same success handling as the single-day request: the totals first,
                            // then the page to setLoadMore with NO_CONTENT.
                            mList = bean.getRecordInfo().getList();
                            setLoadMore(mAdapter, mList, EmptyConfig.NO_CONTENT);
                        }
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

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Every intent extra is read here; initialize and both loaders depend on the type,
        // storeid, mDate, open_time and end_time values read here.
        type = getIntent().getStringExtra("type");
        storeid = getIntent().getStringExtra("storeid");
        incomeType = getIntent().getIntExtra("income", 0);
        name = getIntent().getStringExtra("title");
        mDate = getIntent().getStringExtra("date");
        open_time = getIntent().getStringExtra("open");
        end_time = getIntent().getStringExtra("end");
        // Codes 1 to 10 and the literal 收益记录 each set a fixed title; any other type keeps the
        // title extra as name.
        switch (type) {
            case "1":
                name = "支付宝收款";
                break;
            case "2":
                name = "微信收款";
                break;
            case "3":
                name = "银行卡收款";
                break;
            case "4":
                name = "信用卡收款";
                break;
            case "5":
                name = "积分收款";
                break;
            case "7":
                name = "现金收款";
                break;
            case "8":
                name = "会员卡收款";
                break;
            case "9":
                name = "平台账户收款";
                break;
            case "10":
                name = "新大陆收款";
                break;
            case "6":
                name = "移动支付收款";
                break;
            case "收益记录":
                name = "收益记录";
                break;
        }
        // The toolbar uses the same divider color that initialize sets on the status bar.
        return builder.setTitle(name)
                .setBackgroundColor(getResources().getColor(R.color.divider)).setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    /**
     * Binds one record to each row of item_receviermoney_detail.
     */
    class RecevierMomeyDetailAdaper extends BaseQuickAdapter<RecevierMoneyBean.RecordInfoBean.ListBean, BaseViewHolder> {

        public RecevierMomeyDetailAdaper(@Nullable List<RecevierMoneyBean.RecordInfoBean.ListBean> data) {
            super(R.layout.item_receviermoney_detail, data);
        }

        /**
         * Fills all five text views from the item on every bind, adding the labels and the yen
         * sign before the values.
         */
        @Override
        protected void convert(BaseViewHolder helper, RecevierMoneyBean.RecordInfoBean.ListBean item) {
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_order = helper.getView(R.id.tv_order);
            TextView tv_yongrun = helper.getView(R.id.tv_yongrun);
            TextView tv_trade_date = helper.getView(R.id.tv_trade_date);
            TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
            // The 分润 line shows getMoney, while tv_yongrun shows the transaction amount
            // getTrans_money.
            tv_money.setText("分润：¥" + item.getMoney());
            tv_order.setText("订单号：" + item.getOrder_nums());
            tv_shop_name.setText(item.getName());
            tv_yongrun.setText("¥" + item.getTrans_money());
            tv_trade_date.setText("交易时间:" + item.getTrans_time());
        }
    }


    /**
     * Builds the custom date picker once. Its own confirm callback is empty: tv_sure and tv_cancel
     * in the custom layout, wired in initDateSelected, do the work and dismiss the picker.
     */
    private void initLunarPicker() {
        // The wheels open on the current day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();


        // Calendar.set takes a zero-based month, so the month argument 1 is the second month. This
        // day is the earliest the wheels allow.
        startDate.set(2019, 1, 23);
        // endDate is now, so no future day can be picked.
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Runs each time the wheels settle on a new day. It writes to neither label
                    // until one of the tabs has been tapped and set as selected.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Only the tab's label changes; tv_sure reads the range from the labels, so a
                        // cancel leaves open_time and end_time as they were.
                        if (rb_open_time.isSelected()) {
                            rb_open_time.setText(simpleDateFormat.format(date));
                        } else if (rb_end_time.isSelected()) {
                            rb_end_time.setText(simpleDateFormat.format(date));
                        }
                    }
                })
                .setLayoutRes(R.layout.layout_picker_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Hands the inflated custom layout to initDateSelected, which wires the
                        // presets, the tabs and the two buttons.
                        initDateSelected(v);
                    }

                    private void setTimePickerChildWeight(View v, float year, float month) {
                        ViewGroup timePickerView = v.findViewById(R.id.timepicker);
                        View yearView = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams yearParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearParams.weight = year;
                        yearView.setLayoutParams(yearParams);
                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View childAt = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams monthParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            monthParams.weight = month;
                            childAt.setLayoutParams(monthParams);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();

    }


    /**
     * Looks up the custom layout's views and attaches their listeners. The presets change only
     * mDate, while the tabs hold the range as label text until tv_sure parses and checks it.
     */
    private void initDateSelected(View v) {
        rg_date = v.findViewById(R.id.rg_date);
        rg_date_picker = v.findViewById(R.id.rg_date_picker);
        rb_date_seven = v.findViewById(R.id.rb_date_seven);
        rb_date_fifteen = v.findViewById(R.id.rb_date_fifteen);
        rb_date_month = v.findViewById(R.id.rb_date_month);
        rb_date_three_month = v.findViewById(R.id.rb_date_three_month);
        rb_open_time = v.findViewById(R.id.rb_open_time);
        rb_end_time = v.findViewById(R.id.rb_end_time);
        view_end = v.findViewById(R.id.view_end);
        view_open = v.findViewById(R.id.view_open);
        wheelView_day = v.findViewById(R.id.day);
        wheelView_month = v.findViewById(R.id.month);
        wheelView_year = v.findViewById(R.id.year);
        tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_sure = v.findViewById(R.id.tv_sure);


        // Handles the four presets, which set mDate to a single day counted back from today.
        rg_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The current mDate is saved before the first preset of this opening overwrites
                // it; setDate clears date. A confirm of a range and a cancel restore it.
                if (TextUtils.isEmpty(date)) {
                    date = mDate;
                }
                // For 7 and 15 days, mDate comes from DateAndTimeUtil.checkOption on today. For
                // one and three months it comes from subMonth; if subMonth throws ParseException,
                // the error is logged and mDate is left unchanged.
                switch (checkedId) {
                    case R.id.rb_date_seven:
                        mDate = DateAndTimeUtil.checkOption("pre", getToday(), 7);
                        break;
                    case R.id.rb_date_fifteen:
                        mDate = DateAndTimeUtil.checkOption("pre", getToday(), 15);
                        break;
                    case R.id.rb_date_month:
                        try {
                            mDate = DateAndTimeUtil.subMonth(getToday(), 1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rb_date_three_month:
                        try {
                            mDate = DateAndTimeUtil.subMonth(getToday(), 3);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                }


            }
        });

        // Makes the start tab active in text color and underline, and sets it selected and the end
        // tab unselected, so wheel changes then go to the start label.
        rb_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_open_time.setTextColor(getResources().getColor(R.color.main_app));
                view_open.setBackgroundColor(getResources().getColor(R.color.main_app));
                rb_end_time.setTextColor(getResources().getColor(R.color.name_text_small));
                view_end.setBackgroundColor(getResources().getColor(R.color.divider));
                rb_open_time.setSelected(true);
                rb_end_time.setSelected(false);
            }
        });
        // Mirrors the start tab: wheel changes then go to the end label.
        rb_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_end_time.setTextColor(getResources().getColor(R.color.main_app));
                view_end.setBackgroundColor(getResources().getColor(R.color.main_app));
                rb_open_time.setTextColor(getResources().getColor(R.color.name_text_small));
                view_open.setBackgroundColor(getResources().getColor(R.color.divider));
                rb_open_time.setSelected(false);
                rb_end_time.setSelected(true);
            }
        });

        // On confirm, checks the two tab labels. The result is one of three outcomes: the range is
        // cleared and the day reloads; the choice is rejected with a toast and the picker stays
        // open; or the range is stored, the picker closes and the list reloads.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the day from any preset first; a valid range further down replaces this
                // label.
                tv_date.setText(mDate);

                // Unchanged tabs still hold their placeholder labels, so isValidDate fails and
                // these are treated as no date picked. The range is kept only once it is valid.
                String open = rb_open_time.getText().toString().trim();
                String end = rb_end_time.getText().toString().trim();


                // With neither date picked, the range is cleared, so loadData runs the single-day
                // query.
                if (!isValidDate(open) && !isValidDate(end)) {
                    // Here mDate keeps any preset value and date is not restored, so the preset's
                    // day becomes the day that is queried.
                    open_time = end_time = "";
                    pvCustomLunar.dismiss();
                    replayData();
                    autoRefresh();
                    return;
                } else if (!isValidDate(open) && isValidDate(end)) {
                    // Each of the three rejections returns with the picker still open and the tab
                    // labels as they are.
                    com.dorrivex.baselibrary.customtoast.ToastUtils.showText(getActivity(), "请选择合法的开始日期");
                    return;
                } else if (!isValidDate(end) && isValidDate(open)) {
                    com.dorrivex.baselibrary.customtoast.ToastUtils.showText(getActivity(), "请选择合法的结束日期");
                    return;
                } else if (isValidDate(open) && isValidDate(end) && !isStartNotAfterEnd(open, end)) {
                    // Equal start and end pass isStartNotAfterEnd, so a one-day range is accepted.
                    com.dorrivex.baselibrary.customtoast.ToastUtils.showText(getActivity(), "结束日期不能小于开始日期");
                    return;
                }

                // Reached only when both labels are valid and start is not after end.
                open_time = open;
                end_time = end;
                tv_date.setText(open_time + " - " + end_time);
                pvCustomLunar.dismiss();
                autoRefresh();
                // The range has already been copied into open_time and end_time, so resetting the
                // labels here does not change the query.
                replayData();
                // Restores the day from before the presets. The range query ignores mDate, and the
                // arrows later step from this earlier day.
                if (!TextUtils.isEmpty(date)) {
                    mDate = date;
                }
            }
        });
        // On cancel, dismisses the picker, resets tabs and presets, and puts mDate back if a
        // preset changed it. open_time, end_time and the label are left untouched.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomLunar.dismiss();
                replayData();
                if (!TextUtils.isEmpty(date)) {
                    mDate = date;
                }
            }
        });
    }

    /**
     * Tapping the date label opens the custom picker.
     */
    @OnClick(R.id.tv_date)
    public void setDate() {
        // Clearing date lets the first preset of this opening save the current mDate.
        date = "";
        pvCustomLunar.show();
    }

    /**
     * Resets both tabs to their placeholder labels and unselected look, and unchecks all four
     * presets. The wheels keep their position.
     */
    public void replayData() {
        // The placeholder text fails isValidDate, which is how tv_sure recognizes a tab that was
        // never set.
        rb_open_time.setText("开始日期");
        rb_open_time.setSelected(false);
        rb_open_time.setTextColor(getResources().getColor(R.color.name_text_small));
        rb_end_time.setTextColor(getResources().getColor(R.color.name_text_small));
        view_open.setBackgroundColor(getResources().getColor(R.color.divider));
        view_end.setBackgroundColor(getResources().getColor(R.color.divider));
        rb_end_time.setText("结束日期");
        rb_end_time.setSelected(false);
        rb_date_fifteen.setChecked(false);
        rb_date_month.setChecked(false);
        rb_date_seven.setChecked(false);
        rb_date_three_month.setChecked(false);


    }

    /**
     * Returns true only when the text parses strictly as yyyy-MM-dd from its start. A placeholder
     * label, null or an empty string gives false.
     */
    public boolean isValidDate(String str) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // With leniency off, an out-of-range value such as month 13 or day 32 throws instead
            // of rolling into the next month or year.
            format.setLenient(false);
            // parse==format+valid
            Date date = format.parse(str);
        } catch (Exception e) {
            // Catching Exception, not only ParseException, also turns a null input into false.
            convertSuccess = false;
        }
        return convertSuccess;
    }


    /**
     * True when dateStart is on or before dateEnd. Either string failing to parse gives false.
     */
    public boolean isStartNotAfterEnd(String dateStart, String dateEnd) {
        // Millisecond times of midnight on each day, in the default time zone.
        long start = 0, end = 0;
        try {
            // Uses the shared lenient formatter, so each string should already have passed
            // isValidDate, as tv_sure checks before calling this.
            start = simpleDateFormat.parse(dateStart).getTime();
            end = simpleDateFormat.parse(dateEnd).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // A start one day after the end gives start - end of about 86400000, so false; equal days
        // give 0, so true.
        if (start - end <= 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Today as yyyy-MM-dd from the device clock and default time zone. The presets count back from
     * it, and the right arrow falls back to it when it steps past today.
     */
    private String getToday() {
        Date d = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(d);
    }


    /**
     * Layout that holds tv_date, the two arrows and the two total views bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_record;
    }

}
