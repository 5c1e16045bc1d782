package com.lorneria.linkconnect.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lorneria.linkconnect.api.DialogDismissListener;

/**
 * Common dialogs.
 */
public class DialogUtils {

    /** Button code of the picture chooser: pick from the album. */
    public static final int ALBUM = 100;
    /** Button code of the picture chooser: take a photo. */
    public static final int CAMERA = 200;

    /**
     * Asks where a picture comes from; the listener hears dialogType with CAMERA (200) or ALBUM (100).
     */
    public static void showSinglerpictureDialog(Activity activity, final DialogDismissListener listener, final int dialogType) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index. 0 is the first item, taking a photo, and
                        // anything else means the album, so reordering the items needs this
                        // mapping changed too. dialogType passes through unchanged so that one
                        // listener can tell several choosers apart. Cancel reaches no listener.
                        listener.onDialogEvents(dialogType, which == 0 ? CAMERA : ALBUM);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
