package com.dorrivex.baselibrary.customtoast;

/**
 * 各种需要的方法, held by UtilBox.
 */
public class UtilWant {
}
