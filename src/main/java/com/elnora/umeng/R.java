package com.elnora.umeng;

public final class R
{
	public static final class anim
	{
		public static final int umeng_fb_slide_in_from_left = 2130968621;
		public static final int umeng_fb_slide_in_from_right = 2130968622;
		public static final int umeng_fb_slide_out_from_left = 2130968623;
		public static final int umeng_fb_slide_out_from_right = 2130968624;
	}

	public static final class color
	{
		public static final int alp_pattern_path_light = 2131623945;
		public static final int apl_color_pattern_path_for_wrong = 2131623952;
		public static final int appColorPrimary = 2131623953;
		public static final int appColorRed = 2131623954;
		public static final int bg_gray = 2131623969;
		public static final int driver = 2131624116;
		public static final int ir_alphagray = 2131624278;
		public static final int ir_alphagray1 = 2131624279;
		public static final int ir_bg_gray = 2131624280;
		public static final int ir_black = 2131624282;
		public static final int ir_black_2 = 2131624283;
		public static final int ir_black_3 = 2131624284;
		public static final int ir_blue = 2131624286;
		public static final int ir_blue_10 = 2131624287;
		public static final int ir_blue_2 = 2131624288;
		public static final int ir_blue_3 = 2131624289;
		public static final int ir_blue_4 = 2131624290;
		public static final int ir_color_today = 2131624291;
		public static final int ir_color_yesterday = 2131624292;
		public static final int ir_corlor_feed_back = 2131624293;
		public static final int ir_corlor_month = 2131624294;
		public static final int ir_corlor_order_statistics = 2131624295;
		public static final int ir_corlor_order_statistics_index1 = 2131624296;
		public static final int ir_corlor_order_statistics_index2 = 2131624297;
		public static final int ir_corlor_order_statistics_index3 = 2131624298;
		public static final int ir_corlor_text_order = 2131624299;
		public static final int ir_gray = 2131624300;
		public static final int ir_gray_2 = 2131624301;
		public static final int ir_gray_3 = 2131624302;
		public static final int ir_gray_4 = 2131624303;
		public static final int ir_gray_5 = 2131624304;
		public static final int ir_green = 2131624306;
		public static final int ir_green_2 = 2131624307;
		public static final int ir_green_3 = 2131624308;
		public static final int ir_green_4 = 2131624309;
		public static final int ir_red = 2131624311;
		public static final int ir_red_2 = 2131624312;
		public static final int ir_red_3 = 2131624313;
		public static final int ir_red_4 = 2131624314;
		public static final int ir_red_5 = 2131624315;
		public static final int ir_text_black = 2131624317;
		public static final int ir_text_black2 = 2131624318;
		public static final int ir_text_gray = 2131624319;
		public static final int ir_text_gray2 = 2131624320;
		public static final int ir_text_green = 2131624321;
		public static final int ir_text_white = 2131624322;
		public static final int ir_white = 2131624323;
		public static final int ir_yellow = 2131624324;
		public static final int message_feedback_color = 2131624424;
		public static final int message_message_color = 2131624425;
		public static final int message_notice_color = 2131624426;
		public static final int message_system_color = 2131624427;
		public static final int price_color = 2131624499;
		public static final int shopping_cart_text_color = 2131624543;
		public static final int tb_munion_item_force = 2131624585;
		public static final int textColorHighlight = 2131624586;
		public static final int textColorPrimary = 2131624587;
		public static final int text_experience_right_now_normal = 2131624588;
		public static final int text_experience_right_now_pressed = 2131624589;
		public static final int text_list_title = 2131624590;
		public static final int text_refresh_label = 2131624591;
		public static final int text_tab_normal = 2131624592;
		public static final int text_tab_pressed = 2131624593;
		public static final int text_tab_pressed2 = 2131624594;
		public static final int umeng_fb_audo_dialog_bg = 2131624614;
		public static final int umeng_fb_background = 2131624615;
		public static final int umeng_fb_color_btn_normal = 2131624616;
		public static final int umeng_fb_color_btn_pressed = 2131624617;
		public static final int umeng_fb_gray = 2131624618;
		public static final int umeng_fb_lightblue = 2131624619;
		public static final int umeng_fb_line = 2131624620;
		public static final int umeng_fb_secondary_text_light = 2131624621;
		public static final int umeng_fb_tab_bg_pressed = 2131624622;
		public static final int umeng_fb_white = 2131624623;
		public static final int viewfinder_border = 2131624637;
		public static final int viewfinder_laser = 2131624638;
		
	}

