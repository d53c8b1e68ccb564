package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.AgentShareLinkVo;

/**
 * 分享设置已保存，数据为新的分享价设置
 */
public class ShareSettingUpdateEvent extends BaseEventWithData<AgentShareLinkVo> {
}
