/*
 * Base activity that adds reusable dialogs, login and session routing, navigation helpers and
 * background tasks on top of IrBaseActivityWithCorp. Each dialog field is created on first use and
 * then reused, getting a new message, value or listener on every show, and is closed when the
 * activity is destroyed. toCheckLogin routes a starting screen by login state, token expiry,
 * network and experience mode, and RefreshTokenTask renews the token in the background while the
 * main screen opens. LogoutTask and ChangeMoreAccoutTask talk to the user manager off the UI
 * thread, then broadcast LOGOUT and return to LoginActivity through toReLogin. The field views
 * start tasks that fetch option data and then open a selection activity.
 */
package com.elnora.ydh.agents.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.widget.dialog.FddProgressDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.igexin.sdk.PushManager;
import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.elnora.sdk.o.so.user.ServiceInstanceSo;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.AgentOrderSearchResultListActivity;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.PasswordLockUnlockActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountTypeListDataVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.widget.AmendCountDialog;
import com.elnora.ydh.agents.widget.AmendCountPaymentDialog;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.agents.widget.ConfirmMsgDialog;
import com.elnora.ydh.agents.widget.ContentDialog;
import com.elnora.ydh.corp.CorpCustomertypeActivity;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.android.dialog.ChangeMoreAccountDialogFragment;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IrBaseActivity1 extends IrBaseActivityWithCorp implements IProgressDialog,IToast {
	/**
	 * Dialog fields stay null until their show method first runs, so each one is built at most
	 * once per activity instance and closed in onDestroyAction.
	 */
	private AmendCountDialog amendCountDialog;
	private AmendCountPaymentDialog amendCountPaymentDialog;
	protected FddProgressDialog fddProgressDialog;
	protected ChooseAreaDialog chooseAreaDialog;
	private ConfirmMsgDialog confirmMsgDialog;
	private ContentDialog contentDialog;

	public void toShowContentDialog(String title,ContentDialog.OnContentConfirmListener onConfirmListener) {
		if(contentDialog==null){
			contentDialog = new ContentDialog(this);
		}
		// The title and listener are replaced on every call, so only the listener from the latest
		// call receives the confirm event.
		contentDialog.setTitle(title);
		contentDialog.setOnContentConfirmListener(onConfirmListener);
		contentDialog.show();
	}
	
	
	/**
	 * 修改数量对话框
	 */
	public void showDialogAmendCount(Double count,AmendCountDialog.OnAmendCountListener onAmendCountListener) {
		if(amendCountDialog==null){
			amendCountDialog = new AmendCountDialog(this);
			// A new dialog only stores the count; a reused dialog calls setCountAndUpdateView so
			// its existing view shows the new value instead of the old one.
			amendCountDialog.setCount(count);
		}else{
			amendCountDialog.setCountAndUpdateView(count);
		}
		amendCountDialog.setAmendCountListener(onAmendCountListener);
		amendCountDialog.show();
	}
	/**
	 * 增加付款，修改付款金额
	 */
	public void showDialogAmendPaymentMoney(Double count,
			AmendCountPaymentDialog.OnAmendCountListener onAmendCountListener) {
		if (amendCountPaymentDialog == null) {
			amendCountPaymentDialog = new AmendCountPaymentDialog(this);
			amendCountPaymentDialog.setCount(count);
		} else {
			// Same reuse rule as showDialogAmendCount: the first call creates the dialog and sets
			// the count, later calls update the view that already exists.
			amendCountPaymentDialog.setCountAndUpdateView(count);
		}
		amendCountPaymentDialog.setAmendCountListener(onAmendCountListener);// 回调
		amendCountPaymentDialog.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home or up button is routed to onHomeAsUpSelected, which closes this
        // screen by default and can be overridden by subclasses.
        if (item.getItemId() == android.R.id.home) {
            return onHomeAsUpSelected();
        }
		return super.onOptionsItemSelected(item);
	}


	protected boolean onHomeAsUpSelected(){
		debug("onHomeAsUpSelected");
		finish();
		return true;
	}
	
	protected boolean isLogined(){
		return getUserManager().isLogined();
	}


    /**
     * 判断当前登录的用户是否是体验用户
     */
    public boolean isCurrentUserExperience(){
        return getAppSpManager().getMode()==2;
    }

	public User getCurrentUser(){
		// Relies on the application object being an AppContext; any other Application class makes
		// this cast throw ClassCastException.
		return ((AppContext)getApplicationContext()).getCurrentUser();
	}
	
	@Override
	public void toShowDialogProgress(String msg) {
        if (fddProgressDialog == null) {
        	// Built from getActivity() once and reused, so repeated calls change only the message
        	// of the same progress dialog.
        	fddProgressDialog = new FddProgressDialog(getActivity());
        }
        fddProgressDialog.setMessage(msg);
        fddProgressDialog.show();
	}
	
	@Override
	public void toDismissDialogProgress() {
		// Does nothing if the progress dialog was never created.
		if(fddProgressDialog!=null){
			fddProgressDialog.dismiss();
		}
	}
	

	@Override
	public boolean isDialogShowing() {
		// Reports false when the dialog was never created as well as when it is hidden.
		return fddProgressDialog!=null&&fddProgressDialog.isShowing();
	}


	public void setShoppingCartToCache(ShoppingCartVo shoppingCartVo){
		getCommodityManager().setShoppingCartToCache(shoppingCartVo);
	}

	public void setOrderForAgentShoppingCartToCache(ShoppingCartVo shoppingCartVo){
		getCommodityManager().setOrderForAgentShoppingCartToCache(shoppingCartVo);
	}

	public ShoppingCartVo getOrderForAgentShoppingCartToCache(){
		return getCommodityManager().getOrderForAgentShoppingCartFromCache();
	}




	 /**
		 * accessToken是否即将过期
		 */
	 protected boolean isAccessTokenAlmostExpires(){
		 User currentUser = getCurrentUser();
		 // A missing current user counts as not expiring, so toCheckLogin would take the direct
		 // jump-to-main branch for it.
		 return currentUser==null?false:currentUser.isAccessTokenAlmostExpires();
	 }
	 
	 
	 public String getCurrentUsername(){
		 return getUserManager().getCurrentUsername();
	 }
	 
	 public String getNearestUsername(){
		 return getUserManager().getNearestUsername();
	 }
	 
	 
	 public String getNearestUsernameProduction(){
		 return getUserManager().getNearestUsernameProduction();
	 }

    @Override
    public AppSpDao getAppSpManager() {
        return AppSpDao.getInstance(getActivity());
    }

    @Override
    public AppManager getAppManager() {
        return AppManager.getInstance(getActivity());
    }

    public void toShowConfirmMsgDialog(String msg,View.OnClickListener onConfirmListener) {
		if(confirmMsgDialog==null){
			confirmMsgDialog = new ConfirmMsgDialog(this);
		}
		confirmMsgDialog.setMessage(msg);
		confirmMsgDialog.setOnConfirmListener(onConfirmListener);
		confirmMsgDialog.show();
	}
	
	public void toShowConfirmMsgDialogByAction(int actionStringRes,View.OnClickListener onConfirmListener) {
		// Fills the tpl_confirm template with the localized action text, so callers pass only the
		// action's string resource.
		toShowConfirmMsgDialog(getString(R.string.tpl_confirm,getString(actionStringRes)), onConfirmListener);
	}
	
	public boolean isNetworkValid(){
		return AndroidUtils.isNetworkValid(getActivity());
	}
	
	public void sendLocalBroadcastShoppingCartUpdated(){
		// The action string is matched by receivers registered elsewhere, so it must stay
		// identical on both sides.
		AppHelper.sendLocalBroadcast(getActivity(), "SHOPPING_CART_UPDATED");
	}
	
	public void sendLocalBroadcastLogout(){
		AppHelper.sendLocalBroadcast(getActivity(), "LOGOUT");
	}
	
	@Override
	protected void onDestroyAction() {
		super.onDestroyAction();
		// Closes every lazily created dialog so none stays attached to a destroyed window; a
		// dialog that was never created is passed here as null.
		AndroidUtils.clossDialog(fddProgressDialog);
		AndroidUtils.clossDialog(chooseAreaDialog);
		AndroidUtils.clossDialog(confirmMsgDialog);
		AndroidUtils.clossDialog(amendCountDialog);
		AndroidUtils.clossDialog(amendCountPaymentDialog);
		AndroidUtils.clossDialog(contentDialog);
		AndroidUtils.clossDialog(chooseDateDialog);
	}
	public void toShowDialogChooseArea(){
		// Null province, city and district open the area picker with nothing preselected.
		toShowDialogChooseArea(null,null,null);
	}

	public void toShowDialogChooseArea(Province province,City city,District district) {
		if(chooseAreaDialog==null){
			// Created through an overridable factory so subclasses can supply a specialised area
			// dialog while keeping the reuse logic.
			chooseAreaDialog = newChooseAreaDialog();
		}
		chooseAreaDialog.setCurrentProvince(province);
		chooseAreaDialog.setCurrentCity(city);
		chooseAreaDialog.setCurrentDistrict(district);
		chooseAreaDialog.show();
	}
	
	protected ChooseAreaDialog newChooseAreaDialog(){
		return new ChooseAreaDialog(this);
	}
	
	
	public void showChooseDateDialog(Date currentDate,final ChooseDateDialog.OnSelectedDateListener onSelectedDateListener){
		Calendar now = Calendar.getInstance();
		// currentDate must not be null, because Calendar.setTime reads it and throws
		// NullPointerException on null.
		now.setTime(currentDate);
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
				// The result calendar starts at the current moment and only year, month and day
				// are replaced, so the returned Date keeps the present time of day; month is the
				// zero-based Calendar month.
				Calendar c = Calendar.getInstance();
				c.set(year, month, day);
				onSelectedDateListener.onSelected(c.getTime());
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), true);
		datePickerDialog.setCloseOnSingleTapDay(true);
		datePickerDialog.show(getSupportFragmentManager(), "datePickerDialog");
	}
	
	public void showChooseTimeDialog(Date currentDate,TimePickerDialog.OnTimeSetListener onTimeSetListener){
		Calendar now = Calendar.getInstance();
		now.setTime(currentDate);
		// The picker opens at the hour and minute of currentDate, and the chosen time goes
		// straight to the caller's listener.
		TimePickerDialog datePickerDialog = TimePickerDialog.newInstance(onTimeSetListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false, false);
		datePickerDialog.show(getSupportFragmentManager(), "timePickerDialog");
	}
	
	private ChooseDateDialog chooseDateDialog;
	@Override
	public void onDestroy() {
		// chooseDateDialog is closed here before super.onDestroy() and is also closed in
		// onDestroyAction.
		AndroidUtils.clossDialog(chooseDateDialog);
		super.onDestroy();
	}

	public void toReLogin() {
		Context applicationContext = getApplicationContext();
		PushManager pushManager = PushManager.getInstance();
		// 如果开启了push功能则关闭
		if (pushManager.isPushTurnedOn(applicationContext)) {
			// Push is turned off before the user is cleared, so no further push messages arrive
			// for the account being signed out.
			pushManager.turnOffPush(applicationContext);
		}
		// clear current user
		getUserManager().clearCurrentUser();
		// Passing true finishes this activity, so the back button cannot return to a screen of the
		// cleared session.
		toJumpToActivity(LoginActivity.class, true);
	}

	
	public void toJumpToActivity(Class<? extends Activity> clazz){
		toJumpToActivity(clazz, false);
	}
	
	public void toJumpToActivity(Class<? extends Activity> clazz,boolean finish){
		// With finish set, the current activity is removed after the new one starts; otherwise it
		// stays on the back stack.
		Intent intent = new Intent();
		intent.setClass(getActivity(), clazz);
		startActivity(intent);
		if (finish) {
			finish();
		}
	}
  /**
     * 从账号集合中剔除服务类型为7或状态为"0"的账号，返回剔除后的原集合
     */
    public ArrayList<UserAccountSo> getUserAccountSoList(ArrayList<UserAccountSo> moreAccountList){
        // Collects the accounts to drop, those whose service type id is 7 or whose status is "0",
        // then removes them from the caller's list in place and returns that same list. A list of
        // A (type 7), B (status "0") and C (type 3, status "1") becomes just C. An account
        // matching both tests is added twice, which removeAll handles the same way. A null or
        // empty list is returned unchanged.
        ArrayList<UserAccountSo> userAccountSoList = new ArrayList<UserAccountSo>();
        if(!CollectionUtils.isEmpty(moreAccountList)){
            for(UserAccountSo us:moreAccountList){
                ServiceInstanceSo serviceInstance = us.getServiceInstance();
                if(serviceInstance!=null&&serviceInstance.getServiceTypeId().equals(7)){
                    userAccountSoList.add(us);
                }
                if(us.getStatus().equals("0")){
                    userAccountSoList.add(us);
                }
            }
            //剔除无效账号
            moreAccountList.removeAll(userAccountSoList);
        }
        return moreAccountList;
    }
	public boolean isHasMoreAccount(ArrayList<UserAccountSo> moreAccountList){
        // This call also filters the caller's list in place; a null or empty result gives false.
        ArrayList<UserAccountSo> userAccoutnSoList = getUserAccountSoList(moreAccountList);
        if(CollectionUtils.isEmpty(userAccoutnSoList)){
            return false;
        }else{
            // True only when at least two valid accounts remain, because a single account leaves
            // nothing to switch to.
            if(userAccoutnSoList.size()>1){
                return true;
            }else{
                return false;
            }
        }
    }
	protected void toCheckLogin(){
		boolean isLogined = isLogined();
		
		// Not logged in: open the login screen and finish this one.
		if (!isLogined) {
			debug("未登录，跳转到登录界面");
			toJumpToActivity(LoginActivity.class, true);
		}else{
			boolean accessTokenAlmostExpires = isAccessTokenAlmostExpires();
			
			// Token not close to expiry: open the main screen straight away.
			if(!accessTokenAlmostExpires){
				debug("已登录，令牌不是快要过期，跳转到主界面");
				jumpToMainActivityAndFinish();
				return;
			}
		
			boolean networkValid = isNetworkValid();
			// Token close to expiry but no network to renew it: send the user to log in again.
			if(!networkValid){
				debug("已登录，令牌快要过期，网络不可用，跳转到登录界面");
				toJumpToActivity(LoginActivity.class, true);
				return;
			}
			boolean currentUserExperience = isCurrentUserExperience();
			// Experience users go to the main screen without a token refresh.
			if(currentUserExperience){
				debug("已登录，令牌快要过期，网络可用，而且登录的用户是体验用户，跳转到登录界面");
                jumpToMainActivityAndFinish();
				return;
			}
			debug("已登录，令牌快要过期，网络可用，而且登录的用户不是体验用户，续期令牌，然后跳转到主界面");
			// 先在后台续期令牌，同时跳转到主界面
			AppHelper.executeOnExecutor(new RefreshTokenTask(), new Void[]{});
            jumpToMainActivityAndFinish();
            return;
		}
	}
	
	protected void jumpToMainActivityAndFinish(){
		// The cached UserVo decides the target: agent accounts open the Cordova agent main screen,
		// and every other account is sent to LoginActivity. Both paths finish this activity.
		UserVo userVo = getUserManager().getUserVoFromCache();
		if (userVo.isAccountAgent()) {
			Jumper.startCordovaAgentMainActivity(getActivity(),null);
            finish();
		} else{
			Intent intent =new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
										
		}
	}

    protected void jumpToCorpMainActivity(){
        Intent intent =new Intent();
        intent.setClass(getActivity(), CorpMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing CorpMainActivity in the
        // task; this activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除栈顶缓存
        startActivity(intent);
    }

	protected void jumpToMainActivityAgentAndFinish(){
		//常规代理
		Jumper.startMainActivity(getActivity(),null);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The lock check runs on every resume, so returning from another screen or from the
		// background can bring up the unlock screen.
		toCheckAndLock();
	}

	protected void toCheckAndLock() {
			debug("toCheckAndLock");
			boolean isAppLocked = getUserManager().isAppLocked();
			debug("appLocked:" + isAppLocked);
			if (isAppLocked) {
                // Opens the password unlock screen whenever the user manager reports the app as
                // locked; this activity stays underneath.
                PasswordLockUnlockActivity.toHereFromActivity(getActivity());
			}

	}
	protected boolean isLockEnable(){
		return getUserManager().isLockEnable();
	}
	
	protected void jumpToOrderSearchResultListActivity(Date beginDate,Date endDate,Integer orderType,String orderStatus){
		Intent intent  = new Intent();
		// The target class comes from an overridable method, so subclasses can send the same
		// extras to a different result list.
		Class<?> clz = getOrderSearchResultListActivityClass();
		intent.setClass(getActivity(), clz);
		// The receiving activity must read these exact extra keys; the Date values travel as
		// Serializable extras.
		intent.putExtra("beginDate", beginDate);
		intent.putExtra("endDate", endDate);
		intent.putExtra("orderType", orderType);
		intent.putExtra("orderStatus", orderStatus);
		startActivity(intent);
	}
	
	protected Class getOrderSearchResultListActivityClass(){
		return AgentOrderSearchResultListActivity.class;
	}
	protected void jumpToEditTextActivity(int requestCode,EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(getActivity(), EditTextActivity.class);
		// The edited value comes back in onActivityResult under the caller's requestCode.
		startActivityForResult(intent, requestCode);
	}
	public void onClickArea(View view){
		// Reopens the area picker preset to the area currently held by the superclass getters.
		toShowDialogChooseArea(getCurrentProvince(), getCurrentCity(), getCurrentDistrict());
	}
	
	public View getFieldViewArea(){
		FieldVo fieldVo = new FieldVo("所在地区", "全部");
		View vArea = getFieldView(fieldVo, new BaseOnClickListener(this, "onClickArea"));
		return vArea;
	}
	
	/**
	 * @return 单选列表：代理商级别
	 */
	public View getFieldViewLevel(){
		return getFieldViewLevel(null);
	}
	public View getFieldViewLevel(final Fragment fragment){
		FieldVo fieldVo = new FieldVo("级别", "全部");
		View vLevel = getFieldView(fieldVo, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click makes a new task that carries the optional fragment, so the customer
				// type result can be delivered back to that fragment.
				GetCustomertypeVoTask getCustomertypeVoTask = new GetCustomertypeVoTask();
				getCustomertypeVoTask.fragment = fragment;
				executeTask(true, getCustomertypeVoTask, new Void[]{});
			}
		});
		return vLevel;
	}
	
	protected class GetCustomertypeVoTask extends BaseActionTask{
		protected Fragment fragment;
		CustomertypeVo customertypeVo;
		@Override
		protected int getActionRes() {
			return R.string.text_action_getcustomertypevo;
		}
		@Override
		protected void onSuccessAction() {
			// customertypeVo was filled in doInBackground, so it is available when the success
			// step runs and opens the selection screen.
			jumpToCorpCustomertypeActivity(customertypeVo,fragment);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			customertypeVo = getAppManager().getCustomertypeVo();
			return true;
		}

	}
	
	/**
	 * 余简付单选列表：全部账户
	 */
	public View getFieldViewYjfMoneyAccountType(final Fragment fragment){
		FieldVo fieldVo = new FieldVo("全部账户", "全部");
		View vType = getFieldView(fieldVo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetMoneyAccountTypeVoTask getMoneyAccountTypeListDataVoTask = new GetMoneyAccountTypeVoTask();
				executeTask(getMoneyAccountTypeListDataVoTask, new Void[]{});
			}
		});
		return vType;
	}
	
	class GetMoneyAccountTypeVoTask extends BaseActionTask {
		private MoneyAccountTypeListDataVo moneyAccountTypeListDataVo;
		@Override
		protected int getActionRes() {
			return R.string.text_action_moneyaccounttypevo;
		}

		@Override
		protected void onSuccessAction() {
			Jumper.startYjfMoneyAccountListActivity(getActivity(),moneyAccountTypeListDataVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The account type list fetched here is the data handed to the account list screen on
			// success.
			moneyAccountTypeListDataVo = getAppManager().queryMoneyAccountTypeList();
			return true;
		}
		
	}
	
	protected void jumpToCorpCustomertypeActivity(CustomertypeVo customertypeVo){
		jumpToCorpCustomertypeActivity(customertypeVo, null);
	}

	protected void jumpToCorpCustomertypeActivity(CustomertypeVo customertypeVo,Fragment fragment) {
		Intent intent = new Intent();
		intent.putExtra("CustomertypeVo", customertypeVo);
		intent.setClass(getActivity(), CorpCustomertypeActivity.class);
		if(fragment==null){
			// Both paths use request code 1025. With a fragment, startActivityFromFragment
			// delivers the result to that fragment's onActivityResult instead of the activity's.
			startActivityForResult(intent, 1025);
		}else{
			startActivityFromFragment(fragment, intent, 1025);
		}
	}
	
	
	protected class RefreshTokenTask extends BaseAsyncTaskShowException{
		public RefreshTokenTask() {
			// The enclosing activity is passed to the base task as its context.
			super(IrBaseActivity1.this.getActivity());
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().refreshAccessToken();
			return true;
		}
		
		@Override
		protected void onFailed() {
			// A failed refresh is only logged; the main screen was already opened by toCheckLogin.
			debug("RefreshTokenTask.onFailed");
		}
		
		@Override
		protected void onSuccess() {
			debug("刷新token成功");
		}
	}
	/**
	 * 注销登录
	 */
    public class LogoutTask extends BaseActionTask{
        @Override
        protected int getActionRes() {
            return R.string.action_logout;
        }

        @Override
        protected void onSuccessAction() {
            // LOGOUT is broadcast before toReLogin clears the user and opens the login screen, so
            // listening screens can react first.
            sendLocalBroadcastLogout();
            toReLogin();

        }

        @Override
        protected boolean doInBackground() throws Exception {
            getUserManager().logout();
            return true;
        }
    }

	public class ExperienceLogoutTask extends LogoutTask{
		  @Override
		  protected boolean doInBackground() throws Exception {
            // Skips the server logout but inherits onSuccessAction, so experience users still get
            // the LOGOUT broadcast and return to login.
            return true;
        }
	}

	public class ChangeMoreAccoutTask  extends BaseActionTask2{
		private ArrayList<UserAccountSo> moreAccountList;
		@Override
		protected String getActionDesc() {
			return "切换账号";
		}
		@Override
		protected void onSuccessAction() {
            // moreAccountList was already filtered in place during doInBackground, so filtering it
            // again removes nothing. The switch dialog opens only when two or more valid accounts
            // remain; otherwise the session is closed locally, since the server logout already ran
            // in the background.
            if(isHasMoreAccount(getUserAccountSoList(moreAccountList))){
                ChangeMoreAccountDialogFragment.show(getSupportFragmentManager(),getUserAccountSoList(moreAccountList));
            }else{
            	sendLocalBroadcastLogout();
				toReLogin();
            }
		
		}
		@Override
		protected boolean doInBackground() throws Exception {
			// Requires a current user, because its access token is read to fetch the list of
			// linked accounts.
			moreAccountList = getUserManager().getMoreAccountList(getCurrentUser().getAccessToken());
            // With fewer than two valid accounts the server logout runs here off the UI thread,
            // leaving only local cleanup for onSuccessAction.
            if(!isHasMoreAccount(getUserAccountSoList(moreAccountList))){
            	getUserManager().logout();
            }
			return true;
		}
	}
}
