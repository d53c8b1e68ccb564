/*
 * Displays one feedback thread as a chat-style list. The thread is loaded by an id taken from the
 * host activity, and the whole thread is read in one load. Each row is drawn as a sent or received
 * bubble with attachment thumbnails, and the list stays scrolled to the newest row. Tapping a row
 * asks for confirmation and, with the delete right, starts a background task that removes the
 * whole thread, a follow-up question or an answer. Those tasks report back through event-bus
 * events, which the onEventMainThread handlers turn into adapter edits; the flag field carries the
 * "whole thread" choice from the tap to the task's success. A button opens the reply screen for
 * users who hold the reply right.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.RetailerAllFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.event.RetailerAnswersDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionUpdateEvent;
import com.elnora.ydh.corp.event.UpdateFeedBackImageEvent;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 厂商查看反馈项目
 */
public class RetailerFeedBackManagerDetailFragment extends BaseListFragment3 {
	public final static int MUlTI_IMAGE_REQUESTCODE = 18;
	private EditText etContent;
	private LinearLayout llFeedbackCustom;
	private Button btnFeedbackCustom;
	private View rlRetailerBottomActionBar1;
	/**
	 * Set in initViews and read by addImageViews for the image URL prefix, so rows must not be
	 * bound before initViews has run.
	 */
	private SystemConfigVo systemConfig;
	/* 标志位 */
	private Boolean flag = false;
	/**
	 * Scratch result of the child search in onListItemClick; it is reset to false right after it
	 * is read, so the next tap starts clean.
	 */
	private Boolean isChildren = false;
	/**
	 * Recomputed on every toUpdateViewActionBar call; true when the thread or its last follow-up
	 * has no answers yet, or the thread is fixed.
	 */
	private boolean noActionBar = false;

