/*
 * Reads the UMENG_CHANNEL_KEY meta-data value from the app manifest and maps it through a fixed
 * table to a channel name. Unknown or missing values fall back to OFFICIAL_CHANNEL.
 */
package com.common.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.util.AndroidManifestUtils;

import java.util.HashMap;
import java.util.Map;

public class BuglyChannelSource implements IChannelSource{
	
	public static final String OFFICIAL_CHANNEL = "SAMPLESHOP";
	
	public static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL_KEY";
	
	private Context context;
	
	/**
	 * A static table shared by every instance. Keys are manifest meta-data values and values are
	 * channel names.
	 */
	private final static Map<String, String> channelMap = new HashMap<String,String>();
	
	static {
		channelMap.put("UMENG_TEST_CHANNEL", "TEST");
		channelMap.put("UMENG_360_CHANNEL", "QIHU360");
		channelMap.put("UMENG_ASBAIDU_CHANNEL", "ASBAIDU");
		channelMap.put("UMENG_ANZHI_CHANNEL", "ANZHI");
		channelMap.put("UMENG_APPCHINA_CHANNEL", "APPCHINA");
		channelMap.put("UMENG_APPTAOBAO_CHANNEL", "APPTAOBAO");
		channelMap.put("UMENG_APPXIAOMI_CHANNEL", "APPXIAOMI");
		channelMap.put("UMENG_MYAPP_CHANNEL", "MYAPP");
		channelMap.put("UMENG_WANDOUJIA_CHANNEL", "WANDOUJIA");
		channelMap.put("UMENG_MEIZU_CHANNEL", "MEIZU");
		channelMap.put("UMENG_GFAN_CHANNEL", "GFAN");
		channelMap.put("UMENG_HUAWEI_CHANNEL", "HUAWEI");
		channelMap.put("UMENG_SIMULATION_CHANNEL", "SIMULATION");
		channelMap.put("UMENG_DINGHUO123_CHANNEL", OFFICIAL_CHANNEL);
	}

	public BuglyChannelSource(Context context) {
		this.context = context;
	}

	@Override
	public String getChannel() {
		//友盟的渠道
		String umengChannel = AndroidManifestUtils.getMetaValue(context, UMENG_CHANNEL_KEY);
		
		// A missing meta-data value looks up a null key and finds nothing. For example,
		// "UMENG_HUAWEI_CHANNEL" gives "HUAWEI", while an unlisted value gives "SAMPLESHOP".
		String buglyChannel = channelMap.get(umengChannel);
		if(TextUtils.isEmpty(buglyChannel)){
			buglyChannel = OFFICIAL_CHANNEL;
		}
		
		return buglyChannel;
	}

}
