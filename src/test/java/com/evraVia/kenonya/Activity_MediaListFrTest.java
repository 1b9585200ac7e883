/*
 * Reaches a Fr type's list through Synced and Type from the grid test, or by building the list
 * screen from the grid's started intent. It checks two things: the rows' alternating backgrounds,
 * including when a row view is reused, and that the progress dialog of a tap closes with the
 * screen.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// D4: the rows of a Fr type's list alternate grey and plain, also when the list reuses a row; a tap's
// progress goes with the screen.
@RunWith(RobolectricTestRunner.class)
public class Activity_MediaListFrTest {

	@Test
	public void ReusedOddRowIsNotGrey() {
		ListView l = Activity_MediaGridFrTest.Type(Activity_MediaGridFrTest.Synced(), 0);
		ListAdapter rows = l.getAdapter();
		// Row 0 is built fresh and gets the grey. Passing it back as the convertView for row 1
		// checks that the adapter sets the odd row to transparent instead of keeping the reused
		// grey.
		View even = rows.getView(0, null, l);
		assertEquals(Color.rgb(164, 165, 165), ((ColorDrawable) even.getBackground()).getColor());
		View odd = rows.getView(1, even, l);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) odd.getBackground()).getColor());
	}

	// Leaving the list while the tapped video is recorded takes the progress dialog along.
	@Test
	public void LeavingWhileRecordingClosesTheProgress() {
		Activity_MediaGridFr g = Activity_MediaGridFrTest.Synced();
		GridView grid = (GridView) g.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		// Holding the background tasks before the list screen is built keeps the view recording
		// pending, so the screen can be destroyed while the progress dialog is showing.
		PausedExecutorService Tasks = TestServer.HoldTasks();
		ActivityController<Activity_MediaListFr> c = Robolectric.buildActivity(Activity_MediaListFr.class, shadowOf(g).getNextStartedActivity()).setup();
		Activity_MediaListTest.Press((ListView) c.get().findViewById(R.id.listmediafr), 1);
		Dialog Recording = ShadowDialog.getLatestDialog();
		// Destroying the screen must dismiss the dialog. Only after that are the held tasks run
		// and the looper idled, and the video is then still started from the destroyed screen.
		c.pause().stop().destroy();
		assertFalse(Recording.isShowing());
		Tasks.runAll();
		ShadowLooper.idleMainLooper();
		assertEquals(Uri.parse("vnd.youtube://frVideo0002"), shadowOf(c.get()).getNextStartedActivity().getData());
	}
}
