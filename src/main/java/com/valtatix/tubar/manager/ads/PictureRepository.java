/*
 * Front for the album and picture tasks: every public method except getCachedList only starts a
 * background thread running one task, passing itself so the task can reach context. getCachedList
 * answers synchronously from the album list CacheManager holds, then starts CachedListLoadTask,
 * which refreshes that cache and reports the server's list to the same callback. Task callbacks
 * therefore run on worker threads, not on the caller's thread.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;

import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.manager.callback.ItemCallback;
import com.valtatix.tubar.manager.callback.ListCallback;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.manager.callback.SelectionCallback;
import com.valtatix.tubar.manager.callback.ShareCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PictureRepository{

	Context context;

	public PictureRepository(Context context){
		this.context=context;
	}

	public ArrayList getCachedList(UserInfo currentUser,boolean type,ListCallback callbackhandler){

		// onClear runs on the caller's thread before anything is read, so the receiver is emptied
		// before the cached and fresh lists arrive.
		if (callbackhandler != null) {
			callbackhandler.onClear();
		}
		CacheManager helper = CacheManager.init(this.context);
		String content = helper.getCreatedAlbums();
		ArrayList result = null;
		try {
			JSONArray data = new JSONArray(content);
			result = new ArrayList();
			int itemCount = data.length();
			JsonParser pareseHelper = new JsonParser();
			for (int i = 0; i < itemCount; i++) {
				JSONObject itemData = data.optJSONObject(i);
				AdDetail item = pareseHelper.parseBarSummary(itemData);
				// Same filter as CachedListLoadTask: "share" albums are kept only when type is
				// true.
				if ((type) || (!item.source.equals("share"))) {
					result.add(item);
				}
			}
		} catch (Exception e) {
			// If the cached text is not a JSON array, result stays null; an item that fails
			// mid-loop leaves the items parsed before it in the returned list.
			e.printStackTrace();
		}
		// the cached list is returned at once while a fresh one is loaded in the background
		new Thread(new CachedListLoadTask(this,currentUser,type,callbackhandler)).start();
		return result;
	}

	public void fetchPictureList(SelectionCallback callbackHandler,AdDetail currentAlbum,FeedItem anchor,FeedItem offset, int pageCount){
		new Thread(new PictureListTask(this,callbackHandler,currentAlbum,anchor , offset,pageCount)).start();
	}

	public void hidePicture(AdDetail currentAlbum,RefreshCallback currentEntryView){
		new Thread(new PictureHideTask(this,currentAlbum,currentEntryView)).start();
	}

	public void reportPicture(FeedItem picture, String reason, String info, String targetValue, RefreshCallback handler) {
		new PictureReportThread(this,picture,info,handler).start();
	}
	
	public void searchPictures(String userId, String userName, String keyword,int period, String type, ItemCallback listView){
		new Thread(new ListQueryTask(this,userId,userName,keyword,period,type,listView)).start();
	}
	
	public void uploadProfileImage(String username,String imagePath,String message,ShareCallback listener){
		new Thread(new ProfileImageTask(this,imagePath,username,message,listener)).start();
	}

}
