/*
 * Overrides the settings screen's share-to-friend click. When a share guide item with guide images
 * is configured, the click shows those images in a dialog, reports the item through a background
 * update task and clears the recommendation marker. Otherwise it sends a plain share text built
 * from the app's share-to-friends URL.
 */
package com.elnora.ydh.agents;

import android.view.View;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;

/**
 * 设置
 * 
 */
public class SettingActivityWithJumpUrl extends SettingActivityWithPasswordLock {

	@Override
	protected void onClickShareToFriend(View v) {
		if (NewFunctionItemUtils.getInstract().getAppmSettingShare() != null && !CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppmSettingShare().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), NewFunctionItemUtils.getInstract().getAppmSettingShare().getGuideImgs());
            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), NewFunctionItemUtils.getInstract().getAppmSettingShare().getId(), 3),new Void[0]);
            // The share entry is cleared on newFunctionSo before updateCorpNewFunctionView runs,
            // so that redraw sees no pending share item and the guide is not offered again from
            // this object.
            if(newFunctionSo != null){
            	ivRecommended.setVisibility(View.GONE);
            	newFunctionSo.setAppmSettingShare(null);
            	updateCorpNewFunctionView(newFunctionSo);
            }
		} else {
			onEvent(new Runnable() {
				@Override
				public void run() {
					// The same text serves as subject and chooser title; the message body is the
					// tpl_share_to_friends template filled with the share URL.
					IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.tpl_share_to_friends, getAppManager().getShareToFriendsUrl()));
				}
			}, "onClickShareToFriend");
		}
	}

}
