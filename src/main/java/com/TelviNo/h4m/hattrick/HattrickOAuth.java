package com.TelviNo.h4m.hattrick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.TelviNo.h4m.Main;
import com.TelviNo.h4m.R;

import junit.framework.Assert;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

/**
 * This class define the OAuth mechanism to be able to
 * call the Hattrick API. The authentication will be done
 * in a web page opened by Mobile browser.
 * In order to set up the authentication, the phone must
 * be connected to Internet.
 * The class performs a the first part of the OAuth "3-legged"
 * authentication process.
 * The second part is provide by the onResume() method.
 * Once gained the authentication, used tokens are saved
 * in SharedPreferences by onResume() method, so the most of the
 * user will login just once.
 */
public class HattrickOAuth extends Activity {

	private OAuthConsumer mConsumer = null;
    private OAuthProvider mProvider = null;
    
    public static final String TAG = "OAuth";
    
    private static final Uri CALLBACK_URI = Uri.parse("h4m-app://hattrick");
    public static final String PREFS = "myH4MPrefs";
    public static final String REQUEST_TOKEN = "request_token";
    public static final String REQUEST_SECRET = "request_secret";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_SECRET = "user_secret";
    
    SharedPreferences mSettings;
    
    private ProgressDialog progressDialog;    
    private HattrickOAuthHandler handler;
    private AlertDialog.Builder alert_bld;
    
    private String authUrl;
    private Thread connectionThread = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        handler = new HattrickOAuthHandler(this);       
        alert_bld = new AlertDialog.Builder(this);
        
