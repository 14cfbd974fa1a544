package com.melrodor.library;

public final class R {

	public static final class styleable {

		 public static final int Theme_circularImageViewStyle=2;

		 public static final int[] Theme = {
			 2130771990, 2130771991, com.melrodor.library.R.attr.circularImageViewStyle
		 };

		 public static final int  CircularImageViewStyle_circularImageViewDefault=0;

		 public static final int[] CircularImageViewStyle = {
			 com.melrodor.library.R.attr.circularImageViewDefault 
		 };

		 public static final int CircularImageView_civ_border=0;
		 public static final int CircularImageView_civ_borderColor=1;
		 public static final int CircularImageView_civ_borderWidth=2;
		 public static final int CircularImageView_civ_selector=3;
		 public static final int CircularImageView_civ_selectorColor=4;
		 public static final int CircularImageView_civ_selectorStrokeColor=5;
		 public static final int CircularImageView_civ_selectorStrokeWidth=6;
		 public static final int CircularImageView_civ_shadow=7;
		 public static final int CircularImageView_civ_shadowRadius=8;
		 public static final int CircularImageView_civ_shadowDx=9;
		 public static final int CircularImageView_civ_shadowDy=10;
		 public static final int CircularImageView_civ_shadowColor=11;

		/** Attributes that can be used with a CircularImageView.
		    <p>Includes the following attributes:</p>
		    <br><table>
		    <tr><td><code>{@link #CircularImageView_civ_border com.melrodor.library.R.attr.civ_border}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_borderColor com.melrodor.library.R.attr.civ_borderColor}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_borderWidth com.melrodor.library.R.attr.civ_borderWidth}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_selector com.melrodor.library.R.attr.civ_selector}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_selectorColor com.melrodor.library.R.attr.civ_selectorColor}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_selectorStrokeColor com.melrodor.library.R.attr.civ_selectorStrokeColor}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_selectorStrokeWidth com.melrodor.library.R.attr.civ_selectorStrokeWidth}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_shadow com.melrodor.library.R.attr.civ_shadow}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_shadowColor com.melrodor.library.R.attr.civ_shadowColor}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_shadowDx com.melrodor.library.R.attr.civ_shadowDx}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_shadowDy com.melrodor.library.R.attr.civ_shadowDy}</code></td><td></td></tr>
		    <tr><td><code>{@link #CircularImageView_civ_shadowRadius com.melrodor.library.R.attr.civ_shadowRadius}</code></td><td></td></tr>
		    </table>
		*/
		 public static final int[] CircularImageView = {
		    com.melrodor.library.R.attr.civ_border, com.melrodor.library.R.attr.civ_borderColor,
		    com.melrodor.library.R.attr.civ_borderWidth, com.melrodor.library.R.attr.civ_selector,
		    com.melrodor.library.R.attr.civ_selectorColor, com.melrodor.library.R.attr.civ_selectorStrokeColor,
		    com.melrodor.library.R.attr.civ_selectorStrokeWidth, com.melrodor.library.R.attr.civ_shadow,
		    com.melrodor.library.R.attr.civ_shadowRadius, com.melrodor.library.R.attr.civ_shadowDx,
		    com.melrodor.library.R.attr.civ_shadowDy, com.melrodor.library.R.attr.civ_shadowColor
		};

		 public static final int  IndicatorView_setHighLightColor=0;

		 public static final int  IndicatorView_setNonHighLightColor=1;

		 public static final int  IndicatorView_setIndicatorLayoutBackground=2;

		 public static final int  IndicatorView_setTopPadding=3;

		 public static final int  IndicatorView_setBottomPadding=4;

		 public static final int  IndicatorView_setRadius=5;

		 public static final int  IndicatorView_setCircleMargin=6;

		 public static final int[] IndicatorView = {
		        com.melrodor.library.R.attr.setHighLightColor, com.melrodor.library.R.attr.setNonHighLightColor,
		        com.melrodor.library.R.attr.setIndicatorLayoutBackground,
		        com.melrodor.library.R.attr.setTopPadding,
		        com.melrodor.library.R.attr.setBottomPadding,
		        com.melrodor.library.R.attr.setRadius,
		        com.melrodor.library.R.attr.setCircleMargin
		};


