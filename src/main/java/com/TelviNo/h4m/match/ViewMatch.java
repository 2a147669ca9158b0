/*
 * Shows one match's report: if the device is online, it fetches the match XML for the id passed in
 * the "match" extra through DataFetcher, copies the teams, score, tactics, attitudes and ratings
 * into a MatchView, and appends one Event per listed event. The header and detail TextViews are
 * then filled by using those numbers as indexes into string-array resources, and mimicListAdapter
 * draws the event rows. The rows that belong to the chosen filter groups are shown in red. The
 * filter menu item starts FilterMatch for a result, and onActivityResult redraws the rows with the
 * returned "filtri" string, reusing the MatchView kept in mv.
 */
package com.TelviNo.h4m.match;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TelviNo.h4m.Help;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.hattrick.Hattrick;
import com.TelviNo.h4m.model.match.Event;
import com.TelviNo.h4m.model.match.MatchView;
import com.TelviNo.h4m.utils.DataFetcher;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;

public class ViewMatch extends Activity {
	
	/**
	 * FILTER_ID is both a menu item id and the request code for FilterMatch, and onActivityResult
	 * checks it to recognise that result.
	 */
	private static final int FILTER_ID = Menu.FIRST;
	private static final int HELP_ID = Menu.FIRST + 1;
	
	/**
	 * Replaced by the "match" extra on the online path and forwarded to FilterMatch, so the filter
	 * screen works on the same match.
	 */
	public String match = "1";
	SharedPreferences mSettings;
	public static final String PREFS="myH4MPrefs";
    /**
     * Built during onCreate and read again by onActivityResult, which redraws the event rows from
     * it without fetching again.
     */
    private MatchView mv;
    private AlertDialog.Builder alert_bld;
	
