/*
 * Shows a home dashboard whose data comes from one signed summary request made in
 * initEventAndData. setContent writes the money, order, shop and greeting views from the response,
 * then passes the summary's top-info list to setData, which plots one bar per entry. initBarChart
 * sets the chart's fixed options. setAxis, called from setData, labels each bar with its date and
 * attaches a marker view that reads the same labels and list. Avatar changes arrive through the
 * EventBus tag "update", and taps on the avatar and on several figure views open detail
 * activities.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.home.SummarizeBean;
import com.lorneria.linkconnect.bean.home.UserInfoBean;
import com.lorneria.linkconnect.bean.home.XAxisValueFormatter;
import com.lorneria.linkconnect.ui.fragment.home.TodayRecevierMoneyActivity;
import com.lorneria.linkconnect.ui.person.RateAllotActivity;
import com.lorneria.linkconnect.ui.shop.ServerShopListActivity;
import com.lorneria.linkconnect.ui.shop.ShopTypeListActivity;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.XYMarkerView;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.bar_chart)
    BarChart barChart ;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;
    @BindView(R.id.tv_promote)
    TextView tv_promote;
    @BindView(R.id.tv_encharge)
    TextView tv_encharge;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_service_shop)
    TextView tv_service_shop;
    @BindView(R.id.tv_shop_reserve)
    TextView tv_shop_reserve;
    @BindView(R.id.tv_shop_static)
    TextView tv_shop_static;
    @BindView(R.id.tv_shop_rate)
    TextView tv_shop_rate;
    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.head_icon)
    CircleImageView headView;
    @BindView(R.id.message)
    TextView mesasage;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Parses each entry's stat_time, which must be in yyyy-MM-dd form; simpleDateFormat2 then
     * rewrites the parsed date as month-day for the bar labels.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("MM-dd");

    public HomeFragment() {
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered in onCreate and unregistered in onDestroy, so a fragment that is gone no
        // longer hears "update".
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        // getData only starts the request, and the chart options are set right after it; the bars
        // are drawn once the response reaches setContent, which calls setData.
        getData();
        getUserInfoData();
        initBarChart();
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), RateAllotActivity.class);
                startActivity(intent);
            }
        });
    }

    @Subscriber(tag = "update")
    public void updateHeadView(String url){
        GlideUtils.setAvatarNoAnimator(getActivity(),url,headView);
    }

    /**
     * Top-info entries from the last summary, in bar order; setData and the marker built in
     * setAxis both read it.
     */
    private List<SummarizeBean.TodayTopInfoBean> mList;
    Date date;
    @OnClick(R.id.tv_money_num)
    public void toRecevierMoneyDetail(){
        startActivity(new Intent(getActivity(), TodayRecevierMoneyActivity.class));
    }

    private void getData() {
        // LinkedHashMap keeps insertion order, so paramsList sees the parameters in the order they
        // were put.
        LinkedHashMap<String,String> hashMap=new LinkedHashMap<>();
        hashMap.put("authorization",SPUtil.getString("authorization"));
        // The sign covers the path, the parameter list and the GET method, and it is sent together
        // with the stored authorization value in getHomeData.
        String sign= ParamsContentUtils.encryptSign("/userinfo",ParamsContentUtils.paramsList(hashMap),"GET");
        Log.e("加密数据",""+sign);
        // NetworkTransformer is given this fragment. The callback passes a non-null body to
        // setContent and shows a failure toast for a null one, while errors and API exceptions go
        // to RxCallback's own handling.
        RetrofitClient.getHomeService().getHomeData("10000",SPUtil.getString("authorization"),sign)
                .compose(new NetworkTransformer<SummarizeBean>(this))
                .subscribe(new RxCallback<SummarizeBean>() {
                    @Override
                    public void onSuccess(@Nullable SummarizeBean bean) {
                        if (bean!=null){
                            setContent(bean);
                        }else {
                            ToastUtils.showFailLong(getActivity(),"数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    /**
     * Several fields are joined to "" so that setText always receives a String, and the use rate
     * gets a trailing percent sign. mList is stored before setData runs, because both setData and
     * setAxis read it. The name line starts with the greeting from getDateSx.
     */
    private void setContent(SummarizeBean bean) {
        tv_money_num.setText(bean.getTodayMoney());
        tv_order_num.setText("订单  "+bean.getTodayCount());
        tv_encharge.setText("交易额  "+bean.getTodaySum());
        tv_service_shop.setText(bean.getSupplierNums()+"");
        tv_shop_reserve.setText(bean.getStoreNums()+"");
        tv_shop_rate.setText(bean.getUseRate()+"%");
        tv_shop_static.setText(bean.getQuietStoreNums()+"");
        mList=bean.getTodayTopInfo();
        tv_name.setText(getDateSx()+"  "+bean.getName());
        GlideUtils.setAvatarNoAnimator(getActivity(),bean.getAvatar(),headView);
        setData();
    }

    @OnClick(R.id.tv_service_shop)
    public void toServerShop(){
        startActivity(new Intent(getActivity(), ServerShopListActivity.class));
    }
    @OnClick(R.id.tv_shop_reserve)
    public void toShopReserve(){
        Intent intent=new Intent(getActivity(), ShopTypeListActivity.class);
        // ShopTypeListActivity receives a silent code and a title: 1 here, 3 for the use-rate tap
        // and 2 for the quiet-shop tap, each with its own title.
        intent.putExtra("silent",1);
        intent.putExtra("title","服务门店");
        startActivity(intent);
    }
    @OnClick(R.id.tv_shop_rate)
    public void toShopRate(){
        Intent intent=new Intent(getActivity(), ShopTypeListActivity.class);
        intent.putExtra("silent",3);
        intent.putExtra("title","使用门店");
        startActivity(intent);
    }
    @OnClick(R.id.tv_shop_static)
    public void toShopStatic(){
        Intent intent=new Intent(getActivity(), ShopTypeListActivity.class);
        intent.putExtra("silent",2);
        intent.putExtra("title","静默门店");
        startActivity(intent);
    }

    private void setUserInfo(UserInfoBean body) {
        tv_name.setText(getDateSx()+" "+body.getUser_name());
        GlideUtils.setAvatarNoAnimator(getActivity(),body.getImg(),headView);
    }

    private void getUserInfoData() {
    }

    /**
     * 判断当前时间属于哪个时间段
     */
    public static String getDateSx(){
        // Checks the current hour against half-open ranges. Hours 6 to 7, 8 to 10, 11 to 12 and 13
        // to 17 each give their own greeting, and all other hours, 0 to 5 and 18 to 23, fall to
        // the last one. At 12:30 the hour is 12, which lies in the 11 to 12 range, so the noon
        // greeting is returned.
        Calendar cal = Calendar.getInstance();
        int hour=cal.get(Calendar.HOUR_OF_DAY);
        String greeting="";
        if(hour>=6&&hour<8)
            greeting="早上好!";
        else if(hour>=8&&hour<11)
            greeting="上午好!";
        else if(hour>=11&&hour<13)
            greeting="中午好!";
        else if(hour>=13&&hour<18)
            greeting="下午好!";
        else
            greeting="晚上好!";
        return greeting;
    }

    /**
     * Sets fixed chart options only. Touch stays on so that a tapped bar can be highlighted and
     * show the marker, while dragging and all zooming are off. The extra offsets leave space above
     * and to the right of the plot.
     */
    private void initBarChart() {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        //设置可以触控
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(false);
         //是否可以缩放
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBorders(false);
        barChart.setExtraOffsets(0,20,20,0);
    }

    /**
     * Builds one bar per mList entry: entry i sits at x = i, with its height parsed from
     * total_money and its label taken from stat_time rewritten as month-day. A stat_time that
     * fails to parse leaves that label null, but the bar is still added. A total_money that is not
     * a number throws NumberFormatException and ends the whole method.
     */
    private void setData() {

        List<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> barEntries = new ArrayList<>();

        // Sized to the list so that label i lines up with bar i.
        String[] xValue=new String[mList.size()];
        for (int i=0;i<mList.size();i++){
            try {
                Date date=simpleDateFormat.parse(mList.get(i).getStat_time());
                xValue[i]=simpleDateFormat2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            float count = Float.parseFloat(mList.get(i).getTotal_money());
            barEntries.add(new BarEntry(i, count));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setValueTextSize(15);
        barDataSet.setColor(Color.parseColor("#FFF6D4AD"));//柱状图颜色
        barDataSet.setHighLightAlpha(60);//柱状图选中透明度
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        // Bar width is measured in x units; with bars one unit apart, each bar fills 0.4 of its
        // slot.
        barData.setBarWidth(0.4f);
        //设置坐标轴
        setAxis(xValue);
        // The axes and marker are set just before the data goes on; animateX then draws the bars
        // in over 2000 ms.
        barChart.setData(barData);
        //设置动画
        barChart.animateX(2000);
        barChart.invalidate();
    }

    /**
     * 图例设置
     */
    private void setLegend() {
        Legend legend = barChart.getLegend();
        legend.setFormSize(12f);
        legend.setTextSize(15);

        legend.setDrawInside(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    }

    /**
     * Called from setData with the labels in bar order, and it hands that same array to both the
     * axis formatter and the marker.
     */
    private void setAxis(String[] lable) {
        //X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new XAxisValueFormatter(lable));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线
        //设置x轴的显示个数
        xAxis.setLabelCount(7);
        xAxis.setTextSize(12f);//label标签字体大小
        xAxis.setLabelRotationAngle(2);//label标签的倾斜角度，0为水平显示
        xAxis.setTextColor(getResources().getColor(R.color.name_text_small));//label字体颜色
        xAxis.setYOffset(8.0f);//说明label相对轴线偏移的数值

        //右Y轴
        YAxis yAxisRight = barChart.getAxisRight();
        // The right axis is hidden, so only the left axis shows values.
        yAxisRight.setEnabled(false);//右侧Y轴不显示
        yAxisRight.setDrawGridLines(false);//设置y轴上每个点对应的线
        yAxisRight.setDrawAxisLine(false);//是否绘制轴线


        //左Y轴
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);//Y轴网格线绘制为虚线
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setTextColor(getResources().getColor(R.color.name_text_small));
        //左Y轴从0开始
        yAxisLeft.setAxisMinimum(0);


        // The marker receives both the labels and mList, so both must keep the same bar order.
        XYMarkerView mv = new XYMarkerView(getActivity(), lable,mList);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart
        barChart.getLegend().setEnabled(false);
    }
}