        // Handler for AlertDialog box  
        alert_bld.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });    
        
        mConsumer = new CommonsHttpOAuthConsumer(Hattrick.CONSUMER_KEY, Hattrick.CONSUMER_SECRET);
        
        mProvider = new CommonsHttpOAuthProvider(
            Hattrick.HT_REQUEST_TOKEN_URL,
            Hattrick.HT_ACCESS_TOKEN_URL,
            Hattrick.HT_AUTHORIZE_URL);  
        
        // Use the OAuth 1.0a flow (callback and verifier)
        mProvider.setOAuth10a(true);    
    
        mSettings = getSharedPreferences(PREFS, MODE_PRIVATE);
        
        // When the consumer asks for tokens and the user come back
        // to confirm. This activity is called again and 
        // onResume() will handle the results.
        Intent targetIntent = getIntent();
        if (targetIntent.getData() == null)
        {
            progressDialog =  ProgressDialog.show(this, "", "Connecting to Hattrick...");
            
            connectionThread = new Thread()
            {
                public void run()
                {
                    // This thread's looper never runs: each error dialog is made and shown on the UI thread
                    Looper.prepare();
                    try {
                        authUrl = mProvider.retrieveRequestToken(mConsumer, CALLBACK_URI.toString());
                        saveRequestInformation(mSettings, mConsumer.getToken(), mConsumer.getTokenSecret());                        
                    } catch (OAuthMessageSignerException e) {
                        // The key signature algorithm failed
                        runOnUiThread(new Runnable() { public void run() {
                            AlertDialog alert = alert_bld.create();
                            alert.setMessage(e.getMessage());
                            alert.setIcon(R.drawable.icon);
                            alert.show();
                        }});
                    } catch (OAuthNotAuthorizedException e) {
                        // The request was not authorized by server
                        runOnUiThread(new Runnable() { public void run() {
                            AlertDialog alert = alert_bld.create();
                            alert.setMessage(e.getMessage());
                            alert.setIcon(R.drawable.icon);
                            alert.show();
                        }});
                    } catch (OAuthExpectationFailedException e) {
                        // Required OAuth values were missing
                        runOnUiThread(new Runnable() { public void run() {
                            AlertDialog alert = alert_bld.create();
                            alert.setMessage(e.getMessage());
                            alert.setIcon(R.drawable.icon);
                            alert.show();
                        }});
                    } catch (OAuthCommunicationException e) {
                        // Communication exception
                        runOnUiThread(new Runnable() { public void run() {
                            AlertDialog alert = alert_bld.create();
                            alert.setMessage(e.getMessage());
                            alert.setIcon(R.drawable.icon);
                            alert.show();
                        }});
                    } finally {
                        handler.sendEmptyMessage(0);
                        interrupt();
                    }
                }
            };
            
            connectionThread.start();                        
        }
    }

    
    @Override
    protected void onResume() {
        super.onResume();
    
        Uri uri = getIntent().getData();
        if (uri != null && CALLBACK_URI.getScheme().equals(uri.getScheme())) {
            
            String token = mSettings.getString(REQUEST_TOKEN, null);
            String secret = mSettings.getString(REQUEST_SECRET, null);       
            
            // Starting from this activity to jump to Main with this modified intent
            Intent intent = new Intent(this, Main.class);        
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
            try {                
                if (token != null && secret != null) {
                    mConsumer.setTokenWithSecret(token, secret);
                }   

                String otoken = uri.getQueryParameter("oauth_token");
                String verifier = uri.getQueryParameter("oauth_verifier");
                Assert.assertEquals(otoken, mConsumer.getToken());

                mProvider.retrieveAccessToken(mConsumer, verifier);

                token = mConsumer.getToken();
                secret = mConsumer.getTokenSecret();

                saveAuthInformation(mSettings, token, secret);

                // nullify temporary request tokens and secrets
                saveRequestInformation(mSettings, null, null);

                intent.putExtra(USER_TOKEN, token);
                intent.putExtra(USER_SECRET, secret);           
                    
            } catch (OAuthMessageSignerException e) {
                // The key signature algorithm failed
                e.printStackTrace();
            } catch (OAuthNotAuthorizedException e) {
                // The request was not authorized by server
                e.printStackTrace();
            } catch (OAuthExpectationFailedException e) {
                // Required OAuth values were missing
                e.printStackTrace();
            } catch (OAuthCommunicationException e) {
                // Communication exception
                e.printStackTrace();
            } catch (AssertionError e) {
                // The callback's token is not the stored request token: nothing is stored
                e.printStackTrace();
            } finally {
                startActivity(intent); 
            }
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        if (connectionThread != null && connectionThread.isAlive())
        {
            connectionThread.interrupt();
        }
        setResult(RESULT_OK);
        finish();
    }
    
    /**
     * Saves the temporary request token and secret.
     * @param prefs - Preferences in which the values are stored.
     * @param token - null removes the stored value
     * @param secret - null removes the stored value
     */
    public static void saveRequestInformation(SharedPreferences prefs, String token, String secret) {     
        // null means to clear the old values
        SharedPreferences.Editor editor = prefs.edit();
        if (token == null) {
            editor.remove(REQUEST_TOKEN);
        } else {
            editor.putString(REQUEST_TOKEN, token);
        }
        if (secret == null) {
            editor.remove(REQUEST_SECRET);
        } else {
            editor.putString(REQUEST_SECRET, secret);
        }
        // Save synchronously via commit
        editor.commit();
    }
    
    /**
     * Saves the user's access token and secret once authorization is done.
     * @param prefs - Preferences in which the values are stored.
     * @param token - null removes the stored value
     * @param secret - null removes the stored value
     */
    public static void saveAuthInformation(SharedPreferences prefs, String token, String secret) {
        SharedPreferences.Editor editor = prefs.edit();
        if (token == null) {
            editor.remove(USER_TOKEN);
        } else {
            editor.putString(USER_TOKEN, token);
        }
        if (secret == null) {
            editor.remove(USER_SECRET);
        } else {
            editor.putString(USER_SECRET, secret);
        }
        // actually apply
        editor.commit();
    }
    
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    
    public void handleMessage(Message msg)
    {
        progressDialog.dismiss();
        
        // No authorization page when the request token could not be retrieved
        if (authUrl == null) {
            return;
        }
        
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(authUrl));

        // Clear the browser from the task when it is reset
        page.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        page.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        
        // Open the authorization page in the browser
        this.startActivity(page);
    }   
    
    /**
     * Handler forwarding messages from the connection thread to the activity
     */
    class HattrickOAuthHandler extends Handler {

        private HattrickOAuth parent;
        
        public HattrickOAuthHandler(HattrickOAuth target)
        {
            parent = target;
        }
        
        @Override
        public void handleMessage(Message msg) {
            parent.handleMessage(msg);
        }
    }
}
