/*
 * Stores small per-device settings in the private SharedPreferences file "app": login name, mode,
 * reminder and notification switches, guide and photo flags, push ids and a theme colour. Each
 * getter supplies its own default. Each setter writes at once with commit(), which blocks the
 * calling thread until the file is written. The single instance is created from the application
 * Context, so it outlives any Activity that first asked for it.
 */
package com.elnora.ydh.agents.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的SharedPreferences数据访问类
 * <p>mode：1 为正式环境的用户，2 为体验用户
 */
public class AppSpDao {

	private static final String SP_NAME = "app";

	private static final String USERNAME = "username";
	private static final String MODE = "mode";
	private static final String NO_REMIND = "no_remind";
	private static final String INVITE_DREDGE = "invite_dredge";
	private static final String NOTIFYSOUND = "notifysound";
	private static final String CUSTOMER_TYPE_CHANGED = "customer_type_changed";
	private static final String ORDER_FOR_AGENT = "order_for_agent";
	private static final String SHOW_YDH_GUIDE = "show_ydh_guide";
	private static final String SHOW_PHOTO = "show_photo";
	private static final String BAIDU_USER_ID = "baidu_user_id";
	private static final String BAIDU_CHANNEL_ID = "baidu_channel_id";
	private static final String BACKGROUND_COLOR = "background_color";

	private static AppSpDao _instance;

	private SharedPreferences sp;

	private AppSpDao(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 单例使用应用的Context
	 */
	public static AppSpDao getInstance(Context context) {
		if (_instance == null) {
			// Using the application Context keeps the cached instance from holding on to an
			// Activity.
			_instance = new AppSpDao(context.getApplicationContext());
		}
		return _instance;
	}

	/**
	 * 当前登录的用户名，退出登录后为空字符串
	 */
	public String getUsername() {
		// Returns null when no username has ever been stored.
		return sp.getString(USERNAME, null);
	}

	public void setUsername(String username) {
		// Stores the value as given, so an empty string stays distinct from the null default.
		sp.edit().putString(USERNAME, username).commit();
	}

	/**
	 * 默认为1(正式环境)
	 */
	public int getMode() {
		return sp.getInt(MODE, 1);
	}

	public void setMode(int mode) {
		sp.edit().putInt(MODE, mode).commit();
	}

	/**
	 * 保存日志的开关，key 为 "log_save"
	 */
	public void setLogSave(String key, boolean logSave) {
		// The key is chosen by the caller, so reading the switch back needs that same key.
		sp.edit().putBoolean(key, logSave).commit();
	}

	/**
	 * 是否提醒续费：用户点了“不再提醒”(setNoRemind("no_remind", true))之后为false
	 */
	public boolean isNoRemind() {
		// Returns the inverse of the stored flag: true while nothing is stored under "no_remind",
		// false once true is stored there.
		return !sp.getBoolean(NO_REMIND, false);
	}

	public void setNoRemind(String key, boolean noRemind) {
		// Writes under the caller's key; isNoRemind only sees the value when that key is
		// "no_remind".
		sp.edit().putBoolean(key, noRemind).commit();
	}

	/**
	 * 是否已邀请开通易极付
	 */
	public boolean isInviteDredge() {
		return sp.getBoolean(INVITE_DREDGE, false);
	}

	public void setInviteDredge(boolean inviteDredge) {
		sp.edit().putBoolean(INVITE_DREDGE, inviteDredge).commit();
	}

	/**
	 * 通知是否有声音，默认有
	 */
	public boolean isNotifysound() {
		return sp.getBoolean(NOTIFYSOUND, true);
	}

	public void setNotifysound(boolean notifysound) {
		sp.edit().putBoolean(NOTIFYSOUND, notifysound).commit();
	}

	/**
	 * 客户类型是否变了(变了之后商品价格要重新同步)
	 */
	public boolean isCustomerTypeChanged() {
		return sp.getBoolean(CUSTOMER_TYPE_CHANGED, false);
	}

	public void setCustomerTypeChanged(boolean customerTypeChanged) {
		sp.edit().putBoolean(CUSTOMER_TYPE_CHANGED, customerTypeChanged).commit();
	}

	/**
	 * 代下单的客户用户名
	 */
	public String getOrderForAgent() {
		// Null when no customer has been stored.
		return sp.getString(ORDER_FOR_AGENT, null);
	}

	public void setOrderForAgent(String orderForAgent) {
		sp.edit().putString(ORDER_FOR_AGENT, orderForAgent).commit();
	}

	/**
	 * 每个用户名只显示一次分角色引导页，默认显示
	 */
	public boolean isShowYdhGuide(String username) {
		// The key is per user: for example, username "abc" reads "show_ydh_guide.abc", and a null
		// username reads "show_ydh_guide.null".
		return sp.getBoolean(SHOW_YDH_GUIDE + "." + username, true);
	}

	public void setShowYdhGuide(String username, boolean showYdhGuide) {
		sp.edit().putBoolean(SHOW_YDH_GUIDE + "." + username, showYdhGuide).commit();
	}

	/**
	 * 是否显示商品图片(图片模式)，默认显示
	 */
	public boolean isShowPhoto() {
		return sp.getBoolean(SHOW_PHOTO, true);
	}

	public void setShowPhoto(boolean showPhoto) {
		sp.edit().putBoolean(SHOW_PHOTO, showPhoto).commit();
	}

	/**
	 * 推送绑定的用户id
	 */
	public String getBaiduUserId() {
		return sp.getString(BAIDU_USER_ID, null);
	}

	public void setBaiduUserId(String baiduUserId) {
		sp.edit().putString(BAIDU_USER_ID, baiduUserId).commit();
	}

	public void setBaiduChannelId(String baiduChannelId) {
		sp.edit().putString(BAIDU_CHANNEL_ID, baiduChannelId).commit();
	}

	/**
	 * 网页设置的主题颜色，如"#ff0000"
	 */
	public String getBackgroundColor() {
		return sp.getString(BACKGROUND_COLOR, null);
	}

	public void setBackgroundColor(String backgroundColor) {
		sp.edit().putString(BACKGROUND_COLOR, backgroundColor).commit();
	}
}
