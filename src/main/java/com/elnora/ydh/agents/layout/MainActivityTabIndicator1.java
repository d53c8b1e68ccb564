/*
 * Builds a main tab indicator: an icon, a label and either a numeric badge or a red dot. buildView
 * inflates the layout on its first call, caches the child views in a ViewHolder stored as the
 * view's tag, and rebinds them from the current fields on every call.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;

public class MainActivityTabIndicator1 extends BaseLayout {
	public View convertView;

	public int iconRes;
	public String tag;
	/** 是否带数字，默认不带数字角标 */
	public boolean isWithNum = false;
	/** 是否带红点 */
	public boolean isNewFunction = false;

	public int count;

	public MainActivityTabIndicator1(Context context) {
		super(context);
	}

	public View buildView() {
		// Only the first call inflates; later calls reuse convertView and its holder, so changing
		// the fields and calling buildView again refreshes the same view.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.main_activity_tab_indicator_1, null);
			viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
			viewHolder.ivLabel = (ImageView) convertView.findViewById(R.id.ivLabel);
			viewHolder.ivCircle = (ImageView) convertView.findViewById(R.id.ivCircle);
			viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);

			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.tvTag.setText(tag);
		viewHolder.ivLabel.setImageResource(iconRes);

		// 是否使用数字角标
		if (isWithNum) {
			// The numeric badge and the dot never show together; with isWithNum set, the dot is
			// always hidden.
			viewHolder.ivCircle.setVisibility(View.GONE);
		} else {
			// The dot shows when count is positive or isNewFunction is set. For example, a count
			// of 0 without isNewFunction hides it, and a count of 3 shows it.
			if (count <= 0 && !isNewFunction) {
				viewHolder.ivCircle.setVisibility(View.GONE);
			} else {
				viewHolder.ivCircle.setVisibility(View.VISIBLE);
			}
		}

		// 是否使用数字角标
		if (isWithNum) {
			viewHolder.tvNum.setVisibility(View.VISIBLE);
			viewHolder.tvNum.setText(getCountString());
		} else {
			viewHolder.tvNum.setVisibility(View.GONE);
		}

		return convertView;
	}

	private String getCountString() {
		// The count is capped at 99 and blanked when it is not positive: 150 gives "99", 5 gives
		// "5", 0 gives "" and leaves a visible but empty badge.
		return count <= 0 ? "" : // 小于等于0不显示
					(count >= 99 ? "99" : String.valueOf(count)); // 大于等于99显示99
	}


}
