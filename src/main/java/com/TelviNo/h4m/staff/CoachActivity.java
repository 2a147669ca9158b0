/*
 * Shows the team coach and training state stored in the local database. onCreate reads the first
 * Training row and takes the trainer name from it. It then looks up the Player row whose PlayerID
 * matches the trainer id. Each stored number is used as an index into a string-array resource, and
 * the chosen text is formatted into a view. The options menu offers download and OAuth entries,
 * both gated on a "user_token" in the PREFS shared preferences, and the download branch reuses the
 * alert builder that onCreate creates.
 */
package com.TelviNo.h4m.staff;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.model.Training;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

public class CoachActivity extends OrmLiteBaseActivity<DatabaseHelper> {
	/**
	 * Same preference file name as StaffActivity.PREFS, so both screens read the same
	 * "user_token".
	 */
	public static final String PREFS = "myH4MPrefs";
	
	/**
	 * Menu.FIRST is 1, so these IDs are 1 and 2; onMenuItemSelected switches on them.
	 */
	private static final int OAUTH_ID = Menu.FIRST + 0;
	private static final int DOWNLOAD_ID = Menu.FIRST + 1;

	/**
	 * Built once in onCreate and reused for every missing-token alert, so the menu handler depends
	 * on onCreate having run.
	 */
	private AlertDialog.Builder alert_bld;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The custom title must be requested before setContentView; Android throws if the feature
		// is requested after content is added, and setFeatureInt only works after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.coach_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		alert_bld = new AlertDialog.Builder(this);

