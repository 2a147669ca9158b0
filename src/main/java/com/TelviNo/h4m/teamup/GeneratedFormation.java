/*
 * Shows the formation stored in the player table and lets the user either clear it or keep it when
 * leaving. onCreate queries the table once per position code, writes each single match's name into
 * that slot's text view, copies captain and CPiaz holders into two shared views, hides the order
 * spinner of any empty outfield slot, and then fills every spinner with order choices from
 * string-array resources. The confirm button resets every assigned player to "NA" before returning
 * to Main, while the menu button returns without touching the data. The options menu offers
 * download, help and authorization, and download only starts once a "user_token" preference
 * exists.
 */
package com.TelviNo.h4m.teamup;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.TelviNo.h4m.Help;
import com.TelviNo.h4m.Main;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

/**
 * Extends OrmLiteBaseActivity so getHelper() hands out the DatabaseHelper whose player DAO every
 * query and update in this class goes through.
 */
public class GeneratedFormation extends OrmLiteBaseActivity<DatabaseHelper>{
	/**
	 * Name of the private preferences file; both menu methods read the "user_token" key from it to
	 * decide what the user may do.
	 */
	public static final String PREFS = "myH4MPrefs";
	/**
	 * Rebuilt each time the download item is chosen without a token, so no dialog state carries
	 * over between selections.
	 */
	private AlertDialog.Builder alert_bld;
	/**
	 * Menu.FIRST-based ids keep the three item ids distinct; onMenuItemSelected switches on these
	 * values, not on item positions.
	 */
	private static final int OAUTH_ID = Menu.FIRST;
	private static final int HELP_ID = Menu.FIRST + 1;
	private static final int DOWNLOAD_ID = Menu.FIRST + 2;
	
	/**
	 * Clears the stored formation and then goes back to Main.
	 */
	View.OnClickListener toMain = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
						
