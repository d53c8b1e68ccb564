/*
 * Keeps one process-wide holder of NewFunctionItemSo values, with one field for each screen or
 * menu entry that the field comments name. Callers get the shared object through getInstract and
 * then set or read single entries through the paired setters and getters. Every field starts as
 * null and stays null until its setter runs, so readers must handle a missing entry. Setters store
 * the reference they are given, and getters return that same reference, so a change made through a
 * returned item is seen by every other caller.
 */
package com.elnora.ydh.agents.util;

import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;

public class NewFunctionItemUtils {
    /**
     * The single shared instance. It is static, and it stays null until the first getInstract
     * call.
     */
    private static NewFunctionItemUtils item=null;
    /**
     * Private, so getInstract is the only way to get an object and all reads and writes go to one
     * set of fields.
     */
    private NewFunctionItemUtils(){
    }
    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * nothing here ever resets item, so stored entries last until they are overwritten.
     */
    public static NewFunctionItemUtils getInstract(){
        if(item==null){
            item=new NewFunctionItemUtils();
        }
        return item;
    }
    //我的
    private NewFunctionItemSo appoMy;

    /**
     * Returns null if setAppoMy has not been called yet.
     */
    public NewFunctionItemSo getAppoMy() {
        return appoMy;
    }

    /**
     * Replaces any earlier value; passing null clears the entry for every later reader.
     */
    public void setAppoMy(NewFunctionItemSo appoMy) {
        this.appoMy = appoMy;
    }

    //设置
    private NewFunctionItemSo appmSetting;
    /**
     * Kept apart from appoMy, so setting one of them leaves the other unchanged.
     */
    public NewFunctionItemSo getAppmSetting() {
        return appmSetting;
    }

    public void setAppmSetting(NewFunctionItemSo appmSetting) {
        this.appmSetting = appmSetting;
    }

    //帐号安全
    private NewFunctionItemSo appoMyAccountSecurity;

    /**
     * Returns the stored reference itself, not a copy, so edits through it reach the shared
     * holder.
     */
    public NewFunctionItemSo getAppoMyAccountSecurity() {
        return appoMyAccountSecurity;
    }
    public void setAppoMyAccountSecurity(NewFunctionItemSo appoMyAccountSecurity) {
        this.appoMyAccountSecurity = appoMyAccountSecurity;
    }

    //设置中的帐号安全
    private NewFunctionItemSo appmSettingAccountSecurity;

    /**
     * Stored separately from appoMyAccountSecurity; a caller that needs both entries must set each
     * one.
     */
    public NewFunctionItemSo getAppmSettingAccountSecurity() {
        return appmSettingAccountSecurity;
    }

    public void setAppmSettingAccountSecurity(NewFunctionItemSo appmSettingAccountSecurity) {
        this.appmSettingAccountSecurity = appmSettingAccountSecurity;
    }

    //消息
    private NewFunctionItemSo appmNotify;
    /**
     * Independent of appoNotify and appmNotifyClassify, and null until this pair's setter is
     * called.
     */
    public NewFunctionItemSo getAppmNotify() {
        return appmNotify;
    }

    public void setAppmNotify(NewFunctionItemSo appmNotify) {
        this.appmNotify = appmNotify;
    }

    /**
     * The twenty appo fields below each hold one entry, and each is reached only through its own
     * getter and setter pair.
     */
    private NewFunctionItemSo appoProduct;//目录商品
    private NewFunctionItemSo appoOrder;//订单
    private NewFunctionItemSo appoNotify;//通知
    private NewFunctionItemSo appoNotifyOrder;//通知订单消息
    private NewFunctionItemSo appoNotifySystem;//通知系统消息
    private NewFunctionItemSo appoNotifyFeedback;//通知意见反馈
    private NewFunctionItemSo appoMyCompany;//我的公司
    private NewFunctionItemSo appoMyShareSetting;//我的分享设置
    private NewFunctionItemSo appoMyFundAccount;//我的资金帐户
    private NewFunctionItemSo appoMySyncProduct;//我的同步网络商品
    private NewFunctionItemSo appoMyPassword;//我的修改密码
    private NewFunctionItemSo appoMyDownload;//我的下载照片
    private NewFunctionItemSo appoMyYdh;//我的关于应用
    private NewFunctionItemSo appoMyGrade;//我的去评分
    private NewFunctionItemSo appoMyCs;//我的联系客服
    private NewFunctionItemSo appoMySystemFeedback;//我的问题反馈
    private NewFunctionItemSo appoMyShare;//我的去分享
    private NewFunctionItemSo appoMyAccount;//我的我的名片
    private NewFunctionItemSo appoMySwitchAccount;//我的切换帐号
    private NewFunctionItemSo appoMyReceipt;//我的收货地址

    /**
     * Like every getter here, it does no lazy loading and no null check, and simply returns what
     * was last set.
     */
    public NewFunctionItemSo getAppoProduct() {
        return appoProduct;
    }

    public void setAppoProduct(NewFunctionItemSo appoProduct) {
        this.appoProduct = appoProduct;
    }

