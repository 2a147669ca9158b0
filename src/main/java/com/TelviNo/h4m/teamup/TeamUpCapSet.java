/*
 * Lets the user name a captain and a set-pieces taker, and guards the step to the generated
 * formation. The two role buttons open TeamUpChoose with "Capitano" or "CPiaz" as the "p" extra.
 * On a RESULT_OK return with request code 1, their labels are reloaded from the Capitano and CPiaz
 * flag columns. The forward button starts GeneratedFormation only after checking the whole line-up
 * in the database; otherwise it shows an error dialog.
 */
package com.TelviNo.h4m.teamup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class TeamUpCapSet extends OrmLiteBaseActivity<DatabaseHelper>
{
	Button toDefence;
	Button toComplete;
	Button captainButton;
	Button setPiecesButton;
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.teamup_capset);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        this.toDefence = (Button)findViewById(R.id.teamup_capset_up);
        this.toDefence.setOnClickListener(this.toDefenceH);
        this.toComplete = (Button)findViewById(R.id.teamup_capset_down);
        this.toComplete.setOnClickListener(this.toCompleteH);
        this.captainButton = (Button)findViewById(R.id.teamup_capset_c);
        this.captainButton.setOnClickListener(this.captainH);
        this.setPiecesButton = (Button)findViewById(R.id.teamup_capset_sp);
        this.setPiecesButton.setOnClickListener(this.setPiecesH);
        // Both labels are read from the database rather than from the chooser's result, so they
        // reflect whatever was last saved.
        updatePlayers();
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1)
        {
        	updatePlayers();
        }
    }
	
	private void updatePlayers()
    {
    	Resources res = getResources();
    	try {
			// Each role is a flag column holding 1 for the chosen player. The name is shown only
			// when exactly one player has the flag; otherwise the role's own label is shown.
			List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Capitano", "1").prepare());
			if (pl.size() == 1)
			{
				captainButton.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			else
			{
				captainButton.setText(res.getString(R.string.teamup_captain));
			}
			// Reuses pl for the second query; if the first query throws, the set-pieces label is
			// not touched.
			pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("CPiaz", "1").prepare());
			if (pl.size() == 1)
			{
				setPiecesButton.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			else
			{
				setPiecesButton.setText(res.getString(R.string.teamup_setPieces));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }
	
	View.OnClickListener toDefenceH = new View.OnClickListener()
 	{
         
         // Finishes this screen, returning to the activity that started it.
         public void onClick(View v) {
        	 ((Activity) v.getContext()).finish();
         }
     };
     
     View.OnClickListener toCompleteH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 try {
				// Three counts decide whether the line-up is complete: placed players (Posizione
				// anything but "NA"), players flagged as captain, and players flagged as
				// set-pieces taker.
				List<Player> placed = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().not().eq("Posizione", "NA").prepare());
				List<Player> captains = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Capitano", "1").prepare());
				List<Player> setPiecesTakers = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("CPiaz", "1").prepare());
				Resources res = getResources();
				// Requires exactly 16 placed players, one captain and one taker; for example, 15
				// placed players or two captains both lead to the error dialog.
				if ((placed.size() == 16) && (captains.size() == 1) && (setPiecesTakers.size() ==1))
				{
					v.getContext().startActivity(new Intent(v.getContext(), GeneratedFormation.class));
				}
				else
				{
					// TeamUpCapSet.this is needed because inside the listener "this" is the
					// anonymous listener, not a Context.
					AlertDialog.Builder alert_bld = new AlertDialog.Builder(TeamUpCapSet.this);
					alert_bld.setNegativeButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int id) {
			                // The single OK button only dismisses the dialog, leaving the user on
			                // this screen to correct the line-up.
			                dialog.cancel();
			            }
			        });
					AlertDialog alert = alert_bld.create();
					alert.setMessage(res.getString(R.string.teamup_error));
					alert.setIcon(R.drawable.icon);
					alert.show();
				}
			} catch (SQLException e) {
				// On a database error neither the dialog nor the next screen appears; the trace is
				// only printed.
				e.printStackTrace();
			}
         }
     };
     
     View.OnClickListener captainH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 Intent i = new Intent(v.getContext(), TeamUpChoose.class);
        	 // "Capitano" selects the captain branch in TeamUpChoose, which lists placed players
        	 // by leadership and moves the captain flag instead of a position.
        	 i.putExtra("p", "Capitano");
        	 ((Activity) v.getContext()).startActivityForResult(i, 1);
         }
     };
     
     View.OnClickListener setPiecesH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 Intent i = new Intent(v.getContext(), TeamUpChoose.class);
        	 // "CPiaz" selects the set-pieces branch, which moves the CPiaz flag to the picked
        	 // player.
        	 i.putExtra("p", "CPiaz");
        	 ((Activity) v.getContext()).startActivityForResult(i, 1);
         }
     };
}
