/*
 * List adapter for LeagueFix fixtures, reusing the match_detail layout that MatchList uses. Each
 * row shows the team names and, only when isPlayed() is true, the score; recycled rows are reset
 * by always setting the result text.
 */
package com.TelviNo.h4m.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.LeagueFix;

import java.util.List;

public class MatchListFixAdapter extends ArrayAdapter<LeagueFix> {
	private final Activity context;
	private final List<LeagueFix> names;

	public MatchListFixAdapter(Activity context, List<LeagueFix> objects) {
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
		LeagueFix match = names.get(position);
		Resources res = context.getResources();
		holder.teams.setText(String.format(res.getString(R.string.matchList_teams), match.getHomeTeamName(), match.getAwayTeamName()));
		StringBuilder result = new StringBuilder();
		// An unplayed fixture leaves the builder empty, so the setText below wipes a score left in
		// a recycled row.
		if(match.isPlayed()){
			result.append(String.format(res.getString(R.string.matchList_result),match.getHomeGoals(),match.getAwayGoals()));
		}		
		holder.result.setText(result.toString());
		return rowView;
	}

	static class ViewHolder {
		public TextView teams;
		public TextView result;
	}
}