		try {
			// Without a Training row (a download that stopped before it) the screen stays empty.
			List<Training> trainingList = getHelper().getTrainingDao().queryForAll();
			if (trainingList.isEmpty()) {
				return;
			}
			
			// Only the first row is shown; any further Training rows are ignored.
			Training training = trainingList.get(0);
			
			TextView nameView = (TextView) findViewById(R.id.coach_name);
			nameView.setText(training.getTrainerName());
			
			// Finds the coach's own player record by matching column "PlayerID" against the
			// trainer id; the first match is used.
			List<Player> playerList = getHelper().getPlayerDao()
					.queryForEq("PlayerID", training.getTrainerID());
			
			Player coach = playerList.get(0);
			
			// Stored values are array indexes, e.g. a trainer skill of 3 shows the fourth entry of
			// coach_lead_form; an index past the array end throws ArrayIndexOutOfBoundsException,
			// which the SQLException handler does not catch.
			String[] coachLeadForm = getResources().getStringArray(R.array.coach_lead_form);
			String[] coachBalance = getResources().getStringArray(R.array.coach_balance);
			
			TextView descriptionView = (TextView) findViewById(R.id.coach_description_1);
			Resources res = getResources();
			// The skill text and trainer-type text are passed in that order as the format
			// arguments.
			descriptionView.setText(String.format(res.getString(R.string.coachActivity_coachingSkill_trainerType), coachLeadForm[coach.getTrainerSkill()], coachBalance[coach.getTrainerType()]));
			
			TextView descriptionView2 = (TextView) findViewById(R.id.coach_description_2);
			String[] agreeability = getResources().getStringArray(R.array.agreeability);
			String[] aggressiveness = getResources().getStringArray(R.array.aggressiveness);
			String[] honesty = getResources().getStringArray(R.array.honesty);
			descriptionView2.setText(String.format(res.getString(R.string.coachActivity_agreeability_aggressiveness_honesty), agreeability[coach.getAgreeability()], aggressiveness[coach.getAggressiveness()], honesty[coach.getHonesty()]));
			
			TextView descriptionView3 = (TextView) findViewById(R.id.coach_description_3);
			String[] playerAbilities = getResources().getStringArray(R.array.player_abilities);
			// Experience reuses the player_abilities array and leadership reuses coach_lead_form,
			// so those scales share their wording with the coach's other ratings.
			descriptionView3.setText(String.format(res.getString(R.string.coachActivity_experience_leadership), playerAbilities[coach.getExperience()], coachLeadForm[coach.getLeadership()]));
			
			TextView teamSpiritView = (TextView) findViewById(R.id.team_spirit);
			String[] teamSpirit = getResources().getStringArray(R.array.team_spirit);
			teamSpiritView.setText(String.format(res.getString(R.string.coachActivity_teamSpirit), teamSpirit[training.getMorale()]));
			
			TextView teamSelfConfidenceView = (TextView) findViewById(R.id.team_confidence);
			String[] teamConfidence = getResources().getStringArray(R.array.team_confidence);
			teamSelfConfidenceView.setText(String.format(res.getString(R.string.coachActivity_teamConfidence), teamConfidence[training.getSelfConfidence()]));
			
			TextView trainingView = (TextView) findViewById(R.id.training);
			String[] trainingType = getResources().getStringArray(R.array.training_type);
			// Level and stamina share are turned into strings first, so the format string receives
			// three text arguments.
			trainingView.setText(String.format(res.getString(R.string.coachActivity_trainingType_trainingLevel_stamina), trainingType[training.getTrainingType()], Integer.toString(training.getTrainingLevel()), Integer.toString(training.getStaminaTrainingPart())));
			
			// Each formation experience value indexes the same player_abilities array used for the
			// coach's experience above.
			TextView formView1 = (TextView) findViewById(R.id.form550);
			formView1.setText(playerAbilities[training.getExperience550()]);
			
			TextView formView2 = (TextView) findViewById(R.id.form541);
			formView2.setText(playerAbilities[training.getExperience541()]);
			
			TextView formView3 = (TextView) findViewById(R.id.form532);
			formView3.setText(playerAbilities[training.getExperience532()]);
			
			TextView formView4 = (TextView) findViewById(R.id.form523);
			formView4.setText(playerAbilities[training.getExperience523()]);
			
			TextView formView5 = (TextView) findViewById(R.id.form253);
			formView5.setText(playerAbilities[training.getExperience253()]);
			
			TextView formView6 = (TextView) findViewById(R.id.form451);
			formView6.setText(playerAbilities[training.getExperience451()]);
			
			TextView formView7 = (TextView) findViewById(R.id.form442);
			formView7.setText(playerAbilities[training.getExperience442()]);
			
			TextView formView8 = (TextView) findViewById(R.id.form433);
			formView8.setText(playerAbilities[training.getExperience433()]);
			
			TextView formView9 = (TextView) findViewById(R.id.form352);
			formView9.setText(playerAbilities[training.getExperience352()]);
			
			TextView formView10 = (TextView) findViewById(R.id.form343);
			formView10.setText(playerAbilities[training.getExperience343()]);
			
			TextView formView11 = (TextView) findViewById(R.id.form253);
			formView11.setText(playerAbilities[training.getExperience253()]);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Orders 0 and 1 put the OAuth entry at index 1, which onPrepareOptionsMenu relies on.
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, OAUTH_ID, 1, R.string.oauth_button);
		
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		SharedPreferences myPrefs;
		String user_token;

		myPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		user_token = myPrefs.getString("user_token", null);

		// A stored token means authorisation has already happened. This runs each time the menu is
		// shown, so the OAuth entry stays enabled until a token is saved.
		if (user_token != null) {
			menu.getItem(1).setEnabled(false);
		}
		
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		SharedPreferences myPrefs;
		String user_token;

		Resources res = getResources();

		AlertDialog alert;

		// Handled IDs return true to consume the event; any other item falls through to the
		// superclass.
		switch (item.getItemId()) {
		case OAUTH_ID:
			startAuth();
			return true;
		case DOWNLOAD_ID:
			myPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
			user_token = myPrefs.getString("user_token", null);

			// Without a token the download is not started; the classMain_message1 alert is shown
			// instead.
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
		// Started without waiting for a result.
		Intent i = new Intent(this, HattrickOAuth.class);
		startActivity(i);
	}

	public void startDownload() {
		Intent i = new Intent(this, HattrickUpdate.class);
		// Request code 1; this class does not override onActivityResult.
		startActivityForResult(i, 1);
	}
}
