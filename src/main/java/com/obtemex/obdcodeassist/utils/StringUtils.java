/*
 * Strips every whitespace run, turning "P0 300" into "P0300".
 */
package com.obtemex.obdcodeassist.utils;

public class StringUtils {
 public static String RemoveWhiteSpace(String input) {
  return input.replaceAll("\\s+", "");
 }
}
