/*
 * Loops from the launch intent. Each pass builds the named activity and signs in once if asked. It
 * then idles the main looper in 30 ms steps, up to 100 times or about three seconds of sleep,
 * until the screen finishes. It follows the screen's started intent only if the screen finished.
 * The last screen to stay open is the one printed and drawn, and PrintTexts walks its view tree
 * depth first.
 */
package com.evraVia.kenonya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

// The README's start command (not part of the test run): Robolectric plays the phone, starts the
// activity that the manifest names MAIN/LAUNCHER with the replacement server of stubs/ on loopback,
// follows the screens it hands on to, prints the texts the screen shows and writes
// target/start.png. With -Dstart.signin=mobile:password it signs in on the sign-in screen first.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void Run() throws Exception {
		stubserver.ReplacementServer.start();
		// Without the property the split gives one empty element, so length is not 2 and no
		// sign-in happens. A value with more than one colon also skips the sign-in.
		String[] signin = System.getProperty("start.signin", "").split(":");
		Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evraVia.kenonya");
		Activity shown = null;
		while (next != null) {
			shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			if (shown instanceof Activity_UserLogin && signin.length == 2) {
				((TextView) shown.findViewById(R.id.EDuserloginNo)).setText(signin[0]);
				((TextView) shown.findViewById(R.id.EDUserLoginPassword)).setText(signin[1]);
				shown.findViewById(R.id.btnSignIn).performClick();
				// Clearing signin makes the sign-in run at most once, even if the login screen
				// comes back.
				signin = new String[0];
			}
			for (int i = 0; i < 100 && !shown.isFinishing(); i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(30);
			}
			// A screen that stays open, or finishes without starting another, gives null and ends
			// the loop.
			next = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
		}
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		View root = shown.getWindow().getDecorView();
		PrintTexts(root);
		// The bitmap takes the decor view's size after setup. PNG is lossless, so the quality of
		// 100 does not change the output.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must already exist, or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/start.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote target/start.png");
	}

	static void PrintTexts(View v) {
		// A view that is not visible is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty TextView prints its hint in brackets, and one with neither text nor hint
			// prints nothing.
			String text = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() != null ? "[" + t.getHint() + "]" : "");
			if (text.length() > 0)
				System.out.println(text);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				PrintTexts(((ViewGroup) v).getChildAt(i));
	}
}
