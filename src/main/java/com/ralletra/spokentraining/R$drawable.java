/*
 * Maps each drawable resource name of the com.ralletra.spokentraining package to an int ID of the
 * kind Android APIs take wherever a drawable resource is expected. Every value packs three fields:
 * the top byte 0x7f is the application package ID, the next byte 0x02 is the resource type ID
 * shared by every constant here, and the low 16 bits are the entry index. Names appear in
 * ascending ASCII order and the entry index rises by exactly one per line, from 0x0000 to 0x0197,
 * giving 408 constants. The class holds no state and no methods, so nothing needs to be called or
 * set up before these IDs are used.
 */
package com.ralletra.spokentraining;

/**
 * Declared final so it cannot be subclassed; all members are static, so code reads them as
 * R$drawable.name without ever creating an instance.
 */
public final class R$drawable {
    /**
     * Decoding 0x7f020000 gives package 0x7f, type 0x02 and entry 0, so this is the first entry.
     * Because each field is static final and initialised with a constant, Java inlines the value
     * into every class that reads it. Changing a number here therefore has no effect on those
     * classes until they are recompiled too.
     */
    public static final int aa=0x7f020000;
    /**
     * about_us_slogan sorts before every abs__ name because after the shared "ab" the next
     * characters compare as 'o' (0x6f) against 's' (0x73). That puts it at entry 1, directly after
     * aa.
     */
    public static final int about_us_slogan=0x7f020001;
    /**
     * The abs__ prefixed names run from entry 0x02 here to entry 0x71 at abs__toast_frame, which
     * is 112 consecutive constants. Adding or removing a name in this run moves the entry index of
     * every constant after it by one.
     */
    public static final int abs__ab_bottom_solid_dark_holo=0x7f020002;
    public static final int abs__ab_bottom_solid_inverse_holo=0x7f020003;
    public static final int abs__ab_bottom_solid_light_holo=0x7f020004;
    public static final int abs__ab_bottom_transparent_dark_holo=0x7f020005;
    public static final int abs__ab_bottom_transparent_light_holo=0x7f020006;
    public static final int abs__ab_share_pack_holo_dark=0x7f020007;
    public static final int abs__ab_share_pack_holo_light=0x7f020008;
    public static final int abs__ab_solid_dark_holo=0x7f020009;
    /**
     * Worked decode: 0x7f02000a has entry 0x0a, which is 10 in decimal, making it the eleventh
     * entry counted from aa at 0. The next line, 0x0b, is one higher, as every neighbouring pair
     * in this class is.
     */
    public static final int abs__ab_solid_light_holo=0x7f02000a;
    public static final int abs__ab_solid_shadow_holo=0x7f02000b;
    public static final int abs__ab_stacked_solid_dark_holo=0x7f02000c;
    public static final int abs__ab_stacked_solid_light_holo=0x7f02000d;
    public static final int abs__ab_stacked_transparent_dark_holo=0x7f02000e;
    public static final int abs__ab_stacked_transparent_light_holo=0x7f02000f;
    public static final int abs__ab_transparent_dark_holo=0x7f020010;
    public static final int abs__ab_transparent_light_holo=0x7f020011;
    public static final int abs__activated_background_holo_dark=0x7f020012;
    public static final int abs__activated_background_holo_light=0x7f020013;
    public static final int abs__btn_cab_done_default_holo_dark=0x7f020014;
    public static final int abs__btn_cab_done_default_holo_light=0x7f020015;
    public static final int abs__btn_cab_done_focused_holo_dark=0x7f020016;
    public static final int abs__btn_cab_done_focused_holo_light=0x7f020017;
    public static final int abs__btn_cab_done_holo_dark=0x7f020018;
    public static final int abs__btn_cab_done_holo_light=0x7f020019;
    public static final int abs__btn_cab_done_pressed_holo_dark=0x7f02001a;
    public static final int abs__btn_cab_done_pressed_holo_light=0x7f02001b;
    public static final int abs__cab_background_bottom_holo_dark=0x7f02001c;
    public static final int abs__cab_background_bottom_holo_light=0x7f02001d;
    public static final int abs__cab_background_top_holo_dark=0x7f02001e;
    public static final int abs__cab_background_top_holo_light=0x7f02001f;
    public static final int abs__ic_ab_back_holo_dark=0x7f020020;
    public static final int abs__ic_ab_back_holo_light=0x7f020021;
    public static final int abs__ic_cab_done_holo_dark=0x7f020022;
    public static final int abs__ic_cab_done_holo_light=0x7f020023;
    /**
     * abs__ic_clear sorts before abs__ic_clear_disabled because a string that is a prefix of
     * another orders first. That gives entries 0x24 and 0x25 here.
     */
    public static final int abs__ic_clear=0x7f020024;
    public static final int abs__ic_clear_disabled=0x7f020025;
    public static final int abs__ic_clear_holo_light=0x7f020026;
    public static final int abs__ic_clear_normal=0x7f020027;
    public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f020028;
    public static final int abs__ic_clear_search_api_holo_light=0x7f020029;
    public static final int abs__ic_commit_search_api_holo_dark=0x7f02002a;
    public static final int abs__ic_commit_search_api_holo_light=0x7f02002b;
    public static final int abs__ic_go=0x7f02002c;
    public static final int abs__ic_go_search_api_holo_light=0x7f02002d;
    public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f02002e;
    public static final int abs__ic_menu_moreoverflow_holo_light=0x7f02002f;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f020030;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f020031;
    public static final int abs__ic_menu_share_holo_dark=0x7f020032;
    public static final int abs__ic_menu_share_holo_light=0x7f020033;
    public static final int abs__ic_search=0x7f020034;
    public static final int abs__ic_search_api_holo_light=0x7f020035;
    public static final int abs__ic_voice_search=0x7f020036;
    public static final int abs__ic_voice_search_api_holo_light=0x7f020037;
    public static final int abs__item_background_holo_dark=0x7f020038;
    public static final int abs__item_background_holo_light=0x7f020039;
    public static final int abs__list_activated_holo=0x7f02003a;
    public static final int abs__list_divider_holo_dark=0x7f02003b;
    public static final int abs__list_divider_holo_light=0x7f02003c;
    public static final int abs__list_focused_holo=0x7f02003d;
    public static final int abs__list_longpressed_holo=0x7f02003e;
    public static final int abs__list_pressed_holo_dark=0x7f02003f;
    public static final int abs__list_pressed_holo_light=0x7f020040;
    public static final int abs__list_selector_background_transition_holo_dark=0x7f020041;
    public static final int abs__list_selector_background_transition_holo_light=0x7f020042;
    public static final int abs__list_selector_disabled_holo_dark=0x7f020043;
    public static final int abs__list_selector_disabled_holo_light=0x7f020044;
    public static final int abs__list_selector_holo_dark=0x7f020045;
    public static final int abs__list_selector_holo_light=0x7f020046;
    public static final int abs__menu_dropdown_panel_holo_dark=0x7f020047;
    public static final int abs__menu_dropdown_panel_holo_light=0x7f020048;
    public static final int abs__progress_bg_holo_dark=0x7f020049;
    public static final int abs__progress_bg_holo_light=0x7f02004a;
    public static final int abs__progress_horizontal_holo_dark=0x7f02004b;
    public static final int abs__progress_horizontal_holo_light=0x7f02004c;
    public static final int abs__progress_medium_holo=0x7f02004d;
    public static final int abs__progress_primary_holo_dark=0x7f02004e;
    public static final int abs__progress_primary_holo_light=0x7f02004f;
    public static final int abs__progress_secondary_holo_dark=0x7f020050;
    public static final int abs__progress_secondary_holo_light=0x7f020051;
    public static final int abs__search_dropdown_dark=0x7f020052;
    public static final int abs__search_dropdown_light=0x7f020053;
    public static final int abs__spinner_48_inner_holo=0x7f020054;
    public static final int abs__spinner_48_outer_holo=0x7f020055;
    public static final int abs__spinner_ab_default_holo_dark=0x7f020056;
    public static final int abs__spinner_ab_default_holo_light=0x7f020057;
    public static final int abs__spinner_ab_disabled_holo_dark=0x7f020058;
    public static final int abs__spinner_ab_disabled_holo_light=0x7f020059;
    public static final int abs__spinner_ab_focused_holo_dark=0x7f02005a;
    public static final int abs__spinner_ab_focused_holo_light=0x7f02005b;
    public static final int abs__spinner_ab_holo_dark=0x7f02005c;
    public static final int abs__spinner_ab_holo_light=0x7f02005d;
    public static final int abs__spinner_ab_pressed_holo_dark=0x7f02005e;
    public static final int abs__spinner_ab_pressed_holo_light=0x7f02005f;
    public static final int abs__tab_indicator_ab_holo=0x7f020060;
    public static final int abs__tab_selected_focused_holo=0x7f020061;
    public static final int abs__tab_selected_holo=0x7f020062;
    public static final int abs__tab_selected_pressed_holo=0x7f020063;
    public static final int abs__tab_unselected_pressed_holo=0x7f020064;
    public static final int abs__textfield_search_default_holo_dark=0x7f020065;
    public static final int abs__textfield_search_default_holo_light=0x7f020066;
    public static final int abs__textfield_search_right_default_holo_dark=0x7f020067;
    public static final int abs__textfield_search_right_default_holo_light=0x7f020068;
    public static final int abs__textfield_search_right_selected_holo_dark=0x7f020069;
    public static final int abs__textfield_search_right_selected_holo_light=0x7f02006a;
    public static final int abs__textfield_search_selected_holo_dark=0x7f02006b;
    public static final int abs__textfield_search_selected_holo_light=0x7f02006c;
    public static final int abs__textfield_searchview_holo_dark=0x7f02006d;
    public static final int abs__textfield_searchview_holo_light=0x7f02006e;
    public static final int abs__textfield_searchview_right_holo_dark=0x7f02006f;
    public static final int abs__textfield_searchview_right_holo_light=0x7f020070;
    /**
     * This is the last abs__ entry at 0x71 (113). background follows at 0x72 because 'b' sorts
     * after every name beginning "ab".
     */
    public static final int abs__toast_frame=0x7f020071;
    public static final int background=0x7f020072;
    public static final int background_blue=0x7f020073;
    /**
     * Odd short names such as bj still take a slot in the same ordered sequence, at entry 0x74
     * (116), between background_blue and btn_add_favor_selector.
     */
    public static final int bj=0x7f020074;
    public static final int btn_add_favor_selector=0x7f020075;
    public static final int btn_arrows_selector=0x7f020076;
    public static final int btn_auth_code=0x7f020077;
    public static final int btn_bg_center_selector=0x7f020078;
    public static final int btn_change_gold_selector=0x7f020079;
    public static final int btn_color_selector=0x7f02007a;
    public static final int btn_exchange_selector=0x7f02007b;
    public static final int btn_go91_normal=0x7f02007c;
    public static final int btn_go91_press=0x7f02007d;
    public static final int btn_go_91_level_selector=0x7f02007e;
    public static final int btn_goto_91_selector=0x7f02007f;
    public static final int btn_gray_close_selector=0x7f020080;
    public static final int btn_login=0x7f020081;
    public static final int btn_login_out_selector=0x7f020082;
    public static final int btn_menu_cancel_selector=0x7f020083;
    public static final int btn_menu_selector=0x7f020084;
    public static final int btn_register=0x7f020085;
    public static final int btn_star_selector=0x7f020086;
    public static final int btn_start_test_selector=0x7f020087;
    public static final int btn_unlock_new_selector=0x7f020088;
    /**
     * butter1, butter1_press and butter1_selector come before butter2 because '1' (0x31) is lower
     * than '2' (0x32). butter_bj lands after all the butter2 names because '_' (0x5f) is higher
     * than '2'.
     */
    public static final int butter1=0x7f020089;
    public static final int butter1_press=0x7f02008a;
    public static final int butter1_selector=0x7f02008b;
    public static final int butter2=0x7f02008c;
    public static final int butter2_press=0x7f02008d;
    public static final int butter2_selector=0x7f02008e;
    public static final int butter_bj=0x7f02008f;
    /**
     * button_bg_press follows butter_bj because "butt" is shared and then 'e' sorts before 'o'.
     * Its entry is 0x90, which is 144.
     */
    public static final int button_bg_press=0x7f020090;
    public static final int button_cancel_bg=0x7f020091;
    public static final int button_default_bg=0x7f020092;
    public static final int button_favorites=0x7f020093;
    public static final int button_favorites_collection=0x7f020094;
    public static final int button_favorites_press=0x7f020095;
    public static final int button_pack_up=0x7f020096;
    public static final int button_sound=0x7f020097;
    public static final int button_sound_press=0x7f020098;
    public static final int call_about_us=0x7f020099;
    public static final int checkbox_remind_selector=0x7f02009a;
    public static final int close=0x7f02009b;
    public static final int coin_button_exchange=0x7f02009c;
    public static final int coin_button_exchange_disable=0x7f02009d;
    public static final int coin_button_exchange_press=0x7f02009e;
    public static final int coin_button_link=0x7f02009f;
    public static final int coin_button_link_press=0x7f0200a0;
    public static final int coin_exchange_bg=0x7f0200a1;
    public static final int coin_pic=0x7f0200a2;
    public static final int corners_bg=0x7f0200a3;
    public static final int day=0x7f0200a4;
    public static final int def_head_icon=0x7f0200a5;
    public static final int default_favorites=0x7f0200a6;
    public static final int default_pic_large=0x7f0200a7;
    public static final int default_pic_small=0x7f0200a8;
    public static final int dialog_bg=0x7f0200a9;
    public static final int dialog_photo_bg=0x7f0200aa;
    public static final int down=0x7f0200ab;
    public static final int down_press=0x7f0200ac;
    public static final int down_selector=0x7f0200ad;
    public static final int exchange_phone_bg=0x7f0200ae;
    public static final int finish=0x7f0200af;
    public static final int go_selector=0x7f0200b0;
    public static final int good=0x7f0200b1;
    public static final int gray_close=0x7f0200b2;
    public static final int gray_close_press=0x7f0200b3;
    public static final int gray_delete=0x7f0200b4;
    /**
     * The spelling gray_nubmer_bg is the identifier as it stands. Any reference by field or by
     * resource name must use exactly this sequence of characters.
     */
    public static final int gray_nubmer_bg=0x7f0200b5;
    public static final int gray_type_everyday_update=0x7f0200b6;
    public static final int gray_type_lose=0x7f0200b7;
    public static final int green_button_long=0x7f0200b8;
    public static final int green_button_long_press=0x7f0200b9;
    public static final int green_button_short=0x7f0200ba;
    public static final int green_button_short_press=0x7f0200bb;
    public static final int guide_1=0x7f0200bc;
    public static final int guide_2=0x7f0200bd;
    public static final int guide_3=0x7f0200be;
    public static final int guide_4=0x7f0200bf;
    public static final int guide_5=0x7f0200c0;
    public static final int help_1=0x7f0200c1;
    public static final int help_2=0x7f0200c2;
    public static final int help_3=0x7f0200c3;
    /**
     * The names jump from help_3 to help_5, yet the entries stay consecutive at 0xc3 and 0xc4. The
     * entry index therefore records sort position, not the digit inside a name.
     */
    public static final int help_5=0x7f0200c4;
    /**
     * help_bg_1 sorts after help_5 because 'b' (0x62) is higher than '5' (0x35). The help_bg_
     * names sit at 0xc5 to 0xc8 (197 to 200).
     */
    public static final int help_bg_1=0x7f0200c5;
    public static final int help_bg_2=0x7f0200c6;
    public static final int help_bg_3=0x7f0200c7;
    public static final int help_bg_4=0x7f0200c8;
    public static final int help_hand_1=0x7f0200c9;
    public static final int help_hand_2_1=0x7f0200ca;
    public static final int help_hand_2_2=0x7f0200cb;
    public static final int help_hand_3_1=0x7f0200cc;
    public static final int help_hand_3_2=0x7f0200cd;
    public static final int help_hand_4=0x7f0200ce;
    public static final int help_hand_5=0x7f0200cf;
    public static final int help_hand_6=0x7f0200d0;
    public static final int hint=0x7f0200d1;
    public static final int ic_launcher=0x7f0200d2;
    /**
     * For icon_001 to icon_006 the entry currently equals 0xd2 plus the name's number; icon_003,
     * for example, is 0xd2 + 3 = 0xd5. That relation only holds while no new name sorts between
     * ic_launcher and these names.
     */
    public static final int icon_001=0x7f0200d3;
    public static final int icon_002=0x7f0200d4;
    public static final int icon_003=0x7f0200d5;
    public static final int icon_004=0x7f0200d6;
    public static final int icon_005=0x7f0200d7;
    public static final int icon_006=0x7f0200d8;
    public static final int icon_arrow=0x7f0200d9;
    public static final int icon_color_money=0x7f0200da;
    public static final int icon_gray_money=0x7f0200db;
    public static final int icon_gray_unit=0x7f0200dc;
    public static final int icon_new_big=0x7f0200dd;
    public static final int icon_new_small=0x7f0200de;
    public static final int icon_xiaobian=0x7f0200df;
    public static final int image_background=0x7f0200e0;
    public static final int image_bg_title=0x7f0200e1;
    public static final int image_black_dot=0x7f0200e2;
    public static final int image_grey_dot=0x7f0200e3;
    public static final int img_background_center=0x7f0200e4;
    public static final int img_background_center_press=0x7f0200e5;
    public static final int learn_button_change=0x7f0200e6;
    public static final int learn_button_chinese=0x7f0200e7;
    public static final int learn_button_english=0x7f0200e8;
    public static final int learn_button_go=0x7f0200e9;
    public static final int learn_button_go_press=0x7f0200ea;
    public static final int learn_button_member=0x7f0200eb;
    public static final int learn_button_member_full=0x7f0200ec;
    public static final int learn_button_play=0x7f0200ed;
    public static final int learn_button_recording=0x7f0200ee;
    public static final int learn_button_recording_press=0x7f0200ef;
    public static final int learn_cry=0x7f0200f0;
    public static final int learn_selector=0x7f0200f1;
    /**
     * Digits inside a name are compared as characters, not as numbers. line_gray1px_512 sorts
     * before line_reg simply because 'g' is lower than 'r'.
     */
    public static final int line_gray1px_512=0x7f0200f2;
    public static final int line_reg=0x7f0200f3;
    public static final int list=0x7f0200f4;
    public static final int loading=0x7f0200f5;
    public static final int loading_grayline=0x7f0200f6;
    public static final int loading_greenline=0x7f0200f7;
    public static final int loading_style_pb_small=0x7f0200f8;
    public static final int login=0x7f0200f9;
    /**
     * login_3bg and login_4bg are ordered by their digit characters, giving entries 0xfa and 0xfb.
     * They precede login_banner because digits sort below letters.
     */
    public static final int login_3bg=0x7f0200fa;
    public static final int login_4bg=0x7f0200fb;
    public static final int login_banner=0x7f0200fc;
    public static final int login_bg=0x7f0200fd;
    /**
     * login_button_code_press at 0xff is followed by login_button_log_exchange at 0x100. The carry
     * goes into the third hex digit of the entry but stays inside the low 16 bits, so the type
     * byte 0x02 does not change.
     */
    public static final int login_button_code=0x7f0200fe;
    public static final int login_button_code_press=0x7f0200ff;
    public static final int login_button_log_exchange=0x7f020100;
    public static final int login_button_log_exchange_press=0x7f020101;
    public static final int login_button_log_on=0x7f020102;
    public static final int login_button_log_on_press=0x7f020103;
    public static final int login_button_log_out=0x7f020104;
    public static final int login_button_log_out_press=0x7f020105;
    public static final int login_button_login=0x7f020106;
    public static final int login_button_login_press=0x7f020107;
    public static final int login_button_mail_active=0x7f020108;
    public static final int login_button_mobile_active=0x7f020109;
    public static final int login_button_newmember=0x7f02010a;
    public static final int login_button_newmember_press=0x7f02010b;
    public static final int login_button_visitor=0x7f02010c;
    public static final int login_button_visitor_press=0x7f02010d;
    public static final int login_day_bj=0x7f02010e;
    public static final int login_icon_lock=0x7f02010f;
    public static final int login_icon_mail=0x7f020110;
    public static final int login_icon_mobile=0x7f020111;
    public static final int login_icon_nickname=0x7f020112;
    public static final int login_icon_people=0x7f020113;
    public static final int login_icon_qq=0x7f020114;
    public static final int login_icon_sina=0x7f020115;
    public static final int login_press=0x7f020116;
    public static final int login_title=0x7f020117;
    /**
     * Worked decode: 0x7f020118 has entry 0x118, which is 1*256 + 1*16 + 8 = 280 in decimal.
     */
    public static final int logo=0x7f020118;
    public static final int logo_about_us=0x7f020119;
    public static final int member_banner=0x7f02011a;
    public static final int member_default=0x7f02011b;
    public static final int member_dot_first=0x7f02011c;
    public static final int member_dot_middle=0x7f02011d;
    public static final int member_gray_line=0x7f02011e;
    public static final int member_green_dot=0x7f02011f;
    public static final int member_greenicon_medal=0x7f020120;
    public static final int member_greenicon_no1=0x7f020121;
    public static final int member_greenicon_rate=0x7f020122;
    public static final int member_greenicon_time=0x7f020123;
    public static final int member_photo_0=0x7f020124;
    public static final int member_photo_bg=0x7f020125;
    public static final int member_photo_bg_small=0x7f020126;
    public static final int member_photo_big=0x7f020127;
    public static final int member_photo_big_bg=0x7f020128;
    public static final int member_photo_small=0x7f020129;
    /**
     * Each member_tabbar_ base name sorts directly before its _active form because the shorter
     * prefix orders first. The run alternates gold, gold_active and so on from 0x12a to 0x131.
     */
    public static final int member_tabbar_gold=0x7f02012a;
    public static final int member_tabbar_gold_active=0x7f02012b;
    public static final int member_tabbar_medal=0x7f02012c;
    public static final int member_tabbar_medal_active=0x7f02012d;
    public static final int member_tabbar_rate=0x7f02012e;
    public static final int member_tabbar_rate_active=0x7f02012f;
    public static final int member_tabbar_time=0x7f020130;
    public static final int member_tabbar_time_active=0x7f020131;
    public static final int member_top_bg=0x7f020132;
    public static final int menu_bg=0x7f020133;
    public static final int menu_cancel_color_selector=0x7f020134;
    public static final int menu_color_selector=0x7f020135;
    public static final int menu_icon_weibo=0x7f020136;
    public static final int menu_icon_weixin=0x7f020137;
    public static final int menu_title=0x7f020138;
    public static final int more=0x7f020139;
    public static final int navbar_icon_back=0x7f02013a;
    public static final int navbar_icon_menu=0x7f02013b;
    public static final int navbar_icon_more=0x7f02013c;
    public static final int navbar_icon_my=0x7f02013d;
    public static final int navbar_icon_play=0x7f02013e;
    public static final int navbar_icon_stop=0x7f02013f;
    public static final int new_user_register=0x7f020140;
    public static final int new_user_tryuse=0x7f020141;
    public static final int no_pass=0x7f020142;
    public static final int page_now=0x7f020143;
    public static final int password_input=0x7f020144;
    public static final int person_bj=0x7f020145;
    public static final int person_score_line=0x7f020146;
    public static final int play=0x7f020147;
    public static final int pop_logo=0x7f020148;
    public static final int pull_arrow_down=0x7f020149;
    public static final int pull_arrow_up=0x7f02014a;
    public static final int quit=0x7f02014b;
    public static final int quit_press=0x7f02014c;
    public static final int quit_selector=0x7f02014d;
    public static final int register=0x7f02014e;
    public static final int register_bg=0x7f02014f;
    public static final int register_press=0x7f020150;
    public static final int register_selector=0x7f020151;
    public static final int retry_selector=0x7f020152;
    public static final int set_oneline=0x7f020153;
    /**
     * set_oneline_sel comes before set_onelinepre because after the shared "set_oneline" the next
     * characters are '_' (0x5f) against 'p' (0x70). This confirms the ordering is by ASCII code,
     * not by a rule that ignores separators.
     */
    public static final int set_oneline_sel=0x7f020154;
    public static final int set_onelinepre=0x7f020155;
    /**
     * shade, shadow, shard and share_bg show the comparison character by character. shade sorts
     * before shadow on 'e' against 'o'. shard sorts before share_bg because 'd' is lower than 'e'.
     */
    public static final int shade=0x7f020156;
    public static final int shadow=0x7f020157;
    public static final int shard=0x7f020158;
    public static final int share_bg=0x7f020159;
    public static final int share_selector=0x7f02015a;
    public static final int sharedata_menu_bk=0x7f02015b;
    public static final int star_normal=0x7f02015c;
    public static final int star_press=0x7f02015d;
    public static final int start=0x7f02015e;
    public static final int tabbar_background=0x7f02015f;
    public static final int tishi=0x7f020160;
    public static final int topic_over=0x7f020161;
    public static final int topic_pic_bg=0x7f020162;
    public static final int topic_white_background_frame=0x7f020163;
    /**
     * The umeng_ prefixed names run from 0x164 here to 0x185 at umeng_fb_write_selector, 34
     * consecutive constants. They are ordered with umeng_common_ before umeng_fb_ because 'c'
     * sorts before 'f'.
     */
    public static final int umeng_common_gradient_green=0x7f020164;
    public static final int umeng_common_gradient_orange=0x7f020165;
    public static final int umeng_common_gradient_red=0x7f020166;
    public static final int umeng_fb_arrow_right=0x7f020167;
    public static final int umeng_fb_back_normal=0x7f020168;
    public static final int umeng_fb_back_selected=0x7f020169;
    public static final int umeng_fb_back_selector=0x7f02016a;
    public static final int umeng_fb_bar_bg=0x7f02016b;
    public static final int umeng_fb_btn_bg_selector=0x7f02016c;
    public static final int umeng_fb_conversation_bg=0x7f02016d;
    public static final int umeng_fb_gradient_green=0x7f02016e;
    public static final int umeng_fb_gradient_orange=0x7f02016f;
    public static final int umeng_fb_gray_frame=0x7f020170;
    public static final int umeng_fb_list_item=0x7f020171;
    public static final int umeng_fb_list_item_pressed=0x7f020172;
    public static final int umeng_fb_list_item_selector=0x7f020173;
    public static final int umeng_fb_logo=0x7f020174;
    public static final int umeng_fb_point_new=0x7f020175;
    public static final int umeng_fb_point_normal=0x7f020176;
    public static final int umeng_fb_reply_left_bg=0x7f020177;
    public static final int umeng_fb_reply_right_bg=0x7f020178;
    public static final int umeng_fb_see_list_normal=0x7f020179;
    public static final int umeng_fb_see_list_pressed=0x7f02017a;
    public static final int umeng_fb_see_list_selector=0x7f02017b;
    public static final int umeng_fb_statusbar_icon=0x7f02017c;
    public static final int umeng_fb_submit_selector=0x7f02017d;
    public static final int umeng_fb_tick_normal=0x7f02017e;
    public static final int umeng_fb_tick_selected=0x7f02017f;
    public static final int umeng_fb_tick_selector=0x7f020180;
    public static final int umeng_fb_top_banner=0x7f020181;
    public static final int umeng_fb_user_bubble=0x7f020182;
    public static final int umeng_fb_write_normal=0x7f020183;
    public static final int umeng_fb_write_pressed=0x7f020184;
    public static final int umeng_fb_write_selector=0x7f020185;
    /**
     * weibotuiguang follows the umeng_ run at 0x186 (390), as 'w' sorts after 'u'. It comes before
     * the white_ names because 'e' is lower than 'h'.
     */
    public static final int weibotuiguang=0x7f020186;
    /**
     * The white_background_frame_ suffixes compare as text. That orders them 220, 300x300, 452,
     * 610x138, 610x226, at entries 0x187 to 0x18b. A name ending in 1000 would sort ahead of 220
     * even though the number is larger.
     */
    public static final int white_background_frame_220=0x7f020187;
    public static final int white_background_frame_300x300=0x7f020188;
    public static final int white_background_frame_452=0x7f020189;
    public static final int white_background_frame_610x138=0x7f02018a;
    public static final int white_background_frame_610x226=0x7f02018b;
    public static final int white_button_learn=0x7f02018c;
    public static final int white_button_learn_press=0x7f02018d;
    public static final int white_button_retry=0x7f02018e;
    public static final int white_button_retry_press=0x7f02018f;
    public static final int white_button_share=0x7f020190;
    public static final int white_button_share_press=0x7f020191;
    /**
     * white_icon_lock sorts before white_icon_lock_gray because it is a prefix of it, and both
     * come before white_icon_unlock. That gives entries 0x192, 0x193 and 0x194.
     */
    public static final int white_icon_lock=0x7f020192;
    public static final int white_icon_lock_gray=0x7f020193;
    public static final int white_icon_unlock=0x7f020194;
    public static final int white_play_arror=0x7f020195;
    /**
     * wifi_off_ck comes before wifi_on_ck because after the shared "wifi_o" the next characters
     * are 'f' against 'n'. Both follow every white_ name because 'h' is lower than 'i'.
     */
    public static final int wifi_off_ck=0x7f020196;
    /**
     * This is the final entry at 0x197, which is 407 in decimal and therefore the 408th constant.
     * The range 0x7f020000 to 0x7f020197 holds no gaps and no duplicate values, so each ID maps
     * back to exactly one name.
     */
    public static final int wifi_on_ck=0x7f020197;
}
