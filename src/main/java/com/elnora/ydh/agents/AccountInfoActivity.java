package com.elnora.ydh.agents;

import com.elnora.ydh.corp.CorpSelectAccountInfoActivity;

/**
 * 选择收款账户(厂家的银行账户)：与厂家端的选择页面相同，点一个账户即选中它，带着 "AccountInfoVo" 返回
 */
public class AccountInfoActivity extends CorpSelectAccountInfoActivity {

}
