/*
 * Carries a single package-private msg string, with no accessors.
 */
package com.lorneria.linkconnect.bean.balance;

public class DrawMoney {
    String msg;
}
