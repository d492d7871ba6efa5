package com.brametix.util;

public class PatternUtil {

	/** True when the text is one or more digits. */
	public static boolean isNum(String str) {
		return str.matches("[0-9]+");
	}
}
