package com.common.sdk;

/**
 * Supplies a channel name. BuglyChannelSource never returns an empty one.
 */
public interface IChannelSource {

	/**
	 * 获取渠道名称
	 * @return 渠道名称
	 */
	String getChannel();
}
