/*
 * Extends Spring's StringUtils with a Pascal-case to layout-name converter.
 */
package com.quavanor.mobile.util;

/**
 * Spring的StringUtils加上布局名的转换
 */
public abstract class StringUtils extends org.springframework.util.StringUtils {

	/**
	 * 类名转为布局名，例如 LoginFragment 转为 login_fragment
	 */
	public static String convertPascalToLayoutName(String pascalName) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pascalName.length(); i++) {
			char c = pascalName.charAt(i);
			// Each capital after position 0 gets an underscore before it, and every capital is
			// lowercased. Runs of capitals split letter by letter, so URLView becomes u_r_l_view.
			if (Character.isUpperCase(c)) {
				if (i > 0) {
					sb.append('_');
				}
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
