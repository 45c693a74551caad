package com.hikvision.minerva.c_ym_basicres;

public final class R {

	private R() {
	}

	public static final class style {

		private style() {
		}

		public static final int YmBasicresAppTheme = 2131690000;
	}

	public static final class string {
		
		private string() {
		}

		public static final int ym_basicres_account_get_fail_prompt = 2131624302;
		public static final int ym_basicres_add_leave = 2131624303;
		public static final int ym_basicres_afternoon = 2131624304;
		public static final int ym_basicres_alarm_handle = 2131624305;
		public static final int ym_basicres_all = 2131624306;
		public static final int ym_basicres_alter_pwd_success_and_login_again = 2131624307;
		public static final int ym_basicres_bind_phone = 2131624308;
		public static final int ym_basicres_cancel = 2131624309;
		public static final int ym_basicres_class = 2131624310;
		public static final int ym_basicres_complete = 2131624311;
		public static final int ym_basicres_create_time = 2131624312;
		public static final int ym_basicres_delete = 2131624313;
		public static final int ym_basicres_delete_pic_tip = 2131624314;
		public static final int ym_basicres_edit = 2131624315;
		public static final int ym_basicres_encrypt_fail_prompt = 2131624316;
		public static final int ym_basicres_end = 2131624317;
		public static final int ym_basicres_exit = 2131624319;
		public static final int ym_basicres_face_entry = 2131624320;
		public static final int ym_basicres_get_pic_verification_fail_prompt = 2131624321;
		public static final int ym_basicres_grant = 2131624322;
		public static final int ym_basicres_hik_app_name = 2131624323;
		public static final int ym_basicres_hik_pwd_rule_non_comfirm_prompt = 2131624324;
		public static final int ym_basicres_history_search = 2131624325;
		public static final int ym_basicres_home_bottom = 2131624326;
		public static final int ym_basicres_late = 2131624327;
		public static final int ym_basicres_leave_ing = 2131624328;
		public static final int ym_basicres_leave_manage = 2131624329;
		public static final int ym_basicres_leave_state = 2131624330;
		public static final int ym_basicres_leave_time = 2131624331;
		public static final int ym_basicres_manage = 2131624332;
		public static final int ym_basicres_message_code_send_success_prompt = 2131624333;
		public static final int ym_basicres_message_code_valid_success_prompt = 2131624334;
		public static final int ym_basicres_morning = 2131624335;
		public static final int ym_basicres_name = 2131624336;
		public static final int ym_basicres_net_error_prompt = 2131624337;
		public static final int ym_basicres_not_leave_info = 2131624338;
		public static final int ym_basicres_not_start = 2131624339;
		public static final int ym_basicres_oos_upload_fail = 2131624340;
		public static final int ym_basicres_open = 2131624341;
		public static final int ym_basicres_operate_complete = 2131624342;
		public static final int ym_basicres_operate_fail_prompt = 2131624343;
		public static final int ym_basicres_phone_empty_prompt = 2131624344;
		public static final int ym_basicres_pic_data_bigger_prompt = 2131624345;
		public static final int ym_basicres_pic_data_empty_prompt = 2131624346;
		public static final int ym_basicres_prompt = 2131624347;
		public static final int ym_basicres_pwd_alter_success_prompt = 2131624348;
		public static final int ym_basicres_pwd_empty_prompt = 2131624349;
		public static final int ym_basicres_pwd_input_differ = 2131624350;
		public static final int ym_basicres_refuse = 2131624351;
		public static final int ym_basicres_refuse_permission_prompt = 2131624352;
		public static final int ym_basicres_school_desc = 2131624353;
		public static final int ym_basicres_send_command_prompt = 2131624354;
		public static final int ym_basicres_set = 2131624355;
		public static final int ym_basicres_set_pwd = 2131624356;
		public static final int ym_basicres_submit = 2131624357;
		public static final int ym_basicres_submit_success = 2131624358;
		public static final int ym_basicres_text_input_limit = 2131624359;
		public static final int ym_basicres_total_desc = 2131624360;
		public static final int ym_basicres_unknow = 2131624361;
		public static final int ym_basicres_update_success = 2131624362;
		public static final int ym_basicres_update_time = 2131624363;
		public static final int ym_basicres_verification_code_empty_prompt = 2131624364;
	}

	public static final class drawable {

		private drawable() {
		}

