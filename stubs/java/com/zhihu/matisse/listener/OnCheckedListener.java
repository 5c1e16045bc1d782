// Stand-in for Matisse's OnCheckedListener: reports the "original image" choice.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
