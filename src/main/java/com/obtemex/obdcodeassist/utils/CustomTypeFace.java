/*
 * Builds Roboto typefaces from font files in the app's assets folder. Each call loads a new
 * Typeface from its asset path with no caching. Repeated calls, such as one for each result card,
 * therefore each load the file again.
 */
package com.obtemex.obdcodeassist.utils;

import android.content.Context;
import android.graphics.Typeface;

public class CustomTypeFace {
	public static Typeface RobotoRegular(Context c){
		return Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Regular.ttf");
	}
	public static Typeface RobotoBold(Context c){
		return Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Bold.ttf");
	}
	public static Typeface RobotoMedium(Context c){
		return Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Medium.ttf");
	}
	public static Typeface RobotoLight(Context c){
		return Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Light.ttf");
	}
	public static Typeface RobotoLightItalic(Context c){
		return Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-LightItalic.ttf");
	}
}
