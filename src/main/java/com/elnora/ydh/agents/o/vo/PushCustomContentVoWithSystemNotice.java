/*
 * Adds no fields of its own; it extends the core push content and ignores unknown JSON properties.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 推送内容的系统通知层：系统通知的字段(objectId 通知id、notifyType 通知类型)由推送内容直接带来
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentVoWithSystemNotice extends PushCustomContentVoWithCore {

    private static final long serialVersionUID = 1L;

}
