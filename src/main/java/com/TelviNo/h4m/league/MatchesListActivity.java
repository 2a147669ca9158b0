/*
 * Shows the stored matches sorted by date and opens ViewMatch for a match the user taps, but only
 * when its status is FINISHED. The options menu offers download, help and authorization. Download
 * needs a "user_token" saved in the shared preferences named by PREFS; without one it shows a
 * message instead. The authorization item is disabled once a token is stored.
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

import com.TelviNo.h4m.Help;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.adapter.MatchList;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.match.ViewMatch;
import com.TelviNo.h4m.model.Match;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;

public class MatchesListActivity extends OrmLiteBaseActivity<DatabaseHelper> 
{
	 private ListView matchListView;
	 private AlertDialog.Builder alert_bld;	 
	 /**
	  * Public preferences file name; both onPrepareOptionsMenu and the download branch read
	  * "user_token" from it.
	  */
	 public static final String PREFS = "myH4MPrefs";
	 /**
	  * Distinct ids offset from Menu.FIRST, used both when adding the items and in the switch of
	  * onMenuItemSelected.
	  */
	 private static final int OAUTH_ID = Menu.FIRST;
	 private static final int HELP_ID = Menu.FIRST + 1;
	 private static final int DOWNLOAD_ID = Menu.FIRST + 2;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 // Android requires the custom title to be requested before setContentView, and
		 // setFeatureInt can only be called after the content is set.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		 setContentView(R.layout.listamatch);
		 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		 // One builder is kept for the activity, and each create() call makes a new dialog from
		 // it.
		 this.alert_bld = new AlertDialog.Builder(this);

		 this.matchListView = (ListView) this.findViewById(R.id.listadeimatch);

		 try 
		 {
			// "MatchDate" must match the column name mapped for Match. Passing true sorts
			// ascending, so the oldest match is first.
			MatchList ml = new MatchList(this, this.getHelper().getMatchDao().queryBuilder().orderBy("MatchDate", true).query()); 
			this.matchListView.setAdapter(ml);
			this.matchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
				{
					// Reads the tapped Match back from the same adapter by its list position.
					Match m = (Match) matchListView.getAdapter().getItem(position);
					// Matches with any other status ignore the tap.
					if (m.getStatus().contentEquals("FINISHED"))
					{
						Intent i = new Intent(v.getContext(),ViewMatch.class);
						// ViewMatch reads the match id under the key "match".
						i.putExtra("match",m.getMatchID());
						startActivity(i);
					}
				}
			});
		 } 
		 catch (SQLException e) 
		 {
			e.printStackTrace(); // esegui codice migliore
		 }
	}
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {
		 super.onCreateOptionsMenu(menu);
		 // The order values 0, 1 and 2 fix the display order: download, help, authorization.
		 menu.add(Menu.NONE, DOWNLOAD_ID, 0, R.string.download_button);
		 menu.add(Menu.NONE, HELP_ID, 1, R.string.help_button);
		 menu.add(Menu.NONE, OAUTH_ID, 2, R.string.oauth_button);
		 return true;
	 }
	 
	 @Override
	 public boolean onPrepareOptionsMenu(Menu menu) 
	 {
		 super.onPrepareOptionsMenu(menu);
		 final SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);		 
		 String token = settings.getString("user_token", null);		 
		 
		 if(token!=null)
		 {
			 // Index 2 is the authorization item because items are sorted by their order value
			 // (OAUTH_ID was added with order 2). A saved token greys out re-authorization.
			 menu.getItem(2).setEnabled(false);
		 }
		 return true;
	 }
	 
	 @Override
	 public boolean onMenuItemSelected(int featureId, MenuItem item) 
	 {		                               
	    	// Stays true for the three ids handled here; any other item is passed to super.
	    	boolean handled = true;
	    	Resources res = getResources(); 	    	  
	    	AlertDialog alert; 
	    
	        switch (item.getItemId()) 
	        {
	            // Scarica/aggiorna campionati
	            case DOWNLOAD_ID:
	            {
	            	final SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);   
	            	String user_token = settings.getString("user_token",null);
		            // With no stored token the user only sees the classMain_message1 text and no
		            // download starts.
		            if (user_token == null)
		            {
						alert = alert_bld.create();           			        
		        	    alert.setMessage(String.format(res.getString(R.string.classMain_message1)));
		        	    alert.setIcon(R.drawable.icon);
		            	alert.show();
		            	break;
		            }
		            else
		            {
		            	startDownload();
		            	break;		
		            }
	            }
	            case OAUTH_ID:
	            {
	                startAuth();
	                break;
	            }
	            case HELP_ID:
	            {
	            	helpMe();
	                break;
	            }
	            default:
	            {
	            	handled = super.onMenuItemSelected(featureId, item);
	            	break;
	            }
	        }
	        return handled;
	 }
	 
	 public void startAuth()
	 {
		 Intent i = new Intent(this,HattrickOAuth.class);
		 startActivity(i);  
	 }	 
	 
	 public void startDownload()
	 {
		 Intent i = new Intent(this,HattrickUpdate.class);
		 // Request code 1 tags the result returned by HattrickUpdate.
		 startActivityForResult(i,1);
	 }

	 public void helpMe() 
	 {
		 Help.show(this);
	 }
	 
}
