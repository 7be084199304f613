/*
 * Converts arbitrary objects to int or long through their toString form, falling back to the given
 * default.
 */
package com.prinevio.xzy.common.util;

/**
 * @Description：TODO(数据解析类)
 * 
 * 
 */
public class ValueParser {
	/**
	 * 将obj数据转换为int类型
	 * 
	 * @param obj
	 *            待转数据
	 * @param defaultNum
	 *            默认值
	 * @return
	 */
	public static int parseInt(Object obj, int defaultNum) {
		int returnNum = defaultNum;
		// Null, or text that CollectionUtils rejects as empty or non-numeric, leaves defaultNum;
		// an Integer 7 and the String "7" are checked as the same text.
		if (obj != null) {
			String tempStr = obj.toString();
			if (!CollectionUtils.isEmpty(tempStr)
					&& CollectionUtils.isNumber(tempStr))
				returnNum = Integer.valueOf(tempStr);
		}
		return returnNum;
	}

	/**
	 * 将obj数据转换为long类型
	 * 
	 * @param obj
	 *            待转数据
	 * @param defaultNum
	 *            默认值
	 * @return
	 */
	public static long parseLong(Object obj, long defaultNum) {
		long returnNum = defaultNum;
		if (obj != null) {
			String tempStr = obj.toString();
			if (!CollectionUtils.isEmpty(tempStr)
					&& CollectionUtils.isNumber(tempStr))
				returnNum = Long.valueOf(tempStr);
		}
		return returnNum;

	}
}
