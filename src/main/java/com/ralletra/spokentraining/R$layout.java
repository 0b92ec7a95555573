/*
 * Maps each layout name to a fixed int identifier, so code can ask for a layout by number instead
 * of by file. Every member is a static final int, so callers read the values straight off the
 * class and need no instance. The numbers rise by one in the alphabetical order of the names.
 * Nothing here reads or writes state; the class only supplies values.
 */
package com.ralletra.spokentraining;

/**
 * These fields are constant variables, so Java copies their values into any class that references
 * them; editing a number here without rebuilding those classes leaves them using the old one.
 */
public final class R$layout {
    /**
     * The sequence starts at 2130903040 for the first name and adds one for each following name,
     * which keeps every value in this class distinct.
     */
    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__list_menu_item_checkbox = 2130903050;
    public static final int abs__list_menu_item_icon = 2130903051;
    public static final int abs__list_menu_item_radio = 2130903052;
    public static final int abs__popup_menu_item_layout = 2130903053;
    public static final int abs__screen_action_bar = 2130903054;
    public static final int abs__screen_action_bar_overlay = 2130903055;
    public static final int abs__screen_simple = 2130903056;
    public static final int abs__screen_simple_overlay_action_mode = 2130903057;
    public static final int abs__search_dropdown_item_icons_2line = 2130903058;
    public static final int abs__search_view = 2130903059;
    public static final int abs__simple_dropdown_hint = 2130903060;
    /**
     * Code that refers to this constant must use the name exactly as it is declared here.
     */
    public static final int acitivty_course = 2130903061;
    public static final int activity_about = 2130903062;
    public static final int activity_actualtest = 2130903063;
    public static final int activity_daily_news = 2130903064;
    public static final int activity_exchange = 2130903065;
    public static final int activity_exchange_finish = 2130903066;
    public static final int activity_mycollect = 2130903067;
    public static final int activity_rank = 2130903068;
    public static final int activity_setting = 2130903069;
    public static final int activity_splash = 2130903070;
    public static final int coins_change_course = 2130903071;
    public static final int content = 2130903072;
    public static final int content_frame = 2130903073;
    public static final int daily_news = 2130903074;
    public static final int dialog = 2130903075;
    public static final int dialog_test_pass = 2130903076;
    public static final int guide_layout = 2130903077;
    public static final int guide_page_four = 2130903078;
    public static final int guide_page_one = 2130903079;
    public static final int guide_page_three = 2130903080;
    public static final int guide_page_two = 2130903081;
    public static final int hot_words_item = 2130903082;
    /**
     * item and item_collect sit next to each other because of alphabetical order, so item_collect
     * is item plus one: 2130903083 + 1 = 2130903084.
     */
    public static final int item = 2130903083;
    public static final int item_collect = 2130903084;
    public static final int item_rank_list = 2130903085;
    public static final int list_class = 2130903086;
    public static final int list_class_item = 2130903087;
    public static final int list_course_item = 2130903088;
    public static final int list_score_item = 2130903089;
    public static final int listview_footer = 2130903090;
    public static final int listview_header = 2130903091;
    public static final int login = 2130903092;
    public static final int menu = 2130903093;
    public static final int menu_layout = 2130903094;
    public static final int mycollect_item = 2130903095;
    public static final int myrank_main = 2130903096;
    public static final int person_centre = 2130903097;
    public static final int photo_dialog = 2130903098;
    public static final int practice_main = 2130903099;
    public static final int practice_main_item = 2130903100;
    public static final int rank_listview = 2130903101;
    public static final int ranking_list = 2130903102;
    public static final int ranking_list_item = 2130903103;
    public static final int refresh_footer = 2130903104;
    public static final int register = 2130903105;
    public static final int set = 2130903106;
    public static final int share_main = 2130903107;
    /**
     * Names that share a prefix are grouped only because of the alphabetical ordering, not through
     * any nesting.
     */
    public static final int sherlock_spinner_dropdown_item = 2130903108;
    public static final int sherlock_spinner_item = 2130903109;
    public static final int slide_menu = 2130903110;
    public static final int slidingmenumain = 2130903111;
    public static final int task_activity = 2130903112;
    public static final int task_item = 2130903113;
    public static final int task_list_foot = 2130903114;
    public static final int test_first = 2130903115;
    public static final int test_main = 2130903116;
    public static final int test_second = 2130903117;
    public static final int test_three = 2130903118;
    public static final int title_bar = 2130903119;
    /**
     * These six consecutive values, 2130903120 through 2130903125, each differ from their
     * neighbour by exactly one, like the rest of the list.
     */
    public static final int umeng_common_download_notification = 2130903120;
    public static final int umeng_fb_activity_contact = 2130903121;
    public static final int umeng_fb_activity_conversation = 2130903122;
    public static final int umeng_fb_list_header = 2130903123;
    public static final int umeng_fb_list_item = 2130903124;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903125;
    public static final int update_progress = 2130903126;
    /**
     * As the 88th and last entry, word_item is 2130903040 + 87 = 2130903127, the highest value in
     * the class.
     */
    public static final int word_item = 2130903127;

    /**
     * The public no-argument constructor builds an object with no state of its own, since every
     * member is static.
     */
    public R$layout() {
    }
}
