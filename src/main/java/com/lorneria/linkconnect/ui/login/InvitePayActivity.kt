/*
 * Shows an order's number, price and payment countdown, and pays for it with WeChat. initialize
 * registers for EventBus and loads the order through getOrderInfo, which stores the order id and
 * number and starts a TimeCount that redraws the countdown each second. Tapping pay calls
 * payOrder, which requests prepay data and hands a PayReq to the WeChat SDK. A "wechat_pay" event
 * then triggers getorderStatus: status 3 or 4 cancels the order through cancelPayOrder and closes
 * the screen, and status 5 opens HomeActivity. onDestroy unregisters from EventBus and stops the
 * timer.
 */
package com.lorneria.linkconnect.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log

import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.bean.home.Databean
import com.lorneria.linkconnect.bean.order.OrderStatusbean
import com.lorneria.linkconnect.bean.shop.PayOrderBean
import com.lorneria.linkconnect.bean.shop.PayOrderDetailbean
import com.lorneria.linkconnect.ui.main.HomeActivity
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.lorneria.linkconnect.utils.SystemUtils
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.ListNetworkTransformer
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.ActivityManager
import com.dorrivex.baselibrary.utils.SPUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_invite_pay.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 类描述：支付订单
 */
class InvitePayActivity : ToolbarActivity<IBasePresenter>() {
    /**
     * Countdown in seconds as returned by the order detail request; it is multiplied by 1000
     * before it reaches the timer.
     */
    var time: Long = 0
    /**
     * Server id of the order, filled by getOrderInfo and sent by cancelPayOrder; it stays empty
     * until that request succeeds.
     */
    var orderid = ""
    var sqf: SimpleDateFormat = SimpleDateFormat("hh:mm:ss")
    /**
     * Started in getOrderInfo and cancelled in onDestroy so that no tick writes to tv_title after
     * the activity is gone.
     */
    private var mTimer: TimeCount? = null
    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return builder
            .setTitle("支付订单")
            .setBackButton(R.mipmap.actionbar_dark_back_icon)
            .setBackgroundColor(resources.getColor(R.color.mian_gray_bg))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_invite_pay
    }

    override fun initialize() {
        EventBus.getDefault().register(this)
        StatusBarUtil.setStatusBarColor(
            this,
            resources.getColor(R.color.mian_gray_bg),
            1
        )
        StatusBarUtil.setStatusBarLightMode(this)
        getOrderInfo()

        // The WeChat check runs before any network call, so a device without WeChat only gets a
        // toast and no prepay order is requested.
        tv_pay.setOnClickListener {
            if (SystemUtils.isWeixinAvilible(getActivity())) {
                payOrder()
            } else {
                ToastUtils.showText(getActivity(), "请安装微信")
            }
        }
    }

    /**
     * Order number from getOrderInfo, which getorderStatus sends to query the payment state.
     */
    var order_num = ""//订单号

    /**
     * Turns milliseconds into zero-padded hh:mm:ss. Each part is prefixed with "0" and cut to its
     * last two characters. For example, 3725000 gives hour 1, minute (3725000−3600000)/60000 = 2
     * and second (125000−120000)/1000 = 5, so the result is "01:02:05".
     */
    fun showTimeCount(time: Long): String? {
        // 360000000 ms is 100 hours, the point where the hour count reaches three digits and the
        // two-character cut would drop its leading digit, so this range returns all zeros instead.
        if (time >= 360000000) {
            return "00:00:00"
        }
        val hour = time / 3600000
        var hourc = "0$hour"
        hourc = hourc.substring(hourc.length - 2, hourc.length)

        val minute = (time - hour * 3600000) / 60000
        var minutec = "0$minute"
        minutec = minutec.substring(minutec.length - 2, minutec.length)

        val second = (time - hour * 3600000 - minute * 60000) / 1000
        var secondc = "0$second"
        secondc = secondc.substring(secondc.length - 2, secondc.length)
        return "$hourc:$minutec:$secondc"
    }

    /**
     * 获取订单详情
     */
    fun getOrderInfo() {
        var map = mutableMapOf<String, String>()
        val authorization: String = SPUtil.getString("authorization")
        map.put("authorization", authorization)

        // The sign is built from the same path, method and parameter map that the request carries,
        // so any parameter added to the request must also go into map.
        val encryptSign: String? =
            ParamsContentUtils.encryptSign("/join/order/detail", ParamsContentUtils.paramsList(map), "GET")
        Log.e("加密数据", encryptSign + "")

        RetrofitClient.getHomeService()
            .getPayOrderDetail("10000", SPUtil.getString("authorization"), encryptSign).compose(
                NetworkTransformer(
                    this
                )
            )
            .subscribe(object : RxCallback<PayOrderDetailbean?>() {
                // Only a non-null result starts the countdown and fills orderid and order_num.
                // After an error both stay empty, and later cancel and status calls send empty
                // values.
                override fun onSuccess(data: PayOrderDetailbean?) {
                    if (data != null) {
                        time = data.info.countdown
                        // The countdown is in seconds and CountDownTimer takes milliseconds. A
                        // countdown of 900 gives a 900000 ms timer that ticks every 1000 ms.
                        mTimer = TimeCount(time * 1000, 1000)
                        mTimer?.start()
                        tv_order_num.text = "订单号: " + data.info.order_num
                        orderid = data.info.id.toString()
                        order_num = data.info.order_num.toString()
                        tv_price.text = "¥" + data.info.price
                    }
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }

            })
    }

    /**
     * 发起预支付订单
     */
    fun payOrder() {
        var map = mutableMapOf<String, String>()
        val authorization: String = SPUtil.getString("authorization")
        map.put("authorization", authorization)
        // pay_way "2" goes into the signed map and is also passed as an argument to getPayOrder,
        // so the two values must stay equal for the sign to match.
        map.put("pay_way", "2")



        val encryptSign: String? =
            ParamsContentUtils.encryptSign("/join/pay", ParamsContentUtils.paramsList(map), "POST")
        Log.e("加密数据", encryptSign + "")

        RetrofitClient.getHomeService()
            .getPayOrder("10000", SPUtil.getString("authorization"), "2", encryptSign).compose(
                NetworkTransformer(
                    this
                )
            )
            .subscribe(object : RxCallback<PayOrderBean?>() {
                // Copies the server's prepay fields one to one into a PayReq and sends it through
                // the WeChat SDK. The appId given to createWXAPI, registerApp and req.appId is the
                // same value.
                override fun onSuccess(data: PayOrderBean?) {
                    if (data != null) {
                        val api: IWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID")
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        val req = PayReq()
                        req.appId = "YOUR_WECHAT_APP_ID"
                        req.prepayId = data.wechat.prepayid
                        req.partnerId = data.wechat.partnerid
                        req.prepayId = data.wechat.prepayid
                        req.packageValue = data.wechat.packageX
                        req.nonceStr = data.wechat.noncestr
                        req.timeStamp = data.wechat.timestamp
                        req.sign = data.wechat.sign
                        api.sendReq(req)
                    }
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }

            })
    }

    /**
     * 取消支付订单
     */
    fun cancelPayOrder() {
        var map = mutableMapOf<String, String>()
        val authorization: String = SPUtil.getString("authorization")
        map.put("authorization", authorization)
        // Adds the order id to the signed map so that the sign covers the same order_id that
        // cancel_order sends.
        if (orderid != null) {
            map.put("order_id", orderid)
        }

        Log.e("订单取消", map.filterKeys { it != "authorization" }.toString())
        val encryptSign: String? =
            ParamsContentUtils.encryptSign("/join/pay/cancel", ParamsContentUtils.paramsList(map), "POST")
        Log.e("加密数据", encryptSign + "")

        RetrofitClient.getHomeService().cancel_order("10000", SPUtil.getString("authorization"), orderid, encryptSign).compose(
            ListNetworkTransformer(
                this
            )
        )
            .subscribe(object : RxCallback<Databean?>() {
                // A successful cancel closes this screen. On an error the screen stays open.
                override fun onSuccess(data: Databean?) {
                    finish()
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }

            })
    }

    /**
     * 支付状态
     */
    @Subscriber(tag = "wechat_pay")
    fun cancelPay(msg: String) {
        getorderStatus()
    }

    fun getorderStatus() {
        var map = mutableMapOf<String, String>()
        val authorization: String = SPUtil.getString("authorization")
        map.put("authorization", authorization)
        if (order_num != null) {
            map.put("order_num", order_num)
        }

        Log.e("支付状态", map.filterKeys { it != "authorization" }.toString())
        val encryptSign: String? =
            ParamsContentUtils.encryptSign("/join/paystatus", ParamsContentUtils.paramsList(map), "POST")
        Log.e("加密数据", encryptSign + "")

        RetrofitClient.getHomeService().pay_status("10000", SPUtil.getString("authorization"), order_num, encryptSign).compose(
            ListNetworkTransformer(
                this
            )
        )
            .subscribe(object : RxCallback<OrderStatusbean?>() {
                override fun onSuccess(data: OrderStatusbean?) {
                    // Status 3 or 4 leads to cancelling the order, which then finishes this
                    // activity. Status 5 clears the activity stack and opens HomeActivity. Any
                    // other status, or a null result, changes nothing.
                    if (data != null && data!!.pay_status == 3 || data != null && data!!.pay_status == 4) {
                        cancelPayOrder()
                    } else if (data != null && data!!.pay_status == 5) {
                        val intent = Intent(getActivity(), HomeActivity::class.java)
                        ActivityManager.getInstance().finishAll();
                        startActivity(intent)
                    }
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the register call in initialize, so no "wechat_pay" event
        // reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        mTimer?.cancel()
    }


    /**
     * An inner class, so onTick can reach the activity's views and showTimeCount.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Nothing happens when the countdown ends. The title keeps the last value shown by onTick.
         */
        override fun onFinish() {

        }

        override fun onTick(millisUntilFinished: Long) {
            Log.e("读秒==》", millisUntilFinished.toString())
            tv_title.text = "支付剩余时间" + showTimeCount(millisUntilFinished)
        }
    }

    /**
     * Splits a whole number of seconds into unpadded h:m:s. For example, 3725 gives minute 62 and
     * second 5, then hour 1 and minute 2, so the result is "1:2:5". Values that do not fit in an
     * Int are narrowed by toInt first.
     */
    fun formatLongToTimeStr(totalSeconds: Long): String? {
        var hour = 0
        var minute = 0
        var second = 0
        second = totalSeconds.toInt()
        if (second >= 60) {
            minute = second / 60         //取整
            second %= 60         //取余
        }
        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }
        return "$hour:$minute:$second"
    }

}
