/*
 * Robolectric tests that drive the app from its launcher splash to the main lookup screen. They
 * type codes into the field, press find and read the result cards stacked in the result layout.
 * The @Before method rebuilds MainActivity through startApp for every test, so each test starts
 * with no cards and a fresh field; MenuTest reuses startApp as well. The helpers find, card and
 * alertShows wrap the click, reading a text from the n-th card, and searching the window for an
 * alert once the looper has run.
 */
package com.obtemex.obdcodeassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private MainActivity main;
	private EditText code;
	private RelativeLayout result;

	/**
	 * Builds the splash from the package's launch intent rather than a direct intent, so the
	 * assert also checks that the manifest's launcher is SplashScreen.
	 */
	private static SplashScreen splash() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
	}

	/** Starts the app from its launcher activity and returns the MainActivity that the splash opens. */
	static MainActivity startApp() {
		SplashScreen splash = splash();
		// The main looper is paused, so advancing it 3 s fires the splash's delayed start.
		// Robolectric only records started activities, so MainActivity is built from that recorded
		// intent.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	@Test
	public void splashIsTheLauncherAndOpensMainActivityAfterThreeSeconds() {
		SplashScreen splash = splash();
		assertEquals("Company", ((TextView) splash.findViewById(R.id.textView2)).getText().toString());
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Nothing has started after 2 s, but something has after the third second, which pins the
		// splash delay between 2 and 3 s.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Before
	public void openMainActivity() {
		main = startApp();
		code = (EditText) main.findViewById(R.id.editText1);
		result = (RelativeLayout) main.findViewById(R.id.result);
	}

	private void find(String text) {
		code.setText(text);
		main.findViewById(R.id.find).performClick();
	}

	/**
	 * Cards are indexed newest first, so index 0 is the last lookup; id picks the text view inside
	 * that card.
	 */
	private String card(int index, int id) {
		return ((TextView) result.getChildAt(index).findViewById(id)).getText().toString();
	}

	/** Whether a Crouton with this text is on screen, once the main looper has run. */
	private boolean alertShows(String text) {
		// The alert is posted to the main looper, so the looper has to run before its view can be
		// found.
		ShadowLooper.idleMainLooper();
		ArrayList<View> found = new ArrayList<View>();
		main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	@Test
	public void findShowsACardAndHidesHelpAndKeyboard() {
		InputMethodManager imm = main.getSystemService(InputMethodManager.class);
		// The keyboard is shown first, so the last assert proves that find hides it and not merely
		// that it was never open.
		imm.showSoftInput(code, 0);
		find("P0420");
		assertEquals("P0420", card(0, R.id.textView_resultCode));
		assertEquals("Catalyst System Efficiency Below Threshold (Bank 1)", card(0, R.id.textView_description));
		assertEquals(View.GONE, main.findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.textView_help).getVisibility());
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void doneAndEnterLookUpAndEachLookupAddsACardOnTop() {
		// Lowercase input comes back as "P0171" in the card, so the code is upper-cased before
		// lookup or display.
		code.setText("p0171");
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		code.setText("P0300");
		code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Two lookups give two cards; the later code, P0300, sits at index 0 above P0171.
		assertEquals(2, result.getChildCount());
		assertEquals("P0300", card(0, R.id.textView_resultCode));
		assertEquals("P0171", card(1, R.id.textView_resultCode));
	}

	@Test
	public void wrongLengthAndUnknownCodeShowAlertsAndEmptyShowsNone() {
		// Empty input gives no alert, while a four-character code gives the wrong-code alert.
		find("");
		assertFalse(alertShows("Wrong troublecode entered."));
		find("P030");
		assertTrue(alertShows("Wrong troublecode entered."));
		// Ten seconds pass so that any timed work left by the first alert runs before the next
		// lookup.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		find("P9999");
		assertTrue(alertShows("No Matching Trouble code found."));
		// An unknown code shows an alert but adds no card.
		assertEquals(0, result.getChildCount());
	}

	@Test
	public void sendSharesTheCardsCodeAndDescription() {
		find("P0301");
		find("P0420");
		// Index 1 is the older P0301 card, so the shared text must come from the tapped card and
		// not from the newest one.
		result.getChildAt(1).findViewById(R.id.textView_send).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals("Send", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("P0301\nCylinder 1 Misfire Detected", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("OBD Troublecode", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void getDetailsGivesTheMatchingRowOrACountOfZero() {
		// Built with the activity as context; each cursor from getDetails is closed after use.
		DatabaseHelper db = new DatabaseHelper(main);
		Cursor row = db.getDetails("U0100");
		assertEquals(1, row.getCount());
		assertEquals("Lost Communication With ECM/PCM A", row.getString(row.getColumnIndex("DESCRIPTION")));
		row.close();
		Cursor none = db.getDetails("P9999");
		assertEquals(0, none.getCount());
		none.close();
		// Using the helper leaves a database file named obdcodes under the app's database path.
		assertTrue(main.getDatabasePath("obdcodes").exists());
	}

	@Test
	public void tappingTheFieldShowsHelpAndRemovesEveryCard() {
		find("P0300");
		// Tapping the field clears every card and brings back the help image and text.
		code.performClick();
		assertEquals(0, result.getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.textView_help).getVisibility());
	}

	@Test
	public void madeWithLoveOpensTheCompanySite() {
		main.findViewById(R.id.textView1).performClick();
		Intent visit = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visit.getAction());
		assertEquals("http://www.company.example", visit.getDataString());
	}
}
