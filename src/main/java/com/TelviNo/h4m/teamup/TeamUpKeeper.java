/*
 * Shows the goalkeeper screen and hosts the options menu for download, help and OAuth
 * authorisation. The keeper button opens TeamUpChoose with slot code "K" and request code 1, and
 * the down button opens TeamUpDefence. updatePlayers labels the keeper button from the Player
 * table. A "user_token" entry in the PREFS shared preferences gates the menu: when it is present,
 * the OAuth entry is disabled and download is allowed; when it is absent, download shows a message
 * instead. A keeper choice and a download both return through request code 1, so either one
 * finishing with RESULT_OK refreshes the keeper label.
 */
package com.TelviNo.h4m.teamup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.TelviNo.h4m.Help;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

public class TeamUpKeeper extends OrmLiteBaseActivity<DatabaseHelper> {

	private Button selectKeeper,toDefence;
	/**
	 * Menu item ids that onMenuItemSelected switches on, so they must stay distinct.
	 */
	private static final int OAUTH_ID = 1;
	private static final int HELP_ID = 2;
	private static final int DOWNLOAD_ID = 3;
	/**
	 * Name of the shared preferences file read for "user_token"; it is public, so other classes
	 * can reach the same file.
	 */
	public static final String PREFS = "myH4MPrefs";
	/**
	 * Created once in onCreate and reused for each missing-token alert.
	 */
	private AlertDialog.Builder alert_bld;
	
	/** lancio la classe per scegliere il portiere */
	View.OnClickListener toSelectKeeperH = new View.OnClickListener() {
		
		@Override
		/**
		 * start di The Choosing Activity .@param v Il view
		 */
		public void onClick(View v) {

			Intent i = new Intent(v.getContext(), TeamUpChoose.class);
			i.putExtra("p", "K");
			((Activity) v.getContext()).startActivityForResult(i, 1);	}
	};

	/** cambio finestra andando ai difensori*/
	View.OnClickListener toDefenceH = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			v.getContext().startActivity(new Intent(v.getContext(), TeamUpDefence.class));	
			}
	};
	

	@Override
	/** Build a layout for Keeper and start the player update @see updatePlayers()
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.teamup_keeper);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		// Must exist before any menu selection, since the download branch builds its alert from
		// it.
		alert_bld = new AlertDialog.Builder(this);
		toDefence = (Button) findViewById(R.id.keeper_down);
		toDefence.setOnClickListener(toDefenceH);
		selectKeeper = (Button) findViewById(R.id.keeper_k);
		selectKeeper.setOnClickListener(toSelectKeeperH);
		updatePlayers();		
	}
	
	
	/**
	 * Aggiorna il portiere quando ne viene scelto uno nuovo
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Also fires after HattrickUpdate, which startDownload starts with the same request code
		// 1, so a download finishing with RESULT_OK relabels the keeper.
		if(resultCode == RESULT_OK && requestCode==1){
			updatePlayers();
		}
	}	
	private void updatePlayers(){
		// upate the Keeper
		Resources res =getResources();
		try {
			// Only a single keeper row counts: zero players, or several with Posizione "K", show
			// the default l_teamup_k label.
			List<Player> pl=getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", "K").prepare());
			if(pl.size()==1)
				selectKeeper.setText(String.format(res.getString(R.string.teamup_playerName), pl.get(0).getFirstName(),pl.get(0).getLastName()));
			else
				selectKeeper.setText(res.getString(R.string.l_teamup_k));		} 
		catch (SQLException e) {
			// On failure, the button keeps its previous text.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * (non-Javadoc)
	 *
	 * to create optionmenu
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 * @param menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Orders 0, 1 and 2 place download, help and OAuth at indexes 0, 1 and 2, which
		// onPrepareOptionsMenu relies on.
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, HELP_ID,1, R.string.help_button);
		menu.add(0,OAUTH_ID,2, R.string.oauth_button);
		return true;
	}
	
	
	/**
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 *
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		super.onPrepareOptionsMenu(menu);
		// Runs each time the menu is about to show, so the OAuth entry is disabled once a token
		// has been stored.
		String token = getSharedPreferences(PREFS, MODE_PRIVATE).getString("user_token", null);
		// Index 2 is the OAuth entry, given the orders set in onCreateOptionsMenu.
		if(token != null)
			menu.getItem(2).setEnabled(false);
		return true;
	}
	
	
	
	/**do this when opt item is selected
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onMenuItemSelected(int, android.view.MenuItem)
	 *
	 * @param featureId
	 * @param item
	 * @return
	 */
	public boolean onMenuItemSelected (int featureId, MenuItem item){
		Resources res = getResources();
		switch (item.getItemId()) {
			case OAUTH_ID:
				this.startAuth();
				break;
			case HELP_ID:
				this.helpMe();
				break;
			case DOWNLOAD_ID:
				// Without a stored token, the download is refused with a message; with one,
				// HattrickUpdate is started.
				String token = getSharedPreferences(PREFS, MODE_PRIVATE).getString("user_token", null);
				if(token==null){
					AlertDialog alert = alert_bld.create();
		    		alert.setMessage(String.format(res.getString(R.string.classMain_message1)));
		    		alert.setIcon(R.drawable.icon);
		    		alert.show();
				}else{
					startDownload();
				}
				break;
			default:
				// Unknown ids go to the platform handling, while the handled cases fall through to
				// return true as consumed.
				return super.onMenuItemSelected(featureId, item);
		}
		return true;
		
	}
	
	/**
	 * Start the Authentication Activity
	 */
	public void startAuth() {	
		Intent i = new Intent(this, HattrickOAuth.class);	
		startActivity(i);	
		}	

	/**
	 * Start the Download Activity
	 */
	public void startDownload() {	
		Intent i = new Intent(this, HattrickUpdate.class);	
		startActivityForResult(i, 1);	
	}
	
	/**
	 * Show the help
	 */
	public void helpMe(){
		Help.show(this);
	}

}
