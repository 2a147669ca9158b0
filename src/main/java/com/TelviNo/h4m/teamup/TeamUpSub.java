/*
 * Shows the five reserve slots of the line-up as buttons. Each button carries the name of the
 * player stored in that slot or, when there is no single match, the slot's own label. Tapping a
 * slot opens TeamUpChoose for that slot's code and waits for a result; an OK result reloads every
 * label from the database. The top button closes this screen and the bottom one opens
 * TeamUpCapSet.
 */
package com.TelviNo.h4m.teamup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

/**
 * Substitutes step: the reserve slots PR, DR, CR, AR and AAR. Each slot is chosen through
 * TeamUpChoose, with its code in extra "p".
 */
public class TeamUpSub extends OrmLiteBaseActivity<DatabaseHelper> {

	private Button toAttack, toCapSet;
	private Button[] slots = new Button[5];
	/**
	 * The three static arrays are parallel: index i pairs BUTTONS[i], CODES[i] and LABELS[i]. The
	 * loops run over slots, which has five entries, so all three arrays must keep that length and
	 * order.
	 */
	private static final String[] CODES = {"PR", "DR", "CR", "AR", "AAR"};
	private static final int[] BUTTONS = {R.id.teamup_sub_rw, R.id.teamup_sub_im1, R.id.teamup_sub_im2, R.id.teamup_sub_im3, R.id.teamup_sub_lw};
	private static final int[] LABELS = {R.string.teamup_pr, R.string.teamup_dr, R.string.teamup_cr, R.string.teamup_ar, R.string.teamup_aar};

	/**
	 * Finishing returns to the attack screen that opened this one.
	 */
	View.OnClickListener toAttackH = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			((Activity) v.getContext()).finish();
		}
	};

	View.OnClickListener toCapSetH = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// TeamUpCapSet is started without a result, so nothing here refreshes when that screen
			// returns.
			v.getContext().startActivity(new Intent(v.getContext(), TeamUpCapSet.class));
		}
	};

	/**
	 * The slot code is the button's tag; request code 1 is what onActivityResult checks.
	 */
	View.OnClickListener slotH = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves all five buttons. It learns which slot was tapped only from the
			// tag that onCreate sets.
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", (String) v.getTag());
			((Activity) v.getContext()).startActivityForResult(i, 1);
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.teamup_substitutes);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		toAttack = (Button) findViewById(R.id.teamup_sub_up);
		toAttack.setOnClickListener(toAttackH);
		toCapSet = (Button) findViewById(R.id.teamup_sub_down);
		toCapSet.setOnClickListener(toCapSetH);
		for (int i = 0; i < slots.length; i++) {
			slots[i] = (Button) findViewById(BUTTONS[i]);
			// The tag must be set here, before any tap can reach slotH, which casts it to String
			// for the "p" extra.
			slots[i].setTag(CODES[i]);
			slots[i].setOnClickListener(slotH);
		}
		updatePlayers();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled choice, or any other request code, leaves the labels as they were.
		if (resultCode == RESULT_OK && requestCode == 1) {
			updatePlayers();
		}
	}

	/**
	 * One matching player shows the name; zero or several show the slot's empty label.
	 */
	private void updatePlayers() {
		Resources res = getResources();
		try {
			for (int i = 0; i < slots.length; i++) {
				// Runs one query per slot, five in all, matching the slot code against the
				// "Posizione" column.
				List<Player> pl = getHelper().getPlayerDao().queryForEq("Posizione", CODES[i]);
				if (pl.size() == 1)
					slots[i].setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(), pl.get(0).getLastName()));
				else
					slots[i].setText(res.getString(LABELS[i]));
			}
		} catch (SQLException e) {
			// On an SQLException the loop stops. Slots before the failing one show fresh text, and
			// later ones keep whatever they showed before.
			e.printStackTrace();
		}
	}
}