    /**
     * Null until setAppoOrder runs; callers reading it early get nothing back.
     */
    public NewFunctionItemSo getAppoOrder() {
        return appoOrder;
    }

    public void setAppoOrder(NewFunctionItemSo appoOrder) {
        this.appoOrder = appoOrder;
    }

    public NewFunctionItemSo getAppoNotify() {
        return appoNotify;
    }

    /**
     * Overwrites any earlier value without comparing it to the new one.
     */
    public void setAppoNotify(NewFunctionItemSo appoNotify) {
        this.appoNotify = appoNotify;
    }

    /**
     * Independent of appoNotify; setting the parent notify entry does not fill this one.
     */
    public NewFunctionItemSo getAppoNotifyOrder() {
        return appoNotifyOrder;
    }

    public void setAppoNotifyOrder(NewFunctionItemSo appoNotifyOrder) {
        this.appoNotifyOrder = appoNotifyOrder;
    }

    /**
     * Read alone, like the other notify entries; nothing here links the system, order and feedback
     * entries together.
     */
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
     * Returns whatever reference was last stored, which may be null.
     */
    public NewFunctionItemSo getAppoMyAccount() {
        return appoMyAccount;
    }

    public void setAppoMyAccount(NewFunctionItemSo appoMyAccount) {
        this.appoMyAccount = appoMyAccount;
    }

    /**
     * The getters and setters are not declared in the same order as the fields, but each one
     * touches only its own field.
     */
    public NewFunctionItemSo getAppoMySwitchAccount() {
        return appoMySwitchAccount;
    }

    public void setAppoMySwitchAccount(NewFunctionItemSo appoMySwitchAccount) {
        this.appoMySwitchAccount = appoMySwitchAccount;
    }

    /**
     * Null until setAppoMyReceipt is called on the shared instance.
     */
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

    /**
     * Holds a single reference; a second set replaces the first, so no history is kept.
     */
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

    /**
     * Null until setAppoMySyncProduct runs.
     */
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
     * Returns the stored reference as it is.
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

    /**
     * Null until setAppoMyCs runs, like the other appo entries.
     */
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

    /**
     * Last of the appo getters; it also returns null until its setter has run.
     */
    public NewFunctionItemSo getAppoMyShare() {
        return appoMyShare;
    }

    public void setAppoMyShare(NewFunctionItemSo appoMyShare) {
        this.appoMyShare = appoMyShare;
    }


    /**
     * The appm fields from here on follow the same pattern: one entry each, null until set, and
     * shared through the single instance.
     */
    private NewFunctionItemSo appmIndex;      //首页

    public NewFunctionItemSo getAppmIndex() {
        return appmIndex;
    }

    public void setAppmIndex(NewFunctionItemSo appmIndex) {
        this.appmIndex = appmIndex;
    }

    //订单
    private NewFunctionItemSo appmOrder;

    /**
     * Kept apart from appoOrder, so the two order entries are set and read on their own.
     */
    public NewFunctionItemSo getAppmOrder() {
        return appmOrder;
    }

    public void setAppmOrder(NewFunctionItemSo appmOrder) {
        this.appmOrder = appmOrder;
    }
    //订单消息
    private NewFunctionItemSo appmOrderMessage;

    /**
     * Independent of appmOrder; setting one leaves the other as it was.
     */
    public NewFunctionItemSo getAppmOrderMessage() {
        return appmOrderMessage;
    }

    public void setAppmOrderMessage(NewFunctionItemSo appmOrderMessage) {
        this.appmOrderMessage = appmOrderMessage;
    }
    //客户
    private NewFunctionItemSo appmCustomer;

    public NewFunctionItemSo getAppmCustomer() {
        return appmCustomer;
    }

    public void setAppmCustomer(NewFunctionItemSo appmCustomer) {
        this.appmCustomer = appmCustomer;
    }
    //商品
    private NewFunctionItemSo appmProduct;

    /**
     * Separate from appmProductList, appmProductPromotion and appmProductClassify; each must be
     * set on its own.
     */
    public NewFunctionItemSo getAppmProduct() {
        return appmProduct;
    }

    public void setAppmProduct(NewFunctionItemSo appmProduct) {
        this.appmProduct = appmProduct;
    }
    //商品列表
    private NewFunctionItemSo appmProductList;

    public NewFunctionItemSo getAppmProductList() {
        return appmProductList;
    }

    public void setAppmProductList(NewFunctionItemSo appmProductList) {
        this.appmProductList = appmProductList;
    }
    //促销商品
    private NewFunctionItemSo appmProductPromotion;

    public NewFunctionItemSo getAppmProductPromotion() {
        return appmProductPromotion;
    }

    public void setAppmProductPromotion(NewFunctionItemSo appmProductPromotion) {
        this.appmProductPromotion = appmProductPromotion;
    }
    //商品分类
    private NewFunctionItemSo appmProductClassify;

    /**
     * Returns null until setAppmProductClassify runs.
     */
    public NewFunctionItemSo getAppmProductClassify() {
        return appmProductClassify;
    }

