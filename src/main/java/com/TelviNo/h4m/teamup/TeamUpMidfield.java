/*
 * Shows the midfield screen. It has wing and inner-midfield slot buttons labelled with the players
 * stored in those slots, plus buttons back to the defence and on to TeamUpAttack. Each slot button
 * opens TeamUpChoose with its slot code in the "p" extra and request code 1. A RESULT_OK answer
 * makes onActivityResult rerun updatePlayers, which re-reads all five slots from the Player table.
 * The slot codes sent and the Posizione values queried must match pairwise, e.g. "IM2" for button
 * c2.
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

public class TeamUpMidfield extends  OrmLiteBaseActivity<DatabaseHelper>{

	/**
	 * Filled in onCreate; updatePlayers needs all five slot buttons set before it runs.
	 */
	private Button c1,c2,c3,toDefence,toAttack,alaDestra,alaSinistra; 
	/**
	 * Closes this screen and goes back to the activity below it, which in the shown flow is
	 * TeamUpDefence.
	 */
	View.OnClickListener toDefenceH = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			((Activity) v.getContext()).finish();
			}
	};
	/**
	 * call to attack
	 */
	View.OnClickListener toAttackH = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Started without a result, so choices made on the attack screen do not trigger a
			// refresh of this screen's labels.
			v.getContext().startActivity(new Intent(v.getContext(), TeamUpAttack.class));
		}
	};

	/**
	 * Opens the chooser for the right wing; its "RW" code matches the first query in
	 * updatePlayers.
	 */
	View.OnClickListener alaD = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "RW");
			((Activity) v.getContext()).startActivityForResult(i, 1);		}
	};
	View.OnClickListener alaS = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "LW");
			((Activity) v.getContext()).startActivityForResult(i, 1);		}
	};
	/**
	 * The three inner-midfield slots send IM1, IM2 and IM3 and share the l_teamup_im label when
	 * empty.
	 */
	View.OnClickListener cc1 = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "IM1");
			((Activity) v.getContext()).startActivityForResult(i, 1);		}
	};
	View.OnClickListener cc2 = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "IM2");
			((Activity) v.getContext()).startActivityForResult(i, 1);		}
   };
   View.OnClickListener cc3 = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(v.getContext(), TeamUpChoose.class);
		i.putExtra("p", "IM3");
		((Activity) v.getContext()).startActivityForResult(i, 1);		}
      };
      /**
       * oncreate your built layout
       */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.teamup_midfield);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		toDefence = (Button) findViewById(R.id.midfield_up);
		toDefence.setOnClickListener(toDefenceH);
		toAttack = (Button) findViewById(R.id.midfield_down);
		toAttack.setOnClickListener(toAttackH);
		alaDestra = (Button) findViewById(R.id.midfield_rw);
		alaDestra.setOnClickListener(alaD);
		alaSinistra = (Button) findViewById(R.id.midfield_lw);
		alaSinistra.setOnClickListener(alaS);
		c1 = (Button) findViewById(R.id.midfield_im1);
		c1.setOnClickListener(cc1);
		c2 = (Button) findViewById(R.id.midfield_im2);
		c2.setOnClickListener(cc2);
		c3 = (Button) findViewById(R.id.midfield_im3);
		c3.setOnClickListener(cc3);
		// Initial labelling; later refreshes come only through onActivityResult.
		updatePlayers();
}
		
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only request code 1 with RESULT_OK refreshes; a cancelled chooser leaves the labels
			// as they were.
			if(resultCode == RESULT_OK && requestCode==1){
					updatePlayers();
			}
		}
		
		private void updatePlayers(){
			Resources res =getResources();
			try {
				// A slot shows the teamup_playerName text (first name, then last name) only when
				// exactly one player has that Posizione. None or several give the default label;
				// e.g. two players both stored as "RW" show l_teamup_rw.
				List<Player> pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "RW").prepare());
				if(pl.size()==1)
					alaDestra.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
				else
					alaDestra.setText(res.getString(R.string.l_teamup_rw));
				pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "LW").prepare());
				if(pl.size()==1)
					alaSinistra.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
				else
					alaSinistra.setText(res.getString(R.string.l_teamup_lw));
				pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "IM1").prepare());
				if(pl.size()==1)
					c1.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
				else
					c1.setText(res.getString(R.string.l_teamup_im));
				pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "IM2").prepare());
				if(pl.size()==1)
					c2.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
				else
					c2.setText(res.getString(R.string.l_teamup_im));
				pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "IM3").prepare());
				if(pl.size()==1)
					c3.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
				else
					c3.setText(res.getString(R.string.l_teamup_im));
			} catch (SQLException e) {
				// A failing query skips the slots after it; e.g. a failure on IM1 leaves c1, c2
				// and c3 with their previous text.
				e.printStackTrace();
			}
			
		}
	

}