	public static final class dimen
	{
		public static final int activity_horizontal_margin = 2131296302;
		public static final int activity_vertical_margin = 2131296320;
		public static final int clickable_size_1 = 2131296327;
		public static final int clickable_size_2 = 2131296328;
		public static final int clickable_size_3 = 2131296329;
		public static final int date_picker_view_animator_height = 2131296269;
		public static final int gap_1 = 2131296347;
		public static final int gap_2 = 2131296348;
		public static final int gap_3 = 2131296349;
		public static final int gap_4 = 2131296350;
		public static final int gap_5 = 2131296351;
		public static final int ir_actionbar_height = 2131296374;
		public static final int ir_actionbar_height2 = 2131296375;
		public static final int ir_gap_10 = 2131296376;
		public static final int ir_gap_11 = 2131296377;
		public static final int ir_gap_14 = 2131296378;
		public static final int ir_gap_27 = 2131296379;
		public static final int ir_gap_9 = 2131296380;
		public static final int ir_gap_large = 2131296381;
		public static final int ir_gap_medium = 2131296382;
		public static final int ir_gap_micro = 2131296383;
		public static final int ir_gap_small = 2131296384;
		public static final int ir_height = 2131296385;
		public static final int ir_height_10 = 2131296386;
		public static final int ir_height_11 = 2131296387;
		public static final int ir_height_2 = 2131296388;
		public static final int ir_height_3 = 2131296389;
		public static final int ir_height_4 = 2131296390;
		public static final int ir_height_5 = 2131296256;
		public static final int ir_height_6 = 2131296391;
		public static final int ir_height_7 = 2131296392;
		public static final int ir_height_8 = 2131296393;
		public static final int ir_height_9 = 2131296394;
		public static final int ir_item_height = 2131296395;
		public static final int ir_orderlistitem_height = 2131296396;
		public static final int ir_popupwindow_width = 2131296397;
		public static final int ir_secondary_text_size = 2131296398;
		public static final int ir_size = 2131296399;
		public static final int ir_size_1 = 2131296400;
		public static final int ir_size_2 = 2131296401;
		public static final int ir_size_3 = 2131296402;
		public static final int ir_size_4 = 2131296403;
		public static final int ir_size_5 = 2131296404;
		public static final int ir_size_6 = 2131296405;
		public static final int ir_size_7 = 2131296406;
		public static final int ir_size_8 = 2131296407;
		public static final int ir_title_text_size = 2131296408;
		public static final int ir_width = 2131296409;
		public static final int min_area_action = 2131296412;
		public static final int min_area_view = 2131296413;
		public static final int month_list_item_header_height = 2131296295;
		public static final int navigation_drawer_width = 2131296416;
		public static final int order_detail_label_margin = 2131296417;
		public static final int order_message_list_divider_height = 2131296418;
		public static final int text_normal = 2131296305;
		public static final int text_normal_sub = 2131296307;
		public static final int title_icon_marginTop = 2131296310;
		public static final int umeng_fb_item_content_size = 2131296435;
		public static final int umeng_fb_item_height = 2131296436;
		public static final int umeng_fb_item_line_height = 2131296437;
		public static final int umeng_fb_item_time_size = 2131296438;
		public static final int umeng_fb_normal_size = 2131296439;
		public static final int umeng_fb_record_btn_text_size = 2131296440;
		public static final int umeng_fb_spinner_padding_left = 2131296441;
	}

