package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A1: the launcher opens sign-in on a fresh install and Home for a stored user.
@RunWith(RobolectricTestRunner.class)
public class Activity_UserLoginTest {

	static Activity_UserLogin Launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evraVia.kenonya");
		assertEquals(Activity_UserLogin.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Activity_UserLogin.class, launch).setup().get();
	}

	@Test
	public void FreshInstallShowsSignIn() {
		Activity_UserLogin a = Launch();
		assertNotNull(a.findViewById(R.id.btnSignIn));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void StoredUserOpensHome() {
		new Class_GetData().InsertUserInDBKen(RuntimeEnvironment.getApplication(), "Mina", "01234567890", "auth", 7, "mina@example.com", 1, "1990-01-01");
		Activity_UserLogin a = Launch();
		assertEquals(Activity_Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
