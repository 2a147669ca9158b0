/*
 * Builds the rows of a list for picking a player for one team role: each row shows a player's
 * name, form and the one or two skills that matter for the role given by the PlayerType passed in.
 * Position 0 is not a player row. It shows a reset label and hides the skill table, so the list
 * element at index 0 is never displayed. Each row's TextViews are looked up once, stored in a
 * ViewHolder kept as the view's tag, and reused when Android recycles the row. Skill and form
 * numbers appear as words because they are used as indexes into string-array resources.
 */
package com.TelviNo.h4m.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.utils.PlayerType;

import java.util.List;

public class TeamupAdapter extends ArrayAdapter<Player>{

	/**
	 * Used both to inflate rows and to read string resources.
	 */
	private final Activity context;
	/**
	 * The same list handed to the superclass; getView reads it by row position.
	 */
	private final List<Player> names;
	/**
	 * Picks which skills every row shows; the value from the constructor applies to all rows.
	 */
	PlayerType pt;
	
	public TeamupAdapter(Activity context, List<Player> objects, PlayerType pt) {
		super(context, R.layout.teamup_player, objects);
		this.context = context;
		names = objects;
		this.pt = pt;
	}

	  /**
	   * Holds the six TextViews of one row so recycled rows skip findViewById.
	   */
	  static class ViewHolder {
		    public TextView playerName;
		    public TextView playerSkill1;
		    public TextView playerSkill1text;
		    public TextView playerSkill2;
		    public TextView playerSkill2text;
		    public TextView playerForm;
		  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    // ViewHolder will buffer the access to the individual fields of the row
	    // layout
		  
