package com.brinomex.privates;

public final class R {
    private R() {}

    public static final class drawable {
        public static int jpush_btn_blue_bg = 2131231062;
        public static int jpush_btn_grey_bg = 2131231063;
        public static int jpush_cancel_btn_bg = 2131231064;
        public static int jpush_close = 2131231065;
        public static int jpush_interstitial_bg = 2131231071;

        private drawable() {}
    }

    public static final class id {
        public static int banner = 2131296377;
        public static int banner_content = 2131296379;
        public static int bg_view = 2131296392;
        public static int btn_countdown = 2131296406;
        public static int btn_one = 2131296407;
        public static int btn_parent_view = 2131296408;
        public static int btn_two = 2131296409;
        public static int container = 2131296441;
        public static int content_view = 2131296444;
        public static int countdown_container = 2131296449;
        public static int frame = 2131296537;
        public static int image = 2131296572;
        public static int image_close = 2131296573;
        public static int image_only = 2131296574;
        public static int image_small = 2131296575;
        public static int img_bottom_close = 2131296578;
        public static int img_top_close = 2131296579;
        public static int margeview = 2131296610;
        public static int parent = 2131296722;
        public static int text_content = 2131297166;
        public static int text_title = 2131297170;
        public static int view1 = 2131297212;
        public static int view2 = 2131297213;

        private id() {}
    }

    public static final class layout {
        public static int jpush_banner = 2131492919;
        public static int jpush_full = 2131492920;
        public static int jpush_interstitial = 2131492922;

        private layout() {}
    }

    public static final class string {
        public static int BRINOMEX_PRIVATES_CHANNEL_high = 2131886080;
        public static int BRINOMEX_PRIVATES_CHANNEL_low = 2131886081;
        public static int BRINOMEX_PRIVATES_CHANNEL_normal = 2131886082;
        public static int BRINOMEX_PRIVATES_CHANNEL_silence = 2131886083;

        private string() {}
    }
}