	public static final class drawable
	{
		public static final int bg_btn = 2130837656;
		public static final int bg_btn_normal = 2130837703;
		public static final int bg_btn_pressed = 2130837706;
		public static final int bg_btn_updata_normal = 2130837712;
		public static final int bg_btn_updata_pressed = 2130837713;
		public static final int bg_btn_update = 2130837714;
		public static final int bg_btn_update_normal = 2130837715;
		public static final int bg_btn_update_pressed = 2130837716;
		public static final int bg_dialog_2 = 2130837735;
		public static final int ic_launcher = 2130838090;
		public static final int tb_munion_icon = 2130838484;
		public static final int tb_munion_item_selector = 2130838485;
		public static final int umeng_common_gradient_green = 2130838501;
		public static final int umeng_common_gradient_orange = 2130838502;
		public static final int umeng_common_gradient_red = 2130838503;
		public static final int umeng_fb_arrow_right = 2130838504;
		public static final int umeng_fb_back_normal = 2130838505;
		public static final int umeng_fb_back_selected = 2130838506;
		public static final int umeng_fb_back_selector = 2130838507;
		public static final int umeng_fb_bar_bg = 2130838508;
		public static final int umeng_fb_btn_bg_selector = 2130838509;
		public static final int umeng_fb_conversation_bg = 2130838510;
		public static final int umeng_fb_gradient_green = 2130838511;
		public static final int umeng_fb_gradient_orange = 2130838512;
		public static final int umeng_fb_gray_frame = 2130838513;
		public static final int umeng_fb_list_item = 2130838514;
		public static final int umeng_fb_list_item_pressed = 2130838515;
		public static final int umeng_fb_list_item_selector = 2130838516;
		public static final int umeng_fb_logo = 2130838517;
		public static final int umeng_fb_point_new = 2130838518;
		public static final int umeng_fb_point_normal = 2130838519;
		public static final int umeng_fb_reply_left_bg = 2130838520;
		public static final int umeng_fb_reply_right_bg = 2130838521;
		public static final int umeng_fb_see_list_normal = 2130838522;
		public static final int umeng_fb_see_list_pressed = 2130838523;
		public static final int umeng_fb_see_list_selector = 2130838524;
		public static final int umeng_fb_statusbar_icon = 2130838525;
		public static final int umeng_fb_submit_selector = 2130838526;
		public static final int umeng_fb_tick_normal = 2130838527;
		public static final int umeng_fb_tick_selected = 2130838528;
		public static final int umeng_fb_tick_selector = 2130838529;
		public static final int umeng_fb_top_banner = 2130838530;
		public static final int umeng_fb_user_bubble = 2130838531;
		public static final int umeng_fb_write_normal = 2130838532;
		public static final int umeng_fb_write_pressed = 2130838533;
		public static final int umeng_fb_write_selector = 2130838534;
		public static final int umeng_update_btn_check_off_focused_holo_light = 2130838673;
		public static final int umeng_update_btn_check_off_holo_light = 2130838674;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838675;
		public static final int umeng_update_btn_check_on_focused_holo_light = 2130838676;
		public static final int umeng_update_btn_check_on_holo_light = 2130838677;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838678;
		public static final int umeng_update_button_cancel_bg_focused = 2130838679;
		public static final int umeng_update_button_cancel_bg_normal = 2130838680;
		public static final int umeng_update_button_cancel_bg_selector = 2130838681;
		public static final int umeng_update_button_cancel_bg_tap = 2130838682;
		public static final int umeng_update_button_check_selector = 2130838683;
		public static final int umeng_update_button_close_bg_selector = 2130838684;
		public static final int umeng_update_button_ok_bg_focused = 2130838685;
		public static final int umeng_update_button_ok_bg_normal = 2130838686;
		public static final int umeng_update_button_ok_bg_selector = 2130838687;
		public static final int umeng_update_button_ok_bg_tap = 2130838688;
		public static final int umeng_update_close_bg_normal = 2130838689;
		public static final int umeng_update_close_bg_tap = 2130838690;
		public static final int umeng_update_dialog_bg = 2130838691;
		public static final int umeng_update_title_bg = 2130838692;
		public static final int umeng_update_wifi_disable = 2130838693;
	}

	public static final class id
	{
		public static final int actionBar = 2131689846;
		public static final int ad_image = 2131691429;
		public static final int umeng_common_icon_view = 2131691463;
		public static final int umeng_common_notification = 2131691467;
		public static final int umeng_common_notification_controller = 2131691464;
		public static final int umeng_common_progress_bar = 2131691470;
		public static final int umeng_common_progress_text = 2131691469;
		public static final int umeng_common_rich_notification_cancel = 2131691466;
		public static final int umeng_common_rich_notification_continue = 2131691465;
		public static final int umeng_common_title = 2131691468;
		public static final int umeng_fb_back = 2131691472;
		public static final int umeng_fb_contact_header = 2131691471;
		public static final int umeng_fb_contact_info = 2131691474;
		public static final int umeng_fb_contact_update_at = 2131691475;
		public static final int umeng_fb_container = 2131691476;
		public static final int umeng_fb_conversation_umeng_logo = 2131691477;
		public static final int umeng_fb_list_reply_header = 2131691478;
		public static final int umeng_fb_reply_content = 2131691480;
		public static final int umeng_fb_reply_date = 2131691479;
		public static final int umeng_fb_save = 2131691473;
		public static final int umeng_update_content = 2131691595;
		public static final int umeng_update_id_cancel = 2131691597;
		public static final int umeng_update_id_check = 2131691596;
		public static final int umeng_update_id_close = 2131691594;
		public static final int umeng_update_id_ignore = 2131691599;
		public static final int umeng_update_id_ok = 2131691598;
		public static final int umeng_update_wifi_indicator = 2131691593;
	}

