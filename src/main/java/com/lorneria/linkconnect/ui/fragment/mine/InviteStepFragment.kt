/*
 * Shows a paged list of invite records, each with the invitee's avatar, name, join time, reward
 * and a three-stage progress bar. The factory method stores two string arguments, which onCreate
 * reads back. initEventAndData binds MyAdapter to the shared mList and starts a refresh, and
 * lazyLoad fetches a page through getRecordlist. Each successful response is handed to setLoadData
 * and broadcasts two counts over EventBus. param1 decides whether rows show a countdown and is
 * also sent as the is_join filter.
 */
package com.lorneria.linkconnect.ui.fragment.mine

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.TextView

import com.baoyachi.stepview.HorizontalStepView
import com.baoyachi.stepview.bean.StepBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.app.EmptyConfig
import com.lorneria.linkconnect.base.RefreshFragment
import com.lorneria.linkconnect.bean.user.InviteRecordBean
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil

import de.hdodenhof.circleimageview.CircleImageView

import org.simple.eventbus.EventBus

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [InviteStepFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InviteStepFragment : RefreshFragment<IBasePresenter>() {
    override fun getLayoutId(): Int = R.layout.fragment_invite_step
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set once in initEventAndData and passed to setLoadData on every successful response, so it
     * stays null until the view is set up.
     */
    var adapter: MyAdapter? = null
    var mList = ArrayList<InviteRecordBean.ListBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * initRecyclerView and initRefreshLayout run first because the lines after them use
     * mRecyclerView and the refresh layout. setPageCount(10) matches the page_size of 10 sent in
     * getRecordlist.
     */
    override fun initEventAndData() {
        initRecyclerView()
        initRefreshLayout()
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = MyAdapter(
            mList
        )
        adapter?.bindToRecyclerView(mRecyclerView)
        setPageCount(10)
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT)
        autoRefresh()
    }

    override fun lazyLoad() {
        getRecordlist()
    }

    /**
     * Inner class so that convert can read param1 and call showTimeCount on the fragment.
     */
    inner class MyAdapter(list: List<InviteRecordBean.ListBean>) :
        BaseQuickAdapter<InviteRecordBean.ListBean, BaseViewHolder>(
            R.layout.item_record_invite,
            list
        ) {

        override fun convert(helper: BaseViewHolder?, item: InviteRecordBean.ListBean?) {
            val tv_time = helper?.getView<TextView>(R.id.tv_time)
            val left = helper?.getView<CircleImageView>(R.id.civ_left)
            val name = helper?.getView<TextView>(R.id.tv_name)
            val time = helper?.getView<TextView>(R.id.tv_time_set)
            val reward = helper?.getView<TextView>(R.id.tv_reward)
            val step = helper?.getView<HorizontalStepView>(R.id.step_view)
            // Only the value "0" shows the countdown row. Any other value, null included, hides
            // it, although its text is still set below.
            if (param1 == "0") {
                tv_time?.visibility = View.VISIBLE
            } else {
                tv_time?.visibility = View.GONE
            }
            // countdown is multiplied by 1000 because showTimeCount expects milliseconds.
            tv_time?.text = "剩余时间:${item?.let { showTimeCount(it.countdown*1000) }}"
            name?.text = item?.name
            GlideUtils.setImageAvatar(mContext, item?.avatar, left)
            time?.text = item?.join_time
            reward?.text = "¥${item?.money}"
            val datas = ArrayList<StepBean>()
            // join_step 1, 2 and 3 mark the first one, two or three stages with 1 and the rest
            // with -1. Any other value, or a null item, leaves datas empty, so the step view gets
            // no stages.
            when (item?.join_step) {
                1 -> {
                    datas.add(StepBean("注册成功", 1))
                    datas.add(StepBean("购买礼包", -1))
                    datas.add(StepBean("支付成功", -1))
                }
                2 -> {
                    datas.add(StepBean("注册成功", 1))
                    datas.add(StepBean("购买礼包", 1))
                    datas.add(StepBean("支付成功", -1))
                }
                3 -> {
                    datas.add(StepBean("注册成功", 1))
                    datas.add(StepBean("购买礼包", 1))
                    datas.add(StepBean("支付成功", 1))
                }
            }
            // Configures the step view with colours for the completed and uncompleted lines and
            // texts, and with icons for the complete, default and attention states, reusing the
            // same drawable for the last two.
            step?.setStepViewTexts(datas)?.setTextSize(14)?.setStepsViewIndicatorCompletedLineColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.main_app
                )
            )?.setStepsViewIndicatorUnCompletedLineColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.divider
                )
            )
                ?.setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.name_text_small))
                ?.setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.name_text_small))
                ?.setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.invite_icon))
                ?.setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.mipmap.defaul))
                ?.setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.defaul))

        }
    }

    /**
     * Formats a millisecond count as HH:MM:SS. For example, 3,725,000 ms gives 3725 s, which is 1
     * h, 125 s left, then 2 min and 5 s, returning "01:02:05".
     */
    fun showTimeCount(millis: Long): String? {
        // 360,000,000 ms is 100 hours, which would need three hour digits. That value or more, and
        // zero, all return "00:00:00".
        if (millis >= 360000000L || millis == 0L) {
            return "00:00:00"
        }
        val totalSeconds = millis / 1000
        val hours = "0" + totalSeconds / 3600
        // Prepending "0" and keeping the last two characters pads to two digits. "05" stays "05"
        // and "012" becomes "12".
        val hoursString = hours.substring(hours.length - 2, hours.length)
        val minutes = "0" + (totalSeconds - totalSeconds / 3600 * 3600) / 60
        val minutesString = minutes.substring(minutes.length - 2, minutes.length)

        // The seconds left after whole hours and then whole minutes are removed.
        val seconds =
            "0" + (totalSeconds - (totalSeconds / 3600 * 3600) - (totalSeconds - totalSeconds / 3600 * 3600) / 60 * 60)
        val secondsString = seconds.substring(seconds.length - 2, seconds.length)
        return "$hoursString:$minutesString:$secondsString"
    }

    /**
     * Requests page mPage with 10 rows and the param1 filter. The same values go into the sign
     * map, so the sign must be built from what is actually sent.
     */
    fun getRecordlist() {
        val param = mutableMapOf<String, String>()
        val token = SPUtil.getString("authorization")
        param["authorization"] = token
        param["page"] = mPage.toString()
        param["page_size"] = "10"
        param["is_join"] = param1.toString()
        // The signature covers the endpoint path, the parameter map and the HTTP method, so a
        // change to any of these needs a matching change to the map.
        val sign =
            ParamsContentUtils.encryptSign("/inviter/agency/list", ParamsContentUtils.paramsList(param), "GET")
        Log.e("加密数据", "$sign")
        RetrofitClient.getMineService().getInviteRecord(
            "10000",
            SPUtil.getString("authorization"),
            mPage,
            10,
            param1,
            sign
        )
            .compose(NetworkTransformer(this))
            .subscribe(object : RxCallback<InviteRecordBean>() {
                // A null body is ignored, so the list and the counts stay as they were.
                override fun onSuccess(it: InviteRecordBean?) {
                    if (it != null) {
                        setLoadData(adapter, it.list);
                        // Sends joining_num under the tag "join" and joined_num under "joined" for
                        // subscribers registered with those tags.
                        EventBus.getDefault().post(it.joining_num, "join")
                        EventBus.getDefault().post(it.joined_num, "joined")
                    }
                }

                // Both error handlers only delegate to RxCallback's default handling.
                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InviteStepFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InviteStepFragment().apply {
                // The two arguments are kept in the fragment's arguments Bundle rather than in
                // fields, so onCreate can read them again whenever the fragment is created.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
