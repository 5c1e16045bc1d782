/*
 * Loads URLs into ImageViews through Glide using fixed presets: avatars use the default head image
 * as placeholder and error image, and covers and simple images use the loading image. Each method
 * builds its own RequestOptions and may add rounded corners or a cross-fade before starting the
 * load for the given Context. The NoAnimator and NoImage variants call dontAnimate, and the
 * asBitmap ones set no drawable transition.
 */
package com.lorneria.linkconnect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.GlideRoundTransform;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class GlideUtils {

    public static void setImageAvatar(Context context, String url, ImageView imageView) {
        // The 4 dp radius is converted to pixels so it scales with screen density; the bitmap
        // transform is applied first, and the later options carry no transform, so the rounding is
        // kept.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new RoundedCorners(DensityUtil.dp2px(4)));
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.lf_head_default);
        requestOptions.error(R.mipmap.lf_head_default);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(multi)).apply(requestOptions).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(imageView);
    }
    public static void setAvatarNoAnimator(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.lf_head_default);
        requestOptions.error(R.mipmap.lf_head_default);
        // With no animation the avatar appears at once when loaded, and unlike setImageAvatar no
        // corner rounding is applied.
        requestOptions.dontAnimate();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void setImageCover(Context context, String url, ImageView imageView) {
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.lf_loading);
        requestOptions.error(R.mipmap.lf_loading);
        // The rounding shown here comes from GlideRoundTransform with radius 5.
        requestOptions.transform(new GlideRoundTransform(context, 5));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(imageView);
    }

    public static void setImageCoverNoAnimator(Context context, String url, ImageView imageView) {
        // asBitmap decodes straight to a Bitmap, so the 5 dp rounded-corner bitmap transform
        // applies directly; HIGH priority lets this request be scheduled ahead of normal-priority
        // loads.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new RoundedCorners(DensityUtil.dp2px(5)));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.lf_loading);
        requestOptions.error(R.mipmap.lf_loading);
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.bitmapTransform(multi)).apply(requestOptions).into(imageView);
    }

    public static void setImageSimple(Context context, String url, ImageView imageView) {
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.lf_loading);
        requestOptions.error(R.mipmap.lf_loading);
        // No transform is set here, so the image is shown as decoded, with only the placeholder
        // and the 300 ms cross-fade.
        Glide.with(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(imageView);
    }

    public static void setImageSimpleNoImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.lf_loading);
        requestOptions.error(R.mipmap.lf_loading);
        requestOptions.dontAnimate();
        // Uses the same loading placeholder and error image as setImageSimple, but loads a Bitmap
        // with no transition.
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * The caller supplies drawable resource ids for the placeholder and error images;
     * optionalCenterCrop scales the bitmap to fill the view and crops what overflows.
     */
    public static void setImageSimpleNoImage(Context context, String url, ImageView imageView, int placeId, int errorId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeId);
        requestOptions.error(errorId);
        requestOptions.dontAnimate();
        requestOptions.optionalCenterCrop();
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }
}
