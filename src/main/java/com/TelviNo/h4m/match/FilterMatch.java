/*
 * Lets the user tick up to five checkboxes and returns the choice to the caller as a string of
 * digits, together with the match id it received. Checkbox i contributes digit i-1, appended in
 * checkbox order. For example, ticking boxes 2 and 4 gives "13", and ticking none gives "". The
 * button sets this as a RESULT_OK result and closes the screen.
 */
package com.TelviNo.h4m.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.TelviNo.h4m.R;

public class FilterMatch extends Activity {
	
	/**
	 * Match id taken from the incoming extras and echoed back unchanged in the result.
	 */
	private String match;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.match_filter);    
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        // Converts 33dp to pixels: at density 2.0, 33*2.0+0.5 = 66.5, cast to 66. Adding 0.5
        // before the cast rounds to the nearest pixel. The extra left padding is added to each
        // checkbox's existing padding.
        final float scale = getResources().getDisplayMetrics().density;
        CheckBox b1 = (CheckBox) findViewById(R.id.match_filter_cb1);
        b1.setPadding(b1.getPaddingLeft() + (int)(33.0f * scale + 0.5f),b1.getPaddingTop(),b1.getPaddingRight(),b1.getPaddingBottom());
        CheckBox b2 = (CheckBox) findViewById(R.id.match_filter_cb2);
        b2.setPadding(b2.getPaddingLeft() + (int)(33.0f * scale + 0.5f),b2.getPaddingTop(),b2.getPaddingRight(),b2.getPaddingBottom());
        CheckBox b3 = (CheckBox) findViewById(R.id.match_filter_cb3);
        b3.setPadding(b3.getPaddingLeft() + (int)(33.0f * scale + 0.5f),b3.getPaddingTop(),b3.getPaddingRight(),b3.getPaddingBottom());
        CheckBox b4 = (CheckBox) findViewById(R.id.match_filter_cb4);
        b4.setPadding(b4.getPaddingLeft() + (int)(33.0f * scale + 0.5f),b4.getPaddingTop(),b4.getPaddingRight(),b4.getPaddingBottom());
        CheckBox b5 = (CheckBox) findViewById(R.id.match_filter_cb5);
        b5.setPadding(b5.getPaddingLeft() + (int)(33.0f * scale + 0.5f),b5.getPaddingTop(),b5.getPaddingRight(),b5.getPaddingBottom());
        
        Button filter = (Button) findViewById(R.id.match_filter_button);
        filter.setOnClickListener(filterButtonListener);
        // Reads the "match" extra sent by the caller.
        match = this.getIntent().getExtras().getString("match");
    }
    
    // Setto ritorno
    
    View.OnClickListener filterButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The intent only carries result extras back through setResult; naming ViewMatch does
			// not start it.
			Intent i = new Intent(v.getContext(),ViewMatch.class);
			StringBuilder filter = new StringBuilder();
			CheckBox cb1 = (CheckBox) findViewById(R.id.match_filter_cb1);
	        if (cb1.isChecked())
	        {
	        	filter.append("0");
	        }
	        CheckBox cb2 = (CheckBox) findViewById(R.id.match_filter_cb2);
	        if (cb2.isChecked())
	        {
	        	filter.append("1");
	        }
	        CheckBox cb3 = (CheckBox) findViewById(R.id.match_filter_cb3);
	        if (cb3.isChecked())
	        {
	        	filter.append("2");
	        }
	        CheckBox cb4 = (CheckBox) findViewById(R.id.match_filter_cb4);
	        if (cb4.isChecked())
	        {
	        	filter.append("3");
	        }
	        CheckBox cb5 = (CheckBox) findViewById(R.id.match_filter_cb5);
	        if (cb5.isChecked())
	        {
	        	filter.append("4");
	        }
	        // The caller reads the digit string under "filtri".
	        i.putExtra("filtri", filter.toString());
	        i.putExtra("match", match);
	        // The result must be set before finish() for the caller to receive it.
	        setResult(RESULT_OK, i);
			finish();
		}
	};
}
