/*
 * Shows the club's staff figures taken from the first Club row. For each of five staff kinds it
 * displays the count, shows a warning view when the count is above 10, and displays the count
 * times 1800. The counts are summed into a total with its own ×1800 figure, and a cap alert
 * appears when the total is exactly 30. A button opens CoachActivity. The options menu matches
 * CoachActivity's, adds a help entry, and gates download on the stored "user_token".
 */
package com.TelviNo.h4m.staff;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.TelviNo.h4m.Help;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Club;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

public class StaffActivity extends OrmLiteBaseActivity<DatabaseHelper>
implements View.OnClickListener {
	/**
	 * Same preference file name as CoachActivity.PREFS.
	 */
	public static final String PREFS = "myH4MPrefs";
	
	/**
	 * IDs run 1 to 3, since Menu.FIRST is 1.
	 */
	private static final int OAUTH_ID = Menu.FIRST + 0;
	private static final int HELP_ID = Menu.FIRST + 1;
	private static final int DOWNLOAD_ID = Menu.FIRST + 2;

	private AlertDialog.Builder alert_bld;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.staff);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		alert_bld = new AlertDialog.Builder(this);

		try {
			// Expects at least one club row: on an empty list get(0) throws
			// IndexOutOfBoundsException, which the catch below does not handle.
			List<Club> clubList = getHelper().getClubDao().queryForAll();
			Club club = clubList.get(0);
			
			// Running sum of the five staff counts; the overall figures are derived from it at the
			// end.
			int total = 0;
			
			TextView sportView = (TextView) findViewById(R.id.staff_sport);
			// The staff_sport views display the psychologist count.
			sportView.setText(Integer.toString(club.getPsychologists()));
			
			// The check is strictly greater than 10, so exactly 10 keeps the warning hidden.
			if(club.getPsychologists() > 10) {
				TextView alertSportView = (TextView) findViewById(R.id.staff_alert_sport);
				alertSportView.setVisibility(View.VISIBLE);
			}
			
			TextView sportNumView = (TextView) findViewById(R.id.staff_sport_num);
			int value = club.getPsychologists();
			// Each cost figure is count × 1800, e.g. 3 psychologists show 5400.
			sportNumView.setText(Integer.toString(value * 1800));
			
			// value holds the count just displayed, reused for the cost and the running total.
			total = total + value;
			
			TextView spokeView = (TextView) findViewById(R.id.staff_spoke);
			spokeView.setText(Integer.toString(club.getPressSpokesmen()));
			
			if(club.getPressSpokesmen() > 10) {
				TextView alertSpokeView = (TextView) findViewById(R.id.staff_alert_spoke);
				alertSpokeView.setVisibility(View.VISIBLE);
			}
			
			TextView spokeNumView = (TextView) findViewById(R.id.staff_spoke_num);
			value = club.getPressSpokesmen();
			spokeNumView.setText(Integer.toString(value * 1800));
			
			total = total + value;
			
			TextView psyView = (TextView) findViewById(R.id.staff_psy);
			// The staff_psy views display the physiotherapist count.
			psyView.setText(Integer.toString(club.getPhysiotherapists()));
			
			if(club.getPhysiotherapists() > 10) {
				TextView alertPsyView = (TextView) findViewById(R.id.staff_alert_psy);
				alertPsyView.setVisibility(View.VISIBLE);
			}

			TextView psyNumView = (TextView) findViewById(R.id.staff_psy_num);
			value = club.getPhysiotherapists();
			psyNumView.setText(Integer.toString(value * 1800));

			total = total + value;
			
			TextView docView = (TextView) findViewById(R.id.staff_doc);
			docView.setText(Integer.toString(club.getDoctors()));
			
			if(club.getDoctors() > 10) {
				TextView alertDocView = (TextView) findViewById(R.id.staff_alert_doc);
				alertDocView.setVisibility(View.VISIBLE);
			}
			
			TextView docNumView = (TextView) findViewById(R.id.staff_doc_num);
			value = club.getDoctors();
			docNumView.setText(Integer.toString(value * 1800));
			
			total = total + value;
			
			TextView coachesView = (TextView) findViewById(R.id.staff_coaches);
			coachesView.setText(Integer.toString(club.getAssistantTrainers()));
			
			if(club.getAssistantTrainers() > 10) {
				TextView alertCoachesView = (TextView) findViewById(R.id.staff_alert_coaches);
				alertCoachesView.setVisibility(View.VISIBLE);
			}
			
			TextView coachesNumView = (TextView) findViewById(R.id.staff_coaches_num);
			value = club.getAssistantTrainers();
			coachesNumView.setText(Integer.toString(value * 1800));
			
			total = total + value;
			
			TextView totalView = (TextView) findViewById(R.id.staff_total);
			totalView.setText(Integer.toString(total));
			
			TextView totalNumView = (TextView) findViewById(R.id.staff_total_num);
			// e.g. a total of 12 staff shows 21600.
			totalNumView.setText(Integer.toString(total * 1800));
			
			// Shown only when the sum is exactly 30, e.g. 10+5+5+5+5.
			if(total == 30) {
				TextView alertCapView = (TextView) findViewById(R.id.staff_alert_cap);
				alertCapView.setVisibility(View.VISIBLE);
			}
			
			Button coachButton = (Button) findViewById(R.id.staff_coach);
			// This activity is the listener, and onClick does not check which view was clicked, so
			// only this button should be registered.
			coachButton.setOnClickListener(this);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The clicked view's context is this activity.
		startActivity(new Intent(v.getContext(), CoachActivity.class));		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Orders 0 to 2 put the OAuth entry at index 2, which onPrepareOptionsMenu disables.
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, HELP_ID, 1, R.string.help_button);
		menu.add(0, OAUTH_ID, 2, R.string.oauth_button);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		SharedPreferences myPrefs;
		String user_token;

		myPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		user_token = myPrefs.getString("user_token", null);

		// Rechecked whenever the menu is shown; the OAuth entry is disabled once a token is
		// stored.
		if (user_token != null) {
			menu.getItem(2).setEnabled(false);
		}

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		SharedPreferences myPrefs;
		String user_token;

		Resources res = getResources();

		AlertDialog alert;

		switch (item.getItemId()) {
		case OAUTH_ID:
			startAuth();
			return true;
		case HELP_ID:
			helpMe();
			return true;
		case DOWNLOAD_ID:
			myPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
			user_token = myPrefs.getString("user_token", null);

			// With no token, the classMain_message1 alert is shown and no download starts.
			if (user_token == null) {
				alert = alert_bld.create();
				alert.setMessage(String.format(res
						.getString(R.string.classMain_message1)));
				alert.setIcon(R.drawable.icon);
				alert.show();
			} else {
				startDownload();
			}
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	public void startAuth() {
		Intent i = new Intent(this, HattrickOAuth.class);
		startActivity(i);
	}

	public void startDownload() {
		Intent i = new Intent(this, HattrickUpdate.class);
		// Request code 1; this class does not override onActivityResult.
		startActivityForResult(i, 1);
	}

	public void helpMe() {
		Help.show(this);
	}
}
