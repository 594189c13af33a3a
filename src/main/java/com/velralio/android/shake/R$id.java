package com.velralio.android.shake;

/**
 * Maps each view id name to the integer that findViewById and layout references use. Entries are
 * sorted by name, not by value, so neighbouring fields rarely hold neighbouring numbers. Every
 * value must stay unique within this class, because two names sharing a number would make lookups
 * by either name return the same view.
 */
public final class R$id
{
  /**
   * These are compile-time constants, so javac copies each value into every class that reads it.
   * If a number here changes, classes compiled against the old value keep using the old number
   * until they are recompiled.
   */
  public static final int add_button = 2131099666;
  public static final int bank_name = 2131099829;
  public static final int bank_name_selecticon = 2131099828;
  public static final int blocklist_item_text = 2131099654;
  public static final int bmapView = 2131099792;
  public static final int body = 2131099949;
  public static final int bold = 2131099649;
  public static final int bottom_popup_cancel = 2131099661;
  public static final int bottom_popup_confirm = 2131099663;
  public static final int bottom_popup_list1text = 2131099664;
  public static final int bottom_popup_list2text = 2131099665;
  public static final int bottom_popup_list_checkbox = 2131099655;
  public static final int bottom_popup_listitem_checkbox = 2131099656;
  public static final int bottom_popup_listitem_text = 2131099657;
  public static final int bottom_popup_monthlist = 2131099660;
  public static final int bottom_popup_title = 2131099662;
  public static final int bottom_popup_yearlist = 2131099659;
  public static final int center = 2131099652;
  public static final int checklist_item_image = 2131099668;
  public static final int checklist_item_text = 2131099667;
  public static final int checklist_item_vouch_container = 2131099902;
  public static final int checklist_item_vouch_price = 2131099903;
  public static final int city_select_key = 2131099674;
  public static final int city_select_list = 2131099673;
  public static final int cityselect_item_name = 2131099669;
  public static final int cityselect_keywords_train = 2131099670;
  public static final int cityselect_keywords_train_shadow = 2131099672;
  public static final int collection_pricetype = 2131099682;
  public static final int comment_statistics = 2131099710;
  public static final int common_head_back = 2131099687;
  public static final int common_head_call = 2131099689;
  public static final int common_head_logo = 2131099783;
  public static final int common_head_map = 2131099784;
  public static final int common_head_right_icon = 2131099690;
  public static final int common_head_title = 2131099688;
  public static final int contextmenu_list = 2131099691;
  public static final int delete_current = 2131099684;
  public static final int dialog_contentview = 2131099696;
  public static final int dialog_message = 2131099695;
  public static final int dialog_negative_button = 2131099698;
  public static final int dialog_positive_button = 2131099697;
  public static final int dialog_title = 2131099694;
  public static final int dialog_title_container = 2131099693;
  public static final int drive = 2131099954;
  public static final int end = 2131099952;
  public static final int flightfilter_corp_flag = 2131099797;
  public static final int flightfilter_corp_name = 2131099798;
  public static final int good_comment_count = 2131099713;
  public static final int good_recomment_rate = 2131099711;
  public static final int groupon_detail_imageindicator = 2131099753;
  public static final int home_animation_shake = 2131099701;
  public static final int home_container = 2131099700;
  public static final int home_dropdownlist = 2131099703;
  public static final int home_dropdownlist_apprecommend = 2131099705;
  public static final int home_dropdownlist_order = 2131099704;
  public static final int home_dropdownlist_suggestfeedback = 2131099706;
  public static final int home_dropdownlist_update = 2131099707;
  public static final int home_item_icon = 2131099708;
  public static final int home_item_name = 2131099709;
  public static final int home_switcher = 2131099699;
  public static final int hotel_address = 2131099761;
  public static final int hotel_comment_item_content = 2131099717;
  public static final int hotel_comment_item_date = 2131099719;
  public static final int hotel_comment_item_tag = 2131099716;
  public static final int hotel_comment_item_username = 2131099718;
  public static final int hotel_creditcard_fillin_bank_name = 2131099816;
  public static final int hotel_creditcard_fillin_bank_select = 2131099815;
  public static final int hotel_creditcard_fillin_cardnumber = 2131099817;
  public static final int hotel_creditcard_fillin_expireddate_cancel = 2131099849;
  public static final int hotel_creditcard_fillin_expireddate_ok = 2131099848;
  public static final int hotel_creditcard_fillin_expiretime = 2131099819;
  public static final int hotel_creditcard_fillin_expiretime_select = 2131099818;
  public static final int hotel_creditcard_fillin_holdername = 2131099823;
  public static final int hotel_creditcard_fillin_idnumber = 2131099824;
  public static final int hotel_creditcard_fillin_idtype = 2131099822;
  public static final int hotel_creditcard_fillin_idtype_select = 2131099821;
  public static final int hotel_creditcard_fillin_month_index0 = 2131099836;
  public static final int hotel_creditcard_fillin_month_index1 = 2131099837;
  /**
   * Name order puts index10 and index11 before index2, but the numbers still run 0 to 11 in month
   * order (2131099836 to 2131099847). Code that derives an id by adding an offset to index0
   * depends on that numeric run staying contiguous.
   */
  public static final int hotel_creditcard_fillin_month_index10 = 2131099846;
  public static final int hotel_creditcard_fillin_month_index11 = 2131099847;
  public static final int hotel_creditcard_fillin_month_index2 = 2131099838;
  public static final int hotel_creditcard_fillin_month_index3 = 2131099839;
  public static final int hotel_creditcard_fillin_month_index4 = 2131099840;
  public static final int hotel_creditcard_fillin_month_index5 = 2131099841;
  public static final int hotel_creditcard_fillin_month_index6 = 2131099842;
  public static final int hotel_creditcard_fillin_month_index7 = 2131099843;
  public static final int hotel_creditcard_fillin_month_index8 = 2131099844;
  public static final int hotel_creditcard_fillin_month_index9 = 2131099845;
  public static final int hotel_creditcard_fillin_split_line = 2131099813;
  public static final int hotel_creditcard_fillin_submit = 2131099825;
  public static final int hotel_creditcard_fillin_verifycode = 2131099820;
  public static final int hotel_creditcard_fillin_vouch_amount = 2131099810;
  public static final int hotel_creditcard_fillin_vouch_amount_container = 2131099809;
  public static final int hotel_creditcard_fillin_vouchdescrtion = 2131099812;
  public static final int hotel_creditcard_fillin_vouchdescrtion_container = 2131099811;
  /**
   * Year slots index0 to index4 run contiguously from 2131099830 to 2131099834.
   */
  public static final int hotel_creditcard_fillin_year_index0 = 2131099830;
  public static final int hotel_creditcard_fillin_year_index1 = 2131099831;
  public static final int hotel_creditcard_fillin_year_index2 = 2131099832;
  public static final int hotel_creditcard_fillin_year_index3 = 2131099833;
  public static final int hotel_creditcard_fillin_year_index4 = 2131099834;
  public static final int hotel_creditcard_picture = 2131099814;
  public static final int hotel_detail_comments = 2131099715;
  public static final int hotel_detail_commentswitcher = 2131099714;
  public static final int hotel_detail_cover = 2131099751;
  public static final int hotel_detail_gallery = 2131099752;
  public static final int hotel_detail_header = 2131099750;
  public static final int hotel_detail_introduction = 2131099756;
  public static final int hotel_detail_introduction_container = 2131099759;
  public static final int hotel_detail_introswitcher = 2131099758;
  public static final int hotel_detail_list = 2131099757;
  public static final int hotel_detail_map = 2131099730;
  public static final int hotel_detail_map_end = 2131099726;
  public static final int hotel_detail_map_list = 2131099731;
  public static final int hotel_detail_map_page = 2131099729;
  public static final int hotel_detail_map_start = 2131099725;
  public static final int hotel_detail_map_total_distance = 2131099727;
  public static final int hotel_detail_menu_navigate = 2131099754;
  public static final int hotel_detail_photo_item = 2131099732;
  public static final int hotel_detail_recomment = 2131099755;
  public static final int hotel_detail_room_book_text = 2131099748;
  public static final int hotel_detail_room_group = 2131099740;
  public static final int hotel_detail_room_item_arrow = 2131099747;
  public static final int hotel_detail_room_price = 2131099745;
  public static final int hotel_detail_room_price_linker = 2131099743;
  public static final int hotel_detail_room_price_original = 2131099746;
  public static final int hotel_detail_room_title = 2131099741;
  public static final int hotel_detail_services = 2131099765;
  public static final int hotel_detail_traffic = 2131099768;
  public static final int hotel_details_introduction_note = 2131099762;
  public static final int hotel_details_introduction_note_splitline = 2131099763;
  public static final int hotel_details_services_note = 2131099764;
  public static final int hotel_details_services_note_splitline = 2131099766;
  public static final int hotel_details_traffic_note = 2131099767;
  public static final int hotel_keyword_select_ok = 2131099780;
  public static final int hotel_list_keyword = 2131099793;
  public static final int hotel_list_listswitcher = 2131099781;
  public static final int hotel_list_map_hotel_name = 2131099720;
  public static final int hotel_list_map_hotel_price = 2131099790;
  public static final int hotel_list_map_hotel_star = 2131099791;
  public static final int hotel_list_map_mylocation = 2131099795;
  public static final int hotel_list_map_noresult_tip = 2131099796;
  public static final int hotel_list_map_tips = 2131099794;
  public static final int hotel_list_results = 2131099782;
  public static final int hotel_listeitem_bargain = 2131099788;
  public static final int hotel_listitem_distance = 2131099785;
  public static final int hotel_listitem_image = 2131099789;
  public static final int hotel_listitem_name = 2131099787;
  public static final int hotel_listitem_price = 2131099786;
  /**
   * This id falls near the start of the block (2131099658), far from the other hotel_listitem
   * entries. Do not assume that ids sharing a prefix share a numeric range.
   */
  public static final int hotel_listitem_starcode = 2131099658;
  public static final int hotel_map_steps_content = 2131099723;
  public static final int hotel_map_steps_distance = 2131099724;
  public static final int hotel_map_steps_ids = 2131099722;
  public static final int hotel_name = 2131099760;
  public static final int hotel_order_fillin_checkin_checkout_cancel = 2131099893;
  public static final int hotel_order_fillin_checkin_checkout_ok = 2131099892;
  public static final int hotel_order_fillin_checkin_date = 2131099859;
  /**
   * The check-in date slots run contiguously from 2131099882 to 2131099886. The room-night slots
   * follow right after them, from 2131099887 to 2131099891.
   */
  public static final int hotel_order_fillin_checkin_date_index0 = 2131099882;
  public static final int hotel_order_fillin_checkin_date_index1 = 2131099883;
  public static final int hotel_order_fillin_checkin_date_index2 = 2131099884;
  public static final int hotel_order_fillin_checkin_date_index3 = 2131099885;
  public static final int hotel_order_fillin_checkin_date_index4 = 2131099886;
  public static final int hotel_order_fillin_checkin_date_select = 2131099858;
  /**
   * The customer name fields and their index labels interleave in number order. For example,
   * index0 is 2131099868 and customername0 is 2131099869, but getcontact (2131099870) sits before
   * index1 (2131099871). As a result, the gap from one customername field to the next is not a
   * fixed step.
   */
  public static final int hotel_order_fillin_customername0 = 2131099869;
  public static final int hotel_order_fillin_customername1 = 2131099872;
  public static final int hotel_order_fillin_customername2 = 2131099874;
  public static final int hotel_order_fillin_customername3 = 2131099876;
  public static final int hotel_order_fillin_customername4 = 2131099878;
  public static final int hotel_order_fillin_customername_index0 = 2131099868;
  public static final int hotel_order_fillin_customername_index1 = 2131099871;
  public static final int hotel_order_fillin_customername_index2 = 2131099873;
  public static final int hotel_order_fillin_customername_index3 = 2131099875;
  public static final int hotel_order_fillin_customername_index4 = 2131099877;
  public static final int hotel_order_fillin_getcontact = 2131099870;
  public static final int hotel_order_fillin_getphone = 2131099880;
  public static final int hotel_order_fillin_hotelname = 2131099854;
  public static final int hotel_order_fillin_needvouch = 2131099865;
  public static final int hotel_order_fillin_order_amount = 2131099856;
  public static final int hotel_order_fillin_order_amount_waiting = 2131099857;
  public static final int hotel_order_fillin_phone = 2131099879;
  public static final int hotel_order_fillin_retention_time = 2131099864;
  public static final int hotel_order_fillin_room_nights = 2131099860;
  public static final int hotel_order_fillin_room_nights_index0 = 2131099887;
  public static final int hotel_order_fillin_room_nights_index1 = 2131099888;
  public static final int hotel_order_fillin_room_nights_index2 = 2131099889;
  public static final int hotel_order_fillin_room_nights_index3 = 2131099890;
  public static final int hotel_order_fillin_room_nights_index4 = 2131099891;
  public static final int hotel_order_fillin_room_number = 2131099862;
  public static final int hotel_order_fillin_room_number_select = 2131099861;
  public static final int hotel_order_fillin_room_retention_time_select = 2131099863;
  public static final int hotel_order_fillin_roomtypename = 2131099855;
  public static final int hotel_order_fillin_submit = 2131099881;
  public static final int hotel_order_fillin_vouch_price = 2131099867;
  public static final int hotel_order_fillin_vouchtips = 2131099866;
  public static final int hotel_order_success_checkindate = 2131099909;
  public static final int hotel_order_success_checkinday = 2131099910;
  public static final int hotel_order_success_checkorder = 2131099914;
  public static final int hotel_order_success_customername = 2131099908;
  public static final int hotel_order_success_guide = 2131099915;
  public static final int hotel_order_success_hoteladdress = 2131099906;
  public static final int hotel_order_success_hotelname = 2131099904;
  public static final int hotel_order_success_orderamount = 2131099913;
  public static final int hotel_order_success_orderno = 2131099907;
  public static final int hotel_order_success_retentiontime = 2131099912;
  public static final int hotel_order_success_roomnumber = 2131099911;
  public static final int hotel_photo_switcher = 2131099800;
  public static final int hotel_photoview_image = 2131099801;
  public static final int hotel_photoview_index = 2131099804;
  public static final int hotel_photoview_item = 2131099806;
  public static final int hotel_photoview_loading = 2131099733;
  public static final int hotel_photoview_next = 2131099805;
  public static final int hotel_photoview_prev = 2131099803;
  public static final int hotel_room_area = 2131099735;
  public static final int hotel_room_breakfast = 2131099738;
  public static final int hotel_room_double_bed = 2131099739;
  public static final int hotel_room_floor = 2131099736;
  public static final int hotel_room_main_container = 2131099734;
  public static final int hotel_room_network = 2131099737;
  public static final int hotel_search_keyword_city = 2131099771;
  public static final int hotel_search_keyword_city_selector = 2131099770;
  public static final int hotel_search_keyword_commercial = 2131099773;
  public static final int hotel_search_keyword_commercialselector = 2131099772;
  public static final int hotel_search_keyword_district = 2131099775;
  public static final int hotel_search_keyword_districtselector = 2131099774;
  public static final int hotel_search_keyword_mylocation_selector = 2131099769;
  public static final int hotel_search_keyword_subway = 2131099777;
  public static final int hotel_search_keyword_subwayselector = 2131099776;
  public static final int hotel_search_keyword_transport = 2131099779;
  public static final int hotel_search_keyword_transportselector = 2131099778;
  public static final int hotel_search_shake_ad = 2131099702;
  public static final int hotel_special_symbol = 2131099749;
  public static final int hotelfilter_corp_name = 2131099808;
  public static final int hotelshake_creditcard_fillin_bank_select = 2131099827;
  public static final int hotelshake_creditcard_fillin_bank_select_title = 2131099826;
  public static final int hotelshake_creditcard_fillin_idtype_select = 2131099851;
  public static final int hotelshake_creditcard_fillin_idtype_select_title = 2131099850;
  public static final int hotelshake_order_fillin_roomnumber_select = 2131099895;
  public static final int hotelshake_order_fillin_roomnumber_select_title = 2131099894;
  public static final int hotelshake_order_fillin_roomretentiontime_select = 2131099899;
  public static final int hotelshake_order_fillin_roomretentiontime_select_title = 2131099898;
  public static final int id_name = 2131099853;
  public static final int id_name_selecticon = 2131099852;
  public static final int image = 2131099721;
  public static final int imageView3 = 2131099905;
  public static final int italic = 2131099650;
  public static final int lastminute_price = 2131099742;
  public static final int left = 2131099651;
  public static final int list_footer = 2131099917;
  public static final int list_footer_container = 2131099916;
  public static final int list_item_round_layout = 2131099677;
  public static final int mapView = 2131099799;
  public static final int menu_container = 2131099918;
  public static final int message = 2131099950;
  /**
   * This is the first entry of the app's id block: 2131099648 is 0x7F060000, entry 0. Every other
   * app id here is this base plus its entry index.
   */
  public static final int normal = 2131099648;
  public static final int orderdetail_orderdate = 2131099933;
  public static final int orderdetail_orderhotel_checkintime = 2131099939;
  public static final int orderdetail_orderhotel_manname = 2131099938;
  public static final int orderdetail_orderhotel_retentiontime = 2131099940;
  public static final int orderdetail_orderhotel_roomtype = 2131099941;
  public static final int orderdetail_orderhoteladdress = 2131099936;
  public static final int orderdetail_orderhotelname = 2131099935;
  public static final int orderdetail_orderhotelpaytype = 2131099937;
  public static final int orderdetail_ordermoney = 2131099934;
  public static final int orderdetail_orderno = 2131099931;
  public static final int orderdetail_orderstate = 2131099932;
  public static final int orderdetails_bring2hotel = 2131099942;
  public static final int orderlist_date_checkin = 2131099945;
  public static final int orderlist_hotelname = 2131099944;
  public static final int orderlist_hotelprice = 2131099948;
  public static final int orderlist_housetype = 2131099946;
  public static final int orderlist_item_price = 2131099681;
  public static final int orderlist_listview = 2131099943;
  public static final int orderlist_xnight = 2131099947;
  public static final int photos_detail_top = 2131099802;
  public static final int popup_map_steps_list = 2131099728;
  public static final int popup_multicheck_list = 2131099807;
  public static final int price_symbol = 2131099744;
  /**
   * This is the only value outside the 0x7F block. 16842752 is 0x01010000, so its package byte is
   * 0x01, which is the Android framework package rather than this app. Renumbering the app's ids
   * leaves it unchanged.
   */
  public static final int progress_small = 16842752;
  public static final int right = 2131099653;
  public static final int room_number = 2131099897;
  public static final int room_number_selecticon = 2131099896;
  public static final int room_retentiontime = 2131099901;
  public static final int room_retentiontime_selecticon = 2131099900;
  public static final int search_dropdown_list = 2131099956;
  public static final int select_customer_item_namefield = 2131099692;
  public static final int setting_application_recommend = 2131099926;
  public static final int setting_application_suggestFeedback = 2131099928;
  public static final int setting_hotellist_distancerange = 2131099967;
  /**
   * The distance-range slots index0 to index3 run from 2131099963 to 2131099966. The container id
   * comes right after them, at 2131099967.
   */
  public static final int setting_hotellist_distancerange_index0 = 2131099963;
  public static final int setting_hotellist_distancerange_index1 = 2131099964;
  public static final int setting_hotellist_distancerange_index2 = 2131099965;
  public static final int setting_hotellist_distancerange_index3 = 2131099966;
  public static final int setting_hotellist_pricerange = 2131099962;
  /**
   * The price-range slots index0 to index4 run from 2131099957 to 2131099961. The container id
   * follows them, at 2131099962.
   */
  public static final int setting_hotellist_pricerange_index0 = 2131099957;
  public static final int setting_hotellist_pricerange_index1 = 2131099958;
  public static final int setting_hotellist_pricerange_index2 = 2131099959;
  public static final int setting_hotellist_pricerange_index3 = 2131099960;
  public static final int setting_hotellist_pricerange_index4 = 2131099961;
  public static final int setting_hotellist_starlevel = 2131099973;
  /**
   * The star-level slots index0 to index4 run from 2131099968 to 2131099972. The container id
   * follows them, at 2131099973.
   */
  public static final int setting_hotellist_starlevel_index0 = 2131099968;
  public static final int setting_hotellist_starlevel_index1 = 2131099969;
  public static final int setting_hotellist_starlevel_index2 = 2131099970;
  public static final int setting_hotellist_starlevel_index3 = 2131099971;
  public static final int setting_hotellist_starlevel_index4 = 2131099972;
  public static final int setting_hotellist_submit_button = 2131099974;
  public static final int setting_order_share = 2131099924;
  public static final int setting_order_share_selector = 2131099923;
  public static final int setting_shake_recommend_selector = 2131099925;
  public static final int setting_shake_sound = 2131099921;
  public static final int setting_shake_sound_Button = 2131099922;
  public static final int setting_shake_sound_id = 2131099920;
  public static final int setting_shake_sound_selector = 2131099919;
  public static final int setting_shake_suggestfeedback_selector = 2131099927;
  public static final int setting_shake_versionInformation = 2131099930;
  public static final int setting_shake_versionInformation_selector = 2131099929;
  public static final int shakehistory_address = 2131099685;
  public static final int shakehistory_elong_star = 2131099680;
  public static final int shakehistory_hotelname = 2131099678;
  public static final int shakehistory_hotelprice = 2131099683;
  public static final int shakehistory_km = 2131099686;
  public static final int shakehistory_listview = 2131099975;
  public static final int shakehistory_pricetype = 2131099976;
  public static final int shakehistory_star = 2131099679;
  public static final int start = 2131099951;
  public static final int text = 2131099675;
  public static final int textSeparator = 2131099676;
  public static final int textView2 = 2131099835;
  public static final int total_comment_count = 2131099712;
  public static final int train_search_input_keyword = 2131099671;
  public static final int transit = 2131099953;
  public static final int umeng_common_app = 2131099977;
  public static final int umeng_common_appIcon = 2131099978;
  public static final int umeng_common_description = 2131099982;
  public static final int umeng_common_notification = 2131099980;
  public static final int umeng_common_progress_bar = 2131099983;
  public static final int umeng_common_progress_text = 2131099979;
  public static final int umeng_common_title = 2131099981;
  public static final int umeng_fb_age_spinner = 2131100007;
  public static final int umeng_fb_atomLinearLayout = 2131099984;
  public static final int umeng_fb_atom_left_margin = 2131099985;
  public static final int umeng_fb_atom_right_margin = 2131099989;
  public static final int umeng_fb_atomtxt = 2131099987;
  public static final int umeng_fb_bottom_sub = 2131099991;
  public static final int umeng_fb_btnSendFb = 2131099993;
  public static final int umeng_fb_bubble = 2131099986;
  public static final int umeng_fb_content = 2131100006;
  public static final int umeng_fb_conversation_title = 2131099990;
  public static final int umeng_fb_dev_reply = 2131099997;
  public static final int umeng_fb_editTxtFb = 2131099992;
  public static final int umeng_fb_exitBtn = 2131100001;
  public static final int umeng_fb_feedbackpreview = 2131099996;
  public static final int umeng_fb_gender_spinner = 2131100008;
  public static final int umeng_fb_goback_btn = 2131100004;
  public static final int umeng_fb_imgBtn_submitFb = 2131099994;
  public static final int umeng_fb_new_dev_reply_box = 2131100000;
  public static final int umeng_fb_new_reply_alert_title = 2131099999;
  public static final int umeng_fb_new_reply_notifier = 2131099995;
  public static final int umeng_fb_rootId = 2131100003;
  public static final int umeng_fb_see_detail_btn = 2131100002;
  public static final int umeng_fb_see_list_btn = 2131100005;
  public static final int umeng_fb_state_or_date = 2131099998;
  public static final int umeng_fb_stateOrTime = 2131099988;
  public static final int umeng_fb_submit = 2131100009;
  public static final int walk = 2131099955;
  /**
   * This is the highest entry, 2131100011, which is 0x7F06006B, entry 107. Any new id in this
   * block therefore takes an entry index above 107. The 16-bit entry field caps one type at 65536
   * entries.
   */
  public static final int webview_error = 2131100011;
  public static final int webview_view = 2131100010;
}
