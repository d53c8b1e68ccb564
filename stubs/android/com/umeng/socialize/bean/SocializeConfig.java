// Stand-in for the Umeng social-share SDK: share settings; with no Umeng platforms here there is nothing to set up.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	/** The handler waiting for the result with that request code: none, as no handler here starts a login screen. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
