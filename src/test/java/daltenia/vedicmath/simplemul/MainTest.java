/*
 * Checks that the package's launch intent resolves to Main, and that each of Main's buttons starts
 * its screen for a result with VIEW_MAIN. It also provides startFromMain, which the other screen
 * tests use to build their activity from the same intent that a real click produces.
 */
package daltenia.vedicmath.simplemul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherStartsMainWhoseButtonsOpenTheScreens() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("daltenia.vedicmath.simplemul");
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());

		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		ShadowActivity shadow = shadowOf(main);
		int[] buttons = {R.id.btnGame, R.id.btnTraining, R.id.btnRanking};
		Class<?>[] screens = {Game.class, Training.class, Ranking.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Each click records one started-for-result entry, read back in click order.
			ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			assertEquals(Main.VIEW_MAIN, started.requestCode);
		}
	}

	/* Clicks one of Main's buttons and gives back the intent it starts */
	static Intent startFromMain(int buttonId) {
		// A fresh Main is built on each call, so every click starts from an empty queue of started
		// intents.
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(buttonId).performClick();
		return shadowOf(main).getNextStartedActivity();
	}
}