    public void setAppmProductClassify(NewFunctionItemSo appmProductClassify) {
        this.appmProductClassify = appmProductClassify;
    }
    //消息分类
    private NewFunctionItemSo appmNotifyClassify;
    /**
     * Stored apart from appmNotify, so reading this gives nothing if only appmNotify was set.
     */
    public NewFunctionItemSo getAppmNotifyClassify() {
        return appmNotifyClassify;
    }

    public void setAppmNotifyClassify(NewFunctionItemSo appmNotifyClassify) {
        this.appmNotifyClassify = appmNotifyClassify;
    }

    //我的帐户
    private NewFunctionItemSo appmSettingMyaccount;

    /**
     * Stored apart from appoMyAccount; setting one leaves the other unchanged.
     */
    public NewFunctionItemSo getAppmSettingMyaccount() {
        return appmSettingMyaccount;
    }

    public void setAppmSettingMyaccount(NewFunctionItemSo appmSettingMyaccount) {
        this.appmSettingMyaccount = appmSettingMyaccount;
    }
    //切换帐户
    private NewFunctionItemSo appmSettingSwitchAccount;

    public NewFunctionItemSo getAppmSettingSwitchAccount() {
        return appmSettingSwitchAccount;
    }

    public void setAppmSettingSwitchAccount(NewFunctionItemSo appmSettingSwitchAccount) {
        this.appmSettingSwitchAccount = appmSettingSwitchAccount;
    }
    //银行帐户
    private NewFunctionItemSo appmSettingBankAccount;

    /**
     * Null until setAppmSettingBankAccount runs on the shared instance.
     */
    public NewFunctionItemSo getAppmSettingBankAccount() {
        return appmSettingBankAccount;
    }

    public void setAppmSettingBankAccount(NewFunctionItemSo appmSettingBankAccount) {
        this.appmSettingBankAccount = appmSettingBankAccount;
    }
    //公司资料
    private NewFunctionItemSo appmSettingCompany;

    public NewFunctionItemSo getAppmSettingCompany() {
        return appmSettingCompany;
    }

    public void setAppmSettingCompany(NewFunctionItemSo appmSettingCompany) {
        this.appmSettingCompany = appmSettingCompany;
    }
    //修改密码
    private NewFunctionItemSo appmSettingPassword;

    /**
     * Stored apart from appoMyPassword, though both have a password-change comment.
     */
    public NewFunctionItemSo getAppmSettingPassword() {
        return appmSettingPassword;
    }

    public void setAppmSettingPassword(NewFunctionItemSo appmSettingPassword) {
        this.appmSettingPassword = appmSettingPassword;
    }
    //消息通知
    private NewFunctionItemSo appmSettingNotify;

    public NewFunctionItemSo getAppmSettingNotify() {
        return appmSettingNotify;
    }

    public void setAppmSettingNotify(NewFunctionItemSo appmSettingNotify) {
        this.appmSettingNotify = appmSettingNotify;
    }
    //意见反馈
    private NewFunctionItemSo appmSettingCustomerFeedback;

    /**
     * Returns null until setAppmSettingCustomerFeedback runs.
     */
    public NewFunctionItemSo getAppmSettingCustomerFeedback() {
        return appmSettingCustomerFeedback;
    }

    public void setAppmSettingCustomerFeedback(NewFunctionItemSo appmSettingCustomerFeedback) {
        this.appmSettingCustomerFeedback = appmSettingCustomerFeedback;
    }
    //关于应用
    private NewFunctionItemSo appmSettingYdh;

    public NewFunctionItemSo getAppmSettingYdh() {
        return appmSettingYdh;
    }

    public void setAppmSettingYdh(NewFunctionItemSo appmSettingYdh) {
        this.appmSettingYdh = appmSettingYdh;
    }
    //去评分
    private NewFunctionItemSo appmSettingGrade;

    public NewFunctionItemSo getAppmSettingGrade() {
        return appmSettingGrade;
    }

    public void setAppmSettingGrade(NewFunctionItemSo appmSettingGrade) {
        this.appmSettingGrade = appmSettingGrade;
    }
    //联系客服
    private NewFunctionItemSo appmSettingCs;

    public NewFunctionItemSo getAppmSettingCs() {
        return appmSettingCs;
    }

    public void setAppmSettingCs(NewFunctionItemSo appmSettingCs) {
        this.appmSettingCs = appmSettingCs;
    }
    //系统反馈
    private NewFunctionItemSo appmSettingSystemFeedback;

    /**
     * Stored apart from appoMySystemFeedback, so each must be set on its own.
     */
    public NewFunctionItemSo getAppmSettingSystemFeedback() {
        return appmSettingSystemFeedback;
    }

    public void setAppmSettingSystemFeedback(NewFunctionItemSo appmSettingSystemFeedback) {
        this.appmSettingSystemFeedback = appmSettingSystemFeedback;
    }
    //分享
    private NewFunctionItemSo appmSettingShare;

    public NewFunctionItemSo getAppmSettingShare() {
        return appmSettingShare;
    }

    /**
     * Like every setter here, it stores the given reference with no copy and no null check, so a
     * later set or a null argument replaces it for all callers.
     */
    public void setAppmSettingShare(NewFunctionItemSo appmSettingShare) {
        this.appmSettingShare = appmSettingShare;
    }

}
