/*
 * Home-grid adapter with six entries, each built by position from parallel arrays of label ids,
 * icon ids and click listeners. Each listener opens its section activity only while sync is true;
 * otherwise it shows an alert created from a shared dialog builder. Main sets sync according to
 * whether any players are stored, and can change it later without rebuilding the grid.
 */
package com.TelviNo.h4m.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.economy.EconomyView;
import com.TelviNo.h4m.league.LeagueActivity;
import com.TelviNo.h4m.league.MatchesListActivity;
import com.TelviNo.h4m.staff.StaffActivity;
import com.TelviNo.h4m.team.TeamList;
import com.TelviNo.h4m.teamup.TeamUpKeeper;

public class MainAdapter extends BaseAdapter {

	SharedPreferences mSettings;
    private Context mContext;
    private AlertDialog.Builder alert_bld;
	
	/**
	 * Only its length is used, as the item count, so all three arrays must keep the same length
	 * and order.
	 */
	private Integer[] mText = {
			R.string.main_team,
			R.string.main_league,
			R.string.main_economy,
			R.string.main_staff,
			R.string.main_team_up,
			R.string.main_matches,
	};
	private Integer[] mFile = {
			R.drawable.team,
			R.drawable.league,
			R.drawable.economy,
			R.drawable.staff,
			R.drawable.team_up,
			R.drawable.matches,
	};
	/**
	 * Listener i belongs to mFile[i]. Each one reads sync at click time, so a later setSync call
	 * takes effect on buttons already on screen.
	 */
	private OnClickListener[] mListeners = {
		      new OnClickListener(){
		          public void onClick(View v) {
		        	  if(sync){
		        		  v.getContext().startActivity(new Intent(v.getContext(), TeamList.class));	  
		        	  }else{
		        		  printMessage();
		        	  }
		          }
		      },
		      new OnClickListener(){
		          public void onClick(View v) {
		        	  if(sync){
		        		  v.getContext().startActivity(new Intent(v.getContext(), LeagueActivity.class));
		        	  }else{
		        		  printMessage();
		        	  }
		          }
		      },
		      new OnClickListener(){
		          public void onClick(View v) {
		        	  if(sync){
		        		  v.getContext().startActivity(new Intent(v.getContext(), EconomyView.class));
		        	  }else{
		        		  printMessage();
		        	  }
		          }
		      },
		      new OnClickListener(){
		          public void onClick(View v) {
		        	  if(sync){
		        		  v.getContext().startActivity(new Intent(v.getContext(), StaffActivity.class));
		        	  }else{
		        		  printMessage();
		        	  }
		          }
		      },
		      new OnClickListener(){
		          public void onClick(View v) {
		        	  if(sync){
		        		  v.getContext().startActivity(new Intent(v.getContext(), TeamUpKeeper.class));
		        	  }else{
		        		  printMessage();
		        	  }
		          }
		      },
		      new OnClickListener(){
		          public void onClick(View v) {
		        	  if(sync){
		        		  v.getContext().startActivity(new Intent(v.getContext(), MatchesListActivity.class));
		        	  }else{
		        		  printMessage();
		        	  }
		          }
		      },
		};
	
	/**
	 * Stays false until Main calls setSync, so every button shows the message by default.
	 */
	private boolean sync;

	public MainAdapter(Context c) {
		mContext = c;
		//Dialogs initializzation
		alert_bld = new AlertDialog.Builder(mContext);
		alert_bld.setNegativeButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});				
	}
	public boolean isSync() {
		return sync;
	}
	public void setSync(boolean sync) {
		this.sync = sync;
	}
	/**
	 * Each call creates a new dialog from the shared builder, which carries the single OK button.
	 */
	private void printMessage(){
		AlertDialog alert = alert_bld.create();
		alert.setMessage(String.format(mContext.getResources().getString(R.string.classMainAdapter_message1)));
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
	
	public int getCount() {
		return mText.length;
	}

	/**
	 * The grid entries carry no data objects; everything a button needs is set in getView.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a new ImageButton for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageButton buttonView;
		// convertView is ignored, so a new button is created on every call.
		buttonView = new ImageButton(mContext);
		buttonView.setImageResource(mFile[position]);
		buttonView.setBackgroundResource(android.R.color.transparent);
		buttonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);    
		// The 117 x 74 sp size is converted to pixels with the display's scaled density and
		// truncated; for example, a density of 2.0 gives 234 x 148 px.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 117, buttonView.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 74, buttonView.getResources().getDisplayMetrics());
        buttonView.setLayoutParams(new AbsListView.LayoutParams(width, height));        
        buttonView.setPadding(0, 2, 0, 2);
        // Caps of 180 and 1050 px.
        buttonView.setMaxHeight(540/3);
        buttonView.setMaxWidth(3150/3);
        buttonView.setOnClickListener(mListeners[position]);
		return buttonView;
	}
	
}
