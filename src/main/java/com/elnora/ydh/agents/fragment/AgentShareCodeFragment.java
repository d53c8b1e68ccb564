/*
 * Shows a QR code for sharing either one product or the whole store, and saves the code on screen
 * as a JPEG in the camera folder. A ShareLinkUpDateEvent delivered on the main thread starts
 * GetShareGoodUrlFormEvent, which in the background fetches the share links, shortens both,
 * URL-encodes them and builds one QR image URL per link. Its onSuccess loads the product code and
 * checks the product radio button. The radio listener swaps between the two URLs and sets flag and
 * exFlag, which onClickSaveCode reads to choose the file name. Fields such as the short URLs and
 * QR URLs are written on the background thread and read on the UI thread.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import com.quavanor.mobile.image.util.ImageUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.event.ShareLinkUpDateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class AgentShareCodeFragment extends BaseFragment {
	
	@InjectView(R.id.imageview_code)
	ImageView ivCode;
	@InjectView(R.id.button_save_code)
	Button btnSave;
	@InjectView(R.id.loading)
	ProgressBar spinner;
	@InjectView(R.id.share_commodity_or_store_code)
	TextView tvCode;
	@InjectView(R.id.share_commodity_or_store_title)
	TextView tvTitle;
	
	
	/**
	 * The only field kept in the saved instance state; getProductId and getProductTitle
	 * dereference it, so they need it to be non-null.
	 */
	private GoodsDetailVo goodsDetailVo=null;

	private RadioGroup radioGroup;

	/**
	 * flag is false while the product code is selected and true for the store code, and is read
	 * only on the normal-mode save path. exFlag tracks the same choice for the experience-mode
	 * path. The radio listener is the only code that changes them.
	 */
	private Boolean flag = false;
	private Boolean exFlag = false;

	/**
	 * Each ShareLinkUpDateEvent replaces this form. Its name fills the title, and its expiry date
	 * is part of the file names used by a normal-mode save.
	 */
	private ShareUrlFormVo shareUrlFormVo=null;

	/**
	 * Screen width in pixels. Codes are requested and shown as a square of width/2, for example
	 * 540 by 540 on a 1080-pixel-wide screen.
	 */
	private int width;

	/**
	 * The empty constructor is the one the system uses on recreation: goodsDetailVo comes back
	 * through the saved state, and shareUrlFormVo stays null until a ShareLinkUpDateEvent
	 * supplies it.
	 */
	public AgentShareCodeFragment(){
	
	}
	public AgentShareCodeFragment(GoodsDetailVo goodsDetailVo,ShareUrlFormVo data){
		this.goodsDetailVo = goodsDetailVo;
		this.shareUrlFormVo = data;
	}
	
	public Long getProductId(){
		return goodsDetailVo.getId();
	}
	public String getProductTitle(){
		return goodsDetailVo.getName(getActivity()).toString();
	}

	/**
	 * Set by the background task; a non-null value tells onClickSaveCode that the matching code
	 * was fetched.
	 */
	private ShortUrlVo shortUrlGoodVo;
	private ShortUrlVo shortUrlStoreVo;
	
	private ImageLoader imageLoader;
	private String urlgood;
	private String urlStore;

	/**
	 * URL-encoded short links. onSuccess reuses goodPath to rebuild the product QR URL.
	 */
	private String goodPath=null;
	private String storePath=null;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onSaveInstanceState always writes the key, so it is present only when the fragment is
		// being recreated.
		if (savedInstanceState != null && savedInstanceState.containsKey("goodsDetailVo")) {
			goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("goodsDetailVo", goodsDetailVo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.agent_share_code_model, null);
		// Injection has to run before initview, because initview and the radio listener use the
		// injected spinner and text views.
		ButterKnife.inject(this,view);

		initview(view);

		return view;
	}

	public void initview(View view) {
		// Read here, before any task starts, because the task sizes both QR URLs from width/2.
		width = getResources().getDisplayMetrics().widthPixels;
		radioGroup=(RadioGroup)view.findViewById(R.id.agent_share_store_commodity_code);
		spinner.setVisibility(View.VISIBLE);
		initShareCode();
		// Assigned after the listener is registered. The listener reads this field only when a
		// check change fires, which happens later.
		imageLoader = ImageLoader.getInstance();

	}

	private void initShareCode(){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The product case keeps the previous title when the form or its name is
						// null. The store case clears the title.
						switch (checkedId){
							case R.id.button_commodity_code:
								tvCode.setText("扫一扫，浏览商品详情");
								String name = shareUrlFormVo != null ? shareUrlFormVo.getName() : null;
								if(name!=null){  tvTitle.setText(name);	}
								ImageUtils.displayImage(imageLoader, urlgood, ivCode,getOptions(), getListener(),width/2,width/2);
								flag=false;
								exFlag=false;
								break;
							case R.id.button_store_code:
								tvCode.setText("扫一扫，进入店铺，浏览所有上架商品信息");
								tvTitle.setText("");
								ImageUtils.displayImage(imageLoader, urlStore,ivCode, getOptions(), getListener(),width/2,width/2);
								flag=true;
								exFlag=true;
								break;
						}
					}
				});
			}
		});
	}

	private void getShareGoodUrl(ShareUrlFormVo shareUrlFormVo) {
		executeTask(new GetShareGoodUrlFormEvent(shareUrlFormVo), new Void[]{});
	}


	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	@Override
	public void onDestroyView() {
		unregisterToEventBus();
		super.onDestroyView();
	}

	/**
	 * Every event starts a new task, so overlapping events run tasks that write the same fields;
	 * the last one to finish wins.
	 */
	public void onEventMainThread(ShareLinkUpDateEvent event) {
		debug("接收到界面更新事件!!!,进行界面的更新");
		shareUrlFormVo = event.getData();
		executeTask(new GetShareGoodUrlFormEvent(shareUrlFormVo), new Void[]{});
	}
	
	/**
	 * Start hides the image behind the spinner, and failure or completion reverses that. A failure
	 * message is only logged, and the view falls back to the placeholder set in getOptions.
	 */
	private SimpleImageLoadingListener getListener() {
        return new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            	spinner.setVisibility(View.VISIBLE);
            	ivCode.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "Input/Output error";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                }
                debug("errorMessage="+message);
                spinner.setVisibility(View.GONE);
                ivCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            	ivCode.setVisibility(View.VISIBLE);
            	spinner.setVisibility(View.GONE);
            }
        };
    }
	
	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4. EXACTLY scales to the requested width/2 target.
	 * The same placeholder stands in for an empty URI and for a failed load.
	 */
	private DisplayImageOptions getOptions() {
	      return new DisplayImageOptions.Builder()
          .showImageForEmptyUri(R.drawable.the_picture)
          .showImageOnFail(R.drawable.the_picture)
          .resetViewBeforeLoading(false)
          .cacheOnDisc(true)
          .imageScaleType(ImageScaleType.EXACTLY)
          .bitmapConfig(Bitmap.Config.RGB_565)
          .displayer(new SimpleBitmapDisplayer())
          .build();
    }
	
	
	//点击保存的监听事件
	private static final String SAVE_REAL_PATH = Constants.SAVE_PATH + "/DCIM/Camera";// 保存的确切位置

	private ShareUrlFormVo saveShareUrlFormVo;
	/**
	 * Copies the view's drawing cache, so the file holds whatever the view shows at that moment,
	 * placeholder included. The copy is needed because disabling the cache releases the cached
	 * bitmap.
	 */
	@OnClick(R.id.button_save_code)
	public void onClickSaveCode(View view){
		//将二维码转成bitmap对象
		ivCode.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(ivCode.getDrawingCache());
		ivCode.setDrawingCacheEnabled(false);

		// Experience-mode names use the current time, so each tap writes a new file.
		if(isExperience()){
			try {
				if(!exFlag){
					saveImageCodeFile(bitmap, "ydh_good_" + System.currentTimeMillis(), "");
				}else if(exFlag){
					saveImageCodeFile(bitmap, "ydh_store_" + System.currentTimeMillis(), "");
				}else {
					toShowToast("二维码加载失败");
				}
			} catch (IOException e) {
				e.printStackTrace();
				toShowToast("二维码保存失败");
			}
		}else {
			try {
				// Normal-mode names combine product id and expiry date, so a second tap for the
				// same code finds the existing file and only reports that it is already saved. A
				// non-null short URL is required as proof that the background fetch got that far.
				if(!flag&&shortUrlGoodVo!=null){//分享商品的二维码
					saveImageCodeFile(bitmap,"ydh_good_"+getProductId()+shareUrlFormVo.getExpiryDate(),"");
				}else if(flag&&shortUrlStoreVo!=null){//店铺的二维码
					saveImageCodeFile(bitmap, "ydh_store_" + getProductId()+shareUrlFormVo.getExpiryDate() ,"");
				}else {
					toShowToast("二维码加载失败，请稍后重试!");
				}
			} catch (IOException e) {
				e.printStackTrace();
				toShowToast("二维码保存失败");
			}
		}
	}

	//将二维码保存成图片保存到本地
	public void saveImageCodeFile(Bitmap bm, String fileName,String path) throws IOException {
		// Both callers pass an empty path, so files go directly into SAVE_REAL_PATH.
		String subForder=SAVE_REAL_PATH +path;
		File foder = new File(subForder);
		if (!foder.exists()) {
			foder.mkdirs();
		}
		File myCaptureFile = new File(subForder, fileName+".jpg");
		// An existing file is never overwritten; the method shows a toast instead.
		if (!myCaptureFile.exists()) {
			myCaptureFile.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			// If compress or flush throws, the finally block closes the stream and deletes the
			// partial file. The IOException then reaches the caller, which shows the failure
			// toast.
			boolean saved = false;
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
				bos.flush();
				saved = true;
			} finally {
				bos.close();
				if (!saved) {
					myCaptureFile.delete();
				}
			}
			//把文件插入到系统图库 -- 保存图片到相册
			scanPhotos(myCaptureFile.getPath(), getActivity().getApplicationContext());
			// Reached only after the write succeeded and the scan broadcast was sent.
			Toast.makeText(getActivity(), "二维码保存到相册成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(),"该二维码已经保存",Toast.LENGTH_SHORT).show();
		}
	}

	//扫描保存图片
	public void scanPhotos(String filePath, Context context) {
		// The media scanner broadcast makes the gallery index the new file.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(filePath));
		intent.setData(uri);
		context.sendBroadcast(intent);
	}
	
	/**
	 * Any exception in the chain, including a null result dereferenced in a later step, is caught.
	 * It hides the spinner via postSafety and returns false, so onSuccess does not run.
	 */
	class GetShareGoodUrlFormEvent extends BaseAsyncTaskShowException{
		ShareUrlFormVo shareUrlFormVo=null;
		
		public GetShareGoodUrlFormEvent(ShareUrlFormVo shareUrlFormVo){
			super(getActivity());
			this.shareUrlFormVo = shareUrlFormVo;
		}
		@Override
		protected boolean doInBackground() {
			
			try {
				ShareGoodVo shareGoodVo=getAppManager().getShareUrlForAgent(shareUrlFormVo);
				shortUrlGoodVo =  getAppManager().getShareShortUrl(shareGoodVo.getShowUrl());
				shortUrlStoreVo = getAppManager().getShareShortUrl(shareGoodVo.getShopUrl());

				// Encoded because the short link is embedded as a parameter in the QR service URL.
				goodPath= URLEncoder.encode(shortUrlGoodVo.getTinyurl(),"utf-8");
				storePath= URLEncoder.encode(shortUrlStoreVo.getTinyurl(),"utf-8");

				if (isExperience()) {
					urlgood = getAppManager().getCommodityStoreQRCodeUrlExperience(goodPath, true, width / 2);
				}else{
					urlgood = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, width / 2);
				}
				if(isExperience()){
					urlStore = getAppManager().getCommodityStoreQRCodeUrlExperience(storePath, true, width / 2);
				}else {
					urlStore = getAppManager().getCommodityStoreQRCodeUrl(storePath, true, width / 2);
				}
			} catch (Exception e) {
				postSafety(new Runnable() {
					@Override
					public void run() {
						spinner.setVisibility(View.GONE);
						ivCode.setVisibility(View.VISIBLE);
					}
				});
				return false;
			}
			
			return true;
		}
		
		@Override
		protected void onSuccess() {
			// Rebuilds the same product URL that doInBackground stored in urlgood. If the product
			// button was not already checked, checking it also fires the earlier listener, which
			// displays that URL again.
			String url;
			if (shortUrlGoodVo!=null) {
			if(isExperience()){
				url = getAppManager().getCommodityStoreQRCodeUrlExperience(goodPath, true, width / 2);
				System.out.println("体验分享出去的链接："+url);
			}else {
				url = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, width / 2);
			}
				ImageUtils.displayImage(imageLoader, url, ivCode, getOptions(), getListener(), width / 2, width / 2);
				radioGroup.check(R.id.button_commodity_code);
			}

			// This is the task's own form, captured when the task was created, not the fragment's
			// possibly newer one.
			tvTitle.setText(shareUrlFormVo.getName());

			tvTitle.postInvalidate();
			initShareCode();
		}
		
	}
/*判断是否是体验模式*/
	public Boolean isExperience(){
		// Mode 1 means normal mode; every other value counts as experience mode.
		if(AppSpDao.getInstance(getAppContext()).getMode()==1){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public void onDestroy() {
		// ButterKnife.reset drops the injected views, and stop halts the shared image loader's
		// pending work.
		super.onDestroy();
		ButterKnife.reset(this);
		imageLoader.stop();
	}

}
