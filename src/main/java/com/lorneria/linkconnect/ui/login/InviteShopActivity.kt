/*
 * Builds a partner invitation page: loadData fetches the page content from "/join/home", and
 * initContent fills the title texts, the gift list and the advantage strip. It also keeps the
 * agreement URL for the protocol link. Each request follows one pattern: put the stored
 * authorization and any form fields into a map, sign them with ParamsContentUtils.encryptSign
 * using the path and HTTP method, then send the values and the signature through RetrofitClient.
 * The gift list can be folded to its first five entries through mList, subList and isfold. The
 * chosen district id is kept in code until addParter posts the consignee form to "/join/agency"
 * and opens InvitePayActivity with the returned order id.
 */
package com.lorneria.linkconnect.ui.login

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.bean.shop.AddParterBean
import com.lorneria.linkconnect.bean.shop.InstantAddParter
import com.lorneria.linkconnect.bean.shop.LocationAreaBean
import com.lorneria.linkconnect.bean.user.UserInfoBean
import com.lorneria.linkconnect.ui.webView.WebViewActivity
import com.lorneria.linkconnect.utils.GetJsonDataUtil
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.LocalTransformer
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_invite_shop.*

/**
 * 描述：邀请商家
 */
class InviteShopActivity : ToolbarActivity<IBasePresenter>(), View.OnClickListener {

    // Adapter for the gift list; initialize creates it and binds it to recyclerview, so later data
    // changes only need setNewData.
    var mAdapter: ShopInfoAdapter? = null

    // Full gift list. initContent replaces it with the server's list, and setNewData then hands
    // that new object to the adapter.
    lateinit var mList:MutableList<AddParterBean.GiftBean.GiftListBean>

    // The first five gifts, taken with subList, so it shares storage with mList. It is assigned
    // only when there are more than five gifts, which is also the only case in which tv_scollp is
    // shown.
    lateinit var subList:MutableList<AddParterBean.GiftBean.GiftListBean>

    lateinit var advantageList:MutableList<String>

    lateinit var subList2:MutableList<AddParterBean.GiftBean.GiftListBean>

    // Adapter for the horizontal advantage strip in rv_bottom1, one text row per string.
    var adavantage: AdvantageAdapter? = null

    // False while the full list is shown and true while only the first five are shown; each
    // tv_scollp click flips it.
    var isfold = false

    // Parallel picker data filled by initLocationpicker: province i is options[i], its cities are
    // options2Items[i], and the areas of its city c are options3Items[i][c].
    private var options = java.util.ArrayList<LocationAreaBean>()
    private val options2Items = java.util.ArrayList<ArrayList<LocationAreaBean.CityListBean>>()
    private val options3Items = java.util.ArrayList<ArrayList<ArrayList<LocationAreaBean.CityListBean.AreaListBean>>>()

    lateinit var pvOptions:OptionsPickerView<Any>


