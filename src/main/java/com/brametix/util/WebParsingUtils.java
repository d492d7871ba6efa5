/*
 * Turns text into a duration in seconds: a regex picks the first matching span, and
 * getVideoLengthFromFormat reads that span as minutes when it is numeric, or as hours, minutes and
 * seconds when it has a colon; no match or unparsable text gives 0.
 */
package com.brametix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebParsingUtils {
	public enum VideoLengthType {
		;
	}

	public static int getVideoLength(String strVal) {
		// The default pattern takes the first run of one to four digits, so in "01:22:02" only
		// "01" is matched.
		return getVideoLength(strVal, "[0-9]{1,4}");
	}
	
	public static int getVideoLength(String strVal, String pattern) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(strVal);
		if (m.find()) {
			return getVideoLengthFromFormat(m.group());
		}
		return 0;
	}
	
	// A plain number is taken as minutes, otherwise "HH:mm:ss"; the result is in seconds.
	public static int getVideoLengthFromFormat(String str){
		if (PatternUtil.isNum(str)){
			try{
				return Integer.parseInt(str)*60;
			} catch(Exception ex){
				return 0;
			}
		} else if (str.indexOf(":")!= -1){
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	            Date dt = sdf.parse(str);
	            
	            Calendar c = Calendar.getInstance();
	            c.setTime(dt);
	            // SimpleDateFormat and Calendar.getInstance both use the default time zone, so the
	            // fields read back as written: "01:22:02" gives 2 + 22*60 + 1*3600 = 4922.
	            return c.get(Calendar.SECOND) 
	            		+ c.get(Calendar.MINUTE)*60
	            		+ c.get(Calendar.HOUR_OF_DAY)*3600;
	        } catch (ParseException e) {
	            e.printStackTrace();
	            return 0;
	        }	
			
		} else 
			return 0;
	}

	public static void main(String[] args) {
		int value1 = getVideoLength("01:22:02", "[0-9]{1,2}(:)[0-9]{1,2}(:)[0-9]{1,2}");
		System.out.println("Test:"+value1+" | "+82);
	}

}
