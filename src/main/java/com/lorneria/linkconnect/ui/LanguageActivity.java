/*
 * Switches the locale used by the application's resources and then closes. Each of the three
 * buttons maps to one locale, which is applied to the process default and to the application
 * context's configuration. Nothing here stores the choice.
 */
package com.lorneria.linkconnect.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

import java.util.Locale;

/**
 * 多语言: follow the system, Chinese or English for the app's resources, then back.
 */
public class LanguageActivity extends ToolbarActivity {

    @BindView(R.id.tvSystem)
    AppCompatButton tvSystem;
    @BindView(R.id.tvChinese)
    AppCompatButton tvChinese;
    @BindView(R.id.tvEnglish)
    AppCompatButton tvEnglish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap.actionbar_dark_back_icon).setTitle("多语言");
    }

    @Override
    protected void initialize() {
    }

    @OnClick({R.id.tvSystem, R.id.tvChinese, R.id.tvEnglish})
    public void onViewClicked(View view) {
        // Chinese maps to zh_CN and English to plain English. Any other view, here only tvSystem,
        // falls through to the locale in Resources.getSystem(), which reads the device setting
        // rather than the app's current configuration.
        Locale locale = view == tvChinese ? Locale.SIMPLIFIED_CHINESE
                : view == tvEnglish ? Locale.ENGLISH : Resources.getSystem().getConfiguration().locale;
        // Sets the process-wide default, so locale-sensitive formatting such as dates and numbers
        // follows the same choice as the resources.
        Locale.setDefault(locale);
        Resources resources = getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Writes the changed configuration back to the application resources. Screens already on
        // display keep the text they have already inflated.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        finish();
    }
}
