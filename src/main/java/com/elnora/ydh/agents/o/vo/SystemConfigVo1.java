/*
 * Reads string entries from the systemConfig map of SystemConfigSo under fixed dotted keys:
 * several app URLs plus serviceRemainderDays. Each getter returns null when the map is absent and
 * casts whatever value it finds to String, so a stored value of another type throws
 * ClassCastException. @JsonIgnore keeps these derived views out of Jackson serialization, and
 * unknown JSON properties are ignored on reading.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.SystemConfigSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigVo1 extends SystemConfigSo {
    private static final long serialVersionUID = 1L;
    
    @JsonIgnore
    public String getCommonAppSsoUrl() {
        return isSystemConfigNotNull() ? (String) getSystemConfig().get("common.app.sso.url") : null;
    }

    /**
     * Guard shared by every getter in this class.
     */
    private boolean isSystemConfigNotNull() {
        return getSystemConfig() != null;
    }

    @JsonIgnore
    public String getCommonAppProductImgsUrl() {
        return isSystemConfigNotNull() ? (String) getSystemConfig().get("common.app.productImgs.url") : null;
    }

    @JsonIgnore
    public String getCommonAppJumpUrl() {
        return isSystemConfigNotNull() ? (String) getSystemConfig().get("common.app.jump.url") : null;
    }
    
    @JsonIgnore
    public String getCommonAppResourceUrl() {
        return isSystemConfigNotNull() ? (String) getSystemConfig().get("common.app.resource.url") : null;
    }
    
    @JsonIgnore
    public String getCommonAppOssimgUrl() {
        return isSystemConfigNotNull() ? (String) getSystemConfig().get("common.app.ossimg.url") : null;
    }
    
    /**
     * The day count is returned as the stored string, not parsed to a number.
     */
    @JsonIgnore
    public String getServiceRemainderDays() {
        return isSystemConfigNotNull() ? (String) getSystemConfig().get("serviceRemainderDays") : null;
    }
}
