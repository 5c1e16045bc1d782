/*
 * Carries one package-private msg string, without getters or setters.
 */
package com.lorneria.linkconnect.bean.home;

public class Databean {

    String msg;

}
