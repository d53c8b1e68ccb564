/*
 * Bridges calls from a Cordova web page to native Android features. execute matches the action
 * name and hands the JSON arguments to one handler, which answers through the CallbackContext it
 * was given. Sharing, dialing, texting, date picking, image preview, scanning, saving and
 * downloads act within the call. Image upload, logout and account switching run as AsyncTask
 * subclasses whose success or failure hooks answer the page later. Tasks start through
 * executeTask, which keys each one by plugin and task class so that a newer task of the same class
 * cancels the older one. The share controller and its platform handlers are set up once in
 * initialize, before any action runs.
 */
package com.elnora.ydh.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.widget.dialog.FddProgressDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.igexin.sdk.PushManager;
import com.elnora.core.util.ObjectUtils;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.IrImageItemVo;
import com.elnora.ydh.agents.o.vo.IrImageVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.event.CordovaUpLoadFileEvent;
import com.elnora.ydh.hybrid.util.PluginActionType;
import com.elnora.ydh.hybrid.util.activity.CordovaIrImageActivity;
import com.elnora.ydh.hybrid.util.activity.CordovaMulAccountActivity;
import com.elnora.ydh.hybrid.util.activity.CordovaMultiImageSelectorActivity;
import com.elnora.ydh.hybrid.util.activity.CordovaScannerActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BizPlugin extends CordovaPlugin implements CordovaMultiImageSelectorActivity.OnHandleResult {
	private final String TAG = LogUtils.getTag(ObjectUtils.getClass(this));

	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}

	/**
	 * Created lazily by the first BaseActionTask that runs and shared by every later task of this
	 * plugin. It is shown in onPreExecute and dismissed in onFinished, so one task finishing hides
	 * it for any other task still running.
	 */
	private FddProgressDialog fddProgressDialog;
	/**
	 * One share service per plugin instance. configPlatforms attaches handlers to it, and
	 * executeShareContent sets its content before opening the share panel.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
	UMWXHandler wxHandler;
	UMWXHandler wxCircleHandler;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		// Holds the application context, used for manager lookups, SMS, push and upload tasks.
		// Dialogs and activity launches go through cordova.getActivity() instead.
		context = this.cordova.getActivity().getApplicationContext();
		// Platforms are registered once here, so every later shareContent call finds its handlers
		// already attached.
		configPlatforms();
	}

	private void configPlatforms() {
		// 设置新浪微博SSO handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());

		addWXPlatform();
		addQqPlatforms();
		addOtherforms();
	}

	/**
	 * 添加邮件，短信联系人
	 */
	private void addOtherforms() {
		// 添加短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		// 添加email
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();
	}

	/**
	 * @功能描述 : 添加微信平台分享
	 */
	private void addWXPlatform() {
		// 注意：在微信授权的时候，必须传递appSecret
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";

		// 添加微信平台
		wxHandler = new UMWXHandler(cordova.getActivity(), appId, appSecret);
		wxHandler.addToSocialSDK();
		// 设置不显示压缩提示
		wxHandler.showCompressToast(false);

		// 添加朋友圈
		wxCircleHandler = new UMWXHandler(cordova.getActivity(), appId, appSecret);
		// This second handler uses the same credentials, but setToCircle(true) makes it serve the
		// circle target, which gets its own CircleShareContent in executeShareContent.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// 设置不显示压缩提示
		wxCircleHandler.showCompressToast(false);
	}

	private void addQqPlatforms() {
		// qq
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		// The QQ and QZone handlers are built from the same app id and key.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(cordova.getActivity(), appId, appKey);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(cordova.getActivity(), appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * Set by each uploadImages call and read later, on the background thread, by
	 * UpLoadImagesTask.doInBackground. The default is 1, and the value 5 switches the upload to
	 * the FAQ route.
	 */
	private int attachmentTypeImage = 1;
	private Context context;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// An unknown action gets an error and a false return. For known actions the handler's
		// return value is passed back, and true means only that the handler got past argument
		// parsing.
		boolean result = false;
		if ("getAccessToken".equals(action)) {// 获取访问令牌
			result = executeGetAccessToken(args, callbackContext);
		} else if ("shareContent".equals(action)) {// 分享内容
			result = executeShareContent(args, callbackContext);
		} else if ("showImages".equals(action)) {// 图片预览
			result = executeShowImages(args, callbackContext);
		} else if ("pickDate".equals(action)) {// 选择日期
			result = executePickDate(args, callbackContext);
		} else if ("call".equals(action)) {// 语音通话
			result = executeCall(args, callbackContext);
		} else if ("sendMessage".equals(action)) {// 短信发送
			result = executeSendMessage(args, callbackContext);
		} else if ("scanCode".equals(action)) {// 扫码
			result = executeScanCode(args, callbackContext);
		} else if ("uploadImages".equals(action)) {// 图片上传
			result = executeUpLoadImages(args, callbackContext);
		} else if ("uploadFile".equals(action)) {// 文件上传
			result = executeUpLoadFile(args, callbackContext);
		} else if ("download".equals(action)) {// 文件下载
			result = executedownLoadFile(args, callbackContext);
		} else if ("changeAccount".equals(action)) {// 切换账号

			result = executeChangeAccount(args, callbackContext);

		} else if ("logout".equals(action)) {// 账号注销

			result = executeLogout(args, callbackContext);

		} else if ("saveImage".equals(action)) {// 保存二维码
			result = executeSaveImage(args, callbackContext);
		} else if ("grade".equals(action)) {// 评分
			result = executeGrade(args, callbackContext);
		}

		else {
			callbackContext.error("发生异常，请检查API使用是否正确");
			result = false;
		}
		return result;
	}

	private boolean executeGrade(JSONArray args, CallbackContext callbackContext) {
		// Accepts the action and returns true, but sends nothing on the callback.
		return true;
	}

	private boolean executeSaveImage(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// Every handler reads its arguments from the single JSON object at index 0. getString
			// throws when a key is missing, which drops into the catch and reports an error.
			String url = cordovaArgs.getJSONObject(0).getString("url");
			//接收前端传过来的图片存储的名字
			String name = cordovaArgs.getJSONObject(0).getString("name");
			// With no usable name, the file is named from the current date by
			// DateUtils.dateToShareStr. The empty path puts the file directly in
			// PluginActionType.SAVE_REAL_PATH.
			if(StringUtils.hasText(name)){
				// getBitmap performs the network fetch synchronously, inside this call.
				saveImageCodeFile(getBitmap(url),name, "");
			}else{
				saveImageCodeFile(getBitmap(url),DateUtils.dateToShareStr(new Date()), "");
			}

			// success is also sent when the file already existed and only the "already saved"
			// toast appeared.
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("保存图片异常");
		}
		return result;
	}

	private boolean executeChangeAccount(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			// Only starts the task. The task's own onSuccess or onFailed answers the callback, so
			// true here means the task was scheduled.
			executeTask(getChangeAccountTask(callbackContext));
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("切换账号异常");
		}
		return result;
	}

	private boolean executeLogout(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			// getLogoutTask picks the experience or normal variant. Whichever runs answers the
			// callback when it finishes.
			executeTask(getLogoutTask(callbackContext));
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("账号注销异常");
		}
		return result;
	}

	private boolean executedownLoadFile(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		CordovaArgs cordovaArgs = new CordovaArgs(args);

		try {
			String path = cordovaArgs.getJSONObject(0).getString("downloadUrl");
			// Hands the URL to whatever app handles ACTION_VIEW, and success is sent once that
			// activity starts, not when any download ends. If no app can handle it,
			// ActivityNotFoundException reaches the catch.
			Uri uri = Uri.parse(path);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			getActivity().startActivity(intent);
			callbackContext.success();
			result = true;
		} catch (JSONException | ActivityNotFoundException e) {
			e.printStackTrace();
			callbackContext.error("文件下载异常");
		}
		return result;
	}

	/**
	 * Static so the callback outlives this call. Each uploadFile request overwrites it, so only
	 * the latest request's callback is kept.
	 */
	public static CallbackContext callbackContextUpLoadFile;
	/**
	 * Also static, and also overwritten by every uploadFile call.
	 */
	public static int attachmentType = 1;

	private boolean executeUpLoadFile(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			callbackContextUpLoadFile = callbackContext;
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			Number number = cordovaArgs.getJSONObject(0).getInt("attachmentType");
			attachmentType = number.intValue();
			Intent intent = IntentUtils.getSelectFileIntent("选择一个文件上传");
			// The picker result goes to the host activity's onActivityResult under
			// RequestCodeType.SELECT_FILE, not to this plugin, because the call is made on the
			// activity directly.
			cordova.getActivity().startActivityForResult(intent, RequestCodeType.SELECT_FILE);
			result = true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			AndroidUtils.showMsg(cordova.getActivity(), "手机尚未安装文件管理器");
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("选择文件上传异常");
		}

		return result;
	}

	public void onEventMainThread(CordovaUpLoadFileEvent event) {
		OrderAccessoryItemVo data = event.getData();
	}

	private boolean executeUpLoadImages(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			boolean multiple = cordovaArgs.getJSONObject(0).getBoolean("multiple");
			Number number = cordovaArgs.getJSONObject(0).getInt("max");
			Number number2 = cordovaArgs.getJSONObject(0).getInt("attachmentType");
			int max = number.intValue();
			attachmentTypeImage = number2.intValue();
			// The selector gets this plugin as its OnHandleResult, so the chosen paths come back
			// through onHandleResult together with this same callbackContext.
			CordovaMultiImageSelectorActivity.start((FragmentActivity) cordova.getActivity(), this, callbackContext, multiple, max);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("选择图片上传异常");
		}
		return result;
	}

	private boolean executeScanCode(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// The value is discarded, but reading it still requires a "type" key. Without one, the
			// call fails into the catch.
			cordovaArgs.getJSONObject(0).getString("type");
			// The scanner activity receives the callback and the request code. Answering with the
			// scanned result is left to that activity.
			CordovaScannerActivity.start(cordova.getActivity(), callbackContext, RequestCodeType.SCAN_QR_CODE);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("扫码异常");
		}
		return result;
	}

	private boolean executeSendMessage(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			String telephone = cordovaArgs.getJSONObject(0).getString("telephone");
			String text = cordovaArgs.getJSONObject(0).getString("text");
			// Strips every non-digit character, for example "+86 138-0000" becomes "861380000".
			telephone = telephone.replaceAll("[^\\d]", "");
			AndroidUtils.sendMessage(context, telephone, text);
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("短信发送异常");
		}
		return result;
	}

	private boolean executeCall(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			String phone = cordovaArgs.getJSONObject(0).getString("phone");
			// Same stripping as for SMS, for example "(010) 1234" becomes "0101234".
			phone = phone.replaceAll("[^\\d]", "");
			AndroidUtils.call(cordova.getActivity(), phone);
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("拨号异常");
		}
		return result;
	}

	private boolean executePickDate(JSONArray args, final CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			// The pattern is used both to parse value and to format the chosen date, so the page
			// gets the date back in the same shape it sent.
			final String format = cordovaArgs.getJSONObject(0).getString("format");
			String value = cordovaArgs.getJSONObject(0).getString("value");
			// The callback is answered only from onSelected, after the user picks a day.
			showChooseDateDialog(format, value, new ChooseDateDialog.OnSelectedDateListener() {
				@Override
				public void onSelected(Date date) {
					JSONObject jsonObject = new JSONObject();
					try {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
						String strDate = simpleDateFormat.format(date);
						jsonObject.put("value", strDate);
						callbackContext.success(jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
			// If value does not match the pattern, showChooseDateDialog throws
			// IllegalArgumentException, which the catch below turns into an error.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("选择日期异常");
		}
		return result;
	}

	private boolean executeShowImages(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			ArrayList<IrImageItemVo> list = new ArrayList<>();
			int pos = 0;
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			JSONArray urls = cordovaArgs.getJSONObject(0).getJSONArray("urls");
			String curent = cordovaArgs.getJSONObject(0).getString("current");
			// pos stays 0 when current matches no URL. When a URL appears more than once, the last
			// matching index wins.
			for (int i = 0; i < urls.length(); i++) {
				if (!urls.isNull(i)) {
					String urlString = urls.get(i).toString();
					IrImageItemVo irImageItemVo = new IrImageItemVo(urlString);
					list.add(irImageItemVo);
					if (urlString.equals(curent)) {
						pos = i;
					}
				}
			}
			IrImageVo irImageVo = new IrImageVo();
			irImageVo.setItemList(list);
			CordovaIrImageActivity.toHereFromActivity(cordova.getActivity(), irImageVo, pos);
			callbackContext.success();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("图片浏览异常");
		}
		return result;
	}

	private boolean executeShareContent(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			CordovaArgs cordovaArgs = new CordovaArgs(args);
			String url = cordovaArgs.getJSONObject(0).getString("url");
			String title = cordovaArgs.getJSONObject(0).getString("title");
			String content = cordovaArgs.getJSONObject(0).getString("content");
			String image = cordovaArgs.getJSONObject(0).getString("image");
			
			// Removes the TENCENT platform from the share panel before content is set.
			mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
			
			// The generic text joins title, content and url with no separator. For example, title
			// "T", content "C" and url "U" give "TCU".
			mController.setShareContent(title+content+url);
			mController.setShareMedia(new UMImage(cordova.getActivity(),image));
			
			// Each platform-specific content gets its own UMImage built from the same image
			// string, plus the title, target url and text.
			QQShareContent qqShareContent = new QQShareContent();
			UMImage qqumImage = new UMImage(cordova.getActivity(), image);
			qqShareContent.setShareImage(qqumImage);
			qqShareContent.setTargetUrl(url);
			qqShareContent.setTitle(title);
			qqShareContent.setShareContent(content);
			
			mController.setShareMedia(qqShareContent);

			QZoneShareContent qZoneShareContent = new QZoneShareContent();
			UMImage qzoneumImage = new UMImage(cordova.getActivity(), image);
			qZoneShareContent.setShareImage(qzoneumImage);
			qZoneShareContent.setTargetUrl(url);
			qZoneShareContent.setTitle(title);
			qZoneShareContent.setShareContent(content);
			mController.setShareMedia(qZoneShareContent);

			WeiXinShareContent weXinShareContent = new WeiXinShareContent();
			weXinShareContent.setTitle(title);
			weXinShareContent.setTargetUrl(url);
			weXinShareContent.setShareContent(content);
			UMImage wxumImage = new UMImage(cordova.getActivity(), image);
			weXinShareContent.setShareImage(wxumImage);
			mController.setShareMedia(weXinShareContent);

			CircleShareContent circleShareContent = new CircleShareContent();
			circleShareContent.setTitle(title);
			circleShareContent.setTargetUrl(url);
			circleShareContent.setShareContent(content);
			UMImage circleumImage = new UMImage(cordova.getActivity(), image);
			circleShareContent.setShareImage(circleumImage);
			mController.setShareMedia(circleShareContent);
			
			// The callback is not answered here. true means only that the share panel was opened.
			mController.openShare(cordova.getActivity(), false);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("分享内容异常");
		}
		return result;
	}

	private boolean executeGetAccessToken(JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		try {
			// Reads the token from the AppManager singleton and returns it as {"accessToken":
			// token}.
			String accessToken = AppManager.getInstance(context).getAccessToken();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accessToken", accessToken);
			callbackContext.success(jsonObject);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			callbackContext.error("获取访问令牌异常");
		}
		return result;
	}

	/**
	 * Parses value with format to set the picker's start day. When value has no text, the picker
	 * starts at today.
	 */
	public void showChooseDateDialog(String format, String value, final ChooseDateDialog.OnSelectedDateListener onSelectedDateListener) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			// 初始日期为空时从今天开始选
			Date date = StringUtils.hasText(value) ? formatter.parse(value) : new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
					Calendar cal = Calendar.getInstance();
					// Calendar.getInstance starts at the current moment, so only the date fields
					// change and the time of day stays the current one. The month is zero-based,
					// matching the Calendar.MONTH value passed in below.
					cal.set(year, monthOfYear, dayOfMonth);
					onSelectedDateListener.onSelected(cal.getTime());
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
			datePickerDialog.setCloseOnSingleTapDay(true);

			// The host activity must be a FragmentActivity. Otherwise the cast throws, and
			// executePickDate catches the exception.
			datePickerDialog.show(((FragmentActivity) cordova.getActivity()).getSupportFragmentManager(), "datePickerDialog");
		} catch (ParseException e) {
			e.printStackTrace();
			// ParseException is wrapped as unchecked so the method needs no throws clause. The
			// caller catches it as Exception.
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public void onHandleResult(CallbackContext callbackContext, ArrayList<String> resultList) {
		debug("选择图片上传返回数据");
		// An empty selection starts no task and leaves the callback unanswered.
		if(resultList.size()>0){
			executeTask(new UpLoadImagesTask(context, callbackContext, resultList));
		}
		
	}

	protected <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
		executeTask(getTaskKey(newTask), newTask, params);
	}

	public <Params, Progress, Result> String getTaskKey(AsyncTask<Params, Progress, Result> newTask) {
		// The key is the plugin's class name from ObjectUtils.getClass joined with the task's
		// runtime class name. ExperienceLogoutTask and LogoutTask therefore get different keys and
		// never cancel each other.
		return com.elnora.ydh.agents.util.ObjectUtils.getClass(this).getName() + newTask.getClass().getName();
	}

	@SuppressLint("NewApi")
	public <Params, Progress, Result> void executeTask(String cacheKey, AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// Cancels the previous task with this key, starts the new one, then records it. The map
		// holds the last task started per key, and entries are never removed.
		AsyncTask oldTask = taskCache.get(cacheKey);
		AndroidUtils.cancelTask(oldTask);
		AppHelper.executeOnExecutor(newTask, params);
		taskCache.put(cacheKey, newTask);
	}

	/**
	 * Per-plugin registry that executeTask uses to find and cancel the previous task of the same
	 * key.
	 */
	private HashMap<String, AsyncTask> taskCache = new HashMap<String, AsyncTask>();

	class UpLoadImagesTask extends BaseActionTask2 {
		private CallbackContext callbackContext;
		private ArrayList<String> resultList;
		private ArrayList<AccessorySo> accessorySos;
		public UpLoadImagesTask(Context context, CallbackContext callbackContext, ArrayList<String> resultList) {
			super(context);
			this.callbackContext = callbackContext;
			this.resultList = resultList;
		}

		@Override
		protected String getActionDesc() {
			return "上传图片";
		}

		@Override
		protected void onSuccessAction() {
			// When the upload returns a null or empty list, the callback is not answered.
			if (!CollectionUtils.isEmpty(accessorySos)) {
				try {
					JSONArray arr = new JSONArray();
					for (int i = 0; i < accessorySos.size(); i++) {
						AccessorySo accessorySo = accessorySos.get(i);
						JSONObject jObject = new JSONObject();
						jObject.put("attachment", accessorySo.getAttachment());
						jObject.put("fileName", accessorySo.getFileName());
						jObject.put("size", accessorySo.getSize());
						// Each uploaded file becomes {attachment, fileName, size}, and all of them
						// are wrapped as {"urls": [...]}.
						arr.put(i, jObject);
					}
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("urls", arr);
					callbackContext.success(jsonObject);
				} catch (JSONException e) {
					callbackContext.error("图片选择上传异常");
					e.printStackTrace();
				}
			}
		}

		@Override
		protected boolean doInBackground() throws Exception {
			ArrayList<File> sourceFiles = new ArrayList<>();
			for (int i = 0; i < resultList.size(); i++) {
				sourceFiles.add(new File(resultList.get(i)));
			}
			// 附件类型5走FAQ图片上传
			if (attachmentTypeImage == 5) {
				accessorySos = AppManager.getInstance(context).upLoadFaqImages(sourceFiles);
			} else {
				accessorySos = AppManager.getInstance(context).upLoadFileAndImages(sourceFiles, attachmentTypeImage);
			}
			// Always returns true. Upload failures surface as exceptions thrown out of this
			// method.
			return true;
		}

	}

	public Activity getActivity() {
		return cordova.getActivity();
	}

	protected LogoutTask getLogoutTask(CallbackContext callbackContext) {
		// Experience mode gets a task that skips the server logout but still runs the re-login
		// path and sends success.
		return isCurrentUserExperience() ? new ExperienceLogoutTask(getActivity(), callbackContext) : new LogoutTask(getActivity(), callbackContext);
	}

	public class ExperienceLogoutTask extends LogoutTask {

		public ExperienceLogoutTask(Context context, CallbackContext callbackContext) {
			super(context, callbackContext);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}

	}

	public class LogoutTask extends BaseActionTask2 {
		private CallbackContext callbackContext;

		public LogoutTask(Context context, CallbackContext callbackContext) {
			super(context);
			this.callbackContext = callbackContext;
		}

		@Override
		protected String getActionDesc() {
			return "注销";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Server-side logout, run off the main thread.
			UserManager.getInstance(getActivity()).logout();
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// toReLogin opens the login screen and finishes the current activity before success is
			// sent.
			toReLogin();
			callbackContext.success();
		}

		@Override
		protected void onFailed() {
			// Keeps the base failure handling and then reports the error to the page.
			super.onFailed();
			callbackContext.error("账号注销异常");
		}
	}

	/**
	 * Template for the plugin's tasks. onPreExecute shows the shared dialog with the in-progress
	 * message, onSuccess shows a toast and then calls onSuccessAction, and onFinished hides the
	 * dialog. Subclasses supply the action resource.
	 */
	public abstract class BaseActionTask extends BaseAsyncTaskShowException {

		public BaseActionTask(Context context) {
			super(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built once from the current activity and reused by later tasks.
			if (fddProgressDialog == null) {
				fddProgressDialog = new FddProgressDialog(cordova.getActivity());
			}
			fddProgressDialog.setMessage(getProgressMsg());
			fddProgressDialog.show();
		}

		/** 进行中提示语 */
		protected String getProgressMsg() {
			return MessageHelper.getInstance(context).getDoingMessage(getActionRes());
		}

		@Override
		protected void onFinished() {
			if (fddProgressDialog != null) {
				fddProgressDialog.dismiss();
			}
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			// The toast is shown before onSuccessAction, so it appears even when the action
			// navigates away.
			toShowToast(getSuccessMsg());
			onSuccessAction();
		}

		/** 成功动作 */
		protected abstract void onSuccessAction();

		/** 操作成功提示语 */
		protected String getSuccessMsg() {
			return MessageHelper.getInstance(context).getSuccessMessage(getActionRes());
		}

		/** 动作类型 */
		protected abstract int getActionRes();

	}

	/**
	 * Builds the progress and success messages from a plain description via AppHelper instead of a
	 * string resource. getActionRes is therefore stubbed to 0.
	 */
	public abstract class BaseActionTask2 extends BaseActionTask {

		public BaseActionTask2(Context context) {
			super(context);
		}

		protected String getProgressMsg() {
			return AppHelper.getMessageDoing(context, getActionDesc());
		}

		protected String getSuccessMsg() {
			return AppHelper.getMessageSuccess(context, getActionDesc());
		}

		@Deprecated
		protected int getActionRes() {
			return 0;
		}

		protected abstract String getActionDesc();

	}

	/** 当前用户是否体验角色 */
	public boolean isCurrentUserExperience() {
		// Experience mode is detected only by the mode stored in AppSpDao being equal to 2.
		return AppSpDao.getInstance(getActivity()).getMode() == 2;
	}

	/**
	 * Collects accounts whose service type id equals 7 or whose status is "0", removes them in
	 * place from the given list, and returns that same list. Null or empty input returns a new
	 * empty list and leaves the caller's reference untouched.
	 */
	public ArrayList<UserAccountSo> getUserAccountSoList(ArrayList<UserAccountSo> moreAccountList) {
		ArrayList<UserAccountSo> userAccountSos = new ArrayList<>();
		if (!CollectionUtils.isEmpty(moreAccountList)) {
			for (UserAccountSo userAccountSo : moreAccountList) {
				// 过滤掉其他登录的角色
				if (userAccountSo.getServiceInstance().getServiceTypeId().equals(7)) {
					userAccountSos.add(userAccountSo);
				}
				// 过滤掉状态为"0"的账号
				if (userAccountSo.getStatus().equals("0")) {
					userAccountSos.add(userAccountSo);
				}
			}
			// This mutates the caller's list. ChangeMoreAccoutTask.moreAccountList is filtered by
			// this call.
			moreAccountList.removeAll(userAccountSos);
		} else {
			moreAccountList = new ArrayList<>();
		}

		return moreAccountList;
	}

	public boolean isHasMoreAccount(ArrayList<UserAccountSo> moreAccountList) {
		ArrayList<UserAccountSo> userAccountSos = getUserAccountSoList(moreAccountList);
		// True only when at least two accounts survive filtering. For example, three accounts with
		// one at status "0" leave two, so the result is true.
		return !CollectionUtils.isEmpty(moreAccountList) && userAccountSos.size() > 1;
	}

	protected ChangeMoreAccoutTask getChangeAccountTask(CallbackContext callbackContext) {
		return isCurrentUserExperience() ? new ExperienceChangeAccountTask(getActivity(), callbackContext) : new ChangeAccountTask(getActivity(), callbackContext);
	}

	/** 切换多个账号任务 */
	public class ChangeMoreAccoutTask extends BaseActionTask2 {

		protected CallbackContext callbackContext;
		private ArrayList<UserAccountSo> moreAccountList;

		public ChangeMoreAccoutTask(Context context, CallbackContext callbackContext) {
			super(context);
			this.callbackContext = callbackContext;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Fetches the other accounts with the current user's token. The filtering below
			// modifies this list in place, so onSuccessAction later sees the filtered list.
			moreAccountList = UserManager.getInstance(getActivity()).getMoreAccountList(AppManager.getInstance(getActivity()).getCurrentUser().getAccessToken());
			// With fewer than two usable accounts, the server logout happens here, and
			// onSuccessAction then sends the user to re-login.
			if (!isHasMoreAccount(getUserAccountSoList(moreAccountList))) {
				// 访问后台返回收单员或者没有其他账号，则注销
				UserManager.getInstance(getActivity()).logout();
			}
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			callbackContext.error("切换账号异常");
		}

		@Override
		protected void onSuccessAction() {
			// With two or more usable accounts, opens the account chooser with the filtered list
			// and finishes the current activity. Otherwise it re-logs in.
			if (isHasMoreAccount(getUserAccountSoList(moreAccountList))) {
				CordovaMulAccountActivity.toHere(getActivity(), moreAccountList);
				getActivity().finish();
			} else {
				toReLogin();
			}

		}

		@Override
		protected String getActionDesc() {
			return "切换账号";
		}
	}

	private class ChangeAccountTask extends ChangeMoreAccoutTask {

		public ChangeAccountTask(Context context, CallbackContext callbackContext) {
			super(context, callbackContext);
		}

		@Override
		protected int getActionRes() {
			// BaseActionTask2 builds its messages from getActionDesc, so this resource id does not
			// feed the messages built there.
			return R.string.action_changeaccount;
		}

		@Override
		protected void onSuccess() {
			// Overrides onSuccess to skip the success toast, running the action first and then
			// answering the page.
			onSuccessAction();
			callbackContext.success();
		}

	}

	private class ExperienceChangeAccountTask extends ChangeAccountTask {

		public ExperienceChangeAccountTask(Context context, CallbackContext callbackContext) {
			super(context, callbackContext);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Skips the fetch, so moreAccountList stays null. Filtering null yields an empty list,
			// isHasMoreAccount returns false, and onSuccessAction always goes to toReLogin.
			return true;
		}

	}

	public void toReLogin() {
		PushManager instance = PushManager.getInstance();
		// Push is turned off only if it is on. The stored user is then cleared before the login
		// screen opens and this activity finishes.
		if (instance.isPushTurnedOn(context)) {
			instance.turnOffPush(context);
		}
		UserManager.getInstance(getActivity()).clearCurrentUser();

		LoginActivity.toHere(getActivity());
		getActivity().finish();
	}

	  /**
	   * 获取网落图片资源
	   * @param urlpath
	   * @return
	   */
	  public static Bitmap getBitmap(String urlpath) throws IOException {
		  // Blocking fetch with no timeout set. decodeStream returns null when the data cannot be
		  // decoded, and saveImageCodeFile turns that null into an IOException.
		  URL url = new URL(urlpath);
	      URLConnection conn = url.openConnection();
	      conn.connect();
	      InputStream in= conn.getInputStream();
		  try {
			  return BitmapFactory.decodeStream(in);
		  } finally {
			  in.close();
		  }
	  }
	  /**
	   * 保存二维码
	   * @param bm
	   * @param fileName
	   * @throws IOException
	   */
	  public void   saveImageCodeFile( Bitmap bm,String fileName , String path )throws IOException {
	    // path is appended to SAVE_REAL_PATH with no separator. executeSaveImage passes "", so
	    // files land in the base folder.
	    String   subForder = PluginActionType.SAVE_REAL_PATH + path ;
	    File  foder =  new File(subForder);
	    if(   !foder.exists() ) {
	    	foder.mkdirs();
	    }
	    File  myCaptureFile = new File(subForder , fileName + ".jpg");
	    // An existing file with the same name is never overwritten, only reported with a toast.
	    // The null-bitmap check therefore applies only when a new file must be written.
	    if(!myCaptureFile.exists()){
	    	if(bm == null) {
	    		throw new IOException("图片解码失败");
	    	}
	    	myCaptureFile.createNewFile();
	      BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(myCaptureFile));
	      try {
	        // Writes as JPEG at quality 90. The stream is closed even if compression throws.
	        bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
	        bos.flush();
	      } finally {
	        bos.close();
	      }
	      // The scan broadcast lets gallery apps list the new file.
	      scanPhotos(myCaptureFile.getPath(), getActivity().getApplicationContext());
	      Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();
	    }  else {
	      Toast.makeText(getActivity(), "已经保存", Toast.LENGTH_LONG).show();
	    }
	  }
	  //扫描图片
	  public void scanPhotos(String filePath, Context context) {

	    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the single file at
	    // filePath.
	    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    Uri uri = Uri.fromFile(new File(filePath));
	    intent.setData(uri);
	    context.sendBroadcast(intent);
	  }
}
