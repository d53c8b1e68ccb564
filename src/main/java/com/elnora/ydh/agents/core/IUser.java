/*
 * Contract for any object that can hand out the current user's UserVo.
 */
package com.elnora.ydh.agents.core;

import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 能取得当前用户的界面
 */
public interface IUser {
	UserVo getUserVo();
}
