/*
 * Builds, once at class load, every endpoint the app calls on the Hattrick CHPP service: the OAuth
 * token and authorization pages, and the protected-resource XML files, each with a fixed file name
 * and version in its query string. HattrickOAuth builds its consumer and provider from the key,
 * secret and OAuth URLs here.
 */
package com.TelviNo.h4m.hattrick;

/**
 * This class is just to hold all the URLs needed 
 * in order to call the Hattrick's API. 
 */
public class Hattrick {
    /**
     * The system property h4m.chpp.url names another CHPP host (scheme, host and port) to call;
     * without it the real host is called.
     */
    private static final String HOST = System.getProperty("h4m.chpp.url", "https://chpp.hattrick.org");
    /**
     * Reads the same property as HOST, so when it is set the XML resources and the OAuth pages use
     * that one host; only the default differs, plain http instead of https.
     */
    private static final String HOST_HTTP = System.getProperty("h4m.chpp.url", "http://chpp.hattrick.org");

    public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    public static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
           
    public static final String HT_REQUEST_TOKEN_URL = HOST + "/oauth/request_token.ashx";
    public static final String HT_ACCESS_TOKEN_URL = HOST + "/oauth/access_token.ashx";       
    public static final String HT_AUTHORIZE_URL = HOST + "/oauth/authorize.aspx";
    public static final String HT_AUTHENTICATE_URL = HOST + "/oauth/authenticate.aspx";    
    public static final String HT_CHECK_TOKEN_URL = HOST + "/oauth/check_token.ashx";    
    public static final String HT_INVALIDATE_TOKEN_URL = HOST + "/oauth/invalidate_token.ashx";
    
    /**
     * Ends with file= so each constant below appends a file name and its version parameter.
     */
    public static final String HT_PROTECTED_RESOURCES = HOST_HTTP + "/chppxml.ashx?file=";
    
    public static final String HT_ARENA = HT_PROTECTED_RESOURCES+"arenadetails&version=1.4";
    public static final String HT_CLUB = HT_PROTECTED_RESOURCES+"club&version=1.2";
    public static final String HT_ECONOMY = HT_PROTECTED_RESOURCES+"economy&version=1.2";
    public static final String HT_FANS = HT_PROTECTED_RESOURCES+"fans&version=1.1";
    public static final String HT_LEAGUE = HT_PROTECTED_RESOURCES+"leaguedetails&version=1.2";
    public static final String HT_LEAGUE_FIX = HT_PROTECTED_RESOURCES+"leaguefixtures&version=1.2";
    public static final String HT_MATCHES = HT_PROTECTED_RESOURCES+"matches&version=2.4";
    public static final String HT_MATCH_DETAILS = HT_PROTECTED_RESOURCES+"matchdetails&version=2.0";
    public static final String HT_PLAYERS = HT_PROTECTED_RESOURCES+"players&version=2.1";
    public static final String HT_TRAINING = HT_PROTECTED_RESOURCES+"training&version=1.9";
    public static final String HT_WORLD_DETAILS = HT_PROTECTED_RESOURCES+"worlddetails&version=1.3";
    /**
     * Ends with matchID=, so a caller must append the match number to get a full request.
     */
    public static final String HT_VIEW_MATCH = HT_PROTECTED_RESOURCES+"matchdetails&version=2.0&matchEvents=true&matchID=";  
}
