/*
 * Bottom dialog that lets the user add a feedback screenshot, either by opening a photo activity
 * through Jumper or by taking a new picture with the camera. The photo path passes the caller's
 * fragment, image object and request code to Jumper and then closes. The camera path first stores
 * the target file in photographFile and then launches the capture intent. When the capture
 * returns, onActivityResult wraps that file in a ProductPicItemVo, validates it, posts a
 * CorpFeedBackPicCameraEvent on the default EventBus and dismisses. The dialog must be created
 * through show, because the photo path relies on the fields that show sets.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.CorpFeedBackPicCameraEvent;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 意见反馈选择截图对话框
 */

public class CorpFeedBackSelectPicDialogFragment extends BaseDialogFragmentBottom{

	/**
	 * Request code forwarded to Jumper for the photo activity; it is separate from
	 * RequestCodeType.TAKE_A_PICTURE, which the camera path uses.
	 */
	private int requestCode;
	private Fragment fragment;
	
	/**
	 * File the camera is told to write into. getPhotographFile sets it just before the capture
	 * intent starts, and it is read back when the result arrives, so the two steps must stay
	 * paired.
	 */
	private File photographFile;
	
	private YDHImageVo yDHImageVo;
	
	
	/**
	 * Fills the fields directly rather than through arguments, then shows the dialog tagged with
	 * the class name.
	 */
	public static CorpFeedBackSelectPicDialogFragment show(
			Fragment fragment,
			FragmentManager fm,
			YDHImageVo yDHImageVo,
			int requestCode){
		CorpFeedBackSelectPicDialogFragment dialog = new CorpFeedBackSelectPicDialogFragment();
		dialog.requestCode = requestCode;
		dialog.fragment = fragment;
		dialog.yDHImageVo = yDHImageVo;
		dialog.show(fm, CorpFeedBackSelectPicDialogFragment.class.getName());
		return dialog;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.open_pic_mode_layout;
	}
	
	 
	/**
	 * Runs the height adjustment on every resume, when the dialog window already exists.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setDialogHeight();
	}
	
	/**
	 * Keeps the current width and sets the height to 14% of the display height; for example, a
	 * display height of 2000 gives 280. Any failure, such as a missing dialog or window, is logged
	 * and the default size is kept.
	 */
	protected void setDialogHeight() {

		// 修改高度
		try {
			Window w = getDialog().getWindow();
			w.setLayout(w.getAttributes().width,
					(int) (AndroidUtils.getDisplayHeight(getActivity()) * 0.14));
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this,view);
		getOpenPicDialog(view);
		return view;
	}
	
	/**
	 * The string arguments name the public handler methods below, so renaming a handler means
	 * updating its string here.
	 */
	private void getOpenPicDialog(View parent) {
		LinearLayout ll_open_map_depot = (LinearLayout) parent.findViewById(R.id.ll_open_map_depot);
		LinearLayout ll_open_camera = (LinearLayout) parent.findViewById(R.id.ll_open_camera);
		
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ll_open_map_depot, "onClickOpenMapDepot");
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ll_open_camera, "onClickOpenCamera");
	}
	
	/**
	 * Dismisses whether or not the launch succeeds; when no activity can handle it, a toast first
	 * tells the user that no picture viewer is installed.
	 */
	public void onClickOpenMapDepot(View view){
		try {
			Jumper.startPhotoActivityFormActivity(fragment,yDHImageVo,requestCode);
			dismiss();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "手机尚未安装图片浏览器", Toast.LENGTH_SHORT).show();
			dismiss();
		}
	}
	
	
	
	/**
	 * Starts the capture from this fragment, so the result returns to onActivityResult below. Any
	 * exception, including FileNotFoundException from getPhotographFile, shows a toast and leaves
	 * the dialog open.
	 */
	public void onClickOpenCamera(View view){
		try {
			Intent intent = IntentUtils.getTakePickIntent(getPhotographFile());
			startActivityForResult(intent, RequestCodeType.TAKE_A_PICTURE);
		
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "拍照程序发生异常", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful camera result is processed; a cancelled capture does nothing, and
		// other request codes go to the superclass.
		switch (requestCode) {
		case RequestCodeType.TAKE_A_PICTURE:
			if (resultCode == Activity.RESULT_OK) {
				onActivityResultTakeAPictureOK(data);
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	/**
	 * The intent data is not read; the picture comes from photographFile, the file the camera was
	 * told to write.
	 */
	private void onActivityResultTakeAPictureOK(Intent data) {
		ProductPicItemVo addProductPicItemVo = new ProductPicItemVo(photographFile);
		onActivityResultOK(addProductPicItemVo);
	}
	
	/**
	 * Validation and the duplicate check throw on failure, which skips posting and dismissal and
	 * shows the error instead, leaving the dialog open for another try.
	 */
	private void onActivityResultOK(ProductPicItemVo addProductPicItemVo) {
		try {
			addProductPicItemVo.checkValid();
			checkRepetition(addProductPicItemVo);
			CorpFeedBackPicCameraEvent event = new CorpFeedBackPicCameraEvent();
			event.setData(addProductPicItemVo);
			postEvent(event);
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showErrMsg(getActivity(), e);
		}
	}
	
	private void postEvent(Object event){
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Throws with the message 附件重复 when existItem reports that the item is already present.
	 */
	private void checkRepetition(ProductPicItemVo addProductPicItemVo) {
		if (addProductPicItemVo.existItem(addProductPicItemVo)) {
			throw new RuntimeException("附件重复");
		}
	}
	
	private File getPhotographFile() throws FileNotFoundException {
		photographFile =  AppHelper.getPhotographFile((this.getActivity()));
		return photographFile;
	}
	
	/**
	 * Clears the view references bound by ButterKnife in onCreateView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
