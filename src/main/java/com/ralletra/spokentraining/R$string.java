/*
 * Holds one int constant per string resource, so code can name a text resource by field rather
 * than by a bare number and resolve it at run time through Android's resource lookup, for example
 * getString(R$string.about). The class has no behaviour and no state: each field is a compile-time
 * constant whose value must match the entry of the same name in the packaged resource table.
 * Fields are listed mostly by name, while their values follow the table's own entry order, so a
 * field's position says nothing about its ID.
 */
package com.ralletra.spokentraining;

/**
 * Final and made only of static constants; under Android's package-type-entry ID layout every
 * value here shares the upper 16 bits 0x7F0A, and only the low 16-bit entry index differs between
 * fields.
 */
public final class R$string {
    /**
     * Worked example: 2131361835 is 0x7F0A002B, entry index 43 counted from 2131361792
     * (0x7F0A0000); the about_ fields below run from 2131361844 to 2131361848, so they are not
     * contiguous with this one.
     */
    public static final int about = 2131361835;
    public static final int about_copyright_cn = 2131361847;
    public static final int about_copyright_en = 2131361848;
    public static final int about_introduction = 2131361846;
    public static final int about_mail = 2131361845;
    public static final int about_qq = 2131361844;
    /**
     * The abs__ entries hold the lowest values in the class, 2131361792 through 2131361804, entry
     * indexes 0 to 12; because these are static final int literals, javac copies the number into
     * each caller, so a caller compiled against a different value keeps the old one until it is
     * rebuilt.
     */
    public static final int abs__action_bar_home_description = 2131361792;
    public static final int abs__action_bar_up_description = 2131361793;
    public static final int abs__action_menu_overflow_description = 2131361794;
    public static final int abs__action_mode_done = 2131361795;
    public static final int abs__activity_chooser_view_see_all = 2131361796;
    public static final int abs__activitychooserview_choose_application = 2131361797;
    public static final int abs__searchview_description_clear = 2131361802;
    public static final int abs__searchview_description_query = 2131361801;
    public static final int abs__searchview_description_search = 2131361800;
    public static final int abs__searchview_description_submit = 2131361803;
    public static final int abs__searchview_description_voice = 2131361804;
    public static final int abs__shareactionprovider_share_with = 2131361798;
    public static final int abs__shareactionprovider_share_with_application = 2131361799;
    /**
     * Values do not follow the names: addfavor at 2131361935 sits far above app_name at
     * 2131361805, so never infer one ID from a neighbouring field.
     */
    public static final int addfavor = 2131361935;
    public static final int app_exit = 2131361809;
    public static final int app_name = 2131361805;
    public static final int auth_error = 2131361915;
    public static final int back = 2131361810;
    public static final int best_score = 2131361940;
    public static final int cancel_but = 2131361930;
    public static final int cant_exchange = 2131361884;
    public static final int card_num = 2131361960;
    public static final int card_password = 2131361961;
    public static final int clear_but = 2131361926;
    public static final int close_remind = 2131361830;
    public static final int coins_change_one = 2131361931;
    public static final int coins_change_two = 2131361932;
    public static final int consume_gold = 2131361956;
    public static final int course_title = 2131361921;
    public static final int del_error = 2131361880;
    public static final int del_suc = 2131361879;
    public static final int del_title = 2131361877;
    /**
     * The dlg_ trio runs opposite to its values: dlg_ok is 2131361806, dlg_delete 2131361807 and
     * dlg_cancel 2131361808.
     */
    public static final int dlg_cancel = 2131361808;
    public static final int dlg_delete = 2131361807;
    public static final int dlg_ok = 2131361806;
    public static final int download_all_but = 2131361927;
    public static final int download_all_succeed = 2131361928;
    public static final int downloading = 2131361861;
    public static final int error_login = 2131361850;
    public static final int exchange = 2131361882;
    public static final int exchange_need_gold = 2131361883;
    public static final int feedback = 2131361833;
    public static final int feedback_msg = 2131361933;
    public static final int foreign_courses = 2131361865;
    public static final int fresh_daily_said = 2131361816;
    public static final int gender_and_age = 2131361842;
    public static final int get_diligent = 2131361870;
    public static final int get_gold = 2131361863;
    public static final int get_gold_rank = 2131361871;
    public static final int get_schedule = 2131361869;
    public static final int get_score = 2131361868;
    public static final int gift_fifty = 2131361838;
    public static final int give_me_rating = 2131361832;
    public static final int go_91_level = 2131361955;
    public static final int gold_change = 2131361819;
    public static final int gold_redemption = 2131361818;
    public static final int grate = 2131361851;
    public static final int guest_sign_in = 2131361814;
    public static final int has_new_version = 2131361856;
    public static final int help = 2131361841;
    public static final int i_know = 2131361867;
    public static final int immediately_update = 2131361859;
    public static final int input_phone = 2131361881;
    public static final int is_del = 2131361878;
    public static final int isdownload_all_but = 2131361929;
    public static final int last_update_time = 2131361887;
    public static final int learning_remind = 2131361828;
    public static final int loading = 2131361892;
    public static final int lock_state = 2131361936;
    /**
     * The login_ fields from login_title at 2131361898 up to login_error at 2131361906 form one
     * run, but login_out at 2131361839 lies much lower despite the shared prefix.
     */
    public static final int login_but = 2131361901;
    public static final int login_error = 2131361906;
    public static final int login_id = 2131361899;
    public static final int login_out = 2131361839;
    public static final int login_password = 2131361900;
    public static final int login_register = 2131361903;
    public static final int login_succeed = 2131361905;
    public static final int login_three = 2131361902;
    public static final int login_title = 2131361898;
    public static final int login_tryuse = 2131361904;
    public static final int look_content = 2131361963;
    public static final int low_score = 2131361944;
    public static final int month = 2131361886;
    public static final int more = 2131361811;
    public static final int my_collect = 2131361817;
    public static final int my_rank = 2131361822;
    public static final int need_gold = 2131361864;
    public static final int new_user_reg = 2131361962;
    public static final int new_version = 2131361840;
    public static final int nickname = 2131361827;
    public static final int no_dic = 2131361836;
    public static final int no_net = 2131361813;
    public static final int no_newdialy = 2131361876;
    public static final int no_open = 2131361826;
    public static final int no_pass = 2131361852;
    public static final int no_sound = 2131361853;
    public static final int no_update = 2131361860;
    public static final int not_update_anzhuang = 2131361855;
    public static final int obtain_vierson_fail = 2131361858;
    public static final int open_remind = 2131361829;
    public static final int ourse = 2131361815;
    public static final int person_centre = 2131361820;
    public static final int photograph = 2131361937;
    public static final int picturecancel = 2131361939;
    public static final int play = 2131361812;
    public static final int practice_but = 2131361922;
    /**
     * The pull-to-refresh labels occupy 2131361893 to 2131361897, while pull_down sits at
     * 2131361889, four below the lowest label, next to remind_pull and the reflash_ entries.
     */
    public static final int pull_down = 2131361889;
    public static final int pull_to_more_let_go = 2131361896;
    public static final int pull_to_refresh_footer_pull_label = 2131361897;
    public static final int pull_to_refresh_let_go_label = 2131361894;
    public static final int pull_to_refresh_pull_label = 2131361893;
    public static final int pull_to_refresh_refreshing_label = 2131361895;
    public static final int rank = 2131361821;
    public static final int rank_diligent = 2131361874;
    public static final int rank_gold = 2131361875;
    public static final int rank_schedule = 2131361873;
    public static final int rank_score = 2131361872;
    public static final int reflash_done = 2131361891;
    public static final int reflasing = 2131361890;
    /**
     * The register_ entries span 2131361907 to 2131361920, but register_title, the lowest of them,
     * is listed near the end of the group and register_fail2 holds the highest value.
     */
    public static final int register_auth_code = 2131361914;
    public static final int register_auth_time = 2131361912;
    public static final int register_but = 2131361917;
    public static final int register_fail = 2131361919;
    public static final int register_fail2 = 2131361920;
    public static final int register_name = 2131361908;
    public static final int register_name_no = 2131361909;
    public static final int register_password = 2131361913;
    public static final int register_request_auth = 2131361916;
    public static final int register_succeed = 2131361918;
    public static final int register_title = 2131361907;
    public static final int register_way = 2131361910;
    public static final int register_way_no = 2131361911;
    public static final int remind_msg = 2131361831;
    public static final int remind_pull = 2131361888;
    public static final int remove_but = 2131361924;
    public static final int remove_success = 2131361925;
    public static final int request_auth_code = 2131361942;
    public static final int request_auth_code_error = 2131361943;
    public static final int selectfile = 2131361938;
    public static final int send = 2131361934;
    public static final int setting = 2131361823;
    public static final int start_experience = 2131361849;
    public static final int start_now = 2131361941;
    public static final int sum_score = 2131361866;
    public static final int surplus_gold = 2131361957;
    public static final int system_prompt = 2131361857;
    public static final int tel_number = 2131361843;
    public static final int ten_thousand = 2131361954;
    public static final int test_but = 2131361923;
    public static final int this_score = 2131361862;
    public static final int top_score = 2131361945;
    /**
     * The umeng_common_ and umeng_fb_ constants take the top of the range, 2131361964 through
     * 2131361985; umeng_fb_notification_content_formatter_multiple_msg holds that maximum, entry
     * index 193 (0xC1).
     */
    public static final int umeng_common_action_cancel = 2131361968;
    public static final int umeng_common_action_continue = 2131361967;
    public static final int umeng_common_action_info_exist = 2131361964;
    public static final int umeng_common_action_pause = 2131361966;
    public static final int umeng_common_download_failed = 2131361971;
    public static final int umeng_common_download_notification_prefix = 2131361969;
    public static final int umeng_common_info_interrupt = 2131361965;
    public static final int umeng_common_network_break_alert = 2131361970;
    public static final int umeng_fb_back = 2131361974;
    public static final int umeng_fb_contact_info = 2131361977;
    public static final int umeng_fb_contact_info_hint = 2131361972;
    public static final int umeng_fb_contact_title = 2131361976;
    public static final int umeng_fb_contact_update_at = 2131361973;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131361985;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131361984;
    public static final int umeng_fb_notification_ticker_text = 2131361983;
    public static final int umeng_fb_powered_by = 2131361982;
    public static final int umeng_fb_reply_content_default = 2131361980;
    public static final int umeng_fb_reply_content_hint = 2131361978;
    public static final int umeng_fb_reply_date_default = 2131361981;
    public static final int umeng_fb_send = 2131361979;
    public static final int umeng_fb_title = 2131361975;
    public static final int unlock_next = 2131361854;
    public static final int update_version = 2131361834;
    public static final int valid = 2131361959;
    public static final int verification_code = 2131361958;
    /**
     * Although listed between verification_code and weibo, this field follows neither name nor
     * value order; its position in the file has no effect on lookup, since only the integer is
     * used.
     */
    public static final int ralletra = 2131361837;
    /**
     * weibo at 2131361824 and weixin at 2131361825 are adjacent in value, whereas the weibo_
     * sending, result and share texts lie between 2131361946 and 2131361953.
     */
    public static final int weibo = 2131361824;
    public static final int weibo_friend_error = 2131361950;
    public static final int weibo_friend_error2 = 2131361951;
    public static final int weibo_friend_succed = 2131361949;
    public static final int weibo_oauth_cancel = 2131361952;
    public static final int weibo_send_error = 2131361947;
    public static final int weibo_send_successed = 2131361946;
    public static final int weibo_sending = 2131361948;
    public static final int weibo_share_title = 2131361953;
    public static final int weixin = 2131361825;
    /**
     * year at 2131361885 sits right below month at 2131361886 in value, although the two fields
     * are far apart in the file.
     */
    public static final int year = 2131361885;

    /**
     * The public no-argument constructor has an empty body and the class declares no instance
     * fields; every member is static, so code reads the constants through the class name and never
     * needs an object.
     */
    public R$string() {
    }
}
