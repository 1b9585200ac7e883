/*
 * Sets up the shared test state: Start gives the in-process replacement server (which also points
 * the JVM's proxy and trust-store properties at it) with fresh data, SignIn stores the seeded user
 * locally, and HoldTasks with Await let a test queue the app's AsyncTasks, release them with
 * runAll, then pump the main looper until their results are delivered. HoldTasks must come before
 * the code that starts the tasks.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.ReplacementServer;

// Test helper: the replacement server (stubs/server) with its data reloaded, its seeded user
// stored as the signed-in user, and a wait for the app's background tasks.
final class TestServer {

	static ReplacementServer Start() {
		ReplacementServer server = ReplacementServer.start();
		// start() returns the same running instance to every test, so reset reloads the tables and
		// clears the messages and call counts that earlier tests left behind.
		server.reset();
		return server;
	}

	// The seeded user 1 of stubs/data/users.txt, as sign-in stores it.
	static void SignIn() {
		Context cont = RuntimeEnvironment.getApplication();
		new Class_GetData().InsertUserInDBKen(cont, "Mina Samir", "01234567890", "a1b2c3d4e5f60718", 1, "mina@mail.example", 1, "1990-05-12");
	}

	// A volume key pressed on the screen: false when it goes on to the system.
	static boolean VolumeKey(Activity a) {
		return a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
	}

	// Background tasks started from now on wait until the returned executor's runAll.
	static PausedExecutorService HoldTasks() {
		PausedExecutorService Tasks = new PausedExecutorService();
		// From here on, tasks queued through ShadowPausedAsyncTask go to this executor instead of
		// running at once.
		ShadowPausedAsyncTask.overrideExecutor(Tasks);
		return Tasks;
	}

	interface Condition {
		boolean Holds();
	}

	// Runs the main looper until the condition holds (the background task's result is posted).
	static void Await(Condition c) {
		// Gives up without an error after 500 rounds of about 20 ms each (roughly ten seconds), so
		// the caller has to check the condition again itself.
		for (int i = 0; i < 500 && !c.Holds(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		// One more idle, so anything posted together with the result also runs before the caller
		// looks.
		ShadowLooper.idleMainLooper();
	}
}
