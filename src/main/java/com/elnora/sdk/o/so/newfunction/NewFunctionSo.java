/*
 * Holds one NewFunctionItemSo per app function, which Jackson fills from a JSON object whose
 * upper-case keys are fixed by the @JsonProperty annotation on each private field. The fields fall
 * into a client block and a back-office block, and each is read or replaced through a plain getter
 * and setter pair. The accessors do no validation, copying or defaulting. A key absent from the
 * payload leaves its field null, and a payload key with no matching field is dropped because
 * unknown properties are ignored. The fields are the only state, and no call order is needed
 * beyond deserializing before reading.
 */
package com.elnora.sdk.o.so.newfunction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elnora.sdk.o.BaseSo;

/**
 * A key in the payload that is not declared below is lost without error instead of failing
 * deserialization, so a new function key reaches callers only once a field is added for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewFunctionSo extends BaseSo {

	/**
	 * Fixed serialization id: changing it makes instances written by Java serialization fail to
	 * read back with InvalidClassException, while adding or removing fields under the same id
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	//------------客户端-------------------
	//我的
	@JsonProperty("APPO_MY")
	private NewFunctionItemSo appoMy;
	//安全管理
	@JsonProperty("APPO_MY_SECURITY")
	private NewFunctionItemSo appoMySecurity;
	//系统设置
	@JsonProperty("APPM_SETTING")
	private NewFunctionItemSo appmSetting;
	
	//消息
	@JsonProperty("APPO_NOTIFY")
	private NewFunctionItemSo appoNotify;
	//商品
	@JsonProperty("APPO_PRODUCT")
	private NewFunctionItemSo appoProduct;
	//订单
	@JsonProperty("APPO_ORDER")
	private NewFunctionItemSo appoOrder;
	
	//安全管理
	@JsonProperty("APPM_SETTING_ACCOUNT_SECURITY")
	private NewFunctionItemSo appmSettingAccountSecurity;
	//个人消息
	@JsonProperty("APPM_NOTIFY") 
	private NewFunctionItemSo appmNotify;
	
	/**
	 * Message sub-items under APPO_NOTIFY; keys are matched by exact, case-sensitive name by
	 * default, so APPO_NOTIFY_ORDER in the payload fills only this field.
	 */
	@JsonProperty("APPO_NOTIFY_ORDER")
	private NewFunctionItemSo appoNotifyOrder;
	@JsonProperty("APPO_NOTIFY_SYSTEM")
	private NewFunctionItemSo appoNotifySystem;
	@JsonProperty("APPO_NOTIFY_FEEDBACK")
	private NewFunctionItemSo appoNotifyFeedback;
	
	/**
	 * Items under APPO_MY, with one JSON key per field; a key left out of the payload leaves its
	 * field null, so readers must null-check each item.
	 */
	@JsonProperty("APPO_MY_ACCOUNT")
	private NewFunctionItemSo appoMyAccount;
	@JsonProperty("APPO_MY_SWITCH_ACCOUNT")
	private NewFunctionItemSo appoMySwitchAccount;
	@JsonProperty("APPO_MY_RECEIPT")
	private NewFunctionItemSo appoMyReceipt;
	@JsonProperty("APPO_MY_COMPANY")
	private NewFunctionItemSo appoMyCompany;
	@JsonProperty("APPO_MY_SHARE_SETTING")
	private NewFunctionItemSo appoMyShareSetting;
	@JsonProperty("APPO_MY_FUND_ACCOUNT")
	private NewFunctionItemSo appoMyFundAccount;
	@JsonProperty("APPO_MY_SYNC_PRODUCT")
	private NewFunctionItemSo appoMySyncProduct;
	@JsonProperty("APPO_MY_PASSWORD")
	private NewFunctionItemSo appoMyPassword;
	@JsonProperty("APPO_MY_DOWNLOAD")
	private NewFunctionItemSo appoMyDownload;
	/**
	 * APPO_MY_YDH, and the APPO_MY_CS key below it, are bound only by their literal text; the JSON
	 * name comes from the annotation, not the field, so renaming the Java field is harmless but
	 * editing the key string breaks binding.
	 */
	@JsonProperty("APPO_MY_YDH")
	private NewFunctionItemSo appoMyYdh;
	@JsonProperty("APPO_MY_GRADE")
	private NewFunctionItemSo appoMyGrade;
	@JsonProperty("APPO_MY_CS")
	private NewFunctionItemSo appoMyCs;
	@JsonProperty("APPO_MY_SYSTEM_FEEDBACK")
	private NewFunctionItemSo appoMySystemFeedback;
	@JsonProperty("APPO_MY_SHARE")
	private NewFunctionItemSo appoMyShare;
	
	//------------后台——------------------
	//首页
	@JsonProperty("APPM_INDEX")
	private NewFunctionItemSo appmIndex;
	//订单
	@JsonProperty("APPM_ORDER")
	private NewFunctionItemSo appmOrder;
	/**
	 * Sub-item of the back-office order entry; the JSON key, not the field position, decides which
	 * value lands here, so reordering fields has no effect on binding.
	 */
	@JsonProperty("APPM_ORDER_MESSAGE")
	private NewFunctionItemSo appmOrderMessage;
	//客户
	@JsonProperty("APPM_CUSTOMER")
	private NewFunctionItemSo appmCustomer;
	//商品
	@JsonProperty("APPM_PRODUCT")
	private NewFunctionItemSo appmProduct;
	/**
	 * Product sub-items; each field gets its own NewFunctionItemSo instance with no link to the
	 * APPM_PRODUCT item beyond the shared key prefix.
	 */
	@JsonProperty("APPM_PRODUCT_LIST")
	private NewFunctionItemSo appmProductList;
	@JsonProperty("APPM_PRODUCT_PROMOTION")
	private NewFunctionItemSo appmProductPromotion;
	@JsonProperty("APPM_PRODUCT_CLASSIFY")
	private NewFunctionItemSo appmProductClassify;
	//消息
	@JsonProperty("APPM_NOTIFY_CLASSIFY")
	private NewFunctionItemSo appmNotifyClassify;
	
	
	//设置
	@JsonProperty("APPM_SETTING_MYACCOUNT")
	private NewFunctionItemSo appmSettingMyaccount;
	/**
	 * Back-office setting sub-items whose key suffixes (SWITCH_ACCOUNT, COMPANY, PASSWORD, YDH,
	 * GRADE, CS, SYSTEM_FEEDBACK, SHARE) match APPO_MY_ client keys, but each is a separate field
	 * filled from its own key.
	 */
	@JsonProperty("APPM_SETTING_SWITCH_ACCOUNT")
	private NewFunctionItemSo appmSettingSwitchAccount;
	@JsonProperty("APPM_SETTING_BANK_ACCOUNT")
	private NewFunctionItemSo appmSettingBankAccount;
	@JsonProperty("APPM_SETTING_COMPANY")
	private NewFunctionItemSo appmSettingCompany;
	@JsonProperty("APPM_SETTING_PASSWORD")
	private NewFunctionItemSo appmSettingPassword;
	@JsonProperty("APPM_SETTING_NOTIFY")
	private NewFunctionItemSo appmSettingNotify;
	@JsonProperty("APPM_SETTING_CUSTOMER_FEEDBACK")
	private NewFunctionItemSo appmSettingCustomerFeedback;
	@JsonProperty("APPM_SETTING_YDH")
	private NewFunctionItemSo appmSettingYdh;
	@JsonProperty("APPM_SETTING_GRADE")
	private NewFunctionItemSo appmSettingGrade;
	@JsonProperty("APPM_SETTING_CS")
	private NewFunctionItemSo appmSettingCs;
	@JsonProperty("APPM_SETTING_SYSTEM_FEEDBACK")
	private NewFunctionItemSo appmSettingSystemFeedback;
	@JsonProperty("APPM_SETTING_SHARE")
	private NewFunctionItemSo appmSettingShare;
	
	
	
	/**
	 * Getters return the stored reference itself, and setters store the argument as given,
	 * including null; none copy, validate or fall back to a default item.
	 */
	public NewFunctionItemSo getAppoMy() {
		return appoMy;
	}
	public void setAppoMy(NewFunctionItemSo appoMy) {
		this.appoMy = appoMy;
	}
	public NewFunctionItemSo getAppmSetting() {
		return appmSetting;
	}
	public void setAppmSetting(NewFunctionItemSo appmSetting) {
		this.appmSetting = appmSetting;
	}
	/**
	 * Despite the AccountSecurity name, this pair reads and writes appoMySecurity, the field bound
	 * to APPO_MY_SECURITY, not the one bound to APPM_SETTING_ACCOUNT_SECURITY.
	 */
	public NewFunctionItemSo getAppoMyAccountSecurity() {
		return appoMySecurity;
	}
	public void setAppoMyAccountSecurity(NewFunctionItemSo appoMyAccountSecurity) {
		this.appoMySecurity = appoMyAccountSecurity;
	}
	/**
	 * Reads the APPM_SETTING_ACCOUNT_SECURITY item, a separate field from the one behind
	 * getAppoMyAccountSecurity above.
	 */
	public NewFunctionItemSo getAppmSettingAccountSecurity() {
		return appmSettingAccountSecurity;
	}
	public void setAppmSettingAccountSecurity(NewFunctionItemSo appmSettingAccountSecurity) {
		this.appmSettingAccountSecurity = appmSettingAccountSecurity;
	}
	public NewFunctionItemSo getAppmNotify() {
		return appmNotify;
	}
	public void setAppmNotify(NewFunctionItemSo appmNotify) {
		this.appmNotify = appmNotify;
	}
	public NewFunctionItemSo getAppoProduct() {
		return appoProduct;
	}
	public void setAppoProduct(NewFunctionItemSo appoProduct) {
		this.appoProduct = appoProduct;
	}
	public NewFunctionItemSo getAppoOrder() {
		return appoOrder;
	}
	public void setAppoOrder(NewFunctionItemSo appoOrder) {
		this.appoOrder = appoOrder;
	}
	/**
	 * Returns only the APPO_NOTIFY item; the APPO_NOTIFY_ORDER, _SYSTEM and _FEEDBACK items are
	 * separate fields with their own accessors below, not nested inside it.
	 */
	public NewFunctionItemSo getAppoNotify() {
		return appoNotify;
	}
	public void setAppoNotify(NewFunctionItemSo appoNotify) {
		this.appoNotify = appoNotify;
	}
	public NewFunctionItemSo getAppoNotifyOrder() {
		return appoNotifyOrder;
	}
	public void setAppoNotifyOrder(NewFunctionItemSo appoNotifyOrder) {
		this.appoNotifyOrder = appoNotifyOrder;
	}
	public NewFunctionItemSo getAppoNotifySystem() {
		return appoNotifySystem;
	}
	public void setAppoNotifySystem(NewFunctionItemSo appoNotifySystem) {
		this.appoNotifySystem = appoNotifySystem;
	}
	public NewFunctionItemSo getAppoNotifyFeedback() {
		return appoNotifyFeedback;
	}
	public void setAppoNotifyFeedback(NewFunctionItemSo appoNotifyFeedback) {
		this.appoNotifyFeedback = appoNotifyFeedback;
	}
	/**
	 * Returns APPO_MY_ACCOUNT, which is unrelated to the appoMySecurity field even though
	 * getAppoMyAccountSecurity has a similar name.
	 */
	public NewFunctionItemSo getAppoMyAccount() {
		return appoMyAccount;
	}
	public void setAppoMyAccount(NewFunctionItemSo appoMyAccount) {
		this.appoMyAccount = appoMyAccount;
	}
	public NewFunctionItemSo getAppoMySwitchAccount() {
		return appoMySwitchAccount;
	}
	public void setAppoMySwitchAccount(NewFunctionItemSo appoMySwitchAccount) {
		this.appoMySwitchAccount = appoMySwitchAccount;
	}
	public NewFunctionItemSo getAppoMyReceipt() {
		return appoMyReceipt;
	}
	public void setAppoMyReceipt(NewFunctionItemSo appoMyReceipt) {
		this.appoMyReceipt = appoMyReceipt;
	}
	public NewFunctionItemSo getAppoMyCompany() {
		return appoMyCompany;
	}
	public void setAppoMyCompany(NewFunctionItemSo appoMyCompany) {
		this.appoMyCompany = appoMyCompany;
	}
	public NewFunctionItemSo getAppoMyShareSetting() {
		return appoMyShareSetting;
	}
	public void setAppoMyShareSetting(NewFunctionItemSo appoMyShareSetting) {
		this.appoMyShareSetting = appoMyShareSetting;
	}
	public NewFunctionItemSo getAppoMyFundAccount() {
		return appoMyFundAccount;
	}
	public void setAppoMyFundAccount(NewFunctionItemSo appoMyFundAccount) {
		this.appoMyFundAccount = appoMyFundAccount;
	}
	public NewFunctionItemSo getAppoMySyncProduct() {
		return appoMySyncProduct;
	}
	public void setAppoMySyncProduct(NewFunctionItemSo appoMySyncProduct) {
		this.appoMySyncProduct = appoMySyncProduct;
	}
	public NewFunctionItemSo getAppoMyPassword() {
		return appoMyPassword;
	}
	public void setAppoMyPassword(NewFunctionItemSo appoMyPassword) {
		this.appoMyPassword = appoMyPassword;
	}
	public NewFunctionItemSo getAppoMyDownload() {
		return appoMyDownload;
	}
	public void setAppoMyDownload(NewFunctionItemSo appoMyDownload) {
		this.appoMyDownload = appoMyDownload;
	}
	/**
	 * The accessor names keep the field's casing (Ydh), while the JSON key stays APPO_MY_YDH as
	 * set by the annotation.
	 */
	public NewFunctionItemSo getAppoMyYdh() {
		return appoMyYdh;
	}
	public void setAppoMyYdh(NewFunctionItemSo appoMyYdh) {
		this.appoMyYdh = appoMyYdh;
	}
	public NewFunctionItemSo getAppoMyGrade() {
		return appoMyGrade;
	}
	public void setAppoMyGrade(NewFunctionItemSo appoMyGrade) {
		this.appoMyGrade = appoMyGrade;
	}
	public NewFunctionItemSo getAppoMyCs() {
		return appoMyCs;
	}
	public void setAppoMyCs(NewFunctionItemSo appoMyCs) {
		this.appoMyCs = appoMyCs;
	}
	public NewFunctionItemSo getAppoMySystemFeedback() {
		return appoMySystemFeedback;
	}
	public void setAppoMySystemFeedback(NewFunctionItemSo appoMySystemFeedback) {
		this.appoMySystemFeedback = appoMySystemFeedback;
	}
	public NewFunctionItemSo getAppoMyShare() {
		return appoMyShare;
	}
	public void setAppoMyShare(NewFunctionItemSo appoMyShare) {
		this.appoMyShare = appoMyShare;
	}
	/**
	 * Back-office accessors start here; each returns null until its matching APPM_ key has been
	 * deserialized or its setter called.
	 */
	public NewFunctionItemSo getAppmIndex() {
		return appmIndex;
	}
	public void setAppmIndex(NewFunctionItemSo appmIndex) {
		this.appmIndex = appmIndex;
	}
	/**
	 * The back-office order item and its APPM_ORDER_MESSAGE sub-item are read through separate
	 * getters, and neither holds the other.
	 */
	public NewFunctionItemSo getAppmOrder() {
		return appmOrder;
	}
	public void setAppmOrder(NewFunctionItemSo appmOrder) {
		this.appmOrder = appmOrder;
	}
	public NewFunctionItemSo getAppmOrderMessage() {
		return appmOrderMessage;
	}
	public void setAppmOrderMessage(NewFunctionItemSo appmOrderMessage) {
		this.appmOrderMessage = appmOrderMessage;
	}
	public NewFunctionItemSo getAppmCustomer() {
		return appmCustomer;
	}
	public void setAppmCustomer(NewFunctionItemSo appmCustomer) {
		this.appmCustomer = appmCustomer;
	}
	public NewFunctionItemSo getAppmProduct() {
		return appmProduct;
	}
	public void setAppmProduct(NewFunctionItemSo appmProduct) {
		this.appmProduct = appmProduct;
	}
	public NewFunctionItemSo getAppmProductList() {
		return appmProductList;
	}
	public void setAppmProductList(NewFunctionItemSo appmProductList) {
		this.appmProductList = appmProductList;
	}
	public NewFunctionItemSo getAppmProductPromotion() {
		return appmProductPromotion;
	}
	public void setAppmProductPromotion(NewFunctionItemSo appmProductPromotion) {
		this.appmProductPromotion = appmProductPromotion;
	}
	public NewFunctionItemSo getAppmProductClassify() {
		return appmProductClassify;
	}
	public void setAppmProductClassify(NewFunctionItemSo appmProductClassify) {
		this.appmProductClassify = appmProductClassify;
	}
	/**
	 * Only the classify item belongs to back-office messages; APPM_NOTIFY sits in the client block
	 * and has its own accessor pair further up.
	 */
	public NewFunctionItemSo getAppmNotifyClassify() {
		return appmNotifyClassify;
	}
	public void setAppmNotifyClassify(NewFunctionItemSo appmNotifyClassify) {
		this.appmNotifyClassify = appmNotifyClassify;
	}
	/**
	 * Note the lower-case a in Myaccount, copied from the field; callers must use this exact
	 * spelling, unlike getAppoMyAccount on the client side.
	 */
	public NewFunctionItemSo getAppmSettingMyaccount() {
		return appmSettingMyaccount;
	}
	public void setAppmSettingMyaccount(NewFunctionItemSo appmSettingMyaccount) {
		this.appmSettingMyaccount = appmSettingMyaccount;
	}
	public NewFunctionItemSo getAppmSettingSwitchAccount() {
		return appmSettingSwitchAccount;
	}
	public void setAppmSettingSwitchAccount(NewFunctionItemSo appmSettingSwitchAccount) {
		this.appmSettingSwitchAccount = appmSettingSwitchAccount;
	}
	public NewFunctionItemSo getAppmSettingBankAccount() {
		return appmSettingBankAccount;
	}
	public void setAppmSettingBankAccount(NewFunctionItemSo appmSettingBankAccount) {
		this.appmSettingBankAccount = appmSettingBankAccount;
	}
	public NewFunctionItemSo getAppmSettingCompany() {
		return appmSettingCompany;
	}
	public void setAppmSettingCompany(NewFunctionItemSo appmSettingCompany) {
		this.appmSettingCompany = appmSettingCompany;
	}
	public NewFunctionItemSo getAppmSettingPassword() {
		return appmSettingPassword;
	}
	public void setAppmSettingPassword(NewFunctionItemSo appmSettingPassword) {
		this.appmSettingPassword = appmSettingPassword;
	}
	public NewFunctionItemSo getAppmSettingNotify() {
		return appmSettingNotify;
	}
	public void setAppmSettingNotify(NewFunctionItemSo appmSettingNotify) {
		this.appmSettingNotify = appmSettingNotify;
	}
	public NewFunctionItemSo getAppmSettingCustomerFeedback() {
		return appmSettingCustomerFeedback;
	}
	public void setAppmSettingCustomerFeedback(NewFunctionItemSo appmSettingCustomerFeedback) {
		this.appmSettingCustomerFeedback = appmSettingCustomerFeedback;
	}
	public NewFunctionItemSo getAppmSettingYdh() {
		return appmSettingYdh;
	}
	public void setAppmSettingYdh(NewFunctionItemSo appmSettingYdh) {
		this.appmSettingYdh = appmSettingYdh;
	}
	public NewFunctionItemSo getAppmSettingGrade() {
		return appmSettingGrade;
	}
	public void setAppmSettingGrade(NewFunctionItemSo appmSettingGrade) {
		this.appmSettingGrade = appmSettingGrade;
	}
	public NewFunctionItemSo getAppmSettingCs() {
		return appmSettingCs;
	}
	public void setAppmSettingCs(NewFunctionItemSo appmSettingCs) {
		this.appmSettingCs = appmSettingCs;
	}
	public NewFunctionItemSo getAppmSettingSystemFeedback() {
		return appmSettingSystemFeedback;
	}
	public void setAppmSettingSystemFeedback(NewFunctionItemSo appmSettingSystemFeedback) {
		this.appmSettingSystemFeedback = appmSettingSystemFeedback;
	}
	/**
	 * Final accessor pair; passing null leaves APPM_SETTING_SHARE in the same state as an absent
	 * key after deserialization.
	 */
	public NewFunctionItemSo getAppmSettingShare() {
		return appmSettingShare;
	}
	public void setAppmSettingShare(NewFunctionItemSo appmSettingShare) {
		this.appmSettingShare = appmSettingShare;
	}
	
}
