/*
 * Lets the user name an attribution area and sends it to the app manager to create or rename it.
 * The static CorpAddRetailerAttributionActivity.areaTag picks the mode. In mode 1 it adds an area,
 * top-level or under the currentItem extra depending on areaLevelTag. In mode 2 it renames the
 * area passed as corpAttributionAreaVo, and in mode 3 it adds a child under that area. onSaveArea
 * builds the vo, and CreateAddRetailerAttributionTask sends it in the background, then posts an
 * AddRetailerCreateAttributionEvent with the returned area and closes the screen.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.corp.event.AddRetailerCreateAttributionEvent;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;

public class CorpAddRetailerChildAreaActivity extends BaseNotMainActivity{

	@InjectView(R.id.etAttributionAreaName)
	EditText etAttributionAreaName;
	
	/**
	 * Set only in getTitleDesc, for modes 2 and 3. initViews and onSaveArea read it, so in those
	 * modes getTitleDesc must have run first or it is still null.
	 */
	private CorpAttributionAreaVo corpAttributionAreaVoIntent=null;
	
	/**
	 * Parent for a non-top-level add in mode 1, read from the optional currentItem extra.
	 */
	private CorpAttributionAreaVo currentItem=null;
	@Override
	public void initViews() {
		super.initViews();
		ButterKnife.inject(this, getActivity());
		Intent intent=getIntent();
		// In mode 2 the field starts with the current name of the area being renamed.
		if (CorpAddRetailerAttributionActivity.areaTag==2) {
			etAttributionAreaName.setText(corpAttributionAreaVoIntent.getName());
		}
		if (intent.getSerializableExtra("currentItem")!=null) {
			this.currentItem=(CorpAttributionAreaVo) intent.getSerializableExtra("currentItem");
		}	
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
	@Override
	public int getLayoutId() {
		return R.layout.corp_addretailerarea_activity;
	}
	
	@Override
	protected CharSequence getTitleDesc() {		
		// Besides building the title, this loads the corpAttributionAreaVo extra into
		// corpAttributionAreaVoIntent for modes 2 and 3. Every other mode keeps the plain add-area
		// title.
		Intent intent=getIntent();
		String titleDesc="新增区域";
		if (CorpAddRetailerAttributionActivity.areaTag==3) {
			corpAttributionAreaVoIntent=(CorpAttributionAreaVo) intent.getSerializableExtra("corpAttributionAreaVo");
			titleDesc=corpAttributionAreaVoIntent.getName()+"/新增子区域";
		} else if(CorpAddRetailerAttributionActivity.areaTag==2){
			corpAttributionAreaVoIntent=(CorpAttributionAreaVo) intent.getSerializableExtra("corpAttributionAreaVo");
			titleDesc=corpAttributionAreaVoIntent.getName()+"/修改区域";
		}		
		return titleDesc;
	}
	
	@Override
	protected boolean isSaveEnable() {
		return true;
	}
	
	@Override
	protected void onSelectedSave() {
		onSaveArea();
	}
	
	private void onSaveArea(){
	    // A blank name only shows a toast and sends nothing.
	    if (StringUtils.hasText(etAttributionAreaName.getText().toString())) {	    	
	    	CorpAttributionAreaVo corpAttributionAreaVo=new CorpAttributionAreaVo();
	    	if (CorpAddRetailerAttributionActivity.areaTag==1) {
	    		if (CorpAddRetailerAttributionActivity.areaLevelTag==0) {
	    			// Id 0 marks a new area and parent id 0 a top-level one. A rename instead
	    			// keeps the existing id and parent.
	    			corpAttributionAreaVo.setId(0L);
	    			corpAttributionAreaVo.setName(etAttributionAreaName.getText().toString());
	    			corpAttributionAreaVo.setParentTypeId(0L);
				}else {
					if (currentItem!=null) {
						corpAttributionAreaVo.setId(0L);
		    			corpAttributionAreaVo.setName(etAttributionAreaName.getText().toString());
		    			corpAttributionAreaVo.setParentTypeId(currentItem.getId());
					}
				}
			} else if (CorpAddRetailerAttributionActivity.areaTag==2) {
				corpAttributionAreaVo.setId(corpAttributionAreaVoIntent.getId());
				corpAttributionAreaVo.setName(etAttributionAreaName.getText().toString());
				corpAttributionAreaVo.setParentTypeId(corpAttributionAreaVoIntent.getParentTypeId());
				
			}else if (CorpAddRetailerAttributionActivity.areaTag==3) {
				corpAttributionAreaVo.setId(0L);
    			corpAttributionAreaVo.setName(etAttributionAreaName.getText().toString());
    			corpAttributionAreaVo.setParentTypeId(corpAttributionAreaVoIntent.getId());
			}	
			
			executeTask(new CreateAddRetailerAttributionTask(corpAttributionAreaVo));
		} else {
			toShowToast("输入的区域不能为空");
		}

	}
	
	
	class CreateAddRetailerAttributionTask extends BaseActivityWithTaskCache.BaseQuietTask{
		private CorpAttributionAreaVo areaVo;
		private CorpAttributionAreaVo createdAreaVo;
		
		public CreateAddRetailerAttributionTask(CorpAttributionAreaVo areaVo) {
			this.areaVo=areaVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Runs in the background and keeps the area returned by createAttributionArea for
			// onSuccess.
			createdAreaVo = getAppManager().createAttributionArea(areaVo.getId(), areaVo.getParentTypeId(), areaVo.getName());
			return true;
		}
		
		@Override
		protected void onSuccess() {
			// Modes 1 to 3 all post the same event carrying the returned area. For any other
			// areaTag no event is posted, but the screen still closes.
			if (CorpAddRetailerAttributionActivity.areaTag==1) {
				AddRetailerCreateAttributionEvent addRetailerCreateAttributionEvent=new AddRetailerCreateAttributionEvent();
				addRetailerCreateAttributionEvent.setData(createdAreaVo);
				postEvent(addRetailerCreateAttributionEvent);
			}else if (CorpAddRetailerAttributionActivity.areaTag==2) {
				AddRetailerCreateAttributionEvent addRetailerCreateAttributionEvent=new AddRetailerCreateAttributionEvent();
				addRetailerCreateAttributionEvent.setData(createdAreaVo);
				postEvent(addRetailerCreateAttributionEvent);
			}else if (CorpAddRetailerAttributionActivity.areaTag==3) {
				AddRetailerCreateAttributionEvent addRetailerCreateAttributionEvent=new AddRetailerCreateAttributionEvent();
				addRetailerCreateAttributionEvent.setData(createdAreaVo);
				postEvent(addRetailerCreateAttributionEvent);
			}
			finish();
		}
		
		@Override
		protected void onFailed() {
			super.onFailed();
		}		
	}	
}
