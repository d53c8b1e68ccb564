/*
 * Shows one notice: its title, type, creation time, read count, a rich-text body and a list of
 * downloadable attachments. The host NoticeDetailActivity supplies the notice id.
 * doInBackgroundLoadData fetches the detail, onSuccessLoadData posts the read events, and
 * toUpdateView fills the header and loads a fixed HTML page into the WebView. When that page
 * finishes, onPageFinished injects the notice content through a JavaScript call, so the body
 * appears only after the page load. Tapping an attachment downloads it through a dialog, refreshes
 * the list to mark it downloaded and opens the file.
 */
package com.elnora.ydh.agents.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.util.TransferredUtils;
import com.common.view.ListViewForScrollView;
import com.common.view.TouchWebView;
import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.MessageDetailReadEvent;
import com.elnora.ydh.agents.event.NoticeReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.NoticeAttachmentItemVo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.widget.DownloadFileDialogFragment;
import com.elnora.ydh.corp.Jumper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class NoticeDetailFragment extends BaseSinglePageFragment {

	private TextView title;
	private TextView displayType;
	private TextView createTime;
	private TextView noticeContent;
	@SuppressLint("SetJavaScriptEnabled")
	private TouchWebView noticeWebView;
	
	/**
	 * The page whose setDesc script receives the notice body; toUpdateView loads it.
	 */
	private String baseUrl = "http://res.example/app/hybrid/notice/noticeDetail.html";
	private TextView tvNoticeReadeNum;
	private ListViewForScrollView lvAttachment;
	private AttachmentAdapter attachmentAdapter;
	private ProgressBar pbDownload;

	protected void onReadNoticeDetail() {
		// Only when the activity reports the notice as unread is the loaded model marked read
		// (isRead 1 and isReaded true) and broadcast; otherwise nothing is posted.
		if(!getNoticeDetailActivity().isRead()) {
			NoticeReadEvent event = new NoticeReadEvent();
			NoticeItem model = (NoticeItem) getModel();
			model.setIsRead(1);
			model.setIsReaded(true);
			event.setData(model);
			postEvent(event);
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void initViews() {
		super.initViews();
		
		title = (TextView)findViewByIdExist(R.id.title);
		displayType = (TextView)findViewByIdExist(R.id.displayType);
		createTime = (TextView)findViewByIdExist(R.id.createTime);
		noticeContent = (TextView)findViewByIdExist(R.id.noticeContent);
		tvNoticeReadeNum = (TextView)findViewByIdExist(R.id.tvNticeReadNum);
		
		
		noticeWebView = (TouchWebView) findViewByIdExist(R.id.noticeWebView);
		// Returning true from shouldOverrideUrlLoading keeps the WebView on the loaded page
		// instead of following any link it tries to open.
		noticeWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The content goes through getTransferredDesc and falls back to the placeholder
				// when it has no text. It then goes through getTransferredDesc again and is placed
				// between single quotes as the first argument of setDesc, with '1' as the second.
				NoticeItem noticeItem = getNoticeNotNull();
				String content = noticeItem.getContent();
				content = TransferredUtils.getTransferredDesc(content);
				if(!StringUtils.hasText(content)) {
					content = "暂无内容";
				}
				content = TransferredUtils.getTransferredDesc(content);
				
				String  jsUrl ="javascript:setDesc('"+content+"', '1')";  
				noticeWebView.loadUrl(jsUrl);  
			}
		});
		noticeWebView.setHorizontalScrollBarEnabled(false);
		noticeWebView.setVerticalScrollBarEnabled(false);
		WebSettings settings = noticeWebView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true); 
		
		settings.setJavaScriptEnabled(true);
		// Text is drawn at 240 percent of its normal size.
		settings.setTextZoom(240);
		WindowManager wm = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// The WebView is made as tall as the whole screen in pixels, whatever height the layout
		// declared.
		noticeWebView.getLayoutParams().height = outMetrics.heightPixels;
		
		
		
        int density = getResources().getDisplayMetrics().densityDpi;  
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;  
        // Low density maps to CLOSE, medium to MEDIUM and high to FAR; any other density, such as
        // extra-high, keeps the MEDIUM default.
        switch (density) {  
         case DisplayMetrics.DENSITY_LOW:  
                zoomDensity = WebSettings.ZoomDensity.CLOSE;  
                break;  
         case DisplayMetrics.DENSITY_MEDIUM:  
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;  
                break;  
         case DisplayMetrics.DENSITY_HIGH:  
                zoomDensity = WebSettings.ZoomDensity.FAR;  
                break;  
        }  
        settings.setDefaultZoom(zoomDensity);  
		
		// The read-count label is shown only to corp accounts, although its click listener below
		// is set for all accounts.
		if(getUserVo().isAccountCorp()) {
			tvNoticeReadeNum.setVisibility(View.VISIBLE);
		} else {
			tvNoticeReadeNum.setVisibility(View.GONE);
		}
		
		tvNoticeReadeNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the corp read-status screen for this notice's id.
				Jumper.tostartCorpNoticeIsReadActivity(getActivity(), getNotice().getId());
			}
		});
		
		initViewAttachment();
		initViewDownloadProgress();
	}
	
	private void initViewDownloadProgress() {
		pbDownload = (ProgressBar) findViewByIdExist(R.id.pbDownload);
		pbDownload.setVisibility(View.GONE);
	}

	protected void toUpdateViewAttachment() {
		
		// Re-reads the attachments from the current model, which must be a NoticeItem by now. It
		// runs after each load and after each successful download.
		attachmentAdapter.setListData(((NoticeItem) getModel()).getAttachments());
		attachmentAdapter.notifyDataSetChanged();
	}
	
	class AttachmentAdapter extends BaseObjAdapter<NoticeAttachmentItemVo> {
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder = null;
			// Rows are inflated once and their views are cached in a ViewHolder tag, so recycled
			// rows skip both inflation and the findViewById calls.
			if(convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.notice_attachment_item, null);
				
				viewHolder.fileType = (ImageView) convertView.findViewById(R.id.fileType);
				viewHolder.tvFileName = (TextView) convertView.findViewById(R.id.fileName);
				viewHolder.ivDownLoad = (ImageView) convertView.findViewById(R.id.ivDownLoad);
				viewHolder.tvDownLoaded = (TextView) convertView.findViewById(R.id.tvDownLoaded);
				
				convertView.setTag(viewHolder);
			}
			viewHolder = (ViewHolder) convertView.getTag();
			
			NoticeAttachmentItemVo item = getItem(position);
			viewHolder.item = item;
			viewHolder.fileType.setImageResource(item.getFileTypeRes());
			ViewUtils.setText(viewHolder.tvFileName, item.getFileName());
			
			// A downloaded attachment shows the downloaded label instead of the download icon. The
			// check runs on every bind, so refreshing the list after a download updates the row.
			if(item.isFileDownloaded(getActivity())) {
				
				viewHolder.ivDownLoad.setVisibility(View.GONE);
				viewHolder.tvDownLoaded.setVisibility(View.VISIBLE);
			} else {
				viewHolder.ivDownLoad.setVisibility(View.VISIBLE);
				viewHolder.tvDownLoaded.setVisibility(View.GONE);
			}
			
			return convertView;
		}
	}
	
	class ViewHolder {
		public ImageView fileType;
		public TextView tvFileName;
		public ImageView ivDownLoad;
		public TextView tvDownLoaded;
		public NoticeAttachmentItemVo item;
	}
	
	protected void initViewAttachment() {
		
		lvAttachment = (ListViewForScrollView) findViewById(R.id.lvAttachment);
		// Made non-focusable so the list does not take focus from other views.
		lvAttachment.setFocusable(false);
		attachmentAdapter = new AttachmentAdapter();
		// The first rows come from getNoticeNotNull before any detail is loaded;
		// toUpdateViewAttachment later replaces them with the loaded notice's list.
		ArrayList<NoticeAttachmentItemVo> attachments = getNoticeNotNull().getAttachments();
		attachmentAdapter.setListData(attachments);
		lvAttachment.setAdapter(attachmentAdapter);
		
		lvAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				try {
					
					NoticeAttachmentItemVo item = attachmentAdapter.getItem(position);
					// Resolving the local target can throw FileNotFoundException; the download is
					// then skipped and the exception message is shown as a toast.
					final File downloadFile = item.getDownloadFile(getActivity());
					// The download URL is built from the attachment with a type argument of 3.
					String attachmentDownloadUrl = getAppManager().getUrlFileDownloadAttachment(3, item.getAttachment());
					
					AppHelper.toDownloadFile(getBaseActivity(), getFragmentManager(), 
							attachmentDownloadUrl, 
							downloadFile, 
							new DownloadFileDialogFragment.OnDownloadFileDialogListener() {
						
						@Override
						public void onDownloadSuccess(
								DownloadFileDialogFragment downloadFileDialogFragment) {
							// The list is refreshed first so the row shows as downloaded, then the
							// file is opened. dismissAllowingStateLoss lets the dialog close even
							// after the fragment's state has been saved.
							toShowToast("下载成功");
							toUpdateViewAttachment();
							openFile(downloadFile);
							downloadFileDialogFragment.dismissAllowingStateLoss();
						}
						
						@Override
						public void onCancel(DownloadFileDialogFragment downloadFileDialogFragment) {
							toShowToast("下载已取消");
						}
					});
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					toShowToast(e.getMessage());
				}
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 直接打开文件
	 * @param downloadFile
	 */
	protected void openFile(File downloadFile) {
		AppHelper.openFile(getActivity(), downloadFile);
	}
	
	public File getDownloadFile() throws FileNotFoundException {
		return AppHelper.getDownloadFile(getActivity(), getDownloadFileName());
	}
	
	private String getDownloadFileName() {
		return getNoticeNotNull().getFileName();
	}
	
	protected NoticeItem getNoticeNotNull() {
		// Callers here use the result without a null check.
		return ObjectUtils.getNotNull(getNotice(), NoticeItem.class);
	}
	
	public NoticeItem getNotice() {
		Object model = getModel();
		// Any model that is not a NoticeItem, including null, gives null instead of a cast
		// failure.
		if(model instanceof NoticeItem){
			model = (NoticeItem)model;
		} else {
			model = null;
		}
		return (NoticeItem) model;
	}

	@Override
	public int getLayoutId() {
		return R.layout.notice_detail_fragment;
	}

	@Override
	public Object doInBackgroundLoadData() {
		return getNoticeManager().getNoticeDetail(getNoticeId());
	}
	
	private Long getNoticeId() {
		return getNoticeDetailActivity().getId();
	}

	protected NoticeDetailActivity getNoticeDetailActivity() {
		// The cast requires this fragment to be hosted by a NoticeDetailActivity; any other host
		// throws ClassCastException.
		return (NoticeDetailActivity) getActivity();
	}
	
	@Override
	protected void onSuccessLoadData(Object data) {
		// The read events go out only after the base class has handled the loaded data.
		super.onSuccessLoadData(data);
		onReadNoticeDetail();
		onReadNoticeDetailForMessage();
	}
	
	/**
	 * 告诉消息模块已经读了详情
	 */
	private void onReadNoticeDetailForMessage() {
		// Posted on every successful load, unlike the notice-read event, which depends on the
		// activity's read flag.
		MessageDetailReadEvent event = new MessageDetailReadEvent();
		postEvent(event);
	}

	@Override
	public void toUpdateView(Object data) {
		try {
			
			// A data value that is not a NoticeItem throws here, and the catch only prints the
			// trace, leaving the views as they were.
			NoticeItem noticeDetailVo = (NoticeItem) data;
			ViewUtils.setText(title, noticeDetailVo.getTitle());
			ViewUtils.setText(displayType, noticeDetailVo.getDisplayType());
			ViewUtils.setText(createTime, noticeDetailVo.getAgentCreateTimeDesc());
			// Loading the page triggers onPageFinished, which injects the body text. A read count
			// of 5, for example, shows as "已读( 5 )".
			noticeWebView.loadUrl(baseUrl);
			ViewUtils.setText(tvNoticeReadeNum, "已读( " + noticeDetailVo.getReadCount() + " )");

			toUpdateViewAttachment();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	public String getRichText(String content) {
		// The first parse turns the content into plain text and decodes entities; the second
		// parses that text as HTML with an image getter. For example, "&lt;b&gt;x&lt;/b&gt;"
		// becomes "<b>x</b>" and then "x".
		Spanned p = Html.fromHtml(content); 
		Spanned m=Html.fromHtml(p.toString(),new BaseFragment.MyImageGetter3(),null);
		
		return m.toString();
	}


}
