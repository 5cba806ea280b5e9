/*
 * Assigns an integer ID in the 0x7f06xxxx range to every view and layout element referred to by
 * name; code passes these to calls such as findViewById to reach the element declared with the
 * matching name. A field holds only the number, so looking it up in a hierarchy that lacks that
 * element returns null. The constants are copied into using classes at compile time and change
 * there only on rebuild.
 */
package com.valtatix.gif;

/**
 * Values run from stroke at 0x7f060000 to etText at 0x7f0600b9 and follow no name order, so a
 * field's position in the listing says nothing about its value.
 */
public final class R$id {
    public static final int adv_item_img=0x7f060053;
    /**
     * R$string.auto has the same name but the value 0x7f090039; the two are unrelated resources,
     * and mixing the classes up hands a call an ID of the wrong type.
     */
    public static final int auto=0x7f060006;
    /**
     * btn100, btn200, btn300 and btn500 hold the consecutive values 0x40 to 0x43 in the same order
     * as their numbers, with flCount at 0x44 directly after.
     */
    public static final int btn100=0x7f060040;
    public static final int btn200=0x7f060041;
    public static final int btn300=0x7f060042;
    public static final int btn500=0x7f060043;
    public static final int btnBack=0x7f060045;
    /**
     * btnCancel (0x39) and btnCancle (0x4a) are two separate IDs, so the spelling used picks a
     * different element, and each must match the name under which its element is declared.
     */
    public static final int btnCancel=0x7f060039;
    public static final int btnCancle=0x7f06004a;
    public static final int btnConfirmComment=0x7f060022;
    public static final int btnDelete=0x7f06005e;
    public static final int btnKnow=0x7f060048;
    public static final int btnLogout=0x7f0600a1;
    public static final int btnMsg=0x7f06000c;
    public static final int btnNext=0x7f06004e;
    public static final int btnOk=0x7f06003a;
    public static final int btnPause=0x7f06005a;
    public static final int btnPhone=0x7f06000b;
    public static final int btnPlay=0x7f060059;
    public static final int btnQQLogin=0x7f06006b;
    public static final int btnReply=0x7f06005d;
    public static final int btnSinaLogin=0x7f06006a;
    public static final int btnStart=0x7f060046;
    public static final int btnSure=0x7f06004b;
    public static final int btnUpdate=0x7f06004f;
    public static final int container=0x7f06009c;
    public static final int content=0x7f06009d;
    public static final int dotIndicator=0x7f060029;
    public static final int downloadProgress=0x7f0600a9;
    public static final int etAlbumDescription=0x7f060014;
    public static final int etAlbumName=0x7f060013;
    public static final int etComment=0x7f060021;
    public static final int etText=0x7f0600b9;
    public static final int fill=0x7f060001;
    public static final int flCount=0x7f060044;
    public static final int flNotNet=0x7f060047;
    public static final int flPager=0x7f060027;
    public static final int flPhoneNet=0x7f060049;
    public static final int fullscreen=0x7f060005;
    public static final int gifCover=0x7f06008c;
    public static final int gvPic=0x7f060032;
    public static final int ivBack=0x7f06000e;
    public static final int ivClose=0x7f0600b2;
    public static final int ivComment=0x7f06001c;
    public static final int ivCommentLine=0x7f06009b;
    public static final int ivCopyright=0x7f06000d;
    public static final int ivCover=0x7f06008b;
    public static final int ivDelete=0x7f060063;
    public static final int ivEnlarge=0x7f060093;
    public static final int ivEnlargeBg=0x7f060092;
    public static final int ivFriends=0x7f0600b5;
    public static final int ivFvorite=0x7f06001d;
    public static final int ivHeader=0x7f06009e;
    public static final int ivIcon=0x7f060054;
    /**
     * The digit in each ivItem name does not follow the numeric value: ivItem3 is 0x7f06002a and
     * ivItem0 is 0x7f060030, with llCenter at 0x7f06002c in between, so these IDs cannot be
     * reached by adding an offset to ivItem0.
     */
    public static final int ivItem0=0x7f060030;
    public static final int ivItem1=0x7f06002b;
    public static final int ivItem2=0x7f06002f;
    public static final int ivItem3=0x7f06002a;
    public static final int ivItem4=0x7f06002d;
    public static final int ivItem5=0x7f06002e;
    public static final int ivItem9=0x7f060031;
    /**
     * ivLoading (0x26) and ivloading (0x19) differ only in letter case; Java treats them as two
     * fields with two distinct values.
     */
    public static final int ivLoading=0x7f060026;
    public static final int ivMore=0x7f060016;
    public static final int ivNewLine=0x7f060099;
    public static final int ivOffline=0x7f060035;
    public static final int ivPic=0x7f06005f;
    public static final int ivQQBlog=0x7f0600b7;
    public static final int ivQQZone=0x7f0600b3;
    public static final int ivReplyClose=0x7f060025;
    public static final int ivSave=0x7f06001b;
    public static final int ivShare=0x7f06001a;
    public static final int ivSinaBlog=0x7f0600b6;
    public static final int ivTitle=0x7f0600b8;
    public static final int ivUploadCover=0x7f060012;
    public static final int ivWechat=0x7f0600b4;
    public static final int ivloading=0x7f060019;
    public static final int left=0x7f060002;
    public static final int llAbout=0x7f0600a5;
    public static final int llAlarm=0x7f0600a7;
    public static final int llCenter=0x7f06002c;
    public static final int llClean=0x7f0600a2;
    public static final int llClick=0x7f060065;
    public static final int llComment=0x7f06001f;
    public static final int llCopy=0x7f060064;
    public static final int llCount=0x7f06003f;
    public static final int llFeedback=0x7f0600a4;
    public static final int llFooterLoading=0x7f06008e;
    public static final int llLoggingIn=0x7f06006c;
    public static final int llLogin=0x7f060067;
    public static final int llNoData=0x7f060033;
    public static final int llNotNet=0x7f06003d;
    public static final int llPhoneNet=0x7f06003e;
    public static final int llReply=0x7f060023;
    public static final int llTuba=0x7f0600a6;
    public static final int llUpdate=0x7f0600a3;
    public static final int llUploadIn=0x7f060051;
    public static final int lvEnlarge=0x7f06008d;
    public static final int lvTubar=0x7f06000f;
    public static final int margin=0x7f060004;
    /**
     * pager (0x17) and viewPager (0x28) are different IDs; the two names do not refer to one
     * element.
     */
    public static final int pager=0x7f060017;
    public static final int pbDownload=0x7f06005b;
    /**
     * The pull_to_load_ entries and most pull_to_refresh_ entries lie between 0x7f0600ad and
     * 0x7f0600b1, but pull_to_refresh_progress is 0x7f060052, far from the rest of its prefix.
     */
    public static final int pull_to_load_progress=0x7f0600af;
    public static final int pull_to_load_text=0x7f0600ae;
    public static final int pull_to_refresh_header=0x7f0600ad;
    public static final int pull_to_refresh_image=0x7f0600b0;
    public static final int pull_to_refresh_progress=0x7f060052;
    public static final int pull_to_refresh_text=0x7f0600b1;
    public static final int right=0x7f060003;
    public static final int rlComment=0x7f06001e;
    public static final int rlContent=0x7f060037;
    public static final int rlEditLayout=0x7f060020;
    public static final int rlEnlarge=0x7f060091;
    public static final int rlLoading=0x7f060018;
    public static final int rlMedia=0x7f060036;
    public static final int rlPlayLayout=0x7f060057;
    public static final int rlUpload=0x7f060050;
    public static final int rl_icon=0x7f060008;
    public static final int selected_view=0x7f060007;
    /**
     * stroke, fill, left, right, margin, fullscreen and auto hold the seven lowest values,
     * 0x7f060000 through 0x7f060006.
     */
    public static final int stroke=0x7f060000;
    public static final int tvAddComment=0x7f06008f;
    public static final int tvBack=0x7f060010;
    public static final int tvBrowserTimes=0x7f060097;
    public static final int tvCamera=0x7f0600aa;
    public static final int tvCancel=0x7f0600ac;
    public static final int tvConment=0x7f060056;
    public static final int tvContent=0x7f06003b;
    public static final int tvContent1=0x7f060038;
    public static final int tvCopy=0x7f060066;
    public static final int tvDesc=0x7f060060;
    public static final int tvFinish=0x7f060011;
    public static final int tvHaseLogin=0x7f0600a0;
    public static final int tvHot=0x7f060061;
    public static final int tvLoading=0x7f060094;
    public static final int tvLocalAlbum=0x7f0600ab;
    public static final int tvMsg=0x7f060096;
    public static final int tvName=0x7f060055;
    /**
     * tvName (0x55), tvName1 (0x68) and tvName2 (0x69): the numbered names are consecutive with
     * each other but not with the unsuffixed one.
     */
    public static final int tvName1=0x7f060068;
    public static final int tvName2=0x7f060069;
    public static final int tvNotLogin=0x7f06009f;
    public static final int tvNum=0x7f060062;
    public static final int tvPublishTime=0x7f06005c;
    public static final int tvReplyPerson=0x7f060024;
    public static final int tvSize1=0x7f06004d;
    public static final int tvTarget=0x7f06003c;
    public static final int tvText=0x7f0600a8;
    public static final int tvTime=0x7f060098;
    public static final int tvTimes=0x7f06009a;
    public static final int tvTitle=0x7f060015;
    public static final int tvVer1=0x7f06004c;
    public static final int tvVersion=0x7f06000a;
    public static final int tvVoiceTime=0x7f060058;
    public static final int tv_versions=0x7f060009;
    /**
     * The 30 umeng_ entries fill 0x7f06006d to 0x7f06008a without gaps: umeng_common_ takes 0x6d
     * to 0x74, umeng_fb_ 0x75 to 0x83 and umeng_update_ 0x84 to 0x8a.
     */
    public static final int umeng_common_icon_view=0x7f06006d;
    public static final int umeng_common_notification=0x7f060071;
    public static final int umeng_common_notification_controller=0x7f06006e;
    public static final int umeng_common_progress_bar=0x7f060074;
    public static final int umeng_common_progress_text=0x7f060073;
    public static final int umeng_common_rich_notification_cancel=0x7f060070;
    public static final int umeng_common_rich_notification_continue=0x7f06006f;
    public static final int umeng_common_title=0x7f060072;
    /**
     * Same name as R$string.umeng_fb_back (0x7f0900e8), but this one is a view ID, 0x7f060076.
     */
    public static final int umeng_fb_back=0x7f060076;
    public static final int umeng_fb_contact_header=0x7f060075;
    public static final int umeng_fb_contact_info=0x7f060078;
    public static final int umeng_fb_contact_update_at=0x7f060079;
    public static final int umeng_fb_conversation_contact_entry=0x7f06007b;
    public static final int umeng_fb_conversation_header=0x7f06007a;
    public static final int umeng_fb_conversation_list_wrapper=0x7f06007c;
    public static final int umeng_fb_conversation_umeng_logo=0x7f060081;
    public static final int umeng_fb_list_reply_header=0x7f060082;
    public static final int umeng_fb_reply_content=0x7f060080;
    public static final int umeng_fb_reply_content_wrapper=0x7f06007e;
    public static final int umeng_fb_reply_date=0x7f060083;
    public static final int umeng_fb_reply_list=0x7f06007d;
    public static final int umeng_fb_save=0x7f060077;
    public static final int umeng_fb_send=0x7f06007f;
    public static final int umeng_update_content=0x7f060086;
    public static final int umeng_update_id_cancel=0x7f060089;
    public static final int umeng_update_id_check=0x7f060087;
    public static final int umeng_update_id_close=0x7f060085;
    public static final int umeng_update_id_ignore=0x7f06008a;
    public static final int umeng_update_id_ok=0x7f060088;
    public static final int umeng_update_wifi_indicator=0x7f060084;
    public static final int viewPager=0x7f060028;
    public static final int viewPicPull=0x7f060034;
    public static final int wvAd=0x7f060090;
    public static final int wvGif=0x7f060095;
}
