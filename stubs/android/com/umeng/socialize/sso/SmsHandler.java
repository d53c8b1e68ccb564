// Stand-in for the Umeng social-share SDK: the SMS share platform.
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
