/*
 * Sends one picture statistic for bid and picId to the API on its own thread; any exception is
 * printed and dropped, so the caller learns nothing of the outcome.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;

class UploadTask extends Thread {
	
	final AdManager owner;
	
	private final String bid;

	private final String picId;

	UploadTask(AdManager owner,String bid,String picId) {
		super();
		this.owner = owner;
		
		this.bid = bid;
		this.picId = picId;
	}

	@Override
	public void run() {
		try {
			ApiClient.getInstance(owner.context).sendPictureStatistic(bid, picId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
