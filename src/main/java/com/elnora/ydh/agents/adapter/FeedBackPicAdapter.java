/*
 * Backs a picture grid built from a YDHImageVo's items plus one trailing add-picture slot, so
 * getCount is the item count plus one. Each row's delete button and picture area share a
 * ViewHolder whose position is refreshed on every bind. The click listeners read that position to
 * delete an item or to call the FeedbackAdapterBack set through setBack, which must be set before
 * any picture area is tapped.
 */
package com.elnora.ydh.agents.adapter;

import android.content.Context;
import com.quavanor.mobile.image.util.ImageUtils;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FeedBackPicAdapter extends BaseAdapter {
	private Context mContext;
	private YDHImageVo mYDHImageVo;
	private final ArrayList<YDHImageItemVo> mItemList;
	private DeleteProductPicListener deleteProductPicListener;
	private ShowPicBigListener showPicBigListener;
	private ImageLoader mImageLoader;
	private FeedbackAdapterBack back;

	public void setBack(FeedbackAdapterBack back) {
		this.back = back;
	}

	public FeedBackPicAdapter(Context context, YDHImageVo ydhImageVo, ImageLoader imageLoader) {
		deleteProductPicListener = new DeleteProductPicListener();
		showPicBigListener = new ShowPicBigListener();
		mContext = context;
		mYDHImageVo = ydhImageVo;
		mImageLoader = imageLoader;
		mItemList = mYDHImageVo.getItemList();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.feed_back_pic_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ivProductPic = (ImageView) convertView.findViewById(R.id.iv_product_pic);
			viewHolder.btnDeleteProductPic = (Button) convertView.findViewById(R.id.btn_delete_product_pic);
			viewHolder.btnDeleteProductPic.setOnClickListener(deleteProductPicListener);
			// Both clickable views carry the holder as their tag, so one listener instance serves
			// every row and learns the position from it.
			viewHolder.btnDeleteProductPic.setTag(viewHolder);
			viewHolder.rlSetMainpic = (RelativeLayout) convertView.findViewById(R.id.rl_set_mainpic);
			viewHolder.rlSetMainpic.setOnClickListener(showPicBigListener);
			viewHolder.rlSetMainpic.setTag(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, not only on inflation, because a recycled row may now show a
		// different position.
		viewHolder.position = position;
		viewHolder.ivProductPic.setVisibility(View.VISIBLE);

		// 最后一个为预留位置,显示添加图片
		if (position == mItemList.size()) {
			viewHolder.ivProductPic
					.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.add_pic_select_2));
			viewHolder.btnDeleteProductPic.setVisibility(View.GONE);
			// The add slot sits at position five only when five pictures already exist; in that
			// case its image is hidden as well.
			if (position == 5) {
				viewHolder.ivProductPic.setVisibility(View.GONE);
				viewHolder.btnDeleteProductPic.setVisibility(View.GONE);
			}

		} else {
			YDHImageItemVo imageItemVo = mItemList.get(position);
			viewHolder.btnDeleteProductPic.setVisibility(View.VISIBLE);
			if (imageItemVo != null) {
				String path = imageItemVo.getProductImgUrl();
				if (path.contains("http")) {
					ImageUtils.displayImage(mImageLoader, path, viewHolder.ivProductPic, null, null, getImageViewWith(),
							getImageViewWith());
				} else {
					path = "file://" + path;

					ImageUtils.displayImage(mImageLoader, path, viewHolder.ivProductPic, null, null, getImageViewWith(),
							getImageViewWith());
				}

			}
		}

		return convertView;
	}

	public int getImageViewWith() {
		int with = 0;
		int deviceWidth = AndroidUtils.getDisplayWidth(mContext);
		// Splits the screen width, minus 40 pixels, into four columns by integer division: a
		// 1080-wide display gives (1080 - 40) / 4 = 260.
		with = (deviceWidth - 40) / 4;
		return with;
	}

	@Override
	public int getCount() { // 长度加一表示有最后一个位置显示添加图片
		int cout = 0;
		// With no item list the count is 0, so not even the add slot is shown.
		if (mItemList != null) {
			cout = mItemList.size() + 1;
		}
		return cout;

	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		ImageView ivProductPic;
		Button btnDeleteProductPic;
		RelativeLayout rlSetMainpic;
		public int position;
	}

	class ShowPicBigListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder viewhoulder = (ViewHolder) v.getTag();
			int position = viewhoulder.position;
			int num = getCount();
			// The last position, num - 1, is the add slot, so tapping it goes to jumpToOpenPicApp
			// instead of jumpToOpenBigPic.
			if (position == num - 1) {
				back.jumpToOpenPicApp(mYDHImageVo);
			} else {
				back.jumpToOpenBigPic(mContext, mYDHImageVo, position);
			}
		}

	}

	class DeleteProductPicListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			ViewHolder viewhoulder = (ViewHolder) view.getTag();
			int position = viewhoulder.position;

			// A count of one means the item list is already empty and only the add slot is left,
			// so the whole vo is cleared rather than deleting by position.
			if (getCount() == 1) {
				mYDHImageVo.clearAllItem();
			} else {
				mYDHImageVo.deleteItem(position);
			}

			notifyDataSetChanged();
		}
	}

	public interface FeedbackAdapterBack {
		public void jumpToOpenBigPic(Context context, YDHImageVo mYDHImageVo, int position);

		public void jumpToOpenPicApp(YDHImageVo mYDHImageVo);
	}
}
