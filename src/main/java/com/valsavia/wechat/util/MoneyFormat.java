/*
 * Formats amounts as strings with exactly two decimals, taking either a double or a numeric
 * string.
 */
package com.valsavia.wechat.util;

import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class MoneyFormat {

	/**
	 * 保留两位小数
	 */
	public static String formatMoney(double money) {
		// There is no grouping: 1234.5 gives "1234.50" and 0.5 gives "0.50".
		DecimalFormat myformat = new DecimalFormat("0.00");
		// DecimalFormat rounds half-even by default and uses the default locale's decimal
		// separator.
		return myformat.format(money);
	}

	/**
	 * 保留两位小数
	 */
	public static String formatMoney(String money) {
		// Text that is not a number throws NumberFormatException, which is not caught here.
		double money_d = Double.parseDouble(money);
		DecimalFormat myformat = new DecimalFormat("0.00");
		return myformat.format(money_d);
	}
}
