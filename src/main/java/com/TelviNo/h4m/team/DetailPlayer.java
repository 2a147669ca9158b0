package com.TelviNo.h4m.team;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;

/**
 * This Class is used to fill the relative textFields in the layout.
 * Values are taken from the database.
 */

public class DetailPlayer extends OrmLiteBaseActivity<DatabaseHelper> {

	/**
	 * This is the same preferences file TeamList uses; the stored "user_token" decides which menu
	 * actions are available.
	 */
	public static final String PREFS = "myH4MPrefs";
	private static final int OAUTH_ID = Menu.FIRST;
	private static final int DOWNLOAD_ID = Menu.FIRST + 1;
	private Builder alert_bld;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, or Android throws;
		// the title layout can only be set after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.playerdetail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		alert_bld = new AlertDialog.Builder(this);

		// Array of Player Specialties
		String[] specialty = this.getResources().getStringArray(
				R.array.specialty);
		// Array of Player Aggressiveness
		String[] aggressivness = this.getResources().getStringArray(
				R.array.aggressiveness);
		// Array of Player Abilities & status
		String[] pl_skills = this.getResources().getStringArray(
				R.array.player_abilities);
		// Array of Coach abilities & Lead form
		String[] clf = this.getResources().getStringArray(
				R.array.coach_lead_form);
		Bundle b = getIntent().getExtras();
		try {
			Resources res = getResources();
			// Looks up the player by the "player" extra from TeamList and takes the first matching
			// row. An empty result throws IndexOutOfBoundsException, which the SQLException
			// handler does not catch.
			Player pl = getHelper().getPlayerDao().queryForEq("PlayerID",
					b.getString("player")).get(0);

			// This TextView shows First and Last Name of the Player
			TextView t1 = (TextView) findViewById(R.id.detail_player_name);
			t1.setText(String.format(
					res.getString(R.string.detailPlayer_firstName_lastName),
					pl.getFirstName(), pl.getLastName()));

			// This TextView shows the player's Loyalty
			TextView t2 = (TextView) findViewById(R.id.detail_player_loyalty);
			// Stored values are used directly as indexes into the resource string arrays, so each
			// value must fall within its array's bounds.
			t2.setText(String.format(res.getString(R.string.detailPlayer_loyalty),
					pl_skills[pl.getLoyalty()]));

			// This TextView shows the player's Age, Days since last birthday and
			// TSI
			TextView t3 = (TextView) findViewById(R.id.detail_player_age_tsi);
			t3.setText(String.format(res.getString(R.string.detailPlayer_age_tsi),
					pl.getAge(), pl.getAgeDays(), pl.getTSI()));

			// This TextView shows the player's Attitude
			TextView t4 = (TextView) findViewById(R.id.detail_player_attitude);
			t4.setText(String.format(res.getString(R.string.detailPlayer_aggressiveness),
					aggressivness[pl.getAggressiveness()]));

			// This TextView shows the player's Salary
			TextView t5 = (TextView) findViewById(R.id.detail_player_salary);
			// Salary is divided by 10 before display. For example, a stored 25000 shows as 2500.
			t5.setText(String.format(res.getString(R.string.detailPlayer_salary),
					Math.round(pl.getSalary() / 10)));

			// This TextView shows the player's Form with a difference result
			// from last month's form
			TextView t6 = (TextView) findViewById(R.id.detail_player_form);
			// Returns difference from last month form
			int form_diff = pl.getFormDiff();
			// A nonzero change uses the format that also prints the difference; zero prints only
			// the current form.
			if (form_diff != 0) {
				t6.setText(String.format(
						res.getString(R.string.detailPlayer_form_yesduff),
						clf[pl.getPlayerForm()], form_diff));
			} else
				t6.setText(String.format(res.getString(R.string.detailPlayer_form_nodiff),
						clf[pl.getPlayerForm()]));

			// This TextView shows the player's Experience and Leadership
			TextView t7 = (TextView) findViewById(R.id.detail_player_exp);
			t7.setText(String.format(res.getString(R.string.detailPlayer_exp_lead),
					clf[pl.getExperience()], clf[pl.getLeadership()]));

			// This TextView shows if the player is Injured or Bruised
			TextView t8 = (TextView) findViewById(R.id.detail_player_injury);
			// An injury level of -1 hides the line, 0 shows the bruised text, and any other value
			// is printed as a number in the injury text.
			switch (pl.getInjuryLevel()) {
			case -1:
				t8.setVisibility(View.GONE);
				break;
			case 0:
				t8.setText(String.format(res.getString(R.string.bruised)));
				break;
			default:
				t8.setText(String.format(
						res.getString(R.string.detailPlayer_health_injury),
						pl.getInjuryLevel()));
				break;
			}

			// This TextView shows the player's speciality
			TextView t9 = (TextView) findViewById(R.id.detail_player_specialty);
			// Specialty 0 hides the line, so index 0 of the specialty array is never shown.
			if (pl.getSpecialty() != 0) {
				t9.setText(String.format(res.getString(R.string.detailPlayer_specialty),
						specialty[pl.getSpecialty()]));
			} else
				t9.setVisibility(View.GONE);
			
			// This TextView shows the player's stamina skill level
			TextView sta = (TextView) findViewById(R.id.detail_player_stamina);
			sta.setText(pl_skills[pl.getStaminaSkill()]);
			// and the value of increase (if available)
			int stam_diff = pl.getStaminaDiff();
			// "%+d" always prints a sign, so 2 becomes "+2" and -1 becomes "-1". On zero the "up"
			// view keeps its layout text. The same rule applies to every skill below.
			if (stam_diff != 0) {
				TextView staup = (TextView) findViewById(R.id.detail_player_stamina_up);
				staup.setText(String.format("%+d", stam_diff));
			}
			
			// This TextView shows the player's playmaking skill level
			TextView play = (TextView) findViewById(R.id.detail_player_playmaking);
			play.setText(pl_skills[pl.getPlaymakerSkill()]);
			// and the value of increase (if available)
			int play_diff = pl.getPlaymakerDiff();
			if (play_diff != 0) {
				TextView playup = (TextView) findViewById(R.id.detail_player_playmaking_up);
				playup.setText(String.format("%+d", play_diff));
			}
			
			// This TextView shows the player's winger skill level
			TextView win = (TextView) findViewById(R.id.detail_player_winger);
			// and the value of increase (if available)
			win.setText(pl_skills[pl.getWingerSkill()]);
			int win_diff = pl.getWingerDiff();
			if (win_diff != 0) {
				TextView winup = (TextView) findViewById(R.id.detail_player_winger_up);
				winup.setText(String.format("%+d", win_diff));
			}
			
			// This TextView shows the player's scoring skill level
			TextView sco = (TextView) findViewById(R.id.detail_player_scoring);
			sco.setText(pl_skills[pl.getScorerSkill()]);
			// and the value of increase (if available)
			int sco_diff = pl.getScorerDiff();
			if (sco_diff != 0) {
				TextView scoup = (TextView) findViewById(R.id.detail_player_scoring_up);
				scoup.setText(String.format("%+d", sco_diff));
			}
			
			// This TextView shows the player's keeper skill level
			TextView kee = (TextView) findViewById(R.id.detail_player_keeper);
			kee.setText(pl_skills[pl.getKeeperSkill()]);
			// and the value of increase (if available)
			int kee_diff = pl.getKeeperDiff();
			if (kee_diff != 0) {
				TextView keeup = (TextView) findViewById(R.id.detail_player_keeper_up);
				keeup.setText(String.format("%+d", kee_diff));
			}
			
			// This TextView shows the player's passing skill level
			TextView pas = (TextView) findViewById(R.id.detail_player_passing);
			pas.setText(pl_skills[pl.getPassingSkill()]);
			// and the value of increase (if available)
			int pas_diff = pl.getPassingDiff();
			if (pas_diff != 0) {
				TextView pasup = (TextView) findViewById(R.id.detail_player_passing_up);
				pasup.setText(String.format("%+d", pas_diff));
			}
			
			// This TextView shows the player's defending skill level
			TextView def = (TextView) findViewById(R.id.detail_player_defending);
			def.setText(pl_skills[pl.getDefenderSkill()]);
			// and the value of increase (if available)
			int def_diff = pl.getDefenderDiff();
			if (def_diff != 0) {
				TextView defup = (TextView) findViewById(R.id.detail_player_defending_up);
				defup.setText(String.format("%+d", def_diff));
			}
			
			// This TextView shows the player's setPieces skill level
			TextView setp = (TextView) findViewById(R.id.detail_player_setpieces);
			setp.setText(pl_skills[pl.getSetPiecesSkill()]);
			// and the value of increase (if available)
			int setp_diff = pl.getSetPiecesDiff();
			if (setp_diff != 0) {
				TextView setpup = (TextView) findViewById(R.id.detail_player_setpieces_up);
				setpup.setText(String.format("%+d", setp_diff));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Order 0 for download and 1 for OAuth puts OAuth at index 1, which onPrepareOptionsMenu
		// depends on.
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, OAUTH_ID, 1, R.string.oauth_button);
		return true;
	}

	/**
	 * Runs every time the menu is shown. Once a token is stored, the OAuth item is disabled.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		SharedPreferences load = this.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String user_token = load.getString("user_token", null);
		if (user_token != null) {
			MenuItem menuItem = menu.getItem(1);
			menuItem.setEnabled(false);
		}
		return true;

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		Resources res = getResources();
		switch (item.getItemId()) {
		case OAUTH_ID:
			startAuth();
			break;
		case DOWNLOAD_ID:
			SharedPreferences load = this.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			String user_token = load.getString("user_token", null);
			// Download needs a stored token. Without one, a dialog is shown and no download
			// starts.
			if (user_token == null) {
				AlertDialog alert = alert_bld.create();
				alert.setMessage(String.format(res.getString(R.string.classMain_message1)));
				alert.setIcon(R.drawable.icon); 
				alert.show();
				break;
			}
			startDownload();
			break;
		default:
			result = super.onMenuItemSelected(featureId, item);
		}

		return result;
	}

	public void startAuth() {
		Intent i = new Intent(this, HattrickOAuth.class);
		startActivity(i);
	}

	public void startDownload() {
		Intent i = new Intent(this, HattrickUpdate.class);
		// Started with request code 1.
		startActivityForResult(i, 1);
	}
}
