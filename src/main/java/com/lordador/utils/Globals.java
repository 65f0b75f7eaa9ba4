/*
 * Holds one constant web address; the private constructor blocks instances.
 */
package com.lordador.utils;

public final class Globals {
	public static final String LOTTERY_URI = "http://3g.iletou.com/?partnerId=YOUR_PARTNER_ID";
	
	private Globals(){}
}