		 public static final int MsgView_fromBottom=0;

		 public static final int MsgView_fromTop=1;

		 public static final int MsgView_setMsgTime=2;

		 public static final int MsgView_setDuration=3;

		 public static final int[] MsgView = {
		        com.melrodor.library.R.attr.fromBottom, com.melrodor.library.R.attr.fromTop,
		        com.melrodor.library.R.attr.setMsgTime,
		        com.melrodor.library.R.attr.setDuration
		};




		 public static final int CrossFade_isFullScreenWidth=0;

		 public static final int CrossFade_isCrossFadeEnabled=1;

		 public static final int CrossFade_isWholeImageDownload=2;

		 public static final int CrossFade_downloadMarginTopP=3;

		 public static final int CrossFade_downloadMarginLeftP=4;

		 public static final int CrossFade_downloadSizeP=5;

		 public static final int CrossFade_downloadMarginTopL=6;

		 public static final int CrossFade_downloadMarginLeftL=7;

		 public static final int CrossFade_downloadSizeL=8;

		 public static final int CrossFade_downloadSizeDiff=9;

		 public static final int  CrossFade_downloadIcon=10;
		 
		 public static final int[] CrossFade = {
		        com.melrodor.library.R.attr.isFullScreenWidth, com.melrodor.library.R.attr.isCrossFadeEnabled,
		        com.melrodor.library.R.attr.isWholeImageDownload,
		        com.melrodor.library.R.attr.downloadMarginTopP,
		        com.melrodor.library.R.attr.downloadMarginLeftP,
		        com.melrodor.library.R.attr.downloadSizeP,
		        com.melrodor.library.R.attr.downloadMarginTopL,
		        com.melrodor.library.R.attr.downloadMarginLeftL,
		        com.melrodor.library.R.attr.downloadSizeL,
		        com.melrodor.library.R.attr.downloadSizeDiff,
		        com.melrodor.library.R.attr.downloadIcon
		};

		public static final int BonzaiCustom_isTesting=0;
		
		 public static final int [] BonzaiCustom ={
		        com.melrodor.library.R.attr.isTesting
		};

		 public static final int AdsAttrs_adSize=0;

		 public static final int AdsAttrs_adSizes=1;

		 public static final int AdsAttrs_adUnitId=2;

		 public static final int[] AdsAttrs = {
		        com.melrodor.library.R.attr.adSize, com.melrodor.library.R.attr.adSizes,
		        com.melrodor.library.R.attr.adUnitId
		};

		 public static final int LoadingImageView_imageAspectRatioAdjust=0;

		 public static final int LoadingImageView_imageAspectRatio=1;

		 public static final int LoadingImageView_circleCrop=2;

		 public static final int[] LoadingImageView = {
		        com.melrodor.library.R.attr.imageAspectRatioAdjust, com.melrodor.library.R.attr.imageAspectRatio,
		        com.melrodor.library.R.attr.circleCrop
		};

		 public static final int SignInButton_buttonSize=0;

		 public static final int SignInButton_colorScheme=1;

		 public static final int SignInButton_scopeUris=2;

		 public static final int[] SignInButton = {
		        com.melrodor.library.R.attr.buttonSize, com.melrodor.library.R.attr.colorScheme,
		        com.melrodor.library.R.attr.scopeUris
		};

		 public static final int com_facebook_friend_picker_fragment_multi_select=0;

		 public static final int[] com_facebook_friend_picker_fragment = {
		        com.melrodor.library.R.attr.multi_select
		};

		 public static final int com_facebook_like_view_foreground_color=0;

		 public static final int com_facebook_like_view_object_id=1;

		 public static final int com_facebook_like_view_style=2;

		 public static final int com_facebook_like_view_auxiliary_view_position=3;

		 public static final int com_facebook_like_view_horizontal_alignment=4;

		 public static final int[] com_facebook_like_view = {
		        com.melrodor.library.R.attr.foreground_color, com.melrodor.library.R.attr.object_id,
		        com.melrodor.library.R.attr.style,
		        com.melrodor.library.R.attr.auxiliary_view_position,
		        com.melrodor.library.R.attr.horizontal_alignment
		};

		 public static final int com_facebook_login_view_confirm_logout=0;

