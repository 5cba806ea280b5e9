/*
 * Login choice screen opened by launch with request code 100. Its three buttons get click
 * listeners, and login starts the share manager flow chosen by loginType. onActivityResult hands
 * every result to the share manager so that flow can complete.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class LoginDialog extends BaseActivity {
  private Button loginButton;
  private Button registerButton;
  private Button thirdPartyButton;

  private void init() {
  }

  public static void launch(Activity context) {
	Intent intent = new Intent(context, LoginDialog.class);
	context.startActivityForResult(intent, 100);
  }

  private void bindListeners() {
	loginButton.setOnClickListener(new LoginRegisterClickListener(this));
	registerButton.setOnClickListener(new LoginLoginClickListener(this));
	thirdPartyButton.setOnClickListener(new LoginCloseClickListener(this));
  }

  /**
   * Must run before bindListeners, which uses the button fields set here.
   */
  private void findViews() {

	loginButton = (Button) findViewById(R.id.login_register);
	registerButton = (Button) findViewById(R.id.login_login);
	thirdPartyButton = (Button) findViewById(R.id.login_thirdparty);
	emailLayout = (LinearLayout) findViewById(R.id.email_layout);
	phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);

  }

  LinearLayout phoneLayout;
  LinearLayout emailLayout;
  /**
   * 2 selects authorizeSina and 1 selects shareWithCallback. Any other value makes login() do
   * nothing.
   */
  int loginType = 2;

  final void login() {
	switch (loginType) {
	case 2:

	  com.valtatix.tubar.manager.ManagerRegistry.getShareManager(this.getApplicationContext()).authorizeSina(this, new LoginCallbackFirst(this));
	  break;
	case 1:
	  com.valtatix.tubar.manager.ManagerRegistry.getShareManager(this.getApplicationContext()).shareWithCallback(this, new LoginCallbackSecond(this));
	  break;
	}
  }

  @Override
  protected void onActivityResult(int reqCode, int resultCode, Intent data) {
	// super is not called, so each result goes only to the share manager.
	com.valtatix.tubar.manager.ManagerRegistry.getShareManager(this.getApplicationContext()).onActivityResult(this, reqCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
	super.onBackPressed();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.login_dialog_activity);

	findViews();
	init();
	bindListeners();
  }

}
