/*
 * Wraps three Weibo API calls. Each one builds a WeiboParameters set and sends it as a POST
 * through the SDK's HttpManager. Each method returns the raw response text, or null when
 * HttpManager throws a WeiboException, so callers must handle null and parse the body themselves.
 */
package com.ralletra.spokentraining.helper;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;

import java.io.File;

public class WeiboApiClient {

    public String uploadStatus( String source, String access_token, String status, File bmpFile ) {

        WeiboParameters params = new WeiboParameters();
        params.add( "source", source );
        params.add( "access_token", access_token );
        /**微博内容字段*/
        params.add( "status", status );

        String result = null;

        try {
            // bmpFile must not be null; its path string is passed as the file to upload along with
            // the form fields.
            result = HttpManager.openUrl("https://upload.api.weibo.com/2/statuses/upload.json", "POST", params, bmpFile.toString());
        } catch (WeiboException e) {
        }

        return result;
    	}
    	
    	 public String requestAccessToken( String client_id, String client_secret, String code, String grant_type ) {
    	        
    	        WeiboParameters params = new WeiboParameters();
    	        params.add( "client_id", client_id );
    	        params.add( "client_secret", client_secret );
    	        params.add( "grant_type", grant_type );
    	        // OAuth 2.0 requires this redirect URI to match the one used when the
    	        // authorization code was issued, otherwise the token exchange is refused.
    	        params.add( "redirect_uri", "http://www.service.example" );
    	        params.add( "code", code );

    	        String result = null;

    	        try {
    	            result = HttpManager.openUrl( "https://api.weibo.com/oauth2/access_token", "POST", params, null );
    	        } catch ( WeiboException e ) {
    	            e.printStackTrace();
    	        }

    	        return result;
    	 }
    	 
    /**添加好友*/	
    public String addFriend(String source,String access_token, String uid, String screen_name) {
	 	// Uses the same source and access_token pair as uploadStatus to authorize the follow
	 	// request.
	 	WeiboParameters params = new WeiboParameters();
		params.add( "source", source );
	    params.add( "access_token", access_token );
        params.add( "uid", uid );
        params.add( "screen_name", screen_name );
        String result = null;

        try {
            result = HttpManager.openUrl( "https://api.weibo.com/2/friendships/create.json", "POST", params, null );
        } catch ( WeiboException e ) {
            e.printStackTrace();
        }

        return result;
	}
}