		 public static final int com_facebook_login_view_fetch_user_info=1;

		 public static final int com_facebook_login_view_login_text=2;

		 public static final int com_facebook_login_view_logout_text=3;

		 public static final int[] com_facebook_login_view = {
		        com.melrodor.library.R.attr.confirm_logout, com.melrodor.library.R.attr.fetch_user_info,
		        com.melrodor.library.R.attr.login_text,
		        com.melrodor.library.R.attr.logout_text
		};

		 public static final int com_facebook_picker_fragment_show_pictures=0;

		 public static final int com_facebook_picker_fragment_extra_fields=1;

		 public static final int com_facebook_picker_fragment_show_title_bar=2;

		 public static final int com_facebook_picker_fragment_title_text=3;

		 public static final int com_facebook_picker_fragment_done_button_text=4;

		 public static final int com_facebook_picker_fragment_title_bar_background=5;

		 public static final int com_facebook_picker_fragment_done_button_background=6;

		 public static final int[] com_facebook_picker_fragment = {
		        com.melrodor.library.R.attr.show_pictures, com.melrodor.library.R.attr.extra_fields,
		        com.melrodor.library.R.attr.show_title_bar,
		        com.melrodor.library.R.attr.title_text,
		        com.melrodor.library.R.attr.done_button_text,
		        com.melrodor.library.R.attr.title_bar_background,
		        com.melrodor.library.R.attr.done_button_background
		};

		 public static final int com_facebook_place_picker_fragment_radius_in_meters=0;

		 public static final int com_facebook_place_picker_fragment_results_limit=1;

		 public static final int com_facebook_place_picker_fragment_search_text=2;

		 public static final int com_facebook_place_picker_fragment_show_search_box=3;

		 public static final int[] com_facebook_place_picker_fragment = {
		        com.melrodor.library.R.attr.radius_in_meters, com.melrodor.library.R.attr.results_limit,
		        com.melrodor.library.R.attr.search_text,
		        com.melrodor.library.R.attr.show_search_box
		};

		 public static final int com_facebook_profile_picture_view_preset_size=0;

		 public static final int com_facebook_profile_picture_view_is_cropped=1;

		 public static final int[] com_facebook_profile_picture_view = {
		        com.melrodor.library.R.attr.preset_size, com.melrodor.library.R.attr.is_cropped
		};

		}
	public static final class style {

		 public static final int AppBaseTheme=2131493068;

		 public static final int Theme_IAPTheme=2131493217;

		 public static final int AppTheme=2131493070;

		 public static final int tooltip_bubble_text=2131493374;



		 public static final int com_facebook_loginview_default_style=2131493331;

		 public static final int com_facebook_loginview_silver_style=2131493332;

		 public static final int black_bold_20=2131493316;
		  public static final int black_bold_18=2131493315;
		 public static final int black_bold_16=2131493314;
		 public static final int black_bold_15=2131493313;
		 public static final int black_bold_14=2131493312;
		 public static final int black_normal_18=2131493322;
		 public static final int black_normal_16=2131493321;
		 public static final int black_normal_15=2131493320;
		 public static final int black_normal_14=2131493318;
		 public static final int black_normal_13=2131493317;
		 public static final int black_normal_14_allign_left=2131493319;

		 public static final int white_bold_22=2131493436;

		public static final int white_bold_20=2131493435;

		 public static final int white_bold_18=2131493434;

		 public static final int white_bold_16=2131493433;

		 public static final int white_bold_14=2131493432;

		 public static final int white_bold_12=2131493431;

		 public static final int white_bold_11=2131493430;

		 public static final int white_normal_16=2131493440;

		 public static final int white_normal_14=2131493439;

		 public static final int white_normal_12=2131493438;

		 public static final int white_normal_10=2131493437;

		 public static final int gray_bold_20=2131493352;

		 public static final int gray_bold_16=2131493351;

		 public static final int gray_bold_14=2131493350;

		 public static final int gray_bold_13=2131493349;

		 public static final int gray_bold_11=2131493348;

		 public static final int gray_normal_18=2131493357;

		 public static final int gray_normal_16=2131493356;

		 public static final int gray_normal_15=2131493355;

		 public static final int gray_normal_14=2131493354;

