// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): an android.widget.PopupWindow
// around the subclass's content view, shown centred (or at the popup gravity) or under an anchor,
// with the subclass's show / dismiss animations.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    /** Called before the popup closes (return false to keep it open) and after it has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    private final Context context;
    private final int width, height;
    private PopupWindow popup;
    private FrameLayout container;
    private View contentView;
    private OnDismissListener dismissListener;
    private int gravity = Gravity.CENTER;
    private boolean alignBackground;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /** With delayInit true, the content view is made on first use instead of now. */
    public BasePopupWindow(Context context, boolean delayInit) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, delayInit);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, false);
    }

    private BasePopupWindow(Context context, int width, int height, boolean delayInit) {
        this.context = context;
        this.width = width;
        this.height = height;
        if (!delayInit) init();
    }

    private void init() {
        if (popup != null) return;
        contentView = onCreateContentView();
        container = new FrameLayout(context);
        container.addView(contentView);
        // The window is only as large as the given width and height, wrap content by default, over
        // a transparent background, while BasePopup spreads a dimming mask over the whole window
        // behind its content.
        popup = new PopupWindow(container, width, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    /** Slides the content up from below while fading it in. */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        View view = getDisplayAnimateView();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 250f, 0f).setDuration(400),
                ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f).setDuration(375));
        return set;
    }

    public View getDisplayAnimateView() {
        init();
        return contentView;
    }

    public View findViewById(int id) {
        init();
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** With back press enabled the popup takes focus, so the back key closes it. */
    public void setBackPressEnable(boolean enable) {
        init();
        popup.setFocusable(enable);
    }

    /** Kept for the API: the popup window itself is never stretched over the anchor's background. */
    public void setAlignBackground(boolean align) {
        alignBackground = align;
    }

    public void setBackgroundColor(int color) {
        init();
        // Colours only the frame around the content, unlike BasePopup, where this colour fills the
        // screen-wide mask behind the popup.
        container.setBackgroundColor(color);
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void showPopupWindow() {
        init();
        View parent = decorView();
        if (parent == null || isShowing()) return;
        popup.showAtLocation(parent, gravity, 0, 0);
        startShowAnimation();
    }

    public void showPopupWindow(View anchor) {
        init();
        if (isShowing()) return;
        // Drops the popup below the anchor and ignores the popup gravity, whereas BasePopup places
        // it against the anchor according to that gravity.
        popup.showAsDropDown(anchor);
        startShowAnimation();
    }

    private View decorView() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? ((Activity) c).getWindow().getDecorView() : null;
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
            return;
        }
        Animator animator = onCreateShowAnimator();
        if (animator != null) animator.start();
    }

    public void dismiss() {
        if (!isShowing() || (dismissListener != null && !dismissListener.onBeforeDismiss())) return;
        Animator animator = onCreateDismissAnimator();
        Animation animation = animator == null ? onCreateDismissAnimation() : null;
        if (animator != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    popup.dismiss();
                }
            });
            animator.start();
        } else if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    popup.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            contentView.startAnimation(animation);
        } else {
            popup.dismiss();
        }
    }
}
