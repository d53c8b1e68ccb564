/*
 * Lists the user's feedback questions, marks each row with its reply state, and keeps the list in
 * step with EventBus events. The base list class loads everything in one page through
 * doInBackgroundRefresh, and bindViewItem renders each FaqQuestionVo. Tapping a row opens its
 * detail screen and, for an unread reply, posts a read event that this same fragment receives to
 * update its model. Created questions are inserted at the top, while again and reply events
 * refetch the whole list off the main thread and swap it in on the UI thread.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AgentFeedbackCreateActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AgentFeedbackDetailActivity;
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
import com.elnora.ydh.agents.event.AgentFaqQuestionCreateEvent;
import com.elnora.ydh.agents.event.AgentFaqQuestionReadEvent;
import com.elnora.ydh.agents.event.Crop2AgentFaqQuestionReplyEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.util.ObjectUtils;

public class AgentFeedBackFragment extends BaseListFragment3
{

	private CountDataVo countDataVo;

	@Override
	public int getLayoutId()
	{
		return R.layout.agent_feed_back_fragment;
	}


	/**
	 * The holder's item must be a FaqQuestionVo, the type the refresh returns in its list.
	 */
	@Override
	protected void bindViewItem(int position, View convertView,
								ViewGroup parent,
								BaseListFragmentWithCore2.InternalListAdapter adapter, ViewHolder holder)
	{
		viewHolder = holder;
		FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;
		ViewUtils.setText(viewHolder.tvagentTitle, faqQuestionVo.getContent());

		// Rows are recycled, so every badge is hidden first; otherwise a row could keep the
		// previous item's badge.
		viewHolder.tvagentFixed.setVisibility(View.GONE);
		viewHolder.tvagentNewReply.setVisibility(View.GONE);
		viewHolder.tvagentHaveReply.setVisibility(View.GONE);
		viewHolder.tvagentRepling.setVisibility(View.GONE);
		viewHolder.ivagentNewReply.setVisibility(View.GONE);
		
		// Precedence is fixed, then new reply (label plus icon), then replying, then has reply, so
		// at most one label becomes visible; a fixed question also gets the alternate person icon.
		if (faqQuestionVo.isFixed())
		{
			viewHolder.ivagentPerson.setImageResource(R.drawable.ic_person_2);
			viewHolder.tvagentFixed.setVisibility(View.VISIBLE);
		} else
		{
			viewHolder.ivagentPerson.setImageResource(R.drawable.ic_person);

			if (faqQuestionVo.isNewReply())
			{
				viewHolder.ivagentNewReply.setVisibility(View.VISIBLE);
				viewHolder.tvagentNewReply.setVisibility(View.VISIBLE);

			} else
			{
				if (faqQuestionVo.isRepling())
				{
					viewHolder.tvagentRepling.setVisibility(View.VISIBLE);

				} else
				{
					if (faqQuestionVo.isHaveReply())
					{
						viewHolder.tvagentHaveReply.setVisibility(View.VISIBLE);

					}
				}
			}
		}
		
		
	}

	public void onCountDataUpdated(CountDataVo countDataVo)
	{
		this.countDataVo = countDataVo;

		countDataVo.getFrontFeedBackUnreadCount();

	}

	@Override
	protected int getPageSize()
	{
		// One page holds the full list, matching the unpaged fetch in doInBackgroundRefresh.
		return Integer.MAX_VALUE;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	protected Object doInBackgroundRefresh()
	{
		// Same call and argument as the async reload handlers, so a refresh and a reload show the
		// same list.
		return getAppManager().getFaqQuestionList(2);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id,
			Object item)
	{
		super.onListItemClick(l, v, position, id, item);
		final FaqQuestionVo itemVo = (FaqQuestionVo) item;

		// Only unread replies trigger an update; the posted read event comes back to
		// onEventMainThread below, which replaces the item in the model and redraws.
		if (itemVo.isNewReply())
		{
			itemVo.setIsReadHierarchy(true);

			// 更新FeedBack列表：
			AgentFaqQuestionReadEvent event = new AgentFaqQuestionReadEvent();

			event.setData(itemVo);
			postEvent(event);
		}

		// The detail screen opens on every tap, whether or not a read event was posted.
		AgentFeedbackDetailActivity.toHere(getActivity(), itemVo.getId());
	}

	@Override
	protected boolean isWithEventBus()
	{
		return true;
	}

	public void onEventMainThread(AgentFaqQuestionCreateEvent event)
	{
		debug("{}收到事件{}", ObjectUtils.getClass(getActivity()).getSimpleName(),
				event);
		// 新增
		getInternalListAdapter().addItem(0, event.getData());

		notifyDataSetChanged();
	}

	public void onEventMainThread(AgentFaqQuestionReadEvent event)
	{
		FaqQuestionListVo model = getFaqQuestionListVo();
		FaqQuestionVo newFaqQuestionVo = event.getData();

		// Expects the model stored by the last refresh, which is a FaqQuestionListVo.
		model.updateItem(newFaqQuestionVo);

		notifyDataSetChanged();

	}

	/**
	 * By the EventBus naming, this runs off the main thread, so the network fetch does not block
	 * the UI. The list data is then replaced wholesale on the UI thread.
	 */
	public void onEventAsync(AgentFaqQuestionAgainEvent event)
	{
		final FaqQuestionListVo listVo = getAppManager().getFaqQuestionList(2);
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				getInternalListAdapter().getListData().clear();
				getInternalListAdapter().setListData(listVo.getItemList());

				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Same refetch-and-replace as the again event, triggered when a reply arrives.
	 */
	public void onEventAsync(Crop2AgentFaqQuestionReplyEvent event)
	{
		final FaqQuestionListVo listVo = getAppManager().getFaqQuestionList(2);
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				getInternalListAdapter().getListData().clear();
				getInternalListAdapter().setListData(listVo.getItemList());

				notifyDataSetChanged();
			}
		});
		
	}

	@Override
	public void initViews()
	{

		super.initViews();

		initVieNewQuestion();

	}

	private void initVieNewQuestion()
	{
		View rlNewQuestion = findViewById(R.id.rlNewQuestion);
		// The handler is passed by method name, so renaming onClickNewQuestion requires changing
		// this string as well.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(),
				rlNewQuestion, "onClickNewQuestion");
	}

	public void onClickNewQuestion(View view)
	{
		AgentFeedbackCreateActivity.toHere(getActivity());
	}

	/**
	 * Adds to the model rather than the adapter, unlike the create event handler, which inserts at
	 * index 0 of the adapter.
	 */
	public void onFaqQuestionCreated(FaqQuestionVo vo)
	{
		FaqQuestionListVo model = getFaqQuestionListVo();
		model.addItem(vo);

		notifyDataSetChanged();
	}

	@Deprecated
	public void onFaqQuestionUpdated(FaqQuestionVo vo)
	{
		FaqQuestionListVo model = getFaqQuestionListVo();
		model.updateItem(vo);

		notifyDataSetChanged();
	}

	/**
	 * Casts the base class model, which holds the FaqQuestionListVo returned by
	 * doInBackgroundRefresh.
	 */
	private FaqQuestionListVo getFaqQuestionListVo()
	{
		return (FaqQuestionListVo) getModel();
	}

}
