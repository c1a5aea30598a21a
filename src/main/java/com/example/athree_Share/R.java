package com.example.athree_Share;

public final class R {
    private R() {}

    public static final class array {
        public static final int emoji_filter = 2130837504;
        public static final int group_join_type = 2130837505;

        private array() {}
    }

    public static final class drawable {
        public static final int alert_bg = 2131165271;
        public static final int emoji_default = 2131165362;
        public static final int indicator_point_nomal = 2131165372;
        public static final int indicator_point_select = 2131165373;
        public static final int message_send_fail = 2131165374;
        public static final int page_selected = 2131165392;
        public static final int page_unselected = 2131165393;
        public static final int selector_face_text = 2131165399;
        public static final int trans_bg = 2131165419;
        public static final int voice_msg_playing_1 = 2131165457;
        public static final int voice_msg_playing_2 = 2131165458;
        public static final int voice_msg_playing_3 = 2131165459;

        private drawable() {}
    }

    public static final class id {
        public static final int face_group_tab_icon = 2131230910;

        private id() {}
    }

    public static final class layout {
        public static final int face_group_icon = 2131361861;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131623975;

        private string() {}
    }

    public static final class xml {
        public static final int file_paths_public = 2131820546;

        private xml() {}
    }
}
