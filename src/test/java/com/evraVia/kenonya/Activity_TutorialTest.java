/*
 * Checks that the settings' Tutorial button finishes the settings screen and opens the tutorial.
 * Each Next click shows the following image, and after the third image Next returns to the
 * settings screen and finishes the tutorial.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// G4: the settings' Tutorial button shows the three tutorial images, then the settings again.
@RunWith(RobolectricTestRunner.class)
public class Activity_TutorialTest {

	@Test
	public void ThreeImagesThenSettings() {
		Activity_KenSettings s = Activity_KenSettingsTest.Open();
		s.findViewById(R.id.btnTutorial).performClick();
		Intent In = shadowOf(s).getNextStartedActivity();
		// The settings screen finishes as it starts the tutorial, which is why the tutorial has to
		// reopen it afterward.
		assertTrue(s.isFinishing());

		Activity_Tutorial a = Robolectric.buildActivity(Activity_Tutorial.class, In).setup().get();
		ImageView Img = (ImageView) a.findViewById(R.id.ImgTutorial);
		int[] Images = { R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3 };
		// Each image is checked before Next is clicked. The third click is the one that starts the
		// settings screen.
		for (int i = 0; i < Images.length; i++) {
			assertEquals(Images[i], shadowOf(Img.getDrawable()).getCreatedFromResId());
			a.findViewById(R.id.btn_tutorialnext).performClick();
		}
		assertEquals(Activity_KenSettings.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
