/*
 * Checks the worked steps Training shows for its problems. Both two-digit operands share a tens
 * digit and their units sum to ten. A second done action then brings a fresh problem and clears
 * the field and steps.
 */
package daltenia.vedicmath.simplemul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	private static String text(Training training, int id) {
		return ((TextView) training.findViewById(id)).getText().toString();
	}

	@Test
	public void actionKeyShowsTheStepsThenANewProblem() {
		Training training = Robolectric.buildActivity(Training.class, MainTest.startFromMain(R.id.btnTraining)).setup().get();
		EditText field = training.findViewById(R.id.txtSolution);
		String[] operands = text(training, R.id.txtProblem).split("[ *=]+");
		// For example 23 * 27 gives tens 2, with units 3 + 7 = 10.
		int a = Integer.parseInt(operands[0]), b = Integer.parseInt(operands[1]), tens = a / 10;
		assertEquals(tens, b / 10);
		assertEquals(10, a % 10 + b % 10);

		// Done shows the three steps; for 23 * 27 they read "2 * (2 + 1) = 6", "3 * 7 = 21" and
		// "600 + 21 = 621".
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(tens + " * (" + tens + " + 1) = " + tens * (tens + 1), text(training, R.id.txtSolView1));
		assertEquals(a % 10 + " * " + b % 10 + " = " + (a % 10) * (b % 10), text(training, R.id.txtSolView2));
		assertEquals(tens * (tens + 1) + "00 + " + (a % 10) * (b % 10) + " = " + a * b, text(training, R.id.txtSolView3));

		// With the steps showing, the next done action moves on to a new problem.
		field.setText("1");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(text(training, R.id.txtProblem).matches("\\d\\d \\* \\d\\d = "));
		assertEquals("", field.getText().toString());
		for (int id : new int[] {R.id.txtSolView1, R.id.txtSolView2, R.id.txtSolView3}) {
			assertEquals("", text(training, id));
		}
	}
}
