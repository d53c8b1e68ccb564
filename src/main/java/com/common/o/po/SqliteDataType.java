package com.common.o.po;

/**
 * Column type names for SQLite table definitions. The values are the SQL keywords, so do not edit
 * them.
 */
public class SqliteDataType {

	/**
	 * TEXT. 值是个文本字符串，使用数据库编码(UTF-8, UTF-16BE or UTF-16LE)存储
	 */
	public static final String TEXT = "TEXT";	//文本
	
	/**
	 * INTEGER. 值是带符号的整数，根据值的大小以1,2,3,4,6或8字节存放
	 */
	public static final String INTEGER = "INTEGER";	//整数
	
	/**
	 * REAL. 值是浮点值，使用8字节表示
	 */
	public static final String REAL = "REAL";
	
	/**
	 * NUMERIC. 可以存放NULL、整数、浮点和文本。优先级：NULL < INTEGER < REAL < TEXT
	 */
	public static final String NUMERIC = "NUMERIC";
	
	/**
	 * NONE. 不指定数据类型. 只能存放NULL；不适合存放任何其他数据
	 */
	public static final String NONE = "NONE";

}
