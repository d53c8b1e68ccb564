// Stand-in for the Umeng social-share SDK: the e-mail share platform.
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
