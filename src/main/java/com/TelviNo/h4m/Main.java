/*
 * Home screen activity that shows the EULA, then builds a one-column grid of section buttons
 * through MainAdapter. The buttons work only when the local database already holds players. The
 * options menu starts the OAuth activity, shows the help, or starts the download activity; a
 * download starts only when a "user_token" is stored in the "myH4MPrefs" preferences, and
 * otherwise an alert explains why. Each menu item id is also used as the request code of the
 * activity it starts, which lets onActivityResult recognise a returning download and query the
 * player table again to refresh the adapter's sync flag.
 */
package com.TelviNo.h4m;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.GridView;

import com.TelviNo.h4m.adapter.MainAdapter;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Main extends OrmLiteBaseActivity<DatabaseHelper>{
	/* M E N U */
	private static final int OAUTH_ID = Menu.FIRST;
	private static final int HELP_ID = Menu.FIRST + 1;
	private static final int DOWNLOAD_ID = Menu.FIRST + 2;
	private SharedPreferences mSettings;
	public static final String PREFS = "myH4MPrefs";
	private AlertDialog.Builder alert_bld;
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Eula eula = new Eula(this);
		eula.show();
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; the custom title layout can
		// only be applied after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setNumColumns(1);
		// Starting from an empty list means a failed query leaves size() at 0, so the grid stays
		// locked rather than throwing.
		List<Player> pl = new ArrayList<Player>();
		try {
			pl = getHelper().getPlayerDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		ma = new MainAdapter(this);
		// With no stored players, every grid button shows a message instead of opening its
		// section.
		if(pl.size()==0){
			ma.setSync(false);
		}else{
			ma.setSync(true);
		}
		gridview.setAdapter(ma);
		//Dialogs initializzation
		alert_bld = new AlertDialog.Builder(this);
		Resources res = getResources();
		alert_bld.setNegativeButton(res.getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});		
	}
	/* M E N U */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The third argument is the ordering, so the items sort as download (0), help (1), OAuth
		// (2); onPrepareOptionsMenu relies on index 2 being the OAuth item.
		menu.add(0, OAUTH_ID, 2,R.string.oauth_button);
		menu.add(0, DOWNLOAD_ID, 0, R.string.download_button);
		menu.add(0, HELP_ID, 1,R.string.help_button);
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// use the preference file with name "myH4MPrefs"
		mSettings = getSharedPreferences(PREFS, MODE_PRIVATE);
		String token = mSettings.getString("user_token", null);
		// Once a token is stored, the OAuth item is greyed out each time the menu is prepared.
		if(token!=null){
			menu.getItem(2).setEnabled(false);
		}
		return true;
	}
	/* E N D   M E N U */
	
	/* A C T I V I T Y   G E S T I O N E*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		// Only the download result triggers a refresh, and resultCode is not checked, so a
		// cancelled download also re-queries the player table.
		if(requestCode==DOWNLOAD_ID){
			List<Player> pl = new ArrayList<Player>();
			try {
				pl = getHelper().getPlayerDao().queryForAll();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if(pl.size()==0){
				ma.setSync(false);//se per qualche motivo non ci sono dati aggiorna il tutto
			}else{
				ma.setSync(true);
			}
		}
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Resources res = getResources();
		// generic handling of a menu item
		boolean handled = true;
		switch (item.getItemId()) {
			case OAUTH_ID:
				startAuth();
				break;
			case HELP_ID:
				helpMe();
				break;
			case DOWNLOAD_ID:
				//download dati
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
				handled = super.onMenuItemSelected(featureId, item);
		}
		return handled;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	public void startAuth(){
		Intent i = new Intent(this, HattrickOAuth.class);
		startActivityForResult(i, OAUTH_ID);
	}
	public void startDownload(){
		Intent i = new Intent(this, HattrickUpdate.class);
		startActivityForResult(i, DOWNLOAD_ID);
	}
	public void helpMe(){
		Help.show(this);
	}
	@Override
    public void onNewIntent(Intent intent) {
    	// Merges the new intent's extras into the intent that started this activity, so later
    	// getIntent() calls see them.
    	this.getIntent().putExtras(intent.getExtras());
    }
	/**
	 * Created in onCreate and updated by onActivityResult after each download.
	 */
	private MainAdapter ma;
}
