/*
 * Lists every stored player from the ORMLite player table in a ListView and opens DetailPlayer for
 * the tapped row. The options menu offers download, help and OAuth login, all keyed on a
 * "user_token" read from the "myH4MPrefs" preferences. A saved token disables the login item, and
 * downloading without one shows an alert instead. A finished download reloads the list from the
 * database.
 */
package com.TelviNo.h4m.team;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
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
import com.TelviNo.h4m.adapter.PlayerListAdapter;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;

/**
 * This class shows to the screen a list of the teamPlayers.
 * The list is displayed with the method onCreate.
 * From here it is possible to call the screen DetailPlayer 
 * (a single player information) or HattrickUpdate.
 */

public class TeamList extends OrmLiteBaseActivity<DatabaseHelper> {
	private ListView lv;
	public static final String PREFS = "myH4MPrefs";
	private Builder alert_bld;
	private static final int OAUTH_ID = Menu.FIRST;
	private static final int HELP_ID = Menu.FIRST + 1;
	/**
	 * Menu.FIRST is 1, so the IDs are OAUTH 1, HELP 2 and DOWNLOAD 3; these IDs differ from the
	 * display orders given in onCreateOptionsMenu.
	 */
	private static final int DOWNLOAD_ID = Menu.FIRST + 2;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.listamatch);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		alert_bld = new AlertDialog.Builder(this);

		// Kept in a field because the click listener and onActivityResult both reach the list
		// through it.
		lv = (ListView) findViewById(R.id.listadeimatch);
		PlayerListAdapter pla = null;
		try {
			pla = new PlayerListAdapter(this,
					getHelper().getPlayerDao().queryForAll());

			lv.setAdapter(pla);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// The row's Player comes from the adapter at the clicked position, so it
					// matches whatever list the adapter currently holds.
					Player o = (Player) lv.getAdapter().getItem(position);
		
					Intent i = new Intent(v.getContext(), DetailPlayer.class);
					// The player ID is the key DetailPlayer uses to look the player up again.
					i.putExtra("player", o.getPlayerID());
					startActivity(i);
				}
			});
		} catch (SQLException e) {
			// If the query fails, no adapter or click listener is set, so the screen shows an
			// empty list.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The third argument is the order, so the items appear as download (0), help (1), OAuth
		// (2).
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, HELP_ID, 1, R.string.help_button);
		menu.add(0, OAUTH_ID, 2, R.string.oauth_button);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		SharedPreferences load = this.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		String user_token = load.getString("user_token", null);
		if (user_token != null) {
			// Position 2 is the OAuth item only because of the orders 0, 1, 2 given when the menu
			// was built; changing those orders moves a different item to position 2.
			MenuItem menuItem = menu.getItem(2);
			menuItem.setEnabled(false);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		Resources res = getResources();
		switch (item.getItemId()) {
		case OAUTH_ID:
			startAuth();
			break;
		case DOWNLOAD_ID:
			SharedPreferences load = this.getSharedPreferences(PREFS,
					Context.MODE_PRIVATE);
			String user_token = load.getString("user_token", null);
			if (user_token == null) {
				AlertDialog alert = alert_bld.create();
				alert.setMessage(String.format(res
						.getString(R.string.classMain_message1)));
				alert.setIcon(R.drawable.icon);
				alert.show();
				// Leaving the case here skips startDownload, so no update runs without a token.
				break;
			}
			startDownload();
			break;
		case HELP_ID:
			helpMe();
			break;
		default:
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
		// Started for a result so that onActivityResult is called when the download screen closes.
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The download, whatever its result, may have changed the stored players.
		try {
			lv.setAdapter(new PlayerListAdapter(this, getHelper().getPlayerDao().queryForAll()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void helpMe() {
		Help.show(this);
	}

}
