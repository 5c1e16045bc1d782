/*
 * Shows a paged list of stores with their income totals for one payment type, for either a single
 * day or a chosen date range. The caller's intent supplies the payment type, the income flag and
 * the starting day or range. setToolbar reads these values before initialize builds the list, the
 * date header and the date picker. Reloads are requested through autoRefresh, and loadData sends
 * either the single-day or the range request depending on whether open_time is empty. The day
 * arrows, an EventBus "date" event and the picker popup all change mDate, open_time and end_time,
 * which each later load reads, and tapping a store opens IncomeRecordActivity with the same
 * filters.
 */
package com.lorneria.linkconnect.ui.shop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.app.EmptyConfig
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.RefreshActivity
import com.lorneria.linkconnect.bean.shop.OrderShopListBean
import com.lorneria.linkconnect.ui.dialog.CustomPickerPopup
import com.lorneria.linkconnect.utils.DateAndTimeUtil
import com.lorneria.linkconnect.utils.DateUtil
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.lorneria.linkconnect.widget.BorderTextView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.orhanobut.logger.Logger
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.ListNetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_score_shop_list.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class ScoreShopListActivity : RefreshActivity<IBasePresenter>() {
    /**
     * Holds the rows of the latest page returned by either load. Each successful response replaces
     * it with the response list before that list is handed to setLoadMore.
     */
    var mList = ArrayList<OrderShopListBean.ListBean>()
    var rg_date_picker: RadioGroup? = null
    var wl_year: WheelView? = null
    var wl_month: WheelView? = null
    var wl_day: WheelView? = null
    var rb_open_time: RadioButton? = null
    var rb_end_time: RadioButton? = null
    var rb_date_seven: RadioButton? = null
    var rb_date_fifteen: RadioButton? = null
    var rb_date_month: RadioButton? = null
    var rb_date_three_month: RadioButton? = null
    var rg_date: RadioGroup? = null
    var view_end: View? = null
    var view_open: View? = null
    var tv_cancel: BorderTextView? = null
    var tv_sure: BorderTextView? = null
    /**
     * Income flag from the intent. It is sent unchanged as the income query value and passed on to
     * the detail screen.
     */
    var income: Int = 0
    /**
     * Payment type code from the intent. It goes into every request and becomes the "type" extra
     * for the detail screen.
     */
    var pay_way: String = ""
    /**
     * Start and end of the selected range as yyyy-MM-dd text. An empty or null open_time selects
     * single-day mode, and the confirm handler writes both values together.
     */
    var open_time: String? = null
    var end_time: String? = null
    var scoreShopListAdapter: ScoreShopListAdapter? = null
    var mListener: CustomPickerPopup.OnDateSelectedListener? = null
    var wheelView_day: WheelView? = null
    var wheelView_month: WheelView? = null
    var wheelView_year: WheelView? = null
    /**
     * Date picker popup, built once by initLunarPicker. The header click shows it, and the confirm
     * and cancel handlers dismiss it.
     */
    private var pvCustomLunar: TimePickerView? = null

    /**
     * The single day being shown, as yyyy-MM-dd. Range requests still send it as the date value.
     */
    var mDate: String = ""
    /**
     * Copy of mDate saved while the picker is open, so presets can overwrite mDate and it can be
     * restored afterwards. The header click clears it to start a new picker session.
     */
    var date: String? = null

    /**
     * Formatter used only to compare the stepped day with today in the forward-arrow handler.
     */
    val dft = SimpleDateFormat("yyyy-MM-dd")

    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        // Registration happens here, before initialize runs, and onDestroy undoes it.
        EventBus.getDefault().register(this)
        // pay_way and mDate are non-null String properties, so the "pay_way" and "date" extras are
        // expected to be present. The "open" and "end" extras may be absent.
        pay_way = intent.getStringExtra("pay_way")
        income = intent.getIntExtra("income", 0)
        mDate = intent.getStringExtra("date")
        open_time = intent.getStringExtra("open")
        end_time = intent.getStringExtra("end")
        var pageType = intent.getStringExtra("type")
        // A known type code is replaced by its display title. Any other code, or null, is used as
        // the title unchanged.
        when (pageType) {
            "cash" -> pageType = "现金"
            "debit" -> pageType = "银行卡"
            "credit" -> pageType = "信用卡"
            "mobile_payment" -> pageType = "移动支付"
            "alipay" -> pageType = "支付宝"
            "wechat" -> pageType = "微信"
            "platformpay" -> pageType = "平台账户"
            "nld_union_card" -> pageType = "新大陆"
            "usercard" -> pageType = "会员卡"
            "score" -> pageType = "积分"
        }
        return builder.setTitle(pageType).setBackButton(R.mipmap.actionbar_dark_back_icon).setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun initialize() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white), 1)
        StatusBarUtil.setStatusBarLightMode(this)
        initLunarPicker()
        initRecyclerView()
        initRefreshLayout()
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        scoreShopListAdapter = ScoreShopListAdapter(mList)
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT)
        // Matches the page_size of 10 sent by both loads.
        setPageCount(10)
        scoreShopListAdapter?.bindToRecyclerView(mRecyclerView)
        autoRefresh()
        // A non-empty open_time means the screen was opened in range mode. loadData() then takes
        // the loadListRangeData path, and the header shows the range instead of a single day.
        if (!TextUtils.isEmpty(open_time)) {
            tv_date.text = "$open_time - $end_time"
        } else {
            // Without a usable date extra, the day defaults to today, so the arrows and
            // loadListData have a date to work from.
            if (mDate.isNullOrEmpty()) {
                mDate = getTody()
            }
            tv_date.text = mDate + " " + DateUtil.getWeekOfDate(mDate)
        }
        // Opens the per-store records. It forwards the store id, the store name as the title, and
        // the current day and range, so the next screen filters the same way.
        scoreShopListAdapter?.setOnItemClickListener { adapter, view, position ->
            val listBean = adapter.getItem(position) as OrderShopListBean.ListBean
            val storeId = listBean.store_id
            val intent = Intent(activity, IncomeRecordActivity::class.java)
            intent.putExtra("type", "" + pay_way)
            intent.putExtra("storeid", storeId.toString())
            intent.putExtra("income", income)
            intent.putExtra("title", listBean.name)
            intent.putExtra("date", mDate)
            intent.putExtra("open", open_time)
            intent.putExtra("end", end_time)
            startActivity(intent)
        }
        ll_date.setOnClickListener {
            // Clearing the saved date lets the first preset tapped in this picker session store
            // the current mDate.
            date = ""
            pvCustomLunar?.show()
        }
        // Steps one day forward, because lastDay adds a day, and today is the upper limit. If the
        // step lands after today, a toast is shown, mDate is set back to today and no reload
        // happens. For example, with mDate equal to today the step gives tomorrow, which is later,
        // so mDate returns to today.
        tv_last_day.setOnClickListener {
            mDate = lastDay(mDate!!)
            val nextDay = dft.parse(mDate)
            val todayDate = dft.parse(getTody())
            if (nextDay.time > todayDate.time) {
                ToastUtil.show("日期截止到今日", 1000)
                mDate = getTody()
                return@setOnClickListener
            }
            // An arrow leaves any range for the day it steps to.
            open_time = ""
            end_time = ""
            tv_date.text = mDate + " " + DateUtil.getWeekOfDate(mDate)
            autoRefresh()
        }
        tv_front_day.setOnClickListener {
            // Steps one day back with no lower limit, leaving range mode.
            mDate = frontDay(mDate!!)
            open_time = ""
            end_time = ""
            tv_date.text = mDate + " " + DateUtil.getWeekOfDate(mDate)
            autoRefresh()
        }
        Logger.e("当天的日期===》" + mDate.toString())
    }

    /**
     * Receives a day posted on the EventBus under the tag "date", shows it with its weekday and
     * reloads. Only mDate changes here; the range fields are not touched.
     */
    @Subscriber(tag = "date")
    fun getDate(newDate: String) {
        this.mDate = newDate
        tv_date.text = mDate + " " + DateUtil.getWeekOfDate(mDate)
        autoRefresh()
    }

    /**
     * Returns the day after the given yyyy-MM-dd text, and Calendar handles month and year
     * rollover. Input that cannot be parsed yields an empty string.
     */
    private fun lastDay(date: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val parse = format.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = parse
            calendar.add(Calendar.DATE, 1)
            return format.format(calendar.time)
        } catch (p: ParseException) {
            p.printStackTrace()
        }

        return ""
    }

    /**
     * Returns the day before the given date in the same way; for example, the first of a month
     * gives the last day of the previous month. Input that cannot be parsed yields an empty
     * string.
     */
    private fun frontDay(date: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val parse = format.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = parse
            calendar.add(Calendar.DATE, -1)
            return format.format(calendar.time)
        } catch (p: ParseException) {
            p.printStackTrace()
        }

        return ""
    }

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone.
     */
    fun getTody(): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            return format.format(Date())
        } catch (p: ParseException) {
            p.printStackTrace()
        }

        return ""
    }

    @SuppressLint("StringFormatInvalid")
    override fun loadData() {

        if (TextUtils.isEmpty(open_time)) {
            loadListData()
        } else {
            loadListRangeData()
        }
    }

    fun loadListData() {
        // The signature is computed from these entries for path /income/store and method GET, so
        // they carry the same values as the query arguments sent below.
        val params = LinkedHashMap<String, String>()
        val authorization = SPUtil.getString("authorization")
        params["authorization"] = authorization
        params["income"] = "" + income
        params["date"] = "" + mDate
        params["pay_way"] = "" + pay_way
        params["page"] = "" + mPage
        params["page_size"] = "" + 10
        // The authorization entry is filtered out of the logged copy.
        Log.e("加密前的数据", params.filterKeys { it != "authorization" }.toString())
        val encryptSign = ParamsContentUtils.encryptSign("/income/store", ParamsContentUtils.paramsList(params), "GET")
        Log.e("加密数据", "" + encryptSign)
        // The page size of 10 here matches page_size in the signed map.
        RetrofitClient.getHomeService().getIncomeShoplist("10000", SPUtil.getString("authorization"), income, mDate, pay_way, mPage, 10, encryptSign)
                .compose(ListNetworkTransformer<OrderShopListBean>(this))
                .subscribe(object : RxCallback<OrderShopListBean>() {
                    override fun onSuccess(data: OrderShopListBean?) {
                        if (data != null) {
                            // A null response is ignored and the list stays as it was. Otherwise
                            // the returned page is handed to setLoadMore together with the
                            // adapter.
                            mList = data.getList() as ArrayList<OrderShopListBean.ListBean>
                            setLoadMore(scoreShopListAdapter, mList)
                        }
                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }
                })
    }


    /**
     * Sends the same request as loadListData, with start_date and end_date added to both the
     * signed map and the query. mDate is still sent as the date value.
     */
    fun loadListRangeData() {
        val params = LinkedHashMap<String, String>()
        val authorization = SPUtil.getString("authorization")
        params["authorization"] = authorization
        params["income"] = "" + income
        params["date"] = "" + mDate
        params["pay_way"] = "" + pay_way
        params["page"] = "" + mPage
        params["page_size"] = "" + 10
        params["start_date"] = "" + open_time
        // end_time.toString() gives the text "null" when end_time is null, for example when the
        // intent had an "open" extra but no "end" extra.
        params["end_date"] = end_time.toString()
        Log.e("加密前的数据", params.filterKeys { it != "authorization" }.toString())
        val encryptSign = ParamsContentUtils.encryptSign("/income/store", ParamsContentUtils.paramsList(params), "GET")
        Log.e("加密数据", "" + encryptSign)
        RetrofitClient.getHomeService().getIncomeShoplist("10000", SPUtil.getString("authorization"), income, mDate, pay_way, mPage, 10, open_time, end_time, encryptSign)
                .compose(ListNetworkTransformer<OrderShopListBean>(this))
                .subscribe(object : RxCallback<OrderShopListBean>() {
                    override fun onSuccess(data: OrderShopListBean?) {
                        if (data != null) {
                            mList = data.getList() as ArrayList<OrderShopListBean.ListBean>
                            setLoadMore(scoreShopListAdapter, mList)
                        }
                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }
                })
    }

    /**
     * Binds each store row: the store name goes into the view with id tv_order_paytime, followed
     * by the money prefixed with ¥, the order count and the logo. A null field shows the text
     * null, because the values are converted with toString or string templates.
     */
    inner class ScoreShopListAdapter(data: List<OrderShopListBean.ListBean>) : BaseQuickAdapter<OrderShopListBean.ListBean, BaseViewHolder>(R.layout.item_shop_order_list, data) {
        override fun convert(helper: BaseViewHolder?, item: OrderShopListBean.ListBean?) {
            val tv_order_paytime = helper?.getView<TextView>(R.id.tv_order_paytime)
            val tv_ordernum = helper?.getView<TextView>(R.id.tv_ordernum)
            val tv_money = helper?.getView<TextView>(R.id.tv_money)
            val iv_shop_logo = helper?.getView<ImageView>(R.id.iv_shop_logo)
            tv_order_paytime?.text = item?.name
            tv_money?.text = "¥" + item?.money.toString()
            tv_ordernum?.text = "笔数:${item?.count}"
            GlideUtils.setAvatarNoAnimator(mContext, item?.preview, iv_shop_logo)

        }

    }

    override fun getLayoutId(): Int = R.layout.activity_score_shop_list

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @SuppressLint("SimpleDateFormat")
    private fun initLunarPicker() {
        // The wheels open on today and allow dates from the fixed start date up to now, so future
        // days cannot be picked.
        var selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month argument 1 means the second month.
        startDate.set(2019, 1, 23)
        val endDate = Calendar.getInstance()
        // Every wheel change writes the date into whichever of the two buttons has isSelected set;
        // open_time and end_time are read from the buttons on confirm, so a cancel leaves them as
        // they were. If neither button was tapped, the change is dropped.
        pvCustomLunar = TimePickerBuilder(activity, OnTimeSelectListener { date, v -> }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { date -> if (rb_open_time!!.isSelected) rb_open_time?.setText(simpleDateFormat.format(date)) else if (rb_end_time!!.isSelected) rb_end_time?.setText(simpleDateFormat.format(date)) }).setLayoutRes(R.layout.layout_picker_custom, object : CustomListener {
                    // Called by the picker library with the inflated custom layout, which is where
                    // every popup view and listener is bound.
                    override fun customLayout(v: View) {
                        initDateSelected(v)
                    }

                    // Sets the layout weight of the year column and of the remaining picker columns
                    private fun setTimePickerChildWeight(v: View, yearWeight: Float, weight: Float) {
                        val timePicker = v.findViewById<ViewGroup>(R.id.timepicker)
                        val year = timePicker.getChildAt(0)
                        val lp = year.layoutParams as LinearLayout.LayoutParams
                        lp.weight = yearWeight
                        year.layoutParams = lp
                        for (i in 1 until timePicker.childCount) {
                            val childAt = timePicker.getChildAt(i)
                            val childLp = childAt.layoutParams as LinearLayout.LayoutParams
                            childLp.weight = weight
                            childAt.layoutParams = childLp
                        }
                    }
                })


                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build()

    }

    /**
     * Binds the popup's views and wires the presets, the start and end buttons, and the confirm
     * and cancel buttons. Until this runs, the view fields are null, and both replayData and the
     * wheel-change listener dereference them.
     */
    private fun initDateSelected(v: View) {
        rg_date = v.findViewById<RadioGroup>(R.id.rg_date)
        rg_date_picker = v.findViewById<RadioGroup>(R.id.rg_date_picker)
        rb_date_seven = v.findViewById<RadioButton>(R.id.rb_date_seven)
        rb_date_fifteen = v.findViewById<RadioButton>(R.id.rb_date_fifteen)
        rb_date_month = v.findViewById<RadioButton>(R.id.rb_date_month)
        rb_date_three_month = v.findViewById<RadioButton>(R.id.rb_date_three_month)

        rb_open_time = v.findViewById<RadioButton>(R.id.rb_open_time)
        rb_end_time = v.findViewById<RadioButton>(R.id.rb_end_time)

        view_end = v.findViewById<View>(R.id.view_end)
        view_open = v.findViewById<View>(R.id.view_open)

        wheelView_day = v.findViewById<WheelView>(R.id.day)
        wheelView_month = v.findViewById<WheelView>(R.id.month)
        wheelView_year = v.findViewById<WheelView>(R.id.year)

        tv_cancel = v.findViewById<BorderTextView>(R.id.tv_cancel)
        tv_sure = v.findViewById<BorderTextView>(R.id.tv_sure)
        // The current mDate is saved in date before the first preset since the picker opened
        // overwrites it. Both the confirm and cancel handlers restore mDate from this saved value
        // after the picker closes.
        rg_date?.setOnCheckedChangeListener { group, checkedId ->
            if (TextUtils.isEmpty(date)) date = mDate
            // Each preset sets mDate to a value that DateAndTimeUtil derives from today, using 7
            // or 15 days, or one or three months. A ParseException from subMonth leaves mDate
            // unchanged.
            when (checkedId) {
                R.id.rb_date_seven -> mDate = DateAndTimeUtil.checkOption("pre", today, 7)
                R.id.rb_date_fifteen -> mDate = DateAndTimeUtil.checkOption("pre", today, 15)
                R.id.rb_date_month ->
                    try {
                        mDate = DateAndTimeUtil.subMonth(today, 1)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                R.id.rb_date_three_month -> try {
                    mDate = DateAndTimeUtil.subMonth(today, 3)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        // Makes the start button the target for wheel changes and highlights it. The isSelected
        // property serves as that flag, not the RadioButton's checked state.
        rb_open_time?.setOnClickListener {
            rb_open_time?.setTextColor(resources.getColor(R.color.main_app))
            view_open?.setBackgroundColor(resources.getColor(R.color.main_app))

            rb_end_time?.setTextColor(resources.getColor(R.color.name_text_small))
            view_end?.setBackgroundColor(resources.getColor(R.color.divider))

            rb_open_time?.isSelected = true
            rb_end_time?.isSelected = false
        }
        // Mirrors the start button: wheel changes now go to the end label.
        rb_end_time?.setOnClickListener {
            rb_end_time?.setTextColor(resources.getColor(R.color.main_app))
            view_end?.setBackgroundColor(resources.getColor(R.color.main_app))

            rb_open_time?.setTextColor(resources.getColor(R.color.name_text_small))
            view_open?.setBackgroundColor(resources.getColor(R.color.divider))

            rb_open_time?.isSelected = false
            rb_end_time?.isSelected = true
        }
        tv_sure?.setOnClickListener {
            // Shows mDate without a weekday. The valid-range path later overwrites this with the
            // range text.
            tv_date.setText(mDate)
            // The range is read back from the button labels and kept only once it is valid. Before
            // any wheel change, the labels are still the placeholder texts set in replayData.
            val open = rb_open_time?.text.toString().trim()
            val end = rb_end_time?.text.toString().trim()
            // Neither label parses as a date, so no range was picked. The range is cleared, the
            // picker closes, the buttons are reset, and the list reloads.
            if (!isValidDate(open) && !isValidDate(end)) {
                // This branch returns before the restore at the end of the handler, so mDate keeps
                // any preset value and the reload uses it.
                open_time = ""
                end_time = ""
                pvCustomLunar!!.dismiss()
                replayData()
                autoRefresh()
                return@setOnClickListener
            } else if (!isValidDate(open) && isValidDate(end)) {
                // When only one side is valid, or the start is after the end, a toast is shown and
                // the popup stays open with its labels unchanged.
                ToastUtils.showText(this, "请选择合法的开始日期")
                return@setOnClickListener
            } else if (!isValidDate(end) && isValidDate(open)) {
                ToastUtils.showText(this, "请选择合法的结束日期")

                return@setOnClickListener
            } else if (isValidDate(open) && isValidDate(end)) {
                // Equal dates pass, so a one-day range is allowed.
                if (!isStartNotAfterEnd(open, end)) {
                    ToastUtils.showText(this, "结束日期不能小于开始日期")
                    return@setOnClickListener
                }

            }
            // Both dates are valid and in order here, because every other case has already
            // returned above.
            open_time = open
            end_time = end
            tv_date.setText(open_time.toString() + " - " + end_time)
            pvCustomLunar!!.dismiss()
            autoRefresh()
            // replayData runs after open and end have been read, so resetting the labels does not
            // lose the range.
            replayData()
            if (!TextUtils.isEmpty(date)) {
                mDate = date.toString()
            }

        }
        // Cancel keeps open_time and end_time and does not reload. It only closes the popup,
        // resets the controls and restores mDate.
        tv_cancel?.setOnClickListener {
            pvCustomLunar!!.dismiss()
            replayData()
            if (!TextUtils.isEmpty(date)) {
                mDate = date.toString()
            }
        }
    }

    /**
     * Returns the popup to its opening state: placeholder labels, neither button marked as the
     * wheel target, default colours and no preset checked. The placeholder labels fail
     * isValidDate, which is how the confirm handler tells that no range was picked.
     * initDateSelected must have run first, because each view is dereferenced with !!.
     */
    fun replayData() {

        rb_open_time!!.text = "开始日期"
        rb_open_time!!.isSelected = false
        rb_open_time!!.setTextColor(resources.getColor(R.color.name_text_small))

        rb_end_time!!.setTextColor(resources.getColor(R.color.name_text_small))
        view_open!!.setBackgroundColor(resources.getColor(R.color.divider))
        view_end!!.setBackgroundColor(resources.getColor(R.color.divider))

        rb_end_time!!.text = "结束日期"
        rb_end_time!!.isSelected = false
        rb_date_fifteen!!.isChecked = false
        rb_date_month!!.isChecked = false
        rb_date_seven!!.isChecked = false
        rb_date_three_month!!.isChecked = false

    }


    /**
     * Strict yyyy-MM-dd check. With leniency off, an impossible day such as the 30th of the second
     * month is rejected, and null or any parse error returns false.
     */
    fun isValidDate(str: String?): Boolean {
        var convertSuccess: Boolean
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            format.isLenient = false
            format.parse(str)
            convertSuccess = true
        } catch (e: Exception) {
            convertSuccess = false
        }

        return convertSuccess
    }

    /**
     * Shared formatter for the wheel labels, the range comparison and today's date.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Compares the two dates by their millisecond difference and returns true when the start is on
     * or before the end. For example, a start one day after the end gives a positive difference
     * and returns false. A start or end that fails to parse also returns false.
     */
    fun isStartNotAfterEnd(startDate: String?, endDate: String?): Boolean {
        var inOrder = true
        try {
            if (simpleDateFormat.parse(startDate).time - simpleDateFormat.parse(endDate).time > 0) {
                inOrder = false
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }


        return inOrder
    }

    /**
     * Today as yyyy-MM-dd, recomputed on each read. The presets are calculated from it.
     */
    private val today: String
        get() = simpleDateFormat.format(Date())
}
