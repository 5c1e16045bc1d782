/*
 * Shows a date picker with back and forward arrows above a list of RotOrderBean items drawn with
 * item_order_rob. The date arithmetic is handed to DateUtil.lastDay, DateUtil.frontDay and
 * DateUtil.getTody. The date field starts at DateUtil.getTody() and changes through the arrow
 * handlers or EventBus events tagged "date". Each change redraws tv_date, and lazyLoad hands ten
 * default items to setLoadData.
 */
package com.lorneria.linkconnect.ui.fragment.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.base.RefreshFragment
import com.lorneria.linkconnect.bean.order.RotOrderBean
import com.lorneria.linkconnect.ui.order.CalendarviewActivity
import com.lorneria.linkconnect.utils.DateUtil
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.dorrivex.baselibrary.base.BaseRVAdapter
import com.dorrivex.baselibrary.base.BaseRVHolder
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_rob_order.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * These keys are private to the file, so newInstance and onCreate write and read the arguments
 * bundle under the same names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [RobOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RobOrderFragment : RefreshFragment<IBasePresenter>(){


    override fun getLayoutId()=R.layout.fragment_rob_order
    private var param1: String? = null
    private var param2: String? = null
    private var mAdapter: BaseRVAdapter<RotOrderBean>? = null
    private var mList: MutableList<RotOrderBean>?=null


    override fun initEventAndData() {
        var drawableLeft=resources.getDrawable(R.mipmap.left)
        drawableLeft.setBounds(0,0,DensityUtil.dp2px(11F),DensityUtil.dp2px(11F))//左侧
        tv_front_day.setCompoundDrawables(drawableLeft,null,null,null)
        tv_front_day.compoundDrawablePadding=10
        var drawablrRight=resources.getDrawable(R.mipmap.dark_right)
        drawablrRight.setBounds(0,0,DensityUtil.dp2px(11F),DensityUtil.dp2px(11F))//右侧
        tv_last_day.setCompoundDrawables(null,null,drawablrRight,null)
        tv_last_day.compoundDrawablePadding=10
        // Built before initRecyclerView runs. It is attached to mRecyclerView only after the
        // layout manager is set further down.
        mAdapter = object : BaseRVAdapter<RotOrderBean>(R.layout.item_order_rob) {
            override fun onBindVH(holder: BaseRVHolder?, data: RotOrderBean?, position: Int) {

            }
        }
        ll_date.setOnClickListener {
            val intent=Intent(activity,CalendarviewActivity::class.java)
            startActivity(intent)
        }
        initRecyclerView()
        initRefreshLayout()
        autoRefresh()
        mRecyclerView.layoutManager=LinearLayoutManager(activity)
        mAdapter?.bindToRecyclerView(mRecyclerView)

        // Assigned before the arrow listeners can fire, because both read date with !!.
        date=DateUtil.getTody()

        tv_last_day.setOnClickListener {
            val nextDay=DateUtil.lastDay(date!!)
            // The DateUtil result and today are both parsed by dft to local midnight, so the check
            // compares whole days. Landing on today passes; anything later shows the toast and
            // leaves date unchanged.
            val next=dft.parse(nextDay)
            val today=dft.parse(DateUtil.getTody())
            if (next.time>today.time){
                ToastUtil.show("日期截止到今日",1000)
                return@setOnClickListener
            }
            date=nextDay
            tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
        }
        tv_front_day.setOnClickListener {
            // There is no lower bound: every tap replaces date with DateUtil.frontDay's result for
            // it.
            date=DateUtil.frontDay(date!!)
            tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
        }
        Logger.e("当天的日期===》$date")
        tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
    }
    /**
     * This is a property, so it is built at construction even though it is declared after
     * initEventAndData, which uses it.
     */
    @SuppressLint("SimpleDateFormat")
    val dft = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Replaces mList with a fresh list of ten default RotOrderBean items (0..9 is inclusive)
     * before passing it to setLoadData.
     */
    override fun lazyLoad() {
        mList=ArrayList()
        for (i in 0..9){

            val item=RotOrderBean()

            mList?.add(item)
        }
        setLoadData(mAdapter, mList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Registration is paired with unregister in onDestroy; events tagged "date" update
        // tv_date only while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private var date:String?=null
    /**
     * Receives String events posted with the tag "date" and stores them without checking their
     * format. The next arrow tap passes whatever was sent to DateUtil.
     */
    @Subscriber(tag = "date")
    fun getDate(mDate:String) {
        date = mDate
        if (view != null) tv_date.animateText("$date ${DateUtil.getWeekOfDate(date)}")
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                RobOrderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
