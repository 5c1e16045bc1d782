package com.lorneria.linkconnect.adapter;

/**
 * 银行名称联想的适配器；PersonRegisterFragment 只声明了它的字段，联想列表由 PopAdapter 显示
 */
public class MyAutoCompleteTvAdapter {
}
