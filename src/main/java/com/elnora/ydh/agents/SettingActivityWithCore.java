/*
 * The settings screen builds one row per setting in initViews, each with its own click or toggle
 * handler, and loads the cached user into a SettingVo model in afterViews to fill the name labels.
 * Once the rows exist, NewFunctionListTask fetches the new-function flags in the background.
 * updateCorpNewFunctionView uses those flags to show or hide the red badge next to each row,
 * copies them into the NewFunctionItemUtils singleton and posts a SettingNewFunctionEvent. A click
 * on a badged row passes the row's flag to the next screen, clears the flag in newFunctionSo and
 * reruns updateCorpNewFunctionView, so the singleton and event listeners see the badge disappear.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.activity.ChooseRoleKnowYDHActivity;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SettingVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;
import com.elnora.ydh.corp.ToolActivity;
import com.elnora.ydh.corp.event.SettingNewFunctionEvent;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zcw.togglebutton.ToggleButton;

public class SettingActivityWithCore extends IrBaseActivity{

	/**
	 * Flags from the last NewFunctionListTask, or null until that task succeeds. Click handlers
	 * clear a flag here only when it is non-null, because the badge ImageView fields are also
	 * assigned only after that first update.
	 */
	public NewFunctionSo newFunctionSo;
	private TextView username;
	private TextView name;

	@Override
	public int getLayoutId(){
		return R.layout.setting_activity;
	}

	@Override
	public void initViews(){
		super.initViews();
		initViewTitleBar();
		initViewUserInfo();
		initViewMyAccount();
		initViewReceiptInfo();
		initViewCompanyInfo();
		initViewAccountSafe();
		initViewNotifysound();
		initViewShowPhoto();
		initViewTool();
		initViewPasswordLock();
		initViewDownloadPath();
		initViewCheckUpdate();
		initViewSystemNotice();
		initViewAboutYDH();
		initViewYdhGuide();
		initViewFeedback();
		initViewShareToFriend();
		initViewExit();
		// 厂商端新功能提醒
		debug("厂商端新功能提醒");
		// The task is started last so that every row and badge view is already in place when
		// onSuccess calls updateCorpNewFunctionView.
		executeTask(new NewFunctionListTask());
	}

	private void initViewTool(){
		View rlTool = findViewByIdExist(R.id.rlTool);
		// The row is hidden, but its click handler is still attached, so showing it again is
		// enough to make it work.
		rlTool.setVisibility(View.GONE);// 不让看到
		rlTool.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onClickTool(v);
			}
		});
	}
	private void onClickTool(View v){
		ToolActivity.toHere(getActivity());
	}
	private RelativeLayout llYdhGuide;
	private void initViewYdhGuide(){
		llYdhGuide = (RelativeLayout) findViewById(R.id.llYdhGuide);
		llYdhGuide.setVisibility(View.VISIBLE);
		llYdhGuide.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				ChooseRoleKnowYDHActivity.start(getActivity());
			}
		});
	}

	/** 账户安全 */
	private void initViewAccountSafe(){
		View rlAccountSafe = findViewByIdExist(R.id.rlAccountSafe);
		rlAccountSafe.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onClickAccountSafe(v);
			}
		});
	}

	private void onClickAccountSafe(View v){
		// The current flag is read from the singleton before it is cleared below, so the next
		// screen still receives it; 3 is passed through as given.
		Jumper.startAccountSafeActivity(this, NewFunctionItemUtils.getInstract().getAppmSettingAccountSecurity(), 3);
		if(newFunctionSo != null){
			ivAccountSafe.setVisibility(View.GONE);
			newFunctionSo.setAppmSettingAccountSecurity(null);
			updateCorpNewFunctionView(newFunctionSo);
		}
	}

	private void initViewPasswordLock(){
		llPasswordLock = (LinearLayout) findViewByIdExist(R.id.llPasswordLock);
		// The password-lock row is inflated in code, not taken from the main layout. It is added
		// as child 0 of llPasswordLock, which is the index viewSettingPassWordLock later reads to
		// find the badge.
		View settingPasswordlockLayout = getLayoutInflater().inflate(R.layout.setting_passwordlock_layout, null);
		tvLockState = (TextView) settingPasswordlockLayout.findViewById(R.id.tvLockState);
		llPasswordLock.addView(settingPasswordlockLayout);
		settingPasswordlockLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onEvent(new Runnable(){
					@Override
					public void run(){
						PasswordLockSetActivity.toHereClient(getActivity(), NewFunctionItemUtils.getInstract().getAppmSettingPassword());
						if(newFunctionSo != null){
							ivSettingPassWordLock.setVisibility(View.GONE);
							newFunctionSo.setAppmSettingPassword(null);
							updateCorpNewFunctionView(newFunctionSo);
						}
					}
				}, "onClickSettingPasswordlockLayout");
			}
		});
		// The divider is added after the row and becomes child 1, so child 0 stays the
		// password-lock row.
		View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
		llPasswordLock.addView(irHorizontaldriverLayout);
	}

	/**
	 * 点击系统通知
	 */
	protected void initViewSystemNotice(){
		View rlSystemNotice = findViewByIdExist(R.id.llSystemNotice);
		rlSystemNotice.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onEvent(new Runnable(){
					@Override
					public void run(){
						onClickSystemNotice();
					}
				}, "onClickSystemNotice");
			}
		});
	}

	/**
	 * 点击系统通知
	 */
	protected void onClickSystemNotice(){
		// A new task is created on each click, so every tap fetches the notices again before the
		// notice screen opens.
		GetSystemNoticeTask task = new GetSystemNoticeTask();// 点击获取系统消息
		executeTask(true, task);
	}

	private void initViewUserInfo(){
		username = (TextView) findViewByIdExist(R.id.username);
		name = (TextView) findViewByIdExist(R.id.name);

		View agentFeedback = findViewByIdExist(R.id.agentFeedbackSetting); // 代理商投诉反馈
		View agentDriver = findViewByIdExist(R.id.agent_driver); // 代理商投诉反馈分隔符
		// The agent feedback entry and its divider are always hidden on this screen; R.id.driver
		// is hidden here and again in initViewMyAccount.
		agentDriver.setVisibility(View.GONE);
		agentFeedback.setVisibility(View.GONE);
		View driver = findViewByIdExist(R.id.driver);
		driver.setVisibility(View.GONE);
	}

	@Override
	public void afterViews(){
		super.afterViews();
		toLoadData();
	}

	/**
	 * Runs on the UI thread. The model is set before toUpdateView is called, because
	 * getModelUsername and getName both read the SettingVo through getModel.
	 */
	private void toLoadData(){
		runOnUiThreadSafety(new Runnable(){
			@Override
			public void run(){
				SettingVo settingVo = new SettingVo();
				UserVo userVo = getUserManager().getUserVoFromCache();
				settingVo.setUserVo(userVo);
				settingVo.setUsername(getCurrentUsername());
				// This reads the company's order name, so the cached user must have a company.
				settingVo.setOrderName(userVo.getCompany().getOrderName());
				setModel(settingVo);

				toUpdateView();
			}
		});
	}

	protected void toUpdateView(){
		runOnUiThreadSafety(new Runnable(){
			@Override
			public void run(){
				ViewUtils.setText(username, getModelUsername());
				ViewUtils.setText(name, getName());

			}
		});
	}

	protected String getName(){
		return getUserVo().getName();
	}

	protected String getRetailerFeedBackName(){
		return getUserVo().getCompany().getOrderName();
	}

	private String getModelUsername(){
		// An experience-mode user sees a fixed welcome string instead of the stored username.
		return isCurrentUserExperience()? "欢迎体验易订货" : getSettingVo().getUsername();
	}

	@Override
	public UserVo getUserVo(){
		return getSettingVo().getUserVo();
	}

	private SettingVo getSettingVo(){
		return (SettingVo) getModel();
	}

	/**
	 * Holds the SettingVo built in toLoadData. getSettingVo casts it back, so it must only ever
	 * hold a SettingVo.
	 */
	private Object model;

	public Object getModel(){
		return model;
	}

	public void setModel(Object model){
		this.model = model;
	}

	protected void initViewShowPhoto(){
		ToggleButton showPhoto = (ToggleButton) findViewByIdExist(R.id.showPhoto);
		// The toggle starts from the stored preference, and each change is saved at once.
		boolean isShowPhoto = getAppManager().isShowPhoto();
		if(isShowPhoto){
			showPhoto.setToggleOn();
		} else{
			showPhoto.setToggleOff();
		}
		showPhoto.setOnToggleChanged(new ToggleButton.OnToggleChanged(){
			@Override
			public void onToggle(boolean on){
				getAppManager().setShowPhoto(on);
				// After saving, a local broadcast tells other screens that the photo mode has
				// changed.
				sendLocalBroadcastPhotoModeUpdated();
			}
		});
	}

	@Override
	public AppContext getAppContext(){
		return (AppContext) getApplicationContext();
	}

	private void initViewAboutYDH(){
		View aboutYDH = findViewByIdExist(R.id.aboutYDH);
		aboutYDH.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onClickAboutYDH(v);
			}
		});
	}

	protected void onClickAboutYDH(View v){
		debug("onClickAboutYDH");

		AboutYDHActivity.toHereClient(getActivity(), NewFunctionItemUtils.getInstract().getAppmSettingYdh());

		if(newFunctionSo != null){
			ivSettingYdh.setVisibility(View.GONE);
			newFunctionSo.setAppmSettingYdh(null);
			updateCorpNewFunctionView(newFunctionSo);// 去掉它的红点
		}
	}

	/**
	 * Kept as a field so that subclasses can reach the exit row after initViewExit has run.
	 */
	protected View exit;

	protected void initViewExit(){
		exit = findViewByIdExist(R.id.exit);
		exit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onClickExit(v);
			}
		});
	}

	protected void onClickExit(View v){
		debug("onClickExit");
		// Logout happens only after the user confirms the dialog. This screen just sends a local
		// broadcast and leaves the handling to its receivers.
		toShowConfirmMsgDialogByAction(R.string.action_exit, new OnClickListener(){
			@Override
			public void onClick(View v){
				sendLocalBroadcastLogout();// 发广播
			}
		});
	}

	private void initViewShareToFriend(){
		View shareToFriend = findViewByIdExist(R.id.shareToFriend);
		shareToFriend.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onClickShareToFriend(v);
			}
		});
	}

	protected void onClickShareToFriend(View v){
		debug("onClickShareToFriend");
		IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.share_to_friends));
	}

	private void initViewFeedback(){
		View feedback = findViewByIdExist(R.id.feedback);
		feedback.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onClickFeedback(v);
			}
		});
	}

	protected void onClickFeedback(View v){
		debug("onClickFeedback");
		FeedbackActivity.startClient(getActivity(), NewFunctionItemUtils.getInstract().getAppmSettingSystemFeedback());
		if(newFunctionSo != null){
			ivSystemFeedBack.setVisibility(View.GONE);
			newFunctionSo.setAppmSettingSystemFeedback(null);
			updateCorpNewFunctionView(newFunctionSo);// 去掉它的红点
		}
	}

	private void initViewCheckUpdate(){
		View checkUpdate = findViewByIdExist(R.id.checkUpdate);
		View tvYdhVersion = findViewByIdExist(R.id.tv_ydh_version);
		checkUpdate.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				 // The progress dialog opened here is closed first thing in the update callback,
				 // whatever the status is.
				 toShowDialogProgress("正在检查更新");
				 UmengUtils.forceUpdate(getActivity(), new UmengUpdateListener(){
				 @Override
				 public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo){
				 debug("onUpdateReturned");
				 toDismissDialogProgress();
				 // Only status 1 (no update) and status 3 (time out) show a toast; status 0 and
				 // status 2 are only logged.
				 switch (updateStatus){
					 case 0: // has update
						 debug("Yes");
						 break;
					 case 1: // has no update
						 toShowToast("已是最新版本");
						 debug("No");
						 break;
					 case 2: // none wifi
						 debug("NoneWifi");
						 break;
					 case 3: // time out
						 debug("Timeout");
						 toShowToast("连接超时，请稍后再试");
						 break;
					 }
				 }
				 });
			}
		});
		// The version label is filled in during setup, separately from the click handler.
		String currentAppVersionName = AndroidUtils.getCurrentAppVersionName(getActivity());
		ViewUtils.setText(tvYdhVersion, currentAppVersionName);
	}

	private void initViewDownloadPath(){
		TextView downloadPath = (TextView) findViewByIdExist(R.id.downloadPath);
		ViewUtils.setText(downloadPath, Constants.getDownloadPath(getActivity()));
	}

	private void initViewNotifysound(){
		ToggleButton notifysound = (ToggleButton) findViewByIdExist(R.id.notifysound);
		boolean isNotifysound = getAppSpManager().isNotifysound();
		if(isNotifysound){
			notifysound.setToggleOn();
		} else{
			notifysound.setToggleOff();
		}
		notifysound.setOnToggleChanged(new ToggleButton.OnToggleChanged(){

			@Override
			public void onToggle(boolean on){
				// Only the preference is saved here; unlike the photo toggle, no broadcast is
				// sent.
				getAppSpManager().setNotifysound(on);
			}
		});
	}

	private void initViewCompanyInfo(){
		View companyInfo = findViewByIdExist(R.id.companyInfo);
		companyInfo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// Without read rights on the company info, the c403 string is shown as a toast and
				// no screen opens.
				if(hasRightReadCompanyInfo()){
					onClickCompanyInfo(v);
				} else{
					toShowToast(getString(R.string.c403));
				}
			}
		});
	}

	public boolean hasRightReadCompanyInfo(){
		// This is false when there is no user, so a missing user counts as having no rights.
		return getUserVo() != null && getUserVo().hasRightReadCompanyInfo();
	}

	protected void onClickCompanyInfo(View v){
		debug("onClickCompanyInfo");
		jumpToCompanyInfoActivity();
	}

	protected void jumpToCompanyInfoActivity(){
		Intent intent = new Intent();
		intent.setClass(getActivity(), CompanyInfoActivity.class);
		startActivity(intent);
	}

	protected void initViewReceiptInfo(){
		View receiptInfo = findViewByIdExist(R.id.receiptInfo);
		receiptInfo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onClickReceiptInfo(v);
			}
		});
	}

	protected void onClickReceiptInfo(View v){
		debug("onClickReceiptInfo");
		// The receipt info screen always opens with 0.
		ReceiptInfoActivity.toHere(getActivity(), 0);
	}

	protected View myAccount;

	private void initViewMyAccount(){
		myAccount = findViewByIdExist(R.id.myAccount);
		myAccount.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onClickMyAccount(v);
			}
		});
		// 分隔符
		View shareDriver = findViewByIdExist(R.id.horizontal_driver);
		View view = findViewByIdExist(R.id.driver);
		view.setVisibility(View.GONE);
		// The divider next to the my-account row is hidden, and so is R.id.driver.
		shareDriver.setVisibility(View.GONE);
	}

	protected void onClickMyAccount(View v){
		debug("onClickMyAccount");
		MyAccountActivity.toHere(getActivity(), NewFunctionItemUtils.getInstract().getAppmSettingMyaccount(),
				3);
		if(newFunctionSo != null){
			ivNewMyAccout.setVisibility(View.GONE);
			newFunctionSo.setAppmSettingMyaccount(null);
			updateCorpNewFunctionView(newFunctionSo);// 去掉它的红点
		}
	}

	private void initViewTitleBar(){
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("设置");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}

	// 提醒新功能view更新
	public TextView tvLockState;
	public LinearLayout llPasswordLock;
	public ImageView ivNewMyAccout;
	public ImageView ivSettingBank;
	public ImageView ivSettingCompanyInfo;
	public ImageView ivSystemNotice;
	public ImageView ivSettingPassWordLock;
	public ImageView ivSettingService;
	public ImageView ivSystemFeedBack;
	public ImageView ivRecommended;
	public ImageView ivSettingChangeAccount;
	public ImageView ivSettingYdh;
	public ImageView ivAccountSafe;

	/**
	 * The badge views are looked up again on every call, and these are the fields the click
	 * handlers hide. Each of the ten flags in data, including the change-account and password-lock
	 * flags set through the helper methods, sets its badge's visibility through
	 * AppHelper.viewVisible and is mirrored into the singleton. When data is null, the badges and
	 * the singleton are left as they are, but the event is still posted with null data.
	 */
	protected void updateCorpNewFunctionView(NewFunctionSo data){
		ivNewMyAccout = (ImageView) findViewByIdExist(R.id.ivNewMyAccout);
		ivSettingBank = (ImageView) findViewById(R.id.ivSettingBank);
		ivSettingCompanyInfo = (ImageView) findViewById(R.id.ivSettingCompanyInfo);
		ivSystemNotice = (ImageView) findViewById(R.id.ivSystemNotice);
		ivSettingYdh = (ImageView) findViewById(R.id.ivSettingYdh);
		ivSettingService = (ImageView) findViewById(R.id.ivSettingService);
		ivSystemFeedBack = (ImageView) findViewById(R.id.ivSystemFeedBack);
		ivRecommended = (ImageView) findViewById(R.id.ivRecommended);
		ivAccountSafe = (ImageView) findViewById(R.id.ivAccountSafe);
		if(data != null){
			// 我的账户
			AppHelper.viewVisible(getActivity(), data.getAppmSettingMyaccount(), ivNewMyAccout);
			NewFunctionItemUtils.getInstract().setAppmSettingMyaccount(data.getAppmSettingMyaccount());
			// 切换账户
			viewChangeAccount(data);
			// 银行账户
			AppHelper.viewVisible(getActivity(), data.getAppmSettingBankAccount(), ivSettingBank);
			NewFunctionItemUtils.getInstract().setAppmSettingBankAccount(data.getAppmSettingBankAccount());
			// 企业信息
			AppHelper.viewVisible(getActivity(), data.getAppmSettingCompany(), ivSettingCompanyInfo);
			NewFunctionItemUtils.getInstract().setAppmSettingCompany(data.getAppmSettingCompany());
			// 密码锁
			viewSettingPassWordLock(data);
			// 系统通知
			AppHelper.viewVisible(getActivity(), data.getAppmSettingNotify(), ivSystemNotice);
			NewFunctionItemUtils.getInstract().setAppmSettingNotify(data.getAppmSettingNotify());
			// 关于易订货
			AppHelper.viewVisible(getActivity(), data.getAppmSettingYdh(), ivSettingYdh);
			NewFunctionItemUtils.getInstract().setAppmSettingYdh (data.getAppmSettingYdh());
			// 客服电话
			AppHelper.viewVisible(getActivity(), data.getAppmSettingCs(), ivSettingService);
			NewFunctionItemUtils.getInstract().setAppmSettingCs(data.getAppmSettingCs());
			// 系统反馈
			AppHelper.viewVisible(getActivity(), data.getAppmSettingSystemFeedback(), ivSystemFeedBack);
			NewFunctionItemUtils.getInstract().setAppmSettingSystemFeedback(data.getAppmSettingSystemFeedback());
			// 推荐给好友
			AppHelper.viewVisible(getActivity(), data.getAppmSettingShare(), ivRecommended);
			NewFunctionItemUtils.getInstract().setAppmSettingShare(data.getAppmSettingShare()); //推荐
			// 账户安全
			AppHelper.viewVisible(getActivity(), data.getAppmSettingAccountSecurity(), ivAccountSafe);
			NewFunctionItemUtils.getInstract().setAppmSettingAccountSecurity(data.getAppmSettingAccountSecurity());
		}
		SettingNewFunctionEvent event = new SettingNewFunctionEvent();// event
		event.setData(data);
		postEvent(event);
	}

	public void viewChangeAccount(NewFunctionSo data){
		LinearLayout llAccount = (LinearLayout) myAccount.getParent();
		int childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
		// This depends on the layout order: the change-account row must sit two children after
		// myAccount in the same LinearLayout. For example, if myAccount is at index 0, the badge
		// is looked up in child 2.
		ivSettingChangeAccount = (ImageView) llAccount.getChildAt(childIndex + 2).findViewById(R.id.ivSettingChangeAccount);
		AppHelper.viewVisible(getActivity(), data.getAppmSettingSwitchAccount(), ivSettingChangeAccount);
		NewFunctionItemUtils.getInstract().setAppmSettingSwitchAccount(data.getAppmSettingSwitchAccount());
	}

	public void viewSettingPassWordLock(NewFunctionSo data){
		// Child 0 is the row that initViewPasswordLock inflated. The badge is read from it rather
		// than from the activity layout.
		ivSettingPassWordLock = (ImageView) llPasswordLock.getChildAt(0).findViewById(R.id.ivSettingPassWordLock);
		AppHelper.viewVisible(getActivity(), data.getAppmSettingPassword(), ivSettingPassWordLock);
		NewFunctionItemUtils.getInstract().setAppmSettingPassword(data.getAppmSettingPassword());
	}

	/** 新功能列表 */
	class NewFunctionListTask extends BaseActivityWithTaskCache.BaseQuietTask{
		private NewFunctionSo newFunctionListVo;

		@Override
		protected boolean doInBackground() throws Exception{
			// The new-function list is fetched with argument 3, the same value passed to the
			// account screens when they are opened.
			newFunctionListVo = getAppManager().getNewFunctionList(3);
			return true;
		}

		@Override
		protected void onSuccess(){
			// The flags are stored before the view update, so click handlers that run later see a
			// non-null newFunctionSo and badge fields that are already assigned.
			SettingActivityWithCore.this.newFunctionSo = newFunctionListVo;
			updateCorpNewFunctionView(newFunctionListVo);
		}
	}

	/**
	 * 获取系统消息
	 */
	class GetSystemNoticeTask extends BaseActivityWithTaskCache.BaseActionTask2{
		private SystemNoticeVo systemNoticeVo;

		public GetSystemNoticeTask(){
		}

		@Override
		protected String getActionDesc(){
			return "获取系统通知";
		}

		@Override
		protected void onSuccessAction(){
			// The notice screen receives the fetched notices and the notify flag as it stood
			// before the flag is cleared below.
			SystemNoticeActivity.start(getActivity(), systemNoticeVo,
					NewFunctionItemUtils.getInstract().getAppmSettingNotify());
			// 发过过后，变没了
			if(newFunctionSo != null){
				ivSystemNotice.setVisibility(View.GONE);
				newFunctionSo.setAppmSettingNotify(null);
				// 去掉它的红点
				updateCorpNewFunctionView(newFunctionSo);
			}
		}

		@Override
		protected boolean doInBackground() throws Exception{
			// Only the first page of system notices is fetched, with a page size of 20.
			systemNoticeVo = getAppManager().getSystemNoticeList(1, 20);
			return true;
		}
	}
}
