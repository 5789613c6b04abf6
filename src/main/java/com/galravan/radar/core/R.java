package com.galravan.radar.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int cosmos_apm_icon = 0x7f07017f;
        public static final int inner = 0x7f070219;
        public static final int radar_leak_detail_bg = 0x7f070312;
        public static final int radar_leak_trace_node_bg = 0x7f070313;
        public static final int radar_line_horizontal = 0x7f070314;
        public static final int radar_round = 0x7f070315;
        public static final int radar_while_round_btn = 0x7f070316;
        public static final int system = 0x7f070371;

        private drawable() {
        }
    }

    public static final class id {
        public static final int clear = 0x7f080173;
        public static final int icon = 0x7f0802ad;
        public static final int lag_detail_instr = 0x7f0803bf;
        public static final int line = 0x7f0803d3;
        public static final int round = 0x7f080525;
        public static final int title = 0x7f080608;
        public static final int title_layout = 0x7f08060c;
        public static final int more = 0x7f080484;
        public static final int content_layout = 0x7f080186;
        public static final int page_name = 0x7f0804c9;
        public static final int prefix_layout = 0x7f0804e9;
        public static final int time = 0x7f080600;
        public static final int noti_title = 0x7f0804b9;
        public static final int list = 0x7f0803d9;
        public static final int progressbar = 0x7f0804f3;
        public static final int list_view = 0x7f0803dc;
        public static final int empty_tip = 0x7f0801ea;
        public static final int tip = 0x7f080601;
        public static final int bottom_tip = 0x7f0800c1;
        public static final int content = 0x7f080183;
        public static final int leak_list = 0x7f0803cd;

        private id() {
        }
    }

    public static final class layout {
        public static final int radar_layout_home = 0x7f0b0204;
        public static final int radar_layout_lag_detail = 0x7f0b0205;
        public static final int radar_layout_leak_analyzing_noti = 0x7f0b0206;
        public static final int radar_layout_leak_detail = 0x7f0b0207;
        public static final int radar_layout_leak_list = 0x7f0b0208;
        public static final int radar_layout_leak_list_item = 0x7f0b0209;
        public static final int radar_layoutt_leak_trace_item = 0x7f0b020a;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f10004f;

        private string() {
        }
    }
}