		public static final int ym_basicres_back_white = 2131165660;
		public static final int ym_basicres_data_empty = 2131165662;
		public static final int ym_basicres_data_empty_large = 2131165663;
		public static final int ym_basicres_data_empty_small = 2131165664;
		public static final int ym_basicres_default_large_header = 2131165665;
		public static final int ym_basicres_delete = 2131165666;
		public static final int ym_basicres_desktop_icon = 2131165667;
		public static final int ym_basicres_download_apk_qr_code = 2131165668;
		public static final int ym_basicres_item_background = 2131165669;
		public static final int ym_basicres_location = 2131165670;
		public static final int ym_basicres_logo = 2131165671;
		public static final int ym_basicres_more_icon = 2131165672;
		public static final int ym_basicres_net_error_large = 2131165673;
		public static final int ym_basicres_text_logo = 2131165674;
		public static final int ym_common_default_large_header = 2131165741;
	}

	public static final class dimen {

		private dimen() {
		}

		public static final int ym_basicres_about_statement_margin_bottom = 2131099901;
		public static final int ym_basicres_about_verison_margin_bottom = 2131099902;
		public static final int ym_basicres_about_verison_margin_top = 2131099903;
		public static final int ym_basicres_add_leave_button_height_width = 2131099904;
		public static final int ym_basicres_add_leave_input_reason_margin_top = 2131099905;
		public static final int ym_basicres_add_leave_item_height = 2131099906;
		public static final int ym_basicres_add_leave_student_info_margin_left = 2131099907;
		public static final int ym_basicres_add_leave_student_info_margin_top = 2131099908;
		public static final int ym_basicres_add_leave_student_item_height = 2131099909;
		public static final int ym_basicres_add_leave_student_unchoose_height = 2131099910;
		public static final int ym_basicres_alarm_detail_margin_top = 2131099911;
		public static final int ym_basicres_alarm_detail_result_margin_bottom = 2131099912;
		public static final int ym_basicres_alarm_detail_result_margin_top = 2131099913;
		public static final int ym_basicres_alarm_detail_submit_height = 2131099914;
		public static final int ym_basicres_alarm_device_item_height = 2131099915;
		public static final int ym_basicres_alarm_input_text_height = 2131099916;
		public static final int ym_basicres_alter_pwd_submit_margin_top = 2131099917;
		public static final int ym_basicres_alter_pwd_title_margin_top = 2131099918;
		public static final int ym_basicres_attendance_msg_background_corner = 2131099919;
		public static final int ym_basicres_attendance_msg_item_flag_margin_right_top = 2131099920;
		public static final int ym_basicres_attendance_msg_item_height = 2131099921;
		public static final int ym_basicres_attendance_msg_item_location_padding = 2131099922;
		public static final int ym_basicres_attendance_msg_item_role_margin_right = 2131099923;
		public static final int ym_basicres_attendance_msg_item_state_padding = 2131099924;
		public static final int ym_basicres_attendance_msg_item_state_text = 2131099925;
		public static final int ym_basicres_bottom_line_height = 2131099926;
		public static final int ym_basicres_circle_flag_height_width = 2131099927;
		public static final int ym_basicres_data_empty_operate_height = 2131099928;
		public static final int ym_basicres_data_empty_operate_margin_top = 2131099929;
		public static final int ym_basicres_dialog_click_margin_top_bottom = 2131099930;
		public static final int ym_basicres_dialog_date_height = 2131099931;
		public static final int ym_basicres_dialog_photo_item_padding = 2131099932;
		public static final int ym_basicres_dialog_progress_margin_top = 2131099933;
		public static final int ym_basicres_dialog_progress_min_width = 2131099934;
		public static final int ym_basicres_dialog_progress_padding = 2131099935;
		public static final int ym_basicres_dialog_progress_width_height = 2131099936;
		public static final int ym_basicres_dialog_version_update_content_margin_bottom = 2131099937;
		public static final int ym_basicres_dialog_version_update_content_margin_top = 2131099938;
		public static final int ym_basicres_dialog_version_update_item_height = 2131099939;
		public static final int ym_basicres_face_item_header_height_width = 2131099940;
		public static final int ym_basicres_face_item_height = 2131099941;
		public static final int ym_basicres_face_item_margin_bottom = 2131099942;
		public static final int ym_basicres_face_item_margin_top = 2131099943;
		public static final int ym_basicres_face_item_not_entry_margin_bottom = 2131099944;
		public static final int ym_basicres_face_item_not_entry_margin_left = 2131099945;
		public static final int ym_basicres_face_item_not_entry_margin_top = 2131099946;
		public static final int ym_basicres_face_item_not_entry_padding = 2131099947;
		public static final int ym_basicres_face_item_not_entry_text = 2131099948;
		public static final int ym_basicres_face_item_padding_left = 2131099949;
		public static final int ym_basicres_face_item_padding_right = 2131099950;
		public static final int ym_basicres_face_item_title_height = 2131099951;
		public static final int ym_basicres_face_item_title_margin_bottom = 2131099952;
		public static final int ym_basicres_face_item_title_margin_top = 2131099953;
		public static final int ym_basicres_filter_first_menu_height = 2131099954;
		public static final int ym_basicres_filter_first_menu_search_width = 2131099955;
		public static final int ym_basicres_filter_first_menu_text = 2131099956;
		public static final int ym_basicres_filter_menu_margin_right = 2131099957;
		public static final int ym_basicres_filter_menu_padding_left_right = 2131099958;
		public static final int ym_basicres_filter_menu_padding_only_right = 2131099959;
		public static final int ym_basicres_filter_second_menu_height = 2131099960;
		public static final int ym_basicres_header_normal_height_width = 2131099961;
		public static final int ym_basicres_home_date_margin_left = 2131099962;
		public static final int ym_basicres_home_img_height = 2131099963;
		public static final int ym_basicres_home_item_title_text = 2131099964;
		public static final int ym_basicres_home_line_bottom = 2131099965;
		public static final int ym_basicres_home_line_height = 2131099966;
		public static final int ym_basicres_home_page_title_text_large = 2131099967;
		public static final int ym_basicres_home_page_title_text_small = 2131099968;
		public static final int ym_basicres_home_title_maigin_left = 2131099969;
		public static final int ym_basicres_home_title_maigin_top = 2131099970;
		public static final int ym_basicres_input_text_padding_bottom = 2131099971;
		public static final int ym_basicres_input_view_right_line_margin_top_bottom = 2131099972;
		public static final int ym_basicres_inputview_calcel_right_margin = 2131099973;
		public static final int ym_basicres_inputview_init_height = 2131099974;
		public static final int ym_basicres_inputview_init_text = 2131099975;
		public static final int ym_basicres_inputview_margin = 2131099976;
		public static final int ym_basicres_item_home_leave_header_height_width = 2131099977;
		public static final int ym_basicres_item_home_leave_header_margin_left = 2131099978;
		public static final int ym_basicres_item_home_leave_header_margin_top = 2131099979;
		public static final int ym_basicres_item_home_leave_height = 2131099980;
		public static final int ym_basicres_item_home_leave_name_margin_left = 2131099981;
		public static final int ym_basicres_item_home_leave_name_text = 2131099982;
		public static final int ym_basicres_item_home_leave_state_margin_right = 2131099983;
		public static final int ym_basicres_item_home_leave_state_padding = 2131099984;
		public static final int ym_basicres_item_home_leave_state_text = 2131099985;
		public static final int ym_basicres_item_home_leave_time_margin_top = 2131099986;
		public static final int ym_basicres_item_home_leave_time_text = 2131099987;
		public static final int ym_basicres_item_home_menu_layout_height = 2131099988;
		public static final int ym_basicres_item_home_menu_text = 2131099989;
		public static final int ym_basicres_item_home_menu_text_padding = 2131099990;
		public static final int ym_basicres_large_line_height = 2131099991;
		public static final int ym_basicres_large_margin = 2131099992;
		public static final int ym_basicres_large_text = 2131099993;
		public static final int ym_basicres_leave_detail_info_margin_left = 2131099994;
		public static final int ym_basicres_leave_dialog_item_height = 2131099995;
		public static final int ym_basicres_leave_dialog_item_span = 2131099996;
		public static final int ym_basicres_line_height = 2131099997;
		public static final int ym_basicres_login_forget_pwd_margin_top = 2131099998;
		public static final int ym_basicres_login_forget_pwd_text = 2131099999;
		public static final int ym_basicres_login_input_margin_top = 2131100000;
		public static final int ym_basicres_login_logo_height_width = 2131100001;
		public static final int ym_basicres_login_submit_margin_top = 2131100002;
		public static final int ym_basicres_login_user_agreement_margin_bottom = 2131100003;
		public static final int ym_basicres_login_user_agreement_margin_left = 2131100004;
		public static final int ym_basicres_login_user_agreement_radiobutton_height_width = 2131100005;
		public static final int ym_basicres_login_user_agreement_text = 2131100006;
		public static final int ym_basicres_middle_margin = 2131100007;
		public static final int ym_basicres_new_msg_prompt_corner = 2131100008;
		public static final int ym_basicres_new_msg_prompt_height = 2131100009;
		public static final int ym_basicres_new_msg_prompt_text = 2131100010;
		public static final int ym_basicres_new_msg_prompt_width = 2131100011;
		public static final int ym_basicres_normal_item_height = 2131100012;
		public static final int ym_basicres_normal_margin = 2131100013;
		public static final int ym_basicres_normal_stroke_width = 2131100014;
		public static final int ym_basicres_normal_text = 2131100015;
		public static final int ym_basicres_normal_text_margin = 2131100016;
		public static final int ym_basicres_password_intensity_height = 2131100017;
		public static final int ym_basicres_password_intensity_width = 2131100018;
		public static final int ym_basicres_password_intensityview_margin_top = 2131100019;
		public static final int ym_basicres_personal_account_height = 2131100020;
		public static final int ym_basicres_personal_account_info_margin_left = 2131100021;
		public static final int ym_basicres_personal_account_info_margin_top = 2131100022;
		public static final int ym_basicres_personal_account_info_text = 2131100023;
		public static final int ym_basicres_personal_account_main_height = 2131100024;
		public static final int ym_basicres_personal_account_other_info_title_margin_bottom = 2131100025;
		public static final int ym_basicres_personal_account_other_info_title_margin_top = 2131100026;
		public static final int ym_basicres_personal_header_width_height = 2131100027;
		public static final int ym_basicres_personal_main_header_width_height = 2131100028;
		public static final int ym_basicres_personal_menu_item_height = 2131100029;
		public static final int ym_basicres_personal_menu_item_margin_left_right = 2131100030;
		public static final int ym_basicres_personal_menu_item_more_margin_right = 2131100031;
		public static final int ym_basicres_personal_menu_name_margin_left = 2131100032;
		public static final int ym_basicres_personal_name_text = 2131100033;
		public static final int ym_basicres_photo_result_show_margin_left_right = 2131100034;
		public static final int ym_basicres_photo_switch_margin_right = 2131100035;
		public static final int ym_basicres_search_item_height = 2131100036;
		public static final int ym_basicres_search_record_margin_left_right = 2131100037;
		public static final int ym_basicres_searchbar_cancel_text = 2131100038;
		public static final int ym_basicres_searchbar_margin_right_left = 2131100039;
		public static final int ym_basicres_searchbar_margin_top_bottom = 2131100040;
		public static final int ym_basicres_searchbar_text = 2131100041;
		public static final int ym_basicres_share_qr_code_width_height = 2131100042;
		public static final int ym_basicres_small_margin = 2131100043;
		public static final int ym_basicres_small_small_margin = 2131100044;
		public static final int ym_basicres_small_text = 2131100045;
		public static final int ym_basicres_small_thin_text = 2131100046;
		public static final int ym_basicres_submit_height = 2131100047;
		public static final int ym_basicres_submit_left_right_margin = 2131100048;
		public static final int ym_basicres_submit_text = 2131100049;
		public static final int ym_basicres_super_large_margin = 2131100050;
		public static final int ym_basicres_super_large_text = 2131100051;
		public static final int ym_basicres_super_small_thin_text = 2131100052;
		public static final int ym_basicres_super_super_small_text = 2131100053;
		public static final int ym_basicres_titlebar_height = 2131100054;
		public static final int ym_basicres_titlebar_left_right_text = 2131100055;
		public static final int ym_basicres_titlebar_margin_right_left = 2131100056;
		public static final int ym_basicres_titlebar_text = 2131100057;
		public static final int ym_basicres_unread_msg_text = 2131100058;
		public static final int ym_basicres_vertical_line_width = 2131100059;
		public static final int ym_basicres_video_back_margin_top = 2131100060;
		public static final int ym_basicres_video_btn_height_width = 2131100061;
		public static final int ym_basicres_video_full_screen_operate_margin = 2131100062;
		public static final int ym_basicres_video_item_height = 2131100063;
		public static final int ym_basicres_video_item_horizontal_size = 2131100064;
		public static final int ym_basicres_video_item_name_height = 2131100065;
		public static final int ym_basicres_video_name_margin_left = 2131100066;
		public static final int ym_basicres_video_name_padding = 2131100067;
		public static final int ym_basicres_video_operate_margin_bottom = 2131100068;
		public static final int ym_basicres_video_operate_margin_left_right = 2131100069;
		public static final int ym_basicres_video_operate_padding_top_bottom = 2131100070;
	}