    /**
     * Returns true only when there is an active network and it reports connected; a null active
     * network counts as offline.
     */
    private boolean isOnline() {
    	ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnected()) {
		        return true;
		    }
		    return false;
	}
	
	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured.
	 * Always followed by onStart().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On the offline path no layout is set; the dialog's OK button finishes the activity.
		if (!isOnline()) {
			
			alert_bld = new AlertDialog.Builder(this);
    		Resources res = getResources();
			alert_bld.setNegativeButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int id) {
    				finish();
   			   }
    		});
    		AlertDialog alert = alert_bld.create();
       		alert.setMessage(res.getString(R.string.classViewMatch_error));
       		alert.setIcon(R.drawable.icon);
       		alert.show();
        
		} else {
		
			mSettings = getSharedPreferences(PREFS, MODE_PRIVATE);
			Bundle b = getIntent().getExtras();
	        DataFetcher df = new DataFetcher("ViewMatch", mSettings, this);
	        //match è l'ID della partita da visualizzare
	        match = b.getString("match");
	        // Cleared before parsing so the catch block can tell whether the failure came before
	        // or after the MatchView was built.
	        mv = null;
	        
	        try {
		        // The request is the HT_VIEW_MATCH prefix with the match id appended; any
		        // exception from fetching or parsing below goes to the catch block.
		        Document doc = df.fetchData(Hattrick.HT_VIEW_MATCH+match);
	
		        //Definizioni generali delle variabili che compaiono
		        String HomeTeamName;
		        String AwayTeamName;
		        int HomeGoals;
		        int AwayGoals;
		        int HomeTacticType;
		        int HomeTacticSkill;
		        int HomeRatingMidfield;
		        int HomeRatingRightDef;
		        int HomeRatingMidDef;
		        int HomeRatingLeftDef;
		        int HomeRatingRightAtt;
		        int HomeRatingMidAtt;
		        int HomeRatingLeftAtt;
		        int HomeTeamAttitude;
		        int HomeRatingIndirectSetPiecesDef;
		        int HomeRatingIndirectSetPiecesAtt;
		        int AwayTacticType;
		        int AwayTacticSkill;
		        int AwayRatingMidfield;
		        int AwayRatingRightDef;
		        int AwayRatingMidDef;
		        int AwayRatingLeftDef;
		        int AwayRatingRightAtt;
		        int AwayRatingMidAtt;
		        int AwayRatingLeftAtt;
		        int AwayTeamAttitude;
		        int AwayRatingIndirectSetPiecesDef;
		        int AwayRatingIndirectSetPiecesAtt;
		        
		        // dom4j's selectSingleNode returns null when the path is absent, so a missing
		        // element throws on getText, and non-numeric text makes Integer.parseInt throw;
		        // either way control jumps to the catch with mv still null.
		        HomeTeamName = doc.selectSingleNode("/HattrickData/Match/HomeTeam/HomeTeamName").getText() ;
		        AwayTeamName = doc.selectSingleNode("/HattrickData/Match/AwayTeam/AwayTeamName").getText() ;
		        HomeGoals = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/HomeGoals").getText()) ;
		        AwayGoals = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/AwayGoals").getText()) ;
		        HomeTacticType = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/TacticType").getText()) ;
		        HomeTacticSkill = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/TacticSkill").getText()) ;
		        HomeRatingMidfield = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingMidfield").getText()) ;
		        HomeRatingRightDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingRightDef").getText()) ;
		        HomeRatingMidDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingMidDef").getText()) ;
		        HomeRatingLeftDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingLeftDef").getText()) ;
		        HomeRatingRightAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingRightAtt").getText()) ;
		        HomeRatingMidAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingMidAtt").getText()) ;
		        HomeRatingLeftAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingLeftAtt").getText()) ;
		        // TeamAttitude is optional here: if it is missing or unparsable the value falls
		        // back to 2, which is later shown as entry 3 of matchteamattitude because of the
		        // +1 offset.
		        try{
		        	HomeTeamAttitude = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/TeamAttitude").getText()) ;
		        } catch(Exception e) {
		        	HomeTeamAttitude = 2;
		        }
		        HomeRatingIndirectSetPiecesDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingIndirectSetPiecesDef").getText()) ;
		        HomeRatingIndirectSetPiecesAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/HomeTeam/RatingIndirectSetPiecesAtt").getText()) ;
		        
		        AwayTacticType = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/TacticType").getText()) ;
		        AwayTacticSkill = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/TacticSkill").getText()) ;
		        AwayRatingMidfield = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingMidfield").getText()) ;
		        AwayRatingRightDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingRightDef").getText()) ;
		        AwayRatingMidDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingMidDef").getText()) ;
		        AwayRatingLeftDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingLeftDef").getText()) ;
		        AwayRatingRightAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingRightAtt").getText()) ;
		        AwayRatingMidAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingMidAtt").getText()) ;
		        AwayRatingLeftAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingLeftAtt").getText()) ;
		        try{
		        	AwayTeamAttitude = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/TeamAttitude").getText()) ;
		        } catch(Exception e) {
		        	AwayTeamAttitude = 2;
		        }
		        AwayRatingIndirectSetPiecesDef = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingIndirectSetPiecesDef").getText()) ;
		        AwayRatingIndirectSetPiecesAtt = Integer.parseInt(doc.selectSingleNode("/HattrickData/Match/AwayTeam/RatingIndirectSetPiecesAtt").getText()) ;
		        
		        int minute;
		        String eventKey;
		        String eventText;
		        String subjectTeamID;
		        String subjectPlayerID;
		        String objectPlayerID;
		        
		        List<Node> eventi = doc.selectNodes("/HattrickData/Match/EventList/Event");
		        
		        // The MatchView is created before the event loop, so a failure on a later event
		        // leaves mv set; the catch then keeps the events added so far and the screen is
		        // still drawn.
		        mv = new MatchView(HomeTeamName,AwayTeamName,HomeGoals,AwayGoals,HomeTacticType,HomeTacticSkill,HomeRatingMidfield,
    		        		HomeRatingRightDef,HomeRatingMidDef,HomeRatingLeftDef,HomeRatingRightAtt,HomeRatingMidAtt,
    		        		HomeRatingLeftAtt,HomeTeamAttitude,HomeRatingIndirectSetPiecesDef,HomeRatingIndirectSetPiecesAtt,
    		        		AwayTacticType,AwayTacticSkill,AwayRatingMidfield,AwayRatingRightDef,AwayRatingMidDef,
    		        		AwayRatingLeftDef,AwayRatingRightAtt,AwayRatingMidAtt,AwayRatingLeftAtt,AwayTeamAttitude,
    		        		AwayRatingIndirectSetPiecesDef,AwayRatingIndirectSetPiecesAtt);
		        
		        for(Node eventNode:eventi) {
    				minute = Integer.parseInt(eventNode.selectSingleNode("Minute").getText()) ;
    				// Only the part of the key before the first underscore is kept, so "123_1"
    				// becomes "123"; this prefix is what the icon lookup and the filter matching
    				// use.
    				eventKey = eventNode.selectSingleNode("EventKey").getText().split("_")[0] ;
    				// Html.fromHtml removes markup and decodes entities, and trim drops the
    				// surrounding whitespace, so rows show plain text.
    				eventText = Html.fromHtml(eventNode.selectSingleNode("EventText").getText()).toString().trim() ;
    				subjectTeamID = eventNode.selectSingleNode("SubjectTeamID").getText() ;
    				subjectPlayerID = eventNode.selectSingleNode("SubjectPlayerID").getText() ;
    				objectPlayerID = eventNode.selectSingleNode("ObjectPlayerID").getText() ;
    				mv.getEvents().add(new Event(minute,eventKey,eventText,subjectTeamID,subjectPlayerID,objectPlayerID));
				}
		       
    		} catch(Exception e) {
        		Log.e("Err", "Nel caricamento da XML");
        		// Without the match there is nothing to show: the same error as offline closes it.
        		if (mv == null) {
        			new AlertDialog.Builder(this).setMessage(R.string.classViewMatch_error).setIcon(R.drawable.icon)
        					.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
        					finish();
        				}
        			}).show();
        			// Returning here skips the layout setup below, which would otherwise
        			// dereference the null mv.
        			return;
        		}
        	}
	        
	        // Android requires requestWindowFeature before setContentView, and setFeatureInt after
	        // it, to install the custom title layout.
	        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.match_view);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
			
			TextView t;
			t = (TextView) findViewById(R.id.match_home_name);
        	t.setText(mv.getHomeTeamName());
			t = (TextView) findViewById(R.id.match_away_name);
        	t.setText(mv.getAwayTeamName());
			t = (TextView) findViewById(R.id.match_away_score);
        	t.setText(Integer.toString(mv.getAwayGoals()));
        	t = (TextView) findViewById(R.id.match_home_score);
        	t.setText(Integer.toString(mv.getHomeGoals()));
        	
	        // A caller can pass an initial "filtri" string to highlight events at once; otherwise
	        // rows start with no highlighting.
	        if(b.containsKey("filtri")) {
	        	mimicListAdapter(mv.getEvents(),b.getString("filtri"));
	        } else {
	        	mimicListAdapter(mv.getEvents(),null);
	        }
        	
        	// Each displayed value is a raw index into these arrays, so every rating, tactic and
        	// skill number must lie inside its array's bounds; an out-of-range value throws here,
        	// outside the try block.
        	String[] matchrating = getResources().getStringArray(R.array.matchrating);
        	String[] matchteamattitude = getResources().getStringArray(R.array.matchteamattitude);
        	String[] matchtactictype = getResources().getStringArray(R.array.matchtactictype);
        	String[] skilllevel = getResources().getStringArray(R.array.player_abilities);
        	
        	t = (TextView) findViewById(R.id.match_home_name_det);
        	t.setText(mv.getHomeTeamName());
        	t = (TextView) findViewById(R.id.match_home_set_def);
        	t.setText(matchrating[mv.getHomeRatingIndirectSetPiecesDef()]);
        	t = (TextView) findViewById(R.id.match_home_set_att);
        	t.setText(matchrating[mv.getHomeRatingIndirectSetPiecesAtt()]);
        	t = (TextView) findViewById(R.id.match_home_team_attitude);
        	// The attitude is shifted by one, so a value of -1 maps to entry 0 and 0 maps to entry
        	// 1.
        	t.setText(matchteamattitude[mv.getHomeTeamAttitude()+1]);
        	t = (TextView) findViewById(R.id.match_home_team_tactic);
        	Log.e("CIAO",Integer.toString(mv.getHomeTacticType()));
        	t.setText(matchtactictype[mv.getHomeTacticType()]);
        	t = (TextView) findViewById(R.id.match_home_team_tactic_skill);
        	t.setText(skilllevel[mv.getHomeTacticSkill()]);
        	t = (TextView) findViewById(R.id.match_home_team_midfield);
        	t.setText(matchrating[mv.getHomeRatingMidfield()]);
        	t = (TextView) findViewById(R.id.match_home_team_r_def);
        	t.setText(matchrating[mv.getHomeRatingRightDef()]);
        	t = (TextView) findViewById(R.id.match_home_team_c_def);
        	t.setText(matchrating[mv.getHomeRatingMidDef()]);
        	t = (TextView) findViewById(R.id.match_home_team_l_def);
        	t.setText(matchrating[mv.getHomeRatingLeftDef()]);
        	t = (TextView) findViewById(R.id.match_home_team_r_att);
        	t.setText(matchrating[mv.getHomeRatingRightAtt()]);
        	t = (TextView) findViewById(R.id.match_home_team_c_att);
        	t.setText(matchrating[mv.getHomeRatingMidAtt()]);
        	t = (TextView) findViewById(R.id.match_home_team_l_att);
        	t.setText(matchrating[mv.getHomeRatingLeftAtt()]);
        	
        	t = (TextView) findViewById(R.id.match_away_name_det);
        	t.setText(mv.getAwayTeamName());
        	t = (TextView) findViewById(R.id.match_away_set_def);
        	t.setText(matchrating[mv.getAwayRatingIndirectSetPiecesDef()]);
        	t = (TextView) findViewById(R.id.match_away_set_att);
        	t.setText(matchrating[mv.getAwayRatingIndirectSetPiecesAtt()]);
        	t = (TextView) findViewById(R.id.match_away_team_attitude);
        	t.setText(matchteamattitude[mv.getAwayTeamAttitude()+1]);
        	t = (TextView) findViewById(R.id.match_away_team_tactic);
        	t.setText(matchtactictype[mv.getAwayTacticType()]);
        	t = (TextView) findViewById(R.id.match_away_team_tactic_skill);
        	t.setText(skilllevel[mv.getAwayTacticSkill()]);
        	t = (TextView) findViewById(R.id.match_away_team_midfield);
        	t.setText(matchrating[mv.getAwayRatingMidfield()]);
        	t = (TextView) findViewById(R.id.match_away_team_r_def);
        	t.setText(matchrating[mv.getAwayRatingRightDef()]);
        	t = (TextView) findViewById(R.id.match_away_team_c_def);
        	t.setText(matchrating[mv.getAwayRatingMidDef()]);
        	t = (TextView) findViewById(R.id.match_away_team_l_def);
        	t.setText(matchrating[mv.getAwayRatingLeftDef()]);
        	t = (TextView) findViewById(R.id.match_away_team_r_att);
        	t.setText(matchrating[mv.getAwayRatingRightAtt()]);
        	t = (TextView) findViewById(R.id.match_away_team_c_att);
        	t.setText(matchrating[mv.getAwayRatingMidAtt()]);
        	t = (TextView) findViewById(R.id.match_away_team_l_att);
        	t.setText(matchrating[mv.getAwayRatingLeftAtt()]);
        	
	    }
		
	}
	
	/**
	 * Builds the event list by hand: each Event is inflated into a match_event row and added to
	 * the match_list LinearLayout. filters is a string of digits, each choosing one group of the
	 * filtering array, and null means no highlighting. Clearing the container first lets
	 * onActivityResult call this again without duplicating rows.
	 */
	private void mimicListAdapter(List<Event> eventsList, String filters) {
        // Inflate a layout that we want to re-use for each row in the list view.
		LayoutInflater inflater = getLayoutInflater();
		
		// Find the view by ID, the linear layout we'll be adding rows to.
		LinearLayout container = (LinearLayout) findViewById(R.id.match_list); 
		
		container.removeAllViews();
		
		for(Event p : eventsList) {
        	View rowView;
            // Inflate a new copy of our layout.
            rowView = inflater.inflate(R.layout.match_event, null);
            
            //Setta l'evento
			TextView minute = (TextView) rowView.findViewById(R.id.minute);
			ImageView event_key = (ImageView) rowView.findViewById(R.id.event_img);
			TextView event_text = (TextView) rowView.findViewById(R.id.event_text);
			boolean found = false;
			
			//Controllo se l'evento è filtrato
        	String[] filterGroups = getResources().getStringArray(R.array.filtering);
        	// An empty filter string has no characters, so the loop below finds nothing whether or
        	// not the reference comparison catches it.
        	if(filters != null && filters != "") {
        		char[] indici = filters.toCharArray();
        		for(int i = 0; i < indici.length;i++) {
        			// Each digit selects a group, so "02" checks groups 0 and 2. Group strings are
        			// comma-separated key lists, and the key is wrapped in commas so that "1" does
        			// not match inside "12"; keys at either end of a group match only if the group
        			// string starts and ends with a comma.
        			if( filterGroups[Character.getNumericValue(indici[i])].contains(","+p.getEventKey()+",") ) {
        				found = true;
        				break;
        			}
        		}
        	}
        	// One-digit minutes get a leading space, so 7 is shown as " 7" and lines up with
        	// two-digit minutes.
        	String min = Integer.toString(p.getMinute());
			if(min.length() > 1) {
				minute.setText(min);
			} else {
				minute.setText(" "+min);
			}
			event_text.setText(p.getEventText());

			//immagine dell'evento in base alla sua chiave
			try {//se trova la risorsa la setta
				// getIdentifier returns 0 when there is no drawable named "i_" plus the key, and
				// getDrawable(0) then throws Resources.NotFoundException, which the catch turns
				// into the i_default icon.
				Drawable img = getResources().getDrawable(
											getResources().getIdentifier(
												"i_" + p.getEventKey(), "drawable", getPackageName()));
				event_key.setImageDrawable(img);
			} catch (Exception e) {//altrimenti setta una image default
				Drawable img = getResources().getDrawable(
										getResources().getIdentifier(
											"i_default", "drawable", getPackageName()));
				event_key.setImageDrawable(img);
			}
			
			// Every row is freshly inflated, so events that are not matched keep the layout's
			// default colours and only matched events turn red.
			if(found) {
				event_text.setTextColor(Color.RED);
				minute.setTextColor(Color.RED);
			}
			
            // Add the view to the the linear layout.
            container.addView(rowView,new LinearLayout.LayoutParams(
            		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
	}
	
	//Listener che apre il filtro degli eventi della partita
	View.OnClickListener filterClickListener = new View.OnClickListener() {
		// Starts FilterMatch from the clicked view's context, which is cast to Activity, so the
		// result is delivered to that activity's onActivityResult under FILTER_ID.
		@Override
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), FilterMatch.class);
			i.putExtra("match", match);
			((Activity) v.getContext()).startActivityForResult(i,FILTER_ID);
		}
	};
    
    /**
     * Call when the activity return a result.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult (requestCode, resultCode, data);
		// Only a RESULT_OK reply to the filter request redraws; a cancelled filter screen leaves
		// the current highlighting unchanged. A reply without "filtri" clears all highlighting.
		if (resultCode == RESULT_OK && requestCode == FILTER_ID ) {
			if (data.hasExtra("filtri")) {
				mimicListAdapter(mv.getEvents(),data.getStringExtra("filtri"));
			} else {
				mimicListAdapter(mv.getEvents(),null);
			}
		}
    }
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
		// The order arguments 0 and 1 place Filter before Help in the options menu.
		menu.add(0, FILTER_ID, 0, R.string.filter_button);
		menu.add(0, HELP_ID, 1, R.string.help_button);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    // Handled items return true to consume the selection; any other id is passed on to the
	    // superclass.
	    switch (item.getItemId()) {
		case FILTER_ID:
			startFilter();
			break;
		case HELP_ID:
			helpMe();
			break;
	    default:
	        return super.onMenuItemSelected(featureId, item);
	    }
	    return true;
	}
	
	/**
	 * Uses the same request code and "match" extra as the click listener, so both entry points
	 * feed the same onActivityResult branch.
	 */
	public void startFilter() {
		Intent i = new Intent(this, FilterMatch.class);
		i.putExtra("match", match);
		startActivityForResult(i,FILTER_ID);
	}
	
	/**
	 * Delegates to Help.show with this activity as the context.
	 */
	public void helpMe() {
		Help.show(this);
	}
	
	
}
