/*
 * Shows invite records in two tabs, "进行中" and "已完成". Each tab is an InviteStepFragment created
 * with "0" or "1" and held in a ViewPager. The tab that opens first comes from the "join" intent
 * extra, and EventBus messages tagged "join" and "joined" write counts into the tab titles.
 */
package com.lorneria.linkconnect.ui.login

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.ui.fragment.mine.InviteStepFragment
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter
import com.dorrivex.baselibrary.base.IBasePresenter

import kotlinx.android.synthetic.main.activity_invite_record.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 类描述：邀请记录
 */
class InviteRecordActivity : ToolbarActivity<IBasePresenter>() {
    /**
     * Index of the tab selected on start: 0 for in progress and 1 for completed.
     */
    var  is_join=0
    private val mTitles = arrayOf("进行中", "已完成")
    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
       return builder.setTitle("邀请记录")
            .setBackgroundColor(resources.getColor(R.color.white))
            .setBackButton(R.mipmap.actionbar_dark_back_icon)
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_invite_record
    }

    override fun initialize() {
        EventBus.getDefault().register(this)
        StatusBarUtil.setStatusBarColor(
            this,
            resources.getColor(R.color.white),
            1
        )
        StatusBarUtil.setStatusBarLightMode(this)
        // Without the extra this defaults to 0, the in-progress tab.
        is_join = intent.getIntExtra("join",0)
        val mAdapter = FragmentBasePagerAdapter(
            supportFragmentManager,
            InviteStepFragment.newInstance("0",""),
            InviteStepFragment.newInstance("1","")
        )
        viewpager.adapter = mAdapter
        // The tabs are bound to the pager before setCurrentTab, so the starting index applies to
        // both.
        tablayout.setViewPager(viewpager, mTitles)
        tablayout.setCurrentTab(is_join)
        // A tab tap moves the pager to the same position. Reselecting a tab does nothing.
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

                viewpager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * The posted String is shown as the completed tab's count, for example "3" gives "已完成(3)".
     */
    @Subscriber(tag = "joined")
    fun setJoinedTitle(data:String){
        tablayout.getTitleView(1).text = "已完成(" + data + ")"
    }

    /**
     * Same as setJoinedTitle, but for tab 0, for example "2" gives "进行中(2)".
     */
    @Subscriber(tag = "join")
    fun setJoiningTitle(data:String){
        tablayout.getTitleView(0).text = "进行中(" + data + ")"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initialize, so that title updates stop once the activity
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
