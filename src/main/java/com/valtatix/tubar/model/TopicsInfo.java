package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * Holds a topic's action, sort order, action album or web target, cover picture, date parts as
 * strings, browse count, id, paging flag and total. toString lists every field, and topicId
 * appears under the label "id".
 */
public class TopicsInfo implements Serializable{
	public int action = 0;
	public int sort = 0;
	public AdDetail actionAlbum;
	public String actionWeb = "";
	public String coverPicUrl = "";
	public String year = "";
	public String month = "";
	public String day = "";
	public int browseCount = 0;
	public String topicId = "";
	public boolean hasMore = false;
	public int total = 0;
	
	@Override
	public String toString() {
		return "TopicsInfo [action=" + action + ", sort=" + sort
				+ ", actionAlbum=" + actionAlbum + ", actionWeb=" + actionWeb
				+ ", coverPicUrl=" + coverPicUrl + ", year=" + year
				+ ", month=" + month + ", day=" + day + ", browseCount="
				+ browseCount + ", id=" + topicId + ", hasMore="
				+ hasMore + ", total=" + total + "]";
	}
	
}
