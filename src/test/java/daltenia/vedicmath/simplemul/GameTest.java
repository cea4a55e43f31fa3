/*
 * Drives Game under Robolectric, starting it from the intent that Main's game button produces. It
 * checks a full round of ten problems, wrong and empty answers, and how the best time is kept in
 * MCDBAdapter and in the MyVars application. The helpers read each problem, answer it through the
 * editor's done action, and move the main looper's clock forward before the last answer so the
 * popup shows a known time.
 */
package daltenia.vedicmath.simplemul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private Game start() {
		Game game = Robolectric.buildActivity(Game.class, MainTest.startFromMain(R.id.btnGame)).setup().get();
		// Chronometer only runs while its window is visible, so this lets the game timer advance
		// with the looper's clock.
		game.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		return game;
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	private static void answer(Game game, String solution) {
		EditText field = game.findViewById(R.id.txtSolution);
		field.setText(solution);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/* Answers ten problems right, the last half a second past the given second, and gives back the popup */
	private static AlertDialog playRound(Game game, int seconds) {
		for (int i = 1; i <= 10; i++) {
			assertEquals(i + "/10", text(game.findViewById(R.id.txtCount)));
			// For example "37 * 42 = " splits on runs of spaces, '*' and '=' into "37" and "42".
			String[] operands = text(game.findViewById(R.id.txtProblem)).split("[ *=]+");
			// Advances the clock just before the tenth answer, by seconds*1000+500 ms. For
			// example, 83 gives 83500 ms, which shows as 01:23 because the extra half second keeps
			// the reading inside that second.
			if (i == 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
			answer(game, String.valueOf(Integer.parseInt(operands[0]) * Integer.parseInt(operands[1])));
		}
		// The result popup is taken as the newest AlertDialog shown.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String storedRecord(Game game) {
		return new MCDBAdapter(game).open().selRow();
	}

	@Test
	public void roundOfTenShowsTimeAndStoresTheFirstRecord() {
		Game game = start();
		// A fresh database holds no record, so this round sets the first one.
		assertNull(storedRecord(game));

		AlertDialog popup = playRound(game, 83);

		assertEquals("Time 01:23", text(popup.findViewById(R.id.txtTime)));
		assertEquals("Best Record 01:23", text(popup.findViewById(R.id.txtBestRecord)));
		assertEquals("01:23", storedRecord(game));
		assertEquals("01:23", ((MyVars) game.getApplicationContext()).getBestRecord());
	}

	@Test
	public void wrongAnswerClearsAndHintsWhileEmptyAnswerChangesNothing() {
		Game game = start();
		View hint = game.findViewById(R.id.txtReTry);
		String problem = text(game.findViewById(R.id.txtProblem));

		// An empty answer is ignored, so the retry hint stays hidden.
		answer(game, "");
		assertEquals(View.INVISIBLE, hint.getVisibility());

		// A wrong answer clears the field and shows the hint, but keeps the same problem and
		// count.
		answer(game, "1");
		assertEquals("", text(game.findViewById(R.id.txtSolution)));
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals(problem, text(game.findViewById(R.id.txtProblem)));
		assertEquals("1/10", text(game.findViewById(R.id.txtCount)));
	}

	@Test
	public void slowerRoundKeepsTheRecordFasterOneReplacesItAndRetryStartsAgain() {
		// Seeds a stored record of 01:00 before Game starts.
		new MCDBAdapter(RuntimeEnvironment.getApplication()).open().insertSetRow("01:00");
		Game game = start();

		AlertDialog popup = playRound(game, 90);
		assertEquals("Time 01:30", text(popup.findViewById(R.id.txtTime)));
		assertEquals("Best Record 01:00", text(popup.findViewById(R.id.txtBestRecord)));
		assertEquals("01:00", storedRecord(game));

		// The negative button restarts the round. Idling the looper lets that run before the count
		// and the chronometer are checked.
		popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/10", text(game.findViewById(R.id.txtCount)));
		assertEquals("00:00", text(game.findViewById(R.id.chron)));

		// 30 seconds beats 01:00, so this round must replace the stored record.
		popup = playRound(game, 30);
		assertEquals("Best Record 00:30", text(popup.findViewById(R.id.txtBestRecord)));
		// An insert in place of the update would leave max(best_record) at 01:00.
		assertEquals("00:30", storedRecord(game));
	}
}
