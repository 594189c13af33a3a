package com.velralio.android.shake;

/**
 * Generated Android resource ids for layouts. Each value is fixed by the resource build, so edit
 * the layout files and rebuild rather than change a number here.
 */
public final class R$layout
{

    /**
     * Ids run consecutively from 2130903040 in name order; a layout added or removed shifts every
     * later id, so code holding a raw number instead of the field breaks.
     */
    public static final int blocklist_item = 2130903040;
    public static final int bottom_popup_checkbox_list = 2130903041;
    public static final int bottom_popup_checkbox_listitem = 2130903042;
    public static final int bottom_popup_checkbox_listitem_image = 2130903043;
    public static final int bottom_popup_checkbox_listitem_ratingbar = 2130903044;
    public static final int bottom_popup_doublelist = 2130903045;
    public static final int bottom_popup_header = 2130903046;
    public static final int bottom_popup_listitem1 = 2130903047;
    public static final int bottom_popup_listitem2 = 2130903048;
    public static final int button_bottom = 2130903049;
    public static final int checklist_item = 2130903050;
    public static final int checklist_item2 = 2130903051;
    public static final int city_header = 2130903052;
    public static final int city_select = 2130903053;
    public static final int city_select_item = 2130903054;
    public static final int cityselect_autotext_item1 = 2130903055;
    public static final int cityselect_autotext_item2 = 2130903056;
    public static final int collection_item = 2130903057;
    public static final int common_head = 2130903058;
    public static final int common_head_double_ears = 2130903059;
    public static final int common_stringlist_item = 2130903060;
    public static final int contextmenu = 2130903061;
    public static final int customer_list_item = 2130903062;
    public static final int dialog = 2130903063;
    public static final int gallery_indicator = 2130903064;
    public static final int home = 2130903065;
    public static final int home_head = 2130903066;
    public static final int home_item = 2130903067;
    public static final int hotel_comment = 2130903068;
    public static final int hotel_comment_item = 2130903069;
    public static final int hotel_detail_imagegallery_indicator = 2130903070;
    public static final int hotel_detail_map_hotel_overlay = 2130903071;
    public static final int hotel_detail_map_popview = 2130903072;
    public static final int hotel_detail_map_step_item = 2130903073;
    public static final int hotel_detail_map_steps = 2130903074;
    public static final int hotel_detail_mapview = 2130903075;
    public static final int hotel_detail_photo_item = 2130903076;
    public static final int hotel_detail_roomdescription = 2130903077;
    public static final int hotel_detail_roomitem = 2130903078;
    public static final int hotel_details = 2130903079;
    public static final int hotel_details_head = 2130903080;
    public static final int hotel_introduction = 2130903081;
    public static final int hotel_keyword_select = 2130903082;
    public static final int hotel_list = 2130903083;
    public static final int hotel_list_head = 2130903084;
    public static final int hotel_list_item = 2130903085;
    public static final int hotel_list_map_destination = 2130903086;
    public static final int hotel_list_map_overlay = 2130903087;
    public static final int hotel_list_map_popview = 2130903088;
    public static final int hotel_list_mapview = 2130903089;
    public static final int hotel_map_nearby_item = 2130903090;
    public static final int hotel_mapview = 2130903091;
    public static final int hotel_photo_view = 2130903092;
    public static final int hotel_photoview_item = 2130903093;
    public static final int hotel_search_keyword_list = 2130903094;
    public static final int hotelfilter_corp_item = 2130903095;
    public static final int hotelshake_creditcard_fillin = 2130903096;
    public static final int hotelshake_creditcard_fillin_bank_select = 2130903097;
    public static final int hotelshake_creditcard_fillin_bank_select_item = 2130903098;
    public static final int hotelshake_creditcard_fillin_expired_date_select = 2130903099;
    public static final int hotelshake_creditcard_fillin_idtype_select = 2130903100;
    public static final int hotelshake_creditcard_fillin_idtype_select_item = 2130903101;
    public static final int hotelshake_order_fillin = 2130903102;
    public static final int hotelshake_order_fillin_checkin_checkout_date_select = 2130903103;
    public static final int hotelshake_order_fillin_roomnumber_select = 2130903104;
    public static final int hotelshake_order_fillin_roomnumber_select_item = 2130903105;
    public static final int hotelshake_order_fillin_roomretentiontime_select = 2130903106;
    public static final int hotelshake_order_fillin_roomretentiontime_select_item = 2130903107;
    public static final int hotelshake_order_success = 2130903108;
    public static final int list_footer = 2130903109;
    public static final int list_footer_split = 2130903110;
    public static final int loading_dialog = 2130903111;
    public static final int map_mylocation = 2130903112;
    /**
     * SettingActivity passes 0x7f030054, which is 2130903124, the setting layout; renumbering here
     * leaves that literal pointing elsewhere.
     */
    public static final int menu = 2130903113;
    public static final int more_setting = 2130903114;
    public static final int orderdetail = 2130903115;
    public static final int orderlist = 2130903116;
    public static final int orderlist_item = 2130903117;
    public static final int popup_multicheck_list = 2130903118;
    public static final int progress_dialog = 2130903119;
    public static final int progressbar = 2130903120;
    public static final int progressbaropa = 2130903121;
    public static final int routeplan = 2130903122;
    public static final int search_dropdown_list = 2130903123;
    public static final int setting = 2130903124;
    public static final int shakehistory = 2130903125;
    public static final int shakehistory_item = 2130903126;
    public static final int umeng_common_download_notification = 2130903127;
    public static final int umeng_fb_atom = 2130903128;
    public static final int umeng_fb_conversation = 2130903129;
    public static final int umeng_fb_conversation_item = 2130903130;
    public static final int umeng_fb_conversations = 2130903131;
    public static final int umeng_fb_conversations_item = 2130903132;
    public static final int umeng_fb_list_item = 2130903133;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903134;
    public static final int umeng_fb_send_feedback = 2130903135;
    public static final int ve_body = 2130903136;
    public static final int ve_input = 2130903137;
    /**
     * WebViewActivity uses 0x7f030062, which is 2130903138, this entry; it must stay in step with
     * that literal.
     */
    public static final int webview = 2130903138;

    /**
     * Holds only constants and is never instantiated for state.
     */
    public R$layout()
    {
    }
}
