/*
 * Shows one shop's detail screen: its info, fee rates and totals, a bar chart of income per date,
 * and a favourite toggle. initialize reads the shop id from the intent, sets up the chart and
 * sends a signed detail request. A non-null response goes to initContent, which fills the views,
 * sets isCollect from the server and stores the income list for setData. setData turns that list
 * into bars and calls setAxis, which hands the same dates and list to the marker view. Taps on the
 * star send a signed favourite or unfavourite request, chosen by isCollect and flipped only on
 * success.
 */
package com.lorneria.linkconnect.ui.business;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.home.XAxisValueFormatter;
import com.lorneria.linkconnect.bean.login.CodeBean;
import com.lorneria.linkconnect.bean.shop.ShopDetailBean;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.XYMarkerViewShopDetail;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商家详情
 */
public class BusinessDetailActivity extends BaseActivity {
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;//b端商家名称
    @BindView(R.id.tv_contact)
    TextView tv_contact;//联系人
    @BindView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;//商家图片
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;//联系人名字
    @BindView(R.id.tv_status)
    TextView tv_status;//营业状态
    @BindView(R.id.tv_build_time)
    TextView tv_build_time;//入驻时间
    @BindView(R.id.iv_location)
    ImageView iv_location;//定位
    @BindView(R.id.tv_location)
    TextView tv_location;//地址
    @BindView(R.id.iv_tell)
    ImageView iv_tell;//电话
    @BindView(R.id.tv_wechat_rate)
    TextView tv_wechat_rate;//微信费率
    @BindView(R.id.tv_ali_rate)
    TextView tv_ali_rate;//支付宝费率
    @BindView(R.id.tv_score_rate)
    TextView tv_score_rate;//本地积分费率
    @BindView(R.id.tv_card_rate)
    TextView tv_card_rate;//信用卡费率
    @BindView(R.id.tv_bank_rate)
    TextView tv_bank_rate;//储蓄卡费率
    @BindView(R.id.tv_online_shop)
    TextView tv_online_shop;//商城积分费率
    /**
     * The layout id is spelled tv_aliance_rate while the field is tv_alliance_rate; binding goes
     * by the annotation id.
     */
    @BindView(R.id.tv_aliance_rate)
    TextView tv_alliance_rate;//联盟积分费率
    @BindView(R.id.tv_allscore_shop)
    TextView tv_allscore_shop;//公共积分费率
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;//累计收益
    @BindView(R.id.tv_pay_num)
    TextView tv_pay_num;//累计笔数
    @BindView(R.id.tv_creat_profit)
    TextView tv_creat_profit;//创建的收益
    @BindView(R.id.tv_trade_num)
    TextView tv_trade_num;//今天交易笔数
    @BindView(R.id.tv_trade_money)
    TextView tv_trade_money;//交易净收益
    @BindView(R.id.tv_trade_money_single)
    TextView tv_trade_money_single;//交易单收益
    /**
     * Hidden by initContent when the detail response carries no rate object.
     */
    @BindView(R.id.Ll_rate)
    LinearLayout ll_rate;//费率
    @BindView(R.id.ll_shop_income)
    LinearLayout ll_shop_income;//跳转收益记录
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.iv_collect)
    ImageView iv_collect;//收藏

    /**
     * Set from the server's is_star value in initContent and flipped only by a successful collect
     * or cancelCollect; a tap reads it to pick which of the two requests to send.
     */
    boolean isCollect;//是否被收藏过
    /**
     * Income entries from the last detail response; setData reads them and setAxis passes the same
     * list to the marker view.
     */
    private List<ShopDetailBean.IncomeListBean> mList;
    /**
     * Taken from the "shopid" extra and null if that extra is absent; sent as id in all three
     * requests and as "storeid" to the income record screen.
     */
    String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_detail;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        // Read first because the click listeners and initDetailData all use shopId.
        shopId = getIntent().getStringExtra("shopid");
        ll_shop_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessDetailActivity.this, IncomeRecordActivity.class);
                intent.putExtra("storeid", shopId);
                intent.putExtra("type", "收益记录");
                intent.putExtra("income", 0);
                startActivity(intent);
            }
        });


        // The chart is set up before the detail request is made, so setData only has to supply
        // data and axes.
        initBarChart();
        initDetailData();

        //点击返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //收藏和取消
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A favourited shop gets the cancel request and any other gets the favourite
                // request; the flag itself is changed only in the success callbacks.
                if (isCollect == true) {
                    cancelCollect();
                } else {
                    collect();
                }
            }

        });
    }

    /**
     * 收藏
     */
    public void collect() {
        // The map keeps insertion order, so paramsList always sees authorization before id.
        // encryptSign combines that string with the path "/store/star" and "POST", and the same
        // authorization, id and sign then go to onCollect.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("id", shopId);
        String strings = ParamsContentUtils.paramsList(map);
        String sign = ParamsContentUtils.encryptSign("/store/star", strings, "POST");
        Log.e("加密数据", "" + sign);
        RetrofitClient
                .getHomeService()
                .onCollect("10000", SPUtil.getString("authorization"), shopId, sign)
                .compose(new NetworkTransformer<CodeBean>(this))
                .subscribe(new RxCallback<CodeBean>() {
                    // Only a non-null bean sets the pressed star, sets isCollect and shows the
                    // toast; a call that ends in onApiException leaves the flag and icon
                    // unchanged.
                    @Override
                    public void onSuccess(CodeBean bean) {
                        if (bean != null) {
                            iv_collect.setImageResource(R.mipmap.lf_star_press);
                            isCollect = true;
                            ToastUtils.showText(BusinessDetailActivity.this, "已收藏");
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    //取消收藏
    public void cancelCollect() {
        // Built like collect's signature; only the path "/store/cancelstar" and the service method
        // differ.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("id", shopId);
        String strings = ParamsContentUtils.paramsList(map);
        String sign = ParamsContentUtils.encryptSign("/store/cancelstar", strings, "POST");
        Log.e("加密数据", "" + sign);
        RetrofitClient
                .getHomeService()
                .cancelCollect("10000", SPUtil.getString("authorization"), shopId, sign)
                .compose(new NetworkTransformer<CodeBean>(this))
                .subscribe(new RxCallback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        // Undoes what collect's success does, so the next tap sends a favourite
                        // request again.
                        if (bean != null) {
                            isCollect = false;
                            iv_collect.setImageResource(R.mipmap.lf_star_nopress);
                            ToastUtils.showText(BusinessDetailActivity.this, "取消收藏");
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    //初始化详情数据
    private void initDetailData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("id", shopId);
        String strings = ParamsContentUtils.paramsList(map);
        // Signed with "GET" where the favourite calls use "POST"; the authorization and id
        // parameters are the same.
        String sign = ParamsContentUtils.encryptSign("/store/detail", strings, "GET");
        Log.e("加密数据", "" + sign);
        RetrofitClient
                .getHomeService()
                .getDetailData("10000", SPUtil.getString("authorization"), shopId, sign)
                .compose(new NetworkTransformer<ShopDetailBean>(this))
                .subscribe(new RxCallback<ShopDetailBean>() {
                    @Override
                    public void onSuccess(ShopDetailBean bean) {
                        // A null response leaves every view as the layout defined it.
                        if (bean != null) {
                            initContent(bean);
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    /**
     * 设置内容
     *
     * @param bean
     */
    private void initContent(ShopDetailBean bean) {
        tv_shop_name.setText(bean.getInfo().getName());
        tv_contact_name.setText(bean.getInfo().getUsername());
        if (bean.getInfo().isIs_close()) {
            tv_status.setText("已停业");
        } else {
            tv_status.setText("营业中");

        }
        GlideUtils.setImageCoverNoAnimator(this, bean.getInfo().getImg(), iv_shop_logo);
        tv_build_time.setText("入驻时间:" + bean.getInfo().getCreate_time());
        tv_location.setText(bean.getInfo().getAddress());//地址

        // With rates present each of the eight values is shown via string concatenation; with
        // none, the whole rate block is hidden and those views are never set.
        if (bean.getRate() != null) {
            tv_wechat_rate.setText(bean.getRate().getWechat() + "");
            tv_ali_rate.setText(bean.getRate().getAlipay() + "");
            tv_score_rate.setText(bean.getRate().getLocal_score() + "");
            tv_bank_rate.setText(bean.getRate().getDebit_card() + "");
            tv_card_rate.setText(bean.getRate().getCredit_card() + "");
            tv_online_shop.setText(bean.getRate().getMall_score() + "");
            tv_alliance_rate.setText(bean.getRate().getLeague_score() + "");
            tv_allscore_shop.setText(bean.getRate().getPublic_score() + "");
        } else {
            ll_rate.setVisibility(View.GONE);
        }
        // The server value replaces the local flag, so the first tap after loading sends the right
        // request.
        isCollect = bean.getInfo().isIs_star();
        if (isCollect == true) {
            iv_collect.setImageResource(R.mipmap.lf_star_press);
        } else {
            iv_collect.setImageResource(R.mipmap.lf_star_nopress);
        }
        tv_pay_money.setText(bean.getTarget().getTotal_sum() + "");
        tv_pay_num.setText(bean.getTarget().getTotal_count() + "");
        tv_creat_profit.setText(bean.getTarget().getTotal_profit() + "");
        tv_trade_num.setText(bean.getTarget().getToday_count() + "");
        tv_trade_money.setText(bean.getTarget().getToday_sum() + "");
        tv_trade_money_single.setText(bean.getTarget().getToday_profit() + "");

        // mList must be set before setData, because setData and the setAxis call inside it both
        // read it.
        mList = bean.getIncome_list();
        setData();
    }


    //设置X轴和Y轴显示
    private void setAxis(String[] xValues) {
        // X轴设置显示位置在底部
        XAxis xAxis = barChart.getXAxis();
        // Receives the date array that setData fills at the same index as each bar's x value.
        xAxis.setValueFormatter(new XAxisValueFormatter(xValues));//设置x轴值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);//不显示栅格（网格）
        xAxis.setLabelCount(7);//设置label数量，
        xAxis.setTextSize(12f);// 设置字体大小
        xAxis.setLabelRotationAngle(2f);
        xAxis.setTextColor(getResources().getColor(R.color.name_text_small));
        xAxis.setYOffset(8);//设置字体向Y轴的偏移量

        // Disabling the right axis leaves only the left axis to draw labels and dashed grid lines.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);


        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(getResources().getColor(R.color.name_text_small));   //设置Y轴坐标值颜色
        // Fixing the minimum at zero keeps every bar rising from the same baseline.
        yAxis.setAxisMinimum(0);


        // The marker view gets the same date array and income list, so it sees the data behind
        // each bar.
        XYMarkerViewShopDetail mv = new XYMarkerViewShopDetail(this, xValues, mList);
        mv.setChartView(barChart);
        barChart.setMarker(mv);// 设置标记View

        barChart.getLegend().setEnabled(false);//不显示图例
    }

    //初始化
    private void initBarChart() {
        barChart.getDescription().setEnabled(false);//不设置描述
        barChart.setDrawGridBackground(false);//不画表格背景
        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(true);//设置是否可以触摸
        barChart.setDragEnabled(false);//是否可以拖拽
        barChart.setScaleEnabled(false);//是否可以缩放 x和y轴, 默认是true
        barChart.setPinchZoom(false);//设置x轴和y轴能否同时缩放。默认是否
        barChart.setDrawBorders(false);//不绘制边框
        barChart.setExtraOffsets(0, 20, 20, 0);
    }

    /**
     * 设置值
     */
    private void setData() {
        // Each income item i becomes a bar at x = i with height parsed from its money string, and
        // its date goes into mValues[i]. Example: items ("A","12.5") and ("B","3") give bars (0,
        // 12.5) and (1, 3) and mValues {"A","B"}. An empty list gives an empty data set and an
        // empty date array.
        ArrayList<IBarDataSet> setList = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        String[] mValues = new String[mList.size()];

        for (int i = 0; i < mList.size(); i++) {
            mValues[i] = mList.get(i).getDate();
            // Every money string must parse as a float; a null or non-numeric value makes
            // parseFloat throw and stops the chart from being filled.
            float money = Float.parseFloat(mList.get(i).getMoney());
            entries.add(new BarEntry(i, money));
        }
        BarDataSet dataSet = new BarDataSet(entries, "");//设置数据
        dataSet.setValueTextColor(Color.WHITE);//顶部数据字体颜色
        dataSet.setValueTextSize(15f);
        dataSet.setColor(Color.parseColor("#FFF6D4AD"));//设置柱子颜色
        dataSet.setHighLightAlpha(60);//高亮时的透明度
        setList.add(dataSet);

        BarData data = new BarData(setList);
        // Bars sit one x unit apart at 0, 1, 2 and so on, so a width of 0.4 leaves a gap of 0.6
        // between neighbours.
        data.setBarWidth(0.4f); //设置宽度
        // The axes and marker are configured with the fresh dates before the data is attached and
        // drawn.
        setAxis(mValues);
        barChart.setData(data);
        // Bars animate along x over 2000 milliseconds; invalidate then redraws the chart with the
        // new data.
        barChart.animateX(2000);
        barChart.invalidate();
    }

}
