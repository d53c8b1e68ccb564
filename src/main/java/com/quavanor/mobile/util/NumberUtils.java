/*
 * Static numeric helpers with no shared state: BigDecimal rounding and multiplication,
 * null-tolerant sums, parsing delimited text into boxed number lists, index wrapping, and
 * DecimalFormat string building. Two format methods share one private pattern builder that appends
 * one symbol per decimal place. toIntString feeds the no-padding formatter and then reduces an
 * all-zero fraction to an integer.
 */
package com.quavanor.mobile.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

public class NumberUtils {

	/** 按指定小数位数四舍五入
	 */
	public static double getRoundValue(double src,int scale){
		BigDecimal valDecimal=new BigDecimal(src);
		return valDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public static double getRoundStringValue(String src,int scale){
		// Unlike getRoundValue, the decimal text is rounded as written; malformed text throws
		// NumberFormatException.
		BigDecimal valDecimal=new BigDecimal(src);
		return valDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public static Double multiply(Number v1,Number v2){
		// Double.toString keeps the short decimal form, so 0.1 times 3 gives 0.3 exactly.
		BigDecimal b1= new BigDecimal(Double.toString(v1.doubleValue()));
		BigDecimal b2= new BigDecimal(Double.toString(v2.doubleValue()));
		return b1.multiply(b2).doubleValue();
	}
	/**
	 * 求和
	 */
	public static <T extends Number> double countUp(Collection<T> collection){
		double result=0d;
		// Null collections and null elements are skipped; empty input sums to 0.
		if(collection!=null){
			for(T lon:collection){
				if(lon!=null){
					double tempValue = lon.doubleValue();
					result+= tempValue;
				}
			}
		}
		return result;
	}
	public static boolean isEqual(int value1,int value2){
		return value1==value2;
	}
    
    /** 把字符串转化为基础类型list
	 */
    @SuppressWarnings("unchecked")
	public static <T extends Number> ArrayList<T> tokenizeToNumberList(String str,String delim,
            boolean trimTokens,boolean ignoreEmptyTokens,Class<T> numberClass) {
		if (str == null) {
			return null;
		}
		// Each character of delim separates tokens, and a run of them yields no empty token, so
		// "1, 2,,3" with "," gives 1, 2, 3 after trimming.
		StringTokenizer st = new StringTokenizer(str, delim);
		ArrayList<T> tokens = new ArrayList<T>();
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (trimTokens) {
				token = token.trim();
			}
			// An empty token comes only from trimming blanks; if it is kept, valueOf throws
			// NumberFormatException, as it does for any unparsable token.
			if (!ignoreEmptyTokens || token.length() > 0) {
				T result = null;
				if (Integer.class.equals(numberClass)) {
					result = (T) Integer.valueOf(token);
				} else if (Long.class.equals(numberClass)) {
					result = (T) Long.valueOf(token);
				} else if (Float.class.equals(numberClass)) {
					result = (T) Float.valueOf(token);
				} else if (Double.class.equals(numberClass)) {
					result = (T) Double.valueOf(token);
				} else {
					throw new RuntimeException("Must be Integer,Long,Float or Double type.");
				}
				tokens.add(result);
			}
		}
		return tokens;
	}
   
    
	public static <T extends Number> ArrayList<T> tokenizeToNumberList(String str,String delim,Class<T> numberClass) {
		return tokenizeToNumberList(str, delim, true, true, numberClass);
	}
    
    /**
	 * 把index换成在maxIndex限制的范围内的值int
	 */
	public static int getIndexInRange(int maxIndex,int index){
		int realIndex;
		// maxIndex must be nonzero. Zero and negative indices are counted back from maxIndex: with
		// maxIndex 5 and index -7, 7 % 5 = 2, then (5 - 2) % 5 = 3.
		if(index > 0){
			realIndex = index%maxIndex;
		}else{
			realIndex = Math.abs(index);
			realIndex = realIndex%maxIndex;
			realIndex = (maxIndex - realIndex) % maxIndex;
		}
		return realIndex;
	}
	
	/**格式化值为x.00*/
	public static String formatValue(double value,int scale){
		return formatValueByScaleSymbol(value, scale, "0");
	}
	
	/***
	 * 会计格式化
	 * @param value
	 * @param scale
	 * @return
	 */
	public static String formatValueAccountant(double value,int scale) {
		
		// Scale 2 builds "###,##0.00", so 1234.5 becomes "1,234.50".
		String string=scale>0?"###,##0.":"###,##0";
		for (int i = 0; i < scale; i++) {
			string+="0";
		}
			
		DecimalFormat df = new DecimalFormat(string);
		return df.format(value);
	}
	
	public static String toIntString(double value) {
		return toIntStringByScale(value, 2);
	}
	
	public static String toIntStringByScale(double value, int scale) {
		String doubleStr=NumberUtils.formatValueNoRepair(value, scale);
		if (doubleStr.matches("[-]?\\d+\\.0+")) {
			doubleStr=String.valueOf((int) value);
		}
		return doubleStr;
	}

	public static String toIntString2(double value) {
		String doubleStr = String.valueOf(value);
		// "3.0" matches and becomes "3"; "3.5" and exponent forms such as "1.0E7" stay unchanged.
		if (doubleStr.matches("[-]?\\d+\\.0+")) {
			doubleStr = String.valueOf((int) value);
		}
		return doubleStr;
	}

	/**格式化值为x，为0时不显示，小数位不修改*/
	public static String formatValueNoRepair(double value,int scale){
		return formatValueByScaleSymbol(value, scale, "#");
	}
	
	private static String formatValueByScaleSymbol(double value,int scale,String scaleSymbol){
		// With scale 2, the symbol "0" builds "#.00", giving 3.5 as "3.50"; the symbol "#" builds
		// "#.##", giving 3.5 as "3.5" and 3.456 as "3.46".
		String string=scale>0?"#.":"#";
		for (int i = 0; i < scale; i++) {
			string+=scaleSymbol;
		}
			
		DecimalFormat df = new DecimalFormat(string);
		return df.format(value);
	}
	/**返回固定位数的整数，较小的值给0，较大的值给9*/
	public static String getFixDigitIntegerString(int digit,int value){
		// With digit 3, the value 7 gives "007" and 1234 gives "999"; a digit of zero or less, or
		// a negative value, gives "".
		if(digit<=0){
			return "";
		}
		if(value<0){
			return "";
		}
		String re=Integer.valueOf(value).toString();
		int len=re.length();
		if(len<digit){
			int less=digit-len;
			for (int i = 0; i < less; i++) {
				re="0"+re;
			}
		}else if(len==digit){
			
		}else{
			re="";
			for (int i = 0; i < digit; i++) {
				re="9"+re;
			}
		}
		return re;
	}
	/**判断一个数字是否是指定数字*/
	public static boolean isAssignNum(Integer integer,int assignNum){
		// assignNum is boxed, so values are compared and a null integer gives false.
		return integer!=null&&integer.equals(assignNum);
	}
	public static boolean isTrue(Integer num){
		return num!=null&&num>0;
	}
	/**获得百分比 / 总数 的百分比*/
	public static double getPersent(double persentSize , double totalSize){
		if(totalSize == 0){
			throw new RuntimeException("totalSize must not be 0");
		}
		// 25 of 200 gives 12.5, a percent rather than a fraction.
		return 100 * persentSize / totalSize;
	}
	/**返回要显示的消息数目：最大是 99*/
	public static int getMessageCountToShow(int count){
		return Math.min(99, count);
	}
}
