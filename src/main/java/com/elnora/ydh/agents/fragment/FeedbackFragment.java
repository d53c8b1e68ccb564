/*
 * Shows the user's FAQ questions as one list that is never paged and is refreshed only by pulling
 * down, which loads page 1 in the background. Each row hides all of its status badges and then
 * shows at most one, chosen from the question's fixed, new-reply, replying and has-reply flags.
 * Tapping a question that has a new reply marks it read and posts a FaqQuestionReadEvent before
 * the detail screen opens. This fragment also receives that event and replaces the item in its
 * adapter. Outside callers push new or changed questions through onFaqQuestionCreated and
 * onFaqQuestionUpdated, which edit the list model and redraw.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.FeedbackCreateActivity;
import com.elnora.ydh.agents.FeedbackDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.FaqQuestionReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.util.ObjectUtils;

public class FeedbackFragment extends BaseListFragment3 {

	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		FaqQuestionVo faqQuestionVo=(FaqQuestionVo) viewHolder.item;
		ViewUtils.setText(viewHolder.tvTitle,faqQuestionVo.getContent());
		// Rows are reused, so every badge is hidden first; without this, a badge from the question
		// that last used this row would stay visible.
		viewHolder.tvFixed.setVisibility(View.GONE);
		viewHolder.tvNewReply.setVisibility(View.GONE);
		viewHolder.tvHaveReply.setVisibility(View.GONE);
		viewHolder.tvRepling.setVisibility(View.GONE);
		viewHolder.ivNewReply.setVisibility(View.GONE);
		// Fixed comes first: a fixed question shows only the fixed badge and the second person
		// icon, whatever its reply flags are. For other questions, new reply beats replying, and
		// replying beats has-reply. For example, a question with isNewReply and isRepling both
		// true shows only the new-reply icon and text.
		if(faqQuestionVo.isFixed()){
			viewHolder.ivPerson.setImageResource(R.drawable.ic_person_2);
			viewHolder.tvFixed.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.ivPerson.setImageResource(R.drawable.ic_person);
			if(faqQuestionVo.isNewReply()){
				viewHolder.ivNewReply.setVisibility(View.VISIBLE);
				viewHolder.tvNewReply.setVisibility(View.VISIBLE);
			}
			else if(faqQuestionVo.isRepling()){
				viewHolder.tvRepling.setVisibility(View.VISIBLE);
			}
			else if(faqQuestionVo.isHaveReply()){
				viewHolder.tvHaveReply.setVisibility(View.VISIBLE);
			}
		}
	}

	
	@Override
	protected Object doInBackgroundRefresh() {
		// Always asks for page 1. Because getPageSize returns Integer.MAX_VALUE, this one request
		// has to bring back the whole list.
		return getAppManager().getFaqQuestionList(1);
	}
	
	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// Only pull-down is allowed, because there are no further pages to load by pulling up.
		ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置只能下拉刷新
	}

	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;//不分页
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id,Object item) {
		super.onListItemClick(l, v, position, id, item);
		FaqQuestionVo faqQuestionVo=(FaqQuestionVo) item;
		// Only questions with a new reply are marked read and announced, and this happens before
		// the detail activity starts, so the row can be redrawn with its read state.
		if(faqQuestionVo.isNewReply()){
			faqQuestionVo.setIsReadHierarchy(true);
			FaqQuestionReadEvent faqQuestionReadEvent=new FaqQuestionReadEvent();
			faqQuestionReadEvent.setData(faqQuestionVo);
			postEvent(faqQuestionReadEvent);
		}
		FeedbackDetailActivity.toHere(getActivity(), faqQuestionVo.getId());
	}
	
	@Override
	protected boolean isWithEventBus() {
		// Opts this fragment into the event bus, so onEvent below receives FaqQuestionReadEvent,
		// including the one this fragment posts itself.
		return true;
	}
	
	public void onEvent(FaqQuestionReadEvent event){
		debug("{}收到事件{}",ObjectUtils.getClass(getActivity()).getSimpleName(),event);
		// The adapter replaces the item that matches the event's question, and the list is then
		// redrawn so the row's badges are worked out again.
		getInternalListAdapter().replaceItem(event.getData());
		notifyDataSetChanged();
		
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initVieNewQuestion();
	}
	
	private void initVieNewQuestion() {
		View rlNewQuestion=findViewById(R.id.rlNewQuestion);
		// The string names the handler method below, so renaming onClickNewQuestion also means
		// changing this string.
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), rlNewQuestion, "onClickNewQuestion");
	}
	
	public void onClickNewQuestion(View v){
		FeedbackCreateActivity.toHere(getActivity());
	}
	
	/**
	 * Adds a newly created question to the model that is already loaded and redraws. The list must
	 * have been refreshed at least once, because getFaqQuestionListVo casts the current model.
	 */
	public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		FaqQuestionListVo model=getFaqQuestionListVo();
		model.addItem(faqQuestionVo);
		notifyDataSetChanged();
	}
	
	public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo){
		FaqQuestionListVo model=getFaqQuestionListVo();
		model.updateItem(faqQuestionVo);
		notifyDataSetChanged();
	}
	
	/**
	 * This cast holds only while the model from the base class is a FaqQuestionListVo.
	 */
	private FaqQuestionListVo getFaqQuestionListVo(){
		return (FaqQuestionListVo) getModel();
	}
}
