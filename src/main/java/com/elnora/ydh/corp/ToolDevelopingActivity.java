/*
 * Shows a two-button screen that lets the user send a "hope" or "hate" vote for the app code
 * carried in the `CollectPraiseVo` that `start` puts in the intent. `initExtras` registers that
 * extra in the base activity's cache. `getCollectPraiseVo` reads it back whenever a button is
 * clicked. Each click sets the vote type on the vo and runs a `ToCollectPraiseTask`, which sends
 * the app code and type through the app manager. On success the task moves on to `ToolActivity`.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.corp.o.vo.CollectPraiseVo;

public class ToolDevelopingActivity extends BaseNotMainActivity {

	private View tvHate ;
	private View tvHope ;
	/**
	 * Key shared by `start`, which writes the extra, and by `initExtras`/`getCollectPraiseVo`,
	 * which read it, so all three must use this same constant.
	 */
	public static final String COLLECT_PRAISE_VO = "collect_Praise_Vo";
	
	@Override
	protected CharSequence getTitleDesc() {
		return "工具箱";
	}
	@Override
	public int getLayoutId() {
		return R.layout.tool_developing_activity;
	}
	
	public static void start(Activity activity,CollectPraiseVo collectPraiseVo){
		Intent intent = new Intent();
		intent.setClass(activity, ToolDevelopingActivity.class);
		intent.putExtra(COLLECT_PRAISE_VO, collectPraiseVo);
		activity.startActivity(intent);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		// Registers the extra under the cache key, so that `getCache` can return it later; clicks
		// depend on this having run first.
		setExtrasCache(COLLECT_PRAISE_VO);
	}
	
	/**
	 * Falls back to a fresh, empty vo when no extra was passed, so the click handlers never see
	 * null, but a vote sent that way carries whatever app code a new vo holds.
	 */
	public CollectPraiseVo getCollectPraiseVo(){
		CollectPraiseVo collectPraiseVo = (CollectPraiseVo)getCache(COLLECT_PRAISE_VO);
		if(collectPraiseVo==null){
			collectPraiseVo = new CollectPraiseVo();
		}
		return collectPraiseVo;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initButtonView();
	}
	
	private void initButtonView(){
		tvHate = findViewById(R.id.tvHate);
		tvHope = findViewById(R.id.tvHope);
		tvHope.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View paramView) {
				onClickHope();
			}
		});
		tvHate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View paramView) {
				onClickHate();
			}
		});
	}
	
	private void onClickHate(){
		CollectPraiseVo collectPraiseVo = getCollectPraiseVo();
		// Type 2 marks the `tvHate` vote and type 1 marks `tvHope`. The task reads the type from
		// this same object, so it must be set before the task is created.
		collectPraiseVo.setType(2);
		executeTask(new ToCollectPraiseTask(collectPraiseVo));
	}
	
	private void onClickHope(){
		CollectPraiseVo collectPraiseVo = getCollectPraiseVo();
		collectPraiseVo.setType(1);
		executeTask(new ToCollectPraiseTask(collectPraiseVo));
	}
	
	/**
	 * Inner, non-static class, because it needs the enclosing activity for `getAppManager` and for
	 * navigating away on success.
	 */
	class ToCollectPraiseTask  extends BaseActivityWithTaskCache.BaseDelayActionTask{
		private CollectPraiseVo collectPraiseVo;
		public ToCollectPraiseTask(CollectPraiseVo collectPraiseVo){
			this.collectPraiseVo = collectPraiseVo;
		}
		
		@Override
		protected String getActionDesc() {
			return "提交期待意见 ";
		}
		
		@Override
		protected void onSuccess() {
			// Success handling is routed through `onSuccessAction`, so the navigation lives in one
			// place.
			onSuccessAction();
		}
		
		@Override
		protected void onSuccessAction() {
			ToolActivity.toHere(ToolDevelopingActivity.this.getActivity());
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			
			// The app code and type are read only when the task runs. True is returned whatever
			// `toCollectPraise` yields, so only a thrown exception can keep the success path from
			// running.
			ToolDevelopingActivity.this.getAppManager().toCollectPraise(collectPraiseVo.getAppCode(),collectPraiseVo.getType());
			return true;
		}
	}
}
