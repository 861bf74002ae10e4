/*
 * Saves an uncaught exception's stack trace and a "didCrash" flag in the "PollCatPreferences"
 * store, then starts LoginActivity and ends the process. The trace is printed into a StringWriter
 * so it can be stored as text, and it is also printed to standard error.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	final ScreenSlidePagerActivity activity;
	
	CrashHandler(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		final SharedPreferences.Editor edit = activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).edit();
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		ex.printStackTrace();
		String stackTrace = sw.toString();
		edit.putBoolean("didCrash", true);
		edit.putString("crashReport", stackTrace);
		// commit() writes before it returns, so the report is stored before System.exit ends the
		// process.
		edit.commit();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		System.exit(1);
	}
}
