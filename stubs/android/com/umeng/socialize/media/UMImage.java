// Stand-in for the Umeng social-share SDK: an image to share, given by url (not sent by the system share chooser used here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

	public UMImage(Context context, String url) {
	}
}
