// Stand-in for the Umeng social-share SDK: what is shared to QZone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