		 public static final int gray_normal_11=2131493353;

		 public static final int blue_bold_16=2131493323;

		 public static final int blue_bold_18=2131493324;


		}
	public static final class string {
		    /**
		     * The title of the native Google Play Services error dialog.
		     */
		    public static final int common_google_play_services_install_title = 2131296281;

		    public static final int common_google_play_services_notification_ticker = 2131296282;

		    public static final int common_google_play_services_update_title = 2131296287;

		    public static final int common_google_play_services_enable_title = 2131296278;

		    public static final int common_google_play_services_install_button = 2131296279;

		    public static final int common_google_play_services_update_button = 2131296285;

		    public static final int common_google_play_services_enable_button = 2131296276;

		    /**
		     * The text of the native Google Play Services error dialog.
		     */
		    public static final int common_google_play_services_unknown_issue = 2131296283;

		    public static final int common_google_play_services_unsupported_text = 2131296284;

		    public static final int common_google_play_services_update_text = 2131296286;

		    public static final int common_google_play_services_wear_update_text = 2131296289;

		    public static final int common_google_play_services_enable_text = 2131296277;

		    public static final int common_google_play_services_updating_text = 2131296288;

		    public static final int common_open_on_phone = 2131296290;


                /**
                 * Sign-in messages (Sign in with Google)
                 */
                public static final int common_signin_button_text = 2131296291;


                public static final int common_signin_button_text_long = 2131296292;


         public static final int accept = 2131296275;

		 public static final int create_calendar_message = 2131296293;

		 public static final int create_calendar_title = 2131296294;


		 public static final int decline = 2131296299;

		 public static final int store_picture_title = 2131296303;

		 public static final int store_picture_message = 2131296302;


        // Tooltip popup window default string

        public static final int com_facebook_tooltip_default = 2131296485;



		 public static final int com_facebook_internet_permission_error_title = 2131296412;

		 public static final int com_facebook_like_button_liked = 2131296483;

		 public static final int com_facebook_like_button_not_liked = 2131296484;

		 public static final int com_facebook_usersettingsfragment_logged_in = 2131296432;


		public static final int  com_facebook_loading=2131296413;


		 public static final int com_facebook_loginview_logged_in_as=2131296418;


		public static final int  com_facebook_internet_permission_error_message=2131296411;

		public static final int com_facebook_usersettingsfragment_not_logged_in = 2131296433;


		public static final int com_facebook_loginview_log_out_button=2131296417;


		public static final int com_facebook_loginview_cancel_action=2131296414;


		public static final int com_facebook_loginview_log_in_button=2131296415;


		 public static final int com_facebook_requesterror_password_changed=2131296426;

		 public static final int com_facebook_requesterror_relogin = 2131296429;

		 public static final int com_facebook_requesterror_permissions = 2131296427;

		 public static final int com_facebook_requesterror_reconnect = 2131296428;

		 public static final int com_facebook_requesterror_web_login = 2131296430;

		 public static final int com_facebook_usersettingsfragment_log_in_button = 2131296431;
		 public static final int com_facebook_loginview_logged_in_using_facebook = 2131296419;

		 public static final int com_facebook_choose_friends = 2131296408;

		 public static final int com_facebook_image_download_unknown_error = 2131296410;

		 public static final int com_facebook_placepicker_subtitle_format = 2131296424;

		 public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131296423;

		 public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131296425;

		 public static final int com_facebook_loginview_log_out_action = 2131296416;

		 public static final int com_facebook_dialogloginactivity_ok_button = 2131296409;

		 public static final int com_facebook_picker_done_button_text = 2131296422;

		 public static final int com_facebook_logo_content_description = 2131296420;

		 public static final int com_facebook_nearby = 2131296421;

		}
	public static final class layout {
		    public static final int com_facebook_friendpickerfragment = 2130968643;

		    public static final int com_facebook_picker_title_bar = 2130968651;

		    public static final int com_facebook_picker_list_row = 2130968648;

		    public static final int com_facebook_picker_list_section_header = 2130968649;

		    public static final int com_facebook_usersettingsfragment = 2130968657;

		    public static final int com_facebook_placepickerfragment = 2130968653;

		    public static final int com_facebook_placepickerfragment_list_row = 2130968654;

