/*
 * Null-tolerant static helpers for Android views: reading and setting TextView text, cursor and
 * selection state, visibility, finding a child's position, centering GridView content with side
 * padding, and mapping numeric codes to display labels.
 */
package com.quavanor.mobile.util;

import android.graphics.Paint;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

/**
 * View utils包含针对View对象独立的操作方法
 */
public class ViewUtils {

	/**
	 * 把光标移动到文本末尾
	 */
	public static void moveCursorToText(EditText editText) {
		CharSequence text = editText.getText();
		// An EditText's text is normally Spannable; putting both ends of the selection at the
		// length moves the cursor past the last character.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	public static CharSequence getText(View v) {
		// A null view also fails instanceof, so null and non-TextView views both give null.
		if (v instanceof TextView) {
			return ((TextView) v).getText();
		}
		return null;
	}

	public static String getTextTrim(View view) {
		CharSequence text = getText(view);
		return text != null ? text.toString().trim() : null;
	}

	public static void setText(View view, CharSequence text) {
		if (view == null)
			return;

		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}
	public  static void setUnderLine( TextView textView) {
		// The underline flag is added to the existing paint flags, so flags such as anti-alias are kept.
		textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
	/**
	 * 切换view的选中状态
	 * */
	public static void toggleSelect(View v) {
		if (v != null)
			v.setSelected(!v.isSelected());
	}

	/**
	 * 根据GridView的总宽度、Column、column之间的距离设置GridView居中显示
	 * */
	public static void setGridViewContentInHorizontalCenter(GridView gridView , int gridViewTotalWidth , int column , int horizontalSpace){
		// Only the width left over after spacing that does not divide evenly among the columns is
		// split between the sides: a total of 1000 with 3 columns and spacing 10 gives 980,
		// remainder 2, and padding 1 on each side. Top and bottom padding are kept.
		int tempWidth = gridViewTotalWidth - (column-1) * horizontalSpace;
		tempWidth = tempWidth % column;
		int padding = tempWidth / 2;
		int paddingTop = gridView.getPaddingTop();
		int paddingBottom = gridView.getPaddingBottom();
		gridView.setPadding(padding, paddingTop, padding, paddingBottom);
	}
	public static int getChildIndex(ViewGroup parent, View child){
		int re = -1;
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Compares by reference, not equals; returns -1 when child is not a direct child.
			if(child == parent.getChildAt(i)){
				return i;
			}
		}
		return re;
	}
	public static void setVisibility(View v,int visibility){
		if(v != null){
			v.setVisibility(visibility);
		}
	}
    /**
     * 显示和隐藏view
     * @param v 
     * @param visible  true 显示
     */
     public static void showView(View v , boolean visible){if(visible){
    	 setVisibility(v, View.VISIBLE);
	}else{
		// GONE removes the view from layout, unlike INVISIBLE.
		setVisibility(v, View.GONE);
	}
     }
     /**
      * 显示账号类型
      * */
     public static String showAccountType(String type){
    	 // A null type throws NullPointerException; codes other than "1" to "3" give null.
    	 if(type.equals("1")){
    		 return "管理员账号";
    	 }else if(type.equals("2")){
    		 return "员工账号";
    	 }else if(type.equals("3")){
    		 return "订货账号";
    	 }
    	 return null;
     }
     /**
      * 显示服务类型
      * */
     public static String showServiceType(Integer serviceType){
    	 // The comparison unboxes serviceType, so null throws NullPointerException; codes other
    	 // than 1, 2 and 6 give null.
    	 if(serviceType == 1){
    		 return "免费版";
    	 }else if(serviceType == 2){
    		 return "标准版";
    	 }else if(serviceType == 6){
    		 return "专业版";
    	 }
    	 return null;
     }
}