	public static final class layout
	{
		public static final int tb_munion_aditem = 2130903827;
		public static final int umeng_common_download_notification = 2130903842;
		public static final int umeng_fb_activity_contact = 2130903843;
		public static final int umeng_fb_activity_conversation = 2130903844;
		public static final int umeng_fb_list_header = 2130903845;
		public static final int umeng_fb_list_item = 2130903846;
		public static final int umeng_fb_new_reply_alert_dialog = 2130903847;
		public static final int umeng_update_dialog = 2130903878;
	}

	public static final class string
	{
		public static final int UMAppUpdate = 2131165242;
		public static final int UMBreak_Network = 2131165243;
		public static final int UMDialog_InstallAPK = 2131165244;
		public static final int UMGprsCondition = 2131165245;
		public static final int UMIgnore = 2131165246;
		public static final int UMNewVersion = 2131165247;
		public static final int UMNotNow = 2131165248;
		public static final int UMTargetSize = 2131165249;
		public static final int UMToast_IsUpdating = 2131165250;
		public static final int UMUpdateCheck = 2131165279;
		public static final int UMUpdateContent = 2131165251;
		public static final int UMUpdateNow = 2131165252;
		public static final int UMUpdateSize = 2131165253;
		public static final int UMUpdateTitle = 2131165254;
		public static final int app_name = 2131165338;
		public static final int tb_munion_tip_download_prefix = 2131165493;
		public static final int tpl_force_update_content = 2131165612;
		public static final int umeng_common_action_cancel = 2131165261;
		public static final int umeng_common_action_continue = 2131165262;
		public static final int umeng_common_action_info_exist = 2131165263;
		public static final int umeng_common_action_pause = 2131165264;
		public static final int umeng_common_download_failed = 2131165265;
		public static final int umeng_common_download_finish = 2131165266;
		public static final int umeng_common_download_notification_prefix = 2131165267;
		public static final int umeng_common_icon = 2131165688;
		public static final int umeng_common_info_interrupt = 2131165268;
		public static final int umeng_common_network_break_alert = 2131165269;
		public static final int umeng_common_patch_finish = 2131165270;
		public static final int umeng_common_pause_notification_prefix = 2131165271;
		public static final int umeng_common_silent_download_finish = 2131165272;
		public static final int umeng_common_start_download_notification = 2131165273;
		public static final int umeng_common_start_patch_notification = 2131165274;
		public static final int umeng_fb_back = 2131165231;
		public static final int umeng_fb_contact_info = 2131165232;
		public static final int umeng_fb_contact_info_hint = 2131165233;
		public static final int umeng_fb_contact_title = 2131165275;
		public static final int umeng_fb_contact_update_at = 2131165234;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165276;
		public static final int umeng_fb_notification_content_formatter_single_msg = 2131165277;
		public static final int umeng_fb_notification_ticker_text = 2131165235;
		public static final int umeng_fb_powered_by = 2131165690;
		public static final int umeng_fb_reply_content_default = 2131165236;
		public static final int umeng_fb_reply_content_hint = 2131165237;
		public static final int umeng_fb_reply_date_default = 2131165238;
		public static final int umeng_fb_send = 2131165239;
		public static final int umeng_fb_title = 2131165240;
	}

	public static final class style
	{
		public static final int AppBaseTheme = 2131492872;
		public static final int AppTheme = 2131492942;
		public static final int BaseDialog = 2131492943;
		public static final int MyButton = 2131492957;
		public static final int MyTextView = 2131492968;
		public static final int horizontal_driver = 2131493037;
		public static final int vertical_driver = 2131493126;
	}
}
