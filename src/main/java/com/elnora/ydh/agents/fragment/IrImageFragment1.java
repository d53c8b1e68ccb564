/*
 * Full-screen image pager with a page counter that adds a back button and a save button. Saving
 * takes the image at the current page and copies its file from the Universal Image Loader disc
 * cache into a "ydh" folder under the public Pictures directory. It then broadcasts a media-scan
 * request so the gallery shows the new file. A missing item, a missing URI, unmounted storage or a
 * failed copy each ends in a toast message instead of an exception.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;

import com.quavanor.mobile.image.ImageBrowsingActivity;
import com.quavanor.mobile.image.ImageVo;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

public class IrImageFragment1 extends IrImageFragmentWithPage{
    private ImageButton ibBack;
    
    /**
     * Worked out once, when the class is loaded.
     */
    private static final String SAVE_REAL_PATH = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
			.getAbsolutePath() + "/ydh";// 保存的确定目录
	
	@Override
	public void initViews() {
		super.initViews();
		initViewBack();
		initViewSaveImage();
	}
	
	private void initViewSaveImage() {
		ImageButton ibSaveImage=(ImageButton) findViewByIdExist(R.id.ibSaveImage);
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), ibSaveImage, "onClickSaveImage");
	}

	private void initViewBack() {
		ibBack=(ImageButton) findViewByIdExist(R.id.ibBack);
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), ibBack, "onClickBack");
	}

	public void onClickBack(View v){
		finish();
	}
	
	public void onClickSaveImage(View view){
		// getImageAdapter builds a new ImagePagerAdapter over the same list on every call, so the
		// item is looked up in that list by the pager's current index.
		ImageBrowsingActivity.ImagePagerAdapter imageAdapter=(ImageBrowsingActivity.ImagePagerAdapter) getImageAdapter();
		ImageVo imageVo=imageAdapter.getItem(getCurrentItem());
		if(imageVo==null){
			toShowToast("当前商品图片未加载");
		}
		else if(imageVo.getUri()==null){
			toShowToast("当前商品没有图片");
		}
		else if(sdIsMounted()){//sd卡已经装载
			//将其保存到指定目录
			File file=ImageLoader.getInstance().getDiscCache().get(imageVo.getUri());
			
	        File foder=new File(SAVE_REAL_PATH);
	        if(!foder.exists()){//企图创建
	        	// mkdirs also creates any missing parent folders.
	        	foder.mkdirs();
	        }
	        // The millisecond timestamp gives each save its own file name, so saving again does
	        // not overwrite an earlier file.
	        File destFile=new File(SAVE_REAL_PATH,"ydh_goods_"+System.currentTimeMillis()+".jpg");
	        try {
				FileUtils.copyFile(file, destFile);
				toShowToast("商品图片保存到相册成功");
				// The scan is sent only after the copy succeeds.
				scanPhotos(destFile.getPath(), getActivity().getApplicationContext());
			} catch (IOException e) {
				toShowToast("商品图片保存失败");
			}
		}
		else{
			toShowToast("SD卡未安装");
		}
	}
	
	 //立即更新相册
    public void scanPhotos(String filePath, Context context) {   
        // Asks the system media scanner to index just this file, so it shows in the gallery right
        // away.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);   
        Uri contentUri = Uri.fromFile(new File(filePath));   
        mediaScanIntent.setData(contentUri);   
        context.sendBroadcast(mediaScanIntent);   
    }  
	
	public boolean sdIsMounted(){
		// Compared without regard to case with the mounted state.
		return Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED);
	}
	
}
