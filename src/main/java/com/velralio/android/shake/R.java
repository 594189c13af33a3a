package com.velralio.android.shake;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int cycle=0x7f040000;
        public static final int fadein=0x7f040001;
        public static final int fadeout=0x7f040002;
        public static final int shake=0x7f040003;
        public static final int shake_header=0x7f040004;
        public static final int shake_loading=0x7f040005;
        public static final int slide_down_out=0x7f040006;
        public static final int slide_up_in=0x7f040007;
        public static final int fade_out_animation=0x7f040008;
    }
    public static final class array {
        public static final int UMageList=0x7f0a001c;
        public static final int UMgenderList=0x7f0a001d;
        public static final int bank_type_forcreditcard=0x7f0a000d;
        public static final int calendar_text=0x7f0a0001;
        public static final int faq_coupon=0x7f0a0016;
        public static final int faq_creditcard=0x7f0a0017;
        public static final int faq_hotel=0x7f0a0015;
        public static final int faq_others=0x7f0a0019;
        public static final int faq_point=0x7f0a0018;
        public static final int faq_titles=0x7f0a000f;
        public static final int flight_orderfilter_text=0x7f0a0008;
        public static final int groupon_order_paystatus=0x7f0a0012;
        public static final int groupon_orderfilter_text=0x7f0a0006;
        public static final int groupon_quan_status=0x7f0a0013;
        public static final int groupon_search_sort_text=0x7f0a0005;
        public static final int hotel_city_excludelist=0x7f0a0011;
        public static final int hotel_detail_map_star=0x7f0a0000;
        public static final int hotel_order_fillin_room_retention_time=0x7f0a001a;
        public static final int hotel_orderfilter_text=0x7f0a0007;
        public static final int hotelorder_noresults=0x7f0a0010;
        public static final int month_text=0x7f0a0002;
        public static final int monthmode_text=0x7f0a0003;
        public static final int papers_type=0x7f0a000b;
        public static final int papers_type_forcreditcard=0x7f0a000c;
        public static final int papers_type_invoice=0x7f0a000e;
        public static final int sbc_dbc_map=0x7f0a0014;
        public static final int starCodeText=0x7f0a001b;
        public static final int starlevel_image=0x7f0a0009;
        public static final int starlevel_text=0x7f0a0004;
        public static final int traindata_types=0x7f0a000a;
        public static final int HotelStars=0x7f0a001e;
        public static final int hotellist_sorttypes=0x7f0a0020;
        public static final int hotellocation_distancerange_entries=0x7f0a0021;
        public static final int hotellocation_pricerange_entries=0x7f0a0022;
        public static final int hotellocation_starlevel_entries=0x7f0a0023;
        public static final int idtypes=0x7f0a0025;
        public static final int home_tab_names=0x7f0a0500;
    }
    public static final class attr {
        public static final int defaultValue=0x7f010003;
        public static final int editable=0x7f010007;
        public static final int layoutAscend=0x7f010002;
        public static final int layoutBody=0x7f010001;
        public static final int layoutDescend=0x7f010000;
        public static final int maxValue=0x7f010005;
        public static final int minValue=0x7f010004;
        public static final int offset=0x7f01000d;
        public static final int progressIndicator=0x7f010008;
        public static final int stepValue=0x7f010006;
        public static final int textAlign=0x7f01000c;
        public static final int textColor=0x7f01000a;
        public static final int textSize=0x7f010009;
        public static final int textStyle=0x7f01000b;
    }
    public static final class color {
        public static final int black=0x7f07000e;
        public static final int bottom_nav_background=0x7f070006;
        public static final int bottom_nav_onfocus=0x7f070007;
        public static final int buttom_text_select=0x7f07002d;
        public static final int button_nofocus_text=0x7f07002e;
        public static final int button_text=0x7f07000b;
        public static final int calendar_datecell_text=0x7f07002f;
        public static final int calendar_fillday_text=0x7f070030;
        public static final int comment_title_bg=0x7f07001c;
        public static final int common_background=0x7f070005;
        public static final int common_black=0x7f07000d;
        public static final int common_blue=0x7f070015;
        public static final int common_brown=0x7f070012;
        public static final int common_comment_background=0x7f070016;
        public static final int common_comment_content=0x7f070017;
        public static final int common_comment_name=0x7f070018;
        public static final int common_gray=0x7f070010;
        public static final int common_head_background=0x7f070029;
        public static final int common_hoar=0x7f07000f;
        public static final int common_orange=0x7f070014;
        public static final int common_red=0x7f070013;
        public static final int common_text_introdution=0x7f070019;
        public static final int common_transparent=0x7f070024;
        public static final int common_white=0x7f07000c;
        public static final int dialog_button_text=0x7f070025;
        public static final int fillin_vouch_amount=0x7f07002b;
        public static final int font_color_background=0x7f07000a;
        public static final int font_color_front=0x7f070009;
        public static final int head_common_gray=0x7f070011;
        public static final int header_text=0x7f070031;
        public static final int header_text_reverse=0x7f070032;
        public static final int highlight=0x7f07001b;
        public static final int home_header_search_text=0x7f070033;
        public static final int hotel_list_devider=0x7f070028;
        public static final int hotel_list_head_background=0x7f070026;
        public static final int hotel_list_starcode=0x7f070027;
        public static final int hotel_listitem_name=0x7f07002c;
        public static final int keyword_search_buttom_text=0x7f070034;
        public static final int linktext=0x7f070021;
        public static final int listitem_dark_bg=0x7f07001f;
        public static final int listitem_light_bg=0x7f070020;
        public static final int orderlist_others=0x7f070002;
        public static final int price=0x7f07001a;
        public static final int price_blue=0x7f07002a;
        public static final int radius_text=0x7f07001d;
        public static final int select_background=0x7f070008;
        public static final int separate_line=0x7f07001e;
        public static final int shake_yellow_bg=0x7f070000;
        public static final int shared_6b=0x7f070004;
        public static final int shared_red_price=0x7f070001;
        public static final int shared_six_c=0x7f070003;
        public static final int tab_text=0x7f070035;
        public static final int train_detail_bg=0x7f070022;
        public static final int transparent=0x7f070023;
        public static final int gray=0x7f070037;
        public static final int hotel_room_guige_text_color=0x7f070038;
        public static final int hotel_room_name_text_color=0x7f070039;
    }
    public static final class dimen {
        public static final int block_margin=0x7f080004;
        public static final int block_padding=0x7f080005;
        public static final int block_subitem_minheight=0x7f080003;
        public static final int bottom_confirmbutton_marginbottom=0x7f080007;
        public static final int bottom_confirmbutton_margintop=0x7f080006;
        public static final int common_block_padding=0x7f080001;
        public static final int common_bottombar_height=0x7f080000;
        public static final int common_fieldkey_width=0x7f080002;
        public static final int groupon_description_height=0x7f080008;
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_left=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int ascend=0x7f020004;
        public static final int bg=0x7f020005;
        public static final int bg_shadow=0x7f020006;
        public static final int bg_tile=0x7f020007;
        public static final int blockbg=0x7f020008;
        public static final int blockbg_normal=0x7f020009;
        public static final int blockbg_pressed=0x7f02000a;
        public static final int blockbtm=0x7f02000b;
        public static final int blockbtm_all=0x7f02000c;
        public static final int blockbtm_bg=0x7f02000d;
        public static final int blockbtm_bottom=0x7f02000e;
        public static final int blockbtm_bottom_bg=0x7f02000f;
        public static final int blockbtm_bottom_pressed=0x7f020010;
        public static final int blockbtm_center=0x7f020011;
        public static final int blockbtm_center_bg=0x7f020012;
        public static final int blockbtm_center_pressed=0x7f020013;
        public static final int blockbtm_pressed=0x7f020014;
        public static final int blockbtm_top=0x7f020015;
        public static final int blockbtm_top_bg=0x7f020016;
        public static final int blockbtm_top_pressed=0x7f020017;
        public static final int bottom_bar=0x7f020018;
        public static final int bottom_popup_background=0x7f020019;
        public static final int bottom_popup_header_shadow=0x7f02001a;
        public static final int bottom_tab_blank=0x7f02001b;
        public static final int bottom_tab_collection=0x7f02001c;
        public static final int bottom_tab_history=0x7f02001d;
        public static final int bottom_tab_more=0x7f02001e;
        public static final int bottom_tab_search=0x7f02001f;
        public static final int breakline_vertical=0x7f020020;
        public static final int button_bg=0x7f020021;
        public static final int button_disabled=0x7f020022;
        public static final int button_item_bg=0x7f020023;
        public static final int button_item_disabled_bg=0x7f020024;
        public static final int button_mainprocess_disabled=0x7f020025;
        public static final int button_mainprocess_normal=0x7f020026;
        public static final int button_mainprocess_pressed=0x7f020027;
        public static final int button_normal=0x7f020028;
        public static final int button_pressed=0x7f020029;
        public static final int checkbox_bg=0x7f02002a;
        public static final int checkbox_checked=0x7f02002b;
        public static final int checkbox_login_bg=0x7f02002c;
        public static final int checkbox_login_unchecked=0x7f02002d;
        public static final int checkbox_unchecked=0x7f02002e;
        public static final int comment_selected=0x7f02002f;
        public static final int common_bg=0x7f020030;
        public static final int common_bg_repeat=0x7f020031;
        public static final int common_head_bg=0x7f020032;
        public static final int common_header_hotel_logo=0x7f020033;
        public static final int confirm_ok=0x7f020034;
        public static final int contact_person=0x7f020035;
        public static final int contact_person_selection=0x7f020036;
        public static final int contact_phone=0x7f020037;
        public static final int contact_select=0x7f020038;
        public static final int contact_select_background=0x7f020039;
        public static final int creditcard_noinfo_cardno_top=0x7f02003a;
        public static final int date_select_left_normal=0x7f02003b;
        public static final int date_select_left_pressed=0x7f02003c;
        public static final int date_select_normal=0x7f02003d;
        public static final int date_select_pressed=0x7f02003e;
        public static final int date_select_right_normal=0x7f02003f;
        public static final int date_select_right_pressed=0x7f020040;
        public static final int deletevup=0x7f020041;
        public static final int dialog_bg=0x7f020042;
        public static final int dialog_button_bg=0x7f020043;
        public static final int dialog_button_normal=0x7f020044;
        public static final int dialog_button_pressed=0x7f020045;
        public static final int discard=0x7f020046;
        public static final int discount_detail_background=0x7f020047;
        public static final int dot_blue=0x7f020048;
        public static final int dot_gray=0x7f020049;
        public static final int dot_normal=0x7f02004a;
        public static final int dot_orange=0x7f02004b;
        public static final int dropdown_list_bg=0x7f02004c;
        public static final int edittext_bg=0x7f02004d;
        public static final int edittext_normal=0x7f02004e;
        public static final int edittext_pressed=0x7f02004f;
        public static final int edittext_whitebackground_normal=0x7f020050;
        public static final int edittext_whitebackground_pressed=0x7f020051;
        public static final int expand_indicator=0x7f020052;
        public static final int footertel_icon=0x7f020053;
        public static final int gallery_indicator=0x7f020054;
        public static final int gallery_indicator_normal=0x7f020055;
        public static final int gender_select_radiobutton=0x7f020056;
        public static final int head_arrow_down=0x7f020057;
        public static final int head_back=0x7f020058;
        public static final int head_call=0x7f020059;
        public static final int head_map=0x7f02005a;
        public static final int head_more=0x7f02005b;
        public static final int head_search=0x7f02005c;
        public static final int head_shake1=0x7f02005d;
        public static final int head_shake2=0x7f02005e;
        public static final int head_shake3=0x7f02005f;
        public static final int header_split_line=0x7f020060;
        public static final int home=0x7f020061;
        public static final int home_back=0x7f020062;
        public static final int home_bottom=0x7f020063;
        public static final int home_bottom_arrow_left=0x7f020064;
        public static final int home_bottom_arrow_right=0x7f020065;
        public static final int home_btn_faq=0x7f020066;
        public static final int home_btn_faq_pressed=0x7f020067;
        public static final int home_btn_feedback=0x7f020068;
        public static final int home_btn_feedback_pressed=0x7f020069;
        public static final int home_btn_setting=0x7f02006a;
        public static final int home_btn_setting_pressed=0x7f02006b;
        public static final int home_dropdownlist_bg=0x7f02006c;
        public static final int home_head_bg=0x7f02006d;
        public static final int home_head_button_bg=0x7f02006e;
        public static final int home_head_dropdownlist_bg=0x7f02006f;
        public static final int home_head_logo=0x7f020070;
        public static final int home_head_touch_bg=0x7f020071;
        public static final int home_header_search_item_bg=0x7f020072;
        public static final int home_icon_mask=0x7f020073;
        public static final int home_light=0x7f020074;
        public static final int home_logo=0x7f020075;
        public static final int home_menu_faq_bg=0x7f020076;
        public static final int home_menu_feedback_bg=0x7f020077;
        public static final int home_menu_setting_bg=0x7f020078;
        public static final int home_order_success=0x7f020079;
        public static final int home_search=0x7f02007a;
        public static final int home_setting=0x7f02007b;
        public static final int home_shake1=0x7f02007c;
        public static final int home_shake2=0x7f02007d;
        public static final int home_shake3=0x7f02007e;
        public static final int hotel_area=0x7f02007f;
        public static final int hotel_breakfast=0x7f020080;
        public static final int hotel_credit_itemclicked_disabled=0x7f020081;
        public static final int hotel_detail_head_menu_bg=0x7f020082;
        public static final int hotel_detail_map_steps_blockbg=0x7f020083;
        public static final int hotel_detail_navigate_bottom=0x7f020084;
        public static final int hotel_detail_navigate_bottom_bg=0x7f020085;
        public static final int hotel_details_comment_right=0x7f020086;
        public static final int hotel_details_head_setting_touch_bg=0x7f020087;
        public static final int hotel_details_menu_bg=0x7f020088;
        public static final int hotel_floor=0x7f020089;
        public static final int hotel_introduce=0x7f02008a;
        public static final int hotel_large_bed=0x7f02008b;
        public static final int hotel_lastminute_bg=0x7f02008c;
        public static final int hotel_list_item_bottom=0x7f02008d;
        public static final int hotel_list_item_bottom_bg=0x7f02008e;
        public static final int hotel_list_map=0x7f02008f;
        public static final int hotel_list_map_destination=0x7f020090;
        public static final int hotel_list_map_list=0x7f020091;
        public static final int hotel_list_map_mylocation=0x7f020092;
        public static final int hotel_map=0x7f020093;
        public static final int hotel_network=0x7f020094;
        public static final int hotel_order_credit_fillin_expiredate_background=0x7f020095;
        public static final int hotel_order_fillin_listitim_background=0x7f020096;
        public static final int hotel_order_fillin_radiobutton=0x7f020097;
        public static final int hotel_order_fillin_selectdate_background=0x7f020098;
        public static final int hotel_order_fillin_selectdate_left_background=0x7f020099;
        public static final int hotel_order_fillin_selectdate_right_background=0x7f02009a;
        public static final int hotel_order_split_bg=0x7f02009b;
        public static final int hotel_photos=0x7f02009c;
        public static final int hotel_recommand=0x7f02009d;
        public static final int hotel_room_indicator=0x7f02009e;
        public static final int hotel_save=0x7f02009f;
        public static final int hotel_search_mylocation=0x7f0200a0;
        public static final int hotel_split_bg=0x7f0200a1;
        public static final int hotel_traffic=0x7f0200a2;
        public static final int hoteldetail_bringme2hotel_bg=0x7f0200a3;
        public static final int hotelmap_button_bg=0x7f0200a4;
        public static final int hotelshake_button_mainprocess_background=0x7f0200a5;
        public static final int hotelshake_itemclicked_background=0x7f0200a6;
        public static final int ico_bad=0x7f0200a7;
        public static final int ico_good=0x7f0200a8;
        public static final int ico_state=0x7f0200a9;
        public static final int icon=0x7f0200aa;
        public static final int icon_call_center=0x7f0200ab;
        public static final int icon_phone=0x7f0200ac;
        public static final int icon_roundbg=0x7f0200ad;
        public static final int icon_roundbg_normal=0x7f0200ae;
        public static final int icon_roundbg_pressed=0x7f0200af;
        public static final int icon_white_left_arrow=0x7f0200b0;
        public static final int icon_white_right_arrow=0x7f0200b1;
        public static final int iconmarka=0x7f0200b2;
        public static final int image_selected=0x7f0200b3;
        public static final int info=0x7f0200b4;
        public static final int introduction_selected=0x7f0200b5;
        public static final int item_select_icon=0x7f0200b6;
        public static final int itemclicked_disabled=0x7f0200b7;
        public static final int itemclicked_left_disabled=0x7f0200b8;
        public static final int itemclicked_normal=0x7f0200b9;
        public static final int itemclicked_pressed=0x7f0200ba;
        public static final int itemclicked_right_disabled=0x7f0200bb;
        public static final int itemclicked_transparent=0x7f0200bc;
        public static final int keyword_commercial=0x7f0200bd;
        public static final int keyword_commercial_pressed=0x7f0200be;
        public static final int keyword_district=0x7f0200bf;
        public static final int keyword_district_pressed=0x7f0200c0;
        public static final int keyword_subway=0x7f0200c1;
        public static final int keyword_transport=0x7f0200c2;
        public static final int line=0x7f0200c3;
        public static final int list_footer_bg=0x7f0200c4;
        public static final int listitem_select_normal=0x7f0200c5;
        public static final int loading_dialog_bg=0x7f0200c6;
        public static final int loading_dialog_bg_map=0x7f0200c7;
        public static final int map_hotel=0x7f0200c8;
        public static final int map_icon_big=0x7f0200c9;
        public static final int map_icon_big_arrow=0x7f0200ca;
        public static final int map_icon_big_backup=0x7f0200cb;
        public static final int map_keyword_bg=0x7f0200cc;
        public static final int map_keyword_search=0x7f0200cd;
        public static final int map_list=0x7f0200ce;
        public static final int map_logo=0x7f0200cf;
        public static final int map_navigate_btn=0x7f0200d0;
        public static final int map_nearby=0x7f0200d1;
        public static final int map_pin2=0x7f0200d2;
        public static final int map_selected=0x7f0200d3;
        public static final int mastercard=0x7f0200d4;
        public static final int menu_bg=0x7f0200d5;
        public static final int menu_call=0x7f0200d6;
        public static final int menu_exit=0x7f0200d7;
        public static final int menu_faq=0x7f0200d8;
        public static final int menu_history=0x7f0200d9;
        public static final int menu_item_selected_bg=0x7f0200da;
        public static final int menu_more=0x7f0200db;
        public static final int menu_order=0x7f0200dc;
        public static final int menu_orders=0x7f0200dd;
        public static final int menu_save=0x7f0200de;
        public static final int menu_setting=0x7f0200df;
        public static final int menu_top_setting=0x7f0200e0;
        public static final int menuitem_normal=0x7f0200e1;
        public static final int menuitem_pressed=0x7f0200e2;
        public static final int more_select_pressed=0x7f0200e3;
        public static final int more_select_pressed_leftborder=0x7f0200e4;
        public static final int more_select_pressed_rightborder=0x7f0200e5;
        public static final int more_setting_pricerange_background=0x7f0200e6;
        public static final int more_setting_pricerange_background_left=0x7f0200e7;
        public static final int more_setting_pricerange_background_right=0x7f0200e8;
        public static final int more_setting_select_normal=0x7f0200e9;
        public static final int moresetting_split_line=0x7f0200ea;
        public static final int navbg=0x7f0200eb;
        public static final int navbg_shadow=0x7f0200ec;
        public static final int navigation_right_arrow=0x7f0200ed;
        public static final int next_arrow=0x7f0200ee;
        public static final int no_hotelpic=0x7f0200ef;
        public static final int normal_bg=0x7f0200f0;
        public static final int order_detail_del_bg=0x7f0200f1;
        public static final int order_success_envelope_stamp=0x7f0200f2;
        public static final int personal_info_bg=0x7f0200f3;
        public static final int personalinfo_bg=0x7f0200f4;
        public static final int phone_icon=0x7f0200f5;
        public static final int place_icon=0x7f0200f6;
        public static final int plus=0x7f0200f7;
        public static final int pop=0x7f0200f8;
        public static final int popup_header=0x7f0200f9;
        public static final int ratingbar=0x7f0200fa;
        public static final int ratingbar_bg=0x7f0200fb;
        public static final int ratingbar_elong=0x7f0200fc;
        public static final int ratingbar_elong_bg=0x7f0200fd;
        public static final int ratingbar_elong_fg=0x7f0200fe;
        public static final int ratingbar_fg=0x7f0200ff;
        public static final int right_arrow=0x7f020100;
        public static final int room_type_selected=0x7f020101;
        public static final int route_end=0x7f020102;
        public static final int route_start=0x7f020103;
        public static final int search=0x7f020104;
        public static final int seekbar_drawable=0x7f020105;
        public static final int select_confirm_ok=0x7f020106;
        public static final int setting_assure_off=0x7f020107;
        public static final int setting_assure_on=0x7f020108;
        public static final int setting_button=0x7f020109;
        public static final int setting_logo=0x7f02010a;
        public static final int shake_ad=0x7f02010b;
        public static final int shakehistory_item_bg=0x7f02010c;
        public static final int shakehistory_item_bg_focuse=0x7f02010d;
        public static final int splash=0x7f02010e;
        public static final int split_line=0x7f02010f;
        public static final int split_line_vertical=0x7f020110;
        public static final int split_line_vertical_bg=0x7f020111;
        public static final int subblock_body_bg=0x7f020112;
        public static final int subblock_combinedbody_bg=0x7f020113;
        public static final int subblock_title_bg=0x7f020114;
        public static final int tab_left=0x7f020115;
        public static final int tab_right=0x7f020116;
        public static final int tab_text_bg=0x7f020117;
        public static final int tab_text_bg_pressed=0x7f020118;
        public static final int tab_white_left=0x7f020119;
        public static final int tab_white_right=0x7f02011a;
        public static final int table_cell_pd=0x7f02011b;
        public static final int tag_bg=0x7f02011c;
        public static final int tag_bg_normal=0x7f02011d;
        public static final int tag_bg_selected=0x7f02011e;
        public static final int text_view_bg=0x7f02011f;
        public static final int textview_down=0x7f020120;
        public static final int transparent=0x7f020121;
        public static final int transparent_bg=0x7f020122;
        public static final int umeng_fb_bar_bg=0x7f020123;
        public static final int umeng_fb_blank_selector=0x7f020124;
        public static final int umeng_fb_bottom_banner=0x7f020125;
        public static final int umeng_fb_dev_bubble=0x7f020126;
        public static final int umeng_fb_gradient_green=0x7f020127;
        public static final int umeng_fb_gradient_orange=0x7f020128;
        public static final int umeng_fb_gray_frame=0x7f020129;
        public static final int umeng_fb_list_item=0x7f02012a;
        public static final int umeng_fb_list_item_pressed=0x7f02012b;
        public static final int umeng_fb_list_item_selector=0x7f02012c;
        public static final int umeng_fb_point_new=0x7f02012d;
        public static final int umeng_fb_point_normal=0x7f02012e;
        public static final int umeng_fb_see_list_normal=0x7f02012f;
        public static final int umeng_fb_see_list_pressed=0x7f020130;
        public static final int umeng_fb_see_list_selector=0x7f020131;
        public static final int umeng_fb_statusbar_icon=0x7f020132;
        public static final int umeng_fb_submit_selector=0x7f020133;
        public static final int umeng_fb_top_banner=0x7f020134;
        public static final int umeng_fb_user_bubble=0x7f020135;
        public static final int umeng_fb_write_normal=0x7f020136;
        public static final int umeng_fb_write_pressed=0x7f020137;
        public static final int umeng_fb_write_selector=0x7f020138;
        public static final int ve_body=0x7f020139;
        public static final int vertical_progress_bar=0x7f02013a;
        public static final int whitearrow_left=0x7f02013b;
        public static final int whitearrow_right=0x7f02013c;
        public static final int bg_white_btn_selector=0x7f02013d;
        public static final int button_caldav_nor=0x7f02013e;
        public static final int button_caldav_sel=0x7f02013f;
        public static final int cell_bg_invalid=0x7f020140;
        public static final int check_normal=0x7f020141;
        public static final int check_select=0x7f020142;
        public static final int green_gradient_cell=0x7f020143;
        public static final int item_click_selector=0x7f020144;
        public static final int list_selector=0x7f020145;
        public static final int list_view_item=0x7f020146;
        public static final int list_view_item_selected=0x7f020147;
        public static final int shake_history_round=0x7f020148;
        public static final int shake_history_round_down=0x7f020149;
    }
    /**
     * Maps each view id name to the integer that findViewById and layout references use. Entries are
     * sorted by name, not by value, so neighbouring fields rarely hold neighbouring numbers. Every
     * value must stay unique within this class, because two names sharing a number would make lookups
     * by either name return the same view.
     */
    public static final class id {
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
        public static final int address=0x7f06016c;
        public static final int addressView=0x7f06016d;
        public static final int area=0x7f06016e;
        public static final int arrivetimeView=0x7f06016f;
        public static final int backButton=0x7f060170;
        public static final int back_button=0x7f060171;
        public static final int bed=0x7f060172;
        public static final int book_dateView=0x7f060173;
        public static final int breakfast=0x7f060174;
        public static final int bt_back=0x7f060175;
        public static final int bt_call=0x7f060176;
        public static final int bt_confirm=0x7f060177;
        public static final int btn_contact=0x7f060178;
        public static final int btn_contact_picker=0x7f060179;
        public static final int btn_next_image=0x7f06017a;
        public static final int btn_ordersearch=0x7f06017b;
        public static final int btn_prev_image=0x7f06017c;
        public static final int btn_showhotel=0x7f06017d;
        public static final int call=0x7f06017e;
        public static final int call_phone=0x7f06017f;
        public static final int cancel=0x7f060180;
        public static final int cancelBtn=0x7f060181;
        public static final int checkin_date=0x7f060182;
        public static final int checkin_date_range=0x7f060183;
        public static final int city_btn_back=0x7f060184;
        public static final int city_et=0x7f060185;
        public static final int city_mid_letter_hot=0x7f060186;
        public static final int city_search=0x7f060187;
        public static final int citylistview=0x7f060188;
        public static final int clear=0x7f060189;
        public static final int clearButton=0x7f06018a;
        public static final int comfirmBtn=0x7f06018b;
        public static final int comment_count=0x7f06018c;
        public static final int comment_rating_bar=0x7f06018d;
        public static final int data_entity_fifth=0x7f06018e;
        public static final int data_entity_first=0x7f06018f;
        public static final int data_entity_fourth=0x7f060190;
        public static final int data_entity_second=0x7f060191;
        public static final int data_entity_third=0x7f060192;
        public static final int detail_panel=0x7f060193;
        public static final int details=0x7f060194;
        public static final int discount_price=0x7f060195;
        public static final int distance=0x7f060196;
        public static final int dropdownList=0x7f060197;
        public static final int endRegion0=0x7f060198;
        public static final int endRegion1=0x7f060199;
        public static final int endRegion2=0x7f06019a;
        public static final int endRegion3=0x7f06019b;
        public static final int endRegion4=0x7f06019c;
        public static final int et_cc_number=0x7f06019d;
        public static final int et_credit_card_owner_id=0x7f06019e;
        public static final int et_credit_card_owner_name=0x7f06019f;
        public static final int et_verify_code=0x7f0601a0;
        public static final int filter_hint_filterHint0=0x7f0601a1;
        public static final int filter_hint_filterHint1=0x7f0601a2;
        public static final int filter_hint_filterHint2=0x7f0601a3;
        public static final int filter_hint_filterHint3=0x7f0601a4;
        public static final int filter_hint_filterHint4=0x7f0601a5;
        public static final int filter_param2_filterLabel0=0x7f0601a6;
        public static final int filter_param2_filterLabel1=0x7f0601a7;
        public static final int filter_param2_filterLabel2=0x7f0601a8;
        public static final int filter_param2_filterLabel3=0x7f0601a9;
        public static final int floor=0x7f0601aa;
        public static final int galleryImgView=0x7f0601ab;
        public static final int guest_name_five=0x7f0601ac;
        public static final int guest_name_four=0x7f0601ad;
        public static final int guest_name_one=0x7f0601ae;
        public static final int guest_name_three=0x7f0601af;
        public static final int guest_name_two=0x7f0601b0;
        public static final int history_listitem_address=0x7f0601b1;
        public static final int history_listitem_comments=0x7f0601b2;
        public static final int history_listitem_distance=0x7f0601b3;
        public static final int history_listitem_emptyLayout=0x7f0601b4;
        public static final int history_listitem_hint=0x7f0601b5;
        public static final int history_listitem_lowestprice=0x7f0601b6;
        public static final int history_listitem_rating=0x7f0601b7;
        public static final int history_listitem_resultsLayout=0x7f0601b8;
        public static final int history_listitem_round=0x7f0601b9;
        public static final int history_listitem_title=0x7f0601ba;
        public static final int hotelPicItem=0x7f0601bb;
        public static final int hotelPicProgressBar=0x7f0601bc;
        public static final int hotel_introduction=0x7f0601bd;
        public static final int hotel_list=0x7f0601be;
        public static final int hotel_nameView=0x7f0601bf;
        public static final int hotel_pic=0x7f0601c0;
        public static final int hotel_pic_gallery=0x7f0601c1;
        public static final int hotel_recomment=0x7f0601c2;
        public static final int hotel_scroll_layout=0x7f0601c3;
        public static final int hotel_tabs=0x7f0601c4;
        public static final int hotel_users_photo=0x7f0601c5;
        public static final int hotelimagegallery=0x7f0601c6;
        public static final int idtype_item=0x7f0601c7;
        public static final int idtype_list=0x7f0601c8;
        public static final int idtype_name=0x7f0601c9;
        public static final int item=0x7f0601ca;
        public static final int item_layout=0x7f0601cb;
        public static final int item_root_layout=0x7f0601cc;
        public static final int iv_opensound=0x7f0601cd;
        public static final int leftTime=0x7f0601ce;
        public static final int left_icon=0x7f0601cf;
        public static final int left_view=0x7f0601d0;
        public static final int list=0x7f0601d1;
        public static final int list_refresh=0x7f0601d2;
        public static final int liveingdateView=0x7f0601d3;
        public static final int liveingpeopleView=0x7f0601d4;
        public static final int ll_details=0x7f0601d5;
        public static final int ll_next_loadmore=0x7f0601d6;
        public static final int ll_price=0x7f0601d7;
        public static final int ll_select_bank=0x7f0601d8;
        public static final int ll_select_expired_date=0x7f0601d9;
        public static final int ll_select_id_type=0x7f0601da;
        public static final int ll_why_need_verify_credit_card=0x7f0601db;
        public static final int lv_keywordlist=0x7f0601dc;
        public static final int lv_recommends=0x7f0601dd;
        public static final int lv_roomlist=0x7f0601de;
        public static final int market_listView=0x7f0601df;
        public static final int month_0=0x7f0601e0;
        public static final int month_1=0x7f0601e1;
        public static final int month_10=0x7f0601e2;
        public static final int month_11=0x7f0601e3;
        public static final int month_2=0x7f0601e4;
        public static final int month_3=0x7f0601e5;
        public static final int month_4=0x7f0601e6;
        public static final int month_5=0x7f0601e7;
        public static final int month_6=0x7f0601e8;
        public static final int month_7=0x7f0601e9;
        public static final int month_8=0x7f0601ea;
        public static final int month_9=0x7f0601eb;
        public static final int name=0x7f0601ec;
        public static final int nights=0x7f0601ed;
        public static final int ok=0x7f0601ee;
        public static final int order_count_info=0x7f0601ef;
        public static final int order_date_text=0x7f0601f0;
        public static final int order_listview=0x7f0601f1;
        public static final int order_noView=0x7f0601f2;
        public static final int order_price=0x7f0601f3;
        public static final int order_price_text=0x7f0601f4;
        public static final int order_statusView=0x7f0601f5;
        public static final int order_status_text=0x7f0601f6;
        public static final int order_title_text=0x7f0601f7;
        public static final int poiInfoData=0x7f0601f8;
        public static final int poi_tip_text=0x7f0601f9;
        public static final int price=0x7f0601fa;
        public static final int pt_open_sound=0x7f0601fb;
        public static final int rating_bar=0x7f0601fc;
        public static final int recContent=0x7f0601fd;
        public static final int recDate=0x7f0601fe;
        public static final int recIcon=0x7f0601ff;
        public static final int recTitle=0x7f060200;
        public static final int refresh_hotel_list=0x7f060201;
        public static final int refresh_list=0x7f060202;
        public static final int refresh_map=0x7f060203;
        public static final int retention=0x7f060204;
        public static final int retention_time=0x7f060206;
        public static final int right_bottom_btn=0x7f060207;
        public static final int right_btn=0x7f060208;
        public static final int right_icon2=0x7f060209;
        public static final int rl_check_version=0x7f06020a;
        public static final int rl_city_select=0x7f06020b;
        public static final int rl_feedback=0x7f06020c;
        public static final int rl_more_set=0x7f06020d;
        public static final int rl_recommend=0x7f06020e;
        public static final int rmb=0x7f06020f;
        public static final int roomNumberListView=0x7f060210;
        public static final int roomTitle=0x7f060211;
        public static final int roomTitlePanel=0x7f060212;
        public static final int room_count=0x7f060213;
        public static final int room_count_section=0x7f060214;
        public static final int room_name=0x7f060215;
        public static final int room_typeView=0x7f060216;
        public static final int room_type_name=0x7f060217;
        public static final int sb_section_business=0x7f060218;
        public static final int sb_section_interracial=0x7f060219;
        public static final int sb_section_recent=0x7f06021a;
        public static final int sb_section_star=0x7f06021b;
        public static final int set_range_rangLabel_item_step0=0x7f060226;
        public static final int set_range_rangLabel_item_step1=0x7f060227;
        public static final int set_range_rangLabel_item_step2=0x7f060228;
        public static final int set_range_rangLabel_item_step3=0x7f060229;
        public static final int set_range_rangLabel_item_step4=0x7f06022a;
        public static final int shake_listitem_score=0x7f06022b;
        public static final int sort_param2_sortLabel0=0x7f06022c;
        public static final int sort_param2_sortLabel1=0x7f06022d;
        public static final int sort_param2_sortLabel2=0x7f06022e;
        public static final int sort_param2_sortLabel3=0x7f06022f;
        public static final int sort_param2_sortLabel4=0x7f060230;
        public static final int startRegion0=0x7f06023d;
        public static final int startRegion1=0x7f06023e;
        public static final int startRegion2=0x7f06023f;
        public static final int startRegion3=0x7f060240;
        public static final int startRegion4=0x7f060241;
        public static final int submit=0x7f060242;
        public static final int submitting_indicator=0x7f060243;
        public static final int summary_panel=0x7f060244;
        public static final int timeItemPanel=0x7f060245;
        public static final int timeListView=0x7f060246;
        public static final int title=0x7f060247;
        public static final int title_left_text=0x7f06024a;
        public static final int top_back=0x7f06024b;
        public static final int top_city_text=0x7f06024c;
        public static final int top_text=0x7f06024d;
        public static final int total_priceView=0x7f06024e;
        public static final int tv_address=0x7f06024f;
        public static final int tv_arrive_time=0x7f060250;
        public static final int tv_bank_details=0x7f060251;
        public static final int tv_checkin_date=0x7f060252;
        public static final int tv_checkin_name=0x7f060253;
        public static final int tv_city_select=0x7f060254;
        public static final int tv_hotel_name=0x7f060255;
        public static final int tv_keywordName=0x7f060256;
        public static final int tv_now_select=0x7f060257;
        public static final int tv_order_amount=0x7f060258;
        public static final int tv_order_location=0x7f060259;
        public static final int tv_order_no=0x7f06025a;
        public static final int tv_photo_index=0x7f06025b;
        public static final int tv_price=0x7f06025c;
        public static final int tv_rec_count=0x7f06025d;
        public static final int tv_rec_percent=0x7f06025e;
        public static final int tv_room_numbers=0x7f06025f;
        public static final int tv_roomnights=0x7f060260;
        public static final int tv_section_business=0x7f060261;
        public static final int tv_section_interracial=0x7f060262;
        public static final int tv_section_recent=0x7f060263;
        public static final int tv_section_search=0x7f060264;
        public static final int tv_section_star=0x7f060265;
        public static final int tv_select_bank=0x7f060266;
        public static final int tv_select_expired_date=0x7f060267;
        public static final int tv_select_id_type=0x7f060268;
        public static final int tv_surface_refit=0x7f060269;
        public static final int tv_title=0x7f06026a;
        public static final int tv_title_bar=0x7f06026b;
        public static final int tv_vouch_money=0x7f06026c;
        public static final int txt_distance=0x7f06026d;
        public static final int txt_hotel_name=0x7f06026e;
        public static final int txt_hotel_star=0x7f06026f;
        public static final int txt_price=0x7f060270;
        public static final int txt_tehui=0x7f060271;
        public static final int unit=0x7f060272;
        public static final int unit_tv=0x7f060273;
        public static final int vouchBoundary=0x7f060274;
        public static final int vouchScope=0x7f060275;
        public static final int vouch_fee=0x7f060276;
        public static final int vouch_fee_layout=0x7f060277;
        public static final int vouch_state=0x7f060278;
        public static final int vouchsetView=0x7f060279;
        public static final int vs_photoinfo=0x7f06027a;
        public static final int vs_recommendinfo=0x7f06027b;
        public static final int wireless_network=0x7f06027c;
        public static final int year_0=0x7f06027d;
        public static final int year_1=0x7f06027e;
        public static final int year_2=0x7f06027f;
        public static final int year_3=0x7f060280;
        public static final int year_4=0x7f060281;
        public static final int home_head_button=0x7f060500;
        public static final int home_dropdownlist_setting=0x7f060501;
        public static final int home_hint=0x7f060502;
        public static final int home_hotel=0x7f060503;
        public static final int home_hotel_name=0x7f060504;
        public static final int home_hotel_star=0x7f060505;
        public static final int home_hotel_info=0x7f060506;
        public static final int home_hotel_save=0x7f060507;
        public static final int home_hotel_list=0x7f060508;
        public static final int home_tabs=0x7f060509;
        public static final int map_keyword_search=0x7f060580;
    }
    /**
     * Generated Android resource ids for layouts. Each value is fixed by the resource build, so edit
     * the layout files and rebuild rather than change a number here.
     */
    public static final class layout {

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
        public layout()
        {
        }
        public static final int citylistactivity=0x7f030063;
        public static final int details_picture_item=0x7f030064;
        public static final int details_rec_new_item=0x7f030065;
        public static final int dialog_list=0x7f030066;
        public static final int dialog_list_item=0x7f030067;
        public static final int download_loading=0x7f030068;
        public static final int history_market_hotel_list_item=0x7f030069;
        public static final int hotel_brief_5=0x7f03006a;
        public static final int hotel_item_for_browse=0x7f03006b;
        public static final int hotel_list_image_failed_row=0x7f03006c;
        public static final int hotel_order_credit_card_fillin=0x7f03006d;
        public static final int hotel_order_fillin=0x7f03006e;
        public static final int hotel_order_success=0x7f03006f;
        public static final int hotel_photos=0x7f030070;
        public static final int hotel_recommend=0x7f030071;
        public static final int hotel_search_keyword_slidingmenu=0x7f030072;
        public static final int hoteldetails=0x7f030073;
        public static final int hotelorder_credit_datepicker=0x7f030074;
        public static final int hotelorder_credit_idtypes=0x7f030075;
        public static final int hotelorder_credit_idtypes_item=0x7f030076;
        public static final int keyword_item=0x7f030077;
        public static final int loadmore_layout=0x7f030078;
        public static final int market_list_activity=0x7f030079;
        public static final int more_setting_slidingmenu=0x7f03007a;
        public static final int order_date_selection_fragment=0x7f03007b;
        public static final int order_detail_panel=0x7f03007c;
        public static final int order_item=0x7f03007d;
        public static final int order_list_activity_slidingmenu=0x7f03007e;
        public static final int retention_time_fragment=0x7f03007f;
        public static final int retention_time_fragment_item=0x7f030080;
        public static final int room_number_dialog_fragment=0x7f030081;
        public static final int room_number_item=0x7f030082;
        public static final int searchdropdownmenu=0x7f030083;
        public static final int suggest_item=0x7f030084;
    }
    /**
     * Generated ids for files under the raw resource folder, read as streams at run time.
     */
    public static final class raw {

        /**
         * Ids count up by one from 2131034112 in name order, so adding a raw file renumbers the
         * entries after it.
         */
        public static final int channelid = 2131034112;
        public static final int hotel_cities = 2131034113;
        public static final int input_validators = 2131034114;
        public static final int json_interfaces = 2131034115;
        public static final int preferences = 2131034116;
        public static final int ring = 2131034117;
        public static final int stringtable = 2131034118;
        public static final int stringtablecitylimit = 2131034119;

        public raw()
        {
        }
        public static final int city_data=0x7f050008;
        public static final int location_filters_config=0x7f050009;
        public static final int special_characters=0x7f05000a;
        public static final int special_characters_city=0x7f05000b;
    }
    /**
     * Generated style ids. Unlike layouts, these are not in name order, so no id can be inferred from
     * its neighbour's.
     */
    public static final class style {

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
        public style()
        {
        }
        public static final int MyFragmentDialogTheme=0x7f0b0057;
        public static final int Theme_MyCustomDialog=0x7f0b0058;
    }
    /**
     * Generated attribute tables for custom views; each array lists attribute ids and each index
     * constant picks one slot in it.
     */
    public static final class styleable {

        /**
         * Order matters: IntValueEditor_layoutDescend is index 0 and matches 0x7f010000, and the named
         * indexes must line up with these positions.
         */
        public static final int IntValueEditor[] = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int IntValueEditor_defaultValue = 3;
        public static final int IntValueEditor_editable = 7;
        public static final int IntValueEditor_layoutAscend = 2;
        public static final int IntValueEditor_layoutBody = 1;
        public static final int IntValueEditor_layoutDescend = 0;
        public static final int IntValueEditor_maxValue = 5;
        public static final int IntValueEditor_minValue = 4;
        public static final int IntValueEditor_stepValue = 6;
        /**
         * Continues the attribute ids from 0x7f010008, right after IntValueEditor's eight entries.
         */
        public static final int SaundProgressBar[] = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
        };
        public static final int SaundProgressBar_offset = 5;
        public static final int SaundProgressBar_progressIndicator = 0;
        public static final int SaundProgressBar_textAlign = 4;
        public static final int SaundProgressBar_textColor = 2;
        public static final int SaundProgressBar_textSize = 1;
        public static final int SaundProgressBar_textStyle = 3;

        public styleable()
        {
        }
    }
    public static final class string {
        public static final int setting_title=0x7f09000f;
        public static final int validate_rule_please_input=0x7f09007c;
        public static final int validate_rule_please_select=0x7f09007d;
        public static final int validate_rule_length_range=0x7f090086;
        public static final int validate_rule_length_set=0x7f090087;
        public static final int validate_rule_mobile=0x7f090089;
        public static final int validate_length_separator=0x7f090096;
        public static final int validate_rule_equal=0x7f090097;
        public static final int validate_rule_differ=0x7f090098;
        public static final int update_now=0x7f0900ae;
        public static final int update_not_today=0x7f0900af;
        public static final int msg_generic_error=0x7f0902b0;
        public static final int msg_version_info=0x7f0902b5;
        public static final int msg_no_update_version=0x7f0902b8;
        public static final int msg_mobile_not_available=0x7f0902c5;
        public static final int msg_server_no_response=0x7f0902f4;
        public static final int network_busy=0x7f0902fb;
        public static final int validate_rule_min_length=0x7f090347;
        public static final int webview_loading=0x7f09034a;
        public static final int NearbyBarLable=0x7f09034b;
        public static final int app_title_generic=0x7f09034c;
        public static final int apps_store_title=0x7f09034d;
        public static final int arrive_time_unit=0x7f09034e;
        public static final int bank_name=0x7f09034f;
        public static final int by_close=0x7f090350;
        public static final int calendar_date=0x7f090351;
        public static final int can_be=0x7f090352;
        public static final int cancel=0x7f090353;
        public static final int chiese_name_hint=0x7f090354;
        public static final int city_name=0x7f090355;
        public static final int comfirm_retry_fmt=0x7f090356;
        public static final int confim=0x7f090357;
        public static final int credit_card_not_valid=0x7f090358;
        public static final int credit_card_number=0x7f090359;
        public static final int credit_card_owner_id=0x7f09035a;
        public static final int credit_card_owner_id_type=0x7f09035b;
        public static final int credit_card_owner_name=0x7f09035c;
        public static final int credit_year=0x7f09035d;
        public static final int date_unit=0x7f09035e;
        public static final int day_unit=0x7f09035f;
        public static final int days_unit=0x7f090360;
        public static final int distance_from_entry=0x7f090361;
        public static final int download_apk_install_confirm=0x7f090362;
        public static final int download_apk_message=0x7f090363;
        public static final int download_apk_title=0x7f090364;
        public static final int englilsh_name_hint=0x7f090365;
        public static final int error_chars_range=0x7f090366;
        public static final int error_chars_set=0x7f090367;
        public static final int error_max_chars=0x7f090368;
        public static final int error_min_chars=0x7f090369;
        public static final int error_required_input=0x7f09036a;
        public static final int error_required_select=0x7f09036b;
        public static final int expire_dates=0x7f09036c;
        public static final int generat_order_fail=0x7f09036d;
        public static final int hd_faildloaderrorinfo=0x7f09036e;
        public static final int hd_faildloadkeywords=0x7f09036f;
        public static final int hd_getgoodrate=0x7f090370;
        public static final int hd_gotrecommends=0x7f090371;
        public static final int hd_keywordtitle=0x7f090372;
        public static final int hd_keywordtitle_airport=0x7f090373;
        public static final int hd_keywordtitle_commercial=0x7f090374;
        public static final int hd_keywordtitle_district=0x7f090375;
        public static final int hd_keywordtitle_subwaystation=0x7f090376;
        public static final int hd_loadingphotos=0x7f090377;
        public static final int hd_loadingrecommend=0x7f090378;
        public static final int hkdsymbol=0x7f090379;
        public static final int hotel_distance=0x7f09037a;
        public static final int hotel_list_kms=0x7f09037b;
        public static final int hotel_list_retry=0x7f09037c;
        public static final int hotel_list_special_productc=0x7f09037d;
        public static final int hotel_list_title=0x7f09037e;
        public static final int invalid_chars=0x7f09037f;
        public static final int list_title_text=0x7f090380;
        public static final int month_day_weekday=0x7f090381;
        public static final int msg_clear_histories=0x7f090382;
        public static final int msg_no_histories=0x7f090383;
        public static final int msg_not_achieve_version=0x7f090384;
        public static final int need_vouch_node=0x7f090385;
        public static final int nights=0x7f090386;
        public static final int no=0x7f090387;
        public static final int ok=0x7f090388;
        public static final int ord_of_hotel=0x7f090389;
        public static final int order_fail=0x7f09038a;
        public static final int order_list=0x7f09038b;
        public static final int order_unavailable=0x7f09038c;
        public static final int pay_on_arrive=0x7f09038d;
        public static final int please_input_verify_code=0x7f09038e;
        public static final int progress_dialog_uploading=0x7f09038f;
        public static final int recommend_price_title=0x7f090390;
        public static final int recommend_text=0x7f090391;
        public static final int retation_retation_string=0x7f090392;
        public static final int retention_time_string=0x7f090393;
        public static final int retention_time_vouch_fmt4=0x7f090394;
        public static final int retention_time_vouch_fmt5=0x7f090395;
        public static final int rmbformat=0x7f090396;
        public static final int room_count=0x7f090397;
        public static final int service_error=0x7f090398;
        public static final int shake_my_collection=0x7f090399;
        public static final int shake_my_collection_clear_confirm=0x7f09039a;
        public static final int shake_my_collection_no_favorite=0x7f09039b;
        public static final int shake_tips=0x7f09039c;
        public static final int shuanxin_roomstate2=0x7f09039d;
        public static final int soundoff=0x7f09039e;
        public static final int soundon=0x7f09039f;
        public static final int success_text=0x7f0903a0;
        public static final int test_user=0x7f0903a1;
        public static final int time_fmt1=0x7f0903a2;
        public static final int time_fmt2=0x7f0903a3;
        public static final int title_more_setting_activity=0x7f0903a4;
        public static final int traveler_city_select_title=0x7f0903a5;
        public static final int traveler_hotel_search_keyword_hint_input=0x7f0903a6;
        public static final int traveler_order_clear_all_msg=0x7f0903a7;
        public static final int traveler_order_select_shake_msg=0x7f0903a8;
        public static final int validate_no_special_characters=0x7f0903a9;
        public static final int validate_phone=0x7f0903aa;
        public static final int validate_required=0x7f0903ab;
        public static final int verify_code=0x7f0903ac;
        public static final int vouch_retention_string=0x7f0903ad;
        public static final int vouch_start_string=0x7f0903ae;
        public static final int vouch_state_1=0x7f0903af;
        public static final int year_month=0x7f0903b0;
        public static final int yes=0x7f0903b1;
        public static final int yuan_unit=0x7f0903b2;
        public static final int hd_introduction=0x7f090600;
        public static final int dialog_retry=0x7f090400;
        public static final int dialog_call_hotline=0x7f090401;
        public static final int validate_label_guest_name=0x7f090402;
        public static final int validate_label_phone=0x7f090403;
        public static final int validate_msg_name_format=0x7f090404;
        public static final int validate_msg_name_en=0x7f090405;
        public static final int home_shake_hint=0x7f090500;
        public static final int home_city=0x7f090501;
        public static final int home_hotel_info=0x7f090502;
        public static final int home_saved=0x7f090503;
        public static final int home_no_network=0x7f090504;
        public static final int home_no_location=0x7f090505;
        public static final int home_no_hotel=0x7f090506;
        public static final int home_setting=0x7f090507;
        public static final int home_cancel=0x7f090508;
        public static final int home_shake_again=0x7f090509;
    }
}
