/*
 * Opens Activity_Credits and clicks each of its four buttons in turn, checking that every click
 * starts an ACTION_VIEW intent for its own page.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// G5: each About button opens its page in the browser.
@RunWith(RobolectricTestRunner.class)
public class Activity_CreditsTest {

	@Test
	public void ButtonsOpenTheirPages() {
		// Fragment_NavigationMenu's ABOUT KENONIA row starts it with no extras.
		Activity_Credits a = Robolectric.buildActivity(Activity_Credits.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_Credits.class)).setup().get();
		// Parallel arrays: the button at index i must open the page at index i.
		int[] Buttons = { R.id.btn_creditsfacebook, R.id.btn_creditstwitter, R.id.btnyoutube, R.id.BtnChurch };
		String[] Pages = { "https://www.facebook.com/pages/ExamplePage/000000000000000", "https://twitter.com/ExampleAccount",
				"http://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", "http://www.church.example/" };
		for (int i = 0; i < Buttons.length; i++) {
			a.findViewById(Buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// intent its own click started.
			Intent Next = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, Next.getAction());
			assertEquals(Pages[i], Next.getDataString());
		}
	}
}
