/*
 * Screen for writing a new notice, whose form lives in CorpAddNoticeFragment. Saving checks the
 * title, then the content, then that at least one recipient group is chosen. It stops at the first
 * failure with a toast and otherwise has the fragment create the notice. start launches the screen
 * with a CorpNoticeTypeListVo extra, which initExtras caches for getCorpNoticeTypeListVo.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpAddNoticeFragment;
import com.elnora.ydh.corp.o.vo.CorpNoticeTypeListVo;

public class CorpAddNoticeActivity extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_add_notice_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "新增通知";
	}

	public void initViews() {
		super.initViews();
	}
	
	@Override 
	 protected boolean isSaveEnable() {
		return true;
	 }

	@Override
	protected void onSelectedSave() {
		if(!StringUtils.hasText(getCorpAddNoticeFragment().getTitle())){
			toShowToast("通知标题不能为空");
			return;
		}
		if(!StringUtils.hasText(getCorpAddNoticeFragment().getContent())){
			toShowToast("通知内容不能为空");
			return;
		}
		// Rejects the save when neither customers nor employees are checked as recipients.
		if(getCorpAddNoticeFragment().isCheckToCustomer() == false && getCorpAddNoticeFragment().isCheckToEmp() == false){
			toShowToast("请选择发送对象");
			return;
		}
		getCorpAddNoticeFragment().toCreateNotice();
	}

	private CorpAddNoticeFragment corpAddNoticeFragment;
	
	/**
	 * Looks the fragment up by id on first use and keeps it in a field for later calls.
	 * findFragmentById returns null if the layout has no such fragment.
	 */
	public CorpAddNoticeFragment getCorpAddNoticeFragment() {
		if(corpAddNoticeFragment == null){
			corpAddNoticeFragment = (CorpAddNoticeFragment) getSupportFragmentManager().findFragmentById(R.id.corpAddNoticeFragment);
		}
		return corpAddNoticeFragment;
	}
	
	private final static String NOTICE_TYPE_LIST_VO = "noticeTypeListVo";
	
	/**
	 * Puts the extra under NOTICE_TYPE_LIST_VO, the same key initExtras caches, so
	 * getCorpNoticeTypeListVo can read it back.
	 */
	public static void start(FragmentActivity activity, CorpNoticeTypeListVo noticeTypeListVo){
		Intent intent = new Intent();
		intent.setClass(activity, CorpAddNoticeActivity.class);
		intent.putExtra(NOTICE_TYPE_LIST_VO, noticeTypeListVo);
		activity.startActivity(intent);
	}
	
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NOTICE_TYPE_LIST_VO);
	}
	
	public CorpNoticeTypeListVo getCorpNoticeTypeListVo() {
		return (CorpNoticeTypeListVo)getCache(NOTICE_TYPE_LIST_VO);
	}
}
