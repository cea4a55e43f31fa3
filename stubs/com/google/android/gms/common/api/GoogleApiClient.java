/*
 * Stand-in for Play Games services' GoogleApiClient, which no registry here serves: only the type
 * that BaseGameActivity.getApiClient() returns, so Ranking compiles and runs without the service.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
