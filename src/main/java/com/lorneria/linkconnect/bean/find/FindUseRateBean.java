/*
 * An empty class body, with no state and no behaviour defined.
 */
package com.lorneria.linkconnect.bean.find;

public class FindUseRateBean {

}
