/*
 * Shows the defensive line-up screen. It has one button for each defensive slot (right back, left
 * back, three central defenders), each labelled with the player stored in that slot, plus two
 * navigation buttons. Each slot button opens TeamUpChoose with the slot code in the "p" extra and
 * request code 1. When that activity returns RESULT_OK, onActivityResult reruns updatePlayers,
 * which re-reads every slot from the Player table. updatePlayers depends on all five slot buttons
 * having been looked up in onCreate first.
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

public class TeamUpDefence extends OrmLiteBaseActivity<DatabaseHelper>{
	
	/**
	 * Assigned only in onCreate and null until then, so updatePlayers must not run before the
	 * lookups.
	 */
	private Button toAttack,toKeeper,terzinoDestro,terzinoSinistro,c1,c2,c3;
	/**
	 * Opens TeamUpMidfield on top of this screen, so going back from it returns here.
	 */
	View.OnClickListener toAttackH = new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
			v.getContext().startActivity(new Intent(v.getContext(), TeamUpMidfield.class));
			}
	};
	/**
	 * Closes this screen and returns to the activity beneath it on the back stack; in the shown
	 * flow that is TeamUpKeeper, which starts this one.
	 */
	View.OnClickListener toKeeperH = new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			((Activity) v.getContext()).finish();
		}
	};
	/**
	 * The slot listeners differ only in the code put into the "p" extra, and that code must match
	 * the Posizione value queried for the same button in updatePlayers, e.g. "RB" here and in the
	 * first query.
	 */
	View.OnClickListener terzinoD = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "RB");
			((Activity) v.getContext()).startActivityForResult(i, 1);
		}
	};
	View.OnClickListener terzinoS = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "LB");
			((Activity) v.getContext()).startActivityForResult(i, 1);
		}
	};
	View.OnClickListener cc1 = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "CD1");
			((Activity) v.getContext()).startActivityForResult(i, 1);		
			}
	};
	View.OnClickListener cc2 = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "CD2");
			((Activity) v.getContext()).startActivityForResult(i, 1);		}
       };
       View.OnClickListener cc3 = new View.OnClickListener() {
   		
   		@Override
   		public void onClick(View v) {
   			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "CD3");
			((Activity) v.getContext()).startActivityForResult(i, 1);		}
          };
       /**
        * setting view, 
        * updating players 
        * 
        */	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.teamup_defence);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		toAttack = (Button) findViewById(R.id.defence_down);
		toAttack.setOnClickListener(toAttackH);
		toKeeper = (Button) findViewById(R.id.defence_up);
		toKeeper.setOnClickListener(toKeeperH);
		terzinoDestro = (Button) findViewById(R.id.defence_rb);
		terzinoDestro.setOnClickListener(terzinoD);
		terzinoSinistro = (Button) findViewById(R.id.defence_lb);
		terzinoSinistro.setOnClickListener(terzinoS);
		c1 = (Button) findViewById(R.id.defence_cd1);
		c1.setOnClickListener(cc1);
		c2 = (Button) findViewById(R.id.defence_cd2);
		c2.setOnClickListener(cc2);
		c3 = (Button) findViewById(R.id.defence_cd3);
		c3.setOnClickListener(cc3);
		// Fills the labels once at start; later refreshes come only through onActivityResult.
		updatePlayers();
}

	    /**
	     * updating players when choose a new one
	     * @param requestCode
	     * @param resultCode
	     * @param data
	     */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one every slot button uses; a cancelled choice (any other result
		// code) leaves the labels unchanged.
		if(resultCode == RESULT_OK && requestCode==1){
				updatePlayers();
		}
	}
	/**
	 * update Players
	 */
	private void updatePlayers(){

// upate terzini
		Resources res =getResources();
		try {
			// Fetches every player whose Posizione column equals "RB". A slot shows a name only if
			// exactly one row matches, so both an empty slot and a slot held by two players fall
			// back to the default label.
			List<Player> pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "RB").prepare());
			// For a single match, the teamup_playerName format receives the first name, then the
			// last name.
			if(pl.size()==1)
				terzinoDestro.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
			else
				terzinoDestro.setText(res.getString(R.string.l_teamup_rb));
			pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "LB").prepare());
			if(pl.size()==1)
				terzinoSinistro.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
			else
				terzinoSinistro.setText(res.getString(R.string.l_teamup_lb));
//			upate centrali
			pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "CD1").prepare());
			if(pl.size()==1)
				c1.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
			else
				c1.setText(res.getString(R.string.l_teamup_cd));
			pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "CD2").prepare());
			if(pl.size()==1)
				c2.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
			else
				c2.setText(res.getString(R.string.l_teamup_cd));
			pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "CD3").prepare());
			if(pl.size()==1)
				c3.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
			else
				c3.setText(res.getString(R.string.l_teamup_cd));
		} catch (SQLException e) {
			// A failed query abandons the remaining slots, so the buttons after it keep their
			// earlier text; e.g. if the CD1 query fails, c1, c2 and c3 all keep their old labels.
			e.printStackTrace();
		}
		
	}

}
