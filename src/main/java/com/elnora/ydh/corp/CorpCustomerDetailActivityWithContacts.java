/*
 * Supplies the contact values (QQ, email, mobile, position and real name) from getCustomerVo(),
 * and redraws them through toUpdateViewContacts after the parent's update. It also decides how a
 * field is hidden: the whole row goes, not just the text view.
 */
package com.elnora.ydh.corp;

import android.view.View;

import com.elnora.ydh.agents.R;

/**
 * 联系模块
 */
public class CorpCustomerDetailActivityWithContacts extends
		CorpCustomerDetailActivityWithRemoveClick {

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	protected void initViewContacts() {

	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewContacts();
	}

	@Override
	protected CharSequence getQQ() {
		return getCustomerVo().getQq();
	}

	@Override
	protected CharSequence getEmail() {
		return getCustomerVo().getEmail();
	}

	@Override
	protected String getMobile() {
		return getCustomerVo().getMobile();
	}

	@Override
	protected CharSequence getPosition() {
		return getCustomerVo().getPosition();
	}

	@Override
	protected CharSequence getContactsName() {
		return getCustomerVo().getRealName();
	}

	protected void setFieldViewVisibility(View fieldview,
			int visibility) {
		// The row is the field's grandparent, so every field passed here must sit two levels below
		// its row.
		View rootView = (View) fieldview.getParent().getParent();
		rootView.setVisibility(visibility);
	}
	
	@Override protected int getBlockTitleLayout() {
		return R.layout.block_title_layout2;
	}

}
