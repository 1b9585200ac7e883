/*
 * Builds Activity_Media from an intent holding a watch link with a time parameter and module 0,
 * then reads the URL that the WebView placed in web_container loaded.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// D3: the video's embed page in the screen's WebView.
@RunWith(RobolectricTestRunner.class)
public class Activity_MediaTest {

	@Test
	public void LoadsTheEmbedPage() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), Activity_Media.class);
		in.putExtra("MediaURL", "https://www.youtube.com/watch?v=sermon00004&t=5");
		in.putExtra("MediaModule", "0");
		Activity_Media a = Robolectric.buildActivity(Activity_Media.class, in).setup().get();
		WebView web = (WebView) ((FrameLayout) a.findViewById(R.id.web_container)).getChildAt(0);
		// The id between v= and the next parameter is kept and t=5 is dropped. The embed page is
		// loaded over http with fs=1.
		assertEquals("http://www.youtube.com/embed/sermon00004?fs=1", shadowOf(web).getLastLoadedUrl());
	}
}
