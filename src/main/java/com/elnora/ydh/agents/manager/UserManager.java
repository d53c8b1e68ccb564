/*
 * Manages the signed-in account: it obtains tokens through several login paths (credentials,
 * account switch, trial tokens, refresh), stores them as local User rows, and caches each user's
 * profile (UserVo) under a key built from the username. Most login paths follow the same order:
 * get a token and check the result, fetch the profile with that new token and cache it, then call
 * saveUserInfo, which makes that username current, and finally sync configuration. The current
 * username, held by inherited helpers, is the shared state that selects the cached profile, the
 * lock flag key and the lock-password row. The class also keeps a per-user app lock and password,
 * and wraps the server calls for addresses, profile edits, password change, feedback, identity
 * registration and logout.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;
import android.text.TextUtils;

import com.common.sdk.SDKUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DateUtils;
import com.elnora.cache.ICache;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.sdk.o.so.user.AccessTokenExtra;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.sdk.o.so.user.UserAccountListSo;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.o.LoginResult;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.po.UserLockPassword;
import com.elnora.ydh.agents.o.so.BankAccountListDataSo;
import com.elnora.ydh.agents.o.so.BankAccountListSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.ReceiveDataSo;
import com.elnora.ydh.agents.o.so.ReceiveListDataSo;
import com.elnora.ydh.agents.o.so.UserDataSo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.AppUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.util.StringUtils;

/**
 * Helpers such as getAccessToken, getCurrentUsername, checkResult, getServerManager, getDao,
 * getCacheManager and createOrUpdateUser are inherited; none are defined here.
 */
public class UserManager extends BaseBusinessManager {

	/**
	 * Lazily created singleton; getInstance only creates it when it is still null.
	 */
	private static UserManager _instance;
	
	/**
	 * Used directly for the account switch, the common-exist check and the account list. Other
	 * remote calls go through getServerManager().
	 */
	@Inject
	IServer server;
	
	/**
	 * Profile reads and the experience-type flags use this cache, but saveUserVoToCache and the
	 * lock flag write through getCacheManager().
	 */
	@Inject
	ICache cache;
	/**
	 * Builds the cache keys for profiles and experience types, so lookups and writes stay
	 * consistent.
	 */
	@Inject
	CacheKeyBuilder cacheKeyBuilder;
	
    /**
     * Injector.inject fills server, cache and cacheKeyBuilder, so those fields are null until the
     * constructor finishes.
     */
    protected UserManager(Context context) {
        super(context);
        Injector.inject(this);
    }