	/**
	 * Rows are recycled, so both bubbles are hidden first and only the one matching the item's
	 * direction is shown; otherwise a reused row could show both sides.
	 */
	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		final RetailerFaqQuestionVo faqQuestionVo = (RetailerFaqQuestionVo) viewHolder.item;
		ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreateTimeString());
		/* 隐藏view */
		viewHolder.rlSend.setVisibility(View.GONE);
		viewHolder.llReceive.setVisibility(View.GONE);
		ChatDirectionType questionType = faqQuestionVo.getChatDirectionType();
		switch (questionType) {
		case SEND:
			viewHolder.ibResend.setVisibility(View.GONE);
			viewHolder.pbSending.setVisibility(View.GONE);
			viewHolder.tvSendName.setVisibility(View.GONE);
			viewHolder.tvReplyName.setVisibility(View.GONE);
			/* 指定view显示 */
			viewHolder.rlSend.setVisibility(View.VISIBLE);
			// Only SENDING and FAIL change the indicators; any other chat type keeps the progress
			// bar and resend button hidden as set above.
			ChatType chatType = faqQuestionVo.getChatType();
			switch (chatType) {
			case SENDING:
				viewHolder.pbSending.setVisibility(View.VISIBLE);
				viewHolder.ibResend.setVisibility(View.GONE);
				break;
			case FAIL:
				viewHolder.ibResend.setVisibility(View.VISIBLE);
				viewHolder.ibResend.setTag(viewHolder);
				break;
			}
			addImageViews(viewHolder.gbCorpFeedbackDetailPic, faqQuestionVo);
			ViewUtils.setText(viewHolder.tvContentSend, faqQuestionVo.getContent());
			viewHolder.tvSendName.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvSendName, faqQuestionVo.getCreatorName());
			break;
		case RECEIVE:
			viewHolder.llReceive.setVisibility(View.VISIBLE);
			addImageViews(viewHolder.gbCorpFeedbackDetailPicRecevice, faqQuestionVo);
			ViewUtils.setText(viewHolder.tvContentReceive, faqQuestionVo.getContent());
			viewHolder.tvReplyName.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvReplyName, faqQuestionVo.getCreatorName());
			break;
		}
	}

	/**
	 * Puts one thumbnail per attachment into the grid, loading each from the configured URL prefix
	 * plus the file name, and hides the grid when there are none. Old children are removed first
	 * because the grid belongs to a recycled row.
	 */
	public void addImageViews(GridLayout LineBreakLayout, final RetailerFaqQuestionVo vo) {
		String commonAppOssimgUrl = systemConfig.getCommonAppOssimgUrl();
		final AccessoryVo[] attachments = vo.getAttachments();
		if (!CollectionUtils.isEmpty(attachments)) {
			LineBreakLayout.setVisibility(View.VISIBLE);
			LineBreakLayout.removeAllViews();
			for (int i = 0; i < attachments.length; i++) {
				View itemView = getLayoutInflater(null).inflate(R.layout.corp_retail_feed_back_image_item, null);
				RelativeLayout itemlayout = (RelativeLayout) itemView.findViewById(R.id.rl_set_mainpic);
				ImageView itemImageView = (ImageView) itemView.findViewById(R.id.ivPicture);
				ImageLoader.getInstance().displayImage(commonAppOssimgUrl + attachments[i].getFileName(), itemImageView);
				LineBreakLayout.addView(itemView);
				// A copy of the loop index is captured for the click handler; tapping the second
				// of three thumbnails opens the viewer with all three images at index 1.
				final int finalI = i;
				itemlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FeedBackBigImageActivity.toHereFormFeedBackDetail(getActivity(), getYDHImageVo(attachments), finalI, systemConfig);
					}
				});
			}
		} else {
			LineBreakLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Converts attachments into viewer items. The file name serves as both the item key and the
	 * image URL, the attachment field becomes the name, and the size is copied. Empty input yields
	 * an object with no items.
	 */
	public YDHImageVo getYDHImageVo(AccessoryVo[] attachments) {
		YDHImageVo ydhImageVo = new YDHImageVo();
		if (!CollectionUtils.isEmpty(attachments)) {
			for (int i = 0; i < attachments.length; i++) {
				YDHImageItemVo itemVo = new YDHImageItemVo(attachments[i].getFileName());
				itemVo.setProductImgUrl(attachments[i].getFileName());
				itemVo.setUrlName(attachments[i].getAttachment());
				itemVo.setSize(attachments[i].getSize());
				ydhImageVo.addItem(itemVo);
			}
		}
		return ydhImageVo;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Loaded here so that addImageViews has its URL prefix before any row is bound.
		systemConfig = getAppManager().getSystemConfig();
		llFeedbackCustom = (LinearLayout) findViewByIdExist(R.id.llFeedbackCustom);
		btnFeedbackCustom = (Button) findViewByIdExist(R.id.btnFeedbackCustom);
		// The handler is given by name as a string, so it must stay in step with
		// onClickFeedbackCustom below.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnFeedbackCustom, "onClickFeedbackCustom");
	}

	/**
	 * Opens the reply screen with the loaded thread only for users with the reply right; everyone
	 * else gets a toast instead.
	 */
	public void onClickFeedbackCustom(View view) {
		if (getUserVo().hasRightFeedREPLY()) {
			/* 有反馈回复的权限 */
			Jumper.startCorpReplyFeedBackActivity(getActivity(), getRetailerFaqQuestionDetailVo().getData());
		} else {
			toShowToast("没有反馈回复的权限，请联系管理员");
		}
	}

	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
		// Always-scroll transcript mode keeps the newest row in view as rows are added.
		// Pull-to-refresh is turned off because the whole thread comes in one load.
		ptrListView.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void toUpdateView(Object object) {
		// After the base class binds the new data, the list jumps to its last row and the
		// action-bar flag is recomputed from the same model.
		super.toUpdateView(object);
		toScrollListViewToBottom();
		toUpdateViewActionBar();
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return getAppManager().getRetailerFaqQuestionDetail(getRetailerFeedbackDetailId());
	}

	protected Long getRetailerFeedbackDetailId() {
		// Calls the activity method by name, so the host activity must declare
		// getRetailerFeedbackDetailId returning a Long.
		return (Long) BeanUtils.invokeMethod(getActivity(), "getRetailerFeedbackDetailId");
	}

	protected void toScrollListViewToBottom() {
		ListView listView = getListView();
		// Selects the last row; with 5 rows the selection is index 4.
		listView.setSelection(listView.getCount() - 1);
	}
	
	/**
	 * Starts from false and sets noActionBar when any one condition holds: the thread has no
	 * answers, its last child has no answers, or the thread is fixed. Only the last child is
	 * checked, so an earlier unanswered child does not change the result.
	 */
	public void toUpdateViewActionBar() {
		noActionBar = false;
		RetailerFaqQuestionDetailVo faqQuestionDetailVo = getRetailerFaqQuestionDetailVo();
		RetailerFaqQuestionVo data = faqQuestionDetailVo.getData();
		RetailerFaqQuestionVo[] dataAnswers = data.getAnswers();
		if (CollectionUtils.isEmpty(dataAnswers)) {
			this.noActionBar = true;
		}
		RetailerFaqQuestionVo[] children = data.getChildren();
		if (!CollectionUtils.isEmpty(children)) {
			RetailerFaqQuestionVo faqQuestionVo = children[children.length - 1];
			RetailerFaqQuestionVo[] answers = faqQuestionVo.getAnswers();
			if (CollectionUtils.isEmpty(answers)) {
				this.noActionBar = true;
			}
		}
		if (data.isFixed()) {
			this.noActionBar = true;
		}
	}

	protected void addListItem(Object object) {
		// Appends straight to the adapter's backing list without a change notification, so callers
		// must refresh the list themselves.
		List<Object> listData = getInternalListAdapter().getListData();
		listData.add(object);
	}

	/* 更新图片 */
	public void onEventMainThread(UpdateFeedBackImageEvent event) {
		// Any image update reloads the whole thread rather than patching single rows.
		toRefreshView();
	}

	@Override
	protected boolean isWithEventBus() {
		// Enabling the event bus is what lets the onEventMainThread handlers in this class receive
		// their events.
		return true;
	}
	
	protected void setSendActionBarInVisiableAndHideInput() {
		// Only dismisses the soft keyboard, using the window token of the focused view; the bottom
		// bar's visibility is left as it is.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void setSendActionBarVisiableAndShowInput() {
		rlRetailerBottomActionBar1.setVisibility(View.VISIBLE);
		// The keyboard is requested only when the input actually gained focus, since showSoftInput
		// targets the focused view.
		boolean requestFocus = etContent.requestFocus();
		if (requestFocus) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	protected RetailerFaqQuestionDetailVo getRetailerFaqQuestionDetailVo() {
		return (RetailerFaqQuestionDetailVo) getModel();
	}

	@Override
	protected int getPageSize() {
		// A page size this large makes one load hold the whole conversation.
		return Integer.MAX_VALUE;
	}

	@Override
	public void onListItemClick(ListView l, View v, final int position, long id, Object item) {
		super.onListItemClick(l, v, position, id, item);
		final RetailerFaqQuestionVo retailerFaqQuestionVo = (RetailerFaqQuestionVo) item;
		RetailerFaqQuestionVo retailerFaqQuestion = getRetailerFaqQuestionDetailVo().getData();
		final RetailerFaqQuestionVo[] children = retailerFaqQuestion.getChildren();
		toShowConfirmMsgDialog("确定要删除吗？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 有权限删除的 */
				if (getUserVo().hasRightFeedDelete()) {
					if (position != 1) {
						// Linear search that stops at the first child equal to the tapped item.
						for (int i = 0; i < children.length; i++) {
							if (children[i].equals(retailerFaqQuestionVo)) {
								isChildren = true;
								break;
							}
						}
						if (isChildren) {
							isChildren = false;
							// Clearing flag here makes the task's success remove only this
							// question and its answers, not the whole list.
							flag = false;
							/* 条目是问题 */
							executeNetTask(new DeleteQuestionTask(retailerFaqQuestionVo));
						} else {
							/* 条目是回复 */
							executeNetTask(new DeleteAnswerTask(retailerFaqQuestionVo));
						}

					} else {
						/* 点击的是第一条消息，删除整个消息 */
						executeNetTask(new DeleteQuestionTask(retailerFaqQuestionVo));
						/* 更改标志位 */
						flag = true;
					}
				} else {
					toShowToast("没有反馈删除的权限，请联系管理员");
				}
			}
		});
	}

	/**
	 * Receives the thread as returned by the delete call. It removes each answer row and then the
	 * question's own row, and refreshes once at the end. The branches differ only in the answer
	 * loop, which is skipped when there are no answers.
	 */
	public void onEventMainThread(RetailerFaqQuestionDeleteEvent retailerFaqQuestionDeleteEvent) {
		/* 删除条目 */
		RetailerFaqQuestionVo data = retailerFaqQuestionDeleteEvent.getData();
		if (!(data.getAnswers().length == 0)) {
			/* 如果回复不为空,删除回复对应的视图条目 */
			for (int i = 0; i < data.getAnswers().length; i++) {
				getInternalListAdapter().deleteItem(data.getAnswers()[i]);
			}
			/* 删除问题的条目 */
			getInternalListAdapter().deleteItem(data);

		} else {
			getInternalListAdapter().deleteItem(data);
		}
		notifyDataSetChanged();
	}

	public void onEventMainThread(RetailerAllFaqQuestionDeleteEvent retailerAllFaqQuestionDeleteEvent) {
		// Follows deletion of the opening message: the whole conversation is gone, so every row is
		// dropped.
		List<Object> listData = getInternalListAdapter().getListData();
		listData.clear();
		notifyDataSetChanged();
	}

	public void onEventMainThread(RetailerAnswersDeleteEvent retailerAnswersDeleteEvent) {
		/* 条目完全删除 */
		RetailerFaqQuestionVo retailerFaqQuestionVo = retailerAnswersDeleteEvent.getData();
		getInternalListAdapter().deleteItem(retailerFaqQuestionVo);
		notifyDataSetChanged();
		/* 整体刷新 */
		RetailerFaqQuestionUpdateEvent retailerFaqQuestionUpdateEvent = new RetailerFaqQuestionUpdateEvent();
		postEvent(retailerFaqQuestionUpdateEvent);
	}

	/* 删除问题 */
	class DeleteQuestionTask extends BaseAsyncTaskShowException {
		/**
		 * Holds the item to delete. doInBackground then replaces it with the server's result, so
		 * the delete event carries the returned version.
		 */
		private RetailerFaqQuestionVo retailerFaqQuestionVo;

		public DeleteQuestionTask(RetailerFaqQuestionVo retailerFaqQuestionVo) {
			super(RetailerFeedBackManagerDetailFragment.this.getActivity());
			this.retailerFaqQuestionVo = retailerFaqQuestionVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			RetailerFaqQuestionDetailVo data = getAppManager().deleteRetailerFaqQuestion(retailerFaqQuestionVo, retailerFaqQuestionVo.getId());
			retailerFaqQuestionVo = data.getData();
			return true;
		}

		@Override
		protected void onSuccess() {
			/* 替换标志位 ，删除所有的消息 */
			if (flag) {
				// A tap on the opening message set flag, which selects the clear-all event; it is
				// reset so later deletions go back to single-item removal.
				RetailerAllFaqQuestionDeleteEvent retailerAllFaqQuestionDeleteEvent = new RetailerAllFaqQuestionDeleteEvent();
				postEvent(retailerAllFaqQuestionDeleteEvent);
				flag = false;
			} else {
				RetailerFaqQuestionDeleteEvent retailerFaqQuestionDeleteEvent = new RetailerFaqQuestionDeleteEvent();
				retailerFaqQuestionDeleteEvent.setData(retailerFaqQuestionVo);
				postEvent(retailerFaqQuestionDeleteEvent);
			}
			notifyDataSetChanged();
		}
	}

	/* 删除回复答案 */
	class DeleteAnswerTask extends BaseAsyncTaskShowException {
		/**
		 * Replaced by the server's result after the delete call.
		 */
		private RetailerFaqQuestionVo faqQuestionVo;

		public DeleteAnswerTask(RetailerFaqQuestionVo retailerFaqQuestionVo) {
			super(RetailerFeedBackManagerDetailFragment.this.getActivity());
			faqQuestionVo = retailerFaqQuestionVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			RetailerFaqQuestionDetailVo data = getAppManager().deletRetailerAnswers(faqQuestionVo, faqQuestionVo.getId());
			faqQuestionVo = data.getData();
			return true;
		}

		@Override
		protected void onSuccess() {
			// Only asks the adapter to redraw; this task posts no event of its own.
			notifyDataSetChanged();
		}
	}
}
