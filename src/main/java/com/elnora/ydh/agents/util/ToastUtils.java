/*
 * Shows a centered, short custom toast whose text is the given message, drawn with the app's toast
 * layout and frame background instead of the platform's default look.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public final class ToastUtils {

    public static void toShowCustomToast(Context context, String toastDesc){
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.toast_layout, null);
		
		layout.setBackgroundResource(R.drawable.abs__toast_frame);

		TextView title = (TextView) layout
				.findViewById(R.id.tvBarCode);
		ViewUtils.setText(title, toastDesc);

		// A new Toast is built on each call, and setView replaces the standard text view with the
		// inflated layout.
		Toast mToast = new Toast(context);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(layout);
		mToast.show();
	}
}
