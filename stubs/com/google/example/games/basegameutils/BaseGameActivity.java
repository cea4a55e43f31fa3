/*
 * Stand-in for the BaseGameUtils sample's BaseGameActivity, which no registry here serves. There
 * is no Play Games sign-in service here: beginUserInitiatedSignIn() signs in at once and reports
 * success, signOut() signs out, and showAlert() shows the message in an AlertDialog.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private boolean signedIn;

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
