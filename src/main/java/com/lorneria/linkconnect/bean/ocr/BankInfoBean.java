/*
 * Carries only a finish flag, which stays false until setFinish(true) is called.
 */
package com.lorneria.linkconnect.bean.ocr;

/**
 * Describe：银行卡识别信息
 */
public class BankInfoBean {

    boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
