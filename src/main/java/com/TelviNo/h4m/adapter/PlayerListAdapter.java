/*
 * List adapter for players. Each row shows the name, age with days and TSI, an optional specialty
 * label, and up to three status icons: a plaster, a red cross, and a changed-skills marker. The
 * specialty names are loaded once and indexed by the player's specialty code. Every visibility is
 * set explicitly on each call, so a recycled row never keeps the state of another player.
 */
package com.TelviNo.h4m.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.Player;

import java.util.List;

public class PlayerListAdapter extends ArrayAdapter<Player> {
	private final Activity context;
	private final List<Player> names;
	private final String[] specialties;

	public PlayerListAdapter(Activity context, List<Player> objects) {
		super(context, R.layout.playerlist, objects);
		this.context = context;
		this.names = objects;
		// Indexed directly by getSpecialty(), so every specialty code above 0 must be a valid
		// index into this array.
		this.specialties = context.getResources().getStringArray(R.array.specialty);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.playerlist, null, true);
			holder = new ViewHolder();
			holder.textName = (TextView) rowView.findViewById(R.id.player_name);
			holder.textInfo = (TextView) rowView.findViewById(R.id.player_info);
			holder.textSpecial = (TextView) rowView.findViewById(R.id.player_special);
			holder.imgCer = (ImageView) rowView.findViewById(R.id.player_cerotto);
			holder.imgRed = (ImageView) rowView.findViewById(R.id.player_redcross);
			holder.imgUp = (ImageView) rowView.findViewById(R.id.player_updated);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		Player p = names.get(position);
		Resources res = context.getResources();
		holder.textName.setText(String.format(res.getString(R.string.detailPlayer_firstName_lastName), p.getFirstName(),p.getLastName()));
		holder.textInfo.setText(String.format(res.getString(R.string.playerListAdapter_age_tsi), p.getAge(), p.getAgeDays(), p.getTSI()));
		//check per aggiornamenti abilita'
		int update = 0;
		// A change in any of the eight skills, in either direction, marks the player as updated.
		if(p.getDefenderDiff()!=0||p.getKeeperDiff()!=0||p.getPassingDiff()!=0||p.getPlaymakerDiff()!=0||p.getScorerDiff()!=0||p.getSetPiecesDiff()!=0||p.getStaminaDiff()!=0||p.getWingerDiff()!=0){
			update=1;
		}
		// Code 0 hides the label entirely instead of showing an entry from the array.
		if(names.get(position).getSpecialty()==0){
			holder.textSpecial.setVisibility(View.GONE);
		}else{
			holder.textSpecial.setVisibility(View.VISIBLE);
			holder.textSpecial.setText(String.format(res.getString(R.string.playerListAdapter_spec_update),specialties[names.get(position).getSpecialty()]));
		}
		// All icons are hidden first; the checks below switch on only the ones that apply.
		holder.imgCer.setVisibility(View.GONE);
		holder.imgRed.setVisibility(View.GONE);
		holder.imgUp.setVisibility(View.GONE);
		// Injury level 0 shows the plaster and any positive level shows the red cross; a negative
		// level, such as -1, shows neither.
		if(p.getInjuryLevel()==0){
			holder.imgCer.setVisibility(View.VISIBLE);
		}
		if(p.getInjuryLevel()>0){
			holder.imgRed.setVisibility(View.VISIBLE);
		}
		if(update>0){
			holder.imgUp.setVisibility(View.VISIBLE);
		}
		return rowView;
	}

	static class ViewHolder {
		public TextView textName;
		public TextView textInfo;
		public TextView textSpecial;
		public ImageView imgCer;
		public ImageView imgRed;
		public ImageView imgUp;
	}
}
