/*
 * Shows one feedback question as a chat list and lets the user mark it solved, resend a failed
 * message or ask a follow-up. The question is fetched by the id the hosting activity exposes
 * through getFeedbackDetailId. The loaded FaqQuestionDetailVo is the fragment's model, and
 * getParentId, the tasks and the action-bar logic all read it through getFaqQuestionDetailVo, so
 * they need a finished refresh. Each row is drawn as a sent or received bubble according to
 * ChatDirectionType, with attachments shown in a GridLayout under the system config's image URL
 * prefix. An AgentFaqQuestionAgainEvent reloads the detail, and toUpdateView scrolls to the newest
 * row and decides whether the bottom action bar shows.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.activity.FeedbackContinueQuestionActivity;
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.agents.widget.MyRelativeLayout;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 反馈问题列表
 * 
 */
public class FeedbackDetailFragment extends BaseListFragment3 {

	private View rlBottomActionBar;
	private MyRelativeLayout container;

	//下面三个参数用于显示反馈的图片
	private ImageLoader mImageLoader;
	private SystemConfigVo systemConfig;
	/**
	 * Prefix put in front of every attachment file name. It stays null when getSystemConfig
	 * returns null.
	 */
	private String commonAppOssimgUrl;

	@Override
	public void initViews() {
		super.initViews();
		rlBottomActionBar = findViewByIdExist(R.id.rlBottomActionBar);
		View rlContinueAskQuestion = findViewByIdExist(R.id.rlContinueAskQuestion);
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), rlContinueAskQuestion, "onClickContinueAskQuestion");

		container = (MyRelativeLayout) findViewByIdExist(R.id.container);
		// Hidden until toUpdateViewActionBar has loaded data to decide from.
		rlBottomActionBar.setVisibility(View.GONE);
		View rlFixed = findViewByIdExist(R.id.rlFixed);
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), rlFixed, "onClickFixed");

		systemConfig = getAppManager().getSystemConfig();
		if(systemConfig != null) {
			commonAppOssimgUrl = systemConfig.getCommonAppOssimgUrl();
		}
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// Always-scroll transcript mode keeps the newest messages in view as rows are added.
		// Pull-to-refresh is turned off because the whole detail loads in one request.
		ptrListView.getRefreshableView().setTranscriptMode(
				ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id,
			Object item) {
		super.onListItemClick(l, v, position, id, item);

		FaqQuestionVo vo = (FaqQuestionVo) item;
	}

	public void onClickFixed(View view) {
		// The appraisal task runs only after the user confirms, since a solved question can no
		// longer be followed up.
		toShowConfirmMsgDialog("解决后将不能继续追问，您确定？",
				new View.OnClickListener() {
					public void onClick(View v) {
						executeNetTask(new FixedTask());
					}
				});
	}

	private class FixedTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		private FaqQuestionAppraiseVo appraiseFaqQuestion;

		@Override
		protected boolean doInBackground() throws Exception {

			appraiseFaqQuestion = getAppManager()
					.appraiseFaqQuestion(getParentId());
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// The satisfy count is raised by one on the cached model instead of reloading. The
			// change is then broadcast, and the action bar is re-evaluated from that same model.
			FaqQuestionVo data = getFaqQuestionDetailVo().getData();
			int satisfyCount = data.getSatisfyCount() + 1;
			data.setSatisfyCount(satisfyCount);
			sendLocalBroadcastFaqQuestionUpdated(data);
			toUpdateViewActionBar();
		}

		@Override
		protected String getActionDesc() {
			return "解决问题";
		}
	}

	@Override
	protected void bindViewItem(int position, View convertView,
                                ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter,
                                final ViewHolder viewHolder) {
		final FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;

		// Both bubbles and both names are hidden first because a recycled convertView may come
		// from a row with the other direction. The switch then shows only the matching parts.
		viewHolder.rlSend.setVisibility(View.GONE);
		viewHolder.llReceive.setVisibility(View.GONE);

		viewHolder.tvReplyName.setVisibility(View.GONE);
		viewHolder.tvSendName.setVisibility(View.GONE);



		ChatDirectionType questionType = faqQuestionVo.getChatDirectionType();
		debug("系统消息的状态："+questionType);
		switch (questionType) {
		case SEND:
			// The spinner and resend button are reset on every bind. SENDING shows the spinner,
			// and FAIL shows the resend button with the holder as its tag, which onClickResend
			// reads back. Any other chat type shows neither.
			viewHolder.ibResend.setVisibility(View.GONE);
			viewHolder.pbSending.setVisibility(View.GONE);
			viewHolder.rlSend.setVisibility(View.VISIBLE);

			ChatType chatType = faqQuestionVo.getChatType();
			switch (chatType) {
			case SENDING:
				viewHolder.pbSending.setVisibility(View.VISIBLE);
				break;
			case FAIL:
				viewHolder.ibResend.setVisibility(View.VISIBLE);
				viewHolder.ibResend.setTag(viewHolder);
				break;
			}
			viewHolder.tvSendName.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvContentSend, faqQuestionVo.getContent());
			ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreateTimeString());
			ViewUtils.setText(viewHolder.tvSendName, faqQuestionVo.getCreatorName());
			setFeedbackImage(viewHolder.gvFeedBackDetailPic,faqQuestionVo);

			break;
		case RECEIVE:
			viewHolder.tvReplyName.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvTime,faqQuestionVo.getCreateTimeString());
			ViewUtils.setText(viewHolder.tvReplyName,faqQuestionVo.getCreatorName());

			viewHolder.llReceive.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvContentReceive, faqQuestionVo.getContent());
			setFeedbackImage(viewHolder.gvFeedBackReplyDetailPic,faqQuestionVo);
			break;
		}
	}

	/**
	 * 设置反馈图片功能。
	 * @param gridLayoutView
	 * @param faqQuestionVo
	 */
	private void setFeedbackImage(GridLayout gridLayoutView,FaqQuestionVo faqQuestionVo){

		AccessoryVo[] attachments = faqQuestionVo.getAttachments();
		//gridLayoutView适配器。
		final YDHImageVo ydhImageVo = new YDHImageVo();
		// A null or empty attachment array hides the grid. Otherwise each attachment becomes an
		// item whose display path is its file name, with the attachment value as URL name plus its
		// size.
		if(!CollectionUtils.isEmpty(attachments)){
			//将他们存入ydhImageVo里面
			if (attachments != null && attachments.length > 0) {
				for (int i = 0;i < attachments.length;i++) {
					YDHImageItemVo itemVo = new YDHImageItemVo(attachments[i].getFileName());
					itemVo.setProductImgUrl(attachments[i].getFileName());
					itemVo.setUrlName(attachments[i].getAttachment());
					itemVo.setSize(attachments[i].getSize());
					ydhImageVo.addItem(itemVo);
				}
			}
			ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
			//有图片才显示
			gridLayoutView.removeAllViews();
			gridLayoutView.setVisibility(View.VISIBLE);
			for (int i = 0 ; i < itemList.size() ; i++ ) {
				YDHImageItemVo itemVo = itemList.get(i);
				String path = itemVo.getProductImgUrl();
				//加上域名。
				path = commonAppOssimgUrl + path;

				View view = getLayoutInflater(null).inflate(com.elnora.ydh.agents.R.layout.feed_back_detail_pic_item, null);
				ImageView ivFeedbackimage = (ImageView) (view.findViewById(com.elnora.ydh.agents.R.id.iv_product_pic));
				mImageLoader.displayImage(path, ivFeedbackimage);

				// finalI keeps each thumbnail's index. Tapping the third thumbnail opens the
				// big-image screen at position 2 with the whole image list and the system config.
				final int finalI = i;
				ivFeedbackimage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FeedBackBigImageActivity.toHereFormFeedBackDetail(getActivity(),ydhImageVo, finalI,systemConfig);
					}
				});

				gridLayoutView.addView(view);
			}
		}else{
			gridLayoutView.setVisibility(View.GONE);
		}


	}


	@Override
	public void onClickResend(final View view) {
		toShowConfirmMsgDialog("确定重新提问？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the ViewHolder set in the FAIL branch of bindViewItem. The item is
				// switched to SENDING with a fresh time and redrawn to show the spinner before it
				// is resent.
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				FaqQuestionVo item = (FaqQuestionVo) viewHolder.item;
				item.setChatType(ChatType.SENDING);
				item.setCreateTime(new Date());
				notifyDataSetChanged();
				executeNetTask(new SendTask(item));
			}
		});
	}

	private class SendTask extends BaseAsyncTaskShowException {

		public SendTask(FaqQuestionVo faqQuestionVoSend) {
			super(getActivity());
			this.faqQuestionVoSend = faqQuestionVoSend;
		}

		private FaqQuestionVo faqQuestionVo;
		private FaqQuestionVo faqQuestionVoSend;

		@Override
		protected boolean doInBackground() throws Exception {
			// Only the text is resent, with the current question as parent and no images.
			FaqQuestionCreateVo createFaqQuestion = getAppManager().createFaqQuestion(
					faqQuestionVoSend.getContent(), getParentId(),null);
			faqQuestionVo = createFaqQuestion.getData();
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			// Going back to FAIL makes the resend button reappear on the next redraw.
			faqQuestionVoSend.setChatType(ChatType.FAIL);
			notifyDataSetChanged();
		}

		@Override
		protected void onSuccess() {
			// On success the item becomes NORMAL. The broadcast carries the detail's root
			// question, not the resent item.
			faqQuestionVoSend.setChatType(ChatType.NORMAL);
			sendLocalBroadcastFaqQuestionUpdated(getFaqQuestionDetailVo().getData());
			notifyDataSetChanged();
		}
	}

	public void toUpdateViewActionBar() {
		// The bar starts visible, and any one of three conditions hides it: the root question has
		// no answers, the last follow-up has no answers, or the question is fixed. Example: the
		// root is answered but the only follow-up is not, so the bar is hidden.
		noActionBar = false;

		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo data = faqQuestionDetailVo.getData();
		FaqQuestionVo[] answers1 = data.getAnswers();
		if(CollectionUtils.isEmpty(answers1)) {
			noActionBar = true;
		}


		FaqQuestionVo[] children = data.getChildren();
		if(!CollectionUtils.isEmpty(children)) {

			// Only the newest follow-up is checked, so earlier unanswered follow-ups do not affect
			// the bar.
			FaqQuestionVo faqQuestionVo = children[children.length-1];
			FaqQuestionVo[] answers = faqQuestionVo.getAnswers();
			if(CollectionUtils.isEmpty(answers)) {
				noActionBar = true;
			}
		}

		// 已解决不能追问
		boolean fixed = data.isFixed();
		if(fixed) {
			noActionBar = true;
		}

		if(noActionBar) {
			rlBottomActionBar.setVisibility(View.GONE);
		} else {
			rlBottomActionBar.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected Object doInBackgroundRefresh() {
		// The returned detail becomes the model that is passed to toUpdateView.
		return getAppManager().getFaqQuestionDetail(getFeedbackDetailId());
	}

	/**
	 * Recomputed from false on every toUpdateViewActionBar call, so it carries nothing between
	 * calls.
	 */
	private boolean noActionBar = false;
	@Override
	public void toUpdateView(Object object) {
		super.toUpdateView(object);

		toScrollListViewToBottom();

		toUpdateViewActionBar();
	}

	protected void toScrollListViewToBottom() {
		ListView listView = getListView();
		// Selects the last row. With an empty list this passes -1.
		listView.setSelection(listView.getCount()-1);
	}

	protected void addListItem(Object object) {
		// Appends to the adapter's backing list without notifying the adapter.
		List listData = getInternalListAdapter().getListData();
		listData.add(object);
	}

	private class GetNewFaqQuestionDetailTask extends BaseAsyncTaskShowException {

		public GetNewFaqQuestionDetailTask() {
			super(getActivity());
		}

		private FaqQuestionDetailVo faqQuestionDetail;

		@Override
		protected boolean doInBackground() throws Exception {
			faqQuestionDetail = getAppManager().getFaqQuestionDetail(
					getFeedbackDetailId());
			return true;
		}

		@Override
		protected void onSuccess() {
			notifyDataSetChanged();
			// After the view updates, the action bar is hidden whatever toUpdateViewActionBar
			// decided.
			toUpdateView(faqQuestionDetail);

			rlBottomActionBar.setVisibility(View.GONE);

		}
	}

	public void onClickContinueAskQuestion(View view) {
		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();

		FaqQuestionVo[] answers = faqQuestionDetailVo.getData().getAnswers();
		// Only the root question's answers are checked here. toUpdateViewActionBar also checks the
		// last follow-up.
		if(answers == null || answers.length == 0) {
			toShowToast("暂无回复不可继续提问");
			return;
		} else {
			FeedbackContinueQuestionActivity.toHere(getActivity(),
					getFaqQuestionDetailVo());
		}
	}

	public Long getParentId() {
		// The root question's id. It is the parent for resends and the target of the appraisal.
		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo data = faqQuestionDetailVo.getData();
		return data.getId();
	}

	protected FaqQuestionDetailVo getFaqQuestionDetailVo() {
		return (FaqQuestionDetailVo) getModel();
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}


	@Override
	protected int getPageSize() {
		// Integer.MAX_VALUE as the page size loads the whole conversation as one page.
		return Integer.MAX_VALUE;
	}

	public Long getFeedbackDetailId() {
		// Calls getFeedbackDetailId on the hosting activity by reflection, so that activity must
		// declare a method with that name returning a Long.
		return (Long) BeanUtils.invokeMethod(getActivity(), "getFeedbackDetailId");
	}

	public void onEventMainThread(AgentFaqQuestionAgainEvent event) {
		// A follow-up event triggers a fresh fetch of the whole detail.
		executeNetTask(new GetNewFaqQuestionDetailTask());
	}




}
