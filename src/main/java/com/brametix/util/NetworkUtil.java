package com.brametix.util;

public class NetworkUtil {

	/** The browser User-Agent sent with web requests. */
	public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
			+ "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
}
