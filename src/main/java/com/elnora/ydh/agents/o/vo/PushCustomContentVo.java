/*
 * Adds id getters to push message content that fall back to defaults instead of throwing. The
 * notice id is parsed from objectId. Three feedback ids prefer the extra's positive parentId over
 * objectId. The business and message ids are shielded from NumberFormatException.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PushExtra;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentVo extends PushCustomContentVoWithSystemNotice {

    private static final long serialVersionUID = 1L;


    public long getSystemNoticeId() {
        return getObjectIdNotNull();
    }

    /**
     * Parses objectId with Long.valueOf; a NumberFormatException is printed and 0 is returned
     * instead.
     */
    private long getObjectIdNotNull() {
        long objectId = 0;
        try {
            objectId = Long.valueOf(getObjectId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return objectId;
    }

    /**
     * A missing extra, or a parentId that is null, 0 or negative, falls back to objectId; a
     * parentId of 42 wins over any objectId. The next two methods apply the identical rule.
     */
    public long getFeedbackDetailId() {
        PushExtra extra = getExtra();
        if (extra != null) {
            Long parentId = extra.getParentId();
            if (parentId != null && parentId > 0) {
                return parentId;
            } else {
                return getObjectIdNotNull();
            }
        } else {
            return getObjectIdNotNull();
        }
    }
    public long getRetailerFeedbackDetailId() {
        PushExtra extra = getExtra();
        if (extra != null) {
            Long parentId = extra.getParentId();
            if (parentId != null && parentId > 0) {
                return parentId;
            } else {
                return getObjectIdNotNull();
            }
        } else {
            return getObjectIdNotNull();
        }
    }
    public long getCrop2AgentFeedbackDetailId() {
        PushExtra extra = getExtra();
        if (extra != null) {
            Long parentId = extra.getParentId();
            if (parentId != null && parentId > 0) {
                return parentId;
            } else {
                return getObjectIdNotNull();
            }
        } else {
            return getObjectIdNotNull();
        }
    }

    /**
     * Returns getBusinessId's value as it is; the empty string is returned only when that call
     * throws NumberFormatException.
     */
    public String getBusinessIdNotNull() {
        String businessId = "";
        try {
            businessId = getBusinessId();
        } catch (NumberFormatException e) {
            e.printStackTrace();
       }
        return businessId;
    }

    /**
     * Returns 0 only when getMessageId throws NumberFormatException; otherwise its value passes
     * straight through.
     */
    public long getMessageIdNotNull() {
        long messageId = 0;
        try {
            messageId = getMessageId();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return messageId;
    }

}