	public static final class color {

		private color() {
		}

		public static final int ym_basicres_act_bg = 2131034286;
		public static final int ym_basicres_alarmbg = 2131034287;
		public static final int ym_basicres_black = 2131034288;
		public static final int ym_basicres_black_70 = 2131034289;
		public static final int ym_basicres_choose_photo_click = 2131034290;
		public static final int ym_basicres_colorPrimary = 2131034291;
		public static final int ym_basicres_colorPrimaryBackground = 2131034292;
		public static final int ym_basicres_colorPrimaryDark = 2131034293;
		public static final int ym_basicres_dialog_subtitle_text = 2131034294;
		public static final int ym_basicres_dialog_title_background = 2131034295;
		public static final int ym_basicres_divider = 2131034296;
		public static final int ym_basicres_filter_view_content_background = 2131034297;
		public static final int ym_basicres_gray = 2131034298;
		public static final int ym_basicres_gray_text = 2131034299;
		public static final int ym_basicres_grayb = 2131034300;
		public static final int ym_basicres_graye = 2131034301;
		public static final int ym_basicres_home_device_statistics = 2131034302;
		public static final int ym_basicres_home_item_qingjia = 2131034303;
		public static final int ym_basicres_home_item_queqin = 2131034304;
		public static final int ym_basicres_home_item_shidao = 2131034305;
		public static final int ym_basicres_home_notice_bg_color = 2131034306;
		public static final int ym_basicres_home_scroll_title_bottom_line = 2131034307;
		public static final int ym_basicres_home_scroll_title_text_color = 2131034308;
		public static final int ym_basicres_inputview_right_text = 2131034309;
		public static final int ym_basicres_inputview_text = 2131034310;
		public static final int ym_basicres_layout_bg_first = 2131034311;
		public static final int ym_basicres_line = 2131034312;
		public static final int ym_basicres_litter_color = 2131034313;
		public static final int ym_basicres_mongolia = 2131034314;
		public static final int ym_basicres_nohandle = 2131034315;
		public static final int ym_basicres_normal_gray = 2131034316;
		public static final int ym_basicres_normal_text = 2131034317;
		public static final int ym_basicres_notice_content_color = 2131034318;
		public static final int ym_basicres_notice_time_text_color = 2131034319;
		public static final int ym_basicres_notice_type_text_bg = 2131034320;
		public static final int ym_basicres_password_middle = 2131034321;
		public static final int ym_basicres_password_strong = 2131034322;
		public static final int ym_basicres_password_weak = 2131034323;
		public static final int ym_basicres_photo_result_background = 2131034324;
		public static final int ym_basicres_progress_background = 2131034325;
		public static final int ym_basicres_ranking = 2131034326;
		public static final int ym_basicres_red = 2131034327;
		public static final int ym_basicres_searchbar_background_text = 2131034328;
		public static final int ym_basicres_searchbar_cancel_text = 2131034329;
		public static final int ym_basicres_submit_background = 2131034330;
		public static final int ym_basicres_submit_normal_background = 2131034331;
		public static final int ym_basicres_titlebar_right_left_text = 2131034332;
		public static final int ym_basicres_titlebar_text = 2131034333;
		public static final int ym_basicres_translucent = 2131034334;
		public static final int ym_basicres_transparent = 2131034335;
		public static final int ym_basicres_type_bg = 2131034336;
		public static final int ym_basicres_white = 2131034337;
		public static final int ym_basicres_white_d = 2131034338;
	}

	public static final class anim {
		
		private anim() {
		}

		public static final int ym_basicres_act_anim_alpha = 2130771994;
		public static final int ym_basicres_act_anim_from_bottom_to_top = 2130771995;
		public static final int ym_basicres_act_anim_from_left_to_right = 2130771996;
		public static final int ym_basicres_act_anim_from_right_to_left = 2130771997;
		public static final int ym_basicres_act_anim_from_top_to_bottom = 2130771998;
	}
}
