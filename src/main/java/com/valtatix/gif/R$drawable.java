/*
 * Gives every drawable resource an integer ID of the form 0x7f02xxxx for image-loading calls such
 * as Resources.getDrawable or setImageResource. A field holds only the identifier; the image
 * itself is looked up from the packaged resources at run time. The fields are compile-time
 * constants, so the compiler copies each value into the classes that use it, and a class built
 * against a different set of values keeps its own copy until it is rebuilt.
 */
package com.valtatix.gif;

/**
 * Unlike most of the other resource classes, the values climb by exactly one per field in listing
 * order, from about_copyright_icon at 0x7f020000 to wechat_friends at 0x7f0200ee, so a value
 * equals 0x7f020000 plus the field's position: icon is at position 57 and holds 0x7f020039.
 */
public final class R$drawable {
    public static final int about_copyright_icon=0x7f020000;
    public static final int about_icon=0x7f020001;
    public static final int about_icon2=0x7f020002;
    public static final int about_line=0x7f020003;
    public static final int add_comment_f_v2=0x7f020004;
    public static final int add_comment_n_v2=0x7f020005;
    public static final int add_comment_v2=0x7f020006;
    public static final int alarm_icon=0x7f020007;
    public static final int back_f=0x7f020008;
    public static final int back_n=0x7f020009;
    /**
     * back_f, back_n and back_selector are three separate IDs (0x08, 0x09, 0x0a); the constants
     * themselves carry no link between the three, so a call receives only the one resource it
     * names.
     */
    public static final int back_selector=0x7f02000a;
    public static final int banner_default=0x7f02000b;
    public static final int bottom_bg=0x7f02000c;
    public static final int clean_icon=0x7f02000d;
    public static final int collect_delete=0x7f02000e;
    public static final int collect_next=0x7f02000f;
    public static final int comment_f=0x7f020010;
    public static final int comment_head_bg2=0x7f020011;
    public static final int comment_line_2=0x7f020012;
    public static final int comment_n=0x7f020013;
    public static final int comment_progress=0x7f020014;
    public static final int comment_progress_icon=0x7f020015;
    public static final int comment_selector=0x7f020016;
    public static final int comment_voice=0x7f020017;
    public static final int copy_bottom_bg=0x7f020018;
    public static final int copy_top_bg=0x7f020019;
    public static final int creat_icon=0x7f02001a;
    public static final int create_tubar_description_edit=0x7f02001b;
    public static final int create_tubar_name_edit=0x7f02001c;
    public static final int delete=0x7f02001d;
    public static final int dialog_bg=0x7f02001e;
    public static final int dialog_bg_bottom=0x7f02001f;
    public static final int dialog_bg_center=0x7f020020;
    public static final int dialog_bg_top=0x7f020021;
    public static final int dialog_btn_cancle_f=0x7f020022;
    public static final int dialog_btn_cancle_n=0x7f020023;
    public static final int dialog_btn_ok_f=0x7f020024;
    public static final int dialog_btn_ok_n=0x7f020025;
    public static final int enlarge_edit_bg=0x7f020026;
    public static final int enlarge_loading=0x7f020027;
    public static final int enlarge_loading_error=0x7f020028;
    public static final int feedback_icon=0x7f020029;
    public static final int free_bg=0x7f02002a;
    public static final int fvorite_f=0x7f02002b;
    public static final int fvorite_n=0x7f02002c;
    public static final int fvorite_selector=0x7f02002d;
    public static final int game_progress_bg_v3=0x7f02002e;
    public static final int game_progress_v3=0x7f02002f;
    public static final int header_default=0x7f020030;
    public static final int homepage_pop_bottom=0x7f020031;
    public static final int homepage_pop_center=0x7f020032;
    public static final int homepage_pop_line=0x7f020033;
    public static final int homepage_pop_top=0x7f020034;
    public static final int hot1_icon=0x7f020035;
    public static final int hot_icon=0x7f020036;
    public static final int ic_pulltorefresh_arrow=0x7f020037;
    public static final int ic_pulltorefresh_arrow_up=0x7f020038;
    public static final int icon=0x7f020039;
    /**
     * Each item_N_ group has four fields (bg, bg_f, bg_n, content), so for N from 0 to 5 the bg
     * value is item_0_bg plus 4 times N: item_3_bg is 0x7f02003a + 12 = 0x7f020046. The rule stops
     * at item_9_bg, which is 0x7f020052 rather than 0x7f02003a + 36 = 0x7f02005e, because no
     * groups exist for 6 to 8.
     */
    public static final int item_0_bg=0x7f02003a;
    public static final int item_0_bg_f=0x7f02003b;
    public static final int item_0_bg_n=0x7f02003c;
    public static final int item_0_content=0x7f02003d;
    public static final int item_1_bg=0x7f02003e;
    public static final int item_1_bg_f=0x7f02003f;
    public static final int item_1_bg_n=0x7f020040;
    public static final int item_1_content=0x7f020041;
    public static final int item_2_bg=0x7f020042;
    public static final int item_2_bg_f=0x7f020043;
    public static final int item_2_bg_n=0x7f020044;
    public static final int item_2_content=0x7f020045;
    public static final int item_3_bg=0x7f020046;
    public static final int item_3_bg_f=0x7f020047;
    public static final int item_3_bg_n=0x7f020048;
    public static final int item_3_content=0x7f020049;
    public static final int item_4_bg=0x7f02004a;
    public static final int item_4_bg_f=0x7f02004b;
    public static final int item_4_bg_n=0x7f02004c;
    public static final int item_4_content=0x7f02004d;
    public static final int item_5_bg=0x7f02004e;
    public static final int item_5_bg_f=0x7f02004f;
    public static final int item_5_bg_n=0x7f020050;
    public static final int item_5_content=0x7f020051;
    public static final int item_9_bg=0x7f020052;
    public static final int item_9_bg_f=0x7f020053;
    public static final int item_9_bg_n=0x7f020054;
    public static final int item_9_content=0x7f020055;
    public static final int item_pic_bg=0x7f020056;
    public static final int like_line_1=0x7f020057;
    public static final int list_item_default=0x7f020058;
    public static final int list_pb_icon01=0x7f020059;
    public static final int list_pb_icon_selector=0x7f02005a;
    /**
     * A drawable ID; R$string.loading (0x7f090040) shares the name but is a different resource of
     * a different type, so the class prefix decides which one a call receives.
     */
    public static final int loading=0x7f02005b;
    public static final int logging_in_bg=0x7f02005c;
    public static final int login_bg=0x7f02005d;
    public static final int login_line=0x7f02005e;
    public static final int logout_f=0x7f02005f;
    public static final int logout_n=0x7f020060;
    public static final int logout_selector=0x7f020061;
    public static final int more_account_bg=0x7f020062;
    public static final int more_line_h=0x7f020063;
    public static final int more_line_v=0x7f020064;
    public static final int more_list_line=0x7f020065;
    public static final int more_off=0x7f020066;
    public static final int more_on=0x7f020067;
    public static final int more_sawtooth=0x7f020068;
    public static final int more_top_bg=0x7f020069;
    public static final int next=0x7f02006a;
    public static final int next_f=0x7f02006b;
    public static final int next_n=0x7f02006c;
    public static final int no_offline=0x7f02006d;
    public static final int no_progress=0x7f02006e;
    public static final int not_login_f=0x7f02006f;
    public static final int not_login_n=0x7f020070;
    public static final int not_login_selector=0x7f020071;
    public static final int notify_icon=0x7f020072;
    public static final int num=0x7f020073;
    public static final int offlin_choose_bg=0x7f020074;
    public static final int offlin_dialog_bg=0x7f020075;
    /**
     * The fourteen offline_ entries are consecutive, 0x7f020076 to 0x7f020083, and each button
     * family (count, dark, yellow) has a base entry followed by its _f and _n entries.
     */
    public static final int offline_bar_head=0x7f020076;
    public static final int offline_count_btn=0x7f020077;
    public static final int offline_count_btn_f=0x7f020078;
    public static final int offline_count_btn_n=0x7f020079;
    public static final int offline_dark_btn=0x7f02007a;
    public static final int offline_dark_btn_f=0x7f02007b;
    public static final int offline_dark_btn_n=0x7f02007c;
    public static final int offline_f=0x7f02007d;
    public static final int offline_n=0x7f02007e;
    public static final int offline_point=0x7f02007f;
    public static final int offline_selector=0x7f020080;
    public static final int offline_yellow_btn=0x7f020081;
    public static final int offline_yellow_btn_f=0x7f020082;
    public static final int offline_yellow_btn_n=0x7f020083;
    public static final int on_offline_bg=0x7f020084;
    public static final int pic_bg=0x7f020085;
    public static final int qq_blog=0x7f020086;
    public static final int qq_login_f=0x7f020087;
    public static final int qq_login_n=0x7f020088;
    public static final int qq_login_selector=0x7f020089;
    public static final int qqzone=0x7f02008a;
    public static final int refresh_bg=0x7f02008b;
    /**
     * Shares its name with R$string.reply (0x7f09007f); only the class prefix tells the drawable
     * ID 0x7f02008c apart from the string ID.
     */
    public static final int reply=0x7f02008c;
    public static final int reply_bg=0x7f02008d;
    public static final int reply_close=0x7f02008e;
    public static final int save_f=0x7f02008f;
    public static final int save_n=0x7f020090;
    public static final int save_selector=0x7f020091;
    public static final int search_back=0x7f020092;
    public static final int search_back_f=0x7f020093;
    public static final int search_back_n=0x7f020094;
    public static final int select_bg=0x7f020095;
    public static final int select_btn=0x7f020096;
    public static final int select_button_f=0x7f020097;
    public static final int select_button_n=0x7f020098;
    public static final int send_f=0x7f020099;
    public static final int send_n=0x7f02009a;
    public static final int send_selector=0x7f02009b;
    public static final int share_bg=0x7f02009c;
    public static final int share_close=0x7f02009d;
    public static final int share_close_2=0x7f02009e;
    public static final int share_edit=0x7f02009f;
    public static final int share_f=0x7f0200a0;
    public static final int share_icon=0x7f0200a1;
    public static final int share_line=0x7f0200a2;
    public static final int share_n=0x7f0200a3;
    public static final int share_selector=0x7f0200a4;
    public static final int sina_blog=0x7f0200a5;
    public static final int sina_login_f=0x7f0200a6;
    public static final int sina_login_n=0x7f0200a7;
    public static final int sina_login_selector=0x7f0200a8;
    public static final int style_dialog_cancle=0x7f0200a9;
    public static final int style_dialog_ok=0x7f0200aa;
    public static final int toast_bg=0x7f0200ab;
    public static final int toast_description=0x7f0200ac;
    public static final int toast_error=0x7f0200ad;
    public static final int toast_success=0x7f0200ae;
    public static final int top_bg=0x7f0200af;
    public static final int top_menu_bg=0x7f0200b0;
    public static final int tuba_icon=0x7f0200b1;
    /**
     * From here to umeng_update_wifi_disable the umeng_ entries occupy 0x7f0200b2 through
     * 0x7f0200e8, a run of 55 consecutive values.
     */
    public static final int umeng_common_gradient_green=0x7f0200b2;
    public static final int umeng_common_gradient_orange=0x7f0200b3;
    public static final int umeng_common_gradient_red=0x7f0200b4;
    public static final int umeng_fb_arrow_right=0x7f0200b5;
    public static final int umeng_fb_back_normal=0x7f0200b6;
    public static final int umeng_fb_back_selected=0x7f0200b7;
    public static final int umeng_fb_back_selector=0x7f0200b8;
    public static final int umeng_fb_bar_bg=0x7f0200b9;
    public static final int umeng_fb_btn_bg_selector=0x7f0200ba;
    public static final int umeng_fb_conversation_bg=0x7f0200bb;
    public static final int umeng_fb_gradient_green=0x7f0200bc;
    public static final int umeng_fb_gradient_orange=0x7f0200bd;
    public static final int umeng_fb_gray_frame=0x7f0200be;
    public static final int umeng_fb_list_item=0x7f0200bf;
    public static final int umeng_fb_list_item_pressed=0x7f0200c0;
    public static final int umeng_fb_list_item_selector=0x7f0200c1;
    public static final int umeng_fb_logo=0x7f0200c2;
    public static final int umeng_fb_point_new=0x7f0200c3;
    public static final int umeng_fb_point_normal=0x7f0200c4;
    public static final int umeng_fb_reply_left_bg=0x7f0200c5;
    public static final int umeng_fb_reply_right_bg=0x7f0200c6;
    public static final int umeng_fb_see_list_normal=0x7f0200c7;
    public static final int umeng_fb_see_list_pressed=0x7f0200c8;
    public static final int umeng_fb_see_list_selector=0x7f0200c9;
    public static final int umeng_fb_statusbar_icon=0x7f0200ca;
    public static final int umeng_fb_submit_selector=0x7f0200cb;
    public static final int umeng_fb_tick_normal=0x7f0200cc;
    public static final int umeng_fb_tick_selected=0x7f0200cd;
    public static final int umeng_fb_tick_selector=0x7f0200ce;
    public static final int umeng_fb_top_banner=0x7f0200cf;
    public static final int umeng_fb_user_bubble=0x7f0200d0;
    public static final int umeng_fb_write_normal=0x7f0200d1;
    public static final int umeng_fb_write_pressed=0x7f0200d2;
    public static final int umeng_fb_write_selector=0x7f0200d3;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200d4;
    public static final int umeng_update_btn_check_off_holo_light=0x7f0200d5;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200d6;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200d7;
    public static final int umeng_update_btn_check_on_holo_light=0x7f0200d8;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200d9;
    public static final int umeng_update_button_cancel_bg_focused=0x7f0200da;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0200db;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0200dc;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0200dd;
    public static final int umeng_update_button_check_selector=0x7f0200de;
    public static final int umeng_update_button_close_bg_selector=0x7f0200df;
    public static final int umeng_update_button_ok_bg_focused=0x7f0200e0;
    public static final int umeng_update_button_ok_bg_normal=0x7f0200e1;
    public static final int umeng_update_button_ok_bg_selector=0x7f0200e2;
    public static final int umeng_update_button_ok_bg_tap=0x7f0200e3;
    public static final int umeng_update_close_bg_normal=0x7f0200e4;
    public static final int umeng_update_close_bg_tap=0x7f0200e5;
    public static final int umeng_update_dialog_bg=0x7f0200e6;
    public static final int umeng_update_title_bg=0x7f0200e7;
    public static final int umeng_update_wifi_disable=0x7f0200e8;
    /**
     * updata_icon (0x7f0200e9) and upload_cover (0x7f0200ea) follow straight after the umeng_ run.
     */
    public static final int updata_icon=0x7f0200e9;
    public static final int upload_cover=0x7f0200ea;
    public static final int voice_pause=0x7f0200eb;
    public static final int voice_play=0x7f0200ec;
    public static final int wechat=0x7f0200ed;
    /**
     * The last and largest value, 0x7f0200ee, is 238 above about_copyright_icon, matching the 239
     * fields listed.
     */
    public static final int wechat_friends=0x7f0200ee;
}
