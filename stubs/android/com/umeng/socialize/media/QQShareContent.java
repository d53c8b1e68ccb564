// Stand-in for the Umeng social-share SDK: what is shared to QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
