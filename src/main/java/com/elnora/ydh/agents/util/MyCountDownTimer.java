/*
 * Runs a countdown on a Button. Each tick shows the whole seconds left and makes the button
 * unclickable, and the finish callback sets the retry label and makes it clickable again.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.elnora.ydh.agents.R;

public class MyCountDownTimer extends CountDownTimer { 
	private long millisInFuture; 
	private long countDownInterval; 
	private Button button;
	private Context context;
	
	public MyCountDownTimer(Context context,Button button,long millisInFuture, long countDownInterval) { 
		super(millisInFuture, countDownInterval); 
		this.context = context;
		this.button = button; 
		this.millisInFuture = millisInFuture; 
		this.countDownInterval = countDownInterval; 
	} 

	public MyCountDownTimer(long millisInFuture, long countDownInterval) { 
		super(millisInFuture, countDownInterval); 
	}
	
	@Override 
	public void onFinish() { 
		this.button.setText("重新获取"); 
		this.button.setClickable(true); 
		// The colour is applied only when a Context was given.
		if(context != null)
			this.button.setTextColor(context.getResources().getColor(R.color.price_color));

	} 

	@Override 
	public void onTick(long millisUntilFinished) { 
		// Integer division drops the fraction, so 59800 ms left is shown as 59秒.
		this.button.setText(millisUntilFinished / 1000+"秒");
		if(context != null)
			this.button.setTextColor(context.getResources().getColor(R.color.price_color));
		this.button.setClickable(false); 
	} 
}
