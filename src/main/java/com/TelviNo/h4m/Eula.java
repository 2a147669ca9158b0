package com.TelviNo.h4m;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The licence agreement shown at start until the user accepts it; the text is the EULA file of the
 * assets. Accepting is remembered in the app's preferences; refusing closes the activity.
 */
public class Eula {

	private static final String PREF_ACCEPTED = "eula.accepted";

	private final Activity activity;

	public Eula(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		final SharedPreferences prefs = activity.getSharedPreferences(Main.PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(PREF_ACCEPTED, false)) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setCancelable(false)
				.setMessage(readAsset(activity, "EULA"))
				.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						prefs.edit().putBoolean(PREF_ACCEPTED, true).commit();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						activity.finish();
					}
				})
				.show();
	}

	/**
	 * The text of one file of the assets, or an empty text when it cannot be read.
	 */
	static CharSequence readAsset(Context context, String name) {
		StringBuilder text = new StringBuilder();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					text.append(line).append('\n');
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
}
