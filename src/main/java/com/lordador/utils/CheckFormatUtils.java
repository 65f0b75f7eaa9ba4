/*
 * Formats numeric strings as money text; null or empty input gives "", and non-numeric input
 * throws NumberFormatException.
 */
package com.lordador.utils;

import java.text.DecimalFormat;

public class CheckFormatUtils {
	
	public static String FormatMoney (String money) {
		String money_result = "";
		if(money != null && !"".equals(money)) {
			// Rounds half-even to a whole number: "2.5" gives "2", "3.5" gives "4".
			DecimalFormat df = new DecimalFormat("######0");
			money_result = df.format(Double.parseDouble(money));
		} else {
			money_result = "";
		}
		return money_result;
	}
	
	public static String FormatMoneyTwo (String money) {
		String money_result = "";
		if(money != null && !"".equals(money)) {
			// "3.456" gives "3.46"; "5" gives "5.00".
			DecimalFormat df = new DecimalFormat("######0.00");
			money_result = df.format(Double.parseDouble(money));
		} else {
			money_result = "";
		}
		return money_result;
	}
}
