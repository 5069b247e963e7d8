/*
 * Tests the main menu's feedback, About Us and Legal items. pageFromMenu starts a fresh app,
 * clicks the item, checks that the intent targets CommonWebView and builds that page from it.
 * assertShows checks the action bar title and the WebView's last loaded asset URL, and opens the
 * asset to prove the file exists.
 */
package com.obtemex.obdcodeassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void feedbackOffersTheMailIntentOrAToast() {
		MainActivity main = AppTest.startApp();
		shadowOf(main).clickMenuItem(R.id.action_feedback);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals("Give us your feedback", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "info@company.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// With checkActivities on, the package manager resolves no activity, so the second click
		// takes the toast branch.
		shadowOf(main.getApplication()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.action_feedback);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	private CommonWebView page(Intent intent) {
		return Robolectric.buildActivity(CommonWebView.class, intent).setup().get();
	}

	private CommonWebView pageFromMenu(int item) {
		MainActivity main = AppTest.startApp();
		shadowOf(main).clickMenuItem(item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CommonWebView.class.getName(), intent.getComponent().getClassName());
		return page(intent);
	}

	private void assertShows(CommonWebView view, String title, String asset) throws IOException {
		assertEquals(title, view.getSupportActionBar().getTitle().toString());
		WebView web = (WebView) view.findViewById(R.id.commonWebView);
		assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
		// open throws IOException for a missing asset, which fails the test.
		view.getAssets().open(asset).close();
	}

	@Test
	public void aboutUsShowsItsPage() throws IOException {
		assertShows(pageFromMenu(R.id.action_aboutUs), "About Us", "aboutus/aboutus.html");
	}

	@Test
	public void legalShowsCreditsByDefaultAndHomeClosesIt() throws IOException {
		CommonWebView legal = pageFromMenu(R.id.action_legal);
		assertShows(legal, "Legal", "credits/credits.html");
		shadowOf(legal).clickMenuItem(android.R.id.home);
		assertTrue(legal.isFinishing());
		// An Intent with no extras still shows the Legal title and credits page, so credits is the
		// default.
		assertShows(page(new Intent()), "Legal", "credits/credits.html");
	}
}