		    public static final int com_facebook_search_bar_layout = 2130968655;

		    public static final int com_facebook_picker_search_box = 2130968650;

		    public static final int com_facebook_login_activity_layout = 2130968644;

		    public static final int com_facebook_picker_checkbox = 2130968646;

		    public static final int com_facebook_picker_image = 2130968647;

		    public static final int com_facebook_tooltip_bubble = 2130968656;

		    public static final int com_facebook_picker_title_bar_stub = 2130968652;

		    public static final int com_facebook_picker_activity_circle_row = 2130968645;

		    public static final int dialog_single_edittext = 2130968683;

		    public static final int dialog_single_text = 2130968684;


		}

	public static final class integer {

		 public static final int google_play_services_version=2131623943;

		}

	public static final class id {

		 public static final int adjust_height=2131820607;
		 public static final int adjust_width=2131820608;
		 public static final int auto=2131820586;
		 public static final int bottom=2131820587;
		 public static final int box_count=2131820624;
		 public static final int button=2131820625;
		 public static final int center=2131820588;
		 public static final int com_facebook_body_frame=2131820783;
		 public static final int com_facebook_button_xout=2131820785;
		 public static final int com_facebook_login_activity_progress_bar=2131820767;
		 public static final int com_facebook_picker_activity_circle=2131820766;
		 public static final int com_facebook_picker_checkbox=2131820769;
		 public static final int com_facebook_picker_checkbox_stub=2131820773;
		 public static final int com_facebook_picker_divider=2131820777;
		 public static final int com_facebook_picker_done_button=2131820776;
		 public static final int com_facebook_picker_image=2131820770;
		 public static final int com_facebook_picker_list_section_header=2131820774;
		 public static final int com_facebook_picker_list_view=2131820765;
		 public static final int com_facebook_picker_profile_pic_stub=2131820771;
		 public static final int com_facebook_picker_row_activity_circle=2131820768;
		 public static final int com_facebook_picker_search_text=2131820782;
		 public static final int com_facebook_picker_title=2131820772;
		 public static final int com_facebook_picker_title_bar=2131820779;
		 public static final int com_facebook_picker_title_bar_stub=2131820778;
		 public static final int com_facebook_picker_top_bar=2131820775;
		 public static final int com_facebook_search_bar_view=2131820781;
		 public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131820787;
		 public static final int com_facebook_tooltip_bubble_view_text_body=2131820786;
		 public static final int com_facebook_tooltip_bubble_view_top_pointer=2131820784;
		 public static final int com_facebook_usersettingsfragment_login_button=2131820790;
		 public static final int com_facebook_usersettingsfragment_logo_image=2131820788;
		 public static final int com_facebook_usersettingsfragment_profile_name=2131820789;
		 public static final int dark=2131820617;
		 public static final int icon_only=2131820614;
		 public static final int inline=2131820626;
		 public static final int large=2131820627;
		 public static final int left=2131820593;
		 public static final int light=2131820618;
		 public static final int none=2131820569;
		 public static final int normal=2131820565;
		 public static final int picker_subtitle=2131820780;
		 public static final int right=2131820594;
		 public static final int small=2131820628;
		 public static final int standard=2131820615;
		 public static final int top=2131820596;
		 public static final int tvDialog=2131820842;
		 public static final int wide=2131820616;

		}

	public static final class drawable {

