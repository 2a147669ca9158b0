/*
 * Lists the league fixtures held in the database, sorted by match date with the earliest first,
 * through a MatchListFixAdapter; tapping a played match opens ViewMatch with its match ID, while
 * taps on unplayed matches are ignored. The options menu offers the download, allowed only when a
 * user token is stored in the shared preferences, and the OAuth login, disabled once that token
 * exists.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.adapter.MatchListFixAdapter;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.match.ViewMatch;
import com.TelviNo.h4m.model.LeagueFix;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

/**
 * Show in a list the League's fixtures ordered by date.
 * Played matches can be opened to see their details.
 */
public class LeagueFixtures extends OrmLiteBaseActivity<DatabaseHelper> {

    /**
     * Must match HattrickOAuth.PREFS so the token written by the login is found here.
     */
    public static final String PREFS = "myH4MPrefs";
	private static final int OAUTH_ID = 1;
	/**
	 * These IDs are local to this activity and need not match those of LeagueActivity.
	 */
	private static final int DOWNLOAD_ID = 2;
	
	private AlertDialog.Builder alert_bld;   
	
	private ListView lv;
            
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        alert_bld = new AlertDialog.Builder(this);
                
        // use a custom title bar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // set the main context view
        setContentView(R.layout.listamatch);
        // set the layout of the title bar
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        
        lv = (ListView) findViewById(R.id.listadeimatch);
                        
        try{                                             
            // MatchDate names the column to sort on and true gives ascending order.
            List<LeagueFix> list = getHelper().getLeagueFixDao().queryBuilder().orderBy("MatchDate", true).query();
                        
            // Get a MatchListFixAdapter
            MatchListFixAdapter adapter = new MatchListFixAdapter(this, list);
            lv.setAdapter(adapter);
            
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int pos, long id){

                    // The item is read back from the adapter, so the position maps to the same
                    // LeagueFix the list shows.
                    LeagueFix match = (LeagueFix) lv.getAdapter().getItem(pos);
                    if (match.isPlayed()){
                        Intent int1 = new Intent(v.getContext(), ViewMatch.class);
                        
                        // The match ID is sent under the extra key match.
                        int1.putExtra("match",match.getMatchID());
                        startActivity(int1);
                    }
                }
            });         

        } catch (SQLException e) {
            // On a query failure no adapter or click listener is set, so the list stays empty.
            e.printStackTrace();
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// Download takes position 0 and auth position 1, the index onPrepareOptionsMenu uses to
		// disable the auth item.
		menu.add(Menu.NONE, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(Menu.NONE, OAUTH_ID, 1, R.string.oauth_button);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);               
		String token = prefs.getString("user_token", null);	
				
		if (token != null)
			menu.getItem(1).setEnabled(false);
		
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item){
		
		Resources res = getResources();
		boolean ret = true;
		
		switch (item.getItemId()){
		    case OAUTH_ID :
			    startAuth();
			    break;
		    case DOWNLOAD_ID :
		        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);               
		        String token = prefs.getString("user_token", null);

		        // A missing token shows the alert and the download activity is not started.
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
		    default :
		        ret = super.onMenuItemSelected(featureId, item);
		    break;		
		}
		return ret;
	}
	
	public void startAuth()
	{
		// Sent without data, so HattrickOAuth begins by fetching a request token.
		Intent intent = new Intent(this, HattrickOAuth.class);
    	startActivity(intent);	
	}
	
	public void startDownload()
	{
		// Started for a result with request code 1, the same code LeagueActivity uses.
		Intent intent = new Intent(this, HattrickUpdate.class);
		startActivityForResult(intent, 1);	
	}	
}
