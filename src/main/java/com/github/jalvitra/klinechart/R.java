package com.github.jalvitra.klinechart;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int chart_text_size = 0x7f070060;
        public static int chart_selector_text_size = 0x7f07005f;
        public static int child_top_padding = 0x7f070062;
        public static int chart_0_5dp = 0x7f070058;
        public static int chart_top_padding = 0x7f070061;
        public static int chart_bottom_padding = 0x7f070059;
        public static int chart_candle_line_width = 0x7f07005a;
        public static int chart_grid_line_width = 0x7f07005c;
        public static int chart_candle_width = 0x7f07005b;
        public static int chart_point_width = 0x7f07005e;
        public static int chart_line_width = 0x7f07005d;
        private dimen() {
        }
    }

    public static final class color {
        public static int chart_background = 0x7f060037;
        public static int chart_grid_line = 0x7f060039;
        public static int chart_selector = 0x7f060041;
        public static int chart_bac = 0x7f060036;
        public static int chart_red = 0x7f060040;
        public static int chart_green = 0x7f060038;
        public static int chart_white = 0x7f060045;
        public static int chart_ma5 = 0x7f06003e;
        public static int chart_ma10 = 0x7f06003c;
        public static int chart_ma30 = 0x7f06003d;
        public static int chart_line = 0x7f06003a;
        public static int chart_line_background = 0x7f06003b;
        public static int chart_point_bac = 0x7f06003f;
        public static int chart_text = 0x7f060044;
        public static int chart_tab_background = 0x7f060042;
        public static int chart_tab_indicator = 0x7f060043;
        public static int colorAccent = 0x7f060046;
        public static int colorPrimary = 0x7f060047;
        public static int colorPrimaryDark = 0x7f060048;

        private color() {
        }
    }

    public static final class attr {
        public static int kc_up_color = 0x7f040310;
        public static int kc_dn_color = 0x7f0402f7;
        public static int kc_grid_line_width = 0x7f0402f9;
        public static int kc_grid_line_color = 0x7f0402f8;
        public static int kc_selected_line_width = 0x7f040308;
        public static int kc_selected_line_color = 0x7f040307;
        public static int kc_ma5_color = 0x7f0402ff;
        public static int kc_ma10_color = 0x7f0402fd;
        public static int kc_ma20_color = 0x7f0402fe;
        public static int kc_candle_width = 0x7f0402f3;
        public static int kc_candle_line_width = 0x7f0402f1;
        public static int kc_macd_color = 0x7f040300;
        public static int kc_macd_width = 0x7f040301;
        public static int kc_dif_color = 0x7f0402f6;
        public static int kc_dea_color = 0x7f0402f5;
        public static int kc_k_color = 0x7f0402fb;
        public static int kc_d_color = 0x7f0402f4;
        public static int kc_j_color = 0x7f0402fa;
        public static int kc_rsi1_color = 0x7f040305;
        public static int kc_rsi2_color = 0x7f040306;
        public static int kc_ris3_color = 0x7f040304;
        public static int kc_mb_color = 0x7f040302;
        public static int kc_tab_background_color = 0x7f04030b;
        public static int kc_tab_indicator_color = 0x7f04030c;
        public static int kc_tab_text_color = 0x7f04030d;
        public static int kc_background_color = 0x7f0402f0;
        public static int kc_line_width = 0x7f0402fc;
        public static int kc_point_width = 0x7f040303;
        public static int kc_text_size = 0x7f04030f;
        public static int kc_text_color = 0x7f04030e;
        public static int kc_candle_solid = 0x7f0402f2;
        public static int kc_selector_text_size = 0x7f04030a;
        public static int kc_selector_background_color = 0x7f040309;

        private attr() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f120025;

        private string() {
        }

    }

    public static final class styleable {
        public static int[] KLineChartView = {0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306, 0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a, 0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030e, 0x7f04030f, 0x7f040310};
        public static int KLineChartView_kc_background_color = 0;
        public static int KLineChartView_kc_candle_line_width = 1;
        public static int KLineChartView_kc_candle_solid = 2;
        public static int KLineChartView_kc_candle_width = 3;
        public static int KLineChartView_kc_d_color = 4;
        public static int KLineChartView_kc_dea_color = 5;
        public static int KLineChartView_kc_dif_color = 6;
        public static int KLineChartView_kc_dn_color = 7;
        public static int KLineChartView_kc_grid_line_color = 8;
        public static int KLineChartView_kc_grid_line_width = 9;
        public static int KLineChartView_kc_j_color = 10;
        public static int KLineChartView_kc_k_color = 11;
        public static int KLineChartView_kc_line_width = 12;
        public static int KLineChartView_kc_ma10_color = 13;
        public static int KLineChartView_kc_ma20_color = 14;
        public static int KLineChartView_kc_ma5_color = 15;
        public static int KLineChartView_kc_macd_color = 16;
        public static int KLineChartView_kc_macd_width = 17;
        public static int KLineChartView_kc_mb_color = 18;
        public static int KLineChartView_kc_point_width = 19;
        public static int KLineChartView_kc_ris3_color = 20;
        public static int KLineChartView_kc_rsi1_color = 21;
        public static int KLineChartView_kc_rsi2_color = 22;
        public static int KLineChartView_kc_selected_line_color = 23;
        public static int KLineChartView_kc_selected_line_width = 24;
        public static int KLineChartView_kc_selector_background_color = 25;
        public static int KLineChartView_kc_selector_text_size = 26;
        public static int KLineChartView_kc_tab_background_color = 27;
        public static int KLineChartView_kc_tab_indicator_color = 28;
        public static int KLineChartView_kc_tab_text_color = 29;
        public static int KLineChartView_kc_text_color = 30;
        public static int KLineChartView_kc_text_size = 31;
        public static int KLineChartView_kc_up_color = 32;

        private styleable() {
        }

    }
}
