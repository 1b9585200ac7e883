package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// D4: the rows of a Fr type's list alternate grey and plain, also when the list reuses a row.
@RunWith(RobolectricTestRunner.class)
public class Activity_MediaListFrTest {

	@Test
	public void ReusedOddRowIsNotGrey() {
		ListView l = Activity_MediaGridFrTest.Type(Activity_MediaGridFrTest.Synced(), 0);
		ListAdapter rows = l.getAdapter();
		View even = rows.getView(0, null, l);
		assertEquals(Color.rgb(164, 165, 165), ((ColorDrawable) even.getBackground()).getColor());
		View odd = rows.getView(1, even, l);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) odd.getBackground()).getColor());
	}
}
