/*
 * Gives each layout resource an integer ID in the 0x7f03xxxx range, to be passed to setContentView
 * or LayoutInflater.inflate; the number only selects the layout, and the view hierarchy is built
 * from the packaged resource at run time.
 */
package com.valtatix.gif;

/**
 * Each value is one more than the one before in listing order, from act_about at 0x7f030000 to
 * view_share_edit at 0x7f030027, so a value is 0x7f030000 plus the field's position: dialog_clear,
 * the ninth field, holds 0x7f030008.
 */
public final class R$layout {
    public static final int act_about=0x7f030000;
    public static final int act_collect=0x7f030001;
    public static final int act_create_album=0x7f030002;
    public static final int act_enlarge=0x7f030003;
    public static final int act_loading=0x7f030004;
    public static final int act_main=0x7f030005;
    public static final int act_offline=0x7f030006;
    public static final int act_pic_list=0x7f030007;
    public static final int dialog_clear=0x7f030008;
    public static final int dialog_common=0x7f030009;
    public static final int dialog_common_v2=0x7f03000a;
    public static final int dialog_offline=0x7f03000b;
    public static final int dialog_update=0x7f03000c;
    public static final int dialog_upload=0x7f03000d;
    public static final int item_adv=0x7f03000e;
    public static final int item_comment_text=0x7f03000f;
    public static final int item_pic=0x7f030010;
    public static final int item_tuba=0x7f030011;
    public static final int pop_copy=0x7f030012;
    public static final int pop_login=0x7f030013;
    public static final int progressbar_style_v3=0x7f030014;
    public static final int umeng_common_download_notification=0x7f030015;
    public static final int umeng_fb_activity_contact=0x7f030016;
    public static final int umeng_fb_activity_conversation=0x7f030017;
    public static final int umeng_fb_list_header=0x7f030018;
    public static final int umeng_fb_list_item=0x7f030019;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f03001a;
    public static final int umeng_update_dialog=0x7f03001b;
    public static final int view_cover_ad=0x7f03001c;
    public static final int view_enlarge=0x7f03001d;
    public static final int view_enlarge_footer=0x7f03001e;
    public static final int view_enlarge_header=0x7f03001f;
    public static final int view_more=0x7f030020;
    public static final int view_notify=0x7f030021;
    public static final int view_notify_text=0x7f030022;
    public static final int view_publish=0x7f030023;
    public static final int view_refresh_footer=0x7f030024;
    public static final int view_refresh_header=0x7f030025;
    public static final int view_share=0x7f030026;
    public static final int view_share_edit=0x7f030027;
}
