// Stand-in for the Umeng social-share SDK: the Sina Weibo share platform.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
