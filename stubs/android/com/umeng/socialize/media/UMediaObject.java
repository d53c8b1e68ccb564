// Stand-in for the Umeng social-share SDK: something that can be shared (an image, or a platform's share content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
