/*
 * Shows the invite-a-client screen: the user's invite code and totals, a scrolling list of
 * notices, two tabbed lists, and buttons to share to WeChat or Moments, copy the code or open the
 * rules page. initialize reads the intent extras, wires the clicks, attaches empty adapters and
 * builds the pager, then starts two requests. getShareinfo fills the share fields and getHomeInfo
 * fills the text views, replaces code and starts the notice scroller. The share buttons read the
 * share fields, which keep their initial null values until the share-info response arrives.
 */
package com.lorneria.linkconnect.ui.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.bean.user.InviteHomeBean
import com.lorneria.linkconnect.bean.user.ShareInfobean
import com.lorneria.linkconnect.ui.fragment.mine.MineGradeFragment
import com.lorneria.linkconnect.ui.person.InviteCodeActivity
import com.lorneria.linkconnect.ui.webView.WebViewActivity
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.lorneria.linkconnect.utils.SystemUtils
import com.lorneria.linkconnect.widget.LimitScrollerView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 邀请客户的页面
 */
class InviteClientActivity : ToolbarActivity<IBasePresenter?>(), View.OnClickListener {
    private var map_circle: HashMap<String, Any>? = null
    private var map_wxFriend: HashMap<String, Any>? = null
    private val mFragments = ArrayList<Fragment>()
    /**
     * Tab labels ("in progress", "completed"); each index must match the fragment at the same
     * index in mFragments, since the pager and tab bar are kept in sync by position.
     */
    private val mTitles = arrayOf("进行中", "已完成")
    private var adapter: MyLimitScrollAdapter? = null
    private var notice_list: ArrayList<InviteHomeBean.NoticeListBean> = ArrayList()
    /**
     * Stays empty until the home response arrives; the rule button opens a web view with whatever
     * value it holds at click time.
     */
    private var rule_url = ""
    /**
     * These four share fields are set only in the getShareinfo success callback.
     */
    private var shareUrl: String? = null
    private var title: String? = null
    private var shareImg: String? = null
    private var desc: String? = null
    /**
     * Starts from the "code" intent extra and is replaced by invite_code from the home response;
     * the copy button and InviteCodeActivity both read its value at click time.
     */
    var code:String=""
    var name = ""
    var url = ""
    var avatar = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_client
    }

    /**
     * Returns null instead of a configured builder; back navigation comes from the iv_back view
     * wired in initialize.
     */
    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    /**
     * Order matters here: the fragments are added before initViewPager because MyPagerAdapter
     * reads mFragments for its count, and the scroller gets its adapter before either request can
     * deliver data.
     */
    override fun initialize() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this)
        map_circle = HashMap()
        map_wxFriend = HashMap()
        name = intent.getStringExtra("name")
        url = intent.getStringExtra("codeurl")
        code = intent.getStringExtra("code")
        avatar = intent.getStringExtra("avatar")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_wechat_code).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Forwards the current code, which may already be the server value rather than the
                // intent extra.
                val intent = Intent(getActivity(), InviteCodeActivity::class.java)
                intent.putExtra("code", code)
                intent.putExtra("codeurl", url)
                intent.putExtra("avatar", avatar)
                intent.putExtra("name", name)
                startActivity(intent)
            }
        })
        findViewById<View>(R.id.tv_wechat).setOnClickListener(this)
        findViewById<View>(R.id.tv_wechat_circle).setOnClickListener(this)
        findViewById<View>(R.id.tv_copy1).setOnClickListener(this)
        findViewById<View>(R.id.tv_rule).setOnClickListener(this)
        adapter = MyLimitScrollAdapter()
        // Attached while empty; getCount returns 0 until setDatas is called from initContent.
        findViewById<LimitScrollerView>(R.id.limitScroll).setDataAdapter(adapter)

        // One fragment per tab, added in the same order as mTitles.
        mFragments.add(MineGradeFragment.newInstance("0", ""))
        mFragments.add(MineGradeFragment.newInstance("1", ""))
        initViewPager()
        getShareinfo()
        getHomeInfo()
    }

    private fun initViewPager() {
        // The tab listener and the page listener below update each other, so a tap or a swipe
        // leaves both on the same position.
        val viewpager = findViewById<ViewPager>(R.id.viewpager)
        viewpager.adapter = MyPagerAdapter(supportFragmentManager)
        val tablayout = findViewById<SegmentTabLayout>(R.id.tablayout)
        tablayout.setTabData(mTitles)
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewpager.currentItem = position
            }

            // Selecting the tab that is already selected does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                tablayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        viewpager.currentItem = 0
    }

    /**
     * 获取首页信息
     */
    fun getHomeInfo() {
        // Carries the single authorization parameter; encryptSign signs it together with the
        // "/inviter/home" path and the "GET" method, and the result is sent alongside the token.
        val paramsMap: MutableMap<String, String> = LinkedHashMap()
        paramsMap["authorization"] = SPUtil.getString("authorization")
        val secretStr = ParamsContentUtils.encryptSign("/inviter/home", ParamsContentUtils.paramsList(paramsMap), "GET")
        Log.e("加密数据", "" + secretStr)
        RetrofitClient.getHomeService().getInviteHomeData("10000", SPUtil.getString("authorization"), secretStr)
                .compose(NetworkTransformer(this))
                .subscribe(object : RxCallback<InviteHomeBean?>() {
                    override fun onSuccess(data: InviteHomeBean?) {
                        // A null body is ignored, so the views keep their layout defaults.
                        if (data != null) {
                            initContent(data)
                        }
                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }
                })
    }

    /**
     * Copies the home response into the rule link, the code and three text views, then hands the
     * notices to the scroller.
     */
    private fun initContent(inviteHomeBean: InviteHomeBean) {
        rule_url = inviteHomeBean.rule_url
        code =inviteHomeBean.invite_code
        val tv_invite_codenum = findViewById<TextView>(R.id.tv_invite_codenum)
        tv_invite_codenum!!.text = "我的邀请码：" + inviteHomeBean.invite_code
        val tv_grade = findViewById<TextView>(R.id.tv_grade)
        tv_grade.text = inviteHomeBean.invite_result.agency_num
        val tv_ward = findViewById<TextView>(R.id.tv_ward)
        tv_ward.text = inviteHomeBean.invite_result.income_money
        //滚动刷新
        notice_list = inviteHomeBean.notice_list as ArrayList<InviteHomeBean.NoticeListBean>
        // setDatas also calls startScroll, so the scroller is started before and again after this
        // line.
        adapter?.setDatas(notice_list)
        findViewById<LimitScrollerView>(R.id.limitScroll).startScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the scroller that initContent started.
        findViewById<LimitScrollerView>(R.id.limitScroll).cancel()
    }

    /// 主类的adapter
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    override fun onClick(v: View?) {
        // Only the four views registered with this listener reach here; iv_back and tv_wechat_code
        // have their own listeners.
        when (v?.id) {
            R.id.tv_wechat -> {
                // Shares only when SystemUtils reports WeChat as available, otherwise shows
                // "please install WeChat".
                if (SystemUtils.isWeixinAvilible(this)) {
                    shareWechat()
                } else {
                    ToastUtils.showText(this, "请安装微信")
                }
            }
            R.id.tv_wechat_circle -> {
                if (SystemUtils.isWeixinAvilible(this)) {
                    shareWechatCircle()
                } else {
                    ToastUtils.showText(this, "请安装微信")
                }
            }
            R.id.tv_copy1 -> {
                // With an empty code, shows "copy text is empty" and copies nothing.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showText(getActivity(),"复制文本为空");
                    return;
                }
                // The "copied" toast is shown before the clip is set.
                ToastUtils.showText(getActivity(),"复制成功");
                val cmb = getActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                cmb.setPrimaryClip(ClipData.newPlainText("Label", code));
            }
            // Before the home response arrives, rule_url is still the empty string.
            R.id.tv_rule -> WebViewActivity.start(this, "邀请规则", rule_url)
        }
    }

    /**
     * Builds a OnekeyShare from the four share fields and fixes the target to WeChat chats;
     * shareWechatCircle differs only by targeting WechatMoments.
     */
    fun shareWechat() {
        val oks = OnekeyShare()
        oks.setImageUrl(shareImg)
        oks.setText(desc);
        oks.setTitle(title)
        oks.setUrl(shareUrl)
        oks.setPlatform(Wechat.NAME)
        // 启动分享GUI
        oks.show(this)
    }

    fun shareWechatCircle() {
        val oks = OnekeyShare()
        oks.setImageUrl(shareImg)
        oks.setText(desc);
        oks.setTitle(title)
        oks.setUrl(shareUrl)
        oks.setPlatform(WechatMoments.NAME)
        // 启动分享GUI
        oks.show(this)
    }

    /**
     * Follows the same signing pattern as getHomeInfo, but for "/share/join" through the mine
     * service.
     */
    private fun getShareinfo() {
        val paramsMap: MutableMap<String, String> = LinkedHashMap()
        paramsMap["authorization"] = SPUtil.getString("authorization")
        val secretStr = ParamsContentUtils.encryptSign("/share/join", ParamsContentUtils.paramsList(paramsMap), "GET")
        Log.e("加密数据", "" + secretStr)
        RetrofitClient.getMineService().getShareInFO("10000", SPUtil.getString("authorization"), secretStr)
                .compose(NetworkTransformer(this))
                .subscribe(object : RxCallback<ShareInfobean?>() {
                    override fun onSuccess(data: ShareInfobean?) {
                        // A null body leaves the share fields unchanged.
                        if (data != null) {
                            shareUrl = data.info.url
                            title = data.info.title
                            shareImg = data.info.img
                            desc = data.info.desc
                        }
                    }

                    // Both error hooks only defer to RxCallback's own handling.
                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }
                })
    }

    //滚动消息的Adapter
    inner class MyLimitScrollAdapter : LimitScrollerView.LimitScrollAdapter {
        /**
         * Remains null until setDatas runs; getCount treats null as zero items.
         */
        private var datas: List<InviteHomeBean.NoticeListBean>? = null
        fun setDatas(datas: List<InviteHomeBean.NoticeListBean>?) {
            this.datas = datas
            findViewById<LimitScrollerView>(R.id.limitScroll).startScroll()
        }

        /**
         * Inflates a new row on every call and tags it with its notice bean; the image load is
         * skipped once the activity is finishing.
         */
        override fun getView(index: Int): View {
            val view = LayoutInflater.from(getActivity()).inflate(R.layout.limit_scroller_item, null, false)
            val iv_icon = view.findViewById<CircleImageView>(R.id.iv_icon)
            val tv_text = view.findViewById<TextView>(R.id.tv_text)
            // index must be below getCount, and datas must already be set.
            val bean = datas!![index]
            view.tag = bean
            if (!getActivity().isFinishing()) GlideUtils.setImageSimple(getActivity(), bean.img, iv_icon)
            tv_text.text = bean.content
            return view
        }

        override fun getCount(): Int {
            return if (datas == null) 0 else datas!!.size
        }
    }

}
