/*
 * Tests the Ken channel list and holds helpers that the Fr tests reuse. KenChannel taps row 0 of
 * the media home. Press clicks a row through an adapter-built view. Menu fakes a context menu item
 * whose menu info points at a row. Sent polls until the latest dialog stops showing. Every tap
 * that records a view is followed by Sent before view counts are read or the test ends.
 */
package com.evraVia.kenonya;

import static com.evraVia.kenonya.Activity_intermediateMediaTest.List;
import static com.evraVia.kenonya.Activity_intermediateMediaTest.Row;
import static com.evraVia.kenonya.Activity_intermediateMediaTest.Tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

// D2: the Ken channel's items; a tap counts the view and opens the video; share and copy.
@RunWith(RobolectricTestRunner.class)
public class Activity_MediaListTest {

	/**
	 * Each test instance starts its own server, from which the view counts and call counts are
	 * read.
	 */
	private final ReplacementServer server = ReplacementServer.start();

	static Activity_MediaList KenChannel() {
		return Tap(Activity_intermediateMediaTest.FromHome(), 0, Activity_MediaList.class);
	}

	static void Press(ListView l, int pos) {
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
	}

	// The context menu item on row pos of the list.
	static RoboMenuItem Menu(int id, final ListView l, final int pos) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				// Overriding getMenuInfo stands in for the long press. onContextItemSelected reads
				// the row from it, and pos is used for both position and id.
				return new AdapterView.AdapterContextMenuInfo(l.getAdapter().getView(pos, null, l), pos, pos);
			}
		};
	}

	// Waits until the view is sent and its progress dialog is dismissed.
	static void Sent() {
		// This depends on the progress dialog being the latest dialog; a dialog opened after it
		// would be the one waited on instead.
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void ItemsTapShareAndCopy() {
		final Activity_MediaList a = KenChannel();
		ListView l = List(a);
		assertEquals("Youth meeting", Row(a, 0, R.id.txtnotetitle));
		ImageView icon = (ImageView) l.getAdapter().getView(0, null, l).findViewById(R.id.imageNoteIcon);
		// The row icon is taken from the item's media type; row 0 must use mediatype3.
		assertEquals(R.drawable.mediatype3, shadowOf(icon.getDrawable()).getCreatedFromResId());
		Press(l, 0);
		assertEquals(Uri.parse("vnd.youtube://kenMeet0003"), shadowOf(a).getNextStartedActivity().getData());
		Sent();
		// Once Sent returns, the server must have counted exactly one view for item 3.
		assertEquals(1, server.views(3));
		// a short link has no "v=" to cut the id from: the link itself is opened
		assertEquals("Welcome to Kenonia", Row(a, 2, R.id.txtnotetitle));
		Press(l, 2);
		assertEquals(Uri.parse("https://youtu.be/kenTalk0001"), shadowOf(a).getNextStartedActivity().getData());
		Sent();

		// Copy and Facebook both act on row 1. Facebook shows an alert whose message begins with
		// the row title and two dots, instead of starting an activity.
		a.onContextItemSelected(Menu(R.id.ShareitemCopy, l, 1));
		assertEquals("https://www.youtube.com/watch?v=kenHymn0002", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		a.onContextItemSelected(Menu(R.id.ShareitemFacebook, l, 1));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Evening hymn.."));
	}

	@Test
	public void WithoutYouTubeTheWebPageOpens() {
		Application app = RuntimeEnvironment.getApplication();
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=kenMeet0003"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checkActivities on, starting an intent that no activity resolves fails. Only the
		// registered browser can take the watch link, so the started data must be that full link.
		shadowOf(app).checkActivities(true);
		Activity_MediaList a = KenChannel();
		Press(List(a), 0);
		assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
		Sent();
	}

	@Test
	public void OfflineTapSendsAndOpensNothing() {
		Activity_MediaList a = KenChannel();
		// A null active network is the offline case. The tap shows the toast, starts nothing and
		// never calls GetUpdateMediaItemsViews on the server.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Press(List(a), 0);
		assertEquals("No Internet Connection .. Please, Connect and try again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(0, server.calls("GetUpdateMediaItemsViews"));
	}
}
