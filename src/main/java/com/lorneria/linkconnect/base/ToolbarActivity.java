package com.lorneria.linkconnect.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.mirkowu.basetoolbar.BaseToolbar;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Screen with a BaseToolbar above its layout: setToolbar configures the toolbar, or returns null
 * for a screen that draws its own title bar. The toolbar takes the place of the window's action bar.
 * getPresenter() gives the presenter named as this screen's type argument, attached to the screen.
 *
 * @param <P> the screen's presenter type
 */
public abstract class ToolbarActivity<P extends IBasePresenter> extends BaseActivity {

    /**
     * Made lazily by getPresenter, so it stays null when getPresenter is never called.
     */
    private P mPresenter;

    @Nullable
    protected abstract BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /** The layout (none for 0) under the toolbar that setToolbar configures. */
    @Override
    public void setContentView(int layoutResID) {
        // setToolbar runs on every setContentView call.
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(this));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder != null) {
            root.addView(builder.build(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (layoutResID != 0) {
            View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
            // Height 0 with weight 1 gives the content all the height the toolbar leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        super.setContentView(root);
    }

    /**
     * The presenter, made on first use from the concrete class given as this screen's type
     * argument (null when the argument is only the IBasePresenter interface).
     */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mPresenter == null) {
            Class<?> type = presenterClass();
            if (type == null) return null;
            try {
                // Needs an accessible no-argument constructor, otherwise an IllegalStateException
                // is thrown.
                mPresenter = (P) type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            // Attached once, when created; onDestroy detaches it.
            mPresenter.attachView(this);
        }
        return mPresenter;
    }

    private Class<?> presenterClass() {
        // Walks from the concrete screen up to ToolbarActivity, and the first superclass argument
        // that is a concrete presenter class wins. For A extends RefreshActivity<LoginPresenter>,
        // that is LoginPresenter.
        for (Class<?> c = getClass(); c != ToolbarActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            // Only the first type argument is read. A type variable is not a Class, so the walk
            // moves to the next superclass.
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) arg)
                    && !((Class<?>) arg).isInterface() && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Detached only if it was created.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }
}
