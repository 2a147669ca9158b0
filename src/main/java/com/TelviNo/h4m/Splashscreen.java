/*
 * Splash activity that shows the splash layout for up to _splashTime milliseconds on a background
 * thread, then finishes itself and starts Main. A touch-down notifies the waiting thread, which
 * ends the wait early.
 */
package com.TelviNo.h4m;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class Splashscreen extends Activity {
	
	protected int _splashTime = 1500;
	private Thread splashTread;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash);
		final Splashscreen splashscreen = this;
		// The thread to wait for splash screen events
		splashTread = new Thread() {
			@Override
			public void run() {
	    		try {
					// wait() must hold the thread object's monitor; onTouchEvent locks the same
					// object (splashTread) to call notifyAll.
					synchronized(this){
						wait(_splashTime);
					}
				} catch(InterruptedException e) {
					// The finally block still runs after this return, so an interrupt ends the
					// wait the same way a timeout does.
					return;
				} finally {
					// A splash that the user left with back opens nothing.
					if (!isFinishing()) {
						finish();
						// Run next activity
						Intent i = new Intent();
						i.setClass(splashscreen, Main.class);
						startActivity(i);
					}
					interrupt();
				}
			}
		};
		splashTread.start();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if(evt.getAction() == MotionEvent.ACTION_DOWN) {
	    	synchronized(splashTread){
	    		splashTread.notifyAll();
	    	}
	    }
		return true;
	}
}
