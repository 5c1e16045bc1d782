/*
 * Shows a merchant's transaction and income summary for one day or a custom date range, with a
 * short list of recent income records below it. initialize binds the lists and click handlers,
 * builds the date picker and loads today's data. The day arrows, the picker popup and the EventBus
 * "date" event change mDate or open_time/end_time and reload. Results from either summary request
 * go through setContent into two three-column grids, and getIncomeData fills the record list.
 * Every click handler opens a detail screen with the current mDate, open_time and end_time, so
 * those fields must be current before any navigation.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.home.HomeDetailBean;
import com.lorneria.linkconnect.bean.home.IncomeListRequest;
import com.lorneria.linkconnect.bean.home.RecevierMoneyBean;
import com.lorneria.linkconnect.ui.dialog.CustomPickerPopup;
import com.lorneria.linkconnect.ui.order.OrderDetaiActivity;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.lorneria.linkconnect.ui.shop.ScoreShopListActivity;
import com.lorneria.linkconnect.utils.DateAndTimeUtil;
import com.lorneria.linkconnect.utils.DateUtil;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecevierMoneyFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tra_recycler)
    RecyclerView tra_recycler;

    @BindView(R.id.income_recycler)
    RecyclerView income_recycler;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    public CustomPickerPopup.OnDateSelectedListener mListener;
    /**
     * Built once by initLunarPicker, opened by setDate and closed by tv_sure or tv_cancel. Its
     * custom layout holds the preset radios, the start/end buttons and the confirm/cancel buttons
     * that initDateSelected wires up.
     */
    private TimePickerView pvCustomLunar;


    @BindView(R.id.tv_recevier_money)
    TextView tv_recevier_money;
    @BindView(R.id.tv_trade_num)
    TextView tv_trade_num;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_record_num)
    TextView tv_record_num;

    @BindView(R.id.ll_fenyong_title)
    LinearLayout ll_fenyong_title;
    @BindView(R.id.ll_income_title)
    LinearLayout ll_income_title;

    @BindView(R.id.tv_fenyong_money)
    TextView tv_fenyong_money;

    @BindView(R.id.tv_fenyong_num)
    TextView tv_fenyong_num;

    /**
     * Created in the constructor so it exists before initialize runs. It is shared by today's
     * date, the picker button texts, the forward-arrow check and isStartNotAfterEnd, so all of
     * them use the same yyyy-MM-dd form.
     */
    SimpleDateFormat simpleDateFormat;


    @BindView(R.id.ll_income)
    LinearLayout ll_income;


    /**
     * The single day queried by getMoneyDetailData and getIncomeData and sent to every detail
     * screen. It becomes "" only if frontDay or lastDay fails to parse it.
     */
    String mDate="";
    /**
     * open_time and end_time hold the custom range, and both "" means no range. They are set
     * together only in tv_sure after both dates pass validation, and are cleared by the arrows and
     * by a confirm with no range.
     */
    String open_time = "";
    String end_time = "";

    RecevierMomeyDetailAdaper mAdapter;
    /**
     * The list fields start empty so the adapters can be bound before any response arrives.
     * setContent and getIncomeData later replace them with the lists from the response.
     */
    List<RecevierMoneyBean.RecordInfoBean.ListBean> mList = new ArrayList<>();
    List<HomeDetailBean.TransactionBean.ListBean> tralist = new ArrayList<>();
    List<HomeDetailBean.IncomeBean.ListBeanX> incomeList = new ArrayList<>();
    TracTypeAdapter tracTypeAdapter;
    IncomeTypeAdapter incomeTypeAdapter;
    /**
     * Backup of mDate taken when the first preset is chosen during one opening of the picker. ""
     * means there is nothing to restore.
     */
    String date = "";
    /**
     * These view fields are null until the picker's custom layout is inflated and initDateSelected
     * assigns them. replayData and the wheel listener rely on that having happened.
     */
    RadioButton rb_date_fifteen,rb_date_month,rb_date_seven,rb_date_three_month,rb_open_time,rb_end_time;
    BorderTextView tv_cancel;
    public BorderTextView tv_sure;
    View view_open,view_end;

    WheelView wheelView_year,wheelView_month,wheelView_day;

    WheelView wl_year,wl_month,wl_day;


    /**
     * rg_date holds the preset ranges, and its listener rewrites mDate. rg_date_picker is only
     * looked up here.
     */
    public RadioGroup rg_date,rg_date_picker;

    public RecevierMoneyFragment() {
        // The pattern has no time part, so formatting the current instant yields just the day.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recevier_money;
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RecevierMoneyFragment.
     */
    public static RecevierMoneyFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
        RecevierMoneyFragment fragment = new RecevierMoneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void initialize() {
        // Registers before any request starts so a "date" event can reach getDate. onDestroy pairs
        // this with unregister.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // Built here, ahead of the tv_date click binding, so setDate always finds the picker.
        initLunarPicker();
        //获取今天的日期
        mDate = simpleDateFormat.format(new Date());

        // The first label shows the bare date. Arrow moves and the "date" event add the weekday
        // from DateUtil.
        tv_date.setText(mDate);
        mAdapter = new RecevierMomeyDetailAdaper(mList);
        mAdapter.bindToRecyclerView(recyclerView);

        // The record screen receives storeid "0" and income 0 together with the day and the range.
        // Both are sent because the range may be empty.
        tv_record_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(getActivity(), IncomeRecordActivity.class);
                intent.putExtra("type","收益记录");
                intent.putExtra("storeid","0");
                intent.putExtra("income",0);
                intent.putExtra("date",mDate);
                intent.putExtra("open",open_time);
                intent.putExtra("end",end_time);
              startActivity(intent);
            }
        });

        // The two total headers open the same list screen with pay_way "0". They differ only in
        // income (0 here, 1 for the commission total) and in the title text.
        ll_income_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ScoreShopListActivity.class);
                intent.putExtra("pay_way","0");
                intent.putExtra("income",0);
                intent.putExtra("type","收益总额");
                intent.putExtra("date",mDate);
                intent.putExtra("open",open_time);
                intent.putExtra("end",end_time);
                startActivity(intent);
            }
        });

        ll_fenyong_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ScoreShopListActivity.class);
                intent.putExtra("pay_way","0");
                intent.putExtra("income",1);
                intent.putExtra("type","分佣总额");
                intent.putExtra("date",mDate);
                intent.putExtra("open",open_time);
                intent.putExtra("end",end_time);
                startActivity(intent);
            }
        });

        // Transactions and income are each laid out three per row. Their adapters start on the
        // empty lists and get data from setContent.
        tra_recycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        tra_recycler.setHasFixedSize(false);
        tra_recycler.setNestedScrollingEnabled(false);
        income_recycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        income_recycler.setHasFixedSize(false);
        income_recycler.setNestedScrollingEnabled(false);
        tracTypeAdapter = new TracTypeAdapter(tralist);
        incomeTypeAdapter= new IncomeTypeAdapter(incomeList);
        tracTypeAdapter.bindToRecyclerView(tra_recycler);
        incomeTypeAdapter.bindToRecyclerView(income_recycler);


        // pay_way is the item's typeid as text. IncomeTypeAdapter.convert sets that id from the
        // type string while binding, so a bound item carries the mapped id. A type outside the
        // mapping keeps whatever typeid the response gave it.
        incomeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDetailBean.IncomeBean.ListBeanX listBean = (HomeDetailBean.IncomeBean.ListBeanX) adapter.getData().get(position);
          String name = listBean.getType();
               int type = listBean.getTypeid();
             Intent intent = new Intent(getActivity(), ScoreShopListActivity.class);
             intent.putExtra("pay_way",type+"");
             intent.putExtra("income",1);
             intent.putExtra("type",name);
                intent.putExtra("date",mDate);
                intent.putExtra("open",open_time);
                intent.putExtra("end",end_time);
             startActivity(intent);
            }
        });

        // This is the same as the income grid, but with income 0. Here too the typeid comes from
        // TracTypeAdapter.convert.
        tracTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDetailBean.TransactionBean.ListBean listBean = (HomeDetailBean.TransactionBean.ListBean) adapter.getData().get(position);
                int type = listBean.getTypeid();
                String name = listBean.getType();
                Intent intent = new Intent(getActivity(), ScoreShopListActivity.class);
                intent.putExtra("pay_way", type+"");
                intent.putExtra("income", 0);
                intent.putExtra("type", name);
                intent.putExtra("date",mDate);
                intent.putExtra("open",open_time);
                intent.putExtra("end",end_time);
                startActivity(intent);
            }
        });


        // The order detail screen gets the record's numeric id under "orderid".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecevierMoneyBean.RecordInfoBean.ListBean listBean = (RecevierMoneyBean.RecordInfoBean.ListBean) adapter.getData().get(position);
                int order_id = listBean.getId();
                Intent intent = new Intent(getActivity(), OrderDetaiActivity.class);
                intent.putExtra("orderid",order_id);
                startActivity(intent);
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // frontDay parses mDate and returns the previous day. On a parse failure it
                // returns "", and that value is then queried. Stepping backward has no lower bound
                // in this handler.
                mDate = frontDay(mDate);
                // An arrow leaves any range for the day it steps to.
                open_time = end_time = "";
                tv_date.setText(mDate+" "+ DateUtil.getWeekOfDate(mDate));
                getMoneyDetailData();
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDate is stepped before the check, so the next day can be compared with today.
                // If either parse throws, the trace is printed and mDate keeps the stepped value
                // without a reload.
                mDate = lastDay(mDate);
                Date nextDay = null;
                try {
                    nextDay = simpleDateFormat.parse(mDate);
                    Date todayDate = simpleDateFormat.parse(DateUtil.getTody());
                    // Moving forward past today is refused with a toast. In that branch mDate goes
                    // back to today, the label is not updated and no data is loaded.
                    if (nextDay.getTime() > todayDate.getTime()){
                        ToastUtils.showShort("日期截止到今日");
                        mDate = getToday();
                    }else {
                        open_time = end_time = "";
                        tv_date.setText(mDate+" "+ DateUtil.getWeekOfDate(mDate));
                        getMoneyDetailData();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });



        // Both first loads use today's mDate. Range fields are still "", so the single-day summary
        // request is used.
        getMoneyDetailData();
        getIncomeData();
    }


    @OnClick(R.id.tv_date)
    public void setDate(){
        // Clearing the backup makes the next preset chosen in this opening save the current mDate
        // again.
        date = "";
        pvCustomLunar.show();

    }

    private void initLunarPicker() {
        // The wheels start at the current day. The end of the allowed range is also now, so the
        // wheels cannot go past today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 1, 23);
        Calendar endDate = Calendar.getInstance();


//时间选择器
        pvCustomLunar = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                        // The button selected by the start/end click listeners decides which label
                        // follows the wheels. After replayData neither is selected, so wheel moves
                        // change nothing until one is tapped.
                        if (rb_open_time.isSelected()){

                         rb_open_time.setText(simpleDateFormat.format(date));
                         // Only the button text changes here, not the range fields. tv_sure reads
                         // the range from the button text on confirm, so a cancel leaves
                         // open_time and end_time as they were.

                        }else if (rb_end_time.isSelected()){
                            rb_end_time.setText(simpleDateFormat.format(date));
                        }


                    }
                })
                .setLayoutRes(R.layout.layout_picker_custom, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
//自定义布局中的控件初始化及事件处理
                        initDateSelected(v);



                    }

                    // Gives the first wheel the year weight and every later child of the
                    // timepicker container the month weight. The year child is left out of the
                    // loop.
                    private void setTimePickerChildWeight(View v, float year, float month) {

                        ViewGroup timePicker = v.findViewById(R.id.timepicker);
                        View yearView = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams yearParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearParams.weight = year;
                        yearView.setLayoutParams(yearParams);
                        //只改变month和day的weight，年就不改变了
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View monthView = timePicker.getChildAt(i);
                            LinearLayout.LayoutParams monthParams = (LinearLayout.LayoutParams) monthView.getLayoutParams();
                            monthParams.weight = month;
                            monthView.setLayoutParams(monthParams);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    private void initDateSelected( View view) {
        // The lookups come from the inflated picker layout, not from the fragment's own view.
        rg_date = view.findViewById(R.id.rg_date);
        rg_date_picker = view.findViewById(R.id.rg_date_picker);
       rb_date_seven = view.findViewById(R.id.rb_date_seven);
       rb_date_fifteen = view.findViewById(R.id.rb_date_fifteen);
       rb_date_month = view.findViewById(R.id.rb_date_month);
       rb_date_three_month = view.findViewById(R.id.rb_date_three_month);
      rb_open_time = view.findViewById(R.id.rb_open_time);
      rb_end_time = view.findViewById(R.id.rb_end_time);
      view_end = view.findViewById(R.id.view_end);
      view_open = view.findViewById(R.id.view_open);
        wheelView_day= view.findViewById(R.id.day);
        wheelView_month= view.findViewById(R.id.month);
        wheelView_year= view.findViewById(R.id.year);
        tv_cancel  = view.findViewById(R.id.tv_cancel);
        tv_sure  = view.findViewById(R.id.tv_sure);

        // Each preset sets mDate to a day that DateAndTimeUtil works out from today. It does not
        // touch open_time or end_time, so a confirm with no custom range then loads that single
        // day. If subMonth throws, mDate keeps its previous value.
        rg_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
              // Saves the current day before the first preset of this opening overwrites mDate,
              // so that cancel, or confirming a custom range, can restore it. setDate clears
              // date, so if no preset was chosen since, it stays "" and nothing is restored.
              if (TextUtils.isEmpty(date)){
                  date = mDate;
              }
                // An id outside these cases changes nothing, though the backup above has already
                // been taken.
                switch (i){

                    case R.id.rb_date_seven:

                        mDate = DateAndTimeUtil.checkOption("pre",getToday(),7);
                        break;


                    case R.id.rb_date_fifteen:
                        mDate =    DateAndTimeUtil.checkOption("pre",getToday(),15);

                        break;

                    case R.id.rb_date_month:
                        try {
                            mDate =  DateAndTimeUtil.subMonth(getToday(), 1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.rb_date_three_month:

                        try {
                            mDate =  DateAndTimeUtil.subMonth(getToday(), 3);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });


        // Selection, not the checked state, marks which end of the range the wheels edit. Tapping
        // start highlights it in the app colour and dims the end button and its underline.
        rb_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rb_open_time.setTextColor(getResources().getColor(R.color.main_app));
                view_open.setBackgroundColor(getResources().getColor(R.color.main_app));
                rb_end_time.setTextColor(getResources().getColor(R.color.name_text_small));
                view_end.setBackgroundColor(getResources().getColor(R.color.divider));
                rb_open_time.setSelected(true);
                rb_end_time.setSelected(false);
            }
        });

        // This mirrors the start button: end becomes the wheel target and start is dimmed.
        rb_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_end_time.setTextColor(getResources().getColor(R.color.main_app));
                view_end.setBackgroundColor(getResources().getColor(R.color.main_app));
                rb_open_time.setTextColor(getResources().getColor(R.color.name_text_small));
                view_open.setBackgroundColor(getResources().getColor(R.color.divider));
                rb_open_time.setSelected(false);
                rb_end_time.setSelected(true);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label switches to mDate before validation. When a check below fails, the
                // popup stays open but the label already shows that day.
                tv_date.setText(mDate);
                // The range is kept in open_time and end_time only once it is valid.
                String open = rb_open_time.getText().toString().trim();
                String end = rb_end_time.getText().toString().trim();

                // Placeholder texts such as "开始日期" fail isValidDate, so "both invalid" means no
                // custom range was picked. In that case the range is cleared, only a preset radio
                // (or nothing) applies, and the single-day query runs with the mDate that preset
                // already set. That is why replayData and getMoneyDetailData run before return,
                // and mDate is not restored here.
                if (!isValidDate(open) && !isValidDate(end)){
                    open_time = end_time = "";
                    pvCustomLunar.dismiss();
                    replayData();
                    getMoneyDetailData();
                    return;
                }else if (!isValidDate(open) && isValidDate(end)){
                    com.dorrivex.baselibrary.customtoast.ToastUtils.showText(mActivity, "请选择合法的开始日期");
                    return;

                }else  if (!isValidDate(end) && isValidDate(open)){
                    com.dorrivex.baselibrary.customtoast.ToastUtils.showText(mActivity, "请选择合法的结束日期");
                    return;
                }else if (isValidDate(open) && isValidDate(end) && !isStartNotAfterEnd(open,end)){
                    com.dorrivex.baselibrary.customtoast.ToastUtils.showText(mActivity, "结束日期不能小于开始日期");
                    return;
                }

                // The fields are assigned before getMoneyDetailSelectedData because that request
                // reads them.
                open_time = open;
                end_time = end;

                // Replaces the mDate label set above with "start - end".
                tv_date.setText(open_time+" - "+end_time);
                pvCustomLunar.dismiss();
                // The range request is sent first and the popup is reset afterwards. mDate is
                // restored last, so later arrow steps and detail screens go from the day held
                // before any preset was picked.
                getMoneyDetailSelectedData();
                replayData();
                if (!TextUtils.isEmpty(date)){
                    mDate = date;
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reloads nothing and leaves the label as it was. It only resets the popup
                // and undoes a preset's change to mDate.
                pvCustomLunar.dismiss();
                replayData();
                if (!TextUtils.isEmpty(date)){
                    mDate = date;
                }

            }
        });
    }


    /**
     * Returns the popup to its opening state. The placeholder texts here are what isValidDate
     * rejects on the next confirm, and clearing selection stops wheel moves from writing into
     * either button.
     */
    public void replayData(){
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
     * 验证日期是否合法时间
     *
     * @param strDate 日期字符串
     * @return 是否合法
     */
    public  boolean isValidDate(String strDate) {
        // A new non-lenient formatter is made for each call. A month of 13, or a day past the end
        // of its month, throws instead of rolling over into a later date. Null input also ends in
        // the catch and gives false.
        Boolean flag;
        String YYYY = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY);
        try {
            sdf.setLenient(false);
            sdf.parse(strDate);
            flag = true;
        }catch (Exception e) {
            flag = false;
        }
        return flag;
    }


    /**
     * Returns true when the start is earlier than or equal to the end. Equal dates give times 0,
     * so a one-day range is accepted. Input that cannot be parsed returns false.
     */
    public boolean isStartNotAfterEnd(String dateStart,String dateEnd){
        try {
            long start = simpleDateFormat.parse(dateStart).getTime();
            long end = simpleDateFormat.parse(dateEnd).getTime();

            long times  = start - end;

            if (times > 0){
                return false;
            }else {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }



    private String getToday() {

        // The date comes from the device clock in the default time zone, in the shared yyyy-MM-dd
        // form.
        return simpleDateFormat.format(new Date());
    }

    /**
     * The sign is computed over the same authorization and date that are sent on the request.
     * Changing either one in only one place would make them disagree. A null body shows a failure
     * toast, and errors go to RxCallback's default handling.
     */
    private void getMoneyDetailData() {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("authorization",SPUtil.getString("authorization"));
        paramsMap.put("date",mDate);
        String sign = ParamsContentUtils.encryptSign("/today/income", ParamsContentUtils.paramsList(paramsMap), "GET");
        Log.e("加密数据",""+sign);
        RetrofitClient.getHomeService().getHomeDetail("10000",SPUtil.getString("authorization"),mDate,sign)
                .compose(new NetworkTransformer<HomeDetailBean>(this))
                .subscribe(new RxCallback<HomeDetailBean>() {
                    @Override
                    public void onSuccess(@Nullable HomeDetailBean item) {

                        if (item != null){
                            setContent(item);
                        }else {
                            com.dorrivex.baselibrary.customtoast.ToastUtils.showFailLong(getActivity(), "数据异常");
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
     * This is the range version of getMoneyDetailData. start_date and end_date are signed with the
     * same path and method, and are sent through getHomeDetailForRange. The response goes into the
     * same setContent, so the range and single-day views share one layout.
     */
    private void getMoneyDetailSelectedData() {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("authorization",SPUtil.getString("authorization"));
        paramsMap.put("start_date",open_time);
        paramsMap.put("end_date",end_time);
        String sign = ParamsContentUtils.encryptSign("/today/income", ParamsContentUtils.paramsList(paramsMap), "GET");
        Log.e("加密数据",""+sign);
        RetrofitClient.getHomeService().getHomeDetailForRange("10000",SPUtil.getString("authorization"),open_time,end_time,sign)
                .compose(new NetworkTransformer<HomeDetailBean>(this))
                .subscribe(new RxCallback<HomeDetailBean>() {
                    @Override
                    public void onSuccess(@Nullable HomeDetailBean item) {

                        if (item != null){
                            setContent(item);
                        }else {
                            com.dorrivex.baselibrary.customtoast.ToastUtils.showFailLong(getActivity(), "数据异常");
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

    private void setContent(HomeDetailBean homeDetailBean) {

        // This reads getTransaction and getIncome without null checks, so the response must
        // contain both sections.
        tv_recevier_money.setText(homeDetailBean.getTransaction().getSum());
        tv_trade_num.setText(homeDetailBean.getTransaction().getCount());
        // Both lists are replaced by the response lists and handed to their adapters. The grids
        // then show only the latest request's types.
        tralist = homeDetailBean.getTransaction().getList();
        incomeList = homeDetailBean.getIncome().getList();


        tracTypeAdapter.setNewData(tralist);
        incomeTypeAdapter.setNewData(incomeList);
        tv_fenyong_money.setText(homeDetailBean.getIncome().getTotal_money());
        tv_fenyong_num.setText(homeDetailBean.getIncome().getTotal_count());
    }

    private void getIncomeData() {
        // Requests the first page of five records with income 0 and storeId 0 for mDate. The same
        // values go into both the signed map and the POST body, so they must be changed together.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("authorization", SPUtil.getString("authorization"));
        paramsMap.put("date",mDate);
        paramsMap.put("page","1");
        paramsMap.put("page_size","5");
        paramsMap.put("income","0");
        paramsMap.put("storeId","0");
        String sign = ParamsContentUtils.encryptSign("/income/record", ParamsContentUtils.paramsList(paramsMap), "POST");
        Log.e("加密数据",""+sign);
        IncomeListRequest request = new IncomeListRequest();
        request.setDate(mDate);
        request.setPage(1);
        request.setPage_size(5);
        request.setSign(sign);
        request.setIncome(0);
        request.setStoreId(0);

        RetrofitClient.getHomeService().getDetaillistData("10000",SPUtil.getString("authorization"),request)
                .compose(new ListNetworkTransformer<RecevierMoneyBean>(this))
                .subscribe(new RxCallback<RecevierMoneyBean>() {
                    @Override
                    public void onSuccess(@Nullable RecevierMoneyBean item) {
                        // An empty or null list hides the whole record section instead of showing
                        // an empty list.
                        mList = item.getRecordInfo().getList();
                        if (mList != null && !mList.isEmpty()){
                            ll_income.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(mList);
                        }else {
                            ll_income.setVisibility(View.GONE);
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
     * Called through EventBus for events tagged "date" while the fragment is registered. It
     * reloads both the summary and the record list for that day, but leaves open_time and end_time
     * unchanged.
     */
    @Subscriber(tag = "date")
    public void getDate(String date)  {
        mDate = date;
        tv_date.setText(mDate+" "+ DateUtil.getWeekOfDate(mDate));
        getMoneyDetailData();
        getIncomeData();
    }

@Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the register call in initialize.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one income record row: the order amount and the record's transaction amount, each with
     * a currency sign, plus the order number, shop name and transaction time.
     */
    class RecevierMomeyDetailAdaper extends BaseQuickAdapter<RecevierMoneyBean.RecordInfoBean.ListBean,BaseViewHolder> {

        public RecevierMomeyDetailAdaper(@Nullable List<RecevierMoneyBean.RecordInfoBean.ListBean> data) {
            super(R.layout.item_receviermoney_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecevierMoneyBean.RecordInfoBean.ListBean item) {
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_order = helper.getView(R.id.tv_order);
            TextView tv_yongrun = helper.getView(R.id.tv_yongrun);
            TextView tv_trade_date = helper.getView(R.id.tv_trade_date);
            TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
            tv_money.setText("¥"+item.getMoney());
            tv_order.setText(item.getOrder_nums());
            tv_shop_name.setText(item.getName());
            tv_yongrun.setText("¥"+item.getTrans_money());
            tv_trade_date.setText("交易时间:"+item.getTrans_time());
        }
    }

    /**
     * Adds one day through Calendar, so month and year ends roll over. For example, the last day
     * of a month becomes the first day of the next. A string that cannot be parsed gives "".
     */
    private  String lastDay(String day) {
        SimpleDateFormat simpleDate =new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDate.parse(day);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            cd.add(Calendar.DATE, 1);//增加一天
            date = cd.getTime();
            return simpleDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Subtracts one day the same way, so the first day of a month becomes the last day of the one
     * before. A parse failure gives "".
     */
    private String frontDay(String day) {
        SimpleDateFormat simpleDate =new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDate.parse(day);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            cd.add(Calendar.DATE, -1);//减一天
            date = cd.getTime();
            return simpleDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps each transaction type string to a label with its count and a numeric id. The id is
     * written into the item during binding, and the grid click handler later sends it as pay_way.
     * A type outside the switch gets no label text from this method.
     */
    private class TracTypeAdapter extends BaseQuickAdapter<HomeDetailBean.TransactionBean.ListBean,BaseViewHolder>{

        public TracTypeAdapter(@Nullable List<HomeDetailBean.TransactionBean.ListBean> data) {
            super(R.layout.layout_income_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDetailBean.TransactionBean.ListBean item) {
            TextView tv_pay_num = helper.getView(R.id.tv_pay_num);
            TextView tv_pay_money  = helper.getView(R.id.tv_pay_money);
            View view = helper.getView(R.id.view);

            // The ids run 1 to 5 for alipay through score, 6 for mobile_payment, 7 to 9 for cash,
            // usercard and platformpay, and 10 for nld_union_card.
            switch (item.getType()){
                case "alipay":
                    item.setTypeid(1);
                    tv_pay_num.setText("支付宝"+"("+item.getCount()+"笔"+")");
                    break;
                case "wechat":
                    item.setTypeid(2);
                    tv_pay_num.setText("微信"+"("+item.getCount()+"笔"+")");
                    break;
                case "debit":
                    item.setTypeid(3);
                    tv_pay_num.setText("银行卡"+"("+item.getCount()+"笔"+")");
                    break;
                case "credit":
                    item.setTypeid(4);
                    tv_pay_num.setText("信用卡"+"("+item.getCount()+"笔"+")");
                    break;
                case "score":
                    item.setTypeid(5);
                    tv_pay_num.setText("积分"+"("+item.getCount()+"笔"+")");
                    break;
                case "cash":
                    item.setTypeid(7);
                    tv_pay_num.setText("现金"+"("+item.getCount()+"笔"+")");
                    break;
                case "usercard":
                    item.setTypeid(8);
                    tv_pay_num.setText("会员卡"+"("+item.getCount()+"笔"+")");
                    break;
                case "platformpay":
                    item.setTypeid(9);
                    tv_pay_num.setText("平台账户"+"("+item.getCount()+"笔"+")");
                    break;
                case "nld_union_card":
                    item.setTypeid(10);
                    tv_pay_num.setText("新大陆"+"("+item.getCount()+"笔"+")");
                    break;
                case "mobile_payment":
                    item.setTypeid(6);
                    tv_pay_num.setText("新大陆"+"("+item.getCount()+"笔"+")");
                    break;
            }
            tv_pay_money.setText(item.getSum());



        }
    }


    /**
     * This uses the same type-to-id mapping as TracTypeAdapter, so both grids send matching
     * pay_way values. The amount here comes from getTotal_money rather than getSum.
     */
    private class IncomeTypeAdapter extends BaseQuickAdapter<HomeDetailBean.IncomeBean.ListBeanX,BaseViewHolder>{

        public IncomeTypeAdapter(@Nullable List<HomeDetailBean.IncomeBean.ListBeanX> data) {
            super(R.layout.layout_income_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDetailBean.IncomeBean.ListBeanX item) {


            TextView tv_pay_num = helper.getView(R.id.tv_pay_num);
            TextView tv_pay_money  = helper.getView(R.id.tv_pay_money);
            View view = helper.getView(R.id.view);
            String  type = item.getType();
            int  typeid = item.getTypeid();

            switch (type){
                case "alipay":
                    item.setTypeid(1);
                    tv_pay_num.setText("支付宝"+"("+item.getCount()+"笔"+")");
                    break;
                case "wechat":
                    item.setTypeid(2);
                    tv_pay_num.setText("微信"+"("+item.getCount()+"笔"+")");
                    break;
                case "debit":
                    item.setTypeid(3);
                    tv_pay_num.setText("银行卡"+"("+item.getCount()+"笔"+")");
                    break;
                case "credit":
                    item.setTypeid(4);
                    tv_pay_num.setText("信用卡"+"("+item.getCount()+"笔"+")");
                    break;
                case "score":
                    item.setTypeid(5);
                    tv_pay_num.setText("积分"+"("+item.getCount()+"笔"+")");
                    break;
                case "cash":
                    item.setTypeid(7);
                    tv_pay_num.setText("现金"+"("+item.getCount()+"笔"+")");
                    break;
                case "usercard":
                    item.setTypeid(8);
                    tv_pay_num.setText("会员卡"+"("+item.getCount()+"笔"+")");
                    break;
                case "platformpay":
                    item.setTypeid(9);
                    tv_pay_num.setText("平台账户"+"("+item.getCount()+"笔"+")");
                    break;
                case "nld_union_card":
                    item.setTypeid(10);
                    tv_pay_num.setText("新大陆"+"("+item.getCount()+"笔"+")");
                    break;
                case "mobile_payment":
                    item.setTypeid(6);
                    tv_pay_num.setText("新大陆"+"("+item.getCount()+"笔"+")");
                    break;
            }


            tv_pay_money.setText(item.getTotal_money());



        }
    }



}
