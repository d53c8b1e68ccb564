/*
 * Shows an order's attachments as a single-page list whose data comes from the hosting activity
 * through IDataSource rather than from a server call here. Each row shows the file name and the
 * size in whole KB. Tapping a row caches a download task under the attachment's download URL, then
 * opens a download dialog for that URL and the local file. The dialog is dismissed on both success
 * and cancel.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccessoryOrderUtils;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.widget.DownloadFileDialogFragment;
import com.quavanor.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 订单的附件列表：附件由界面给出；点一个附件下载或打开
 */
public class OrderAttachmentFragment extends BaseListFragment2<OrderAttachmentVo, AccessoryVo> {

	public interface IDataSource {
		OrderAttachmentVo getOrderAttachmentVo();
	}

	private IDataSource dataSource;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement IDataSource. Any other activity makes this cast throw
		// ClassCastException when the fragment attaches.
		dataSource = (IDataSource) activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_attachment_fragment;
	}

	@Override
	protected OrderAttachmentVo doInBackgroundRefresh() {
		// Returns whatever the activity holds at the time of the refresh, so a refresh shows the
		// activity's current attachment data.
		return dataSource.getOrderAttachmentVo();
	}

	/** 附件不分页 */
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Load more always gives an empty list, so the list never grows beyond what refresh
		// returned.
		return new ArrayList();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			convertView = inflate(R.layout.order_attachment_item);
		}
		AccessoryVo accessoryVo = (AccessoryVo) internalListAdapter.getItem(position);
		ViewUtils.setText(convertView.findViewById(R.id.tvName), accessoryVo.getFileName());
		Long size = accessoryVo.getSize();
		// Integer division truncates: 1536 bytes shows as 1KB and 500 bytes as 0KB. A missing size
		// leaves the field blank.
		ViewUtils.setText(convertView.findViewById(R.id.tvSize), size == null ? "" : (size / 1024 + "KB"));
		return convertView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		super.onListItemClick(l, v, position, id, item);
		if (item instanceof AccessoryVo) {
			AccessoryVo accessoryVo = (AccessoryVo) item;
			// 下载任务(附件名)备在内存中，下载对话框交给下载管理的就是它
			getAppManager().putValueToMemoryCache(AccessoryOrderUtils.getDownloadUrl(getActivity(), accessoryVo),
					AccessoryOrderUtils.getDownloadTaskOrNew(getActivity(), accessoryVo));
			// The URL passed here is the same key used for the cache entry above, so both calls
			// must build it the same way.
			AppHelper.toDownloadFile(getBaseActivity(), getChildFragmentManager(),
					AccessoryOrderUtils.getDownloadUrl(getActivity(), accessoryVo),
					AccessoryOrderUtils.getDownloadFile(getActivity(), accessoryVo),
					new DownloadFileDialogFragment.OnDownloadFileDialogListener() {
						@Override
						public void onDownloadSuccess(DownloadFileDialogFragment downloadFileDialogFragment) {
							downloadFileDialogFragment.dismiss();
						}

						@Override
						public void onCancel(DownloadFileDialogFragment downloadFileDialogFragment) {
							downloadFileDialogFragment.dismiss();
						}
					});
		}
	}
}
