/*
 * Hosts the Cordova agent main fragment and routes Android activity results back into the hybrid
 * layer. start() opens it with a CordovaPushVo extra, which initExtras and onNewIntent cache for
 * getCordovaPushVo and the fragment. onActivityResult dispatches by request code to the scan,
 * image, file upload and pay handlers. The file path checks type and size, then hands a background
 * UpLoadFileTask the file and the plugin's upload callback. Pay results go to the CallbackContext
 * most recently handed in through onCallback, and creation also starts the push SDK and fetches
 * the log configuration.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.common.util.MimeUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.igexin.sdk.PushManager;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.fragment.CordovaAgentMainFragment;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.task.GetAppLogConfigTask;
import com.elnora.ydh.hybrid.BizPlugin;
import com.elnora.ydh.hybrid.util.impl.YijiPayResultInterface;
import com.elnora.ydh.hybrid.vo.CordovaPushVo;

import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要是接收推送消息
 */
public class CordovaAgentMainActivity extends BaseNoTitleActivity implements YijiPayResultInterface {
	/**
	 * Set only by onCallback; while it is null, yijiPayResult sends nothing back.
	 */
	private CallbackContext callbackContext;

	@Override
	public int getLayoutId() {
		return R.layout.cordova_agent_main_activity;
	}

	public static final String CORDOVA_PUSH_VO = "CordovaPushVo";

