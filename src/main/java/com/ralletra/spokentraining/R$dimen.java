/*
 * Holds integer IDs of dimension resources under the 0x7f08 prefix, used to fetch sizes by ID at
 * runtime. The abs__-prefixed entries hold 0x00 to 0x0e, and the margins, paddings, text sizes and
 * spacings follow from 0x0f to 0x2e.
 */
package com.ralletra.spokentraining;

public final class R$dimen {
    /**  Height of the Action Bar 
         */
    public static final int abs__action_bar_default_height=0x7f080001;
    /**  Vertical padding around action bar icons 
         */
    public static final int abs__action_bar_icon_vertical_padding=0x7f080002;
    public static final int abs__action_bar_title_text_size=0x7f080003;
    public static final int abs__action_bar_subtitle_text_size=0x7f080004;
    public static final int abs__action_bar_subtitle_top_margin=0x7f080005;
    public static final int abs__action_bar_subtitle_bottom_margin=0x7f080006;
    /**  The minimum width of a ActionBar button. 
         */
    public static final int abs__action_button_min_width=0x7f080007;
    /**
     * Index 0x00, the lowest value in this set.
     */
    public static final int abs__config_prefDialogWidth=0x7f080000;
    public static final int abs__dialog_min_width_major=0x7f08000d;
    public static final int abs__dialog_min_width_minor=0x7f08000e;
    public static final int abs__dropdownitem_icon_width=0x7f08000a;
    public static final int abs__dropdownitem_text_padding_left=0x7f080008;
    public static final int abs__dropdownitem_text_padding_right=0x7f080009;
    public static final int abs__search_view_preferred_width=0x7f08000c;
    public static final int abs__search_view_text_min_width=0x7f08000b;
    /**
     * Horizontal 0x0f and vertical 0x10 margins take the first values after the abs__ block.
     */
    public static final int activity_horizontal_margin=0x7f08000f;
    public static final int activity_vertical_margin=0x7f080010;
    public static final int list_padding=0x7f080015;
    /**
     * Paddings rise with size, small 0x11, medium 0x12, large 0x13, even though large is declared
     * first.
     */
    public static final int padding_large=0x7f080013;
    public static final int padding_medium=0x7f080012;
    public static final int padding_small=0x7f080011;
    public static final int shadow_width=0x7f080016;
    public static final int slidingmenu_offset=0x7f080014;
    /**
     * Spacing IDs fall as the number in the name rises, space_1 0x2e down to space_40 0x20; names
     * sort as text, so space_10 precedes space_2, and space_36px at 0x22 sits between space_30
     * 0x21 and space_26 0x23.
     */
    public static final int space_1=0x7f08002e;
    public static final int space_10=0x7f080029;
    public static final int space_11=0x7f080028;
    public static final int space_13=0x7f080027;
    public static final int space_16=0x7f080026;
    public static final int space_2=0x7f08002d;
    public static final int space_20=0x7f080025;
    public static final int space_25=0x7f080024;
    public static final int space_26=0x7f080023;
    public static final int space_3=0x7f08002c;
    public static final int space_30=0x7f080021;
    public static final int space_36px=0x7f080022;
    public static final int space_4=0x7f08002b;
    public static final int space_40=0x7f080020;
    public static final int space_5=0x7f08002a;
    /**
     * Text size IDs also fall as size grows, from text_size_14 at 0x1f to text_size_34 at 0x17.
     */
    public static final int text_size_14=0x7f08001f;
    public static final int text_size_16=0x7f08001e;
    public static final int text_size_18=0x7f08001d;
    public static final int text_size_20=0x7f08001c;
    public static final int text_size_22=0x7f08001b;
    public static final int text_size_24=0x7f08001a;
    public static final int text_size_26=0x7f080019;
    public static final int text_size_32=0x7f080018;
    public static final int text_size_34=0x7f080017;
}
