/*
 * Drives the Fr media screens against the test server. Synced starts the server, signs in, runs
 * one Fr media sync that must return 1, and only then builds the grid, so the grid is built after
 * the sync has run. Type taps a grid cell, takes the screen that tap starts and returns its list.
 * The first test goes grid, list, tap, copy and share. The second presses Back on the grid and
 * expects the media channels screen.
 */
package com.evraVia.kenonya;

import static com.evraVia.kenonya.Activity_MediaListTest.Menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

// D4: the Fr library: synced over SOAP, its grid of 8 types, a type's list; a tap records the
// view and opens the video; share and copy.
@RunWith(RobolectricTestRunner.class)
public class Activity_MediaGridFrTest {

	// The grid after Activity_Main's Fr media sync for the signed-in user.
	static Activity_MediaGridFr Synced() {
		TestServer.Start();
		TestServer.SignIn();
		Context c = Activity_PersonalTest.Flags();
		// Any return other than 1 from Get_New_MediaFr stops the test here, before a screen is
		// built.
		assertEquals(1, new Get_New_Media().Get_New_MediaFr(c));
		return Robolectric.buildActivity(Activity_MediaGridFr.class, new Intent(c, Activity_MediaGridFr.class)).setup().get();
	}

	static ListView Type(Activity_MediaGridFr g, int pos) {
		GridView grid = (GridView) g.findViewById(R.id.gridView1);
		// The cell view comes from the adapter rather than from the laid-out grid, and the
		// position doubles as the id.
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
		return (ListView) Activity_intermediateMediaTest.Next(g, Activity_MediaListFr.class).findViewById(R.id.listmediafr);
	}

	@Test
	public void GridListTapShareAndCopy() {
		// Kept so that the view count for item 2 can be read after the tap.
		final ReplacementServer server = ReplacementServer.start();
		Activity_MediaGridFr g = Synced();
		assertEquals(8, ((GridView) g.findViewById(R.id.gridView1)).getAdapter().getCount());
		ListView l = Type(g, 0);
		Activity_MediaListFr a = (Activity_MediaListFr) l.getContext();
		assertEquals(2, l.getCount());
		assertEquals("Camp songs", ((TextView) l.getAdapter().getView(1, null, l).findViewById(R.id.txtnotetitlefr)).getText().toString());
		// Row 1 is the second item. Sent waits for its recording to finish; after that the server
		// must show one view for item 2, and the started intent must open frVideo0002 through the
		// vnd.youtube scheme.
		Activity_MediaListTest.Press(l, 1);
		Activity_MediaListTest.Sent();
		assertEquals(1, server.frViews(2));
		assertEquals(Uri.parse("vnd.youtube://frVideo0002"), shadowOf(a).getNextStartedActivity().getData());

		// Copy acts on row 0, so the clipboard holds row 0's watch link, not that of the tapped
		// row 1.
		a.onContextItemSelected(Menu(R.id.ShareitemCopy, l, 0));
		assertEquals("https://www.youtube.com/watch?v=frVideo0001", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// A resolver entry for a text/plain send to com.whatsapp gives the WhatsApp share item an
		// app to start. The started intent's text must begin with the row title followed by two
		// dots.
		ResolveInfo wa = new ResolveInfo();
		wa.activityInfo = new ActivityInfo();
		wa.activityInfo.packageName = "com.whatsapp";
		wa.activityInfo.name = "Send";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp"), wa);
		a.onContextItemSelected(Menu(R.id.ShareitemWhatsApp, l, 0));
		assertEquals(true, shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("Summer camp 2015.."));
	}

	@Test
	public void BackOpensTheMediaChannels() {
		Activity_MediaGridFr g = Synced();
		// Back on the grid starts the media channels screen instead of only finishing, so the next
		// started activity is read from the grid.
		g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Activity_intermediateMedia m = Activity_intermediateMediaTest.Next(g, Activity_intermediateMedia.class);
		assertEquals("Media", Activity_intermediateMediaTest.Title(m));
	}
}
