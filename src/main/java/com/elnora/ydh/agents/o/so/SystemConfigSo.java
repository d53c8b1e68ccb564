package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.vo.SettingsVo;

import java.util.HashMap;

/**
 * /system/config.json: settings are the ordering switches of the corp (SettingsVo), systemConfig the
 * app-wide values by key ("common.app.sso.url", "serviceRemainderDays", ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private SettingsVo settings;

	private HashMap<String, Object> systemConfig;

	public SettingsVo getSettings() {
		return settings;
	}

	public HashMap<String, Object> getSystemConfig() {
		return systemConfig;
	}
}
