/*
 * Lets the user type feedback text, attach images from a picker or the camera, and submit them as
 * a new question. Images collect in one YDHImageVo that the grid adapter and the send task both
 * read. Picker results arrive through onActivityResult under request code 0, and camera results
 * arrive through an event-bus callback. On send, the text must be non-blank and the attached files
 * must total at most 10 by readFileSizeInM. Any images are uploaded first, then the question is
 * created, a local broadcast announces it and the screen finishes.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.adapter.FeedBackPicAdapter;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.corp.event.FeedbackPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.fragment.FeedbackOpenPicAndCameraDialogFragment;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.springframework.util.StringUtils;

/**
 * 新建问题FM
 * 
 */
public class FeedbackCreateFragment extends BaseFragmentTrunk1 implements FeedBackPicAdapter.FeedbackAdapterBack{

	private EditText etContent;
	private GridView lvFeedbackPic;
	private YDHImageVo ydhImageVo;
	private FeedBackPicAdapter feedBackPicAdapter;

	@Override
	public int getLayoutId() {
		return getLayoutIdByClass();
	}

	@Override
	public void initViews() {
		super.initViews();
		etContent = (EditText)findViewByIdExist(R.id.etContent);
		Button btnSend = (Button) findViewByIdExist(R.id.btnSend);
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), btnSend, "onClickSend");

		lvFeedbackPic = (GridView) findViewByIdExist(R.id.lv_feed_back_pic);


		// The adapter holds this same ydhImageVo, so later additions only need
		// notifyDataSetChanged to show up in the grid.
		ydhImageVo = new YDHImageVo();
		feedBackPicAdapter = new FeedBackPicAdapter(getActivity(),ydhImageVo,ImageLoader.getInstance());
		feedBackPicAdapter.setBack(this);
		lvFeedbackPic.setAdapter(feedBackPicAdapter);
	}

	/**
	 * Returning null creates the question with no parent, so it starts a new thread rather than
	 * following up an existing one.
	 */
	public Long getParentId() {
		return null;
	}

	public void onClickSend(View view) {
		String content = EditTextUtils.getString(etContent);
		// Text that is empty or only whitespace shows a toast and starts no network task.
		if(!StringUtils.hasText(content)) {
			toShowToast("反馈内容不能为空");
		} else {
			executeNetTask(new SendTask(content));
		}
	}

	private class SendTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		private String content;
		private FaqQuestionVo faqQuestionVo;
		private ArrayList<FeedbackImageVo> feedbackImageVos;

		public SendTask(String content) {
			this.content = content;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Example: images of 4, 3.5 and 3 add up to 10.5, which is over 10, so the task shows
			// a toast and returns false before anything is uploaded. A total of exactly 10 passes.
			double imageTotalSize = 0; //图片总大小。
			ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
			for(YDHImageItemVo ydhImageItemVo:itemList){
				File file = ydhImageItemVo.getFile();
				double fileSizeInM = FileUtils.readFileSizeInM(file);
				imageTotalSize +=fileSizeInM;
			}
			if(imageTotalSize > 10){
				toShowToast("上传图片大小不能超过10M");
				return false;
			}
			// With no images, feedbackImageVos stays null and createFaqQuestion gets null for the
			// images.
			if(ydhImageVo.getItemList().size() > 0){
				feedbackImageVos = getAppManager().loginapiFaqUploadImg(ydhImageVo);
			}
			FaqQuestionCreateVo createFaqQuestion = getAppManager()
					.createFaqQuestion(content, getParentId(),feedbackImageVos);
			faqQuestionVo = createFaqQuestion.getData();
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// Broadcasts the created question to local listeners before finish() closes this
			// screen.
			sendLocalBroadcastFaqQuestionCreated(faqQuestionVo);
			finish();
		}

		@Override
		protected String getActionDesc() {
			return "新建问题";
		}
	}

	//跳入打开照相机的界面
	@Override
	public void jumpToOpenPicApp(YDHImageVo ydhImageVo) {
		FeedbackOpenPicAndCameraDialogFragment.show(getFragment(),getFragmentManager(),ydhImageVo,0);
	}

	@Override
	public void jumpToOpenBigPic(Context context, YDHImageVo ydhImageVo, int position) {
		FeedBackBigImageActivity.toHereFormContext(context,ydhImageVo,position);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0:
				// A cancelled pick leaves the image list unchanged.
				if (resultCode == Activity.RESULT_OK && data != null) {
					// The picker returns file paths under "select_result". Each path becomes an
					// item whose image URL is its own file path, is checked with checkValid and is
					// appended to the shared list.
					ArrayList<String> selected = (ArrayList<String>) data.getExtras()
							.getSerializable("select_result");
					for(String path:selected){
						YDHImageItemVo itemVo = new YDHImageItemVo(path);
						itemVo.setProductImgUrl(itemVo.getFile().getPath());
						itemVo.checkValid();
						ydhImageVo.addItem(itemVo);
						// The adapter is re-set and notified for every path, so the grid refreshes
						// as each picked image is added.
						lvFeedbackPic.setAdapter(feedBackPicAdapter);
						feedBackPicAdapter.notifyDataSetChanged();
					}

				}
				break;
		}

	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}


	/**
	 * 拍照完善，点击确定的触发。
	 * @param event
	 * @throws IOException
	 */
	public void onEventMainThread(FeedbackPicWithCameraUpdateEvent event) throws IOException {
		// Camera results are appended like picked images, but without the checkValid call.
		ProductPicItemVo productPicItemVo = event.getData();
		/**接收照相Activity回调数据*/
		File file = productPicItemVo.getFile();
		String path = file.getPath();
		YDHImageItemVo itemVo = new YDHImageItemVo(path);
		itemVo.setProductImgUrl(itemVo.getFile().getPath());
		ydhImageVo.addItem(itemVo);
		lvFeedbackPic.setAdapter(feedBackPicAdapter);
		feedBackPicAdapter.notifyDataSetChanged();

	}
}
