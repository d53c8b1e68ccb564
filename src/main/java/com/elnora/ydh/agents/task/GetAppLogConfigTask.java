/*
 * Fetches the log-upload configuration in the background. When the configuration asks for an
 * upload, it posts the logs only if the current network matches the configured network type. It
 * runs quietly, and its onSuccess does nothing.
 */
package com.elnora.ydh.agents.task;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.so.AgentAppLogConfigSo;

/**
 * 获取日志上传配置信息
 */
public class GetAppLogConfigTask extends BaseQuietTask {

	private AgentAppLogConfigSo mAppLogConfig;
	
	public GetAppLogConfigTask(IrBaseActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	protected boolean doInBackground() throws Exception {
		mAppLogConfig = getAppManager().getAppLogConfig();
		
		// Whenever a configuration is returned, setAppLogConfigsDisableUploading(false) is called
		// afterwards, whether or not an upload happened or the network check passed.
		if (mAppLogConfig != null) {
			Boolean upload = mAppLogConfig.getUpload();
			Integer networkType = mAppLogConfig.getNetworkType();
			// Network type 1 needs valid Wi-Fi, 2 needs mobile data plus a valid network, and 3
			// accepts either. Any other value skips the upload.
			if (upload && networkType != null) {
				// 说明需要上传日志了，需要再次判断网络类型是否能上传日志
				switch (networkType) {
				case 1:
					if (AndroidUtils.isWifiNetworkValid(context) && AndroidUtils.isWifiValid(context)) {
						getAppManager().postAppLogsUpload(mAppLogConfig.getScope(), mAppLogConfig.getStartDate(), mAppLogConfig.getEndDate());
					}
					break;
				case 2:
					if (AndroidUtils.isMobileNetworkValid(context) && AndroidUtils.isNetworkValid(context)) {
						getAppManager().postAppLogsUpload(mAppLogConfig.getScope(), mAppLogConfig.getStartDate(), mAppLogConfig.getEndDate());
					}
					break;
				case 3:
					if (AndroidUtils.isMobileNetworkValid(context) || AndroidUtils.isWifiNetworkValid(context)) {
						getAppManager().postAppLogsUpload(mAppLogConfig.getScope(), mAppLogConfig.getStartDate(), mAppLogConfig.getEndDate());
					}
					break;
				}
			}
			
			// 置为不需要上传
			getAppManager().setAppLogConfigsDisableUploading(false);
		}
		return true;
	}

	@Override
	protected void onSuccess() {
	}
	

}
