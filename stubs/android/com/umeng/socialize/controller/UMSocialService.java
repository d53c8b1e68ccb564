// Stand-in for the Umeng social-share SDK: there are no Umeng share platforms here, so openShare hands the share text to Android's own share chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/** Per-platform media (images, titles, links) has no place in the system chooser, so it is not sent. */
	public void setShareMedia(UMediaObject media) {
	}

	/** Opens the system share chooser with the share text. */
	public void openShare(Activity activity, boolean isDirectShare) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
