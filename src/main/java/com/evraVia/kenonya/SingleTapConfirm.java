/*
 * A gesture listener that returns true on single tap up, so every single tap counts as handled.
 */
package com.evraVia.kenonya;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener
{
	@Override
	public boolean onSingleTapUp(MotionEvent event)
	{
		return true;
	}
}
