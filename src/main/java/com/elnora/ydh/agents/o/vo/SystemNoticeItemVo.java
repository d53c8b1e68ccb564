/*
 * Extends a notice item for display and local storage: ORMLite stores it in table system_notice,
 * and Jackson ignores unknown JSON fields. Getters format the create time with three AppHelper
 * formatters, give it in epoch milliseconds, expose a held content value, and turn the Integer
 * read flag into a boolean.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.SystemNoticeItemSo;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

// 指定表名，否则ormlite会以类名作为表名
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "system_notice")
public class SystemNoticeItemVo extends SystemNoticeItemSo {

    private static final long serialVersionUID = 1L;
    
    private CharSequence contentHtml;

    public CharSequence getCreateTimeDesc() {
        return AppHelper.getDateFormatString5(getCreateTime());
    }
    
    public CharSequence getCreateTimeDesc1() {
        return AppHelper.getDateFormatString(getCreateTime());
    }

    public CharSequence getTimeYearMonthDesc() {
        return AppHelper.getDateFormatString11(getCreateTime());
    }

    /**
     * A null create time gives 0 instead of throwing.
     */
    public long getCreateTimeInMillisecond() {
        Date time = getCreateTime();
        return time == null ? 0 : time.getTime();
    }
    
    public void setContentHtml(CharSequence contentHtml) {
        this.contentHtml = contentHtml;
    }
    
    public CharSequence getContentHtml() {
        return contentHtml;
    }
    
    /**
     * Read only when the flag equals exactly 1. Null or any other value, such as 0 or 2, means
     * unread.
     */
    public boolean isRead() {
        boolean b = true;
        Integer i = getIsRead();
        if(i != null) {
            b = (1 == i.intValue());
        } else {
            b = false;
        }
        return b;
    }
}
