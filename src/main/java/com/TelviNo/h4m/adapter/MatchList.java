/*
 * List adapter for Match rows. Each row shows the team names, the score only when the status is
 * "FINISHED", and a 30 x 30 icon for the match type to the left of the team names. Rows are
 * recycled through a ViewHolder, and every visual field is reset on each call so that no stale
 * value from a previous match remains.
 */
package com.TelviNo.h4m.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.Match;

import java.util.List;

public class MatchList extends ArrayAdapter<Match> {
	private final Activity context;
	private final List<Match> names;

	public MatchList(Activity context, List<Match> objects) {
		super(context, R.layout.match_detail, objects);
		this.context = context;
		this.names = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.match_detail, null, true);
			holder = new ViewHolder();
			holder.teams = (TextView) rowView.findViewById(R.id.match_teams);
			holder.result = (TextView) rowView.findViewById(R.id.match_result);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		Match match = names.get(position);
		Resources res = context.getResources();
		holder.teams.setText(String.format(res.getString(R.string.matchList_teams), match.getHomeTeamName(), match.getAwayTeamName()));
		// Stays empty for unfinished matches, which clears any score left in a recycled row when
		// it is set below.
		StringBuilder result = new StringBuilder();
		// The match is treated as finished only on an exact "FINISHED" status; a null status would
		// throw here.
		if(match.getStatus().contentEquals("FINISHED")){
			result.append(String.format(res.getString(R.string.matchList_result),match.getHomeGoals(),match.getAwayGoals()));
		}
		// icon for the match type
		Drawable d = null;
		// Each listed type maps to drawable t_<type>; for example, type 7 maps to t_7. Types not
		// listed, such as 6 or 102, fall to the default case.
		switch(match.getMatchType()){
		case 1:
			d = res.getDrawable(R.drawable.t_1);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 2:
			d = res.getDrawable(R.drawable.t_2);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 3:
			d = res.getDrawable(R.drawable.t_3);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 4:
			d = res.getDrawable(R.drawable.t_4);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 5:
			d = res.getDrawable(R.drawable.t_5);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 7:
			d = res.getDrawable(R.drawable.t_7);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 8:
			d = res.getDrawable(R.drawable.t_8);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 9:
			d = res.getDrawable(R.drawable.t_9);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 10:
			d = res.getDrawable(R.drawable.t_10);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 11:
			d = res.getDrawable(R.drawable.t_11);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 12:
			d = res.getDrawable(R.drawable.t_12);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 100:
			d = res.getDrawable(R.drawable.t_100);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 101:
			d = res.getDrawable(R.drawable.t_101);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 103:
			d = res.getDrawable(R.drawable.t_103);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 105:
			d = res.getDrawable(R.drawable.t_105);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		case 106:
			d = res.getDrawable(R.drawable.t_106);
			d.setBounds(0, 0, 30, 30);
			holder.teams.setCompoundDrawables(d, null, null, null);
			break;
		default:
			// Clears an icon a recycled row may still carry from another match type.
			holder.teams.setCompoundDrawables(null, null, null, null);
			break;
		}
		
		holder.result.setText(result.toString());
		
		return rowView;
	}

	static class ViewHolder {
		/**
		 * Holds the row views so that recycled rows skip findViewById.
		 */
		public TextView teams;
		public TextView result;
	}
}
