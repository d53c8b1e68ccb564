/*
 * Offers two ways to add a product picture: opening a photo-picking screen through Jumper with the
 * image object passed to show, or taking a photo with the camera. For the camera, the target file
 * is created and kept in a field before capture starts. The result callback then builds a
 * ProductPicItemVo from that file, validates it, rejects duplicates, adds it, posts a
 * CorpAddProductPicWithCameraUpdateEvent on the default EventBus and dismisses. A pre-draw
 * listener records the option container's measured height once, and setDialogHeight sizes the
 * window from the stored height.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.CorpAddProductPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

public class OpenPicAndCameraDialogFragment extends BaseDialogFragmentBottom {
	
	private ProductPicItemVo productPicItemVo;
	
	/**
	 * 拍照获取的文件
	 */
	private File photographFile;
	
	/**
	 * Height read from the option container by the pre-draw listener; setDialogHeight treats it as
	 * dp.
	 */
	private int mHeight;
	
	/**
	 * Passed unchanged to the photo-picking screen.
	 */
	private YDHImageVo productImageVo;
	
	/**
	 * Makes the pre-draw listener record the height only on its first pass.
	 */
	private boolean hasMeasured = false;
	
	/**
	 * Stores the image object used by the picker option, then attaches the dialog with the class
	 * name as its tag.
	 */
	public static OpenPicAndCameraDialogFragment show(FragmentManager fm,YDHImageVo YDHImageVo) {
		OpenPicAndCameraDialogFragment f = new OpenPicAndCameraDialogFragment();
		f.productImageVo = YDHImageVo;
		f.show(fm, OpenPicAndCameraDialogFragment.class.getName());
		return f;
	}
	
	protected void setDialogHeight() {
		try {
			Window window = getDialog().getWindow();
			// Keeps the current width and converts mHeight from dp to pixels with dip2px; any
			// failure is logged rather than thrown.
			window.setLayout(window.getAttributes().width,  AndroidUtils.dip2px(getActivity(), mHeight));
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater(savedInstanceState);
		inflater.inflate(getLayoutId(), null);
		
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		getOpenPicDialog();
	}

	/**
	 * 初始化打开图库和相机的选项
	 * 
	 */
	private void getOpenPicDialog() {
		LinearLayout llOpenMapDepot = (LinearLayout) findViewById(R.id.ll_open_map_depot);
		LinearLayout llOpenCamera = (LinearLayout) findViewById(R.id.ll_open_camera);
		final LinearLayout llContainer = (LinearLayout) findViewById(R.id.llContainer);
		ViewTreeObserver vto = llContainer.getViewTreeObserver();
		// onPreDraw runs before every frame while the listener is registered. The flag limits the
		// height read to the first frame, and returning true lets drawing go on.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
		  public boolean onPreDraw() {
			  if (!hasMeasured) {
			    //这里 就能拿到 高度
				  mHeight = llContainer.getMeasuredHeight();
				  hasMeasured = true;
			    }
			    return true;
			  }
			});
		// Runs right after the listener is registered, so it uses mHeight as it stands at that
		// moment; the listener only updates the field.
		setDialogHeight();
		//打开资源图片库
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), llOpenMapDepot, "onClickOpenMapDepot");
		//打开相机
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), llOpenCamera, "onClickOpenCamera");
	}
	
	/**
	 * Named to match the string registered in getOpenPicDialog. The dialog closes either way: when
	 * the picker starts, or when no activity can handle it, in which case a toast says so.
	 */
	public void onClickOpenMapDepot(View view){
		try {
			
			Jumper.startPhotoActivity(getActivity(),productImageVo);
			dismiss();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "手机尚未安装图片浏览器", Toast.LENGTH_SHORT).show();
			dismiss();
		}
	}
	
	/**
	 * getPhotographFile stores the target file before capture starts, so the result callback can
	 * read it. Any failure shows a toast and leaves the dialog open.
	 */
	public void onClickOpenCamera(View view){
		try {
			Intent intent = IntentUtils.getTakePickIntent(getPhotographFile());
			startActivityForResult(intent, REQUEST_TAKE_A_PICTURE);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "拍照程序发生异常", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * 拍照请求
	 */
	protected static final int REQUEST_TAKE_A_PICTURE = 102;

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for the picture request is handled. A cancelled capture is ignored and
		// the dialog stays open, and other request codes go to the base class.
		switch (requestCode) {
		//拍照完成后回调
		case REQUEST_TAKE_A_PICTURE:
			if(resultCode == Activity.RESULT_OK)
				onActivityResultTakeAPictureOK(data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	
	
	
	
	/**
	 * The picture comes from photographFile, which was set before the capture; the returned intent
	 * is not read.
	 */
	private void onActivityResultTakeAPictureOK(Intent data){
		ProductPicItemVo addProductPicItemVo = new ProductPicItemVo(photographFile);
		onActivityResultOK(addProductPicItemVo);
	}
	
	private void onActivityResultOK(ProductPicItemVo addProductPicItemVo) {
		// Validation and the duplicate check throw before anything is added, and the event and
		// dismiss follow only a successful add. Any exception is shown as an error and keeps the
		// dialog open.
		try {
			addProductPicItemVo.checkValid();
			checkRepetition(addProductPicItemVo);
			addItem(addProductPicItemVo);
			CorpAddProductPicWithCameraUpdateEvent event = new CorpAddProductPicWithCameraUpdateEvent();
			event.setData(addProductPicItemVo);
			postEvent(event);
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showErrMsg(getActivity(), e);
		}
	}
	
	private void postEvent(Object event) {
		EventBus.getDefault().post(event);
	}

	private void addItem(ProductPicItemVo addProductPicItemVo) {
		try {
			// Any failure is rethrown as a RuntimeException with a fixed message, which
			// onActivityResultOK catches and shows.
			addProductPicItemVo.addItem(addProductPicItemVo);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("发生异常");
		}
	}


	private void checkRepetition(ProductPicItemVo addProductPicItemVo) {
		// A duplicate is reported by throwing, so onActivityResultOK shows the message and posts
		// nothing.
		boolean isExistItem = addProductPicItemVo.existItem(addProductPicItemVo);
		if(isExistItem){
			throw new RuntimeException("附件重复");
		}
	}

	
	private File getPhotographFile() throws FileNotFoundException {
		// Overwrites any earlier file, so the result callback refers to the latest capture
		// request; a FileNotFoundException here is caught in onClickOpenCamera.
		photographFile = AppHelper.getPhotographFile(getActivity());
		return photographFile;
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.open_pic_mode_layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
}
