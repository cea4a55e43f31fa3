package daltenia.vedicmath.simplemul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	private static Ranking start() {
		return Robolectric.buildActivity(Ranking.class, MainTest.startFromMain(R.id.btnRanking)).setup().get();
	}

	private static long[] submitted(Intent leaderboard) {
		return leaderboard.getLongArrayExtra(Games.EXTRA_SCORES);
	}

	@Test
	public void signInSubmitsTheStoredRecordAndOpensTheLeaderboard() {
		new MCDBAdapter(RuntimeEnvironment.getApplication()).open().insertSetRow("01:23");
		Ranking ranking = start();
		TextView record = ranking.findViewById(R.id.txtBestRecord);
		assertEquals("01:23", record.getText().toString());
		assertEquals(View.VISIBLE, record.getVisibility());

		TextView signIn = ranking.findViewById(R.id.btnSignIn);
		assertEquals("Sign in", signIn.getText().toString());
		signIn.performClick();

		assertEquals("Sign out", signIn.getText().toString());
		Intent leaderboard = shadowOf(ranking).getNextStartedActivity();
		assertEquals(Ranking.LB_ID, leaderboard.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		long[] scores = submitted(leaderboard);
		// The record 01:23 arrives as 123. The newest entry is read because the static
		// Leaderboards can still hold scores from earlier tests.
		assertEquals(123L, scores[scores.length - 1]);
	}

	@Test
	public void signedOutLeaderboardShowsTheAlert() {
		Ranking ranking = start();
		TextView signIn = ranking.findViewById(R.id.btnSignIn);
		signIn.performClick();
		// Consumes the intent started by sign-in, so the later null check sees only what the
		// leaderboard button starts.
		shadowOf(ranking).getNextStartedActivity();
		signIn.performClick();
		assertEquals("Sign in", signIn.getText().toString());

		ranking.findViewById(R.id.btnLeaderBoard).performClick();

		assertEquals(ranking.getString(R.string.leaderboards_not_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(ranking).getNextStartedActivity());
	}

	@Test
	public void noRecordHidesTheLabelAndSubmitsNothing() {
		int before = submitted(Games.Leaderboards.getLeaderboardIntent(null, Ranking.LB_ID)).length;
		Ranking ranking = start();
		assertEquals(View.INVISIBLE, ranking.findViewById(R.id.txtBestRecord).getVisibility());

		ranking.findViewById(R.id.btnSignIn).performClick();

		// An unchanged count means that signing in submitted nothing.
		assertEquals(before, submitted(shadowOf(ranking).getNextStartedActivity()).length);
	}
}
