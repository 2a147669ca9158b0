/*
 * Lists candidate players for one line-up role and writes the user's pick to the Player table. The
 * role code arrives in the "p" extra. onCreate maps it through roles to a branch that queries and
 * sorts candidates, and onListItemClick maps it again to decide whether to move a position, the
 * captain flag or the set-pieces flag. Row 0 of the list is a copy of the best candidate that acts
 * as a clearing entry: picking it removes the role from its current holder, while picking any
 * other row assigns the role. Either way the activity ends with RESULT_OK, so the calling screen
 * reloads its labels.
 */
package com.TelviNo.h4m.teamup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.adapter.TeamupAdapter;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.TelviNo.h4m.utils.PlayerType;
import com.j256.ormlite.android.apptools.OrmLiteBaseListActivity;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamUpChoose extends OrmLiteBaseListActivity<DatabaseHelper>
{

	/**
	 * Maps each role code to a branch number. Codes K through FW3 are pitch positions stored in
	 * Posizione, while Capitano and CPiaz name flag columns. The map is static and refilled with
	 * the same pairs on every onCreate, so repeated puts leave it unchanged.
	 */
	private static Map<String, Integer> roles = new HashMap<String, Integer>();
	/**
	 * Built at most once per activity instance and reused if the empty-list case is hit again.
	 */
	private AlertDialog alert = null;
	
	/**
	 * Role code from the "p" extra, kept so onListItemClick takes the same branch as onCreate.
	 */
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		roles.put("K", 0);
    	roles.put("PR", 1);
    	roles.put("CD1", 2);
    	roles.put("CD2", 3);
    	roles.put("CD3", 4);
    	roles.put("DR", 5);
    	roles.put("RB", 6);
    	roles.put("LB", 7);
    	roles.put("CR", 8);
    	roles.put("IM1", 9);
    	roles.put("IM2", 10);
    	roles.put("IM3", 11);
    	roles.put("RW", 12);
    	roles.put("LW", 13);
    	roles.put("AR", 14);
    	roles.put("AAR", 15);
    	roles.put("FW1", 16);
    	roles.put("FW2", 17);
    	roles.put("FW3", 18);
    	roles.put("Capitano", 19);
    	roles.put("CPiaz", 20);
    	
		Bundle extras = getIntent().getExtras(); 
        // type must be one of the roles keys: for any other value roles.get returns null, and the
        // switch below unboxes it.
        type = extras.getString("p");
        List<Player> pl = null;
        
        PlayerType playerType = null;
        
        try {
			switch (roles.get(type))
			{
				case 0 : 
				case 1 :
					// orderBy with false sorts descending, so the strongest candidate comes first.
					// The K and PR roles list only unplaced players who are not flagged as
					// set-pieces taker.
					pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().orderBy("KeeperSkill", false).orderBy("DefenderSkill", false).where().eq("Posizione", "NA").and().eq("CPiaz", 0).prepare());
					playerType = PlayerType.KEEPER;
					break;
				
				case 2 : 
				case 3 :
				case 4 :
				case 5 :
					// Positional branches list only unplaced players (Posizione "NA"), so a player
					// already in another slot never appears; the second orderBy breaks ties on the
					// first skill.
					pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().orderBy("DefenderSkill", false).orderBy("PlaymakerSkill", false).where().eq("Posizione", "NA").prepare());
					playerType = PlayerType.CENTRAL_DEFENCE;
					break;
				
				case 6 :
				case 7 :
					pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().orderBy("WingerSkill", false).orderBy("DefenderSkill", false).where().eq("Posizione", "NA").prepare());
					playerType = PlayerType.SIDE_DEFENCE;
					break;
					
				case 8 :
				case 9 :
				case 10 :
				case 11 :
					pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().orderBy("PlaymakerSkill", false).orderBy("PassingSkill", false).where().eq("Posizione", "NA").prepare());
					playerType = PlayerType.PLAYMAKER;
					break;
				
				case 12 :
				case 13 :
				case 14 :
					pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().orderBy("WingerSkill", false).orderBy("PlaymakerSkill", false).where().eq("Posizione", "NA").prepare());
					playerType = PlayerType.WINGER;
					break;
				
				case 15 :
				case 16 :
				case 17 :
				case 18 :
					pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().orderBy("ScorerSkill", false).orderBy("PassingSkill", false).where().eq("Posizione", "NA").prepare());
					playerType = PlayerType.STRIKER;
					break;
				
				case 19 :
					// The captain list works the other way: only placed players, excluding those
					// in PR, DR, CR, AR and AAR, sorted by leadership descending.
					Where <Player, String> where = getHelper().getPlayerDao().queryBuilder().orderBy("Leadership", false).where();
					pl = getHelper().getPlayerDao().query(where.and(where.not().eq("Posizione", "NA"), where.not().eq("Posizione", "PR"), where.not().eq("Posizione", "DR"), where.not().eq("Posizione", "CR"), where.not().eq("Posizione", "AR"), where.not().eq("Posizione", "AAR")).prepare());
					playerType = PlayerType.CAPTAIN;
					break;
					
				case 20 :
					where = getHelper().getPlayerDao().queryBuilder().orderBy("SetPiecesSkill", false).where();
					// Set-pieces candidates exclude the same slots plus the keeper slot K.
					pl = getHelper().getPlayerDao().query(where.and(where.not().eq("Posizione", "NA"), where.not().eq("Posizione", "K"), where.not().eq("Posizione", "PR"), where.not().eq("Posizione", "DR"), where.not().eq("Posizione", "CR"), where.not().eq("Posizione", "AR"), where.not().eq("Posizione", "AAR")).prepare());
					playerType = PlayerType.SET_PIECES;
					break;
					
				default :
					break;
			}
			// pl2 repeats the first candidate at index 0 ahead of the full list. For candidates
			// [A, B] the adapter gets [A, A, B], so position 1 picks A and position 0 is the
			// clearing row.
			ArrayList<Player> pl2 = new ArrayList<Player>();
			// An empty result makes get(0) throw IndexOutOfBoundsException, which the handler
			// below turns into a dialog instead of a list.
			Player first = pl.get(0);
			pl2.add(first);
			pl2.addAll(pl);
			TeamupAdapter adapter = new TeamupAdapter(this, pl2, playerType);
	        setListAdapter(adapter);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e)
		{
			if (alert == null)
			{
				AlertDialog.Builder alert_bld = new AlertDialog.Builder(TeamUpChoose.this);
				alert_bld.setNegativeButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// OK finishes the activity without setting a result, so the caller
		            	// receives RESULT_CANCELED and does not refresh.
		            	finish();
		            }
				});
				Resources res = getResources();
				alert_bld.setMessage(String.format(res.getString(R.string.at_least_one_titolare)));
				alert_bld.setIcon(R.drawable.icon);
				alert = alert_bld.create();
			}
			alert.show();
        }
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
		switch (roles.get(type))
		{
			case 19 :
				// Position 0 only clears the current captain; any other position gives the flag to
				// that row's player.
				if (position != 0)
				{
					Player o = (Player) getListAdapter().getItem(position);
			    	o.setCapitano(1);
			    	try {
						// The previous captain is queried before o is saved, so the query sees
						// only the old holder. If o already was captain, its row is cleared and
						// then set again when o is saved, leaving it captain.
						List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Capitano", "1").prepare());
						// The previous holder is cleared only when exactly one player has the
						// flag.
						if (pl.size() == 1)
						{
							pl.get(0).setCapitano(0);
							getHelper().getPlayerDao().update(pl.get(0));
						}
						// Saving o last makes its value win over the clearing write when o was the
						// previous holder.
						getHelper().getPlayerDao().update(o);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else
				{
					try {
						List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Capitano", "1").prepare());
						if (pl.size() == 1)
						{
							pl.get(0).setCapitano(0);
							getHelper().getPlayerDao().update(pl.get(0));
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				break;
				
			case 20 :
				if (position != 0)
				{
					Player o = (Player) getListAdapter().getItem(position);
			    	// Same sequence as the captain branch, applied to the CPiaz flag.
			    	o.setCPiaz(1);
			    	try {
						List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("CPiaz", "1").prepare());
						if (pl.size() == 1)
						{
							pl.get(0).setCPiaz(0);
							getHelper().getPlayerDao().update(pl.get(0));
						}
						getHelper().getPlayerDao().update(o);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else
				{
					try {
						List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("CPiaz", "1").prepare());
						if (pl.size() == 1)
						{
							pl.get(0).setCPiaz(0);
							getHelper().getPlayerDao().update(pl.get(0));
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				break;
			default :
				if (position != 0)
				{
					Player o = (Player) getListAdapter().getItem(position);
			    	// Assigning a slot overwrites o's Posizione, so a player moved from FW2 to FW1
			    	// leaves FW2 empty. The former FW1 holder, if there is exactly one, goes back
			    	// to "NA" before o is saved.
			    	o.setPosizione(type);
			    	try {
						List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", type).prepare());
						if (pl.size() == 1)
						{
							pl.get(0).setPosizione("NA");
							getHelper().getPlayerDao().update(pl.get(0));
						}
						getHelper().getPlayerDao().update(o);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else
				{
					try {
						// Position 0 in a positional role returns the current holder to "NA" and
						// assigns no one.
						List<Player> pl = getHelper().getPlayerDao().query(getHelper().getPlayerDao().queryBuilder().where().eq("Posizione", type).prepare());
						if (pl.size() == 1)
						{
							pl.get(0).setPosizione("NA");
							getHelper().getPlayerDao().update(pl.get(0));
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				break;
		}
        
        // RESULT_OK is returned for every pick, including a clear or a failed write, so the caller
        // always reloads its labels from the database.
        setResult(RESULT_OK);
        finish();
    }
}
