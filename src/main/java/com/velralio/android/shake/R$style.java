package com.velralio.android.shake;

/**
 * Generated style ids. Unlike layouts, these are not in name order, so no id can be inferred from
 * its neighbour's.
 */
public final class R$style
{

    public static final int CustomTheme = 2131427412;
    /**
     * Has the lowest id in this set, 2131427328; the rest follow in the order the styles are
     * defined, not alphabetically.
     */
    public static final int LaunchActivityTheme = 2131427328;
    public static final int RadioButton = 2131427413;
    /**
     * Widget, Widget_ProgressBar and Widget_ProgressBar_Vertical come out as consecutive ids
     * because the underscore names are derived from dotted parent styles.
     */
    public static final int Widget = 2131427392;
    public static final int Widget_ProgressBar = 2131427393;
    public static final int Widget_ProgressBar_Vertical = 2131427394;
    public static final int block = 2131427361;
    public static final int block_all = 2131427363;
    public static final int block_bottom = 2131427367;
    public static final int block_center = 2131427366;
    public static final int block_no_margin = 2131427362;
    public static final int block_normal = 2131427364;
    public static final int block_top = 2131427365;
    public static final int blue_separator = 2131427358;
    public static final int bottom_topphone = 2131427409;
    public static final int checkbox = 2131427368;
    public static final int common_bg = 2131427369;
    public static final int common_blocklist = 2131427360;
    public static final int common_button = 2131427374;
    public static final int common_edittext = 2131427414;
    public static final int common_head_bg = 2131427370;
    public static final int common_hotelsearchbar_bg = 2131427372;
    public static final int common_item_bg = 2131427373;
    public static final int common_list = 2131427359;
    public static final int common_price = 2131427382;
    public static final int common_secondbar_bg = 2131427371;
    public static final int common_separator = 2131427354;
    public static final int common_separator_vertical = 2131427355;
    public static final int common_separatorblack = 2131427357;
    public static final int common_text_black = 2131427333;
    public static final int common_text_blackbold = 2131427334;
    public static final int common_text_blacknormal = 2131427339;
    public static final int common_text_blacksmall = 2131427343;
    public static final int common_text_comment = 2131427349;
    public static final int common_text_graybig = 2131427342;
    public static final int common_text_graynormal = 2131427341;
    public static final int common_text_graysmall = 2131427340;
    public static final int common_text_introduction = 2131427350;
    public static final int common_text_lab = 2131427345;
    public static final int common_text_redbig = 2131427338;
    public static final int common_text_redsmall = 2131427337;
    public static final int common_text_title = 2131427346;
    public static final int common_text_white = 2131427330;
    public static final int common_text_whitebold = 2131427331;
    public static final int common_text_whiteboldsmall = 2131427335;
    public static final int common_text_whitetitle = 2131427336;
    public static final int confirm_button_text = 2131427376;
    public static final int confirm_button_text_normal = 2131427377;
    public static final int coupon_rule_text = 2131427344;
    public static final int dialog = 2131427395;
    public static final int dialog_button = 2131427375;
    public static final int field_key = 2131427381;
    public static final int flights_text_listitem = 2131427347;
    public static final int groupon_city_title = 2131427332;
    public static final int hotel_item_tip = 2131427379;
    public static final int hotel_order_fillin_dialog_background = 2131427411;
    public static final int hotel_room_description = 2131427387;
    public static final int hotel_room_description_logo = 2131427388;
    public static final int hotel_room_item = 2131427389;
    public static final int hotel_search_keyword_logo = 2131427390;
    public static final int hotel_search_keyword_text = 2131427391;
    public static final int hotel_search_logo_img = 2131427385;
    public static final int hotel_search_today_counter_num = 2131427386;
    public static final int link_text = 2131427384;
    public static final int moresetting_separator_vertical = 2131427356;
    public static final int no_results_tip = 2131427380;
    public static final int orderdetail_ll = 2131427406;
    public static final int orderdetail_tv_key = 2131427407;
    public static final int orderdetail_tv_v = 2131427408;
    public static final int popupwindow_animation = 2131427353;
    public static final int price_whitebold = 2131427383;
    public static final int progress_shake = 2131427329;
    public static final int railway_text_listitem = 2131427348;
    public static final int ratingbar = 2131427351;
    public static final int ratingbar_elong = 2131427352;
    public static final int seperate = 2131427410;
    public static final int shared_listview = 2131427396;
    public static final int shared_listview_item_ll = 2131427397;
    public static final int shared_price = 2131427402;
    public static final int shared_rb_star = 2131427400;
    public static final int shared_red_price_ll = 2131427401;
    public static final int shared_star_ll = 2131427399;
    public static final int shared_tv_address = 2131427403;
    public static final int shared_tv_distance = 2131427404;
    public static final int shared_tv_hotelname = 2131427398;
    public static final int shared_tv_small_color_size = 2131427405;
    public static final int text_tip = 2131427378;

    /**
     * Holds only constants and is never instantiated for state.
     */
    public R$style()
    {
    }
}
