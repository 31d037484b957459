package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772002;
        public static final int adSizes = 2130772003;
        public static final int adUnitId = 2130772004;
        public static final int buttonSize = 2130772248;
        public static final int circleCrop = 2130772209;
        public static final int colorScheme = 2130772249;
        public static final int imageAspectRatio = 2130772208;
        public static final int imageAspectRatioAdjust = 2130772207;
        public static final int layoutManager = 2130772226;
        public static final int reverseLayout = 2130772228;
        public static final int scopeUris = 2130772250;
        public static final int spanCount = 2130772227;
        public static final int stackFromEnd = 2130772229;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131493003;
        public static final int common_google_signin_btn_text_dark_default = 2131492865;
        public static final int common_google_signin_btn_text_dark_disabled = 2131492866;
        public static final int common_google_signin_btn_text_dark_focused = 2131492867;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492868;
        public static final int common_google_signin_btn_text_light = 2131493004;
        public static final int common_google_signin_btn_text_light_default = 2131492869;
        public static final int common_google_signin_btn_text_light_disabled = 2131492870;
        public static final int common_google_signin_btn_text_light_focused = 2131492871;
        public static final int common_google_signin_btn_text_light_pressed = 2131492872;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296375;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296376;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296377;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837630;
        public static final int common_google_signin_btn_icon_dark = 2130837631;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837632;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837633;
        public static final int common_google_signin_btn_icon_light = 2130837636;
        public static final int common_google_signin_btn_icon_light_focused = 2130837637;
        public static final int common_google_signin_btn_icon_light_normal = 2130837638;
        public static final int common_google_signin_btn_text_dark = 2130837640;
        public static final int common_google_signin_btn_text_dark_focused = 2130837641;
        public static final int common_google_signin_btn_text_dark_normal = 2130837642;
        public static final int common_google_signin_btn_text_light = 2130837645;
        public static final int common_google_signin_btn_text_light_focused = 2130837646;
        public static final int common_google_signin_btn_text_light_normal = 2130837647;
    }

    public static final class id {
        public static final int adjust_height = 2131558460;
        public static final int adjust_width = 2131558461;
        public static final int auto = 2131558440;
        public static final int button = 2131558484;
        public static final int center = 2131558449;
        public static final int dark = 2131558476;
        public static final int icon_only = 2131558473;
        public static final int item_touch_helper_previous_elevation = 2131558405;
        public static final int light = 2131558477;
        public static final int none = 2131558423;
        public static final int normal = 2131558419;
        public static final int radio = 2131558538;
        public static final int standard = 2131558474;
        public static final int text = 2131558412;
        public static final int text2 = 2131558413;
        public static final int wide = 2131558475;
        public static final int wrap_content = 2131558435;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131623940;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131165226;
        public static final int common_google_play_services_enable_text = 2131165227;
        public static final int common_google_play_services_enable_title = 2131165228;
        public static final int common_google_play_services_install_button = 2131165229;
        public static final int common_google_play_services_install_text = 2131165230;
        public static final int common_google_play_services_install_title = 2131165231;
        public static final int common_google_play_services_notification_ticker = 2131165233;
        public static final int common_google_play_services_unknown_issue = 2131165234;
        public static final int common_google_play_services_unsupported_text = 2131165235;
        public static final int common_google_play_services_update_button = 2131165236;
        public static final int common_google_play_services_update_text = 2131165237;
        public static final int common_google_play_services_update_title = 2131165238;
        public static final int common_google_play_services_updating_text = 2131165239;
        public static final int common_google_play_services_wear_update_text = 2131165240;
        public static final int common_open_on_phone = 2131165241;
        public static final int common_signin_button_text = 2131165242;
        public static final int common_signin_button_text_long = 2131165243;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131362119;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = new int[]{
                R.attr.adSize,
                R.attr.adSizes,
                R.attr.adUnitId
        };
        public static final int[] LoadingImageView = new int[]{
                R.attr.imageAspectRatioAdjust,
                R.attr.imageAspectRatio,
                R.attr.circleCrop
        };
        public static final int[] RecyclerView = new int[]{
                android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                R.attr.layoutManager,
                R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd,
                2130772230,
                2130772231,
                2130772232,
                2130772233,
                2130772234
        };
        public static final int[] SignInButton = new int[]{
                R.attr.buttonSize,
                R.attr.colorScheme,
                R.attr.scopeUris
        };
    }
}
