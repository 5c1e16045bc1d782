/*
 * Lists withdrawal records for one chosen month in a paged, refreshable list. initialize builds
 * the adapter, starts a refresh and wires a year-month picker whose choice updates mDate, the date
 * label and the list. loadData signs a query built from authorization, page, page size and month,
 * then requests that page and passes the result list to setLoadData. mDate is the state shared by
 * the picker, the label and the request. The nested adapter turns each record into an amount, a
 * withdrawal channel, a status text and a creation time.
 */
package com.lorneria.linkconnect.ui.balance

import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.app.EmptyConfig
import com.lorneria.linkconnect.base.RefreshActivity
import com.lorneria.linkconnect.bean.balance.DrawMoneyRecord
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.ListNetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

/**
 * 提现记录
 */
class DrawMoneyRecordActivity : RefreshActivity<IBasePresenter>() {
    var  mAdapter: RecevierMomeyDetailAdaper? =null
    var mList: List<DrawMoneyRecord.ListBean>? = null
    var  incomeType: Int = 0
    var  type : String?= null
    var  storeid : String?= null
    /**
     * Formats year and month only, so mDate is a yyyy-MM string used both as the label text and as
     * the month query value.
     */
    var simpleDateFormat = SimpleDateFormat("yyyy-MM")
    var mDate: String? = null


    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {

       return builder.setTitle("提现记录")
                .setTitleTextColor(resources.getColor(R.color.name_text))
                .setBackgroundColor(resources.getColor(R.color.divider))
                .setBackButton(R.mipmap.actionbar_dark_back_icon)

    }

    override fun initialize() {
        // The status bar takes the same divider color as the toolbar background, and light mode
        // keeps its icons readable on that color.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.divider), 1)
        StatusBarUtil.setStatusBarLightMode(this)
        initRecyclerView()
        initRefreshLayout()

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts from mList, which stays null until a load succeeds.
        mAdapter = RecevierMomeyDetailAdaper(mList)
        mAdapter!!.bindToRecyclerView(mRecyclerView)

        // Page count 10 matches the page_size put in the signed map and the 10 passed to
        // drawmoneyRecord, so all three must change together.
        setPageCount(10)
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT)
        autoRefresh()

        mDate = simpleDateFormat.format(Date())
        findViewById<TextView>(R.id.tv_date)?.text = mDate
        var timePickerView = TimePickerBuilder(this@DrawMoneyRecordActivity, OnTimeSelectListener { date, v ->
            mDate = simpleDateFormat.format(date)
            findViewById<TextView>(R.id.tv_date)?.text = mDate

           autoRefresh()
        })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .build()

        findViewById<LinearLayout>(R.id.ll_date_selector)?.setOnClickListener { timePickerView.show() }
    }

    override fun loadData() {
      // LinkedHashMap keeps insertion order, so paramsList receives authorization, page, page_size
      // and month in that order.
      var  map = LinkedHashMap<String, String>()
        var authorization = SPUtil.getString("authorization")
        map.put("authorization", authorization)
        map.put("page", mPage.toString())
        map.put("page_size", 10.toString())
        map.put("month", mDate.toString())


        val queryMapValue = ParamsContentUtils.paramsList(map)
        // The sign covers the path, the built query string and the GET method, so its inputs must
        // match the values sent in the request below.
        val sign = ParamsContentUtils.encryptSign("/mine/withdraw", queryMapValue, "GET")

        Log.e("加密数据",""+sign)

    RetrofitClient.getMineService().drawmoneyRecord("10000", SPUtil.getString("authorization"),mDate,mPage,10,sign)
               .compose(ListNetworkTransformer(this))
                .subscribe(object : RxCallback<DrawMoneyRecord>(

                ) {
                    // A null body leaves the list untouched; otherwise mList is replaced by this
                    // page's list before setLoadData applies it to the adapter.
                    override fun onSuccess(data: DrawMoneyRecord?) {
                        if (data!=null){
                               mList = data.list
                               setLoadData(mAdapter,mList)
                        }

                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }


                })
    }

    override fun getLayoutId(): Int = R.layout.activity_draw_money_record

    class RecevierMomeyDetailAdaper(data: List<DrawMoneyRecord.ListBean>?) : BaseQuickAdapter<DrawMoneyRecord.ListBean, BaseViewHolder>(R.layout.item_receviermoney_detail, data) {

        override fun convert(helper: BaseViewHolder, item: DrawMoneyRecord.ListBean) {
            val tv_money = helper.getView<TextView>(R.id.tv_money)
            val tv_order = helper.getView<TextView>(R.id.tv_order)
            val tv_yongrun = helper.getView<TextView>(R.id.tv_yongrun)
            val tv_trade_date = helper.getView<TextView>(R.id.tv_trade_date)
            val tv_shop_name = helper.getView<TextView>(R.id.tv_shop_name)
            tv_money.text = "¥" + item.money

            // A withdraw_way of 1 shows 微信, 0 shows 支付宝, and any other value shows 未知.
            if (item.withdraw_way==1){
                tv_order.text="微信"
            }else if (item.withdraw_way==0){
                tv_order.text="支付宝"
            }else{
                tv_order.text="未知"
            }
            // The item layout's shop name field is hidden for every row on this screen.
            tv_shop_name.visibility=View.GONE
            //处理中 1成功 2失败
            if (item.status==1){
                tv_yongrun.text="提现成功"
            }else if (item.status==2){
                tv_yongrun.text="提现失败"
            }else{
                // Any status other than 1 or 2 falls through to 提现中.
                tv_yongrun.text="提现中"
            }

            tv_trade_date.text ="提现时间:"+item.create_time

        }

    }



}
