package com.library;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772028;
        public static final int adSizes = 2130772029;
        public static final int adUnitId = 2130772030;
        public static final int buttonSize = 2130772298;
        public static final int circleCrop = 2130772258;
        public static final int circularImageViewDefault = 2130772188;
        public static final int circularImageViewStyle = 2130772362;
        public static final int civ_border = 2130772176;
        public static final int civ_borderColor = 2130772177;
        public static final int civ_borderWidth = 2130772178;
        public static final int civ_selector = 2130772179;
        public static final int civ_selectorColor = 2130772180;
        public static final int civ_selectorStrokeColor = 2130772181;
        public static final int civ_selectorStrokeWidth = 2130772182;
        public static final int civ_shadow = 2130772183;
        public static final int civ_shadowColor = 2130772187;
        public static final int civ_shadowDx = 2130772185;
        public static final int civ_shadowDy = 2130772186;
        public static final int civ_shadowRadius = 2130772184;
        public static final int colorScheme = 2130772299;
        public static final int downloadIcon = 2130772227;
        public static final int downloadMarginLeftL = 2130772224;
        public static final int downloadMarginLeftP = 2130772221;
        public static final int downloadMarginTopL = 2130772223;
        public static final int downloadMarginTopP = 2130772220;
        public static final int downloadSizeDiff = 2130772226;
        public static final int downloadSizeL = 2130772225;
        public static final int downloadSizeP = 2130772222;
        public static final int fromBottom = 2130772265;
        public static final int fromTop = 2130772266;
        public static final int imageAspectRatio = 2130772257;
        public static final int imageAspectRatioAdjust = 2130772256;
        public static final int isCrossFadeEnabled = 2130772218;
        public static final int isFullScreenWidth = 2130772217;
        public static final int isTesting = 2130772160;
        public static final int isWholeImageDownload = 2130772219;
        public static final int scopeUris = 2130772300;
        public static final int setBottomPadding = 2130772250;
        public static final int setCircleMargin = 2130772252;
        public static final int setDuration = 2130772268;
        public static final int setHighLightColor = 2130772246;
        public static final int setIndicatorLayoutBackground = 2130772248;
        public static final int setMsgTime = 2130772267;
        public static final int setNonHighLightColor = 2130772247;
        public static final int setRadius = 2130772251;
        public static final int setTopPadding = 2130772249;
    }

    public static final class color {
        public static final int SeekbarProgressColor = 2131689475;
        public static final int bg_tabbar = 2131689487;
        public static final int black_alfa_60 = 2131689489;
        public static final int black_alfa_90 = 2131689490;
        public static final int blue = 2131689493;
        public static final int common_google_signin_btn_text_dark = 2131689683;
        public static final int common_google_signin_btn_text_dark_default = 2131689523;
        public static final int common_google_signin_btn_text_dark_disabled = 2131689524;
        public static final int common_google_signin_btn_text_dark_focused = 2131689525;
        public static final int common_google_signin_btn_text_dark_pressed = 2131689526;
        public static final int common_google_signin_btn_text_light = 2131689684;
        public static final int common_google_signin_btn_text_light_default = 2131689527;
        public static final int common_google_signin_btn_text_light_disabled = 2131689528;
        public static final int common_google_signin_btn_text_light_focused = 2131689529;
        public static final int common_google_signin_btn_text_light_pressed = 2131689530;
        public static final int common_google_signin_btn_tint = 2131689685;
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
        public static final int sidebar_bg_color = 2131689617;
        public static final int text_active = 2131689625;
        public static final int text_current_song = 2131689626;
        public static final int text_disabled = 2131689627;
        public static final int text_inactive = 2131689628;
        public static final int text_selected = 2131689629;
        public static final int text_shadow = 2131689630;
        public static final int text_shadow_white = 2131689631;
        public static final int white = 2131689660;
        public static final int white_alfa_60 = 2131689661;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837654;
        public static final int common_google_signin_btn_icon_dark = 2130837655;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837656;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837657;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837658;
        public static final int common_google_signin_btn_icon_disabled = 2130837659;
        public static final int common_google_signin_btn_icon_light = 2130837660;
        public static final int common_google_signin_btn_icon_light_focused = 2130837661;
        public static final int common_google_signin_btn_icon_light_normal = 2130837662;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837663;
        public static final int common_google_signin_btn_text_dark = 2130837664;
        public static final int common_google_signin_btn_text_dark_focused = 2130837665;
        public static final int common_google_signin_btn_text_dark_normal = 2130837666;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837667;
        public static final int common_google_signin_btn_text_disabled = 2130837668;
        public static final int common_google_signin_btn_text_light = 2130837669;
        public static final int common_google_signin_btn_text_light_focused = 2130837670;
        public static final int common_google_signin_btn_text_light_normal = 2130837671;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837672;
        public static final int googleg_disabled_color_18 = 2130837691;
        public static final int googleg_standard_color_18 = 2130837692;
        public static final int ic_action_download = 2130837698;
        public static final int shape_bg_black = 2130837788;
        public static final int shape_bg_white = 2130837789;
    }

    public static final class id {
        public static final int adjust_height = 2131820607;
        public static final int adjust_width = 2131820608;
        public static final int auto = 2131820586;
        public static final int dark = 2131820617;
        public static final int icon_only = 2131820614;
        public static final int light = 2131820618;
        public static final int none = 2131820569;
        public static final int standard = 2131820615;
        public static final int tvDialog = 2131820842;
        public static final int wide = 2131820616;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131623943;
    }

    public static final class layout {
        public static final int dialog_single_edittext = 2130968683;
        public static final int dialog_single_text = 2130968684;
    }

    public static final class string {
        public static final int accept = 2131296275;
        public static final int action_settings = 2131296458;
        public static final int app_name = 2131296469;
        public static final int common_google_play_services_enable_button = 2131296276;
        public static final int common_google_play_services_enable_text = 2131296277;
        public static final int common_google_play_services_enable_title = 2131296278;
        public static final int common_google_play_services_install_button = 2131296279;
        public static final int common_google_play_services_install_text = 2131296280;
        public static final int common_google_play_services_install_title = 2131296281;
        public static final int common_google_play_services_notification_ticker = 2131296282;
        public static final int common_google_play_services_unknown_issue = 2131296283;
        public static final int common_google_play_services_unsupported_text = 2131296284;
        public static final int common_google_play_services_update_button = 2131296285;
        public static final int common_google_play_services_update_text = 2131296286;
        public static final int common_google_play_services_update_title = 2131296287;
        public static final int common_google_play_services_updating_text = 2131296288;
        public static final int common_google_play_services_wear_update_text = 2131296289;
        public static final int common_open_on_phone = 2131296290;
        public static final int common_signin_button_text = 2131296291;
        public static final int common_signin_button_text_long = 2131296292;
        public static final int create_calendar_message = 2131296293;
        public static final int create_calendar_title = 2131296294;
        public static final int debug_menu_ad_information = 2131296295;
        public static final int debug_menu_creative_preview = 2131296296;
        public static final int debug_menu_title = 2131296297;
        public static final int debug_menu_troubleshooting = 2131296298;
        public static final int decline = 2131296299;
        public static final int hello_world = 2131296669;
        public static final int store_picture_message = 2131296302;
        public static final int store_picture_title = 2131296303;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131493068;
        public static final int AppTheme = 2131493070;
        public static final int Theme_IAPTheme = 2131493217;
        public static final int black_bold_14 = 2131493312;
        public static final int black_bold_15 = 2131493313;
        public static final int black_bold_16 = 2131493314;
        public static final int black_bold_18 = 2131493315;
        public static final int black_bold_20 = 2131493316;
        public static final int black_normal_13 = 2131493317;
        public static final int black_normal_14 = 2131493318;
        public static final int black_normal_14_allign_left = 2131493319;
        public static final int black_normal_15 = 2131493320;
        public static final int black_normal_16 = 2131493321;
        public static final int black_normal_18 = 2131493322;
        public static final int blue_bold_16 = 2131493323;
        public static final int blue_bold_18 = 2131493324;
        public static final int gray_bold_11 = 2131493348;
        public static final int gray_bold_13 = 2131493349;
        public static final int gray_bold_14 = 2131493350;
        public static final int gray_bold_16 = 2131493351;
        public static final int gray_bold_20 = 2131493352;
        public static final int gray_normal_11 = 2131493353;
        public static final int gray_normal_14 = 2131493354;
        public static final int gray_normal_15 = 2131493355;
        public static final int gray_normal_16 = 2131493356;
        public static final int gray_normal_18 = 2131493357;
        public static final int white_bold_11 = 2131493430;
        public static final int white_bold_12 = 2131493431;
        public static final int white_bold_14 = 2131493432;
        public static final int white_bold_16 = 2131493433;
        public static final int white_bold_18 = 2131493434;
        public static final int white_bold_20 = 2131493435;
        public static final int white_bold_22 = 2131493436;
        public static final int white_normal_10 = 2131493437;
        public static final int white_normal_12 = 2131493438;
        public static final int white_normal_14 = 2131493439;
        public static final int white_normal_16 = 2131493440;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int BonzaiCustom_isTesting = 0;
        public static final int CircularImageViewStyle_circularImageViewDefault = 0;
        public static final int CircularImageView_civ_border = 0;
        public static final int CircularImageView_civ_borderColor = 1;
        public static final int CircularImageView_civ_borderWidth = 2;
        public static final int CircularImageView_civ_selector = 3;
        public static final int CircularImageView_civ_selectorColor = 4;
        public static final int CircularImageView_civ_selectorStrokeColor = 5;
        public static final int CircularImageView_civ_selectorStrokeWidth = 6;
        public static final int CircularImageView_civ_shadow = 7;
        public static final int CircularImageView_civ_shadowColor = 11;
        public static final int CircularImageView_civ_shadowDx = 9;
        public static final int CircularImageView_civ_shadowDy = 10;
        public static final int CircularImageView_civ_shadowRadius = 8;
        public static final int CrossFade_downloadIcon = 10;
        public static final int CrossFade_downloadMarginLeftL = 7;
        public static final int CrossFade_downloadMarginLeftP = 4;
        public static final int CrossFade_downloadMarginTopL = 6;
        public static final int CrossFade_downloadMarginTopP = 3;
        public static final int CrossFade_downloadSizeDiff = 9;
        public static final int CrossFade_downloadSizeL = 8;
        public static final int CrossFade_downloadSizeP = 5;
        public static final int CrossFade_isCrossFadeEnabled = 1;
        public static final int CrossFade_isFullScreenWidth = 0;
        public static final int CrossFade_isWholeImageDownload = 2;
        public static final int IndicatorView_setBottomPadding = 4;
        public static final int IndicatorView_setCircleMargin = 6;
        public static final int IndicatorView_setHighLightColor = 0;
        public static final int IndicatorView_setIndicatorLayoutBackground = 2;
        public static final int IndicatorView_setNonHighLightColor = 1;
        public static final int IndicatorView_setRadius = 5;
        public static final int IndicatorView_setTopPadding = 3;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MsgView_fromBottom = 0;
        public static final int MsgView_fromTop = 1;
        public static final int MsgView_setDuration = 3;
        public static final int MsgView_setMsgTime = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int Theme_circularImageViewStyle = 2;
        public static final int[] AdsAttrs = {2130772028, 2130772029, 2130772030};
        public static final int[] BonzaiCustom = {2130772160};
        public static final int[] CircularImageView = {2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187};
        public static final int[] CircularImageViewStyle = {2130772188};
        public static final int[] CrossFade = {2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227};
        public static final int[] IndicatorView = {2130772246, 2130772247, 2130772248, 2130772249, 2130772250, 2130772251, 2130772252};
        public static final int[] LoadingImageView = {2130772256, 2130772257, 2130772258};
        public static final int[] MsgView = {2130772265, 2130772266, 2130772267, 2130772268};
        public static final int[] SignInButton = {2130772298, 2130772299, 2130772300};
        public static final int[] Theme = {2130771990, 2130771991, 2130772362};
    }
}
