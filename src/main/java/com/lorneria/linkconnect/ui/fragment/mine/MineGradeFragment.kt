/*
 * Shows up to three invite records for the signed-in user and opens a full record screen when the
 * more-records view is tapped. onCreate reads a join flag from the fragment arguments. initialize
 * binds the adapter and starts a signed GET request, and its callback hands the response to
 * initContent, which trims the rows and gives them to the adapter. The join flag is shared state:
 * it goes into the request and its signature, picks whether each row shows a reward amount or a
 * countdown, and is passed as an integer to the next screen.
 */
package com.lorneria.linkconnect.ui.fragment.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.bean.user.InviteRecordBean
import com.lorneria.linkconnect.ui.login.InviteRecordActivity
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.dorrivex.baselibrary.base.BaseFragment
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.fragment_mine_grade.view.*

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MineGradeFragment : BaseFragment<IBasePresenter>() {
    /**
     * Join flag from the arguments; it must hold an integer string before the more-records tap,
     * because that handler runs it through Integer.parseInt.
     */
    private var is_join: String = ""
    private var param2: String? = null
    /**
     * Holds no data until initContent replaces it with the response's list; the adapter is first
     * built over this empty list.
     */
    var mList: ArrayList<InviteRecordBean.ListBean> = ArrayList()
    var adapter: MyAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            is_join = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initialize() {
        view!!.recyclerview.layoutManager = LinearLayoutManager(activity)
        // Disables the list's own nested scrolling, so it moves with its scrolling parent.
        view!!.recyclerview.isNestedScrollingEnabled = false
        adapter = MyAdapter(mList)
        adapter?.bindToRecyclerView(view!!.recyclerview)
        // The request starts only after the adapter is bound, so initContent finds a non-null
        // adapter.
        getRecordlist()
        view!!.tv_more_record.setOnClickListener {
            startActivity(
                Intent(activity, InviteRecordActivity::class.java)
                    .putExtra("join", Integer.parseInt(is_join))
            )
        }
    }

    /**
     * Formats a duration in milliseconds as HH:mm:ss; zero and durations of
     * 100 hours or more give "00:00:00".
     */
    fun showTimeCount(time: Long): String? {
        // 360000000 ms is 100 hours, the first value whose hour count would need three digits.
        return if (time >= 360000000 || time == 0L) {
            "00:00:00"
        } else {
            val hours = time / (60 * 60 * 1000)
            // Prefixing "0" and keeping the last two characters pads single digits, e.g. 3725000
            // ms gives hours 1 as "01", minutes 2 as "02" and seconds 5 as "05", so "01:02:05".
            var hour: String = "0" + hours
            hour = hour.substring(hour.length - 2, hour.length)
            val rest = time - hours * (60 * 60 * 1000)
            val minutes = rest / (60 * 1000)
            var minute: String = "0" + minutes
            minute = minute.substring(minute.length - 2, minute.length)
            var second: String = "0" + (rest - minutes * (60 * 1000)) / 1000
            second = second.substring(second.length - 2, second.length)
            "$hour:$minute:$second"
        }
    }

    fun getRecordlist() {
        val params = mutableMapOf<String, String>()
        val token = SPUtil.getString("authorization")
        params["authorization"] = token
        params["page"] = "1"
        params["page_size"] = "10"
        params["is_join"] = is_join
        // The signature covers the path, the method and these params; page 1, size 10 and is_join
        // repeat the values passed to getInviteRecord below, so a change to one needs the same
        // change to the other.
        val encryptSign: String = ParamsContentUtils.encryptSign(
            "/inviter/agency/list",
            ParamsContentUtils.paramsList(params),
            "GET"
        )
        Log.e("加密数据", encryptSign + "")
        RetrofitClient.mineService.getInviteRecord(
            "10000", SPUtil.getString("authorization"), 1, 10,
            is_join, encryptSign
        )
            .compose(NetworkTransformer<InviteRecordBean>(this))
            .subscribe(object : RxCallback<InviteRecordBean>() {
                // A null body is ignored, which leaves the displayed rows unchanged.
                override fun onSuccess(data: InviteRecordBean?) {
                    data?.let { initContent(it) }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)

                }
            })
    }

    fun initContent(inviteRecordBean: InviteRecordBean) {
        // Replaces the whole list with the response list, then shows at most its first three rows;
        // subList is a view over mList, not a copy.
        mList = inviteRecordBean.list as ArrayList<InviteRecordBean.ListBean>
        if (mList.size > 3) {
            val list: List<InviteRecordBean.ListBean> = mList.subList(0, 3)
            adapter?.setNewData(list)
        } else {
            adapter?.setNewData(mList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_grade
    }


    inner class MyAdapter(list: ArrayList<InviteRecordBean.ListBean>) :
        BaseQuickAdapter<InviteRecordBean.ListBean, BaseViewHolder>(
            R.layout.item_friend_invite,
            list
        ) {
        override fun convert(helper: BaseViewHolder?, item: InviteRecordBean.ListBean?) {
            val tvName = helper?.getView<TextView>(R.id.tv_name)
            val tvJoinTime = helper?.getView<TextView>(R.id.tv_join_time)
            val tvTime = helper?.getView<TextView>(R.id.tv_time)
            val imgHead = helper?.getView<CircleImageView>(R.id.img_head)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#333333"))
            val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FF8800"))
            // Flag "1" shows the reward amount, and any other value shows the remaining countdown.
            if (is_join == "1") {
                val money = "¥" + item?.money
                val sb: SpannableString = SpannableString("奖励：${money}")
                // Span 0..2 colors the two-character label and leaves the colon at index 2 alone;
                // the value starts at index 3, so "¥5" covers 3..5.
                sb.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(colorSpan1, 3, 3 + money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvTime?.text = sb
            } else {
                val time = item?.countdown?.toLong()
                // countdown is taken as seconds and scaled to milliseconds for showTimeCount; when
                // countdown is null, showTime is null and the value span below is skipped.
                val showTime = (time?.times(1000))?.let { showTimeCount(it).toString() }
                val sb: SpannableString = SpannableString("剩余：${showTime}")
                sb.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (showTime != null) {
                    sb.setSpan(colorSpan1, 3, 3 + showTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvTime?.text = sb
            }
            GlideUtils.setImageAvatar(mContext, item?.avatar, imgHead)
            tvName?.text = item?.name
            tvJoinTime?.text = item?.join_time
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MineGradeFragment.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String): MineGradeFragment {
            // The values go into the arguments Bundle, which onCreate reads back under the same
            // keys.
            return MineGradeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }
}
