/*
 * Walks from the media home into category 1 and opens its first section, then returns to the
 * sections screen. It then opens the second section and checks two titles. The list screen's title
 * must equal that section's row text. The sections screen, reached again by Back, must still show
 * the category title.
 */
package com.evraVia.kenonya;

import static com.evraVia.kenonya.Activity_intermediateMediaTest.Back;
import static com.evraVia.kenonya.Activity_intermediateMediaTest.Row;
import static com.evraVia.kenonya.Activity_intermediateMediaTest.Tap;
import static com.evraVia.kenonya.Activity_intermediateMediaTest.Title;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// D1: a category's sections keep the category's name as their title.
@RunWith(RobolectricTestRunner.class)
public class Activity_MediaCatSectionTest {

	@Test
	public void TitleStaysAfterTwoSections() {
		Activity_MediaCategory cats = Tap(Activity_intermediateMediaTest.FromHome(), 1, Activity_MediaCategory.class);
		Activity_MediaCatSection secs = Tap(cats, 0, Activity_MediaCatSection.class);
		// Visiting and leaving one section first checks that a section's title does not carry over
		// when the next section is opened.
		secs = Back(Tap(secs, 0, Activity_MediaList.class), Activity_MediaCatSection.class);
		String second = Row(secs, 1, R.id.txt_listitem);
		Activity_MediaList items = Tap(secs, 1, Activity_MediaList.class);
		assertEquals(second, Title(items));
		assertEquals("Sermons", Title(Back(items, Activity_MediaCatSection.class)));
	}
}