			try {
				// Selects only rows whose Posizione is not "NA", so players already unassigned are
				// not rewritten.
				List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().not().eq("Posizione", "NA").prepare());
				for(Player p : pl){
					// Each player loses both the captain and the CPiaz flag along with the
					// position, so no stale flag remains for the next formation to show.
					p.setPosizione("NA");
					p.setCapitano(0);
					p.setCPiaz(0);
					
					// Rows are updated one at a time with no transaction; if an SQLException
					// occurs midway, rows already updated stay reset, the rest keep their values,
					// and the navigation below still runs because the catch swallows the error.
					getHelper().getPlayerDao().update(p);
				}
			} catch (SQLException e) {e.printStackTrace();}
			
			Intent i = new Intent(v.getContext(), Main.class);
			// With CLEAR_TOP, an existing Main instance in the task is brought forward and the
			// activities above it, this one included, are finished, so the user does not end up
			// with a second Main on the stack.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			v.getContext().startActivity(i);
		}
	};
	
	/**
	 * Same navigation as toMain but leaves every Posizione, Capitano and CPiaz value in the
	 * database, so the formation is still stored afterwards.
	 */
	View.OnClickListener toMainNoReset = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
					
			Intent i = new Intent(v.getContext(), Main.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			v.getContext().startActivity(i);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A custom title must be requested before setContentView and its layout set only
		// afterwards; moving either call breaks the title bar.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.teamup_generated);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		
		// Resources give the teamup_playerName format string, which takes first name and last name
		// in that order for every slot below.
		Resources res = getResources();
		try {
			// A slot is filled only when exactly one player holds the code; with zero or with two
			// or more matches the view keeps its layout text. Unlike the slots after it, K has no
			// spinner to hide.
			List<Player> pl = getHelper().getPlayerDao().queryForEq("Posizione", "K");
			if(pl.size() == 1){
				// The captain and CPiaz views are shared by all outfield slots, so a later slot
				// overwrites an earlier one; for example, if both RB and FW1 have Capitano 1, the
				// captain view ends up showing the FW1 player because FW1 is checked last.
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_k)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "RB");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_rb)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				// INVISIBLE rather than GONE keeps the spinner's space in the layout, so the other
				// slots stay aligned when this one is empty.
				findViewById(R.id.spinner_rb).setVisibility(View.INVISIBLE);
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "LB");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_lb)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_lb).setVisibility(View.INVISIBLE);
			}

			// The three central defender codes are handled the same way as the side slots, each
			// with its own text view and spinner.
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "CD1");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_cd1)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_cd1).setVisibility(View.INVISIBLE);
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "CD2");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_cd2)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_cd2).setVisibility(View.INVISIBLE);
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "CD3");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_cd3)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_cd3).setVisibility(View.INVISIBLE);
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "LW");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_lw)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_lw).setVisibility(View.INVISIBLE);
			}

			pl = getHelper().getPlayerDao().queryForEq("Posizione", "RW");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_rw)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_rw).setVisibility(View.INVISIBLE);
			}

			pl = getHelper().getPlayerDao().queryForEq("Posizione", "IM1");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_im1)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_im1).setVisibility(View.INVISIBLE);
			}

			pl = getHelper().getPlayerDao().queryForEq("Posizione", "IM2");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_im2)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_im2).setVisibility(View.INVISIBLE);
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "IM3");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_im3)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_im3).setVisibility(View.INVISIBLE);
			}
			
			// Forwards are read in the order FW3, FW2, FW1, so FW1 has the final say over the
			// captain and CPiaz views.
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "FW3");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_fw3)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_fw3).setVisibility(View.INVISIBLE);
			}

			pl = getHelper().getPlayerDao().queryForEq("Posizione", "FW2");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_fw2)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_fw2).setVisibility(View.INVISIBLE);
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "FW1");
			if(pl.size() == 1){
				if(pl.get(0).getCapitano() == 1){
					((TextView)findViewById(R.id.teamup_generated_cap)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				if(pl.get(0).getCPiaz() == 1){
					((TextView)findViewById(R.id.teamup_generated_set)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
				}
				((TextView)findViewById(R.id.teamup_generated_fw1)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}else{
				findViewById(R.id.spinner_fw1).setVisibility(View.INVISIBLE);
			}
			
			
			// These five codes only show a name: they take no part in the captain or CPiaz views
			// and have no spinner to hide.
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "PR");
			if(pl.size() == 1){
				((TextView)findViewById(R.id.teamup_generated_pr)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "DR");
			if(pl.size() == 1){
				((TextView)findViewById(R.id.teamup_generated_dr)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "CR");
			if(pl.size() == 1){
				((TextView)findViewById(R.id.teamup_generated_cr)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "AR");
			if(pl.size() == 1){
				((TextView)findViewById(R.id.teamup_generated_ar)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			
			pl = getHelper().getPlayerDao().queryForEq("Posizione", "AAR");
			if(pl.size() == 1){
				((TextView)findViewById(R.id.teamup_generated_aar)).setText(String.format(res.getString(R.string.teamup_playerName),pl.get(0).getFirstName(), pl.get(0).getLastName()));
			}
			
			
			
			// Listeners are attached inside the same try block as the queries, so an SQLException
			// from any query above skips this wiring and leaves both buttons and all spinners
			// without handlers or adapters.
			Button reset = (Button)findViewById(R.id.teamup_generated_confirm);
			reset.setOnClickListener(toMain);
			Button toMenu = (Button)findViewById(R.id.teamup_generated_menu);
			toMenu.setOnClickListener(toMainNoReset);
			
			//Template spinner initialization
			
			//Defenders spinner
			Spinner spin = (Spinner) findViewById(R.id.spinner_rb);
			
	        // The closed spinner uses the app's spinit layout, while the open list uses the
	        // platform's standard dropdown row.
	        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_d_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        // Hidden spinners still get an adapter, so an empty slot's spinner holds choices even
	        // though it is not visible.
	        spin.setAdapter(adapter);
	        
	        Spinner spin1 = (Spinner) findViewById(R.id.spinner_lb);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_d_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin1.setAdapter(adapter);
	        
	      //Midfielders spinner
	        Spinner spin2 = (Spinner) findViewById(R.id.spinner_rw);
			
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_d_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin2.setAdapter(adapter);
	        
	        Spinner spin3 = (Spinner) findViewById(R.id.spinner_lw);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_d_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin3.setAdapter(adapter);
	        
	        //Centraldefender spinner
	        Spinner spin4 = (Spinner) findViewById(R.id.spinner_cd1);
			
	        // Center slots use their own arrays: CD1 and CD3 share ordini_laterali_dc, while CD2,
	        // IM2 and FW2 each use a center-only array, so their choices differ from those of the
	        // side slots.
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_dc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin4.setAdapter(adapter);
	        
	        Spinner spin5 = (Spinner) findViewById(R.id.spinner_cd2);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_dc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin5.setAdapter(adapter);
	        
	        Spinner spin6 = (Spinner) findViewById(R.id.spinner_cd3);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_dc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin6.setAdapter(adapter);
	        
	      //Midfielders spinner
	        Spinner spin7 = (Spinner) findViewById(R.id.spinner_im1);
			
	        // IM1 and IM3 reuse the same array as the full-backs and wingers, and IM2 below is the
	        // only midfield slot with the center-only list.
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_d_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin7.setAdapter(adapter);
	        
	        Spinner spin8 = (Spinner) findViewById(R.id.spinner_im2);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin8.setAdapter(adapter);
	        
	        Spinner spin9 = (Spinner) findViewById(R.id.spinner_im3);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_d_cc, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin9.setAdapter(adapter);
	        
	        //Attackers spinner
	        Spinner spin10 = (Spinner) findViewById(R.id.spinner_fw1);
			
	        // FW1 and FW3 share ordini_laterali_ac, and FW2 gets ordini_ac.
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_ac, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin10.setAdapter(adapter);
	        
	        Spinner spin11 = (Spinner) findViewById(R.id.spinner_fw2);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_ac, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin11.setAdapter(adapter);
	        
	        Spinner spin12 = (Spinner) findViewById(R.id.spinner_fw3);
	        adapter = ArrayAdapter.createFromResource(this, R.array.ordini_laterali_ac, R.layout.spinit);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spin12.setAdapter(adapter);
	        
		} catch (SQLException e) {e.printStackTrace();}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The third argument is the sort order, giving download 0, help 1 and authorization 2;
		// onPrepareOptionsMenu relies on this order when it looks items up by index.
		menu.add(0, DOWNLOAD_ID, 0,R.string.download_button);
		menu.add(0, HELP_ID, 1, R.string.help_button);
		menu.add(0, OAUTH_ID, 2, R.string.oauth_button);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// getString returns the null default when the key has never been stored, which both here
		// and in onMenuItemSelected means the user is not yet authorized.
		SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);
		String user_token = settings.getString("user_token", null);
		if(user_token != null){
			// Index 2 is the authorization item because of its order value 2; it is disabled once
			// a token exists. onPrepareOptionsMenu runs before each display of the menu, so the
			// state reflects the current preference.
			menu.getItem(2).setEnabled(false);
		}
		
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean status = true;
		Resources res = getResources();
		String user_token = null;
		AlertDialog alert;
		
		// Each handled item returns true to mark the selection as consumed; only unknown ids fall
		// through to the superclass.
		switch (item.getItemId()) {
		case OAUTH_ID:
			startAuth();
			status = true;
			break;
		case HELP_ID:
			helpMe();
			status = true;
			break;
		case DOWNLOAD_ID:
			SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);
			user_token = settings.getString("user_token", null);
			// Without a token a download cannot be made, so the user gets an alert built from
			// classMain_message1 and no activity is started.
			if(user_token == null)
			{
				alert_bld = new AlertDialog.Builder(this);
				alert = alert_bld.create();
				// The format call has no arguments, so the resource string is passed on as it
				// stands.
				alert.setMessage(String.format(res.getString(R.string.classMain_message1)));
				alert.setIcon(R.drawable.icon);
				alert.show();
			} else
				startDownload();
			break;
		default:
			// Ids not defined here, such as system menu items, keep the superclass behavior and
			// its return value.
			status = super.onMenuItemSelected(featureId, item);
			break;
		}
		return status;
	}
	
	/**
	 * Opens the HattrickOAuth activity with a plain startActivity, so no result comes back to this
	 * screen.
	 */
	public void startAuth(){
		Intent i = new Intent(this, HattrickOAuth.class);
		startActivity(i);
	}
	
	public void startDownload(){
		Intent i = new Intent(this, HattrickUpdate.class);
		// Launches HattrickUpdate with request code 1, so any result it returns arrives tagged
		// with that code.
		startActivityForResult(i, 1);
	}
	
	public void helpMe(){
		// Passes this activity to Help.show, which is all the help item does on this screen.
		Help.show(this);
	}
}
