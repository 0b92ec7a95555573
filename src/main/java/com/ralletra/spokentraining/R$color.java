/*
 * Holds integer IDs of color resources that share the 0x7f07 prefix, for resolving a color by ID
 * at runtime. The low bits run from 0x00 to 0x39 in an order unlike the alphabetical declarations;
 * the abs__-prefixed entries take 0x00 to 0x05 and 0x36 to 0x39, and the rest lie between.
 */
package com.ralletra.spokentraining;

public final class R$color {
    public static final int abs__background_holo_dark=0x7f070000;
    public static final int abs__background_holo_light=0x7f070001;
    public static final int abs__bright_foreground_disabled_holo_dark=0x7f070004;
    public static final int abs__bright_foreground_disabled_holo_light=0x7f070005;
    public static final int abs__bright_foreground_holo_dark=0x7f070002;
    public static final int abs__bright_foreground_holo_light=0x7f070003;
    /**
     * These four abs__primary_text entries hold the highest values, 0x36 to 0x39, just past the
     * button color pair at 0x34 and 0x35.
     */
    public static final int abs__primary_text_disable_only_holo_dark=0x7f070036;
    public static final int abs__primary_text_disable_only_holo_light=0x7f070037;
    public static final int abs__primary_text_holo_dark=0x7f070038;
    public static final int abs__primary_text_holo_light=0x7f070039;
    public static final int backgound=0x7f070009;
    public static final int baiduShangHuTextColor=0x7f070007;
    public static final int baiduShangHuTextPromptColor=0x7f070008;
    /**
     * black 0x0a, white 0x0b, gray 0x0c, orange 0x0d, light_black 0x0e, blue 0x0f and red 0x10
     * make one consecutive block.
     */
    public static final int black=0x7f07000a;
    public static final int blue=0x7f07000f;
    /**  Bottom split color
         */
    public static final int bottom_split_color=0x7f070014;
    public static final int btn_text_color=0x7f070019;
    /**
     * Takes 0x25, one above color_transparent at 0x24 though declared after it.
     */
    public static final int color_item_text_normal=0x7f070025;
    public static final int color_transparent=0x7f070024;
    public static final int copy_right=0x7f070031;
    public static final int def_menu_color=0x7f070016;
    public static final int edit_hint_color=0x7f070020;
    public static final int edit_neting_color=0x7f070021;
    public static final int edit_text_color=0x7f07001f;
    public static final int error_text_color=0x7f07001c;
    public static final int exp_detail_time=0x7f07002c;
    public static final int exp_detail_user_name=0x7f07002b;
    public static final int exp_detail_user_name_note=0x7f07002a;
    public static final int favor_sub=0x7f070027;
    public static final int favor_time=0x7f070026;
    public static final int gold_bg=0x7f07002e;
    public static final int gold_count_color=0x7f07002d;
    public static final int gray=0x7f07000c;
    public static final int help_bg=0x7f070029;
    public static final int light_black=0x7f07000e;
    public static final int no_net_note_color=0x7f070015;
    public static final int orange=0x7f07000d;
    /**
     * page_bg_color 0x12 sits between stroke_gray 0x11 and the split colors 0x13 and 0x14.
     */
    public static final int page_bg_color=0x7f070012;
    public static final int person_score=0x7f070028;
    public static final int red=0x7f070010;
    public static final int share_font_color=0x7f070032;
    public static final int share_title_color=0x7f07002f;
    public static final int show_text_color=0x7f070022;
    public static final int stroke_gray=0x7f070011;
    public static final int tab_normal_color=0x7f07001b;
    public static final int tab_pressed_color=0x7f07001a;
    public static final int text_color=0x7f07001e;
    public static final int tip_text_color=0x7f07001d;
    /**
     * title_bg_color 0x17 and title_text_color 0x18 start a run through btn_text_color 0x19 and
     * the two tab colors 0x1a and 0x1b.
     */
    public static final int title_bg_color=0x7f070017;
    public static final int title_text_color=0x7f070018;
    /**  Top split color
         */
    public static final int top_split_color=0x7f070013;
    public static final int topic_bottom=0x7f070033;
    /**  content text color
         */
    public static final int topic_item_content_text_color=0x7f070023;
    /**
     * Takes 0x06, the first value after the abs__ block.
     */
    public static final int touming=0x7f070006;
    /**  Normal color
         */
    public static final int umeng_fb_color_btn_normal=0x7f070035;
    /**
     * The pressed color is 0x34, one below the normal color at 0x35.
     */
    public static final int umeng_fb_color_btn_pressed=0x7f070034;
    public static final int version_color=0x7f070030;
    public static final int white=0x7f07000b;
}
