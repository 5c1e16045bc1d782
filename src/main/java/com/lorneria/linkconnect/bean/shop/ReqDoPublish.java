/*
 * Collects the fields of a publish request as mutable, Serializable state: category id lists,
 * contact data, address codes, identity and license data, image values, bank details and a nested
 * category configuration. Every field is a String, an int or a CateConfigBean, and each has a
 * public getter and setter that store or return the value unchanged, with no validation. String
 * fields start null and int fields start at 0, except change_mobile, which starts as "1". The
 * three category id strings exist both here and inside cate_config, and no setter copies between
 * them, so each copy must be filled on its own. Default Java serialization covers the whole object
 * because the nested type is Serializable too. With no serialVersionUID declared, adding or
 * removing a field changes the computed id, and older serialized forms then fail to read back.
 */
package com.lorneria.linkconnect.bean.shop;

import java.io.Serializable;

/**
 * Describe：发布
 */

public class ReqDoPublish implements Serializable {

    /**
     * 自定义数据ID
     */
    String id;

    /**
     * 擅长类目ID（逗号分隔）
     */
    String deal_cate_id;

    /**
     * 擅长一级类目ID（逗号分隔）
     */
    String deal_cate_first_type_id;

    /**
     * 擅长二级类目ID（逗号分隔）
     */
    String deal_cate_second_type_id;

    /**
     * 供货商名称
     */
    String name;

    /**
     * 企业负责人（联系人）
     */
    String h_user_name;

    /**
     * 企业负责人（联系人）电话
     */
    String h_tel;

    /**
     * 企业负责人（联系人）邮箱
     */
    String h_mailbox;

    /**
     * 地址-省ID
     */
    String stoe_province_cod;
    /**
     * 地址-市ID
     */
    String stoe_city_cod;
    /**
     * 地址-区ID
     */
    String stoe_area_cod;
    /**
     * 详细地址
     */
    String address;
    /**
     * 营业时间
     */
    String open_time;

    /**
     * 验证码
     */
    String verify_code;

    /**
     * 修改手机号验证
     */
    String change_mobile = "1";

    /**
     * 是否选中
     */

    int xuanxiang;

    /**
     * 身份证号码
     */
    String crp_id_no;

    /**
     * 身份证号码
     */
    String icrp_id_no;

    /**
     * 身份证-证件有效期
     */
    String crp_exp_dt;

    /**
     * 身份证-证件有效期到期终止
     */
    String crp_exp_dt_tmp;

    /**
     * 身份证-身份证(正面)
     */
    String id_just_image;

    /**
     * Reads crp_exp_dt_tmp, a string kept apart from crp_exp_dt; the two have separate accessors,
     * and setting one never changes the other.
     */
    public String getCrp_exp_dt_tmp() {
        return crp_exp_dt_tmp;
    }

    public void setCrp_exp_dt_tmp(String crp_exp_dt_tmp) {
        this.crp_exp_dt_tmp = crp_exp_dt_tmp;
    }

    /**
     * 身份证-身份证(反面)
     */
    String id_back_image;

    /**
     * 平台类型
     */
    int agent_type;
    /**
     * 营业执照-执照照片
     */
    String h_supplier_image;

    /**
     * 营业执照-营业执照码
     */

    String h_license;

    /**
     * 营业执照-执照名称
     */
    String crp_nm;

    /**
     * 营业执照号
     */
    String bus_lic_no;


    /**
     * 营业执照-法定经营范围
     */
    String bse_lice_nm;

    /**
     * 营业执照-执照有效期
     */
    String bus_exp_dt;

    /**
     * 企业授权书
     */
    String cash_image;

    /**
     * 对公授权书
     */
    String empower_settlement_book;

    /**
     * 经营门店或营业场所-经纬度定位
     */
    String lat_en_image;

    /**
     * Has no label of its own; like the other image strings it is null until setAgent_image stores
     * a value, and nothing here checks its form.
     */
    String agent_image;

    /**
     * 开户银行
     */
    String h_bank_name;

    /**
     * 开户银行ID
     */
    String h_bank_id;
    /**
     * 户名
     */
    String h_bank_user;
    /**
     * 卡号
     */
    String h_bank_info;
    /**
     * 银行卡信息-银行卡照片
     */
    String bank_image;

    /**
     * 代理商信息-法定代表人证(正面)
     */
    String agent_id_just_image;
    /**
     * 代理商信息-法定代表人证(反面)
     */
    String agent_id_back_image;

    /**
     * 查询条件配置参数
     */
    private CateConfigBean cate_config;


    public String getEmpower_settlement_book() {
        return empower_settlement_book;
    }

    public void setEmpower_settlement_book(String empower_settlement_book) {
        this.empower_settlement_book = empower_settlement_book;
    }

    /**
     * icrp_id_no and crp_id_no carry the same label but are separate fields; filling one leaves
     * the other null.
     */
    public String getIcrp_id_no() {
        return icrp_id_no;
    }

