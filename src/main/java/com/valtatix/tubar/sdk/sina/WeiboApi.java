/*
 * Wraps the Sina Weibo REST API and its login flows around one shared token. getInstance keeps a
 * single instance and, while its token is null, loads saved auth JSON from CacheManager through
 * parseToken. Most API methods build an ordered parameter map with the app key and current access
 * token, send it through HttpHelper.request to AppConfig.weiboApiBaseUrl plus an endpoint path,
 * and parse the JSON reply. These methods pass a WeiboException's code to
 * ManagerRegistry.handleResultCode and catch JSONException, returning an empty or null result
 * instead. authorize must run before any login callback, since it stores the activity, scope,
 * request code and listener that WeiboAuthListener, WeiboServiceConnection and onActivityResult
 * read.
 */
package com.valtatix.tubar.sdk.sina;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.manager.callback.LoginCallback;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.sdk.sina.model.SinaUser;
import com.valtatix.tubar.sdk.sina.model.UserProfile;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;
import com.valtatix.tubar.sdk.sina.result.StatusesResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboApi {
	/**
	 * Passed to unbindService after an SSO start attempt; its callback reads activity, scope and
	 * requestCode, so those must be set first.
	 */
	private ServiceConnection serviceConnection = null;
	private static String userTimelineUrl = "/2/statuses/user_timeline.json";
	private static String showUserUrl = "/2/users/show.json";
	private static String commentCreateUrl = "/2/comments/create.json";
	private static String commentReplyUrl = "/2/comments/reply.json";
	private static String repostUrl = "/2/statuses/repost.json";
	private static String friendsTimelineUrl = "/2/statuses/friends_timeline.json";
	private static String followUrl = "/2/friendships/create.json";
	private static String statusCountUrl = "/2/statuses/count.json";
	private static String statusUpdateUrl = "/2/statuses/update.json";
	private static String uploadUrlTextUrl = "/2/statuses/upload_url_text.json";
	private static String tagsUrl = "/2/tags.json";
	private static String friendsUrl = "/2/friendships/friends.json";
	private static String uploadUrl = "https://upload.api.weibo.com/2/statuses/upload.json";
	private static String shortenUrl = "/2/short_url/shorten.json";
	
	String redirectUri = "http://www.sina.com";
	/**
	 * Shared session state: filled by parseToken, onActivityResult and
	 * WeiboAuthListener.onComplete, and read by the request methods; null until one of them runs.
	 */
	public AccessToken token = null;
	Activity activity;
	String[] scope;
	Context context;
	/**
	 * Set to 32973 by authorize; onActivityResult ignores any result whose code differs.
	 */
	int requestCode;
	/**
	 * Caller callback that onActivityResult, WeiboAuthListener and WeiboServiceConnection report
	 * to; it is null until authorize sets it.
	 */
	LoginCallback listener;
	/**
	 * Target of the SSO intent, filled by WeiboServiceConnection from the bound service; empty
	 * until then, and shared by all instances as static fields.
	 */
	static String ssoPackageName = "", ssoClassName = "";
	private static WeiboApi instance = null;
	/**
	 * Only the first caller's context is kept in the instance. The token is reloaded on each call
	 * while it is null, so a failed parse is tried again next time.
	 */
	public static synchronized WeiboApi getInstance(Context context) {
		if (instance == null) {
			instance = new WeiboApi(context);
		}
		//获取本地保存的认证信息
		if (instance.token == null) {
			String authJson = CacheManager.init(context).getAuthInfo(AdSourceType.SINA_WEIBO);
			instance.token = instance.parseToken(authJson);
		}
		return instance;
	}
	
	/**
	 * Each construction passes the gzip Accept-Encoding header to the static
	 * HttpHelper.setDefaultHeader and creates the connection later used by startSsoAuth.
	 */
	public WeiboApi(Context context){
		this.context = context;
		HttpHelper.setDefaultHeader("Accept-Encoding", "gzip");
		serviceConnection = new WeiboServiceConnection(this);
	}
    /**
     * Throws JSONException if the response is not a JSON object, and the IOException of a failed
     * request.
     */
    String fetchUid(Context context,String token)throws JSONException, IOException{
		// https://api.weibo.com/2/account/get_uid.json
		String result = executeGet(context,AppConfig.weiboApiBaseUrl + "/2/account/get_uid.json?", new HashMap(),token);
		JSONObject json = new JSONObject(result);
		return json != null ? json.optString("uid") : "";
	}
    
	/**
	 * uri must already end in "?" or "&", since source and access_token are appended straight
	 * after it; e.g. ".../get_uid.json?" with no params becomes "...?source=...&access_token=T"
	 * once the trailing "&" is deleted. Keys are added as they are, values are URL-encoded as
	 * UTF-8, and a null token appears as the text "null".
	 */
	private String executeGet(Context context,String uri, HashMap params,String token){
		HttpEntity entity = null;
		try {
			StringBuffer sb = new StringBuffer(uri);
			sb.append("source=YOUR_WEIBO_APP_KEY&access_token=" + token + "&");
			for (String key:(Set<String>) params.keySet()) {
				sb.append(key);
				sb.append("=");
				String value = (String) params.get(key);
				sb.append(URLEncoder.encode(value, "UTF-8"));
				sb.append("&");
			}
			// There is always a trailing "&" to drop, because the fixed source and access_token
			// part ends with one.
			sb.deleteCharAt(sb.length() - 1);
			HttpGet request = new HttpGet(sb.toString());
			HttpClient client = createHttpClient(context);
			HttpResponse rsp = client.execute(request);
			entity = rsp.getEntity();
			// A reply with no entity returns null rather than an empty string.
			if (entity != null) {
				InputStream is = entity.getContent();
				
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					bo.write(buffer, 0, len);
				}
				if (entity != null) {
					entity.consumeContent();
				}
				byte output[] = bo.toByteArray();
				
				// The bytes are decoded with the platform default charset.
				return new String(output);
			}
			
			return null;
		} catch (IOException e) {
			// The IOException escapes unchecked through sneakyThrow, so callers such as fetchUid
			// still see it although executeGet declares none.
			throw sneakyThrow(e);
		}
		
	}
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast never fails and the original Throwable is thrown; the
		// RuntimeException return type only lets callers write throw sneakyThrow(e) to end a path.
		throw (T) thrown;
	}
	private void startWebAuth(Activity activity){
		// createInstance must come before the dialog, because WeiboAuthListener.onComplete calls
		// CookieSyncManager.getInstance().sync(), which needs an existing instance.
		CookieSyncManager.createInstance(activity);
		showAuthDialog(activity, new WeiboAuthListener(this));
	}
	private void showAuthDialog(Context context,LoginCallback listener){
		 // The dialog gets the current access token only while isSessionValid holds; otherwise it
		 // gets an empty string.
		 String key = "";
		 if(isSessionValid()){
			 key = token.accessToken;
		 }
        new AuthDialog(context, listener, key).show();
	}
	/**
	 * Resolves the intent to an activity, then accepts the owning package only if one of its
	 * signatures, in hex char form, equals the fixed expected string; an unresolved intent or a
	 * missing package gives false.
	 */
	private boolean isWeiboAppValid(Activity activity, Intent intent) {
		ResolveInfo ri = activity.getPackageManager().resolveActivity(intent, 0);
		if (ri == null)
			return false;

		String packageName = ri.activityInfo.packageName;
		PackageManager pManager = activity.getPackageManager();
		PackageInfo pInfo = null;
		try {
			pInfo = pManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		Signature[] signature = pInfo.signatures;
		
		for (Signature sig : signature) {
			if ("30820295308201fea00302010202044b4ef1bf300d06092a864886f70d010105050030818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c74643020170d3130303131343130323831355a180f32303630303130323130323831355a30818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c746430819f300d06092a864886f70d010101050003818d00308189028181009d367115bc206c86c237bb56c8e9033111889b5691f051b28d1aa8e42b66b7413657635b44786ea7e85d451a12a82a331fced99c48717922170b7fc9bc1040753c0d38b4cf2b22094b1df7c55705b0989441e75913a1a8bd2bc591aa729a1013c277c01c98cbec7da5ad7778b2fad62b85ac29ca28ced588638c98d6b7df5a130203010001300d06092a864886f70d0101050500038181000ad4b4c4dec800bd8fd2991adfd70676fce8ba9692ae50475f60ec468d1b758a665e961a3aedbece9fd4d7ce9295cd83f5f19dc441a065689d9820faedbb7c4a4c4635f5ba1293f6da4b72ed32fb8795f736a20c95cda776402099054fccefb4a1a558664ab8d637288feceba9508aa907fc1fe2b1ae5a0dec954ed831c0bea4".equals(sig.toCharsString())) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Builds an explicit intent from the static SSO names with appKey, redirectUri and, when
	 * permissions is non-empty, a comma-joined scope such as {"a","b"} to "a,b". Returns false
	 * when the signature check fails or no activity is found; after a passed check the service is
	 * unbound whether or not the start succeeded.
	 */
	boolean startSsoAuth(Activity activity, String[] permissions, int requestCode) {
		Intent intent = new Intent();
		intent.setClassName(WeiboApi.ssoPackageName, WeiboApi.ssoClassName);
		
		boolean isSsoOK = true;

		intent.putExtra("appKey", "YOUR_WEIBO_APP_KEY");
		intent.putExtra("redirectUri", redirectUri);
		if (permissions.length > 0) {
			intent.putExtra("scope", TextUtils.join(",", permissions));
		}

		
		if (isWeiboAppValid(activity, intent)) {
			try {
				activity.startActivityForResult(intent, requestCode);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				isSsoOK = false;
			}
			activity.getApplication().unbindService(serviceConnection);
		} else {
			isSsoOK = false;
		}
		return isSsoOK;
	}
	/**
	 * A new client is built on each call: 10-second connect and read timeouts, HTTP/1.1 with UTF-8
	 * content, and plain http on 80 and https on 443 through a ThreadSafeClientConnManager.
	 */
	private HttpClient createHttpClient(Context context) {
		  SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		  sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		  HttpParams params = new BasicHttpParams();
		  HttpConnectionParams.setConnectionTimeout(params, 10000);
		  HttpConnectionParams.setSoTimeout(params, 10000);

		  HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		  HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		  SchemeRegistry schreg = new SchemeRegistry();
		  schreg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		  schreg.register(new Scheme("https", sf, 443));
		  ClientConnectionManager conManager = new ThreadSafeClientConnManager(params, schreg);

		  HttpConnectionParams.setConnectionTimeout(params, 10000);
		  HttpConnectionParams.setSoTimeout(params, 10000);
		  HttpClient client = new DefaultHttpClient(conManager, params);
		  
		  // The spec is registered under "easy" and the same name is then chosen as COOKIE_POLICY;
		  // both strings must match or the client cannot find the spec.
		  LenientCookieSpecFactory cf = new LenientCookieSpecFactory(this);
		  ((AbstractHttpClient) client).getCookieSpecs().register("easy", cf);
		  client.getParams().setParameter(ClientPNames.COOKIE_POLICY, "easy");
		  return client;

	}


	/**
	 * Reads the JSON saved by WeiboAuthListener. Missing fields get opt defaults: "" for the token
	 * strings, uid 0 stored as "0", and expires_in 0 sets expiresAt to the current time, so
	 * isSessionValid then fails. Malformed JSON returns null.
	 */
	private AccessToken parseToken(String response) {
		AccessToken accessToken = null;
		try {
			JSONObject json = new JSONObject(response);
			String token = json.optString("access_token");
			long uid = json.optLong("uid");
			int expires_in  = json.optInt("expires_in");
			String refresh_token = json.optString("refresh_token");
			accessToken = new AccessToken();
			accessToken.accessToken = token;
			// expires_in is counted from the moment of parsing, so a cached token gets a fresh
			// window each time it is loaded.
			accessToken.setExpiresIn(expires_in);
			accessToken.refreshToken = refresh_token;
			accessToken.uid = String.valueOf(uid);
			accessToken.rawResponse = response;
			
		} catch (JSONException e) {
		}
		return accessToken;
	}
	/**
	 * On a WeiboException or JSONException the returned result keeps items and total as a new
	 * StatusesResult has them.
	 */
	public StatusesResult getUserTimeline(String uid, int pageNo, int num, 
			String since, String until) {
		StatusesResult result = new StatusesResult();
		LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
		map.put("source", "YOUR_WEIBO_APP_KEY");
		map.put("access_token", token == null ? "" : token.accessToken);
		// An empty or null uid is sent as an empty value.
		uid = TextUtils.isEmpty(uid) ? "" : uid;
		map.put("uid", uid);
		map.put("count", String.valueOf(num));
		// A page below 1 is not sent, so the server gives its first page.
		if (pageNo > 0) {
			map.put("page", String.valueOf(pageNo));
		}
		if (!TextUtils.isEmpty(since)) {
			map.put("since_id", since);
		}
		if (!TextUtils.isEmpty(until)) {
			map.put("max_id", until);
		}
		map.put("trim_user", "0");
		try {
			String json = HttpHelper.request(context, AppConfig.weiboApiBaseUrl + userTimelineUrl, "GET", map, token);
			JSONObject rootObj = new JSONObject(json);
			// getJSONArray throws JSONException when statuses is absent, which leaves items unset;
			// total uses optInt and falls back to 0.
			JSONArray array = rootObj.getJSONArray("statuses");
			int len = array.length();
			ArrayList<WeiboStatus> statusArray = new ArrayList<WeiboStatus>(len);
			
			for (int i = 0; i < len; i++) {
				statusArray.add(new WeiboStatus(array.getJSONObject(i)));
			}
			result.items = statusArray;
			result.total = rootObj.optInt("total_number");
			
		} catch (WeiboException e) {
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}
		catch (JSONException e) {
		}
		return result;
	}
	/**
	 * With an empty uid the token's own uid is used, and failing that an empty string. Returns
	 * null when the request or parsing fails.
	 */
	public UserProfile getUser(String uid){
		LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
		map.put("source", "YOUR_WEIBO_APP_KEY");
		map.put("access_token", token == null ? "" : token.accessToken);
		String tokenUid = token != null && token.uid != null ? token.uid : "";
		uid = TextUtils.isEmpty(uid) ? tokenUid : uid;
		map.put("uid", uid);
		UserProfile userProfile = null;
		try {
			String json = HttpHelper.request(context, AppConfig.weiboApiBaseUrl + showUserUrl, "GET", map, token);
			JSONObject rootObj = new JSONObject(json);
			SinaUser user = new SinaUser(rootObj);
			user.rawJson = json;
			userProfile = new UserProfile(user.getScreenName(), user.getAvatarUrl());
		} catch (WeiboException e) {
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}
		catch (JSONException e) {
		}
		return userProfile;
	}
	
	/**
	 * Posts the text with a URL and returns the new status's idstr, or an empty string when the
	 * request fails or the field is absent.
	 */
	public String uploadStatusWithUrl(String status, String url) {
		LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
		map.put("source", "YOUR_WEIBO_APP_KEY");
		map.put("access_token", token == null ? "" : token.accessToken);
		map.put("status", status);
		map.put("url", url);
		String statusId ="";
		try {
			String json = HttpHelper.request(context, AppConfig.weiboApiBaseUrl + uploadUrlTextUrl, "POST", map, token);
			JSONObject rootObj = new JSONObject(json);
			statusId = rootObj !=null ? rootObj.optString("idstr") : "";
		} catch (WeiboException e) {
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return statusId;
	}
	
	/**
	 * Handles the SSO activity result; data must be non-null for RESULT_OK. Access denial reports
	 * listener.onStart, other errors go to onError as "error:description", and result codes other
	 * than OK and CANCELED are ignored.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == this.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				     
				     // Errors arrive under "error" or, failing that, "error_type".
				     String error = data.getStringExtra("error"); 
				     if (error == null) {
				    	 error = data.getStringExtra("error_type");
				     }
				     
				       
				     if (error != null) {   
				        if (error.equals("access_denied") ||   
				            error.equals("OAuthAccessDeniedException")) {
				        	listener.onStart();
				        } else {   
				        	 String description = data.getStringExtra("error_description");
					         if (description != null) {   
					            error = error + ":" + description;   
					         }
					         listener.onError(error, resultCode, description);
				        }   
				     } else {
				    	// An existing token object is reused, so its earlier uid stays until
				    	// something overwrites it.
				    	if(token==null)token = new AccessToken();
				    	token.accessToken = data.getStringExtra("access_token");
						
						// An empty token from SSO falls back to the web dialog and its
						// WeiboAuthListener.
						if (TextUtils.isEmpty(token.accessToken)) {
							//auth in web
							startWebAuth(activity);
						} else {
							// A null or "0" expires_in keeps the previous expiresAt; for a new
							// token that is 0, which isSessionValid treats as never expiring.
							token.setExpiresIn(data.getStringExtra("expires_in"));
							token.refreshToken = data.getStringExtra("refresh_token");
							if (isSessionValid()) {
								// authentication completed
								new TokenFetchThread(this, data).start();
							}
						}
				     } 
			} else if (resultCode == Activity.RESULT_CANCELED) {
				if(data != null){
					// A cancel with data reports error, error_code (default -1) and failing_url; a
					// cancel without data reports onStart.
					listener.onError(data.getStringExtra("error"), data.getIntExtra("error_code", -1), data.getStringExtra("failing_url"));
				}else{
					listener.onStart();
				}
			}
		}
	}

    
    /**
     * Stores the state later read by the callbacks, with an empty scope and request code 32973,
     * then opens the web dialog; SSO is not started here.
     */
    public void authorize(Activity activity, LoginCallback listener) {
    	this.activity = activity;
    	this.scope = new String[0];
    	this.requestCode = 32973;
		this.listener = listener;
		startWebAuth(activity);
    }
    
    
  
    /**
     * comment_ori is "1" when isComment is true, else "0". The reply body is discarded, and
     * failures surface only through handleResultCode.
     */
    public void createComment(String content, String id, boolean isComment){
    	try{
			LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
			map.put("source", "YOUR_WEIBO_APP_KEY");
			map.put("access_token", token == null ? "" : token.accessToken);
			map.put("id", id);
			map.put("comment", content);
			map.put("comment_ori", isComment ? "1" : "0");
			HttpHelper.request(context, AppConfig.weiboApiBaseUrl + commentCreateUrl, "POST", map, token);
			
		}catch(WeiboException e){
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}
    }
    /**
     * Replies to comment cid on status id, with without_mention and comment_ori fixed at "1".
     */
    public void replyComment(String commentContent, String commentId, String statusId){
    	try{
			LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
			map.put("source", "YOUR_WEIBO_APP_KEY");
			map.put("access_token", token == null ? "" : token.accessToken);
			map.put("cid", commentId);
			map.put("id", statusId);
			map.put("without_mention", "1");
			map.put("comment_ori", "1");
			map.put("comment", commentContent);
			HttpHelper.request(context, AppConfig.weiboApiBaseUrl + commentReplyUrl, "POST", map, token);
			
		}catch(WeiboException e){
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}
    }
    
  //check whether session valid. 
	public boolean isSessionValid() {
		// An expiresAt of 0 means no expiry was recorded and counts as valid; e.g. a token
		// expiring at 1000 ms is valid at 999 and invalid from 1000. An empty access token is
		// never valid.
		if(token == null) return false;
		return (!TextUtils.isEmpty(token == null ? "" : token.accessToken))
				&& (token.getExpiresAt() == 0 || (System.currentTimeMillis() < token
						.getExpiresAt()));
	}
    
    /**
     * Runs the same steps as authorize.
     */
    public void authorize2(Activity activity, LoginCallback listener) {
    	this.activity = activity;
    	this.scope = new String[0];
    	this.requestCode = 32973;
		this.listener = listener;
		startWebAuth(activity);
    }

    public void followUser(String screenName){
    	try{
			LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
			map.put("source", "YOUR_WEIBO_APP_KEY");
			map.put("access_token", token == null ? "" : token.accessToken);
			map.put("screen_name", screenName);
			HttpHelper.request(context, AppConfig.weiboApiBaseUrl + followUrl, "POST", map, token);
			
		}catch(WeiboException e){
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}
    }
    
    /**
     * Sends only url_long in the map, without source or access_token entries, though token is
     * still passed to HttpHelper. The urls field is read as a string and parsed again as an array;
     * the first element's url_short is returned, or an empty string on any WeiboException or
     * JSONException, including an empty array.
     */
    public String shortenUrl(String url){
    	LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
    	map.put("url_long", url);
    	String shortUrl = "";
    	try{
			String json = HttpHelper.request(context, AppConfig.weiboApiBaseUrl + shortenUrl, "GET", map, token);
			JSONObject rootObj = new JSONObject(json);
			JSONArray array = new JSONArray(rootObj.getString("urls"));
			shortUrl = ((JSONObject)array.get(0)).getString("url_short");
		}catch(WeiboException e){
			ManagerRegistry.handleResultCode(context, e.getErrorCode());
		}catch(JSONException e){
			
		}
		return shortUrl;
    }
    
}