	/**
	 * CLEAR_TOP finishes any activities stacked above an existing instance; NEW_TASK is required
	 * when the Context passed in is not an Activity.
	 */
	public static void start(Context activity, CordovaPushVo cordovaPushVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CordovaAgentMainActivity.class);
		intent.putExtra(CORDOVA_PUSH_VO, cordovaPushVo);
		// 清除栈上已打开的activity
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(CORDOVA_PUSH_VO);
	}

	public CordovaPushVo getCordovaPushVo() {
		return (CordovaPushVo) getCache(CORDOVA_PUSH_VO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each handler runs inside this try, so an exception such as one from a null result Intent
		// is printed and swallowed rather than crashing the activity.
		try {
			// 处理扫描结果
			if (requestCode == RequestCodeType.SCAN_QR_CODE) {
				onActivityResultScanQrCode(resultCode, data);
			}
			// 处理选择图片
			if (requestCode == RequestCodeType.CORDOVA_REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
				List<String> path = data.getStringArrayListExtra("select_result");
				debug("选择的图片路径" + path.toString());
			}
			// 处理文件上传
			if (requestCode == RequestCodeType.SELECT_FILE) {
				onSelectFileResult(resultCode, data);
			}

			// 易极付支付结果
			if (requestCode == 1) {
				yijiPayResult(resultCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in order: first the extension whitelist, then a 4 MB cap that images skip; only a
	 * RESULT_OK pick is then uploaded, with the outcome reported to
	 * BizPlugin.callbackContextUpLoadFile.
	 */
	public void onSelectFileResult(int resultCode, Intent data) {
		// Get the Uri of the selected file
		Uri uri = data.getData();
		// Get the real Path
		String path = AndroidUtils.getFileRealPath(getActivity(), uri);
		debug("path=" + path);
		File file = new File(path);
		// 验证文件类型
		if (!isFileSupport(file)) {
			toShowToast("文件类型不对");
			return;
		}

		double size = FileUtils.readFileSizeInM(file);
		debug("文件大小:" + size);
		// 验证文件大小
		if (size > 4) {
			// Example: a 5.2 MB .docx is rejected with a toast, while a 5.2 MB .png passes because
			// JPG and PNG files are exempt from the cap.
			if (!isJpgOrPngFile(file)) {
				toShowToast("文件大小不能超过4M");
				return;
			}

		}
		if (resultCode == Activity.RESULT_OK) {
			OrderAccessoryItemVo item = new OrderAccessoryItemVo(this, data);
			ArrayList<File> arr = new ArrayList<File>();
			if (item != null) {
				arr.add(item.getFile());
			}
			executeTask(new UpLoadFileTask(getActivity(), BizPlugin.callbackContextUpLoadFile, arr));

		}

	}

	/**
	 * Reports the pay result code plus a message to the registered callback; a code
	 * NumberUtils.isTrue rejects, or a missing callback, produces no reply at all.
	 */
	public void yijiPayResult(int resultCode) {
		if (NumberUtils.isTrue(resultCode) && callbackContext != null) {
			try {

				JSONObject map = new JSONObject();
				map.put("resultCode", resultCode);
				switch (resultCode) {
				case 200:// 支付成功
					map.put("message", "支付成功");
					break;
				case 201:// 支付处理中
					map.put("message", "业务正在受理中");
					break;
				case 400:// 支付失败
					map.put("message", "支付失败");
					break;
				case 401:// 校验错误
					map.put("message", "校验失败，请重试");
					break;
				case 300:// 撤销
					map.put("message", "在线支付已取消");
					break;
				// Unknown codes reuse the verification-failure message given for 401.
				default:
					map.put("message", "校验失败，请重试");
					break;
				}
				callbackContext.success(map);
			} catch (JSONException e) {
				e.printStackTrace();
				callbackContext.error("易极付支付异常");
			}

		}
	}

	/**
	 * 判断是否是圖片文件
	 */
	private boolean isJpgOrPngFile(File file) {
		return (MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file));
	}

	/**
	 * Matching is case-insensitive on the extension, so photo.JPG passes; a file whose extension
	 * comes back null is rejected.
	 */
	private boolean isFileSupport(File file) {
		boolean result = false;
		String mime = MimeUtil.getExtension(file);
		if (mime != null) {
			mime = mime.toLowerCase();
			if (isExtensionSupport(mime)) {
				result = true;
			}
		}
		return result;

	}

	/**
	 * 判断扩展名是否支持
	 */
	private boolean isExtensionSupport(String extension) {
		ArrayList<String> ext = new ArrayList<String>();
		ext.add("jpg");
		ext.add("jpeg");
		ext.add("png");
		ext.add("txt");
		ext.add("xls");
		ext.add("xlsx");
		ext.add("doc");
		ext.add("docx");
		return CollectionUtils.contains(ext.iterator(), extension);
	}

	/**
	 * The scanned code is only logged; nothing is returned to the hybrid page here.
	 */
	private void onActivityResultScanQrCode(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("扫码成功");
			String code = (String) AndroidUtils.getExtrasFromIntent(data, "code");
			debug("结果:" + code);
		} else {
			debug("扫码失败");
		}
	}

	@Override
	public void onCallback(CallbackContext callbackContext) {
		this.callbackContext = callbackContext;
	}

	/**
	 * Uploads the selected files in the background and reports the first uploaded accessory's
	 * attachment, fileName and size to its own callback, which is the plugin's upload callback
	 * rather than the activity's pay callback.
	 */
	class UpLoadFileTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private CallbackContext callbackContext;
		private ArrayList<File> resultList;

		public UpLoadFileTask(Activity activity, CallbackContext callbackContext, ArrayList<File> resultList) {
			super();
			this.callbackContext = callbackContext;
			this.resultList = resultList;
		}

		private ArrayList<AccessorySo> accessorySos;

		@Override
		protected String getActionDesc() {
			return "上传文件";
		}

		@Override
		protected void onSuccessAction() {
			// An empty or null result list leaves the callback unanswered.
			if (!CollectionUtils.isEmpty(accessorySos)) {
				try {
					JSONObject obj = new JSONObject();
					obj.put("attachment", accessorySos.get(0).getAttachment());
					obj.put("fileName", accessorySos.get(0).getFileName());
					obj.put("size", accessorySos.get(0).getSize());
					callbackContext.success(obj);
				} catch (JSONException e) {
					callbackContext.error("文件选择上传异常");
					e.printStackTrace();
				}
			}
		}

		@Override
		protected boolean doInBackground() throws Exception {
			accessorySos = AppManager.getInstance(context).upLoadFileAndImages(resultList, BizPlugin.attachmentType);
			return true;
		}

	}

	// token失效时只提示一次并重新登录
	private Integer onReceiveIllegalAccessTokenCount = 0;

	/**
	 * synchronized plus the counter means only the first invalid-token notice shows the toast and
	 * starts re-login; nothing here resets the count, so later notices for this instance only
	 * increment it.
	 */
	@Override
	public synchronized void onReceiveIllegalAccessToken(Intent intent) {
		onReceiveIllegalAccessTokenCount++;
		if (onReceiveIllegalAccessTokenCount == 1) {
			toShowToast(getString(R.string.c165));
			toReLogin();
		}

	}

	/**
	 * 初始化个推推送模块
	 */
	protected void initPush() {
		if (this.isGetuiPushEnable()) {
			PushManager p = PushManager.getInstance();
			final Context context = getApplicationContext();
			p.initialize(context);
			// Push is switched on only when the SDK reports it off, so repeat launches do not
			// toggle it.
			if (!p.isPushTurnedOn(context)) {
				p.turnOnPush(context);
			}
		}
	}

	/**
	 * 是否开启个推推送
	 */
	private boolean isGetuiPushEnable() {
		return true;
	}

	@Override
	protected void onCreateAction() {
		super.onCreateAction();
		// 初始化个推服务
		initPush();
		// 按服务器的日志配置上传日志
		executeTask(new GetAppLogConfigTask(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent so the fresh push payload is cached
		// again, then the fragment, if present, receives the same intent.
		setIntent(intent);
		setExtrasCache(CORDOVA_PUSH_VO);
		if (this.getCordovaAgentMainFragment() != null) {
			this.getCordovaAgentMainFragment().onNewIntent(intent);
		}
	}

	public CordovaAgentMainFragment getCordovaAgentMainFragment() {
		// Returns null when the fragment is not found, which is why onNewIntent checks it before
		// use.
		return (CordovaAgentMainFragment) findFragmentById(R.id.cordovaAgentMainFragment);
	}

}
