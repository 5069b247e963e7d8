/*
 * Shared strings: a log tag and a preferences file name.
 */
package com.obtemex.obdcodeassist.utils;

public class Constants {
	public static String LOG = "COMPANY_LOG";	
	public static String PREFS_NAME = "OBDCodeAssistSettings";

}