    /**
     * Later calls ignore their context argument and return the first instance. It keeps the
     * application context rather than the caller's.
     */
    public static UserManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new UserManager(context.getApplicationContext());
        }
        return _instance;
    }
    
    //--------------------------------------------------- 账户相关
    
    public void changeAccountByCorp(String openId) {
    	
		//切换账号
		AccessTokenSo accessTokenSo = server.getAccessToken(null, 
				null, Constants.GRANT_TYPE_SWITCH_USER, null, null, openId, getAccessToken());
		
		//获取用户详细信息
		getUserVoFromNetworkAndSaveToCache(accessTokenSo.getAccess_token());
		
		//保存用户信息
		String username = accessTokenSo.getExtra().getUserName();
		// This runs after the profile was cached with the switched token, so the new username
		// becomes current only once its profile is already stored.
		saveUserInfo(username, accessTokenSo, null);
		
		//系统配置
		AppManager.getInstance(AppContext.context).syncSystemConfig();
    }
    
    /**
     * 登陆生产环境
     * @param username
     * @param password
     * @return 
     */
    public LoginResult loginProduction(String username, String password) {
    	// Login flow: get and check the token, stop early for multi-account logins, otherwise
    	// cache the profile, save the user, sync configuration and probe for existing data.
    	debug("loginProduction");
    	
		//获取token，并校验结果
    	debug("从服务获取token");
		// Uses the "client_credentials" grant with the typed username and password. A failed
		// response is rejected by checkResult inside getAccessTokenAndCheck.
		AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(username, password, "client_credentials");
		checkResult(accessTokenDataSo);
		
		AccessTokenSo accessTokenSo = accessTokenDataSo.getData();
		
		//支持超级账号不需要再执行下面的方法
		AccessTokenExtra accessTokenExtra = accessTokenSo.getExtra();
		// When extra is absent the login continues as a single-account login.
		if(accessTokenExtra != null) {
			boolean hasMoreAccount = accessTokenExtra.isHasMoreAccount();
			// Returns before caching the profile or saving the user, so the current username stays
			// unchanged. The result carries only the token and the flag.
			if(hasMoreAccount) {
				LoginResult result = new LoginResult();
				result.setHasMoreAccount(hasMoreAccount);
				result.setAccessToken(accessTokenSo);
				return result;
			}
		}
		
		//获取用户详细信息
		debug("根据token获取用户信息");
		// Passes the freshly issued token explicitly, because the new user has not been saved yet.
		getUserVoFromNetworkAndSaveToCache(accessTokenDataSo.getData().getAccess_token());
		
		//保存用户信息
		debug("保存用户信息");
		// The server's name from extra wins over the typed one. A null expiresIn keeps the
		// server's expires_in unchanged.
		User user = saveUserInfo(accessTokenExtra != null ? accessTokenExtra.getUserName() : username, accessTokenDataSo, null);
		
		//系统配置
		debug("同步系统配置");
		AppManager.getInstance(AppContext.context).syncSystemConfig();

		//校验客户或者商品是否已经存在
		debug("获取客户或者商品是否存在");
		// The existence check is optional: any exception is logged and the result carries a null
		// CommonExistSo instead of failing the login.
		CommonExistSo commonExist = null;
		try{
			// getAccessToken() is called after saveUserInfo, so it is expected to resolve to the
			// account just saved.
			commonExist = server.getCommonExist(getAccessToken());
		}catch(Exception exx) {
			exx.printStackTrace();
			debug("获取客户或者商品是否存在发生异常，忽略");
		}
		
		debug("登录成功，返回结果");
		return new LoginResult(user, commonExist);
    }
    
    /**
     * 切换账号
     * @param userAccount
     */
    public void changeAccount(UserAccountSo userAccount) {
		String accessToken = getAccessToken();
    	debug("切换账号");
    	// The switch is authorised by the current account's token and targets the chosen account
    	// by username.
    	AccessTokenSo accessTokenSo = server.changeAccount(accessToken, userAccount.getUserName());
    	
		//获取用户详细信息
		debug("根据token获取用户信息");
		// The profile is fetched with the token returned by the switch and cached under the new
		// account's username.
		getUserVoFromNetworkAndSaveToCache(accessTokenSo.getAccess_token());
		
		
		//保存用户信息
		debug("保存用户信息");
		// Unlike loginProduction there is no fallback here: the username comes from the token's
		// extra.
		saveUserInfo(accessTokenSo.getExtra().getUserName(), accessTokenSo, null);
		
		//系统配置
		debug("同步系统配置数据");
		// After the new user is saved, this step and the next two refresh configuration,
		// online-service data and custom goods fields for the new account.
		AppManager.getInstance(context).syncSystemConfig();
		
		//同步在线服务
		debug("同步在线服务数据");
		AppManager.getInstance(context).syncOnlineService();
		
		//自定义字段
		debug("同步自定义字段数据");
		AppContext.context.getCommodityManager().syncGoodsPropertyVo();
    }
    
    /**
     * Only fetches and checks a token; nothing is saved or cached. The caller reads extra from the
     * returned token to learn whether more accounts exist.
     */
    public AccessTokenSo isHasMoreAccount(String username, String password) {
		AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(username, password, "client_credentials");
		return accessTokenDataSo.getData();
    }
    
    //--------------------------------------------------  账户锁定相关
    
    public void lockApp() {
    	// Locking only takes effect when the current user's lock record has lockEnable set;
    	// otherwise the call does nothing.
    	debug("lockApp");
    	
    	if(isLockEnable()) {
    		getCacheManager().put(getLockAppKey(), true);
    	}
    }
    
    public void unlockApp() {
    	// Writes false unconditionally, even when locking is disabled.
    	getCacheManager().put(getLockAppKey(), false);
    }
    
    /**
     * 删除当前用户的锁定密码
     */
    public void clearCurrentUserLockPassword() {
    	UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
    	if(userLockPassword != null) {
    		RuntimeExceptionDao<UserLockPassword, Integer> dao = getUserLockPasswordDao();
			// The row is deleted by id, then the flag is cleared, so the app is not left locked
			// with no password to unlock it.
			dao.deleteById(userLockPassword.getId());
			
			//解锁
			unlockApp();
    	}
    }
    
    /**
     * 应用是否被锁定了
     * @return
     */
    public boolean isAppLocked() {
    	// A disabled lock always reads as unlocked, whatever flag is stored. A missing flag also
    	// counts as unlocked.
    	if(isLockEnable()) {
    		Boolean isAppLocked = getCacheManager().get(getLockAppKey(), Boolean.class);
    		if(isAppLocked == null) {
    			isAppLocked = false;
			}
    		return isAppLocked;
    	}
    	return false;
    }
    
    /**
     * Example: current user "demo" gives key "demo_lockApp". With no current username the shared
     * key "lockApp" is used.
     */
    private String getLockAppKey() {
    	String currentUsername = getCurrentUsername();
    	if(!StringUtils.hasText(currentUsername)) {
    		return "lockApp";
    	}
    	return currentUsername + "_lockApp";
    }
    
    /**
     * Logged in means an unexpired stored user and a cached profile for the current username;
     * either missing gives false.
     */
    public boolean isLogined() {
    	User user = getCurrentUserNotExpires();
    	if(user != null) {
    		UserVo userVo = getUserVoFromCache();
    		if(userVo != null) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public void initSDKUser() {
    	User user = getCurrentUser();
    	if(user != null) {
    		String username = user.getUsername();
    		// Passes the stored username to the SDK as its user id; saveUserInfo does the same
    		// after each save.
    		SDKUtils.setUserId(username);
    	}
    }

    public void setCacheExperienceType(Integer experienceType) {
    	// The key is the builder's prefix with the type value appended, and the value is the type
    	// itself. Example: type 3 stores 3 under prefix + "3".
    	String key = cacheKeyBuilder.buildExperienceTypeCacheKey() + experienceType;
    	cache.put(key, experienceType);
    }

    public Integer getCacheExperienceType(Integer experienceType) {
    	String key = cacheKeyBuilder.buildExperienceTypeCacheKey() + experienceType;
    	// Returns the stored value or null. getUserWrapExperience treats a match with the argument
    	// as "this type was recorded".
    	return cache.get(key, Integer.class);
    }
    
    //--------------------------------------------------  加载体验账号相关
    
    private UserWrap getUserWrapExperience(Integer accountType, Integer experienceType) {
    	// Scans local users for the first one that has a token, a cached profile, a matching
    	// account type, a recorded experience type, an unexpired token, and a token created today.
    	// Returns null when none qualifies.
    	UserWrap userWrap = null;
    	
		// Either argument being null ends the search at once with null.
		if(accountType == null || experienceType == null) {
			return userWrap;
		}
		
		//类型为2的本地用户
		ArrayList<User> users = findUserByType(2);
		// Type 2 is compared against the value saveUserInfo stores from
		// getAppSpManager().getMode().
		for (User user : users) {
			if(user == null) {
				continue;
			}
			//令牌校验
			String accessToken = user.getAccessToken();
			// Rows with no token are skipped before any cache lookup.
			if(TextUtils.isEmpty(accessToken)) {
				debug("令牌为空，下一个");
				continue;
			}
			
			//用户信息校验
			UserVo userVo = getUserVoFromCache(user.getUsername());
			if(userVo == null) {
				debug("用户信息为空，下一个");
				continue;
			}
			
			//账户类型校验
			if(!accountType.equals(userVo.getAcountType())) {
				debug("账户类型不一致，下一个");
				continue;
			}
			
			//体验版类型校验
			if(!experienceType.equals(getCacheExperienceType(experienceType))) {
				debug("账户类型不一致，下一个");
				continue;
			}
			
			//验证过期
			if(user.isAccessTokenExpires()){
				debug("令牌过期，下一个");
				continue;
			}
			
			//是否是今天创建的
			if(user.isAccessTokenCreatedToday()) {
				userWrap = new UserWrap();
				userWrap.userVo = userVo;
				userWrap.user = user;
				return userWrap;
				
			}else{
				debug("不是今天创建的，下一个");
				continue;
			}
		}
		return userWrap;
	}
    
    /**
     * 加载体验版，只是从本地数据获取，不会从服务器获取数据
     * @param accountType 账号类型
     * @param experienceType 体验版类型
     * @return
     */
    public UserVo loginExperienceVersionLocal(Integer accountType, Integer experienceType) {
    	
    	// Works only from local rows and the cache; no server call is made. Null means the caller
    	// must obtain a trial account another way.
    	UserWrap userWrap = getUserWrapExperience(accountType, experienceType);
    	if(userWrap == null) {
    		return null;
    	}
    	
    	//设置当前使用的用户
    	setCurrentUsername(userWrap.user.getUsername());
    	
    	// The user was made current just before, so later cache and lock lookups use this account.
    	return userWrap.userVo;
    }
    
    //--------------------------------------------------
    
    /**
     * 加载体验版
     * @param accountType 账号类型
     * @param experienceType 体验版类型
     * @return
     */
    public UserVo loginExperienceVersion(Integer accountType, Integer experienceType) {
    	
		//从服务获取体验账号
		AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck3(null, null, 
				"try_token", accountType, getAccessTokenExperienceRelative(accountType, experienceType), experienceType);
		
		//获取用户信息
		String accessToken = accessTokenDataSo.getData().getAccess_token();
		// The related account type's trial token is sent as the try token, and the profile is
		// fetched with the new token before the user is saved.
		UserVo userVo = getUserVoFromNetworkAndSaveToCache(accessToken);
		
		//保存用户信息
		saveUserInfo(userVo.getUserName(), accessTokenDataSo, Long.valueOf(DateUtils.getTimeRemainToday()/1000));
		
    	// Before returning, a non-null expiresIn was passed to saveUserInfo, which caps the stored
    	// expiry at the seconds left in the day.
    	return userVo;
    }
 
    
    //--------------------------------------------------  加载体验账号相关
   
    /**
     * 加载体验版
     * @param accountType 账号类型
     * @return
     */
    public UserVo loginExperience(Integer accountType) {
    	
    	UserVo userVo;
    	debug("从本地获取体验用户信息");
    	// Reuses a qualifying local trial user if there is one; otherwise requests a new trial
    	// token and caches and saves it like loginExperienceVersion.
    	UserWrap userWrap = getUserWrapExperience(accountType, null);
    	if(userWrap == null) {
    		debug("不存在体验信息，从服务器获取体验账号");
    		//从服务获取体验账号
    		AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(null, null, 
    				"try_token", accountType, getAccessTokenExperienceRelative(accountType, null));
    		
    		//获取用户信息
    		userVo = getUserVoFromNetworkAndSaveToCache(accessTokenDataSo.getData().getAccess_token());
    		
    		//保存用户信息
    		saveUserInfo(userVo.getUserName(), accessTokenDataSo, Long.valueOf(DateUtils.getTimeRemainToday()/1000));
    		
    	}else{
    		debug("存在体验信息");
    		//设置当前使用的用户
    		setCurrentUsername(userWrap.user.getUsername());
    		
    		//用户信息
    		userVo = userWrap.userVo;
    	}
    	
    	// Both branches leave the chosen trial user as the current username.
    	return userVo;
    }
    
	/**
     * 获取关联账号类型的体验账号令牌（类型1与类型2互相关联）
     * @param accountType 账号类型
     * @return
     */
    protected String getAccessTokenExperienceRelative(Integer accountType, Integer experienceType) {
    	// Maps type 1 to 2 and type 2 to 1; any other type maps to itself. Example: 1 returns the
    	// token of a local type-2 trial user, or null.
    	if(accountType == null) {
    		return null;
    	}
    	
    	//关联的账号类型
    	Integer relativeAccountType = accountType;
    	switch (accountType) {
		case 1: relativeAccountType = 2; break;
		case 2: relativeAccountType = 1; break;
		}
    	
    	//获取体验令牌
    	String accessTokenExperience = getAccessTokenExperience(relativeAccountType, experienceType);
    	return accessTokenExperience;
    }
    
	/**
     * 获取体验账号令牌
     * @param accountType 账号类型
     * @return
     */
	protected String getAccessTokenExperience(Integer accountType, Integer experienceType) {
		// Returns the token of the first qualifying local trial user, or null when there is none
		// or either argument is null.
		UserWrap userWrap = getUserWrapExperience(accountType, experienceType);
		if(userWrap == null) {
			return null;
		}
		return userWrap.user.getAccessToken();
	}
	
	/**
	 * Overload that unpacks the token. A non-null expiresIn is used only as a switch: its value is
	 * ignored and the seconds left today are recomputed.
	 */
	protected User saveUserInfo(String username, AccessTokenSo accessTokenSo, Long expiresIn) {
		//过期时间
		Long expires_in;
		if(expiresIn != null) {
			Long now = DateUtils.getTimeRemainToday()/1000;
			Long accessTokenExpiresIn = accessTokenSo.getExpires_in();
			//如果服务端没有过期时间，使用剩余秒数
			if(accessTokenExpiresIn == null) {
				// Example: with 3600 seconds left today and no server expiry, 3600 is stored.
				expires_in = now;
			}else{
				//服务端过期时间和今天剩余秒数比较，取较小的
				expires_in = Math.min(accessTokenExpiresIn, now);
			}
		}else{
			// Without the switch the server's expiry is stored as is, including null.
			expires_in = accessTokenSo.getExpires_in();
		}
		
		// With no extra, the row gets userId 0, userType 0 and passport disabled.
		AccessTokenExtra extra = accessTokenSo.getExtra();
		//保存用户信息
		return saveUserInfo(username, accessTokenSo.getNodeCode(), accessTokenSo.getAccess_token(), 
				expires_in, accessTokenSo.getCreate_time(), accessTokenSo.getRefresh_token(), 
				accessTokenSo.getScope(), extra != null ? extra.getUserId() : 0L, extra != null ? extra.getUserType() : 0,
				extra != null && extra.isEnabledPassPort());
	}
	
	/**
	 * Upserts the row for this username, so saving the same username twice updates one row instead
	 * of adding a duplicate.
	 */
	protected User saveUserInfo(String username, String nodeCode, String accessToken, Long expiresIn, 
			Long createTime, String refreshToken, String scope, long userId, int userType, boolean enabledPassPort) {
		//设置最后使用的用户
		setCurrentUsername(username);
		
		// Reuses the first row with this username, or starts a new User that createOrUpdateUser
		// will insert.
		User user = findUserByUsernameNewIfNotExist(username);
		
		user.setAccessToken(accessToken);
		user.setCreateTime(createTime);
		user.setExpiresIn(expiresIn);
		user.setRefreshToken(refreshToken);
		user.setScope(scope);
		user.setUsername(username);
		// type records the app mode at save time. findUserByType later filters on this value.
		user.setType(getAppSpManager().getMode());
		user.setUserId(userId);
		user.setUserType(userType);
		user.setNodeCode(nodeCode);
		user.setEnabledPassPort(enabledPassPort);
		
		//保存用户信息
		createOrUpdateUser(user);
		
		//初始化SDK用户
		SDKUtils.setUserId(username);
		
		// The returned user is the saved object, with the username already made current.
		return user;
	}
    
	protected User saveUserInfo(String username, AccessTokenDataSo accessToken, Long expiresIn) {
		// Unwraps the response's data; a null data object would fail in the overload it calls.
		return saveUserInfo(username, accessToken.getData(), expiresIn);
	}
	
	@Deprecated
	public boolean isOrderFreightEnable() {
		UserVo userVo = getUserVoFromCache();
		if(userVo == null) {
			return false;
		}
		// Without a cached profile this reports false rather than fetching one.
		return userVo.isOrderFreight();
	}
	
	//-------------------------------------------------- 账户信息相关
	
    public AccountInfoVo getAccountInfoVo() {
    	BankAccountListDataSo bankAccountList = getServerManager().getBankAccountList(getAccessToken());
    	// checkResult runs before getData(), so a failed response never reaches the item list.
    	checkResult(bankAccountList);
    	
    	BankAccountListSo data = bankAccountList.getData();
    	ArrayList<AccountInfoItemVo> items = data.getItems();
    	
    	AccountInfoVo accountInfoVo = new AccountInfoVo();
    	// The item list is passed through unchanged, so it may be null or empty.
    	accountInfoVo.setAccountInfoList(items);
    	
    	return accountInfoVo;
    }
    
	//-------------------------------------------------- 数据库操作
    
    /**
     * 设置锁定密码
     * @param lockPassword
     * @param lockEnable
     */
    public void setLockPassword(String lockPassword, boolean lockEnable) {
    	String currentUsername = getCurrentUsername();
    	// Without a current username nothing is stored, because lock records are keyed by
    	// username.
    	if(com.quavanor.mobile.util.StringUtils.hasText(currentUsername)) {
    		UserLockPassword userLockPassword = findUserLockPasswordByUsername(currentUsername);
    		long nowTime = System.currentTimeMillis();
    		if(userLockPassword == null) {
    			// Creation time is set only for a new record; the update time is refreshed on
    			// every call.
    			userLockPassword = new UserLockPassword();
    			userLockPassword.setCreateTime(nowTime);
    			userLockPassword.setUsername(currentUsername);
    		}
    		//设置锁定
    		userLockPassword.setLockEnable(lockEnable);
    		//设置密码
    		userLockPassword.setLockPassword(lockPassword);
			userLockPassword.setUpdateTime(nowTime);
    		RuntimeExceptionDao<UserLockPassword, Integer> dao = getUserLockPasswordDao();
			// createOrUpdate inserts or updates by id, so an existing record keeps its id and
			// creation time.
			dao.createOrUpdate(userLockPassword);
    	}
    }

    /**
     * 根据当前用户查询数据库
     * @return
     */
    private UserLockPassword findUserLockPasswordByCurrentUsername() {
    	// A blank current username yields null without touching the database.
    	String currentUsername = getCurrentUsername();
    	if(!com.quavanor.mobile.util.StringUtils.hasText(currentUsername)) {
    		return null;
    	}
    	return findUserLockPasswordByUsername(currentUsername);
    }
    
    /**
     * 根据用户名查询数据库，返回第一个
     * @return
     */
    private UserLockPassword findUserLockPasswordByUsername(String username) {
    	RuntimeExceptionDao<UserLockPassword, Integer> dao = getUserLockPasswordDao();
    	// Matches the "username" column exactly. If several rows share a name, the first returned
    	// is used.
    	List<UserLockPassword> listUserLockPassword = dao.queryForEq("username", username);
		if(CollectionUtils.isEmpty(listUserLockPassword)) {
			return null;
		}
		return listUserLockPassword.get(0);
    }
    
    protected RuntimeExceptionDao<UserLockPassword, Integer> getUserLockPasswordDao() {
    	// One DAO for UserLockPassword rows with Integer ids, shared by every lock method here.
    	return getDao(UserLockPassword.class, Integer.class);
    }
    
    public String getLockPassword() {
    	UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
		if(userLockPassword == null) {
			return null;
		}
		
		String lockPassword = userLockPassword.getLockPassword();
		// A blank stored password is reported as no password at all.
		if(!com.quavanor.mobile.util.StringUtils.hasText(lockPassword)) {
			return null;
		}
		
		return lockPassword;
    }
    
    public void setLockEnable(boolean lockEnable) {
    	UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
		// With no record for the current user this does nothing; setLockPassword is what creates
		// records.
		if(userLockPassword != null) {
			userLockPassword.setLockEnable(lockEnable);
			RuntimeExceptionDao<UserLockPassword, Integer> dao = getUserLockPasswordDao();
			dao.createOrUpdate(userLockPassword);
		}
    }
    
    public boolean isLockEnable() {
		// A database failure is logged and treated as lock disabled, so isAppLocked and lockApp
		// fall back to unlocked.
		try {
			UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
	    	if(userLockPassword != null) {
	    		return userLockPassword.isLockEnable();
	    	}
		}catch(Exception e) {
			e.printStackTrace();
		}
    	return false;
    }
	
    //--------------------------------------------------  缓存操作
    
    public UserVo getUserVoFromCache() {
    	debug("getUserVoFromCache，从缓存获取UserVo");
    	String username = getCurrentUsername();
    	// Uses the current username, so this returns null before any user is current.
    	return getUserVoFromCache(username);
    }
    
    private UserVo getUserVoFromCache(String username) {
    	UserVo userVo = null;
    	try{
    		// Blank usernames and cache errors both give null, so callers see a miss rather than
    		// an exception.
    		if(StringUtils.hasText(username)) {
    			userVo =  cache.get(getUserVoKey(username), UserVo.class);
        	}
    	}catch(Exception e) {
    		debug("缓存获取发生异常，忽略");
    		e.printStackTrace();
    	}
    	return userVo;
    }
    
    private String getUserVoKey(String username) {
    	// The same builder key is used for reads here, writes in saveUserVoToCache, and findUser
    	// and syncUser.
    	return cacheKeyBuilder.buildUserCacheKey(username);
    }
    
    protected void saveUserVoToCache(UserVo userVo) {
    	// Keyed by the profile's own username, so a profile for another account is cached without
    	// changing the current user.
    	if(userVo != null) {
    		String username = userVo.getUserName();
    		if(StringUtils.hasText(username)) {
        		getCacheManager().put(getUserVoKey(username), userVo);
        	}
    	}
    }
    
	//--------------------------------------------------
	
	/**
	 * 查找符合类型的用户
	 * @param type
	 * @return
	 */
    protected ArrayList<User> findUserByType(int type) {
    	// Query errors are logged and produce an empty list, which callers treat as no users.
    	ArrayList<User> users = new ArrayList<User>();
    	try{
    		List<User> query = getUserDao().queryBuilder().where().eq("type", type).query();
    		users.addAll(query);
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	return users;
    }
    
    //--------------------------------------------------  账户登录或者更换 相关
    
    /**
     * 登陆
     * @param username
     * @param password
     */
    @Deprecated
    public void login(String username, String password, String grantType, Integer type, Integer position) {
    	// grantType must be non-null. A grant other than the two handled does nothing.
    	if(grantType.equals("try_token")) {
    		
    		loginTryToken2(type, position);
    		
    	}else if(grantType.equals("client_credentials")) {
    		loginClientCredentials(username, password);
    	}
    }
    
    /**
     * 登陆生产环境
     * @param username
     * @param password
     */
    private void loginClientCredentials(String username, String password) {
		
		//获取token，并校验结果
		AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(username, password, "client_credentials");
		
		//保存用户信息
		saveUserInfo(username, accessTokenDataSo, null);
    }
    
    /**
     * 根据类型获取token，并校验是否正常
     * @param username
     * @param password
     * @param grant_type
     */
    protected AccessTokenDataSo getAccessTokenAndCheck(String username, String password, String grant_type) {
    	// Each overload below adds null for one more argument until the full request is made.
    	return getAccessTokenAndCheck(username, password, grant_type, null);
    }
    
    protected AccessTokenDataSo getAccessTokenAndCheck(String username, String password, String grant_type, Integer type) {
		return getAccessTokenAndCheck(username, password, grant_type, type, null);
    }
    
    protected AccessTokenDataSo getAccessTokenAndCheck(String username, String password, 
    		String grant_type, Integer type, String tryAccessToken) {
    	// Request failures surface through checkResult, so every caller can rely on a successful
    	// response.
    	AccessTokenDataSo accessTokenDataSo = getServerManager()
				.getAccessToken(username, password, grant_type, type, tryAccessToken);
    	checkResult(accessTokenDataSo);
    	
    	return accessTokenDataSo;
    }
    
    /**
     * 登录体验账号（暂时不使用）
     * @param type
     */
    private void loginTryToken(Integer type) {
    	//获取token，并校验结果
		AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(null, null, "try_token", type);

		//保存用户信息
		String username = "ydh_dls_try_token";
		// Every trial login here is saved under the same fixed username, with the expiry capped at
		// the end of the day.
		saveUserInfo(username, accessTokenDataSo, Long.valueOf(DateUtils.getTimeRemainToday()/1000));
    }
    
    private void loginTryToken2(Integer type, Integer position) {
    	//获取token，并校验结果
    	AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck2(null, null, "try_token", type, position);
    	
    	//保存用户信息
    	String username = "ydh_dls_try_token";
    	// Same fixed username as loginTryToken, so each new trial token overwrites the previous
    	// one in the same row.
    	saveUserInfo(username, accessTokenDataSo, Long.valueOf(DateUtils.getTimeRemainToday()/1000));
    }
    
    protected AccessTokenDataSo getAccessTokenAndCheck2(String username, String password, 
    		String grant_type, Integer type, Integer position) {
    	// Forwards with no try token, adding only the position for the experience endpoint.
    	return getAccessTokenAndCheck3(username, password, grant_type, type, null, position);
    }
    
    protected AccessTokenDataSo getAccessTokenAndCheck3(String username, String password, 
    		String grant_type, Integer type, String tryAccessToken, Integer position) {
    	// Uses the experience endpoint, which also takes a try token and a position, then rejects
    	// failed responses like the credentials path.
    	AccessTokenDataSo accessTokenDataSo = getServerManager()
    			.getAccessTokenExperience(username, password, grant_type, type, tryAccessToken, position);
    	checkResult(accessTokenDataSo);
    	
    	return accessTokenDataSo;
    }
    
    protected User findUserByUsernameNewIfNotExist(String username) {
		List<User> userList = findUserByUsername(username);
		// Returns the first matching row, or a new unsaved User when none exists.
		return CollectionUtils.isEmpty(userList) ? new User() : userList.get(0);
    }

    /**
     * 刷新令牌
     */
    public void refreshAccessToken() {
    	
		//查找用户
		User user = getCurrentUser();
		// With no current user, nothing is requested.
		if(user != null) {
			String refreshToken = user.getRefreshToken();
			// Only the stored refresh token is sent. checkResult runs before the new data is read.
			AccessTokenDataSo accessTokenDataSo = getServerManager().refreshAccessToken(refreshToken);
			
			//校验结果
			checkResult(accessTokenDataSo);
			
			//更新令牌
			AccessTokenSo data = accessTokenDataSo.getData();
			// Only the token fields change; username, type, userId and the other fields are kept.
			user.setAccessToken(data.getAccess_token());
			user.setCreateTime(data.getCreate_time());
			user.setExpiresIn(data.getExpires_in());
			user.setRefreshToken(data.getRefresh_token());
			user.setScope(data.getScope());
			
			//保存用户信息
			createOrUpdateUser(user);
		}
    }
	
	//-------------------------------------------------- 账户相关
	
	/**
	 * 查找用户信息
	 * @return
	 */
    public UserVo findUser(){
    	// Cache first: the server is asked only when no profile is cached, and its answer is then
    	// cached.
    	logger.debug("查找用户信息 - findUser()");
    	String username = getCurrentUsername();
		// Before any login there is no username, and the method returns null without a network
		// call.
		if (!StringUtils.hasText(username)) {
			return null;
		}
		
		String userCacheKey = getUserVoKey(username);
		UserVo user = cache.get(userCacheKey, UserVo.class);
		if (user == null) {
			UserDataSo userDataSo = getServerManager().getUserDetail(getAccessToken());
			checkResult(userDataSo);
			user = userDataSo.getData();
			cache.put(userCacheKey, user);
		}
		return user;
    }
    
    /**
     * Refreshes the cached profile from the server and flags a change of customer type; errors are
     * logged, not thrown.
     */
    public void syncUser() {
    	try {
    		logger.debug("同步用户 - syncUser()");
    		String username = getCurrentUsername();
			if(StringUtils.hasText(username)) {
				//更新用户信息
				UserVo user = getUserVoFromNetwork(getAccessToken());
				
				// The old profile is read before the new one overwrites it, so the two can be
				// compared.
				String userCacheKey = getUserVoKey(username);
				//先获取存储过的用户
				UserVo userInCache = cache.get(userCacheKey, UserVo.class);
				//保存用户
				cache.put(userCacheKey, user);
				
				//判断客户等级是否改变，改变则做标记
				logger.debug("判断客户等级是否改变，改变则做标记");
				try{
					// A missing old profile or customer type throws NullPointerException, which
					// the inner catch logs so the refresh still counts.
					if(!user.getCustomerType().getId().equals(userInCache.getCustomerType().getId())) {
						getAppSpManager().setCustomerTypeChanged(true);
					}
				}catch(Exception exx) {
					exx.printStackTrace();
					logger.debug("设置客户类型变化了发生异常");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    protected UserVo getUserVoFromNetwork(String accessToken) {
    	// checkResult rejects a failed response before its data is returned.
    	UserDataSo userDataSo = getServerManager().getUserDetail(accessToken);
		checkResult(userDataSo);
		return userDataSo.getData();
    }

    public UserVo getUserVoFromNetworkAndSaveToCache(String accessToken) {
    	// Null means the current account's token. Login paths pass a new token explicitly.
    	if(accessToken == null) {
    		accessToken = getAccessToken();
    	}
    	UserVo userVo = getUserVoFromNetwork(accessToken);
		//保存到缓存中
		saveUserVoToCache(userVo);
		return userVo;
    }
    
    //--------------------------------------------------
	
	/**
	 * 查询地址信息
	 * @return
	 */
	public ReceiptInfoVo getReceiptInfoVo(Integer currentPage, Integer pageSize) {
		//查询基于当前登录用户的数据
		return getReceiptInfoVo(currentPage, pageSize, null);
	}
	
	/**
	 * 查询地址信息
	 * @return
	 */
	public ReceiptInfoVo getGenerationOfOrderReceiptInfoVo(Integer currentPage, Integer pageSize, Long customerId) {
		// Same query as getReceiptInfoVo, filtered by customerId.
		return getReceiptInfoVo(currentPage, pageSize, customerId);
	}
	
	/**
	 * 查询地址信息
	 * @return
	 */
	public ReceiptInfoVo getReceiptInfoVo(Integer currentPage, Integer pageSize, Long customerId) {
		//查询地址信息列表
		ReceiveListDataSo receiveListDataSo = getServerManager().getReceiveList(getAccessToken(), currentPage, pageSize, customerId);
		// The raw response is wrapped as is; ReceiptInfoVo reads the items from it.
		checkResult(receiveListDataSo);
		
		ReceiptInfoVo receiptInfoVo = new ReceiptInfoVo();
		receiptInfoVo.setReceiveListDataSo(receiveListDataSo);
		
		return receiptInfoVo;
	}
	
	/**
	 * 获取默认地址
	 * @return
	 */
	public ReceiptInfoItemVo getDefaultReceiptInfo() {
		//获取地址信息
		ReceiptInfoVo receiptInfoVo = getReceiptInfoVo(1, 1);
		
		// Only page 1 with page size 1 is requested, so the first item on that page is returned.
		// An empty list gives null.
		ArrayList<ReceiptInfoItemVo> itemList = receiptInfoVo.getItemList();
		if(!CollectionUtils.isEmpty(itemList)) {
			return itemList.get(0);
		}
		return null;
	}
	
	/**
	 * 获取默认地址
	 * @return
	 */
	public ReceiptInfoItemVo getGenerationOfOrderDefaultReceiptInfo(Long customerId) {
		//获取地址信息
		ReceiptInfoVo receiptInfoVo = getGenerationOfOrderReceiptInfoVo(1, 1, customerId);
		
		// Same as getDefaultReceiptInfo, but for the given customer.
		ArrayList<ReceiptInfoItemVo> itemList = receiptInfoVo.getItemList();
		if(!CollectionUtils.isEmpty(itemList)) {
			return itemList.get(0);
		}
		return null;
	}
	
	/**
	 * 创建地址
	 * @param contactName
	 * @param mobile
	 * @param phone
	 * @param provinceId
	 * @param cityId
	 * @param districtId
	 * @param address
	 * @param label
	 * @param id
	 * @return
	 */
	public ReceiveVo createReceive(String contactName, String mobile, String phone,
			Long provinceId, Long cityId, Long districtId, String address, String label, Long id) {
		// The comparisons unbox each Long, so provinceId, cityId and districtId must all be
		// non-null here.
		ReceiveDataSo receiveDataSo;
		//特定省市区组合时额外传入国家编号900000
		if(provinceId == 910000l && cityId == 910100l && districtId == 910101l) {
			// Only when all three ids match exactly is the country argument 900000; otherwise it
			// is null.
			receiveDataSo = getServerManager().createReceive(getAccessToken(), null, contactName, 
					mobile, phone, 900000l, provinceId, cityId, districtId, address, label, null, id);
		}else {
			receiveDataSo = getServerManager().createReceive(getAccessToken(), null, contactName, 
					mobile, phone, null, provinceId, cityId, districtId, address, label, null, id);
		}
		checkResult(receiveDataSo);
		
		return receiveDataSo.getData();
	}
	
	/**
	 * 创建地址
	 * @param contactName
	 * @param customerId
	 * @param mobile
	 * @param phone
	 * @param provinceId
	 * @param cityId
	 * @param districtId
	 * @param address
	 * @param label
	 * @param id
	 * @return
	 */
	public ReceiveVo createReceiveFromCorp(String contactName, Long customerId, String mobile, String phone,
			Long provinceId, Long cityId, Long districtId, String address,
			String label, Long id) {
		// Same as createReceive, but for the given customer; the three region ids must be non-null
		// for the same unboxing reason.
		ReceiveDataSo receiveDataSo;
		//特定省市区组合时额外传入国家编号900000
		if(provinceId == 910000l && cityId == 910100l && districtId == 910101l) {
			receiveDataSo = getServerManager().createReceive(getAccessToken(), customerId, contactName,
					mobile, phone, 900000l, provinceId, cityId, districtId, address, label, null, id);
		}else {
			receiveDataSo = getServerManager().createReceive(getAccessToken(), customerId, contactName, 
					mobile, phone, null, provinceId, cityId, districtId, address, label, null, id);
		}
		checkResult(receiveDataSo);
		
		return receiveDataSo.getData();
	}
	
	/**
	 * 设置默认地址
	 * @param receiveId
	 */
	public void setDefaultReceive(Long receiveId) {
		//设置默认地址
		MsgVo msg = getServerManager().setDefaultReceive(getAccessToken(), receiveId, null);
		// A null customer id acts for the signed-in user; the FromCorp variants pass a customer
		// id.
		checkResult(msg);
	}
	
	/**
	 * 删除地址
	 * @param receiveId
	 */
	public void deleteReceive(Long receiveId) {
		//删除地址
		MsgVo msg = getServerManager().deleteReceive(getAccessToken(), receiveId, null);
		// Failure surfaces through checkResult; nothing local is changed.
		checkResult(msg);
	}
	
	/**
	 * 设置默认地址
	 * @param receiveId
	 */
	public void setDefaultReceiveFromCorp(Long receiveId, Long customerId) {
		//设置默认地址
		MsgVo msg = getServerManager().setDefaultReceive(getAccessToken(), receiveId, customerId);
		checkResult(msg);
	}
	
	/**
	 * 删除地址
	 * @param receiveId
	 */
	public void deleteReceiveFromCorp(Long receiveId, Long customerId) {
		//删除地址
		MsgVo msg = getServerManager().deleteReceive(getAccessToken(), receiveId, customerId);
		checkResult(msg);
	}
	
	//--------------------------------------------------
	
	/**
	 * 用户身份注册
	 * @param userId
	 * @param channelId
	 * @param createTime
	 * @param isExperience
	 */
	public void createIdentify(String userId, String channelId, Long createTime, Boolean isExperience) {
		// Sends the current user's stored expiry with fixed values 3 and "ydh-agent".
		MsgVo msg = getServerManager().createIdentify(getAccessToken(), userId, 
				channelId, 3, createTime, "ydh-agent", 
				getCurrentUserExpiresIn(), isExperience);
		checkResult(msg);
	}
	
	//--------------------------------------------------
	
	public UserVo updateUser(String realName, String position, String phone, String mobile,
			String email, String qq) {
		// Only the contact fields are set; the eleven address, bank and tax arguments are passed
		// as null.
		return updateUser(realName, position, phone, mobile, email, qq, null, null, null,
				null, null, null, null, null, null, null, null);
	}
	
	
	public UserVo updateUser(String realName, String position, 
			String phone, String mobile,
			String email, String qq, 
			Long provinceId, Long cityId, Long districtId,
			String address, String zipcode, String fax,
			String bankName, String bank, String bankAccount, 
			String taxNum, String invoice) {
		UserDataSo userDataSo = getServerManager().updateUser(getAccessToken(), 
				realName, position, phone, mobile, email, qq, provinceId, 
				cityId, districtId, address, zipcode, fax, bankName, bank, bankAccount, taxNum, invoice);
		// The cache is updated only after checkResult accepts the response.
		checkResult(userDataSo);
		
		// The returned profile replaces the cached one under its own username.
		UserVo data = userDataSo.getData();
		//更新用户信息到缓存
		saveUserVoToCache(data);
		
		return data;
	}
	
	/**
	 * 修改密码
	 * @param oldPassword
	 * @param newPassword
	 */
	public void updatePassword(String oldPassword, String newPassword) {
		MsgVo msg = getServerManager().updatePassword(getAccessToken(), oldPassword, newPassword);
		// No local state changes; the result is only checked.
		checkResult(msg);
	}
	
	/**
	 * 意见反馈
	 * @param suggestion
	 */
	public void createSuggestion(String suggestion) {
		// Only the text is sent; the contact fields are null.
		createSuggestion(suggestion, null, null, null, null);
	}
	
	/**
	 * 意见反馈
	 * @param suggestion
	 * @param phone
	 * @param realName
	 * @param qq
	 * @param mail
	 */
	public void createSuggestion(String suggestion, String phone, 
			String realName, String qq, String mail) {
		MsgVo msg = getServerManager().createSuggestion(getAccessToken(), 
				suggestion, phone, realName, qq, mail);
		// Failure surfaces through checkResult like the other wrapped calls.
		checkResult(msg);
	}
	
	/**
	 * 登出
	 */
	public void logout() {
		// The current token and the stored push user id are sent. Local user rows and cached
		// profiles are not removed.
		MsgVo msg = getServerManager().logout(getAccessToken(), getAppSpManager().getBaiduUserId());
		checkResult(msg);
	}
	
	//--------------------------------------------------
	
	/**
	 * 根据dbid获取账号列表
	 * @param accessToken
	 * @return
	 */
	public ArrayList<UserAccountSo> getMoreAccountList(String accessToken) {
		// The dbid comes from AppUtils for this context. The server response is returned without
		// checkResult.
		int dbid = AppUtils.getDBID(context);
		UserAccountListSo userAccountListSo = server.getUserAccountList(accessToken, dbid);
		return userAccountListSo.getUserAccountList();
	}
	
	/**
	 * Pairs a stored User row with its cached profile, so a trial-user lookup returns both.
	 */
	public static class UserWrap {
		public User user;
		public UserVo userVo;
	}
	
}
