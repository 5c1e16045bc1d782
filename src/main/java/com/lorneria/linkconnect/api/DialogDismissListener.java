package com.lorneria.linkconnect.api;

/**
 * Hears which button of a dialog was chosen.
 */
public interface DialogDismissListener {

    /** dialogType: the caller's code for the dialog; btnCode: the chosen button. */
    void onDialogEvents(int dialogType, int btnCode);
}
