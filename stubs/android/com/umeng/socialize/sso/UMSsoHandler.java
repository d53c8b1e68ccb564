// Stand-in for the Umeng social-share SDK: a share platform's handler; with no Umeng platforms here, adding one and its login results do nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
