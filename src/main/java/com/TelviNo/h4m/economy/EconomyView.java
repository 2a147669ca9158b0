/*
 * Shows the club's finances and fan figures from the local database, and offers a menu to download
 * fresh data, open help or start authorization. onCreate reads the newest Economy row by
 * UpdateDate and one Fan row through the ORMLite helper, then fills fixed TextViews. Money values
 * pass through calcMoney, and the popularity and mood numbers become labels from one shared string
 * array. Both the menu setup and the download handler read a "user_token" entry from the
 * preferences file named by PREFS. Without a token, download shows a message instead of starting;
 * with one, the authorization entry is disabled.
 */
package com.TelviNo.h4m.economy;

import android.app.AlertDialog;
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

import com.TelviNo.h4m.Help;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Economy;
import com.TelviNo.h4m.model.Fan;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

public class EconomyView extends OrmLiteBaseActivity<DatabaseHelper> implements
		View.OnClickListener {
	private AlertDialog.Builder alert_bld;
	/**
	 * Name of the preferences file holding the "user_token" entry read by the menu code.
	 */
	public static final String PREFS = "myH4MPrefs";

	/**
	 * Distinct ids offset from Menu.FIRST; onMenuItemSelected switches on them.
	 */
	private static final int OAUTH_ID = Menu.FIRST;
	private static final int HELP_ID = Menu.FIRST + 1;
	private static final int DOWNLOAD_ID = Menu.FIRST + 2;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Android requires window features to be requested before content is set, and the custom
		// title layout can only be applied after setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.economy_detail);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		alert_bld = new AlertDialog.Builder(this);
		
		// Labels for sponsor popularity and fan mood
    	String[] v = getResources().getStringArray(R.array.sponsors_fan);
    	Resources res = this.getResources();
		try {
			// Descending order with limit 1 gives the latest snapshot. An empty table makes get(0)
			// throw IndexOutOfBoundsException, which the SQLException handler does not catch.
			List<Economy> teams = getHelper().getEconomyDao().queryBuilder()
					.limit(1L).orderBy("UpdateDate", false).query();
			Economy e = teams.get(0);
			TextView t = (TextView) findViewById(R.id.economy_cash);
			t.setText(String.format(res.getString(R.string.economicView_cash),
					calcMoney(e.getCash()),calcMoney(e.getExpectedCash())));
			t = (TextView) findViewById(R.id.economy_sponsor);
			t.setText(String.format(res.getString(R.string.economicView_sponsor),
					v[e.getSponsorsPopularity()]));
			t = (TextView) findViewById(R.id.economy_income_spectators);
			t.setText(calcMoney(e.getIncomeSpectators()).toString());
			t = (TextView) findViewById(R.id.economy_income_sponsors);
			t.setText(calcMoney(e.getIncomeSponsors()).toString());
			t = (TextView) findViewById(R.id.economy_sold_players);
			t.setText(calcMoney(e.getIncomeSoldPlayers()).toString());
			t = (TextView) findViewById(R.id.economy_income_commissions);
			t.setText(calcMoney(e.getIncomeSoldPlayersCommission()).toString());
			t = (TextView) findViewById(R.id.economy_income_temporary);
			t.setText(calcMoney(e.getIncomeTemporary()).toString());

			t = (TextView) findViewById(R.id.economy_costs_salaries);
			t.setText(calcMoney(e.getCostsPlayers()).toString());
			t = (TextView) findViewById(R.id.economy_costs_arena);
			t.setText(calcMoney(e.getCostsArena()).toString());
			t = (TextView) findViewById(R.id.economy_costs_building);
			t.setText(calcMoney(e.getCostsArenaBuilding()).toString());
			t = (TextView) findViewById(R.id.economy_costs_players);
			t.setText(calcMoney(e.getCostsBoughtPlayers()).toString());
			t = (TextView) findViewById(R.id.economy_costs_staff);
			t.setText(calcMoney(e.getCostsStaff()).toString());
			t = (TextView) findViewById(R.id.economy_costs_financial);
			t.setText(calcMoney(e.getCostsFinancial()).toString());
			t = (TextView) findViewById(R.id.economy_costs_youth);
			t.setText(calcMoney(e.getCostsYouth()).toString());
			
			// With no ordering, this takes whichever Fan row the query returns first.
			List<Fan> fa = getHelper().getFanDao().queryBuilder().limit(1L).query();
			t=(TextView) findViewById(R.id.economy_fans_num);
			t.setText(String.format(res.getString(R.string.economicView_fans),fa.get(0).getMembers()));
			// the fan mood is displayed as text!
			t=(TextView) findViewById(R.id.economy_fans_mood);
			// Fan mood is offset by one, so mood 1 shows v[0].
			t.setText(String.format(res.getString(R.string.economicView_fansMood),v[fa.get(0).getFanMood()-1]));
			
		} catch (SQLException e) {

			// On a database error the views keep whatever text the layout gave them.
			e.printStackTrace();
		}

	}
	
	/**
	 * Turns a stored decimal string into a rounded tenth: "12345" gives 1234.5, rounded to 1235. A
	 * non-numeric string throws NumberFormatException.
	 */
	private Long calcMoney(String i)
	{
		return Math.round(Double.parseDouble(i)/10.0);		
	}

	@Override
	public void onClick(View v) {
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// The order arguments place download, help and authorization at positions 0, 1 and 2.
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, HELP_ID, 1, R.string.help_button);
		menu.add(0, OAUTH_ID, 2, R.string.oauth_button);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
				
		SharedPreferences settings = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = settings.getString("user_token", null);	
		
		if (token != null) {
			// Position 2 is the authorization entry, given the orders set in onCreateOptionsMenu.
			menu.getItem(2).setEnabled(false);
		}
				
		return true;
		
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result = true;
   	
        Resources res = this.getResources();
       
        switch (item.getItemId()) {
        case DOWNLOAD_ID:
        	SharedPreferences settings = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    		String token = settings.getString("user_token", null);
					
    		// Without a token the alert is shown and break skips startDownload.
    		if (token==null) {
    			AlertDialog alert = alert_bld.create();
                alert.setMessage(String.format(
                		res.getString(R.string.classMain_message1) ));
                alert.setIcon(R.drawable.icon);
                alert.show();
                break;                		
    		}
    		
    		startDownload();
            break;
        case HELP_ID:
        	helpMe();
        	break;
        case OAUTH_ID:
        	startAuth();
        	break;
        default:
            // Ids not defined here go to the default handling.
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
		// Launches the update screen with request code 1.
		startActivityForResult(i,1);
	}
	
	public void helpMe() {
		Help.show(this);
	}


}
