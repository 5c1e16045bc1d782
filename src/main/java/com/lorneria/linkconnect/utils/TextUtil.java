package com.lorneria.linkconnect.utils;

import android.text.TextUtils;

import com.dorrivex.baselibrary.utils.ToastUtil;

/**
 * Form checks.
 */
public class TextUtil {

    /** True when the value is empty (or only spaces); then tells the user that the named field is missing. */
    public static boolean isEmptyTip(String value, String name) {
        // Trimmed only for the check. "  " counts as empty, while the caller keeps its own value.
        if (value == null || TextUtils.isEmpty(value.trim())) {
            ToastUtil.s(name + "不能为空");
            return true;
        }
        return false;
    }
}
