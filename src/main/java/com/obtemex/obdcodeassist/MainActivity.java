/*
 * Main lookup screen. The user types an OBD trouble code and triggers a search by tapping the find
 * image or pressing Enter or the keyboard's Done action. getResult then checks the length, strips
 * whitespace and queries DatabaseHelper. A match hides the help and keyboard, and displayResult
 * inflates a result card into the result layout; a miss or a wrong length shows a Crouton alert
 * instead. Tapping the field brings the help back and removes all cards. The menu sends feedback
 * or opens CommonWebView, and the database helper is closed in onDestroy.
 */
package com.obtemex.obdcodeassist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.obtemex.obdcodeassist.utils.CustomTypeFace;
import com.obtemex.obdcodeassist.utils.StringUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class MainActivity extends SherlockActivity {
	/**
	 * Holds the result cards; only clearView empties it.
	 */
	private RelativeLayout result;
	private DatabaseHelper db;
	private EditText enteredCode;
	private ImageView fetchDetails,helpImage;
	/**
	 * Cursor of the latest lookup; getResult closes it on both branches.
	 */
	private Cursor troubleCodes;
	/**
	 * These views are reassigned by every displayResult call, so they refer to the most recently
	 * inflated card.
	 */
	private LayoutInflater vi;
	private View v;
	private TextView description,resultCode,helpText,sendDetails,madewithlove;
	private Intent mailIntent;
	private Intent commonWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ff0099cc")));
		result = (RelativeLayout) findViewById(R.id.result);
		// Padding values are raw pixels, not dp.
		result.setPadding(10, 10, 10, 10);
		enteredCode = (EditText) findViewById(R.id.editText1);
		madewithlove = (TextView) findViewById(R.id.textView1);
		enteredCode.setTypeface(CustomTypeFace.RobotoLight(getApplicationContext()));
		enteredCode.setGravity(Gravity.CENTER_HORIZONTAL);
		enteredCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Single-line input whose Done key is labelled Find, so the editor listener can treat it
		// as a search.
		enteredCode.setImeActionLabel("Find", EditorInfo.IME_ACTION_DONE);
		enteredCode.setMaxLines(1);
		fetchDetails = (ImageView) findViewById(R.id.find);
		helpImage=(ImageView) findViewById(R.id.imageView1);
		helpText=(TextView) findViewById(R.id.textView_help);
		helpText.setTextColor(Color.parseColor("#00a7df"));
		helpText.setTypeface(CustomTypeFace.RobotoLightItalic(getApplicationContext()));
		db = new DatabaseHelper(this);

		// Tapping the field starts a fresh lookup: help returns and earlier cards are removed.
		enteredCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showHelp();
				clearView();
			}
		});

		enteredCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionID,KeyEvent event) {
					// Both a hardware Enter key and the Done action run the search. Returning
					// false leaves the event to the TextView's default handling.
					if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						getResult();
					}
					else if (actionID == EditorInfo.IME_ACTION_DONE) {
						getResult();
					}
					return false;
				}
			});

		fetchDetails.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getResult();
			}
		});
		madewithlove.setClickable(true);
		madewithlove.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The link target comes from a string resource and opens in whatever app handles
				// ACTION_VIEW for it.
				Intent gotoObtemex = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.dthoughtsurl)));
	    		startActivity(gotoObtemex);
			}
			
		});
	}

	/**
	 * Length is checked on the raw text before whitespace is stripped. "P0300" queries P0300. "
	 * P03" also passes, because it is five characters, but it queries "P03". "P030" shows the
	 * wrong-code alert. An empty field does nothing.
	 */
	public void getResult() {
		if (enteredCode.getText().toString().length() == 5) {
			String query = StringUtils.RemoveWhiteSpace(enteredCode.getText().toString());
			troubleCodes = db.getDetails(query);
			// The card copies the strings out of the cursor, so it is safe to close it right after
			// displayResult.
			if (troubleCodes.getCount() > 0) {
				hideHelp();
				hideKeyboard();
				displayResult(troubleCodes);
				troubleCodes.close();
			} else {
				Crouton.showText(MainActivity.this,"No Matching Trouble code found.", Style.ALERT);
				troubleCodes.close();
			}
		}
		else if(enteredCode.getText().toString().length()!=0){
			Crouton.showText(MainActivity.this,"Wrong troublecode entered.",Style.ALERT);
		}
	}

	/**
	 * Uses the input field's window token to dismiss the soft keyboard.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(enteredCode.getWindowToken(),0);
	}

	public void hideHelp(){
		helpImage.setVisibility(View.GONE);
		helpText.setVisibility(View.GONE);
	}
	public void showHelp(){
		helpImage.setVisibility(View.VISIBLE);
		helpText.setVisibility(View.VISIBLE);
	}
	/**
	 * Reads the CODE and DESCRIPTION columns of the cursor's current row. The caller must pass a
	 * cursor already on a row, as getDetails does.
	 */
	public void displayResult(Cursor troublecode) {
		vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = vi.inflate(R.layout.result_view, null);
		resultCode = (TextView) v.findViewById(R.id.textView_resultCode);
		description = (TextView) v.findViewById(R.id.textView_description);
		sendDetails = (TextView)v.findViewById(R.id.textView_send);
		resultCode.setTypeface(CustomTypeFace.RobotoLight(getApplicationContext()));
		description.setTypeface(CustomTypeFace.RobotoLight(getApplicationContext()));
		sendDetails.setTypeface(CustomTypeFace.RobotoLightItalic(getApplicationContext()));
		resultCode.setText(troublecode.getString(troublecode.getColumnIndex("CODE")));
		description.setText(troublecode.getString(troublecode.getColumnIndex("DESCRIPTION")));
		// Index 0 places each new card before earlier ones in the container's child order; earlier
		// cards stay until clearView.
		result.addView(v, 0, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		// Each card shares its own code and description, read before a newer card takes the fields.
		final String details = resultCode.getText().toString()+"\n"+description.getText().toString();
		sendDetails.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, details);
				intent.putExtra(Intent.EXTRA_SUBJECT, "OBD Troublecode");
				startActivity(Intent.createChooser(intent, "Send"));
			}
		});
	}

	public void clearView() {
		result.removeAllViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		// Built for every menu item but used only by the About Us and Legal entries.
		commonWebView = new Intent(getApplicationContext(),CommonWebView.class);
		switch (item.getItemId()) {
		case R.id.action_feedback:
			mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("text/html");
			// The feedback body carries the device SDK level so replies can be matched to an OS
			// version.
			mailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { "info@company.example" });
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for OBD Code Assist");
			mailIntent.putExtra(Intent.EXTRA_TEXT, "Android OS Version: "+ Build.VERSION.SDK_INT);
			try {
				startActivity(Intent.createChooser(mailIntent,"Give us your feedback"));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(),"There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.action_aboutUs:
			// This extra chooses the page in CommonWebView: true shows About Us, and false shows
			// Legal.
			commonWebView.putExtra("isAboutUs", true);
			startActivity(commonWebView);
			break;
		case R.id.action_legal:
			commonWebView.putExtra("isAboutUs", false);
			startActivity(commonWebView);
			break;
		default:
			// Returning false lets other handlers process menu items not listed here.
			result = false;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database helper that DatabaseHelper opened for lookups.
		db.close();
	}
}
