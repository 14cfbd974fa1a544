package com.ixvevel.colombia.android;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772028;
        public static final int adSizes = 2130772029;
        public static final int adUnitId = 2130772030;
        public static final int circleCrop = 2130772258;
        public static final int imageAspectRatio = 2130772257;
        public static final int imageAspectRatioAdjust = 2130772256;
    }
    public static final class color {
        public static final int color_white = 2131689509;
        public static final int error_color = 2131689557;
        public static final int transparent_color = 2131689632;
        public static final int transparent_color_30 = 2131689633;
        public static final int transparent_color_45 = 2131689634;
    }
    public static final class dimen {
        public static final int button_radius = 2131427427;
        public static final int controller_btn_margin = 2131427466;
        public static final int controller_btn_size = 2131427467;
        public static final int cta_pause_margin_top = 2131427468;
        public static final int cta_play_margin_top = 2131427469;
        public static final int error_text_size = 2131427518;
        public static final int leadgen_form_margin = 2131427535;
        public static final int leadgen_margin = 2131427536;
        public static final int logo_img_dimen = 2131427539;
        public static final int logo_margin = 2131427540;
        public static final int play_icon_size = 2131427567;
        public static final int progress_btn_bottom_margin = 2131427568;
        public static final int progress_btn_left_margin = 2131427569;
        public static final int skip_btn_bottom = 2131427579;
        public static final int webview_corner_radius = 2131427685;
    }
    public static final class drawable {
        public static final int close_normal = 2130837604;
        public static final int close_pressed = 2130837605;
        public static final int colombia = 2130837606;
        public static final int error = 2130837689;
        public static final int mute = 2130837759;
        public static final int pause = 2130837774;
        public static final int play = 2130837779;
        public static final int replay = 2130837783;
        public static final int rounded_button = 2130837785;
        public static final int rounded_edittext = 2130837786;
        public static final int rounded_webview = 2130837787;
        public static final int thanku_icon = 2130837791;
        public static final int transparent_bg = 2130837792;
        public static final int unmute = 2130837936;
    }
    public static final class id {
        public static final int adjust_height = 2131820607;
        public static final int adjust_width = 2131820608;
        public static final int ad_logo_detail = 2131820724;
        public static final int interstitial_layout = 2131820791;
        public static final int videoview = 2131820792;
        public static final int itemLayout = 2131820943;
        public static final int lg_container = 2131820942;
        public static final int parent_layout = 2131820941;
        public static final int brand_view = 2131820944;
        public static final int desc = 2131820946;
        public static final int formLayout = 2131820947;
        public static final int thanku_msg = 2131820948;
        public static final int submit = 2131820949;
        public static final int lead_img = 2131820945;
        public static final int fs_container = 2131820919;
        public static final int fs_progress = 2131820920;
        public static final int fs_textureview = 2131820921;
        public static final int fs_play = 2131820922;
        public static final int fs_thumb = 2131820923;
        public static final int fs_cta = 2131820924;
        public static final int fs_sound = 2131820925;
        public static final int textureview = 2131820931;
        public static final int title = 2131820640;
        public static final int pbHeaderProgress = 2131820930;
        public static final int play = 2131820929;
        public static final int none = 2131820569;
        public static final int thumb = 2131820928;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131623943;
    }
    public static final class layout {
        public static final int ad_logo_layout = 2130968619;
        public static final int audio_banner_layout = 2130968626;
        public static final int companion_layout = 2130968658;
        public static final int companion_video_layout = 2130968659;
        public static final int fullscreen_video_layout = 2130968708;
        public static final int inline_video_layout = 2130968713;
        public static final int leadgen_layout = 2130968723;
    }
    public static final class string {
        public static final int ad_logo_content = 2131296459;
        public static final int common_google_play_services_unknown_issue = 2131296283;
        public static final int create_calendar_message = 2131296293;
        public static final int create_calendar_title = 2131296294;
        public static final int decline = 2131296299;
        public static final int skip_ad = 2131296813;
        public static final int store_picture_message = 2131296302;
        public static final int accept = 2131296275;
        public static final int store_picture_title = 2131296303;
        public static final int video_click_error_during_call = 2131296848;
        public static final int video_play_error_during_call = 2131296849;
    }
    public static final class style {
        public static final int Theme_IAPTheme = 2131493217;
        public static final int TransparentTheme = 2131493225;
        public static final int buttonTheme = 2131493326;
        public static final int editTextTheme = 2131493342;
        public static final int spinnerTheme = 2131493370;
        public static final int textViewtheme = 2131493371;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {2130772028, 2130772029, 2130772030};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130772256, 2130772257, 2130772258};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
