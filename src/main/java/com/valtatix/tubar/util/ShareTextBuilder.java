/*
 * Builds share captions in one pattern: a caption, then ">>", then the short link, then an
 * attribution suffix. The caption is the caller's search key, or a built-in sentence when that key
 * is null or empty. The builders differ only in the built-in sentence, the spacing around ">>" and
 * the form of the suffix. pickShareTitle chooses a title and adds no link.
 */
package com.valtatix.tubar.util;

import android.text.TextUtils;

public class ShareTextBuilder {
	/**
	 * The result is key + ">>" + shortUrl + attribution suffix. A null or empty searchKey keeps
	 * the built-in sentence, and a null shortUrl is appended as the text "null".
	 */
	public static String buildVoiceShareText(String searchKey, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		String key = "我刚刚在@示例应用 边看边听了这张图，是语音图片哦，好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		}
		shareText.append(key).append(">>").append(shortUrl).append(" （来自 @示例应用 ）");
		return shareText.toString();
	}

	/**
	 * Order of preference is searchKey, then keyword, then a built-in slogan. Only null or empty
	 * values are skipped, so a string of spaces is kept.
	 */
	public static String pickShareTitle(String searchKey, String keyword, String title) {
		String key = keyword;
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		} else {
			if (TextUtils.isEmpty(keyword)) {
				key = "每日一图,收集点滴,分享美好! ";
			}
		}
		return key;
	}

	public static String buildPictureShareText(String searchKey, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		String key = "我刚刚在@示例应用 看到了这张图,还不错哦,好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		}
		shareText.append(key).append(">>").append(shortUrl).append("（来自@示例应用）");
		return shareText.toString();
	}

	/**
	 * There is no fallback here: a null text or shortUrl is appended as "null".
	 */
	public static String buildShareText(String text, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		shareText.append(text).append(">>").append(shortUrl).append(" （来自 @示例应用 ）");
		return shareText.toString();
	}
	
	
	/**
	 * Same as buildVoiceShareText, except for a space before ">>" and a suffix in ASCII
	 * parentheses.
	 */
	public static String buildVoiceShareTextSpaced(String searchKey, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		String key = "我刚刚在@示例应用 边看边听了这张图，是语音图片哦，好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		}
		shareText.append(key)
		.append(" >>").append(shortUrl).append(" (来自@示例应用)");
		return shareText.toString();
	}
	
	/**
	 * The fallback differs from buildPictureShareText only in its @ handle; the rest of the
	 * sentence and the suffix are the same.
	 */
	public static String buildEnglishShareText(String searchKey, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		String key = "我刚刚在@exampleapp 看到了这张图,还不错哦,好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		}
		shareText.append(key).append(">>").append(shortUrl).append("（来自@示例应用）");
		return shareText.toString();
	}
	
	
	/**
	 * Voice variant without @ mentions; a space separates the key from ">>".
	 */
	public static String buildVoiceShareTextNoAt(String searchKey, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		String key = "我刚刚在示例应用边看边听了这张图，是语音图片哦，好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		}
		shareText.append(key)
		.append(" ")
		.append(">>").append(shortUrl).append(" (来自示例应用)");
		return shareText.toString();
	}
	
	/**
	 * Picture variant without @ mentions and with no space around ">>", ending in a full-width
	 * parenthesised suffix.
	 */
	public static String buildPictureShareTextNoAt(String searchKey, String shortUrl) {
		StringBuilder shareText = new StringBuilder();
		String key = "我刚刚在示例应用看到了这张图,还不错哦,好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (!TextUtils.isEmpty(searchKey)) {
			key = searchKey;
		}
		shareText.append(key)
		.append(">>").append(shortUrl).append("（来自示例应用）");
		return shareText.toString();
	}

}
