/*
 * Walks the app's chain of activities, starting from the launcher intent. Each activity is built
 * from the class named in the intent, then the looper advances 3 s, and the activity's next
 * started intent is followed in turn.
 */
package com.obtemex.obdcodeassist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, left out of the plain test run: mvn test -Dtest=Launch. It starts the
 * manifest's launcher activity as Android would, lets the splash's 3 s pass and prints each
 * activity that comes on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The loop ends once an activity has started nothing within its 3 s.
		while (intent != null) {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("On screen: " + activity.getClass().getSimpleName());
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