    public void setIcrp_id_no(String icrp_id_no) {
        this.icrp_id_no = icrp_id_no;
    }

    /**
     * agent_type is an int, so an unset value reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    public int getAgent_type() {
        return agent_type;
    }

    public void setAgent_type(int agent_type) {
        this.agent_type = agent_type;
    }

    /**
     * Returns the stored CateConfigBean reference itself, so changes made through it show up in
     * this request; it is null until setCate_config is called.
     */
    public CateConfigBean getCate_config() {
        return cate_config;
    }

    /**
     * Stores the reference as given, with no copy, and does not touch the top-level deal_cate_*
     * strings.
     */
    public void setCate_config(CateConfigBean cate_config) {
        this.cate_config = cate_config;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * account_name, account_mobile and account_password are declared further down, after the
     * bus_exp_dt accessors; Java lets methods use fields declared later in the class.
     */
    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_mobile() {
        return account_mobile;
    }

    public void setAccount_mobile(String account_mobile) {
        this.account_mobile = account_mobile;
    }

    public String getAccount_password() {
        return account_password;
    }

    public void setAccount_password(String account_password) {
        this.account_password = account_password;
    }

    public String getH_user_name() {
        return h_user_name;
    }

    public void setH_user_name(String h_user_name) {
        this.h_user_name = h_user_name;
    }

    /**
     * h_tel and h_mailbox are stored as given; no phone or mail format check runs here.
     */
    public String getH_tel() {
        return h_tel;
    }

    public void setH_tel(String h_tel) {
        this.h_tel = h_tel;
    }

    public String getH_mailbox() {
        return h_mailbox;
    }

    public void setH_mailbox(String h_mailbox) {
        this.h_mailbox = h_mailbox;
    }

    public String getDeal_cate_first_type_id() {
        return deal_cate_first_type_id;
    }

    public void setDeal_cate_first_type_id(String deal_cate_first_type_id) {
        this.deal_cate_first_type_id = deal_cate_first_type_id;
    }

    public String getDeal_cate_second_type_id() {
        return deal_cate_second_type_id;
    }

    public void setDeal_cate_second_type_id(String deal_cate_second_type_id) {
        this.deal_cate_second_type_id = deal_cate_second_type_id;
    }

    /**
     * The category strings are kept whole: setting "3,7" stores and returns "3,7", with no
     * splitting, trimming or duplicate check.
     */
    public String getDeal_cate_id() {
        return deal_cate_id;
    }

    public void setDeal_cate_id(String deal_cate_id) {
        this.deal_cate_id = deal_cate_id;
    }


    /**
     * Province, city and area codes are independent strings; nothing checks that a city code
     * belongs to the stored province or an area code to the city.
     */
    public String getStoe_province_cod() {
        return stoe_province_cod;
    }

    public void setStoe_province_cod(String stoe_province_cod) {
        this.stoe_province_cod = stoe_province_cod;
    }

    public String getStoe_city_cod() {
        return stoe_city_cod;
    }

    public void setStoe_city_cod(String stoe_city_cod) {
        this.stoe_city_cod = stoe_city_cod;
    }

    public String getStoe_area_cod() {
        return stoe_area_cod;
    }

    public void setStoe_area_cod(String stoe_area_cod) {
        this.stoe_area_cod = stoe_area_cod;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * open_time is a free string; no time format is parsed or checked.
     */
    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    /**
     * xuanxiang starts at 0 and takes any int the setter is given, negative values included.
     */
    public int getXuanxiang() {
        return xuanxiang;
    }

    public void setXuanxiang(int xuanxiang) {
        this.xuanxiang = xuanxiang;
    }


    public String getCrp_id_no() {
        return crp_id_no;
    }

    public void setCrp_id_no(String crp_id_no) {
        this.crp_id_no = crp_id_no;
    }

    /**
     * crp_exp_dt, like bus_exp_dt, is a plain string; no date parsing or expiry check happens
     * here.
     */
    public String getCrp_exp_dt() {
        return crp_exp_dt;
    }

    public void setCrp_exp_dt(String crp_exp_dt) {
        this.crp_exp_dt = crp_exp_dt;
    }

    /**
     * Image fields hold strings in whatever form the caller supplies; no loading or format check
     * is done.
     */
    public String getId_just_image() {
        return id_just_image;
    }

    public void setId_just_image(String id_just_image) {
        this.id_just_image = id_just_image;
    }

    public String getId_back_image() {
        return id_back_image;
    }

    public void setId_back_image(String id_back_image) {
        this.id_back_image = id_back_image;
    }

    public String getH_supplier_image() {
        return h_supplier_image;
    }

    public void setH_supplier_image(String h_supplier_image) {
        this.h_supplier_image = h_supplier_image;
    }

    public String getH_license() {
        return h_license;
    }

    public void setH_license(String h_license) {
        this.h_license = h_license;
    }

    public String getCash_image() {
        return cash_image;
    }

    public void setCash_image(String cash_image) {
        this.cash_image = cash_image;
    }

    public String getLat_en_image() {
        return lat_en_image;
    }

    public void setLat_en_image(String lat_en_image) {
        this.lat_en_image = lat_en_image;
    }

    public String getAgent_image() {
        return agent_image;
    }

    public void setAgent_image(String agent_image) {
        this.agent_image = agent_image;
    }
    public String getAgent_id_just_image() {
        return agent_id_just_image;
    }

    public void setAgent_id_just_image(String agent_id_just_image) {
        this.agent_id_just_image = agent_id_just_image;
    }

    public String getAgent_id_back_image() {
        return agent_id_back_image;
    }

    public void setAgent_id_back_image(String agent_id_back_image) {
        this.agent_id_back_image = agent_id_back_image;
    }

    /**
     * h_bank_name and h_bank_id are set separately, so a name and an id can disagree if only one
     * of them is updated.
     */
    public String getH_bank_name() {
        return h_bank_name;
    }

    public void setH_bank_name(String h_bank_name) {
        this.h_bank_name = h_bank_name;
    }

    public String getH_bank_user() {
        return h_bank_user;
    }

    public void setH_bank_user(String h_bank_user) {
        this.h_bank_user = h_bank_user;
    }

    /**
     * Keeping the card number as a String preserves leading zeros and digit runs longer than a
     * long can hold.
     */
    public String getH_bank_info() {
        return h_bank_info;
    }

    public void setH_bank_info(String h_bank_info) {
        this.h_bank_info = h_bank_info;
    }

    public String getBank_image() {
        return bank_image;
    }

    public void setBank_image(String bank_image) {
        this.bank_image = bank_image;
    }

    public String getCrp_nm() {
        return crp_nm;
    }

    public void setCrp_nm(String crp_nm) {
        this.crp_nm = crp_nm;
    }

    /**
     * bus_lic_no, h_license and crp_nm are three separate strings, and no link between them is
     * kept or checked.
     */
    public String getBus_lic_no() {
        return bus_lic_no;
    }

    public void setBus_lic_no(String bus_lic_no) {
        this.bus_lic_no = bus_lic_no;
    }

    public String getBse_lice_nm() {
        return bse_lice_nm;
    }

    public void setBse_lice_nm(String bse_lice_nm) {
        this.bse_lice_nm = bse_lice_nm;
    }

    public String getBus_exp_dt() {
        return bus_exp_dt;
    }

    public void setBus_exp_dt(String bus_exp_dt) {
        this.bus_exp_dt = bus_exp_dt;
    }

    /**
     * 对公-户名
     */
    String account_name;
    /**
     * 对公-联系手机号
     */
    String account_mobile;

    /**
     * 对公-密码
     */
    String account_password;
    /**
     * 商户地址
     */
    String mercAdds;


    /**
     * mercAdds is a separate field from address; setting one leaves the other unchanged.
     */
    public String getMercAdds() {
        return mercAdds;
    }

    public void setMercAdds(String mercAdds) {
        this.mercAdds = mercAdds;
    }

    public String getH_bank_id() {
        return h_bank_id;
    }

    public void setH_bank_id(String h_bank_id) {
        this.h_bank_id = h_bank_id;
    }

    /**
     * A fresh instance returns "1" here; setChange_mobile(null) replaces it with null, and no
     * default is restored afterwards.
     */
    public String getChange_mobile() {
        return change_mobile;
    }

    public void setChange_mobile(String change_mobile) {
        this.change_mobile = change_mobile;
    }

    /**
     * verify_code is stored and returned as given, with no length or format check.
     */
    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    /**
     * Static nested class, so it can be created without a ReqDoPublish instance; its fields are
     * private and are reached only through the accessors. Serializable, as the cate_config of a
     * serialized ReqDoPublish.
     */
    public static class CateConfigBean implements Serializable {

        /**
         * 擅长类目ID（逗号分隔）
         */
        private String deal_cate_id;

        /**
         * 擅长一级类目ID（逗号分隔）
         */
        private String deal_cate_first_type_id;

        /**
         * 擅长二级类目ID（逗号分隔）
         */
        private String deal_cate_second_type_id;

        /**
         * These three fields share names with the outer class's category strings but are stored
         * separately; setting one side never updates the other.
         */
        public String getDeal_cate_id() {
            return deal_cate_id;
        }

        public void setDeal_cate_id(String deal_cate_id) {
            this.deal_cate_id = deal_cate_id;
        }

        public String getDeal_cate_first_type_id() {
            return deal_cate_first_type_id;
        }

        public void setDeal_cate_first_type_id(String deal_cate_first_type_id) {
            this.deal_cate_first_type_id = deal_cate_first_type_id;
        }

        public String getDeal_cate_second_type_id() {
            return deal_cate_second_type_id;
        }

        public void setDeal_cate_second_type_id(String deal_cate_second_type_id) {
            this.deal_cate_second_type_id = deal_cate_second_type_id;
        }
    }
}