    // Returns no builder; the page uses its own iv_back and iv_share views instead.
    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }


    // Creates empty lists and binds both adapters before loadData, so a response can fill them
    // without any further setup. mCityPickerView.init must run here, before showPickerView can
    // show it. Nested scrolling is turned off on the gift list so that scrolling is left to its
    // parent.
    override fun initialize() {

        StatusBarUtil.setImmersiveTransparentStatusBar(this)
        mCityPickerView.init(this)

        iv_back.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        tv_scollp.setOnClickListener(this)
        et_location.setOnClickListener(this)
        tv_add.setOnClickListener(this)
        mList = ArrayList()

        advantageList = ArrayList()

        recyclerview.layoutManager = LinearLayoutManager(this)
        rv_bottom1.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)

        mAdapter = ShopInfoAdapter(mList)
        adavantage = AdvantageAdapter(advantageList)
        adavantage?.bindToRecyclerView(rv_bottom1)

        mAdapter?.bindToRecyclerView(recyclerview)
        recyclerview.isNestedScrollingEnabled = false


        tv_protocel_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // protol stays empty until initContent sets it, so a tap before the response
                // arrives does nothing.
                if (TextUtils.isEmpty(protol)){
                    return
                }else{
                    WebViewActivity.start(activity, "服务协议", protol)
                }
            }

        })


        loadData()
    }

    // After the default back handling, opens LoginActivity the same way the iv_back click does.
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this,LoginActivity::class.java))
        this.finish()
    }

    // Fills the page from one response. With 8 gifts, subList holds indices 0 to 4 and the toggle
    // is shown; with 5 or fewer gifts the toggle is hidden and subList is left unset. The adapter
    // always receives the full list here, and isfold is not reset.
    fun initContent(parter: AddParterBean) {

        tv_title_top.setText(parter.title)
        tv_subtitle_top.setText(parter.sub_title)
        mList = parter.gift.gift_list

        if (mList.size > 5) {
            tv_scollp.visibility = View.VISIBLE
            subList = this.mList.subList(0, 5)

            tv_scollp.setText("收起礼物")
        } else {
            tv_scollp.visibility = View.GONE
        }

        advantageList = parter.advantage_list


        adavantage?.setNewData(advantageList)

        mAdapter?.setNewData(mList)

        tv_gift_title.setText(parter.gift.title)
        tv_price.setText(parter.gift.price)
        tv_gift_subtitle.setText(parter.gift.notice)
        tv_collect_title.setText(parter.consignee.title)
        tv_recevier_subtitle.setText(parter.consignee.notice)
        et_recevier_name.setText(parter.consignee.info.consignee)

        // Read by the tv_protocel_title click, which opens it in WebViewActivity.
        protol = parter.agreement.url
    }

    // District id from the city picker. It stays 0 until a district is chosen and is sent as
    // consignee_acode.
    var code = 0

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.iv_back -> {
                startActivity(Intent(this,LoginActivity::class.java))
                this.finish()
            }

            R.id.iv_share -> {
            }
        // Worked case with 8 gifts: isfold starts false and all 8 are shown. The first click shows
        // 5 and sets the label to "展开全部". The second click shows all 8 again and sets the label to
        // "收起礼包".
        R.id.tv_scollp->{

            if (isfold) {
                mAdapter?.setNewData(mList)
                tv_scollp.setText("收起礼包")
                isfold = !isfold
            } else {
                mAdapter?.setNewData(subList)
                isfold = !isfold


                tv_scollp.setText("展开全部")
            }

        }
        R.id.tv_add -> {
            addParter()
        }
        R.id.et_location->{
            showPickerView()
        }

        }
    }

    // Same signing pattern on "/mine/info" with GET; on success, writes the user's name into the
    // receiver field.
    private fun getUserInfo(){


        var map: MutableMap<String, String> = mutableMapOf()
        map.put("authorization", SPUtil.getString("authorization"))

        // The signature covers the path, the parameter list built from the map and the HTTP
        // method, so the map must hold exactly the values the request sends.
        var sign: String =
                ParamsContentUtils.encryptSign("/mine/info", ParamsContentUtils.paramsList(map), "GET")

        Log.e("加密数据", "" + sign)
        RetrofitClient.getMineService().getUserInfo("10000", SPUtil.getString("authorization"), sign)
                .compose(NetworkTransformer(this))
                .subscribe(object : RxCallback<UserInfoBean>() {
                    override fun onSuccess(data: UserInfoBean?) {
                        et_recevier_name.setText(data?.info?.name)

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }

                })

    }

    // Requests the page content. A non-null response goes to initContent, a null one is ignored,
    // and failures are left to RxCallback's default handling.
    fun loadData() {


        var map: MutableMap<String, String> = mutableMapOf()
        map.put("authorization", SPUtil.getString("authorization"))

        var sign: String =
                ParamsContentUtils.encryptSign("/join/home", ParamsContentUtils.paramsList(map), "GET")

        Log.e("加密数据", "" + sign)

        RetrofitClient.getHomeService().getparterInfo("10000", SPUtil.getString("authorization"), sign)
                .compose(NetworkTransformer(this))
                .subscribe(object : RxCallback<AddParterBean>() {
                    override fun onSuccess(data: AddParterBean?) {

                        data?.let { initContent(it) }


                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }

                })

    }



    fun getLocationinfo() {
        Observable.create(ObservableOnSubscribe<List<LocationAreaBean>> { observableEmitter ->
            // 读取并解析城市数据
            val JsonData = GetJsonDataUtil().getJson(activity, "BRCity.json")

            // Uses a TypeToken because the element type of a generic list is erased at runtime,
            // and Gson needs it to build LocationAreaBean objects.
            var list: List<LocationAreaBean> = Gson().fromJson(JsonData, object : TypeToken<ArrayList<LocationAreaBean>>() {

            }.type)
            observableEmitter.onNext(list)

            observableEmitter.onComplete()
        })
                .compose(LocalTransformer(this))
                .subscribe(object : Observer<List<LocationAreaBean>> {
                    override fun onSubscribe(d: Disposable) {
                        d.dispose()
                    }

                    override fun onNext(list: List<LocationAreaBean>) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                }

                )
    }

    // Flattens the province tree into the two parallel lists. A province with 2 cities that have 3
    // and 4 areas adds one list of 2 cities to options2Items, and one list holding lists of sizes
    // 3 and 4 to options3Items. options is replaced on each call, but the two item lists are
    // appended to.
    fun initLocationpicker(locations: java.util.ArrayList<LocationAreaBean>) {
        this.options = locations
        for (i in 0 until options.size) {
            //遍历省份

            val cityList = ArrayList<LocationAreaBean.CityListBean>()//该省的城市列表（第二级）

            val province_AreaList = ArrayList<ArrayList<LocationAreaBean.CityListBean.AreaListBean>>()//该省的所有地区列表（第三级）

            for (c in 0 until options[i].cityList.size) {//遍历该省份的所有城市
                val city = options[i].cityList[c]
                cityList.add(city)//添加城市

                var city_AreaList = ArrayList<LocationAreaBean.CityListBean.AreaListBean>()//该城市的所有地区列表

                // Copies the areas into a new ArrayList so that each entry has the nested
                // ArrayList type the field declares.
                city_AreaList.addAll(options[i].cityList[c].areaList)

                province_AreaList.add(city_AreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }

    }

    // Created with the activity, but usable only after initialize calls init(this).
    var mCityPickerView:CityPickerView = CityPickerView()
    val mWheelType: CityConfig.WheelType = CityConfig.WheelType.PRO_CITY_DIS

    // Builds a new config on each tap: a three-level wheel with five visible rows, all wheels
    // cyclic, a custom item layout, and 北京市/北京市/朝阳区 preselected.
    private fun showPickerView() {// 弹出选择器

        val cityConfig = CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .province("北京市")
                .city("北京市")
                .district("朝阳区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(true)
                .build()

        mCityPickerView.setConfig(cityConfig)
        mCityPickerView.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                val s_province = province.getName()
                val s_city = city.getName()
                val s_disctrict = district.getName()
                // district.id is text; toInt throws if it is not a whole number.
                code = district.id.toInt()
                // The names are joined without separators, so 北京市, 北京市 and 朝阳区 become "北京市北京市朝阳区".
                // This text is only checked for emptiness and is never sent.
                et_location.setText("$s_province$s_city$s_disctrict")



            }

            override fun onCancel() {
                ToastUtils.showText(this@InviteShopActivity,"已取消")
            }
        })
        mCityPickerView.showCityPicker()
    }


     // Checks mobile, name, picked location and detail address in that order. The first empty one
     // shows a toast and stops; each field except the picker-filled location also gets focus. On
     // success, InvitePayActivity is started with the order id under "id", and this activity stays
     // open.
     fun addParter() {

        val mobile = et_mobile.text.toString().trim()
        val username = et_recevier_name.text.toString().trim()
        val location = et_location.text.toString().trim()
        val detail_loj = et_location_detail.text.toString().trim()

        if (TextUtils.isEmpty(mobile)){
            ToastUtils.showText(this,"请输入手机号")
            et_mobile.requestFocus()
            return
        }

        if (TextUtils.isEmpty(username)){
            ToastUtils.showText(this,"请输入姓名")
            et_recevier_name.requestFocus()
            return
        }

        if (TextUtils.isEmpty(location)){
            ToastUtils.showText(this,"请填入收货地址")
            return
        }

        if (TextUtils.isEmpty(detail_loj)){
            ToastUtils.showText(this,"请填入收货地址")
            et_location_detail.requestFocus()
            return
        }


        var map: MutableMap<String, String> = mutableMapOf()
        map.put("authorization",SPUtil.getString("authorization"))
        map.put("consignee_mobile",mobile)
        map.put("consignee",username)
        // Signed as text, while code is passed to getParter as a number; both come from the same
        // value.
        map.put("consignee_acode",""+code)
        map.put("consignee_address",detail_loj)


        var sign: String =
                ParamsContentUtils.encryptSign("/join/agency",ParamsContentUtils.paramsList(map), "POST")

        Log.e("加密数据", "" + sign)



        RetrofitClient.getHomeService().getParter("10000",SPUtil.getString("authorization"),username,mobile,code,detail_loj,sign)
                .compose(NetworkTransformer(this))
                .subscribe(object :RxCallback<InstantAddParter>(){
                    override fun onSuccess(data: InstantAddParter?) {
                        data?.let {
                            var id = it.order_id

                            var intent = Intent(this@InviteShopActivity.activity,InvitePayActivity::class.java)
                            intent.putExtra("id",id)
                            startActivity(intent)


                        }

                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }

                })


    }


    // Agreement URL taken from the response; empty until initContent runs.
    var protol: String = ""


    // Binds one gift row: the image through GlideUtils, plus name, price and count. A null item or
    // holder leaves the row's views untouched.
    class ShopInfoAdapter(list: List<AddParterBean.GiftBean.GiftListBean>) : BaseQuickAdapter<AddParterBean.GiftBean.GiftListBean, BaseViewHolder>(R.layout.item_product, list) {

        override fun convert(helper: BaseViewHolder?, item: AddParterBean.GiftBean.GiftListBean?) {
            val ivProduct = helper?.getView<ImageView>(R.id.iv_product)
            val tvproductname = helper?.getView<TextView>(R.id.tv_product_name)

            val tvproductprice = helper?.getView<TextView>(R.id.tv_product_price)
            val tvproductNum = helper?.getView<TextView>(R.id.tv_product_num)



            GlideUtils.setImageSimpleNoImage(mContext, item?.img, ivProduct)
            tvproductname?.setText(item?.name)
            tvproductprice?.setText(item?.price)
            tvproductNum?.setText(item?.num)





        }
    }


    // Binds each advantage string to the title view of item_advantage.
    class AdvantageAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_advantage, list) {

        override fun convert(helper: BaseViewHolder?, item: String?) {
            val tvAdvantage = helper?.getView<TextView>(R.id.tv_advantage_title)
            tvAdvantage?.setText(item)

        }

    }

    // Supplies the layout whose views the synthetic accessors in this class refer to.
    override fun getLayoutId(): Int {

        return R.layout.activity_invite_shop
    }
}
