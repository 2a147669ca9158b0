/*
 * List adapter for match events. Each row shows the minute, an icon looked up by name from the
 * event key, and the event text. The row turns red when its key belongs to any filter group
 * selected by the filters string. That string is a run of digits, and each digit indexes
 * R.array.filtering, whose entries are comma-delimited key lists. Rows are recycled through a
 * ViewHolder that keeps the row's original text colors, so filtered colouring can be undone.
 */
package com.TelviNo.h4m.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.match.Event;

import java.util.List;

public class MatchEventAdapter extends ArrayAdapter<Event> {
	
	private final Activity context;
	private final List<Event> names;
     private final String filters;

	public MatchEventAdapter(Activity context, List<Event> objects, String filtri) {
		super(context, R.layout.match_view, objects);
		this.context = context;
		this.names = objects;
          this.filters = filtri;
	}
	
     @Override
	public View getView(int position, View convertView, ViewGroup parent) {
          View rowView = convertView;
		ViewHolder holder;
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.match_event, null, true);
			holder = new ViewHolder();
               holder.minute = (TextView) rowView.findViewById(R.id.minute);
               holder.event_key = (ImageView) rowView.findViewById(R.id.event_img);
               holder.event_text = (TextView) rowView.findViewById(R.id.event_text);
               // Captured from a freshly inflated row, before any red is applied, so it holds the
               // layout's own color for restoring later.
               holder.textColor = holder.event_text.getTextColors();
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		Event p = names.get(position);
		boolean found = false;
          // Example: filters "02" checks groups 0 and 2, and key 301 matches if a group contains
          // ",301,". Keys at the edges of a group string need commas on both sides, and a digit
          // past the end of the array throws.
          String[] filterGroups = context.getResources().getStringArray(R.array.filtering);
          // With null filters no row is highlighted.
          if(this.filters!=null && this.filters!=""){
               char[] indici = this.filters.toCharArray();
               for(int i=0;i<indici.length;i++){
                    if(filterGroups[Character.getNumericValue(indici[i])].contains(","+p.getEventKey()+",")){
                         found = true;
                         break;
                    }
               }
          }
          Log.e("PARTITA", p.getEventKey());
          holder.minute.setText(Integer.toString(p.getMinute()));
          holder.event_text.setText(p.getEventText());
          try{
               // The icon is looked up by the name "i_" plus the event key. If that resource is
               // missing, the row shows the default icon, as ViewMatch does.
               Drawable img = context.getResources().getDrawable(context.getResources().getIdentifier("i_"+p.getEventKey(), "drawable" , context.getPackageName()));
               holder.event_key.setImageDrawable(img);
          }catch(Exception e){
               holder.event_key.setImageResource(R.drawable.i_default);
          }
          //se ha evento da filtrare mettiamo il colore rosso
          if(found){
               holder.event_text.setTextColor(Color.RED);
               holder.minute.setTextColor(Color.RED);
          }else{
               // a recycled row may have been red
               holder.event_text.setTextColor(holder.textColor);
               holder.minute.setTextColor(holder.textColor);
          }
          return rowView;
	}
	
	static class ViewHolder {
          public TextView minute; 
          public TextView event_text;
          public ImageView event_key;
          public ColorStateList textColor;
     }
}
