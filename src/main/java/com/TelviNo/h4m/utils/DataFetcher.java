package com.TelviNo.h4m.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.TelviNo.h4m.hattrick.Hattrick;
import com.TelviNo.h4m.hattrick.HattrickOAuth;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Fetches one CHPP XML file: the GET is signed with the application's consumer key and the user's
 * stored access token, and the answer is parsed into a dom4j Document. The context is not needed
 * for that and is not kept.
 */
public class DataFetcher {

	private final String tag;
	private final SharedPreferences prefs;

	public DataFetcher(String tag, SharedPreferences prefs, Context context) {
		this.tag = tag;
		this.prefs = prefs;
	}

	/**
	 * An answer other than 200 is an error: its status line is the exception's message.
	 */
	public Document fetchData(String url) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException {
		OAuthConsumer consumer = new CommonsHttpOAuthConsumer(Hattrick.CONSUMER_KEY, Hattrick.CONSUMER_SECRET);
		consumer.setTokenWithSecret(prefs.getString(HattrickOAuth.USER_TOKEN, null), prefs.getString(HattrickOAuth.USER_SECRET, null));
		HttpGet request = new HttpGet(new URI(url));
		consumer.sign(request);
		Log.i(tag, "GET " + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException(response.getStatusLine().toString());
			}
			InputStream in = response.getEntity().getContent();
			try {
				return new SAXReader().read(in);
			} finally {
				in.close();
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
