/*
 * Shows the detail screen for one corporate commodity, hosting a CorpCommodityDetailFragment at
 * R.id.fragment, which holds the loaded GoodsDetailVo and its specification list. Callers open it
 * with toHere, toHereFormFragment or start, and initExtras moves the intent extras into the
 * activity cache that the getters read. The action-bar "more" item opens a popup built from
 * share_actionbar_model2 that offers share, modify, delete, add-specification and shelve/unshelve,
 * each checked against the user's rights. Delete and status changes run as background tasks whose
 * success either refreshes the fragment or posts a CorpCommodityDeleteEvent and finishes. Status
 * events arrive on the event bus, and activity results are passed on to the Umeng SSO handler.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.CommodityDetailActivityWithCore;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.corp.android.dialog.CorpDisplayToShareDialogFragment;
import com.elnora.ydh.corp.event.CorpCommodityDeleteEvent;
import com.elnora.ydh.corp.event.CorpCommodityShelEvent;
import com.elnora.ydh.corp.fragment.CorpCommodityDetailFragment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class CorpCommodityDetailActivity extends
		CommodityDetailActivityWithCore  implements CommodityDetailFragment2.IDataSource{
	/**
	 * Click handler that opens the same popup menu as the action-bar "more" item.
	 */
	private View.OnClickListener showMoreOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showMoreMenu();
		}
	};

	@Override
	public void initExtras() {
		// The superclass runs first, then productSummaryId and commodityStatus are copied from the
		// intent into the cache so getProductSummaryId and getProductStatus can read them by key.
		super.initExtras();
		setExtrasCache(PRODUCT_SUMMARY_ID);
		setExtrasCache(PRODUCT_STATUS);
	}
	@Override
	public Long getProductSummaryId() {
		return (Long) getCache(PRODUCT_SUMMARY_ID);
	}

	/**
	 * The Integer cast matches the Integer extra written by toHereFormFragment; toHere and start
	 * do not write this extra.
	 */
	public Integer getProductStatus() {
		return (Integer) getCache(PRODUCT_STATUS);
	}

	@Override
	public String getBarCode() {
		return (String) getCache(BAR_CODE);
	}

	@Override
	public Long getProductId() {
		return (Long) getCache(ID);
	}

	/**
	 * These names serve both as intent-extra keys and as the keys for getCache.
	 */
	public static final String ID = "id";
	public static final String PRODUCT_SUMMARY_ID = "productSummaryId";
	public static final String BAR_CODE = "barCode";
	public static final String PRODUCT_STATUS = "commodityStatus";
	/**
	 * @param from
	 *            来源 Activity
	 * @param commodityId
	 *            商品Id
	 */
	public static void toHere(Activity from, Long commodityId,
			Long productSummaryId) {
		// Writes no status extra; only toHereFormFragment adds commodityStatus.
		Intent intent = new Intent();
		intent.setClass(from, CorpCommodityDetailActivity.class);
		intent.putExtra("commodityId", commodityId);
		intent.putExtra(PRODUCT_SUMMARY_ID, productSummaryId);
		from.startActivity(intent);
	}
	/**
	 * @param from
	 *            来源 Activity
	 * @param commodityId
	 *            商品Id
	 */
	public static void toHereFormFragment(Activity from, Long commodityId,
			Long productSummaryId,Integer commodityStatus) {
		Intent intent = new Intent();
		intent.setClass(from, CorpCommodityDetailActivity.class);
		intent.putExtra("commodityId", commodityId);
		intent.putExtra(PRODUCT_SUMMARY_ID, productSummaryId);
		intent.putExtra(PRODUCT_STATUS, commodityStatus);
		from.startActivity(intent);
	}
	/**
	 * 按条码打开商品详情
	 */
	public static void start(Fragment fragment, String barCode) {
		Intent intent = new Intent();
		// The intent's target class is resolved against the application context, but the
		// fragment's activity starts it; only the bar code is passed.
		FragmentActivity from = fragment.getActivity();
		intent.setClass(from.getApplicationContext(),
				CorpCommodityDetailActivity.class);
		intent.putExtra(BAR_CODE, barCode);
		from.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_detail_activity;
	}

	@Override
	protected boolean isShoppingCartEnable() {
		// Turns off the shopping-cart entry for this screen.
		return false;
	}

	@Override
	protected void onSelectedCommodityMore() {
		showMoreMenu();
	}

	@Override
	protected void onSelectedCommodityShare() { // 分享
		// Without the share right, the c403 message is toasted instead of sharing.
		if (getUserVo().hasRightCommodityShare()) {

			onClickShare();

		} else {
			toShowToast(getString(com.elnora.sdk.R.string.c403));
		}
	}

	@Override
	protected void onMenuInflater(Menu menu) {
		super.onMenuInflater(menu);
		final MenuItem commodityMore = menu
				.findItem(R.id.action_commodity_more);

		// Keeps the action view because showMoreMenu anchors the popup to it, so the menu must be
		// inflated before the popup can be shown.
		commodityMoreView = commodityMore.getActionView();
		moreView = commodityMoreView.findViewById(R.id.setting);
		commodityMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectedCommodityMore();
			}
		});
	}

    @Override
    protected boolean isCommodityShare(){
        // True only for a user who can share but can neither delete nor manage, and only when the
        // system config also grants sharing. Example: a user with share and delete rights gets
        // false here and gets the "more" menu instead.
        if (getUserVo().hasRightCommodityShare()
                && !getUserVo().hasRightDeleteCommodity()
                && !getUserVo().hasRightManageCommodity()) {
            Boolean flag = getAppManager().getSystemConfig().hasShareRight();
            if(flag)
            return true;
        }
        return false;
    }
    @Override
    protected boolean isCommodityDelete(){
        // The manage right always wins and yields false; otherwise true only when delete is the
        // sole right among delete, share and manage.
        if(getUserVo().hasRightManageCommodity()){
            return false;
        }else if(getUserVo().hasRightDeleteCommodity()
                && !getUserVo().hasRightCommodityShare()
                && !getUserVo().hasRightManageCommodity()){
            return true;
        }
        return false;
    }
    @Override
    protected void onSelectedCommodityDelete(){
        // The multi-specification flag is read when the dialog opens and captured for the task.
        final CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        final boolean flag = corpCommodityDetailFragment.getGoodsDetailWrapVoNotNull()
                .hasMuchSpecification();
        toShowConfirmMsgDialogByAction(R.string.action_deletecommodity, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onEvent(new Runnable(){

                    @Override
                    public void run() {
                        // The popup can be null when delete is reached from the direct action item
                        // before the "more" popup was ever built.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        executeTask(new DeleteSpecificationCommodityTask(
                                corpCommodityDetailFragment.getModel(), flag));

                    }

                }, "onClickDeleteCommodity");
            }

        });
    }
    @Override
    protected boolean isCommodityMore(){
        // Shows "more" for managers or for users holding both share and delete. With
        // isCommodityShare and isCommodityDelete this splits the cases: share alone gives share,
        // delete alone gives delete, and these combinations give "more".
        if (getUserVo().hasRightManageCommodity() || (getUserVo().hasRightCommodityShare() && getUserVo().hasRightDeleteCommodity())) {
            return true;
        }
        return false;
    }


	public Boolean isExperience()
	{
		// Mode 1 counts as not experience; every other stored mode counts as experience.
		int title = AppSpDao.getInstance(getApplication()).getMode();
		if (title ==1)
		{
			return false;
		}else {
			return true;
		}
	}


	private void showMoreMenu() {
		final CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);
		GoodsDetailVo goodsDetailVo = corpCommodityDetailFragment.getModel();
		// A null id means the detail has not loaded yet, so only a loading toast is shown.
		if (goodsDetailVo.getId() != null) {
			// The popup is built once and reused, and its listeners and status label are fixed at
			// build time. The status listeners set popupWindow to null after dismissing, so the
			// next open rebuilds it from the current shelf state.
			if (popupWindow == null) {
				LayoutInflater mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
				View mView = mLayoutInflater.inflate(
						R.layout.share_actionbar_model2, null);
				// -2 is WRAP_CONTENT for both width and height, and the last argument makes the
				// popup focusable.
				popupWindow = new PopupWindow(mView, -2, -2, true);
				RelativeLayout shareButton = (RelativeLayout) mView
						.findViewById(R.id.corp_share_button);
				// Share visibility depends on the system config, while the click still checks the
				// user's own share right.
				isShareGoodsRights(shareButton);
				shareButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getUserVo().hasRightCommodityShare()) {

							onClickShare();

						} else {
								toShowToast(getString(com.elnora.sdk.R.string.c403));
						}
					}
				});
				RelativeLayout commodityModifyButton = (RelativeLayout) mView
						.findViewById(R.id.corp_commodity_modify);
				commodityModifyButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (getUserVo().hasRightManageCommodity()) {
									// The model is fetched again at click time because the
									// fragment may have switched to another specification since
									// the popup was built.
									final CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
											.findFragmentById(R.id.fragment);
									GoodsDetailVo goodsDetailVo = corpCommodityDetailFragment
											.getModel();
									Jumper.startModifyCorpCommodityActivity(getActivity(),goodsDetailVo);
									popupWindow.dismiss();
								} else {
									toShowToast(getString(com.elnora.sdk.R.string.c403));
									popupWindow.dismiss();
								}
							}
						});
				RelativeLayout commodityDeleteButton = (RelativeLayout) mView
						.findViewById(R.id.corp_commodity_delete);
				commodityDeleteButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (getUserVo().hasRightDeleteCommodity()) {
									final CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
											.findFragmentById(R.id.fragment);
									// The multi-specification flag is read when the delete is
									// chosen and captured for the task started after confirmation.
									final boolean flag = corpCommodityDetailFragment.getGoodsDetailWrapVoNotNull()
											.hasMuchSpecification();
									toShowConfirmMsgDialogByAction(R.string.action_deletecommodity, new View.OnClickListener(){

										@Override
										public void onClick(View v) {
											onEvent(new Runnable(){

												@Override
												public void run() {
													popupWindow.dismiss();
													executeTask(new DeleteSpecificationCommodityTask(corpCommodityDetailFragment.getModel(), flag));

												}

											}, "onClickDeleteCommodity");
										}

									});
								} else {
									toShowToast(getString(com.elnora.sdk.R.string.c403));
									popupWindow.dismiss();
								}
							}
						});
				LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = corpCommodityDetailFragment
						.getMapSpecification();
				RelativeLayout commodityAddStandardButton = (RelativeLayout) mView
						.findViewById(R.id.corp_commodity_add_standard);
				// The add-specification entry is made visible and given a listener only when the
				// commodity has at least one specification group.
				if (mapSpecification.size() > 0) {
					commodityAddStandardButton.setVisibility(View.VISIBLE);
					commodityAddStandardButton
							.setOnClickListener(onAppendNewSpecificationListener());
				}

                commodityDetailStatus = (RelativeLayout) mView
                        .findViewById(R.id.corp_commodity_status);
				tvStatus = (TextView)mView.findViewById(R.id.tv_status);
				// The label names the action offered. An item on shelf gets the off-shelf label
				// and the unshelve listener, and any other item gets the on-shelf label and the
				// putaway listener.
				if (goodsDetailVo.isShel())
				{
					tvStatus.setText("下架");
					commodityDetailStatus
							.setOnClickListener(onUnShelveListener(corpCommodityDetailFragment));
				}else
				{
					tvStatus.setText("上架");
					commodityDetailStatus
							.setOnClickListener(onPutawayListener(corpCommodityDetailFragment));
				}
			}
			// These settings are applied on every show. The empty bitmap background lets touches
			// outside the popup dismiss it.
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
					(Bitmap) null));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
			popupWindow.showAsDropDown(commodityMoreView);
		} else {
			toShowToast("正在加载商品详情");
		}
	}
	private View.OnClickListener onPutawayListener(final CorpCommodityDetailFragment corpCommodityDetailFragment){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the manage right this only closes the popup; unlike unshelve, it shows
				// no toast.
				if (getUserVo().hasRightManageCommodity()) {
					boolean flag = corpCommodityDetailFragment.getGoodsDetailWrapVoNotNull()
							.hasMuchSpecification();
					// Code 0 marks a putaway for UpdateCommodityStatusTask.onSuccessAction, and
					// the text becomes the task's action description.
					executeTask(new UpdateCommodityStatusTask(corpCommodityDetailFragment.getModel(),"商品上架",0,flag));
					if (popupWindow != null) {
						popupWindow.dismiss();
						// Clearing the field forces showMoreMenu to rebuild the popup, so the
						// shelf label and listener match the new state.
						popupWindow = null;
					}
				}else
				{
					if (popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				}

			}
		};
	}
	private View.OnClickListener onUnShelveListener(final CorpCommodityDetailFragment corpCommodityDetailFragment){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getUserVo().hasRightManageCommodity()) {
					boolean flag = corpCommodityDetailFragment.getGoodsDetailWrapVoNotNull()
							.hasMuchSpecification();
					// Code 1 marks an unshelve for onSuccessAction.
					executeTask(new UpdateCommodityStatusTask(corpCommodityDetailFragment.getModel(),"商品下架",1,flag));
					if (popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				} else {
					toShowToast(getString(com.elnora.sdk.R.string.c403));
					if (popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				}
			}
		};
	}
	private View.OnClickListener onAppendNewSpecificationListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getUserVo().hasRightManageCommodity()) {
					CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
							.findFragmentById(R.id.fragment);
					GoodsDetailVo goodsDetailVo = corpCommodityDetailFragment
							.getModel();
					LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = corpCommodityDetailFragment
							.getMapSpecification();
					// Without a loaded id it only toasts and leaves the popup open.
					if (goodsDetailVo.getId() != null) {
						Jumper.startCorpProductStandardPropertyActivity(
								getActivity(), goodsDetailVo, mapSpecification);
						popupWindow.dismiss();
					} else {
						toShowToast("正在加载商品详情");
					}
				} else {
					toShowToast(getString(com.elnora.sdk.R.string.c403));
					if (popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				}
			}
		};
	}

	public void isShareGoodsRights(View shareButton) {
		// Share appears only when the system config returns true for hasShareRight.
		Boolean flag = getAppManager().getSystemConfig().hasShareRight();
		if(flag){
			shareButton.setVisibility(View.VISIBLE);
		}else{
			shareButton.setVisibility(View.GONE);
		}
	}
	public void onClickShare() {// 分享
        CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        GoodsDetailVo model = corpCommodityDetailFragment.getModel();
		// Sharing needs a loaded id and a resumed fragment. Only on-shelf items open the share
		// dialog; off-shelf items get a toast instead.
		if (model.getId() != null && corpCommodityDetailFragment.isResumed()) {
			if(model.isShel()){
				CorpDisplayToShareDialogFragment.show(getSupportFragmentManager(), model);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}else{
				toShowToast("该商品已下架");
			}
		} else {
			toShowToast("正在加载商品详情");
		}
	}

	/**
	 * 删除当前商品
	 */
	class DeleteSpecificationCommodityTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		/**
		 * Model captured when the task is created; its id is the one deleted in doInBackground.
		 */
		private GoodsDetailVo goodsDetailVo;
		private boolean flag;
		/**
		 * @param f 是否有多个规格
		 */
		public DeleteSpecificationCommodityTask(GoodsDetailVo model,boolean f) {
			goodsDetailVo = model;
			flag = f;
		}

		@Override
		protected String getActionDesc() {
			return "删除当前商品";
		}

		@Override
		protected void onFailed() {
			// A failure whose message equals "A38:" followed by the c250 string gets a toast about
			// unfinished orders or returns; every other failure goes to the default handling.
			if (("A38:" + getString(com.elnora.sdk.R.string.c250)).equals(
					exception.getMessage())) {
				toShowToast("此商品有未完成的订单或退单,不可删除！");
			}else{
				super.onFailed();
			}
		}

		@Override
		protected void onSuccessAction() {
            // For a multi-specification commodity, the fragment's current model is removed from
            // the specification list. If any remain, the first one is shown; for example, deleting
            // one of three shows the first of the remaining two. When none remain, the whole
            // commodity is treated as deleted.
            if (flag) {
                CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
                GoodsDetailVo goodsDetailVo = corpCommodityDetailFragment.getModel();
                ArrayList<GoodsDetailVo> listGoodsDetailVo = corpCommodityDetailFragment.getGoodsDetailWrapVoNotNull().getListGoodsDetailVo();
                listGoodsDetailVo.remove(goodsDetailVo);
                if (listGoodsDetailVo.size() > 0) {
                    corpCommodityDetailFragment.toUpdateModelAndView(listGoodsDetailVo.get(0));
                } else {
                    CorpCommodityDeleteEvent corpCommodityDeleteEvent = new CorpCommodityDeleteEvent();
                    corpCommodityDeleteEvent.setData(goodsDetailVo);
                    postEvent(corpCommodityDeleteEvent);
                    finish();
                }
            } else {
                // A single-specification commodity is fully gone, so listeners get the delete
                // event and the screen closes.
                CorpCommodityDeleteEvent corpCommodityDeleteEvent = new CorpCommodityDeleteEvent();
                corpCommodityDeleteEvent.setData(goodsDetailVo);
                postEvent(corpCommodityDeleteEvent);
                finish();
            }
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Any exception from the delete call propagates out of doInBackground instead of
			// returning true.
			getAppManager().deleteGoodsData(goodsDetailVo.getId());
			return true;
		}
	}

	@Override
	protected boolean isWithEventBus() {
		// Registers with the event bus so onEventMainThread receives CorpCommodityShelEvent.
		return true;
	}


	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Umeng returns a handler only for request codes that belong to an SSO login; all other
		// results are ignored here.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Null until showMoreMenu first runs, and set back to null after any status action or refused
	 * add-specification.
	 */
	private PopupWindow popupWindow;
	protected View commodityMoreView;
	private View moreView;
	private RelativeLayout commodityDetailStatus;
	private TextView tvStatus;
	public void onEventMainThread(CorpCommodityShelEvent event){//改变商品上下架状态
		debug("接收到商品状态的事件!");
		GoodsDetailVo mGoodsDetailVo = event.getData();
		CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);
		// Replaces the fragment's model and view with the commodity carried by the event.
		corpCommodityDetailFragment.toUpdateModelAndView(mGoodsDetailVo);
	}

	@Override
	public GoodsDetailVo getGoodsDetailVo() {
		return null;
	}

	/**
	 * Status code 0 means put on shelf and 1 means take off, as set by onPutawayListener and
	 * onUnShelveListener.
	 */
	private class UpdateCommodityStatusTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private GoodsDetailVo goodsDetailVo;
		private String goodsStatus;
		private int status;
		private boolean flag;
		public UpdateCommodityStatusTask(GoodsDetailVo model,String status,int s,boolean f) {
			goodsDetailVo = model;
			goodsStatus = status;
			this.status = s;
			flag = f;
		}

		@Override
		protected String getActionDesc() {
			return goodsStatus;
		}

		@Override
		protected void onSuccessAction() {
			CorpCommodityDetailFragment corpCommodityDetailFragment = (CorpCommodityDetailFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment);
			// After a putaway the label switches to the off-shelf action and the product status
			// becomes "0"; after an unshelve it switches to the on-shelf action and "1". The
			// fragment then redraws with the changed model.
			if(status == 0){
				tvStatus.setText("下架");
				goodsDetailVo.getProduct().setStatus("0");
				corpCommodityDetailFragment.toUpdateModelAndView(goodsDetailVo);
			}
			if(status ==1){
				tvStatus.setText("上架");
				goodsDetailVo.getProduct().setStatus("1");
				corpCommodityDetailFragment.toUpdateModelAndView(goodsDetailVo);
			}
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The value sent is chosen from the model's current shelf state, not from the status
			// field: an item on shelf sends "1" and any other item sends "0".
			boolean shel = goodsDetailVo.isShel();
			if(shel)
				getAppManager().updateGoodsStatus(goodsDetailVo.getProduct().getProductId(), String.valueOf(1));
			else
				getAppManager().updateGoodsStatus(goodsDetailVo.getProduct().getProductId(), String.valueOf(0));
			return true;
		}
	}
}
