// Stand-in for the Umeng social-share SDK: what one platform shares (title, text, link, image); the system share chooser used here takes none of it, so it is not kept.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

	public void setTitle(String title) {
	}

	public void setShareContent(String shareContent) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setShareImage(UMImage shareImage) {
	}
}
