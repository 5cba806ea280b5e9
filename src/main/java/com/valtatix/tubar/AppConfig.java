/*
 * Process-wide static settings. Screen values, screenInches and memoryClass are filled in by
 * TuBarApp during start-up. The service base URLs, thumbSize and the accepted MIME types are fixed
 * defaults.
 */
package com.valtatix.tubar;

/**
 * Every member is static, so values are shared across the process. Screen fields stay 0 or null
 * until initScreenMetrics runs, after which screenWidth holds the shorter side and screenHeight
 * the longer.
 */
public class AppConfig
{

    /** 螢幕寬 */
    public static int screenWidth;
    /** 螢幕高 */
    public static int screenHeight;
    /** 螢幕比例 */
    public static float density;
    /** 螢幕dpi */
    public static int screenDpi;
    /** 螢幕尺寸描述 */
    public static String screenSizeText;
    /** 螢幕尺寸 */
    public static double screenInches;
    /** 縮圖大小 */
    public static String thumbSize = "60x60";
    /**
     * Set in initApp from DeviceUtil.getMemoryClass.
     */
    public static int memoryClass;
    public static int retryLimit = 0;
    /**
     * 主要圖片URL
     */
    public static String picBaseUrl = "http://view.pic.photohost.example/qcpicture";
    /**
     * 伺服器URL
     */
    public static String serverBaseUrl = "http://view.pic.photohost.example:9211";
    /**
     * 裝置識別碼(did)URL
     */
    public static String didUrl = "http://api.picservice.example/cms/cms/user/get_did";
    /**
     * 新浪微博 API URL
     */
    public static String weiboApiBaseUrl = "https://api.weibo.com";
    /**
     * QQ API URL
     */
    public static String qqApiBaseUrl = "https://graph.qq.com";
    /**
     * 廣告頁面URL
     */
    public static String adPageBaseUrl = "http://203.0.113.8:81";
    /**
     * 支援音檔類型
     */
    public static final String[] audioMimeTypes = {"audio/mp3"};

    /**
     * 支援圖片類型
     */
    public static final String[] imageMimeTypes = {"image/jpg", "image/png", "image/gif", "image/jpeg"};

}
