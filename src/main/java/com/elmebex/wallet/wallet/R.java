package com.elmebex.wallet.wallet;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 0x7f060047;

    public static int iconBackground = 0x7f060089;

    public static int splashscreen_background = 0x7f06044a;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_images_activity_activity_header_bg = 0x7f080091;

    public static int assets_images_airdrop_icon_airdrop_center = 0x7f080092;

    public static int assets_images_airdrop_icon_streak = 0x7f080093;

    public static int assets_images_androidiconforeground = 0x7f080094;

    public static int assets_images_avatar_01 = 0x7f080095;

    public static int assets_images_avatar_02 = 0x7f080096;

    public static int assets_images_avatar_03 = 0x7f080097;

    public static int assets_images_avatar_04 = 0x7f080098;

    public static int assets_images_avatar_05 = 0x7f080099;

    public static int assets_images_avatar_06 = 0x7f08009a;

    public static int assets_images_avatar_07 = 0x7f08009b;

    public static int assets_images_avatar_08 = 0x7f08009c;

    public static int assets_images_avatar_09 = 0x7f08009d;

    public static int assets_images_avatar_10 = 0x7f08009e;

    public static int assets_images_avatar_11 = 0x7f08009f;

    public static int assets_images_avatar_12 = 0x7f0800a0;

    public static int assets_images_avatar_13 = 0x7f0800a1;

    public static int assets_images_avatar_14 = 0x7f0800a2;

    public static int assets_images_avatar_15 = 0x7f0800a3;

    public static int assets_images_avatar_16 = 0x7f0800a4;

    public static int assets_images_avatar_17 = 0x7f0800a5;

    public static int assets_images_avatar_18 = 0x7f0800a6;

    public static int assets_images_avatar_19 = 0x7f0800a7;

    public static int assets_images_avatar_20 = 0x7f0800a8;

    public static int assets_images_avatar_21 = 0x7f0800a9;

    public static int assets_images_avatar_22 = 0x7f0800aa;

    public static int assets_images_avatar_23 = 0x7f0800ab;

    public static int assets_images_avatar_24 = 0x7f0800ac;

    public static int assets_images_avatar_25 = 0x7f0800ad;

    public static int assets_images_avatar_26 = 0x7f0800ae;

    public static int assets_images_avatar_27 = 0x7f0800af;

    public static int assets_images_avatar_28 = 0x7f0800b0;

    public static int assets_images_avatar_29 = 0x7f0800b1;

    public static int assets_images_avatar_30 = 0x7f0800b2;

    public static int assets_images_card_activateicon = 0x7f0800b3;

    public static int assets_images_card_activecardbg = 0x7f0800b4;

    public static int assets_images_card_cardbg = 0x7f0800b5;

    public static int assets_images_card_cardvisa = 0x7f0800b6;

    public static int assets_images_card_circle = 0x7f0800b7;

    public static int assets_images_card_facescan = 0x7f0800b8;

    public static int assets_images_card_feature01 = 0x7f0800b9;

    public static int assets_images_card_feature02 = 0x7f0800ba;

    public static int assets_images_card_feature03 = 0x7f0800bb;

    public static int assets_images_card_feature04 = 0x7f0800bc;

    public static int assets_images_card_idscan1 = 0x7f0800bd;

    public static int assets_images_card_idscan2 = 0x7f0800be;

    public static int assets_images_card_idscan3 = 0x7f0800bf;

    public static int assets_images_card_idscan4 = 0x7f0800c0;

    public static int assets_images_card_idscanbanner = 0x7f0800c1;

    public static int assets_images_card_merchants_bg = 0x7f0800c2;

    public static int assets_images_card_vip_cexlinkedbg = 0x7f0800c3;

    public static int assets_images_card_vip_cexunlinkedbg = 0x7f0800c4;

    public static int assets_images_card_vip_feeratebgvip0 = 0x7f0800c5;

    public static int assets_images_card_vip_feeratebgvip1 = 0x7f0800c6;

    public static int assets_images_card_vip_feeratebgvip2 = 0x7f0800c7;

    public static int assets_images_card_vip_feeratebgvip3 = 0x7f0800c8;

    public static int assets_images_card_vip_feeratebgvip4 = 0x7f0800c9;

    public static int assets_images_card_vip_feeratebgvip5 = 0x7f0800ca;

    public static int assets_images_card_vip_merchantsbgvip0 = 0x7f0800cb;

    public static int assets_images_card_vip_merchantsbgvip1 = 0x7f0800cc;

    public static int assets_images_card_vip_merchantsbgvip2 = 0x7f0800cd;

    public static int assets_images_card_vip_merchantsbgvip3 = 0x7f0800ce;

    public static int assets_images_card_vip_merchantsbgvip4 = 0x7f0800cf;

    public static int assets_images_card_vip_merchantsbgvip5 = 0x7f0800d0;

    public static int assets_images_card_vip_tagvip0 = 0x7f0800d1;

    public static int assets_images_card_vip_tagvip0light = 0x7f0800d2;

    public static int assets_images_card_vip_tagvip1 = 0x7f0800d3;

    public static int assets_images_card_vip_tagvip1light = 0x7f0800d4;

    public static int assets_images_card_vip_tagvip2 = 0x7f0800d5;

    public static int assets_images_card_vip_tagvip2light = 0x7f0800d6;

    public static int assets_images_card_vip_tagvip3 = 0x7f0800d7;

    public static int assets_images_card_vip_tagvip3light = 0x7f0800d8;

    public static int assets_images_card_vip_tagvip4 = 0x7f0800d9;

    public static int assets_images_card_vip_tagvip4light = 0x7f0800da;

    public static int assets_images_card_vip_tagvip5 = 0x7f0800db;

    public static int assets_images_card_vip_tagvip5light = 0x7f0800dc;

    public static int assets_images_defaultavatar = 0x7f0800dd;

    public static int assets_images_empty_klinereload = 0x7f0800de;

    public static int assets_images_icon = 0x7f0800df;

    public static int assets_images_lightbg = 0x7f0800e0;

    public static int assets_images_logodefaultdark = 0x7f0800e1;

    public static int assets_images_market_tokenfavoritestarfill = 0x7f0800e2;

    public static int assets_images_market_tokenfavoritestarline = 0x7f0800e3;

    public static int assets_images_perp_icon_add_box = 0x7f0800e4;

    public static int assets_images_perp_icon_hl_l1 = 0x7f0800e5;

    public static int assets_images_perp_icon_illustration_lose = 0x7f0800e6;

    public static int assets_images_perp_icon_illustration_win = 0x7f0800e7;

    public static int assets_images_perp_icon_share_title = 0x7f0800e8;

    public static int assets_images_polymarket_icon_event_share_logo = 0x7f0800e9;

    public static int assets_images_polymarket_prediction_guide_banner1 = 0x7f0800ea;

    public static int assets_images_polymarket_prediction_guide_banner2 = 0x7f0800eb;

    public static int assets_images_polymarket_prediction_guide_banner3 = 0x7f0800ec;

    public static int assets_images_polymarket_prediction_guide_banner4 = 0x7f0800ed;

    public static int assets_images_referral_icon_referral_guide_1 = 0x7f0800ee;

    public static int assets_images_referral_icon_referral_guide_2 = 0x7f0800ef;

    public static int assets_images_referral_icon_referral_guide_3 = 0x7f0800f0;

    public static int assets_images_swap_icon_swap_ellipse_bg = 0x7f0800f1;

    public static int assets_images_swap_icon_swap_scan_line = 0x7f0800f2;

    public static int assets_images_txflow_icon_perps_txflow = 0x7f0800f3;

    public static int assets_images_txflow_positionmodehedge = 0x7f0800f4;

    public static int assets_images_txflow_positionmodeoneway = 0x7f0800f5;

    public static int assets_images_wallet_communitybanner = 0x7f0800f6;

    public static int assets_images_wallet_communitybannerillus = 0x7f0800f7;

    public static int assets_images_wallet_homenetworkall = 0x7f0800f8;

    public static int assets_images_wallet_homenotification = 0x7f0800f9;

    public static int assets_images_wallet_homescan = 0x7f0800fa;

    public static int assets_images_wallet_icon_referral_corner_bg = 0x7f0800fb;

    public static int assets_images_wallet_icon_referral_reward = 0x7f0800fc;

    public static int assets_images_wallet_icon_wallet_deposit = 0x7f0800fd;

    public static int assets_images_wallet_logo = 0x7f0800fe;

    public static int assets_images_wallet_logo_light = 0x7f0800ff;

    public static int assets_images_wallet_referral_share_bg = 0x7f080100;

    public static int assets_images_wallet_usdt_01 = 0x7f080101;

    public static int assets_images_wallet_usdt_02 = 0x7f080102;

    public static int assets_images_wallet_usdt_03 = 0x7f080103;

    public static int assets_images_wallet_wallet_no_assets_bg = 0x7f080104;

    public static int assets_images_wallet_walletpuzzlecoinleft = 0x7f080105;

    public static int assets_images_wallet_walletpuzzlecoinright = 0x7f080106;

    public static int assets_images_wallet_walletpuzzlecoinsmall = 0x7f080107;

    public static int assets_images_wallet_walletpuzzlehero = 0x7f080108;

    public static int assets_images_wallet_walletsetuphero = 0x7f080109;

    public static int assets_images_worldcup_marketbg = 0x7f08010a;

    public static int assets_images_worldcup_settingbg = 0x7f08010b;

    public static int assets_images_worldcup_tradeicon = 0x7f08010c;

    public static int ic_launcher_background = 0x7f080146;

    public static int node_modules_exporouter_assets_arrow_down = 0x7f08019e;

    public static int node_modules_exporouter_assets_error = 0x7f08019f;

    public static int node_modules_exporouter_assets_file = 0x7f0801a0;

    public static int node_modules_exporouter_assets_forward = 0x7f0801a1;

    public static int node_modules_exporouter_assets_pkg = 0x7f0801a2;

    public static int node_modules_exporouter_assets_sitemap = 0x7f0801a3;

    public static int node_modules_exporouter_assets_unmatched = 0x7f0801a4;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0801a5;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0801a6;

    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0801a7;

    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0801a8;

    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0801a9;

    public static int rn_edit_text_material = 0x7f0801bc;

    public static int splashscreen_logo = 0x7f080335;

    public static int watermark = 0x7f08033b;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0a0047;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_foreground = 0x7f0f0001;

    public static int ic_launcher_monochrome = 0x7f0f0002;

    public static int ic_launcher_round = 0x7f0f0003;
  }

  public static final class raw {
    private raw() {}

    public static int assets_fonts_wallet_iconfont = 0x7f110000;

    public static int assets_images_blofinlogo = 0x7f110001;

    public static int assets_images_card_cardmaster = 0x7f110002;

    public static int assets_images_card_step = 0x7f110003;

    public static int assets_images_common_signicon = 0x7f110004;

    public static int assets_images_common_warningicon = 0x7f110005;

    public static int assets_images_empty_comingsoondark = 0x7f110006;

    public static int assets_images_empty_comingsoonlight = 0x7f110007;

    public static int assets_images_empty_nodatadark = 0x7f110008;

    public static int assets_images_empty_nodatalight = 0x7f110009;

    public static int assets_images_empty_nonetworkdark = 0x7f11000a;

    public static int assets_images_empty_nonetworklight = 0x7f11000b;

    public static int assets_images_empty_searchemptydark = 0x7f11000c;

    public static int assets_images_empty_searchemptylight = 0x7f11000d;

    public static int assets_images_market_cautions = 0x7f11000e;

    public static int assets_images_market_cautions_gray = 0x7f11000f;

    public static int assets_images_market_filter_default_dark = 0x7f110010;

    public static int assets_images_market_filter_downselect_dark = 0x7f110011;

    public static int assets_images_market_filter_topselect_dark = 0x7f110012;

    public static int assets_images_market_risks = 0x7f110013;

    public static int assets_images_market_risks_gray = 0x7f110014;

    public static int assets_images_market_safe = 0x7f110015;

    public static int assets_images_market_safe_light = 0x7f110016;

    public static int assets_images_tabbar_dark_card = 0x7f110017;

    public static int assets_images_tabbar_dark_cardactive = 0x7f110018;

    public static int assets_images_tabbar_dark_discover = 0x7f110019;

    public static int assets_images_tabbar_dark_discoveractive = 0x7f11001a;

    public static int assets_images_tabbar_dark_market = 0x7f11001b;

    public static int assets_images_tabbar_dark_marketactive = 0x7f11001c;

    public static int assets_images_tabbar_dark_trade = 0x7f11001d;

    public static int assets_images_tabbar_dark_tradeactive = 0x7f11001e;

    public static int assets_images_tabbar_dark_wallet = 0x7f11001f;

    public static int assets_images_tabbar_dark_walletactive = 0x7f110020;

    public static int assets_images_tabbar_light_card = 0x7f110021;

    public static int assets_images_tabbar_light_cardactive = 0x7f110022;

    public static int assets_images_tabbar_light_discover = 0x7f110023;

    public static int assets_images_tabbar_light_discoveractive = 0x7f110024;

    public static int assets_images_tabbar_light_market = 0x7f110025;

    public static int assets_images_tabbar_light_marketactive = 0x7f110026;

    public static int assets_images_tabbar_light_trade = 0x7f110027;

    public static int assets_images_tabbar_light_tradeactive = 0x7f110028;

    public static int assets_images_tabbar_light_wallet = 0x7f110029;

    public static int assets_images_tabbar_light_walletactive = 0x7f11002a;

    public static int assets_images_txflow_legalannouncement = 0x7f11002b;

    public static int assets_images_txflow_legalbannerclose = 0x7f11002c;

    public static int assets_images_txflow_quickordertransfer = 0x7f11002d;

    public static int assets_images_wallet_blofinwalletwhite = 0x7f11002e;

    public static int assets_images_wallet_walletprimarylogodark = 0x7f11002f;

    public static int assets_images_wallet_walletprimarylogolight = 0x7f110030;

    public static int keep = 0x7f110032;

    public static int mea_config = 0x7f110033;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_check = 0x7f110034;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_check_square = 0x7f110035;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_clear = 0x7f110036;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_close_fill = 0x7f110037;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_down_fill_s = 0x7f110038;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_info1 = 0x7f110039;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_info_fill = 0x7f11003a;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_right_arrow = 0x7f11003b;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_search = 0x7f11003c;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_success = 0x7f11003d;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_uncheck_square = 0x7f11003e;

    public static int node_modules_elmebex_reactnativecomponents_src_icons_icon_warning = 0x7f11003f;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f110040;

    public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 0x7f110041;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f120025;

    public static int asset_statements = 0x7f120027;

    public static int default_notification_channel_id = 0x7f120075;

    public static int expo_splash_screen_resize_mode = 0x7f120078;

    public static int expo_splash_screen_status_bar_translucent = 0x7f120079;

    public static int expo_system_ui_user_interface_style = 0x7f12007a;

    public static int gcm_defaultSenderId = 0x7f12008e;

    public static int google_api_key = 0x7f120092;

    public static int google_app_id = 0x7f120093;

    public static int google_crash_reporting_api_key = 0x7f120094;

    public static int google_storage_bucket = 0x7f120095;

    public static int project_id = 0x7f12011f;

    public static int react_native_dev_server_ip = 0x7f120121;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000d;

    public static int Theme_App_SplashScreen = 0x7f130286;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f16000c;
  }
}
