/*
 * Full-screen launch screen that shows a name in the Roboto Light font. After a 3000 ms delay, a
 * Handler callback opens MainActivity and finishes the splash. onDestroy removes that pending
 * callback if the splash goes away sooner.
 */
package com.obtemex.obdcodeassist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.obtemex.obdcodeassist.utils.CustomTypeFace;

public class SplashScreen extends SherlockActivity {
	private TextView companyName;
	/**
	 * Delay in milliseconds before the switch to MainActivity.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Created while the activity is constructed, so its callbacks run on the main thread's looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash_screen);
		companyName=(TextView) findViewById(R.id.textView2);
		companyName.setTypeface(CustomTypeFace.RobotoLight(getApplicationContext()));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
						Intent dashBoard = new Intent(SplashScreen.this,MainActivity.class);
						startActivity(dashBoard);
						// Finishing removes the splash from the back stack, so Back in
						// MainActivity does not return here.
						finish();
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back during the delay finishes the splash, so the pending move to MainActivity is dropped.
		handler.removeCallbacksAndMessages(null);
	}
}
