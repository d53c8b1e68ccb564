// Stand-in for the Umeng social-share SDK: the share platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/** Tencent Weibo */
	TENCENT
}
