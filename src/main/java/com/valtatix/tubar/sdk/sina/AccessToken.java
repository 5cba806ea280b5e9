/*
 * Holds the Weibo OAuth token fields and turns a lifetime in seconds into an absolute expiry in
 * epoch milliseconds, e.g. 3600 gives now plus 3,600,000.
 */
package com.valtatix.tubar.sdk.sina;

public class AccessToken{
	private long expiresAt = 0;
	public String accessToken = "";
	public String refreshToken = "";
	public String uid; 
	public String rawResponse = "";
	
	public long getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresIn(long expiresIn) {
		expiresAt = System.currentTimeMillis() + expiresIn * 1000;
	}
	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null && !expiresIn.equals("0")) {
			setExpiresIn(Integer.parseInt(expiresIn));
		}
	}
	
}
