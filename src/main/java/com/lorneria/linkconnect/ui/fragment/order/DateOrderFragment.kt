/*
 * Shows a date picker with back and forward arrows above a list of AllotOrderBean items drawn with
 * item_order_allot, and a row that opens CalendarviewActivity. The chosen day is kept in date as a
 * "yyyy-MM-dd" string. It starts at today, the arrows step it with frontDay and lastDay, and
 * EventBus events tagged "date" overwrite it. Each change redraws tv_date with the date followed
 * by DateUtil.getWeekOfDate's result for it.
 */
package com.lorneria.linkconnect.ui.fragment.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.app.EmptyConfig
import com.lorneria.linkconnect.base.RefreshFragment
import com.lorneria.linkconnect.bean.order.AllotOrderBean
import com.lorneria.linkconnect.ui.order.CalendarviewActivity
import com.lorneria.linkconnect.utils.DateUtil
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.dorrivex.baselibrary.base.BaseRVAdapter
import com.dorrivex.baselibrary.base.BaseRVHolder
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.ToastUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_date_order.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * A simple [Fragment] subclass.
 */
class DateOrderFragment : RefreshFragment<IBasePresenter>(){


    private var mAdapter: BaseRVAdapter<AllotOrderBean>? = null
    /**
     * Replaced by a fresh list on each lazyLoad call, so reloading never appends to earlier items.
     */
    private var mList: MutableList<AllotOrderBean>?=null

    override fun getLayoutId()=R.layout.fragment_date_order
    private var mParam1: String? = null
    private var mParam2: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events tagged "date" can arrive
        // while the view is gone; getDate then leaves tv_date alone.
        EventBus.getDefault().register(this)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }
    /**
     * Used by the forward-arrow handler to turn date strings back into Date values. As a property
     * it is built at construction, before initEventAndData can run.
     */
    @SuppressLint("SimpleDateFormat")
    val dft = SimpleDateFormat("yyyy-MM-dd")
    override fun initEventAndData() {
        var drawableLeft=resources.getDrawable(R.mipmap.left)
        // setCompoundDrawables draws with the bounds already set on the drawable, so setBounds is
        // what gives both arrow icons their 11dp square size.
        drawableLeft.setBounds(0,0,DensityUtil.dp2px(11F),DensityUtil.dp2px(11F))//左侧
        tv_front_day.setCompoundDrawables(drawableLeft,null,null,null)
        tv_front_day.compoundDrawablePadding=10
        var drawablrRight=resources.getDrawable(R.mipmap.dark_right)
        drawablrRight.setBounds(0,0,DensityUtil.dp2px(11F),DensityUtil.dp2px(11F))//右侧
        tv_last_day.setCompoundDrawables(null,null,drawablrRight,null)
        tv_last_day.compoundDrawablePadding=10
        initRecyclerView()
        initRefreshLayout()
        autoRefresh()
        setEnableEmptyView(true,EmptyConfig.NO_ORDER)
        mRecyclerView.layoutManager=LinearLayoutManager(activity)
        mAdapter = object : BaseRVAdapter<AllotOrderBean>(R.layout.item_order_allot) {
            override fun onBindVH(holder: BaseRVHolder, data: AllotOrderBean, position: Int) {

            }
        }
        mAdapter?.bindToRecyclerView(mRecyclerView)


        // Opens CalendarviewActivity with no extras and no result callback. This fragment takes a
        // new day only through getDate or the arrow buttons.
        ll_date.setOnClickListener {
            val intent=Intent(activity,CalendarviewActivity::class.java)
            startActivity(intent)
        }
        // Must be set before either arrow is tapped, because both handlers read date with !!.
        date=getTody()
        tv_last_day.setOnClickListener {
            // lastDay moves one day forward despite its name. The result is parsed back so it can
            // be compared with today.
            val nextDay=lastDay(date!!)
            val next=dft.parse(nextDay)

            val today=dft.parse(getTody())
            // Both values come from "yyyy-MM-dd" strings, so both sit at local midnight and the
            // test compares whole days. Stepping onto today is allowed; stepping past it shows the
            // toast and leaves date unchanged.
            if (next.time>today.time){
                ToastUtil.show("日期截止到今日",1000)
                return@setOnClickListener
            }
            date=nextDay
            tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
        }
        tv_front_day.setOnClickListener {
            date=frontDay(date!!)
            tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
        }
        Logger.e("当天的日期===》$date")
        tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
    }
    /**
     * Parses the string and adds one day through Calendar, so month and year ends roll over, then
     * formats the result back. Input that fails to parse is printed and yields an empty string.
     */
    private fun lastDay(date:String):String{
        val format=SimpleDateFormat("yyyy-MM-dd")
        try {
            val time=format.parse(date)
            val calendar=Calendar.getInstance()
            calendar.time=time
            calendar.add(Calendar.DAY_OF_MONTH,+1)
            return format.format(calendar.time)

        } catch (e:ParseException){
            e.printStackTrace()
        }
        return  ""
    }
    /**
     * Same steps as lastDay but subtracts one day. The first of a month steps back to the last day
     * of the previous month.
     */
    private fun frontDay(date:String):String{
        val format=SimpleDateFormat("yyyy-MM-dd")
        try {
            val time=format.parse(date)
            val calendar=Calendar.getInstance()
            calendar.time=time
            calendar.add(Calendar.DAY_OF_MONTH,-1)
            return format.format(calendar.time)

        } catch (e:ParseException){
            e.printStackTrace()
        }
        return  ""
    }
    /**
     * Formats the current device time in the default time zone as "yyyy-MM-dd". This is the upper
     * limit that the forward arrow checks against.
     */
    fun getTody():String{
        val format=SimpleDateFormat("yyyy-MM-dd")
        return try {


            format.format(Date())
        } catch (e: ParseException) {
            ""
        }
    }

    var date:String?=null
    override fun lazyLoad() {
        mList=ArrayList()
        for (i in 0..9){

            val item=AllotOrderBean()

            mList?.add(item)
        }
        setLoadData(mAdapter, mList)
    }

    companion object {

        /**
         * newInstance and onCreate both use these keys, so the arguments bundle is written and
         * read under the same names.
         */
        private  var ARG_PARAM1 = "param1"
        private  var ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DateOrderFragment.
         */
        fun newInstance(param1: String, param2: String) =
                DateOrderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * The incoming string is stored as it is, with no format check. The arrow handlers later pass
     * it to frontDay or lastDay.
     */
    @Subscriber(tag = "date")
    fun getDate(mDate:String){
         date=mDate
        if (view != null) tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
