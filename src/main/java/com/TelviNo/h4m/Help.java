package com.TelviNo.h4m;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The help dialog every screen's "help" menu item opens; its text is the HELP file of the assets.
 */
public class Help {

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.help_title)
				.setIcon(R.drawable.icon)
				.setMessage(Eula.readAsset(activity, "HELP"))
				.setNegativeButton(R.string.help_close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
