/*
 * Regex checks for form input. Every method but isNumeric passes a pattern to isMatch, which
 * rejects null or empty text and then requires the whole string to match through String.matches,
 * so the ^ and $ anchors are implied.
 */
package com.quavanor.mobile.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression utils包含常用的正则表达式
 */
public class RegexUtils {
	/**
	 * Accepts 0, integers without leading zeros, and decimals such as 0.5 or 12.25; no sign or
	 * exponent is allowed.
	 */
	public static final String POSITIVE_FLOAT = "^((0)|([1-9]\\d*)|(0\\.\\d+)|([1-9]\\d*\\.\\d+))$";
	/**
	 * Same as POSITIVE_FLOAT without the bare "0", though "0.0" still matches.
	 */
	public static final String POSITIVE_FLOAT_LIMIT = "^(([1-9]\\d*)|(0\\.\\d+)|([1-9]\\d*\\.\\d+))$";
	// 正数(包含0)
	public static final String POSITIVE_FLOAT_PREFIX_CONTAIN_ZERO = "^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$";
	 
	
	
	public static boolean isCellPhone2(String paramString){
		return isMatch(paramString, "^(\\+?86)?(1[34578]\\d{9})$");
	}
	//判断是否是手机号码
	public static boolean isCellPhone(String paramString) {
		// Optional "86" or "+86", then 11 digits starting with 1 whose second digit is 3, 4, 5, 7
		// or 8.
		return isMatch(paramString, "^(\\+?86)?(1[34578]\\d{9})$");
	}
	
	//判断身份证
	public static boolean isIDCART(String paramString){
		// 15 or 18 digits, or 17 digits followed by X or x.
		return isMatch(paramString,"(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");
	}
	
	//只能输入中文
	public static boolean isChinese(String paramString){
		// Empty text is rejected first, so at least one character is required, each in the basic
		// CJK block.
		return isMatch(paramString, "[\\u4e00-\\u9fa5]*");
	}
	
	//是否是邮箱
	public static boolean isEmail(String paramString) {
		return isMatch(
				paramString,
				"[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
	}
	
	
	public static boolean isFddEmail(String paramString){
		return isMatch(paramString, "[A-Za-z0-9._-]+@([A-Za-z0-9][A-Za-z0-9-]{0,62})(\\.[A-Za-z0-9][A-Za-z0-9-]{0,62})+");
	}

	
	

	//判断是否匹配
	public static boolean isMatch(String paramString1, String paramString2) {
		if(TextUtils.isEmpty(paramString1)) {
			return false;
		}
		return paramString1.matches(paramString2);
	}

	//是否是电话
	public static boolean isPhone(String paramString) {
		// 0 plus a two- or three-digit area part, a hyphen, 7 or 8 digits, and an optional
		// hyphenated extension of up to six digits.
		return isMatch(paramString, "^0(10|2[012345789]|[3-9]\\d{2})-\\d{7,8}(-\\d{1,6})?$");
	}

	//是否是电话2
	public static boolean isPhone2(String paramString) {
		return isMatch(paramString, "\\d{5,20}");
	}
	
	//是否是电话3
	public static boolean isPhone3(String paramString) {
		return isMatch(paramString, "\\d{11}");
	}

	//是否是QQ号码
	public static boolean isQQ(String paramString) {
		return isMatch(paramString, "^\\d{5,10}$");
	}

	//是否是word文件
	public static boolean isDoc(String paramString) {
		// Letters match either case, so ".doc", ".DOCX" and ".DocX" all pass; the other extension
		// checks work the same way.
		return isMatch(paramString, "^.*\\.[dD][oO][cC][xX]?$");
	}

	//是否是txt文件
	public static boolean isTxt(String paramString) {
		return isMatch(paramString, "^.*\\.[tT][xX][tT]$");
	}

	//是否是ppt文件
	public static boolean isPpt(String paramString) {
		return isMatch(paramString, "^.*\\.[pP][pP][tT]$");
	}

	//是否是表格
	public static boolean isXls(String paramString) {
		return isMatch(paramString, "^.*\\.[xX][lL][sS]$");
	}

	//是否是jpg文件
	public static boolean isJpg(String paramString) {
		return isMatch(paramString, "^.*\\.[jJ][pP][gG]$");
	}

	//是否是png文件
	public static boolean isPng(String paramString) {
		return isMatch(paramString, "^.*\\.[pP][nN][gG]$");
	}

	//是否是rar文件
	public static boolean isRar(String paramString) {
		return isMatch(paramString, "^.*\\.[rR][aA][rR]$");
	}

	//是否是bmp文件
	public static boolean isBmp(String paramString) {
		return isMatch(paramString, "^.*\\.[bB][mM][pP]$");
	}

	//是否是gif文件
	public static boolean isGif(String paramString) {
		return isMatch(paramString, "^.*\\.[gG][iI][fF]$");
	}

	//是否是压缩包
	public static boolean isZip(String paramString) {
		return isMatch(paramString, "^.*\\.[zZ][iI][pP]$");
	}
	
	//是否是pdf文件
	public static boolean isPdf(String paramString) {
		return isMatch(paramString, "^.*\\.[pP][dD][fF]$");
	}
	
	  public static boolean isNumeric(String str){ 
	        // Only the first character must be a digit, so "7x" returns true; a null str throws
	        // NullPointerException from matcher.
	        Pattern pattern = Pattern.compile("^[0-9].*$"); 
	        Matcher isNum = pattern.matcher(str);
	        return isNum.matches();
	     } 
	  
	//是否是邮政编码
	public static boolean isChinaZipCode(final String code) {
		// Under whole-string matching this means exactly six digits with a nonzero first digit.
		return isMatch(code, "[1-9]\\d{5}(?!\\d)");
	}
	
	public static boolean isUserName(String userName) {
		// The lookahead rejects all-digit names: "1234" fails and "ab12" passes.
		return isMatch(userName,"^(?![0-9]+$)[a-zA-Z0-9]{4,20}$");
	}
	
	public static boolean isPassword(String password) {
		// Printable ASCII from '!' to '~', so spaces are excluded; 6 to 20 characters.
		return isMatch(password, "^[\\x21-\\x7e]{6,20}$");
	}
}
