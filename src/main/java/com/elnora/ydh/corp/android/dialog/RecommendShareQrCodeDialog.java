/*
 * Dialog that shows a QR code for the URL given to its constructor and closes when its cancel
 * button is tapped. The image is loaded through ImageLoader from a remote QR-encoding service,
 * with the URL passed as a query parameter.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import com.quavanor.mobile.image.util.ImageUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.widget.BaseMyDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecommendShareQrCodeDialog extends BaseMyDialog {

	private Button btnCancle;
	private ImageView ivQrCode;
	private String url;

	public RecommendShareQrCodeDialog(IrBaseActivity1 irBaseActivity, String url) {
		super(irBaseActivity);
		this.url = url;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recommend_share_qrcode_dialog;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		initViewAction();
	}

	private void initViewAction() {
		//整个手机屏幕的宽
		int phoneWidth = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		btnCancle = (Button) findViewById(R.id.btn_cancle);
		ivQrCode = (ImageView) findViewById(R.id.imageview_code);
		// Width and height are both phoneWidth/2, so a 1080-pixel-wide screen requests a 540 by
		// 540 image.
		ImageUtils.displayImage(ImageLoader.getInstance(), "https://sso.qrcode-host.example/alert/qrcode" + "?" + "action=" + "encode" + "&url=" + url, ivQrCode, null, null, phoneWidth/2, phoneWidth/2);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShareCancle();
			}
		});
	}
	//取消分享
	private void onClickShareCancle() {
		debug("onClickShareCancle");
		dismiss();
	}
	@Override
	protected void afterViews() {
		super.afterViews();
	}

}
