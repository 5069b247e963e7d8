package com.obtemex.obdcodeassist.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Each method loads a new Typeface from assets/fonts on every call.
 */
public class CustomTypeFace {
	public static Typeface RobotoRegular(Context c){
		// The named file must exist in assets or createFromAsset fails. Other methods follow the
		// same rule.
		Typeface DigitalFont = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Regular.ttf");
		return DigitalFont;
	}
	public static Typeface RobotoBold(Context c){
		Typeface DigitalFont = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Bold.ttf");
		return DigitalFont;
	}
	public static Typeface RobotoMedium(Context c){
		Typeface DigitalFont = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Medium.ttf");
		return DigitalFont;
	}
	public static Typeface RobotoLight(Context c){
		Typeface DigitalFont = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Light.ttf");
		return DigitalFont;
	}
	public static Typeface RobotoLightItalic(Context c){
		Typeface DigitalFont = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-LightItalic.ttf");
		return DigitalFont;
	}
}
