/*
 * Bit flags for the places data can come from, with a test for one flag.
 */
package com.common.type;

/**
 * 数据来源，可按位组合，例如 MEMORY | DATABASE
 */
public class DataSourceType {
	public static final int MEMORY = 1;
	public static final int DATABASE = 2;
	public static final int SERVER = 4;

	/**
	 * types中是否包含type
	 */
	public static boolean existType(int types, int type) {
		// The flags are distinct powers of two, so e.g. existType(MEMORY | DATABASE = 3, SERVER =
		// 4) gives 3 & 4 = 0, false.
		return (types & type) != 0;
	}
}
