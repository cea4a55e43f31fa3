/*
 * Stand-in for Play Games services' Games entry point, which no registry here serves. Its
 * Leaderboards keeps the submitted scores in memory for each leaderboard id, and its leaderboard
 * intent carries that id and those scores as extras in place of the service's leaderboard screen.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {

	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	public static final String EXTRA_SCORES = "scores";

	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	public static final class LeaderboardsApi {

		private final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

		/**
		 * Play Games services sends the score to its servers; this stub only keeps it in memory.
		 */
		public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			List<Long> kept = scores.get(leaderboardId);
			if (kept == null) {
				kept = new ArrayList<Long>();
				scores.put(leaderboardId, kept);
			}
			kept.add(score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			List<Long> kept = scores.get(leaderboardId);
			long[] submitted = new long[kept == null ? 0 : kept.size()];
			for (int i = 0; i < submitted.length; i++) submitted[i] = kept.get(i);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
					.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_SCORES, submitted);
		}
	}
}
