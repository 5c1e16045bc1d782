/*
 * Gathers static constants used across the app: int codes, a share app id, storage paths and a
 * comment-type enum. Codes in different groups reuse the same small numbers, so a number only has
 * meaning within its own group.
 */
package com.lorneria.linkconnect.bean;

import android.os.Environment;

import java.io.File;

public class ConstantValues {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final int RECHARGE_DETAIL = 0;
    public static final int UNLOADING_DETAIL = 1;


    public static final int TOPIC_LIST_UPLOAD = 20;
    public static final int CIRCLE_LIST_UPLOAD = 30;

    public static final int TOPIC_ZAN = 10;
    public static final int TOPIC_SHARE = 20;
    public static final int TOPIC_TAG = 300;
    public static final int TOPIC_CONCERN = 200;
    public static final int TOPIC_FRIEDN = 100;
    /**
     * TOPIC_TAG and TOPIC_NEARBY both equal 300. The two compare equal, and Java will not accept
     * both as case labels in one switch.
     */
    public static final int TOPIC_NEARBY = 300;
    public static final int TOPIC_FIND = 400;
    /**
     * Each constant keeps a lowercase text form in value. That field has no getter, so only code
     * inside ConstantValues can read it.
     */
    public static enum Type {
        PUBLIC("public"), REPLY("reply");
        private String value;

        private Type(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike the other members, this is an instance field, so each ConstantValues object has its
     * own type, and it is null until set.
     */
    public Type commentType;//评论

    public static final int AVATAR = 5;
    public static final int SIGN = 6;
    public static final int SEX = 2;
    public static final int BIRTH = 1;
    public static final int NICK = 3;
    public static final int LOCATION = 4;

    public static final int OUT_UNLOCK_DATE = 1;
    public static final int OUT_PUBLISH_DATE = 2;


    public static final int TAKE_PICTURE_EVENT_ID = 200;
    public static final int FROM_ALBUM_EVENT_ID = 100;

    public static final int WECHAT_SHARE = 0;
    public static final int WECHAT_CIRCLE_SHARE = 1;


    public static final int LAUNCH_CAMARA_CODE = 1;
    public static final int LAUNCH_ALBUM_CODE = 2;
    /**
     * Both paths are built once, when the class first loads, from the external storage root. Each
     * ends in a separator, so a file name can be appended directly.
     */
    public static final String TAKE_PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sqf" + File.separator + "imgs" + File.separator;
    public static final String TAKE_VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sqf" + File.separator + "video" + File.separator;
    /**
     * The groups below reuse 0 and 1, so for example ALLIANCE_SHOP equals ALLIANCE_INCOME.
     */
    public static final int ALLIANCE_SHOP=0;//店铺资质
    public static final int SHOP_ALLIANCE=1;//资质店铺
    public static final int LINK_SHARE=2;//联盟游览次数
    public static final int SHARE_BUSSINESS=3;//联盟分享次数
    public static final int ALLIANCE_INCOME=0;//联盟收益
    public static final int ALLIANCE_EXPEND=1;//联盟支出

}
