/*
 * Base for business managers that use both the local user store and the server. The current user
 * is found by reading the username saved in AppSpDao and loading the matching User row. The token,
 * node code, passport and expiry getters all build on that lookup and return null (false for
 * passport) when there is no saved username or no matching row. createOrUpdateUser stamps the
 * update time that the getNearestUsername methods sort by. checkResult hands response validation
 * to SoUtils.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.impl.UserDaoImpl;
import com.elnora.ydh.agents.manager.base.BaseManager;
import com.elnora.ydh.agents.manager.server.ServerManager;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.so.SoUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

import org.springframework.util.StringUtils;

/*****
 * 比 BaseBusiineesManager 更底层
 * 提供各种基本的对象类型的查询 增加/修改/查询
 * @see BaseBusinessManager
 * */
public class BaseBusinessManagerWithCore 
	extends BaseManager
{

	public BaseBusinessManagerWithCore(Context context){
		super(context);
	}

	public ServerManager getServerManager(){
		return ServerManager.getInstance();
	}

	protected List<User> findUserByUsername(String username){

		// Creates a fresh UserDaoImpl on each call.
		return new UserDaoImpl(context).findUserByUsername(username);
	}

	protected User findUserByUsernameOnlyOne(String username){

		return new UserDaoImpl(context).findOneByUsername(username);
	}

	protected RuntimeExceptionDao<User, ?> getUserDao(){

		// ORMLite DAO whose methods throw unchecked RuntimeException instead of SQLException.
		return getDbHelper().getRuntimeExceptionDao(User.class);
	}

	public String getAccessToken(){

		User currentUser = getCurrentUser();

		return currentUser == null ? null : currentUser.getAccessToken();
	}
	/**
	 * 经销商编码
	 * */
	public String getNodeCode(){

		User currentUser = getCurrentUser();

		return currentUser == null ? null : currentUser.getNodeCode();
	}
	
	/**
	 * 经销商是否启用passport
	 * */
	public boolean getEnabledPassPort(){
		User currentUser = getCurrentUser();

		return currentUser == null ? false : currentUser.getEnabledPassPort();
	}

	public String getRefreshToken(){

		User currentUser = getCurrentUser();

		return currentUser == null ? null : currentUser.getRefreshToken();
	}

	public User getCurrentUserNotExpires() {

		User user = getCurrentUser();
		if(user == null){
			return null;
		}

		// Returns null both when nobody is logged in and when the access token has expired.
		return user.isAccessTokenExpires() ? null : user;
	}
	/**
	 * 获取当前用户
	 * 从USERNAME从取值
	 * */
	public User getCurrentUser() {

		String username = getCurrentUsername();
		User user = null;

		// An empty or blank saved username, such as the one set by clearCurrentUser, counts as
		// logged out and skips the database query.
		if(StringUtils.hasText(username)){

			user = findUserByUsernameOnlyOne(username);

			if(user == null){
				return null;
			}
		}else{
			return null;
		}

		return user;
	}

	/**
	 * 获取 当前用户的 accessTokenExpires
	 * */
	public Long getCurrentUserExpiresIn() {

		User currentUser = getCurrentUser();
		return currentUser == null ? null : currentUser.getExpiresIn();
	}

	@Deprecated
	public User getCurrentUserWithException() {

		String username = getCurrentUsername();
		User user = findUserByUsernameOnlyOne(username);

		// Unlike getCurrentUser, a missing user or an expired token throws a RuntimeException here
		// instead of returning null.
		if(user == null){
			debug("用户不存在，尚未登录");
			throw new RuntimeException("尚未登录");
		}else{

			if(user.isAccessTokenExpires()){
				debug("token过期，未登录");
				throw new RuntimeException("用户已过期");
			}
		}

		return user;
	}


	public String getCurrentUsername() {
		return getAppSpManager().getUsername();
	}

	/**
	 * 获取最新的用户
	 */
	public String getNearestUsername() {
		String username = null;
		try {
			RuntimeExceptionDao<User,?> retin = getUserDao();
			QueryBuilder<User, ?> queryBuilder = retin.queryBuilder();
			// Sorts by update_time in descending order, so queryForFirst returns the user most
			// recently saved through createOrUpdateUser.
			queryBuilder.orderBy("update_time",false);
			PreparedQuery<User> prepare = queryBuilder.prepare();
			User query = retin.queryForFirst(prepare);
			// On an empty table queryForFirst returns null; the exception raised here is caught,
			// and the method returns null.
			username = query.getUsername();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return username;
	}

	/**
	 * 获取最新的用户（type 为 1）
	 */
	public String getNearestUsernameProduction() {
		String username = null;
		try {
			RuntimeExceptionDao<User,?> retin = getUserDao();
			QueryBuilder<User, ?> queryBuilder = retin.queryBuilder();
			queryBuilder.orderBy("update_time",false);
			// Same as getNearestUsername but limited to rows whose type column equals 1. No match
			// leaves username null.
			Where<User, ?> where = queryBuilder.where();
			where.eq("type", 1);
			PreparedQuery<User> prepare = queryBuilder.prepare();
			User query = retin.queryForFirst(prepare);
			if(query!=null){
				username = query.getUsername();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return username;
	}

	protected AppSpDao getAppSpManager(){
		return AppSpDao.getInstance(getContext());
	}


	public void clearCurrentUser() {

		// Logging out only blanks the saved username. The User row stays in the database, and
		// getCurrentUser then returns null.
		setCurrentUsername("");
	}

	protected void setCurrentUsername(String username) {

		getAppSpManager().setUsername(username);
	}


	protected static void checkResult(BaseWithMsgSo so){
		SoUtils.checkResult(so);
	}

	protected void createOrUpdateUser(User user){

		if(user != null){
			// This timestamp drives the ordering in both getNearestUsername methods. A null user
			// is ignored.
			user.setUpdateTime(System.currentTimeMillis());
			getUserDao().createOrUpdate(user);
		}
	}
}
