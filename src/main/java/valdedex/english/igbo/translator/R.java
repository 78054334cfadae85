package valdedex.english.igbo.translator;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fab_close = 2130771996;
        public static final int fab_open = 2130771997;
        public static final int rotate = 2130772008;
        public static final int rotate_backward = 2130772009;
        public static final int rotate_forward = 2130772010;

        private anim() {
        }
    }

    public static final class array {
        public static final int pref_text_values = 2130903041;
        public static final int pref_theme_name = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099707;
        public static final int cardview_light_background = 2131099708;
        public static final int cardview_shadow_end_color = 2131099709;
        public static final int cardview_shadow_start_color = 2131099710;
        public static final int colorAccent = 2131099712;
        public static final int colorBackground = 2131099713;
        public static final int colorFAB1 = 2131099714;
        public static final int colorFAB2 = 2131099715;
        public static final int colorPrimary = 2131099716;
        public static final int colorPrimaryDark = 2131099717;
        public static final int ic_launcher_background = 2131099785;
        public static final int rate_active_color = 2131100271;
        public static final int rate_button_color = 2131100272;
        public static final int rate_icon_color = 2131100273;
        public static final int rate_normal_color = 2131100274;
        public static final int text_gray = 2131100290;
        public static final int text_gray_dark = 2131100291;
        public static final int theme_bachground_gray_dark = 2131100292;
        public static final int white = 2131100295;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int app_bar_height = 2131165268;
        public static final int fab_margin = 2131165383;
        public static final int fab_mini_margin = 2131165384;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165397;
        public static final int nav_header_height = 2131165796;
        public static final int nav_header_vertical_spacing = 2131165797;
        public static final int text_margin = 2131165829;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int baseline_warning_white_36 = 2131230857;
        public static final int customborder = 2131230887;
        public static final int exitdailogimage = 2131230893;
        public static final int gnt_rounded_corners_shape = 2131230974;
        public static final int ic_apps_white_24dp = 2131230977;
        public static final int ic_clear_white_24dp = 2131230978;
        public static final int ic_content_copy_white_24dp = 2131230980;
        public static final int ic_content_paste_white_24dp = 2131230981;
        public static final int ic_delete_forever_black_48dp = 2131230982;
        public static final int ic_delete_sweep_outline = 2131230983;
        public static final int ic_favorite_white_24dp = 2131230984;
        public static final int ic_g_translate_white_24dp = 2131230985;
        public static final int ic_menu_camera = 2131230990;
        public static final int ic_menu_gallery = 2131230991;
        public static final int ic_menu_manage = 2131230992;
        public static final int ic_menu_send = 2131230993;
        public static final int ic_menu_share = 2131230994;
        public static final int ic_menu_slideshow = 2131230995;
        public static final int ic_mic_white_24dp = 2131230996;
        public static final int ic_more_vert_white_24dp = 2131230997;
        public static final int ic_query_builder_white_24dp = 2131231002;
        public static final int ic_settings_white_24dp = 2131231005;
        public static final int ic_share_white_24dp = 2131231006;
        public static final int ic_swap_horiz_white_24dp = 2131231007;
        public static final int ic_thumb_up_white_24dp = 2131231008;
        public static final int ic_volume_up_white_24dp = 2131231009;
        public static final int side_nav_bar = 2131231061;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Input = 2131361797;
        public static final int action_delete_all_data = 2131361854;
        public static final int adViewLearn = 2131361866;
        public static final int ad_advertiser = 2131361867;
        public static final int ad_app_icon = 2131361868;
        public static final int ad_body = 2131361869;
        public static final int ad_call_to_action = 2131361870;
        public static final int ad_headline = 2131361873;
        public static final int ad_media = 2131361874;
        public static final int ad_price = 2131361876;
        public static final int ad_stars = 2131361877;
        public static final int ad_store = 2131361878;
        public static final int ad_top_view_container = 2131361879;
        public static final int ad_view_container = 2131361880;
        public static final int appicon = 2131361893;
        public static final int btnAddToFavorites = 2131361929;
        public static final int btnCopy = 2131361930;
        public static final int btnMicrohpone = 2131361931;
        public static final int btnPaste = 2131361932;
        public static final int btnRemove = 2131361933;
        public static final int btnSearch = 2131361934;
        public static final int btnShare = 2131361935;
        public static final int btnSwap = 2131361936;
        public static final int btnToSpeach1 = 2131361937;
        public static final int btnToSpeach2 = 2131361938;
        public static final int cancle = 2131361945;
        public static final int content_frame = 2131361979;
        public static final int delete = 2131361995;
        public static final int drawer_layout = 2131362022;
        public static final int etInput = 2131362039;
        public static final int exit = 2131362041;
        public static final int fl_adplaceholder = 2131362109;
        public static final int footer = 2131362112;
        public static final int group_settings = 2131362125;
        public static final int header = 2131362129;
        public static final int hideheader = 2131362132;
        public static final int image = 2131362143;
        public static final int imageView = 2131362144;
        public static final int list = 2131362173;
        public static final int llPanel1 = 2131362177;
        public static final int llPanel2 = 2131362178;
        public static final int llSwitcher = 2131362179;
        public static final int nav_fav = 2131362260;
        public static final int nav_hist = 2131362261;
        public static final int nav_privacy_policy = 2131362262;
        public static final int nav_rate_app = 2131362263;
        public static final int nav_settings = 2131362264;
        public static final int nav_share_app = 2131362265;
        public static final int nav_view = 2131362266;
        public static final int option1 = 2131362289;
        public static final int option2 = 2131362290;
        public static final int progressBar1 = 2131362310;
        public static final int svOutput = 2131362396;
        public static final int toolbar = 2131362437;
        public static final int topbtnCopy = 2131362440;
        public static final int tvHistory = 2131362450;
        public static final int tvHistoryName = 2131362451;
        public static final int tvOutput = 2131362452;
        public static final int tvlang1 = 2131362453;
        public static final int tvlang2 = 2131362454;
        public static final int webview = 2131362469;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_history = 2131558428;
        public static final int activity_main = 2131558429;
        public static final int activity_privacypolicy = 2131558430;
        public static final int activity_settings = 2131558431;
        public static final int activity_translate = 2131558432;
        public static final int ad_unified = 2131558433;
        public static final int app_bar_main = 2131558434;
        public static final int app_bar_translate = 2131558435;
        public static final int content_historypage = 2131558443;
        public static final int content_main = 2131558444;
        public static final int content_privacypolicy = 2131558445;
        public static final int content_settingpage = 2131558446;
        public static final int content_translate = 2131558447;
        public static final int dialog = 2131558464;
        public static final int dialog_old_layout = 2131558466;
        public static final int history_item = 2131558479;
        public static final int layout_custom_dialog = 2131558481;
        public static final int nav_header_main = 2131558550;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131623936;
        public static final int history_menu = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int accountname = 2131886107;
        public static final int action_settings = 2131886108;
        public static final int add_fav = 2131886109;
        public static final int admob_appopen = 2131886110;
        public static final int admob_native = 2131886111;
        public static final int ads_appid = 2131886112;
        public static final int ads_bannerid = 2131886113;
        public static final int ads_button = 2131886114;
        public static final int ads_interid = 2131886115;
        public static final int ads_top_bannerid = 2131886116;
        public static final int app_name = 2131886118;
        public static final int check_internet_connnection = 2131886127;
        public static final int copy_text = 2131886148;
        public static final int dailog_no = 2131886150;
        public static final int dailog_title = 2131886151;
        public static final int dailog_yes = 2131886152;
        public static final int default_web_client_id = 2131886153;
        public static final int delete_all_data = 2131886154;
        public static final int delete_item = 2131886155;
        public static final int email = 2131886156;
        public static final int favorites = 2131886217;
        public static final int firebase_database_url = 2131886220;
        public static final int gcm_defaultSenderId = 2131886221;
        public static final int google_api_key = 2131886222;
        public static final int google_app_id = 2131886223;
        public static final int google_crash_reporting_api_key = 2131886224;
        public static final int google_storage_bucket = 2131886225;
        public static final int history = 2131886227;
        public static final int lang1 = 2131886231;
        public static final int lang2 = 2131886232;
        public static final int language_not = 2131886233;
        public static final int listen_text = 2131886234;
        public static final int navigation_drawer_close = 2131886308;
        public static final int navigation_drawer_open = 2131886309;
        public static final int no_history_data_found = 2131886310;
        public static final int other_translators = 2131886318;
        public static final int project_id = 2131886324;
        public static final int rate_this_app = 2131886328;
        public static final int rta_dialog_cancel = 2131886330;
        public static final int rta_dialog_message = 2131886331;
        public static final int rta_dialog_no = 2131886332;
        public static final int rta_dialog_ok = 2131886333;
        public static final int rta_dialog_title = 2131886334;
        public static final int settings = 2131886343;
        public static final int share_text = 2131886344;
        public static final int share_this_app = 2131886345;
        public static final int sp_key_fontsize = 2131886346;
        public static final int sp_key_themename = 2131886347;
        public static final int speak_word = 2131886348;
        public static final int speech_not_supported = 2131886349;
        public static final int speech_prompt = 2131886350;
        public static final int swap_text = 2131886352;
        public static final int text_size = 2131886353;
        public static final int translate = 2131886354;
        public static final int type_here = 2131886355;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951625;
        public static final int AppTheme_AdAttribution = 2131951626;
        public static final int AppTheme_AppBarOverlay = 2131951627;
        public static final int AppTheme_NoActionBar = 2131951628;
        public static final int AppTheme_PopupOverlay = 2131951629;

        private style() {
        }
    }

    public static final class xml {
        public static final int remote_config_defaults = 2132082689;
        public static final int settings = 2132082690;

        private xml() {
        }
    }
}
