/*
 * Login screen built on BaseActivity. getLayoutId supplies the layout and initialize wires the
 * clicks once the views exist. Two text links open the code-login and registration screens. The
 * login button opens WebViewActivity with a title and a page address as extras. The account and
 * password inputs are bound by LoginActivity_ViewBinding.
 */
package com.lorneria.linkconnect.ui.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.webView.WebViewActivity;
import com.dorrivex.baselibrary.base.BaseActivity;

public class LoginActivity extends BaseActivity {

	/**
	 * These fields are package-private because the binding class in this package assigns them
	 * directly.
	 */
	@BindView(R.id.et_account)EditText et_account;
	@BindView(R.id.et_psd)EditText et_psd;
	@BindView(R.id.tv_login)TextView tv_login;

	private final String[] BASIC_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE};
	private final int BASIC_PERMISSION_REQUEST_CODE = 110;
	ProgressDialog progressDialog;

	private void initMain() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initialize() {
		// These two views are looked up directly rather than through @BindView, so a missing id
		// gives a NullPointerException here.
		findViewById(R.id.tv_code_login).setOnClickListener(v -> startActivity(new Intent(this, CodeLoginActivity.class)));
		findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivty.class)));
		tv_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LoginActivity.this,WebViewActivity.class);
				// The receiving screen reads the title under "title" and the address under "data".
				intent.putExtra("title","链付通");
				intent.putExtra("data","http://www.app-host.example/chain_pay/index.php");
				startActivity(intent);
			}
		});
	}

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

}
