/*
 * Base for view blocks: it holds the context, the root view, and a logger under the YDH-VIEW tag
 * that every block shares.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elnora.log.LoggerFactory;

import org.slf4j.Logger;

/**
 * 界面上的一块布局：context 和它的根视图 convertView
 */
public class BaseLayout {

	protected Context context;

	public View convertView;

	protected Logger logger = LoggerFactory.getLogger("YDH-VIEW");

	public BaseLayout(Context context) {
		this.context = context;
	}

	protected void debug(String msg) {
		logger.debug(msg);
	}

	protected void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}

	protected View inflate(int layoutId) {
		// A null parent means the layout root's own layout_ attributes are not turned into
		// LayoutParams.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
}
