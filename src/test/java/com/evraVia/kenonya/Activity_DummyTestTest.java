/*
 * Starts the ReplacementServer, builds Activity_DummyTest, which opens a ProgressDialog during
 * setup, and waits until that dialog closes. It then checks that the server got exactly one
 * PostReadingSections call and that no toast was shown.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

// H4: Activity_DummyTest posts PostReadingSections to the fixed IP (reached through the proxy
// setting) with its fixed credentials, which the server refuses; the screen only closes its
// progress dialog and shows nothing of the reply.
@RunWith(RobolectricTestRunner.class)
public class Activity_DummyTestTest {

	@Test
	public void PostsAndClosesItsDialog() {
		ReplacementServer server = TestServer.Start();
		// No code starts this screen; it takes no extras.
		Robolectric.buildActivity(Activity_DummyTest.class, new Intent(RuntimeEnvironment.getApplication(), Activity_DummyTest.class)).setup();
		// The latest dialog after setup is the one the screen opened; it is checked to be a
		// ProgressDialog before the wait relies on it.
		final Dialog Progress = ShadowDialog.getLatestDialog();
		assertTrue(Progress instanceof ProgressDialog);
		// The reply arrives after setup returns, so the test polls until the dialog closes instead
		// of checking at once.
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return !Progress.isShowing();
			}
		});
		assertFalse(Progress.isShowing());
		assertEquals(1, server.calls("PostReadingSections"));
		// A null latest toast proves the screen showed no text from the reply.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
