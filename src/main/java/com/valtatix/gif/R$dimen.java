/*
 * Gives each dimension resource a compile-time integer ID of the form 0x7f07xxxx, where only the
 * low 16 bits differ between entries. The fields hold IDs, not sizes: the actual length is read
 * from the resources at run time, for example through Resources.getDimensionPixelSize, so the same
 * ID can yield different pixel counts on different screens. Because each field is a static final
 * int with a constant initializer, the compiler copies its value into every class that reads it,
 * and those classes keep the old number until they are recompiled.
 */
package com.valtatix.gif;

/**
 * Values span 0x7f070000 (slidingmenu_offset) through 0x7f0700a7
 * (edit_pic_dot_indicator_margin_top) and do not follow name order, so neighbouring fields need
 * not hold neighbouring numbers.
 */
public final class R$dimen {
    /**
     * The eleven app_recommend_ entries fill 0x7f07002e to 0x7f070038 with no gaps, but in a
     * different order from their names: app_recommend_margin holds the lowest of them and
     * app_recommend_icon_width the highest.
     */
    public static final int app_recommend_description_text_size=0x7f070036;
    public static final int app_recommend_download_margin_right=0x7f070034;
    public static final int app_recommend_download_text_size=0x7f070037;
    public static final int app_recommend_icon_margin_bottom=0x7f070030;
    public static final int app_recommend_icon_margin_left=0x7f07002f;
    public static final int app_recommend_icon_margin_top=0x7f070031;
    public static final int app_recommend_icon_width=0x7f070038;
    public static final int app_recommend_margin=0x7f07002e;
    public static final int app_recommend_title_margin_left=0x7f070032;
    public static final int app_recommend_title_margin_right=0x7f070033;
    public static final int app_recommend_title_text_size=0x7f070035;
    public static final int btnCancleSize=0x7f070023;
    /**
     * Mixed-case names such as btnOK_size and imgHead_size are plain identifiers that Java matches
     * case-sensitively, so a reference spelled with different case fails to compile rather than
     * resolving to a neighbouring field.
     */
    public static final int btnOK_size=0x7f070063;
    public static final int ch_logintext_size=0x7f070027;
    public static final int clean_sdcard_btn_margin=0x7f07001d;
    public static final int clean_sdcard_text_padding=0x7f07001c;
    public static final int clean_sdcard_text_size=0x7f07001e;
    public static final int comment_cb_width=0x7f07005c;
    public static final int comment_item_margin_left=0x7f070079;
    public static final int comment_item_margin_top=0x7f07007a;
    public static final int comment_item_top_times_margin=0x7f07007b;
    public static final int comment_top_padding=0x7f07005d;
    public static final int comment_user_name_text_size=0x7f070076;
    public static final int common_dialog_margin=0x7f070008;
    public static final int common_dialog_text_padding=0x7f070009;
    public static final int common_title_text_size=0x7f070003;
    /**
     * The nineteen edit_pic_ entries occupy the top of the class, 0x7f070095 to 0x7f0700a7, yet
     * edit_pic_dot_indicator_height (0x95) and edit_pic_dot_indicator_margin_top (0xa7) sit at
     * opposite ends of that block despite their shared prefix.
     */
    public static final int edit_pic_audio_delete_margin=0x7f070099;
    public static final int edit_pic_audio_delete_text_size=0x7f07009a;
    /**
     * The capital letter in margin_Left has a lower character code than lowercase letters, which
     * puts this field ahead of margin_bottom in the listing; their values, 0x98 and 0x9c, keep
     * their own order regardless.
     */
    public static final int edit_pic_audio_drawable_margin_Left=0x7f070098;
    public static final int edit_pic_audio_drawable_margin_bottom=0x7f07009c;
    public static final int edit_pic_audio_drawable_margin_top=0x7f07009b;
    public static final int edit_pic_audio_time_margin_left=0x7f070096;
    public static final int edit_pic_audio_time_text_size=0x7f070097;
    public static final int edit_pic_content_layout_margin_top=0x7f07009d;
    public static final int edit_pic_content_layout_padding_bottom=0x7f07009f;
    public static final int edit_pic_content_layout_padding_left=0x7f0700a0;
    public static final int edit_pic_content_layout_padding_right=0x7f0700a1;
    public static final int edit_pic_content_layout_padding_top=0x7f07009e;
    public static final int edit_pic_description_margin_bottom=0x7f0700a5;
    public static final int edit_pic_description_margin_top=0x7f0700a4;
    public static final int edit_pic_description_padding=0x7f0700a6;
    public static final int edit_pic_dot_indicator_height=0x7f070095;
    public static final int edit_pic_dot_indicator_margin_top=0x7f0700a7;
    public static final int edit_pic_recording_margin_left=0x7f0700a2;
    public static final int edit_pic_recording_margin_rop=0x7f0700a3;
    /**
     * The enlarge_ entries are spread between 0x7f070058 and 0x7f070088, interleaved with
     * comment_, voice_ and other entries, so their values do not form a block of their own.
     */
    public static final int enlarge_add_one_text_size=0x7f070087;
    public static final int enlarge_back_margin_left=0x7f070064;
    public static final int enlarge_back_padding=0x7f070065;
    public static final int enlarge_checkbox_margin_left=0x7f070086;
    public static final int enlarge_comment_change_margin=0x7f070084;
    public static final int enlarge_comment_padding=0x7f070058;
    public static final int enlarge_comment_times_size=0x7f070075;
    public static final int enlarge_edit_size=0x7f07005a;
    public static final int enlarge_favorite_layout_padding=0x7f07007d;
    public static final int enlarge_favorite_padding=0x7f07007e;
    public static final int enlarge_head_margin=0x7f070080;
    public static final int enlarge_head_padding=0x7f070077;
    public static final int enlarge_head_width=0x7f070073;
    public static final int enlarge_hottest_left_margin_left=0x7f070088;
    public static final int enlarge_hottest_right_view_margin=0x7f070083;
    public static final int enlarge_hottest_text_size=0x7f070081;
    public static final int enlarge_loading_image_text_size=0x7f070071;
    public static final int enlarge_msg_line_spacing=0x7f07007f;
    public static final int enlarge_msg_padding=0x7f070072;
    public static final int enlarge_msg_size=0x7f070070;
    public static final int enlarge_newest_right_padding_left=0x7f070082;
    public static final int enlarge_publiced_time_margin=0x7f070078;
    public static final int enlarge_share_layout_btn_margin_top=0x7f070067;
    public static final int enlarge_share_layout_btn_text_size=0x7f070068;
    public static final int enlarge_share_layout_padding=0x7f070066;
    public static final int enlarge_share_layout_title_size=0x7f070069;
    public static final int enlarge_touch_say_size=0x7f070085;
    public static final int enlarge_tv_words_size=0x7f070059;
    public static final int enlarge_user_name_size=0x7f070074;
    public static final int enlarge_voice_time=0x7f07007c;
    public static final int enlarge_voice_time_margin=0x7f070060;
    public static final int enlarge_volume_iv_height=0x7f07006f;
    public static final int enlarge_volume_iv_margin_top=0x7f07006d;
    public static final int enlarge_volume_iv_width=0x7f07006e;
    public static final int enlarge_volume_margin_top=0x7f07006c;
    public static final int enlarge_volume_pb_height=0x7f07006b;
    public static final int enlarge_volume_pb_width=0x7f07006a;
    public static final int et_left_size=0x7f07002b;
    /**
     * The eight feedback_ entries use every value from 0x7f070049 to 0x7f070050 exactly once,
     * though not in the order listed.
     */
    public static final int feedback_context_margin_left=0x7f070049;
    public static final int feedback_context_margin_right=0x7f07004a;
    public static final int feedback_context_margin_top=0x7f07004b;
    public static final int feedback_delete_margin_bottom=0x7f070050;
    public static final int feedback_delete_margin_right=0x7f07004d;
    public static final int feedback_delete_textnum_margin_left=0x7f07004f;
    public static final int feedback_edittext_content_text_size=0x7f07004c;
    public static final int feedback_text_num_size=0x7f07004e;
    public static final int footbar_padding=0x7f07005e;
    public static final int footbar_text_size=0x7f07005f;
    public static final int homepage_list_text_size=0x7f070021;
    public static final int homepage_top_name_size=0x7f07001f;
    /**
     * imgHeadButtonsize (0x2c) and imgHeadwsize (0x2d) are adjacent in value, while imgHead_size
     * is 0x7f070057; similar names here do not imply adjacent numbers.
     */
    public static final int imgHeadButtonsize=0x7f07002c;
    public static final int imgHead_size=0x7f070057;
    public static final int imgHeadwsize=0x7f07002d;
    public static final int list_padding=0x7f070001;
    public static final int ll_img_width_size=0x7f070056;
    /**
     * The twelve local_pic_ entries fill 0x7f070089 through 0x7f070094 with no gaps;
     * local_pic_grid_margin holds the lowest and local_pic_checked_item_padding the highest.
     */
    public static final int local_pic_checked_item_iv_height=0x7f070092;
    public static final int local_pic_checked_item_iv_margin_top=0x7f070091;
    public static final int local_pic_checked_item_iv_padding=0x7f070093;
    public static final int local_pic_checked_item_padding=0x7f070094;
    public static final int local_pic_grid_margin=0x7f070089;
    public static final int local_pic_grid_spacing=0x7f07008a;
    public static final int local_pic_item_margin=0x7f070090;
    public static final int local_pic_list_height=0x7f07008d;
    public static final int local_pic_list_padding_left=0x7f07008e;
    public static final int local_pic_list_padding_top=0x7f07008f;
    public static final int local_pic_selected_num_margin_Left=0x7f07008b;
    public static final int local_pic_selected_num_text_size=0x7f07008c;
    public static final int login_maginleft=0x7f070022;
    public static final int login_magintop_size=0x7f070026;
    public static final int new_weibo_file_num_size=0x7f070020;
    /**
     * The eight pop_slelect_ entries cover 0x7f07000a to 0x7f070011, with pop_slelect_width first
     * at 0x0a and pop_slelect_btn_cancle_margin_top last at 0x11.
     */
    public static final int pop_slelect_btn_cancle_margin_top=0x7f070011;
    public static final int pop_slelect_btn_paper_margin_top=0x7f070010;
    public static final int pop_slelect_btn_save_margin_left=0x7f07000c;
    public static final int pop_slelect_btn_save_margin_right=0x7f07000d;
    public static final int pop_slelect_btn_save_margin_top=0x7f07000b;
    public static final int pop_slelect_tv_save_drawable_padding=0x7f07000e;
    public static final int pop_slelect_tv_save_text_size=0x7f07000f;
    public static final int pop_slelect_width=0x7f07000a;
    public static final int recommend_num_size=0x7f070062;
    public static final int recommend_title_size=0x7f070061;
    public static final int search_pading_size=0x7f070053;
    /**
     * The sixteen setting_ entries cover 0x7f070039 to 0x7f070048 without gaps, from
     * setting_item_margin_left at the bottom up to setting_check_image_quality_text_size at the
     * top.
     */
    public static final int setting_check_image_quality_text_size=0x7f070048;
    public static final int setting_clear_cache_item_height=0x7f070044;
    public static final int setting_clear_cache_margin_top=0x7f070041;
    public static final int setting_head_image_height=0x7f07003c;
    public static final int setting_head_image_margin_left=0x7f07003d;
    public static final int setting_head_image_width=0x7f07003b;
    public static final int setting_image_quality_auto_margin_left=0x7f070045;
    public static final int setting_image_quality_auto_text_size=0x7f070042;
    public static final int setting_image_quality_description_margin_left=0x7f070046;
    public static final int setting_image_quality_description_margin_right=0x7f070047;
    public static final int setting_image_quality_description_text_size=0x7f070043;
    public static final int setting_item_margin_left=0x7f070039;
    public static final int setting_item_margin_right=0x7f07003a;
    public static final int setting_logout_margin_right=0x7f07003e;
    public static final int setting_logout_text_size=0x7f070040;
    public static final int setting_user_name_text_size=0x7f07003f;
    /**
     * A size resource ID, separate from the shadowWidth attribute in R$attr (0x7f010013); together
     * with slidingmenu_offset (0x00), list_padding (0x01) and common_title_text_size (0x03) it
     * holds one of the four lowest values here.
     */
    public static final int shadow_width=0x7f070002;
    public static final int slidingmenu_offset=0x7f070000;
    public static final int square_left_item_heigth=0x7f070051;
    public static final int square_search_key_size=0x7f070052;
    /**
     * The four top_bar_ entries take 0x7f070004 to 0x7f070007; top_bar_text_size (0x06) and
     * top_bar_right_btn_margin_right (0x07) run in the reverse of their listing order.
     */
    public static final int top_bar_btn_margin=0x7f070004;
    public static final int top_bar_btn_padding=0x7f070005;
    public static final int top_bar_right_btn_margin_right=0x7f070007;
    public static final int top_bar_text_size=0x7f070006;
    public static final int tv_about_size=0x7f070028;
    public static final int tv_login_size=0x7f070025;
    public static final int tv_login_title_size=0x7f070024;
    public static final int tv_namenext_size=0x7f070055;
    public static final int tv_time_size=0x7f07002a;
    public static final int tv_versions_size=0x7f070029;
    public static final int tv_weiboaddleft_size=0x7f070054;
    /**
     * The ten update_dialog_ entries fill 0x7f070012 to 0x7f07001b; update_dialog_height is the
     * lowest at 0x12 and update_dialog_content_text_size the highest at 0x1b, directly below the
     * clean_sdcard_ entries at 0x1c to 0x1e.
     */
    public static final int update_dialog_content_paddingtop_size=0x7f07001a;
    public static final int update_dialog_content_text_size=0x7f07001b;
    public static final int update_dialog_height=0x7f070012;
    public static final int update_dialog_padding=0x7f070014;
    public static final int update_dialog_parting_view_size=0x7f070019;
    public static final int update_dialog_size_text_size=0x7f070018;
    public static final int update_dialog_table_paddingbottom_size=0x7f070016;
    public static final int update_dialog_table_paddingtop_size=0x7f070015;
    public static final int update_dialog_title_text_size=0x7f070013;
    public static final int update_dialog_version_text_size=0x7f070017;
    /**
     * Its value 0x7f07005b falls inside the range used by the enlarge_ entries, between
     * enlarge_edit_size (0x5a) and comment_cb_width (0x5c).
     */
    public static final int voice_layout_padding=0x7f07005b;
}
