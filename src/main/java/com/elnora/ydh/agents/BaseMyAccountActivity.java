/*
 * Base screen for viewing and editing the signed-in user's account. Once the views exist, it shows
 * the cached UserVo at once and writes it to a per-user log file. A background sync then replaces
 * that copy with the fetched one. Almost every getter and setter reads or writes straight through
 * the model, so they need a model to be set first. Saving checks for a real name, sends all the
 * fields in one updateUser call and closes the screen; subclasses draw the model in toUpdateView.
 */
package com.elnora.ydh.agents;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.socks.library.KLog;

import java.io.File;
import java.util.Date;

public abstract class BaseMyAccountActivity extends IrBaseActivity{
	/**
	 * This field holds the UserVo being shown. It is stored as Object and cast back in getUserVo,
	 * so whatever is set here must be a UserVo or null.
	 */
	private Object model;
	@Override
	public int getLayoutId() {
		return R.layout.my_account_activity;
	}
	@Override
	protected boolean isSaveEnable(){
		return true;
	}
	public Object getModel() {
		return model;
	}
	@Override
	public void afterViews() {
		super.afterViews();
		executeTask(new LoadUserVoTask());
	}

	/**
	 * Returns the current user's log folder, creating it and any missing parents. The username is
	 * appended directly to REAL_SAVE_PATH with no separator added here.
	 */
	public File getFile() {
		String name = UserManager.getInstance(this).getCurrentUsername();
		
		File mFile = new File(Constants.REAL_SAVE_PATH + name);
		if (!mFile.exists()) {
			mFile.mkdirs();
		}
		return mFile;
	}
	
	@Override
	public UserVo getUserVo() {
		return (UserVo) model;
	}
	
	public Province getProvince(){
		return getUserVo().getProvince();
	}
	
	public City getCity(){
		return getUserVo().getCity();
	}
	
	public District getDistrict(){
		return getUserVo().getDistrict();
	}
	
	
	protected abstract void toUpdateView();

	public void setModel(Object model) {
		this.model = model;
	}
	/**
	 * Replacing the model and redrawing happen together, so the view never shows a model that has
	 * already been swapped out.
	 */
	public void setModelAndView(UserVo model){
		setModel(model);
		toUpdateView();
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		toExecuteSaveDataTask();
	}
	
	/**
	 * Validation runs before any task is created. When it fails, nothing is sent and the user only
	 * sees the toast from isDataValid.
	 */
	protected void toExecuteSaveDataTask(){
		if(isDataValid()){
			executeTask(true, new SaveDataTask());
		}
	}
	protected void toExecuteSaveDataQuietTask() {
		if(isDataValid()){
			executeTask(true, new SaveDataQuietTask());
		}
	}
	
	/**
	 * Real name is the only field checked. If StringUtils.hasText rejects it, the save is blocked
	 * and a toast is shown.
	 */
	private boolean isDataValid(){
		if(StringUtils.hasText(this.getModelRealName())){
			return true;
		}else{
			toShowToast("姓名不能为空");
			return false;
		}
	}

	protected String getModelQQ() {
		return getUserVo().getQq();
	}
	protected String getModelEmail() {
		return getUserVo().getEmail();
	}
	protected String getModelMobile() {
		return getUserVo().getMobile();
	}
	protected String getModelPosition() {
		return getUserVo().getPosition();
	}
	protected String getModelRealName() {
		return getUserVo().getRealName();
	}
	public String getInvoice() {
		return getUserVo().getInvoice();
	}
	public String getTaxNum() {
		return getUserVo().getTaxNum();
	}
	public String getBankAccount() {
		return getUserVo().getBankAccount();
	}
	
	protected Long getModelProvinceId() {
		return getUserVo().getProvinceId();
	}
	protected Long getModelCityId() {
		return getUserVo().getCityId();
	}
	protected Long getModelDistrictId() {
		return getUserVo().getDistrictId();
	}
	public String getBankName() {
		return getUserVo().getBankName();
	}
	public String getBank() {
		return getUserVo().getBank();
	}
	public String getAddress() {
		return getUserVo().getAddress();
	}
	public String getZipcode() {
		return getUserVo().getZipcode();
	}
	public String getPhone() {
		return getUserVo().getPhone();
	}
	public String getFax() {
		return getUserVo().getFax();
	}
	
	protected String getModelUserName(){
		return getUserVo().getUserName();
	}
	