		 public static final int com_facebook_button_blue=2130837607;
		 public static final int com_facebook_button_blue_focused=2130837608;
		 public static final int com_facebook_button_blue_normal=2130837609;
		 public static final int com_facebook_button_blue_pressed=2130837610;
		 public static final int com_facebook_button_check=2130837611;
		 public static final int com_facebook_button_check_off=2130837612;
		 public static final int com_facebook_button_check_on=2130837613;
		 public static final int com_facebook_button_grey_focused=2130837614;
		 public static final int com_facebook_button_grey_normal=2130837615;
		 public static final int com_facebook_button_grey_pressed=2130837616;
		 public static final int com_facebook_button_like=2130837617;
		 public static final int com_facebook_button_like_background=2130837618;
		 public static final int com_facebook_button_like_background_selected=2130837619;
		 public static final int com_facebook_button_like_icon=2130837620;
		 public static final int com_facebook_button_like_icon_selected=2130837621;
		 public static final int com_facebook_button_like_pressed=2130837622;
		 public static final int com_facebook_button_like_selected=2130837623;
		 public static final int   com_facebook_close=2130837624;
		 public static final int com_facebook_inverse_icon=2130837625;
		 public static final int com_facebook_list_divider=2130837626;
		 public static final int com_facebook_list_section_header_background=2130837627;
		 public static final int com_facebook_loginbutton_silver=2130837628;
		 public static final int com_facebook_logo=2130837629;
		 public static final int com_facebook_picker_default_separator_color=2130837938;
		 public static final int com_facebook_picker_item_background=2130837630;
		 public static final int com_facebook_picker_list_focused=2130837631;
		 public static final int com_facebook_picker_list_longpressed=2130837632;
		 public static final int com_facebook_picker_list_pressed=2130837633;
		 public static final int com_facebook_picker_list_selector=2130837634;
		 public static final int com_facebook_picker_list_selector_background_transition=2130837635;
		 public static final int com_facebook_picker_list_selector_disabled=2130837636;
		 public static final int com_facebook_picker_magnifier=2130837637;
		 public static final int com_facebook_picker_top_button=2130837638;
		 public static final int com_facebook_place_default_icon=2130837639;
		 public static final int com_facebook_profile_default_icon=2130837640;
		 public static final int com_facebook_profile_picture_blank_portrait=2130837641;
		 public static final int com_facebook_profile_picture_blank_square=2130837642;
		 public static final int com_facebook_tooltip_black_background=2130837643;
		 public static final int com_facebook_tooltip_black_bottomnub=2130837644;
		 public static final int com_facebook_tooltip_black_topnub=2130837645;
		 public static final int com_facebook_tooltip_black_xout=2130837646;
		 public static final int com_facebook_tooltip_blue_background=2130837647;
		 public static final int com_facebook_tooltip_blue_bottomnub=2130837648;
		 public static final int com_facebook_tooltip_blue_topnub=2130837649;
		 public static final int com_facebook_tooltip_blue_xout=2130837650;
		 public static final int com_facebook_top_background=2130837651;
		 public static final int com_facebook_top_button=2130837652;
		 public static final int com_facebook_usersettingsfragment_background_gradient=2130837653;
		 public static final int common_full_open_on_phone=2130837654;
		 public static final int common_google_signin_btn_icon_dark=2130837655;
		 public static final int common_google_signin_btn_icon_dark_focused=2130837656;
		 public static final int common_google_signin_btn_icon_dark_normal=2130837657;
		 public static final int common_google_signin_btn_icon_light=2130837660;
		 public static final int common_google_signin_btn_icon_light_focused=2130837661;
		 public static final int common_google_signin_btn_icon_light_normal=2130837662;
		 public static final int common_google_signin_btn_text_dark=2130837664;
		 public static final int common_google_signin_btn_text_dark_focused=2130837665;
		 public static final int common_google_signin_btn_text_dark_normal=2130837666;
		 public static final int common_google_signin_btn_text_light=2130837669;
		 public static final int common_google_signin_btn_text_light_focused=2130837670;
		 public static final int common_google_signin_btn_text_light_normal=2130837671;
		 public static final int ic_action_download=2130837698;
		 public static final int shape_bg_black=2130837788;
		 public static final int shape_bg_white=2130837789;

		}

	public static final class dimen {

		 public static final int com_facebook_likeview_edge_padding=2131427450;

		 public static final int com_facebook_likeview_internal_padding=2131427451;

		 public static final int com_facebook_likeview_text_size=2131427452;

		 public static final int com_facebook_likebutton_text_size=2131427449;

		 public static final int com_facebook_likebutton_padding_left=2131427446;

		 public static final int com_facebook_likebutton_padding_right=2131427447;

		 public static final int com_facebook_likebutton_compound_drawable_padding=2131427444;

		 public static final int com_facebook_likebutton_padding_top=2131427448;

		 public static final int com_facebook_likebutton_padding_bottom=2131427445;

		 public static final int com_facebook_likeboxcountview_border_radius=2131427438;

		 public static final int com_facebook_likeboxcountview_text_padding=2131427442;

