/*
 * Contract for any object that can hand out the application's AppContext.
 */
package com.elnora.ydh.agents.core;

import com.elnora.ydh.agents.AppContext;

/**
 * 能取得应用的界面
 */
public interface IContext {
	AppContext getAppContext();
}
