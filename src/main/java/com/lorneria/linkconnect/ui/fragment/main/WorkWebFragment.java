package com.lorneria.linkconnect.ui.fragment.main;

/**
 * The workbench as a web page, in the same web view layout as the home page.
 */
public class WorkWebFragment extends HomeWebFragment {

    /**
     * Only the fragment type differs; layout and loading are inherited.
     */
    public static WorkWebFragment newInstance(String url) {
        return withUrl(new WorkWebFragment(), url);
    }
}
