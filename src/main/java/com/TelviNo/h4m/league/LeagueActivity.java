/*
 * Shows a league standings table: onCreate reads every LeagueRank row through the ORMLite helper
 * and copies the first eight, in the order the query returns them, into fixed rows of the layout,
 * and the fixtures button opens LeagueFixtures. The options menu starts the OAuth activity, the
 * download activity or the help screen. Whether the download may start, and whether the auth item
 * is enabled, both depend on the user_token entry that HattrickOAuth writes to the shared
 * preferences file named by PREFS.
 */
package com.TelviNo.h4m.league;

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
import com.TelviNo.h4m.model.LeagueRank;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

/**
 * Show a League in the form of a standing table with
 * all the clubs related. A button at the botton, is
 * available in order to view the next and past fixtures.
 */
public class LeagueActivity extends OrmLiteBaseActivity<DatabaseHelper>
          implements View.OnClickListener{

    /**
     * Must keep the same value as HattrickOAuth.PREFS, or the stored access token would be looked
     * for in another file and the download would always be refused.
     */
    public static final String PREFS = "myH4MPrefs";
	/**
	 * Menu item IDs matched in onMenuItemSelected; they only need to differ from one another
	 * within this activity.
	 */
	private static final int OAUTH_ID = 1;
	private static final int HELP_ID = 2;
	private static final int DOWNLOAD_ID = 3;
	
	/**
	 * Created in onCreate and reused for the no-token alert in onMenuItemSelected.
	 */
	private AlertDialog.Builder alert_bld;
	
    /**
     * Fills the standing table with the first eight
     * ranked teams stored in the database.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        alert_bld = new AlertDialog.Builder(this);
                
        // use a custom title bar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // set the main context view
        setContentView(R.layout.classifica);
        // set the layout of the title bar
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
                        
        // One catch covers both a database failure and a short list: with five stored ranks,
        // get(5) throws, rows one to five keep their values and rows six to eight stay as the
        // layout defines them.
        try {                  
        	// No ordering is asked for, so the table shows rows in whatever order queryForAll
        	// returns them.
        	List<LeagueRank> list = getHelper().getLeagueRankDao().queryForAll();
            // The button is wired before any row is read, so it still works when a short list
            // throws; only an SQLException from the query leaves it without a listener.
            Button next_game = (Button) findViewById(R.id.classifica_fixtures);
            next_game.setOnClickListener(this);

            // Each row repeats this pattern for index n-1: the view with suffix _w gets the match
            // count, _d the goals scored, _l the goals conceded and _p the points.
            TextView name1 = (TextView) findViewById(R.id.team1);
            name1.setText(list.get(0).getTeamName());
            
            TextView match1 = (TextView) findViewById(R.id.team1_w);
            match1.setText(Integer.toString(list.get(0).getMatches()));
     
            TextView goalsF1 = (TextView) findViewById(R.id.team1_d);
            goalsF1.setText(Integer.toString(list.get(0).getGoalsFor()));
            
            TextView goalsA1 = (TextView) findViewById(R.id.team1_l);
            goalsA1.setText(Integer.toString(list.get(0).getGoalsAgainst()));
          
            TextView points1 = (TextView) findViewById(R.id.team1_p);
            points1.setText(Integer.toString(list.get(0).getPoints()));
          
            
            // Row two, from list index 1; an out-of-range index here or in any later row ends the
            // filling early.
            TextView name2 = (TextView) findViewById(R.id.team2);
            name2.setText(list.get(1).getTeamName());
            
            TextView match2 = (TextView) findViewById(R.id.team2_w);
            match2.setText(Integer.toString(list.get(1).getMatches()));
     
            TextView goalsF2 = (TextView) findViewById(R.id.team2_d);
            goalsF2.setText(Integer.toString(list.get(1).getGoalsFor()));
            
            TextView goalsA2 = (TextView) findViewById(R.id.team2_l);
            goalsA2.setText(Integer.toString(list.get(1).getGoalsAgainst()));
          
            TextView points2 = (TextView) findViewById(R.id.team2_p);
            points2.setText(Integer.toString(list.get(1).getPoints()));

            
            TextView name3 = (TextView) findViewById(R.id.team3);
            name3.setText(list.get(2).getTeamName());
            
            TextView match3 = (TextView) findViewById(R.id.team3_w);
            match3.setText(Integer.toString(list.get(2).getMatches()));
     
            TextView goalsF3 = (TextView) findViewById(R.id.team3_d);
            goalsF3.setText(Integer.toString(list.get(2).getGoalsFor()));
            
            TextView goalsA3 = (TextView) findViewById(R.id.team3_l);
            goalsA3.setText(Integer.toString(list.get(2).getGoalsAgainst()));
          
            TextView points3 = (TextView) findViewById(R.id.team3_p);
            points3.setText(Integer.toString(list.get(2).getPoints()));

            
            TextView name4 = (TextView) findViewById(R.id.team4);
            name4.setText(list.get(3).getTeamName());
            
            TextView match4 = (TextView) findViewById(R.id.team4_w);
            match4.setText(Integer.toString(list.get(3).getMatches()));
     
            TextView goalsF4 = (TextView) findViewById(R.id.team4_d);
            goalsF4.setText(Integer.toString(list.get(3).getGoalsFor()));
            
            TextView goalsA4 = (TextView) findViewById(R.id.team4_l);
            goalsA4.setText(Integer.toString(list.get(3).getGoalsAgainst()));
          
            TextView points4 = (TextView) findViewById(R.id.team4_p);
            points4.setText(Integer.toString(list.get(3).getPoints()));

            
            TextView name5 = (TextView) findViewById(R.id.team5);
            name5.setText(list.get(4).getTeamName());
            
            TextView match5 = (TextView) findViewById(R.id.team5_w);
            match5.setText(Integer.toString(list.get(4).getMatches()));
     
            TextView goalsF5 = (TextView) findViewById(R.id.team5_d);
            goalsF5.setText(Integer.toString(list.get(4).getGoalsFor()));
            
            TextView goalsA5 = (TextView) findViewById(R.id.team5_l);
            goalsA5.setText(Integer.toString(list.get(4).getGoalsAgainst()));
          
            TextView points5 = (TextView) findViewById(R.id.team5_p);
            points5.setText(Integer.toString(list.get(4).getPoints()));

            
            TextView name6 = (TextView) findViewById(R.id.team6);
            name6.setText(list.get(5).getTeamName());
            
            TextView match6 = (TextView) findViewById(R.id.team6_w);
            match6.setText(Integer.toString(list.get(5).getMatches()));
     
            TextView goalsF6 = (TextView) findViewById(R.id.team6_d);
            goalsF6.setText(Integer.toString(list.get(5).getGoalsFor()));
            
            TextView goalsA6 = (TextView) findViewById(R.id.team6_l);
            goalsA6.setText(Integer.toString(list.get(5).getGoalsAgainst()));
          
            TextView points6 = (TextView) findViewById(R.id.team6_p);
            points6.setText(Integer.toString(list.get(5).getPoints()));

            
            TextView name7 = (TextView) findViewById(R.id.team7);
            name7.setText(list.get(6).getTeamName());
            
            TextView match7 = (TextView) findViewById(R.id.team7_w);
            match7.setText(Integer.toString(list.get(6).getMatches()));
     
            TextView goalsF7 = (TextView) findViewById(R.id.team7_d);
            goalsF7.setText(Integer.toString(list.get(6).getGoalsFor()));
            
            TextView goalsA7 = (TextView) findViewById(R.id.team7_l);
            goalsA7.setText(Integer.toString(list.get(6).getGoalsAgainst()));
          
            TextView points7 = (TextView) findViewById(R.id.team7_p);
            points7.setText(Integer.toString(list.get(6).getPoints()));

            
            // Last row, index 7: list entries after the eighth are never shown.
            TextView name8 = (TextView) findViewById(R.id.team8);
            name8.setText(list.get(7).getTeamName());
            
            TextView match8 = (TextView) findViewById(R.id.team8_w);
            match8.setText(Integer.toString(list.get(7).getMatches()));
     
            TextView goalsF8 = (TextView) findViewById(R.id.team8_d);
            goalsF8.setText(Integer.toString(list.get(7).getGoalsFor()));
            
            TextView goalsA8 = (TextView) findViewById(R.id.team8_l);
            goalsA8.setText(Integer.toString(list.get(7).getGoalsAgainst()));
          
            TextView points8 = (TextView) findViewById(R.id.team8_p);
            points8.setText(Integer.toString(list.get(7).getPoints()));

        }
        catch (SQLException | IndexOutOfBoundsException e) {
            // fewer than eight stored teams leave the remaining rows empty
            e.printStackTrace();
        }         
    }
    
    /**
     * The fixtures button is the only view registered with this listener, so no check on v is
     * made; its context only serves to build the intent.
     */
    public void onClick(View v) {
                
        Intent int1 = new Intent(v.getContext(), LeagueFixtures.class);
	    startActivity(int1);
    }
            
	
	/**
	 * The order values 0, 1 and 2 give download, help and auth the positions 0, 1 and 2 that
	 * onPrepareOptionsMenu relies on.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		menu.add(Menu.NONE, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(Menu.NONE, HELP_ID, 1, R.string.help_button);
		menu.add(Menu.NONE, OAUTH_ID, 2, R.string.oauth_button);
		return true;
	}
	
	/**
	 * Runs before the menu is shown; once a user token is stored the auth item, found by position
	 * 2 rather than by OAUTH_ID, is disabled.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);               
		// The literal key equals HattrickOAuth.USER_TOKEN; a null result means no access token is
		// stored.
		String token = prefs.getString("user_token", null);	
		
		if (token != null)
			menu.getItem(2).setEnabled(false);
		
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item){
		
		// Resources are needed only by the download branch, to load the no-token message.
		Resources res = getResources();
		// Handled items leave ret true; any other ID falls to the default branch, whose result
		// from the superclass is returned.
		boolean ret = true;
		
		switch (item.getItemId()){
			case OAUTH_ID :
				startAuth();
				break;
            case DOWNLOAD_ID :
                // The token is read fresh from preferences here, so an authorization finished
                // after onPrepareOptionsMenu ran is still seen.
                SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);               
                String token = prefs.getString("user_token", null);
            
                // Without a stored token the download is not started and the user gets the message
                // alert instead.
                if (token == null)
                {
                    AlertDialog alert = alert_bld.create();
                    alert.setMessage(String.format(res.getString(R.string.classMain_message1))); 
                    alert.setIcon(R.drawable.icon);
                    alert.show();                                   
                }
                else
                    startDownload();
                break;
            case HELP_ID :
                helpMe();
                break;
			default :
				ret = super.onMenuItemSelected(featureId, item);
			break;		
		}
		return ret;
	}
	
	public void startAuth()
	{
		// The intent carries no data, so HattrickOAuth.onCreate takes the first step and asks for
		// a request token.
		Intent intent = new Intent(this, HattrickOAuth.class);
    	startActivity(intent);	
	}
	
	public void startDownload()
	{
		Intent intent = new Intent(this, HattrickUpdate.class);
		startActivityForResult(intent, 1);	
	}
	
	public void helpMe()
	{
	    Help.show(this);
	}
}
