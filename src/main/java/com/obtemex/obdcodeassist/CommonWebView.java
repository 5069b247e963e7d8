/*
 * Shows one bundled HTML page in a WebView under the action bar: About Us when the launching
 * intent carries isAboutUs true, otherwise Legal. The Up button in the action bar finishes the
 * activity.
 */
package com.obtemex.obdcodeassist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class CommonWebView extends SherlockActivity {
	private WebView commonWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web_view);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0099cc")));
		commonWebView = (WebView)findViewById(R.id.commonWebView);
		// The extra defaults to false, so an intent without it opens the Legal credits page.
		if(getIntent().getBooleanExtra("isAboutUs", false)){
			getSupportActionBar().setTitle("About Us");
			commonWebView.loadUrl("file:///android_asset/aboutus/aboutus.html");
		}else{
			getSupportActionBar().setTitle("Legal");
			commonWebView.loadUrl("file:///android_asset/credits/credits.html");
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		// Up closes this screen and returns to the caller. Other items go to the superclass, whose
		// answer is returned.
		if(item.getItemId()==android.R.id.home){
			finish();
		}else{
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