		 public static final int com_facebook_likeboxcountview_text_size=2131427443;

		 public static final int com_facebook_likeboxcountview_caret_width=2131427441;

		 public static final int com_facebook_likeboxcountview_caret_height=2131427440;

		 public static final int com_facebook_likeboxcountview_border_width=2131427439;

		 public static final int com_facebook_loginview_text_size=2131427458;

		 public static final int com_facebook_loginview_compound_drawable_padding=2131427453;

		 public static final int com_facebook_loginview_padding_right=2131427456;

		 public static final int com_facebook_loginview_padding_top=2131427457;

		 public static final int com_facebook_loginview_padding_left=2131427455;

		 public static final int com_facebook_loginview_padding_bottom=2131427454;

		 public static final int com_facebook_profilepictureview_preset_size_small=2131427462;

		 public static final int com_facebook_profilepictureview_preset_size_large=2131427460;

		 public static final int com_facebook_profilepictureview_preset_size_normal=2131427461;

		 public static final int com_facebook_picker_place_image_size=2131427459;

		 public static final int com_facebook_picker_divider_width=2131427329;

		 public static final int com_facebook_usersettingsfragment_profile_picture_width=2131427465;

		 public static final int com_facebook_usersettingsfragment_profile_picture_height=2131427464;

		 public static final int com_facebook_tooltip_horizontal_padding=2131427463;

		 }
	public static final class color {

		 public static final int SeekbarProgressColor= 2131689475;

		 public static final int com_facebook_picker_search_bar_background=2131689516;

		 public static final int com_facebook_picker_search_bar_text=2131689517;

		 public static final int sidebar_bg_color=2131689617;

		 public static final int com_facebook_blue = 2131689510;

		 public static final int text_active = 2131689625;

             public static final int text_inactive = 2131689628;

            public static final int common_google_signin_btn_text_light_default = 2131689527;

			public static final int common_google_signin_btn_text_light_pressed = 2131689530;

			public static final int common_google_signin_btn_text_light_disabled = 2131689528;

			public static final int common_google_signin_btn_text_light_focused = 2131689529;

			public static final int common_google_signin_btn_text_light = 2131689684;

			public static final int common_google_signin_btn_text_dark = 2131689683;

			public static final int common_google_signin_btn_text_dark_default = 2131689523;

			public static final int common_google_signin_btn_text_dark_disabled = 2131689524;

			public static final int common_google_signin_btn_text_dark_focused = 2131689525;

			public static final int common_google_signin_btn_text_dark_pressed = 2131689526;

			public static final int com_facebook_likeboxcountview_border_color = 2131689511;

			public static final int com_facebook_likeboxcountview_text_color = 2131689512;

			public static final int com_facebook_likebutton_text_color = 2131689513;

			public static final int com_facebook_likeview_text_color = 2131689514;

			public static final int com_facebook_loginview_text_color = 2131689515;

			public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131689518;

			public static final int com_facebook_usersettingsfragment_connected_text_color = 2131689519;

			public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131689520;

			public static final int bg_tabbar = 2131689487;

			public static final int black_alfa_60 = 2131689489;

			public static final int black_alfa_90 = 2131689490;

			public static final int blue = 2131689493;

			public static final int detail_background = 2131689542;

			public static final int edit_playlist_orange_bar_background = 2131689555;

			public static final int edit_playlist_orange_bar_border = 2131689556;

			public static final int gaana_alfa_60 = 2131689560;

			public static final int gaana_orange = 2131689561;

			public static final int gaana_plus_settings_disabled_state = 2131689562;

			public static final int gaana_plus_settings_offline_mode_switch_text = 2131689563;

			public static final int gaana_plus_settings_sync_quality_value = 2131689564;

			public static final int gaana_plus_subscribe_button_text_color = 2131689565;

			public static final int gaana_plus_subscribe_description_text_color = 2131689566;

			public static final int gaana_plus_subscribe_heading_color = 2131689567;

			public static final int gaana_search_header = 2131689568;

			public static final int gray = 2131689569;

			public static final int green = 2131689570;

			public static final int grey_font = 2131689571;

			public static final int heading_color = 2131689572;

			public static final int light_font = 2131689575;

