/*
 * Gives each string resource an integer ID in the 0x7f09xxxx range. The field is only the
 * identifier: the text comes from Resources.getString or Context.getString at run time, which
 * picks the value for the current language, so logging or concatenating the field itself prints a
 * number rather than text. The values are compile-time constants copied into every class that uses
 * them.
 */
package com.valtatix.gif;

/**
 * Values span 0x7f090000 (app_name) through 0x7f090101 (UMUpdateCheck) and do not follow the
 * listing order; the entry part of the ID is 16 bits wide, so going past 0xff to 0x7f090100 and
 * 0x7f090101 stays within the same 0x7f09 type.
 */
public final class R$string {
    /**
     * The fourteen UM-prefixed entries, listed ahead of the lowercase names, take the top block
     * 0x7f0900f4 to 0x7f090101 with no gaps; UMBreak_Network is the lowest of them and
     * UMUpdateCheck the highest.
     */
    public static final int UMAppUpdate=0x7f0900fc;
    public static final int UMBreak_Network=0x7f0900f4;
    public static final int UMDialog_InstallAPK=0x7f090100;
    public static final int UMGprsCondition=0x7f0900fa;
    public static final int UMIgnore=0x7f0900fe;
    public static final int UMNewVersion=0x7f0900f6;
    public static final int UMNotNow=0x7f0900fd;
    public static final int UMTargetSize=0x7f0900f9;
    public static final int UMToast_IsUpdating=0x7f0900ff;
    public static final int UMUpdateCheck=0x7f090101;
    public static final int UMUpdateContent=0x7f0900f7;
    public static final int UMUpdateNow=0x7f0900fb;
    public static final int UMUpdateSize=0x7f0900f8;
    public static final int UMUpdateTitle=0x7f0900f5;
    public static final int about=0x7f090011;
    public static final int account_closed=0x7f09002f;
    public static final int add_cotent=0x7f09005f;
    public static final int add_description_share_the_pic_story=0x7f0900a6;
    public static final int add_one=0x7f09005e;
    public static final int album_description=0x7f09009d;
    /**
     * app_name (0x00), ok (0x01) and cancel (0x02) hold the three lowest string values.
     */
    public static final int app_name=0x7f090000;
    public static final int are_you_sure_delete_audio=0x7f090084;
    public static final int audio_play_times=0x7f0900ca;
    /**
     * Shares its name with R$id.auto (0x7f060006); a string lookup needs this field, since the
     * view ID names a different resource type.
     */
    public static final int auto=0x7f090039;
    public static final int back=0x7f09009a;
    public static final int bot_login_to_login=0x7f0900a7;
    public static final int bot_login_to_login_line1=0x7f0900a8;
    public static final int bot_login_to_login_line2=0x7f0900a9;
    public static final int btn_mobile=0x7f09002c;
    public static final int btn_qq=0x7f09002d;
    public static final int btn_tel=0x7f09002b;
    public static final int by_weibo_invite=0x7f0900bf;
    public static final int camer_publish=0x7f090064;
    /**
     * cancel (0x7f090002) and cancle (0x7f0900a5) are separate strings with separate IDs, so
     * choosing one name over the other selects a different text resource.
     */
    public static final int cancel=0x7f090002;
    public static final int cancel_onlook=0x7f0900c3;
    public static final int cancle=0x7f0900a5;
    public static final int check_update_loading=0x7f090029;
    public static final int checkupdate=0x7f09003e;
    public static final int clean_sdcard_after=0x7f09004e;
    public static final int clean_sdcard_clear=0x7f09004d;
    public static final int clean_sdcard_text=0x7f09004f;
    public static final int clean_success=0x7f09001a;
    public static final int cleanoff_msg=0x7f09005d;
    public static final int clear_cache_error=0x7f09001c;
    /**
     * The clear_cache_ entries are not one block: most lie between 0x7f090015 and 0x7f09001d,
     * while clear_cache_tip is 0x7f09007a.
     */
    public static final int clear_cache_image=0x7f090015;
    public static final int clear_cache_load=0x7f09001d;
    public static final int clear_cache_success=0x7f09001b;
    public static final int clear_cache_tip=0x7f09007a;
    public static final int collect_error=0x7f09000d;
    public static final int collect_failure=0x7f090007;
    public static final int comment_content=0x7f09000a;
    public static final int comment_feedback=0x7f09006d;
    public static final int comment_max_len=0x7f090057;
    public static final int comment_post_successfully=0x7f090086;
    public static final int comment_sync_weibo=0x7f090067;
    public static final int comments_count=0x7f0900c8;
    public static final int comments_delete_successfully=0x7f090081;
    public static final int creat_album=0x7f090082;
    public static final int creat_album2=0x7f09009b;
    public static final int creat_album_success=0x7f090090;
    /**
     * date, hour, minute and second (0x45 to 0x48) and list_date, list_hour, list_minute and
     * list_justnow (0x49 to 0x4c) are eight separate strings; each call must name the one it
     * wants.
     */
    public static final int date=0x7f090045;
    public static final int delete_audio=0x7f090061;
    public static final int delete_comments_are_you_sure=0x7f090080;
    public static final int delete_pic=0x7f0900ae;
    public static final int delete_pic_msg=0x7f090074;
    public static final int delete_pic_success=0x7f090093;
    public static final int delete_text_msg=0x7f09006c;
    public static final int down_say=0x7f090043;
    public static final int down_to_say2=0x7f0900a0;
    public static final int download_error=0x7f090058;
    public static final int download_progress=0x7f090073;
    public static final int download_task_add_failed=0x7f090035;
    public static final int download_task_add_success=0x7f090034;
    public static final int download_task_downloading=0x7f090033;
    public static final int enlarge_load_end=0x7f090032;
    public static final int enlarge_load_first=0x7f090031;
    public static final int enlarge_load_wait=0x7f090030;
    public static final int exit_software=0x7f090010;
    public static final int experience=0x7f090056;
    public static final int favorite_seccessfully=0x7f09008b;
    public static final int feedback=0x7f09003d;
    public static final int feedback_default_content=0x7f090051;
    public static final int feedback_error=0x7f090050;
    public static final int feedback_network=0x7f090054;
    public static final int feedback_success=0x7f090078;
    public static final int feedback_system=0x7f090053;
    public static final int feedback_version=0x7f090052;
    public static final int find_new_version=0x7f090069;
    public static final int find_new_version2=0x7f09006a;
    public static final int finished_data=0x7f090017;
    public static final int form=0x7f090087;
    public static final int fovarite=0x7f0900a3;
    public static final int general=0x7f09003b;
    public static final int have_new_ver_internel=0x7f090072;
    public static final int help=0x7f090012;
    public static final int hide=0x7f090016;
    public static final int high_quality=0x7f09003a;
    public static final int hour=0x7f090046;
    public static final int i_want_to_see=0x7f0900aa;
    public static final int image_quality=0x7f090038;
    public static final int image_workshop=0x7f09009e;
    public static final int immediate_update=0x7f090068;
    public static final int invite_success=0x7f090018;
    public static final int is_delete_item=0x7f090008;
    public static final int is_delete_pic=0x7f090009;
    public static final int is_login=0x7f090004;
    public static final int list_date=0x7f090049;
    public static final int list_hour=0x7f09004a;
    public static final int list_justnow=0x7f09004c;
    public static final int list_minute=0x7f09004b;
    public static final int load_more_comment=0x7f09003f;
    public static final int loading=0x7f090040;
    public static final int loading_default=0x7f090037;
    /**
     * loading, loading_default and loading_str are three unrelated IDs (0x40, 0x37, 0xd8);
     * loading_str sits directly below the umeng_common_ block.
     */
    public static final int loading_str=0x7f0900d8;
    public static final int local_album=0x7f090065;
    public static final int local_favorite_error=0x7f09000e;
    public static final int login_failed=0x7f0900c5;
    public static final int login_share_to_friend=0x7f09007e;
    public static final int login_sina_weibo=0x7f09003c;
    public static final int login_text=0x7f09000b;
    public static final int login_weibo=0x7f09007d;
    public static final int loging_in=0x7f090062;
    public static final int logoff_msg=0x7f09005c;
    public static final int logout_success=0x7f090019;
    public static final int logout_text=0x7f09000c;
    public static final int look=0x7f09007c;
    public static final int max_text_num=0x7f090041;
    public static final int minute=0x7f090047;
    public static final int more=0x7f0900c4;
    public static final int my_home=0x7f0900bd;
    public static final int my_love=0x7f0900bc;
    public static final int my_onlook=0x7f0900bb;
    public static final int my_tuba=0x7f0900ba;
    public static final int net_set=0x7f09000f;
    public static final int network_error=0x7f090003;
    public static final int new_list=0x7f0900b4;
    public static final int next_time=0x7f090063;
    public static final int no_comment=0x7f090059;
    public static final int no_data=0x7f090006;
    public static final int not_fond_newversion=0x7f09002a;
    public static final int not_input_content=0x7f090042;
    public static final int not_install_wechat_install_now=0x7f090096;
    /**
     * The offline_ strings occupy every value from 0x7f0900cc to 0x7f0900d7; within them
     * offline_count_100, _200 and _300 are consecutive (0xcd to 0xcf) in the order of their
     * numbers.
     */
    public static final int offline_count_100=0x7f0900cd;
    public static final int offline_count_200=0x7f0900ce;
    public static final int offline_count_300=0x7f0900cf;
    public static final int offline_count_tip_1=0x7f0900d6;
    public static final int offline_count_tip_2=0x7f0900d7;
    public static final int offline_down_pic=0x7f0900d0;
    public static final int offline_onekey_clean=0x7f0900d3;
    public static final int offline_screen_on_tip=0x7f0900d2;
    public static final int offline_start_look=0x7f0900cc;
    public static final int offline_tubar=0x7f0900d4;
    public static final int offline_tubar_intros=0x7f0900d5;
    public static final int offline_wifi_tip=0x7f0900d1;
    public static final int ok=0x7f090001;
    public static final int pic_browse_times=0x7f0900c9;
    public static final int pic_search=0x7f0900b7;
    public static final int pic_upload_fail=0x7f09008e;
    public static final int pleae_wait=0x7f09007b;
    public static final int please_add_album_cover=0x7f09008d;
    public static final int please_add_album_name=0x7f09008c;
    public static final int please_add_description_or_audio=0x7f090083;
    public static final int please_enter_album_name=0x7f09009c;
    public static final int please_search_key=0x7f0900b3;
    public static final int post=0x7f090089;
    public static final int post_to=0x7f09009f;
    public static final int prompt=0x7f090005;
    public static final int publish_pic=0x7f0900c0;
    /**
     * The five pull_to_refresh_ strings fill 0x7f090020 to 0x7f090024, but not in listing order:
     * pull_to_refresh_pull_label is the lowest and pull_to_refresh_footer_refreshing_label the
     * highest.
     */
    public static final int pull_to_refresh_footer_pull_label=0x7f090023;
    public static final int pull_to_refresh_footer_refreshing_label=0x7f090024;
    public static final int pull_to_refresh_footer_release_label=0x7f090022;
    public static final int pull_to_refresh_pull_label=0x7f090020;
    public static final int pull_to_refresh_release_label=0x7f090021;
    public static final int qq_user_login=0x7f0900c7;
    public static final int quit=0x7f090013;
    public static final int quit_tuba=0x7f090014;
    public static final int recording_time_to_short=0x7f090085;
    /**
     * Shares its name with R$drawable.reply (0x7f02008c); the class prefix decides whether a call
     * gets text or an image.
     */
    public static final int reply=0x7f09007f;
    public static final int reply_me=0x7f0900c2;
    public static final int report_pic=0x7f0900af;
    public static final int report_pic_success=0x7f090094;
    public static final int save_pic=0x7f0900ac;
    public static final int save_pic_to_local_success=0x7f090091;
    public static final int search=0x7f0900b9;
    public static final int search_love_pic=0x7f0900b8;
    public static final int search_pic_loading=0x7f090079;
    public static final int second=0x7f090048;
    public static final int select_cover=0x7f090099;
    public static final int select_tubar=0x7f0900b1;
    public static final int select_to_share_image=0x7f09006b;
    public static final int selected_local_pictrue=0x7f090060;
    public static final int send=0x7f0900a4;
    public static final int set=0x7f09001e;
    public static final int set_wall_paper=0x7f0900ad;
    public static final int set_wall_paper_success=0x7f090095;
    /**
     * share (0x7f0900a2) is a string; the drawable class has share_f, share_n and share_selector
     * but no field named share alone.
     */
    public static final int share=0x7f0900a2;
    public static final int she_not_add_tuba=0x7f0900be;
    public static final int sina_album=0x7f090066;
    public static final int sina_user_login=0x7f0900c6;
    public static final int size=0x7f090028;
    public static final int so_will_do=0x7f090098;
    public static final int sure_to_delete_pic=0x7f090092;
    public static final int sync_weibo_pic=0x7f0900c1;
    public static final int the_same_time_share_to=0x7f0900a1;
    public static final int this_name_was_so_popular_robbed=0x7f09008f;
    public static final int times_unit=0x7f0900cb;
    public static final int to_down_load=0x7f090097;
    public static final int to_edit_pic=0x7f0900b0;
    public static final int to_share_a_place_with_less=0x7f09006e;
    public static final int tuba_square=0x7f0900b6;
    public static final int tubar_wall=0x7f0900b2;
    public static final int tv_net_next=0x7f09002e;
    public static final int tv_set=0x7f090025;
    public static final int tv_setting_clean=0x7f090026;
    /**
     * The umeng_common_ strings take 0x7f0900d9 to 0x7f0900e5 and the umeng_fb_ strings continue
     * at 0x7f0900e6 to 0x7f0900f3, so these two prefixes and the UM entries form one unbroken run
     * from 0xd9 to 0x101.
     */
    public static final int umeng_common_action_cancel=0x7f0900dd;
    public static final int umeng_common_action_continue=0x7f0900dc;
    public static final int umeng_common_action_info_exist=0x7f0900d9;
    public static final int umeng_common_action_pause=0x7f0900db;
    public static final int umeng_common_download_failed=0x7f0900e2;
    public static final int umeng_common_download_finish=0x7f0900e3;
    public static final int umeng_common_download_notification_prefix=0x7f0900de;
    public static final int umeng_common_icon=0x7f0900e5;
    public static final int umeng_common_info_interrupt=0x7f0900da;
    public static final int umeng_common_network_break_alert=0x7f0900e1;
    public static final int umeng_common_patch_finish=0x7f0900e4;
    public static final int umeng_common_start_download_notification=0x7f0900df;
    public static final int umeng_common_start_patch_notification=0x7f0900e0;
    /**
     * Same name as R$id.umeng_fb_back (0x7f060076), but this one is the string ID 0x7f0900e8.
     */
    public static final int umeng_fb_back=0x7f0900e8;
    public static final int umeng_fb_contact_info=0x7f0900eb;
    public static final int umeng_fb_contact_info_hint=0x7f0900e6;
    public static final int umeng_fb_contact_title=0x7f0900ea;
    public static final int umeng_fb_contact_update_at=0x7f0900e7;
    public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0900f3;
    public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0900f2;
    public static final int umeng_fb_notification_ticker_text=0x7f0900f1;
    public static final int umeng_fb_powered_by=0x7f0900f0;
    public static final int umeng_fb_reply_content_default=0x7f0900ee;
    public static final int umeng_fb_reply_content_hint=0x7f0900ec;
    public static final int umeng_fb_reply_date_default=0x7f0900ef;
    public static final int umeng_fb_send=0x7f0900ed;
    public static final int umeng_fb_title=0x7f0900e9;
    public static final int up_send=0x7f090044;
    public static final int update_msg=0x7f090036;
    public static final int update_of=0x7f090055;
    public static final int upload_error=0x7f090076;
    public static final int upload_start=0x7f090077;
    public static final int upload_success=0x7f090075;
    /**
     * version (0x27) and version_des (0x6f) are independent strings, as are R$id.tvVersion and
     * R$id.tv_versions; the shared word in their names carries no link between the values.
     */
    public static final int version=0x7f090027;
    public static final int version_des=0x7f09006f;
    public static final int voice_load_error=0x7f09005b;
    public static final int voice_play_error=0x7f09005a;
    public static final int we_me=0x7f0900b5;
    public static final int weibo_enlarge_content=0x7f09001f;
    public static final int weibo_login=0x7f0900ab;
    public static final int weibo_sync_text_error=0x7f090071;
    public static final int weibo_sync_text_success=0x7f090070;
    public static final int who_weibo=0x7f090088;
    public static final int you_are_long_time_donot_come_back_login__again=0x7f09008a;
}