	public void setAddress(String address) {
		getUserVo().setAddress(address);
	}
	public void setZipcode(String zipcode) {
		getUserVo().setZipcode(zipcode);
	}
	public void setPhone(String phone) {
		getUserVo().setPhone(phone);
	}
	public void setFax(String fax) {
		getUserVo().setFax(fax);
	}
	public void setBankName(String bankName) {
		getUserVo().setBankName(bankName);
	}
	public void setBank(String bank) {
		getUserVo().setBank(bank);
	}
	public void setBankAccount(String bankAccount) {
		getUserVo().setBankAccount(bankAccount);
	}
	public void setTaxNum(String taxNum) {
		getUserVo().setTaxNum(taxNum);
	}
	public void setInvoice(String invoice) {
		getUserVo().setInvoice(invoice);
	}
	
	public String getCustomerTypeName(){
		return getUserVo().getCustomerTypeName();
	}

	public String getAddressArea(CommonManager commonManager){
		return getUserVo().getAddressArea(getCommonManager());
	}
	public CharSequence getBeginSignDesc(){
		return getUserVo().getBeginSignDesc();
	}
	public CharSequence getEndSignDesc(){
		return getUserVo().getEndSignDesc();
	}

	public String getName() {
		return getUserVo().getName();
	}
	
	public void setProvince(Province province){
		getUserVo().setProvince(province);
	}

	public void setCity(City city){
		getUserVo().setCity(city);
	}

	public void setDistrict(District district){
		getUserVo().setDistrict(district);
	}
	
	public void setQq(String qq) {
		getUserVo().setQq(qq);
	}
	public void setEmail(String email) {
		getUserVo().setEmail(email);
	}
	public void setMobile(String mobile) {
		getUserVo().setMobile(mobile);
	}
	public void setPosition(String position) {
		getUserVo().setPosition(position);
	}
	
	public void setRealName(String realName) {
		getUserVo().setRealName(realName);
	}
	
	/**
	 * The load has two stages: onPreExecute shows the cached UserVo straight away, doInBackground
	 * syncs and fetches the fresh one, and onSuccess swaps it in.
	 */
	private class LoadUserVoTask extends BaseActivityWithTaskCache.BaseQuietTask{
		private UserVo userVo;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		// The log_save flag is switched on for the length of the load and switched off again in
		// both onSuccess and onFailed.
		getAppSpManager().setLogSave("log_save", true);
			UserVo userVoFromCache = getUserManager().getUserVoFromCache();
			if (userVoFromCache != null) {
				// The cached user is written as JSON between timestamped START and END marker
				// lines into the folder from getFile.
				KLog.file(getFile(), AppHelper.getDateFormatString8(new Date(System.currentTimeMillis())) + " UserVo CACHE START\r\n");
				KLog.file(getFile(), JsonEngine.getInstance().toJson(userVoFromCache) + "\r\n");
				KLog.file(getFile(), AppHelper.getDateFormatString8(new Date(System.currentTimeMillis())) + " UserVo CACHE END\r\n");
			}
			debug("userVo=" + userVoFromCache);
			// This runs even when nothing is cached, so toUpdateView may receive a null model
			// until the background load succeeds.
			setModelAndView(userVoFromCache);
		}
		@Override
		protected boolean doInBackground() throws Exception {
			// The sync runs on the background thread, and findUser is called only after it
			// returns.
			getUserManager().syncUser();
			userVo = getUserManager().findUser();
			return true;
		}
		@Override
		protected void onFailed() {
			super.onFailed();
			getAppSpManager().setLogSave("log_save", false);
		}
		@Override
		protected void onSuccess() {
			setModelAndView(userVo);
			getAppSpManager().setLogSave("log_save", false);
		}
	}
	/**
	 * Sends the same update as SaveDataTask, but its onPreExecute and onSuccess do nothing. A
	 * failure shows a toast asking the user to save again.
	 */
	private class SaveDataQuietTask extends SaveDataTask{

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onSuccess() {
		}

		@Override
		protected void onFailed() {
			toShowToast("保存失败，请再次保存");
		}

	}
	private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask{
		private UserVo userVo;
		@Override
		protected boolean doInBackground() throws Exception {
			// Every editable field goes out in one call. The argument order must match
			// updateUser's parameter order exactly, because most parameters are Strings and a
			// swapped pair would still compile.
			userVo = getUserManager().updateUser(getModelRealName(), getModelPosition(), getPhone(), getModelMobile(), 
					getModelEmail(), getModelQQ(), 
					getModelProvinceId(), getModelCityId(), getModelDistrictId(), 
					getAddress(), getZipcode(), getFax(), 
					getBankName(), getBank(), getBankAccount(), getTaxNum(), getInvoice());
			return true;
		}
		@Override
		protected int getActionRes() {
			return R.string.action_save;
		}

		@Override
		protected void onSuccessAction() {
			// A successful save closes the account screen.
			finish();
		}
	}
}