			public static final int list_tab_active = 2131689576;

			public static final int list_tab_selected = 2131689577;

			public static final int logged_color = 2131689578;

			public static final int moreactionbackground = 2131689591;

			public static final int red = 2131689606;

			public static final int settings_bg = 2131689615;

			public static final int settings_btn = 2131689616;

			public static final int text_current_song = 2131689626;

			public static final int text_disabled = 2131689627;

			public static final int text_selected = 2131689629;

			public static final int text_shadow = 2131689630;

			public static final int text_shadow_white = 2131689631;

			public static final int white = 2131689660;

			public static final int white_alfa_60 = 2131689661;
		

}

public static final class attr {
	
	
	 public static final int fetch_user_info = 2130772397;
	 public static final int logout_text = 2130772399;
	 public static final int login_text = 2130772398;
	 public static final int confirm_logout = 2130772396;
	 public static final int show_search_box = 2130772410;
	 public static final int search_text = 2130772409;
	 public static final int results_limit = 2130772408;
	 public static final int radius_in_meters = 2130772407;
	 public static final int foreground_color = 2130772391;
	 public static final int style = 2130772393;
	 public static final int object_id = 2130772392;
	 public static final int horizontal_alignment = 2130772395;
	 public static final int auxiliary_view_position = 2130772394;
	 public static final int title_text = 2130772403;
	 public static final int show_title_bar = 2130772402;
	 public static final int extra_fields = 2130772401;
	 public static final int done_button_text = 2130772404;
	 public static final int show_pictures = 2130772400;

		  public static final int done_button_background = 2130772406;
	 public static final int title_bar_background = 2130772405;
	 public static final int multi_select = 2130772390;
	 public static final int preset_size = 2130772411;
	 public static final int is_cropped = 2130772412;
	 public static final int scopeUris = 2130772300;
	 public static final int colorScheme = 2130772299;
	 public static final int buttonSize = 2130772298;
	 public static final int imageAspectRatioAdjust = 2130772256;
	 public static final int imageAspectRatio = 2130772257;
	 public static final int circleCrop = 2130772258;
	 public static final int isFullScreenWidth = 2130772217;
	public static final int  isCrossFadeEnabled=2130772218;

	 public static final int  isWholeImageDownload=2130772219;

	 public static final int  downloadMarginTopP=2130772220;

	public static final int  downloadMarginLeftP=2130772221;

	 public static final int  downloadSizeP=2130772222;

	 public static final int  downloadMarginTopL=2130772223;

	public static final int  downloadMarginLeftL=2130772224;

	 public static final int  downloadSizeL=2130772225;

	 public static final int  downloadSizeDiff=2130772226;

	 public static final int  downloadIcon=2130772227;

	 public static final int  setHighLightColor=2130772246;

	public static final int  setNonHighLightColor=2130772247;

	 public static final int  setIndicatorLayoutBackground=2130772248;

	 public static final int  setTopPadding=2130772249;

	 public static final int  setBottomPadding=2130772250;

	 public static final int  setRadius=2130772251;

	 public static final int  setCircleMargin=2130772252;

	 public static final int  fromBottom=2130772265;

	 public static final int  fromTop=2130772266;

	 public static final int  setMsgTime=2130772267;

	 public static final int  setDuration=2130772268;

	 public static final int  isTesting=2130772160;

	 public static final int  adSize=2130772028;

	 public static final int  adSizes=2130772029;

	public static final int  adUnitId=2130772030;

	 public static final int  circularImageViewStyle=2130772362;

	 public static final int circularImageViewDefault=2130772188;

		
		 public static final int civ_border=2130772176;

		public static final int civ_borderColor=2130772177;

		 public static final int civ_borderWidth=2130772178;

		 public static final int civ_selector=2130772179;

		 public static final int civ_selectorColor=2130772180;

		 public static final int civ_selectorStrokeColor=2130772181;

		 public static final int civ_selectorStrokeWidth=2130772182;

		 public static final int civ_shadow=2130772183;

		 public static final int civ_shadowRadius=2130772184;

		 public static final int civ_shadowDx=2130772185;

		 public static final int civ_shadowDy=2130772186;

		 public static final int civ_shadowColor=2130772187;


}

}
