package com.lorneria.linkconnect.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions.
 */
public class FragmentUtils {

    /** Puts the fragment in the container in place of what it holds; on the back stack if asked. */
    public static void replaceFragment(FragmentManager fm, int containerId, Fragment fragment, boolean addToBackStack) {
        // replace removes every fragment the container currently holds.
        FragmentTransaction transaction = fm.beginTransaction().replace(containerId, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        // Does not throw after onSaveInstanceState. The change may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }
}
