/*
 * Checks that each of the five CustomTypeFace loaders returns a typeface from the app's assets,
 * and that RemoveWhiteSpace strips all whitespace.
 */
package com.obtemex.obdcodeassist.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void eachFontLoadsFromAssets() {
		Context context = RuntimeEnvironment.getApplication();
		assertNotNull(CustomTypeFace.RobotoRegular(context));
		assertNotNull(CustomTypeFace.RobotoBold(context));
		assertNotNull(CustomTypeFace.RobotoMedium(context));
		assertNotNull(CustomTypeFace.RobotoLight(context));
		assertNotNull(CustomTypeFace.RobotoLightItalic(context));
	}

	@Test
	public void removeWhiteSpaceDropsInnerWhitespaceToo() {
		// Leading, inner and trailing spaces, the tab and the newline all go, so " P0 \t300\n"
		// becomes "P0300".
		assertEquals("P0300", StringUtils.RemoveWhiteSpace(" P0 \t300\n"));
	}
}