	    ViewHolder holder;
	    // Recycle existing view if passed as parameter
	    // This will save memory and time on Android
	    // This only works if the base layout for all classes are the same
	    View rowView = convertView;
	    // A fresh row is inflated only when no recycled view is offered. Its holder is built and
	    // tagged here, which is what makes the getTag cast below valid.
	    if (rowView == null) {
	      LayoutInflater inflater = context.getLayoutInflater();
	      rowView = inflater
	          .inflate(R.layout.teamup_player, null, true);
	      holder = new ViewHolder();
	      
	      holder.playerName = (TextView) rowView
	          .findViewById(R.id.teamup_player_name);
	      holder.playerForm = (TextView) rowView
			      .findViewById(R.id.teamup_player_form);
	      holder.playerSkill1 = (TextView) rowView
		      .findViewById(R.id.teamup_player_skill1);
	      holder.playerSkill1text = (TextView) rowView
		      .findViewById(R.id.teamup_player_skill1_text);
	      holder.playerSkill2 = (TextView) rowView
		      .findViewById(R.id.teamup_player_skill2);
	      holder.playerSkill2text = (TextView) rowView
		      .findViewById(R.id.teamup_player_skill2_text);
	      
	      
	      rowView.setTag(holder);
	    } else {
	      holder = (ViewHolder) rowView.getTag();
	    }
	    
	    
	    switch (position) {
	    case 0:
	    	holder.playerName.setText(Html.fromHtml(context.getString(R.string.resetposition)));
	    	// The table holds the form and skill views, so hiding it leaves only the reset label
	    	// visible.
	    	TableLayout tl = (TableLayout)rowView.findViewById(R.id.teamup_player_table);
	    	tl.setVisibility(View.GONE);
	    	break;
	    default:
	    	// A recycled view may come from the reset row, where the table was hidden
	    	rowView.findViewById(R.id.teamup_player_table).setVisibility(View.VISIBLE);
	    	// Get the ability names
	    	String[] ps = rowView.getResources().getStringArray(R.array.player_abilities);
	    	// Form labels are indexed by the raw form value: form 5 shows clf[5], so the value
	    	// must be below the array length.
	    	String[] clf = rowView.getResources().getStringArray(R.array.coach_lead_form);
	    	
		    // Let's get the correct attributes in place
		    Player p = names.get(position);
		    // Player rows use the same positions as the list, so names.get(0) is skipped by the
		    // reset row.
		    holder.playerName
			      .setText(p.getFirstName() + " "+p.getLastName());
		    holder.playerForm.setText(clf[p.getPlayerForm()]);
		    // Most roles show two skills. CAPTAIN and SET_PIECES show one and hide the form and
		    // second skill views.
		    switch (pt) {   
		      case STRIKER : 
		    	  // The skill value indexes the ability names directly: a scoring skill of 7 shows
		    	  // ps[7].
		    	  holder.playerSkill1.setText(
			    	    ps[p.getScorerSkill()]);
			      holder.playerSkill1text.setText(context.getString(R.string.scoring));
			      holder.playerSkill2.setText(
				    	    ps[p.getPassingSkill()]);
				      holder.playerSkill2text.setText(context.getString(R.string.passing));
		    	  break;
		      case CAPTAIN : 
		    	  holder.playerSkill1.setText(    
		    	    ps[p.getLeadership()]);
			      holder.playerSkill1text.setText(context.getString(R.string.leadership));
				      holder.playerForm.setVisibility(View.GONE);
				      holder.playerSkill2.setVisibility(View.GONE);
				      holder.playerSkill2text.setVisibility(View.GONE);
		    	  break;
		      case WINGER : 
		    	  holder.playerSkill1.setText(
				    	    ps[p.getWingerSkill()]);
					      holder.playerSkill1text.setText(context.getString(R.string.winger));
			    	  holder.playerSkill2.setText(
				    	    ps[p.getPlaymakerSkill()]);
				      holder.playerSkill2text.setText(context.getString(R.string.playmaking));
		    	  break;		
		      case CENTRAL_DEFENCE : 
		    	  holder.playerSkill1.setText(
				    	    ps[p.getDefenderSkill()]);
					      holder.playerSkill1text.setText(context.getString(R.string.defending));
			    	  holder.playerSkill2.setText(
				    	    ps[p.getPlaymakerSkill()]);
				      holder.playerSkill2text.setText(context.getString(R.string.playmaking));
		    	  break;		  
		      case KEEPER : 
		    	  holder.playerSkill1.setText(
				    	    ps[p.getKeeperSkill()]);
					      holder.playerSkill1text.setText(context.getString(R.string.keeper));
				      holder.playerSkill2.setText(
				    	    ps[p.getPlaymakerSkill()]);
				      holder.playerSkill2text.setText(context.getString(R.string.playmaking));
			      break;
		      // Playmaking goes in the first slot and passing in the second, even though the
		      // second slot is filled first here.
		      case PLAYMAKER : 
		    	  holder.playerSkill2.setText(
				    	    ps[p.getPassingSkill()]);
				      holder.playerSkill2text.setText(context.getString(R.string.passing));
			    	  holder.playerSkill1.setText(
				    	    ps[p.getPlaymakerSkill()]);
				      holder.playerSkill1text.setText(context.getString(R.string.playmaking));
			      break;
		      case SET_PIECES: 
		    	  holder.playerSkill1.setText(
				    	    ps[p.getSetPiecesSkill()]);
					      holder.playerSkill1text.setText(context.getString(R.string.setpieces));
					      holder.playerForm.setVisibility(View.GONE);
					      holder.playerSkill2.setVisibility(View.GONE);
					      holder.playerSkill2text.setVisibility(View.GONE);
			      break;
		      // The wing skill reuses the winger label, with defending in the second slot.
		      case SIDE_DEFENCE: 
		    	  holder.playerSkill1.setText(
				    	    ps[p.getWingerSkill()]);
					      holder.playerSkill1text.setText(context.getString(R.string.winger));
			    	  holder.playerSkill2.setText(
				    	    ps[p.getDefenderSkill()]);
				      holder.playerSkill2text.setText(context.getString(R.string.defending));
			      break;		      
		    }
		    break;
	    }
	    return rowView;
	  }
}
