/*
 * Bottom sheet for recommending the app, with three buttons. One shares a recommendation text
 * through the Umeng share panel, one shows a registration QR code built from the user's share
 * code, and one cancels. The QR path runs a task on the host activity and opens the code dialog on
 * success before this sheet closes.
 */
package com.elnora.ydh.corp.android.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 推荐给好友：分享推荐文案，或显示带自己邀请码的注册二维码
 */
public class CorpRecommendShareDialogFragment extends BaseDialogFragmentBottom {

	/**
	 * Creates and shows the sheet tagged with the class name, and returns it so the caller keeps a
	 * handle.
	 */
	public static CorpRecommendShareDialogFragment show(FragmentManager fragmentManager) {
		CorpRecommendShareDialogFragment dialogFragment = new CorpRecommendShareDialogFragment();
		dialogFragment.show(fragmentManager, CorpRecommendShareDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.corp_recommend_share_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.btnShareToFriend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShareToFriend();
			}
		});
		findViewById(R.id.btnShareQrCode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs on the host activity's task runner, so the host must be an IrBaseActivity1
				// or the cast in getIrBaseActivity fails.
				getIrBaseActivity().executeTask(new GetRecommendShareCodeTask(), new Void[0]);
			}
		});
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private IrBaseActivity1 getIrBaseActivity() {
		return (IrBaseActivity1) getActivity();
	}

	private void onClickShareToFriend() {
		// The share text comes from AppManager, and the sheet closes as soon as the share panel is
		// opened.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
		mController.setShareContent(AppManager.getInstance(getActivity()).getRecommendShare());
		mController.openShare(getActivity(), false);
		dismiss();
	}

	/**
	 * 取自己的邀请码，显示带邀请码的注册地址的二维码
	 */
	private class GetRecommendShareCodeTask extends BaseAsyncTaskShowException {
		private String url;

		public GetRecommendShareCodeTask() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			String shareCode = AppManager.getInstance(context).getRecommendShareCode();
			// The share code is added as the shareCode query parameter. The URL is kept in the
			// field so onSuccess can hand it to the QR dialog.
			url = AppHelper.getRegisterUrl(context) + "?shareCode=" + shareCode;
			return true;
		}

		@Override
		protected void onSuccess() {
			// The QR dialog belongs to the activity rather than to this fragment, so it stays open
			// after dismiss closes the sheet.
			new RecommendShareQrCodeDialog(getIrBaseActivity(), url).show();
			dismiss();
		}
	}
}
