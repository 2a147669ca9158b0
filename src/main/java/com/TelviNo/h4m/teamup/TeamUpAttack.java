/*
 * Shows the three forward slots FW1, FW2 and FW3 of the line-up, each as a button labelled with
 * the player stored in that slot. Tapping a slot opens TeamUpChoose with the slot code in the "p"
 * extra and request code 1. When that screen returns RESULT_OK, updatePlayers re-reads the Player
 * table so the labels match the database. Slot ownership lives only in each Player's Posizione
 * column, so this activity keeps no state beyond its button references. The other two buttons
 * either finish this screen or move on to TeamUpSub.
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

public class TeamUpAttack extends OrmLiteBaseActivity<DatabaseHelper>
{
    private Button toDefence;
    private Button toComplete;
    private Button forwardOneButton;
    private Button forwardTwoButton;
    private Button forwardThreeButton;
    
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android rejects the request;
        // setFeatureInt then fills the custom title bar once content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.teamup_attack);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        this.toDefence = (Button)findViewById(R.id.attack_up);
        this.toDefence.setOnClickListener(this.toMidfieldH);
        this.toComplete = (Button)findViewById(R.id.attack_confirm);
        this.toComplete.setOnClickListener(this.toCompleteH);
        this.forwardOneButton = (Button)findViewById(R.id.forward_fw1);
        this.forwardOneButton.setOnClickListener(forwardOneH);
        this.forwardTwoButton = (Button)findViewById(R.id.forward_fw2);
        this.forwardTwoButton.setOnClickListener(forwardTwoH);
        this.forwardThreeButton = (Button)findViewById(R.id.forward_fw3);
        this.forwardThreeButton.setOnClickListener(forwardThreeH);
        // Labels are filled here at creation and afterwards only on a successful return from the
        // chooser.
        updatePlayers();
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only one the slot buttons use; a chooser closed with back returns
        // RESULT_CANCELED and leaves the labels unchanged.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
        	updatePlayers();
        }
    }
	
	private void updatePlayers()
    {
    	Resources res = getResources();
    	try {
			// Each slot is looked up by its Posizione code; a name is shown only when exactly one
			// player holds it, so an empty slot, or one held by two players, falls back to the
			// generic forward label.
			List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "FW1").prepare());
			if (pl.size() == 1)
			{
				// teamup_playerName is formatted with the first name and last name as its two
				// arguments.
				forwardOneButton.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			else
			{
				forwardOneButton.setText(res.getString(R.string.l_teamup_fw));
			}
			
			
			pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "FW2").prepare());
			if (pl.size() == 1)
			{
				forwardTwoButton.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			else
			{
				forwardTwoButton.setText(res.getString(R.string.l_teamup_fw));
			}
			
			
			pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "FW3").prepare());
			if (pl.size() == 1)
			{
				forwardThreeButton.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			else
			{
				forwardThreeButton.setText(res.getString(R.string.l_teamup_fw));
			}
		} catch (SQLException e) {
			// A database error is only printed; labels set before the failure keep their new text
			// and the rest keep their previous text.
			e.printStackTrace();
		}
    }
	
	/**
	 * Finishing this activity returns to whichever screen started it; the cast requires the
	 * button's context to be this activity.
	 */
	View.OnClickListener toMidfieldH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 ((Activity) v.getContext()).finish();
         }
     };
     
     View.OnClickListener toCompleteH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 // TeamUpSub is started without a request code, so nothing here reacts when it closes.
        	 v.getContext().startActivity(new Intent(v.getContext(), TeamUpSub.class));
         }
     };
     
     View.OnClickListener forwardOneH = new View.OnClickListener()
 	{
         
         public void onClick(View v)
         {
        	 // The "p" extra tells TeamUpChoose which slot to fill and is written into the chosen
        	 // player's Posizione; request code 1 is what onActivityResult checks before
        	 // refreshing.
        	 Intent i = new Intent(v.getContext(), TeamUpChoose.class);
        	 i.putExtra("p", "FW1");
        	 ((Activity) v.getContext()).startActivityForResult(i, 1);
         }
     };
     
     View.OnClickListener forwardTwoH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 Intent i = new Intent(v.getContext(), TeamUpChoose.class);
        	 i.putExtra("p", "FW2");
        	 ((Activity) v.getContext()).startActivityForResult(i, 1);
         }
     };
     
     View.OnClickListener forwardThreeH = new View.OnClickListener()
 	{
         
         public void onClick(View v) {
        	 Intent i = new Intent(v.getContext(), TeamUpChoose.class);
        	 i.putExtra("p", "FW3");
        	 ((Activity) v.getContext()).startActivityForResult(i, 1);
         }
     };
}
