// Stand-in for Matisse's SelectionCreator: the picker options; forResult starts the system image
// picker for the calling activity or fragment.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    int themeId, maxSelectable = 1, gridExpectedSize, orientation, maxOriginalSize;
    boolean countable, capture, showSingleMediaType, originalEnable, autoHideToolbar;
    float thumbnailScale = 0.5f;
    CaptureStrategy captureStrategy;
    ImageEngine imageEngine;
    OnSelectedListener selectedListener;
    OnCheckedListener checkedListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        this.maxOriginalSize = size;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbar = enable;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        this.checkedListener = listener;
        return this;
    }

    /**
     * Starts the system content picker rather than Matisse's own picker activity, so theme, grid
     * size, capture, counting, thumbnail scale, orientation, original-size and image-engine
     * settings are stored but change nothing.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean imagesOnly = true;
        for (MimeType type : mimeTypes) imagesOnly &= type.mimeType.startsWith("image/");
        intent.setType(imagesOnly ? "image/*" : "*/*");
        // maxSelectable only switches multiple selection on or off; the system picker sets no
        // upper limit on the count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.lastCreator = this;
        if (matisse.activity != null) matisse.activity.startActivityForResult(intent, requestCode);
        else matisse.fragment.startActivityForResult(intent, requestCode);
    }
}
