package tom.tamago.deluxe.hd.deluxe.hd;

public final class R {
    public static final class anim {
        public static final int scale=0x7f040000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class drawable {
        public static final int background1=0x7f020000;
        public static final int egg=0x7f020001;
        public static final int egg1=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int treasure=0x7f020005;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0a0000;
        public static final int adlayout=0x7f0a0003;
        public static final int adview=0x7f0a0004;
        public static final int imageButton1=0x7f0a0002;
        public static final int menu_settings=0x7f0a0005;
        public static final int tv=0x7f0a0001;
    }
    public static final class layout {
        public static final int activity_tamago=0x7f030000;
    }
    public static final class menu {
        public static final int activity_tamago=0x7f090000;
    }
    public static final class raw {
        public static final int growl=0x7f050000;
        public static final int kazoo=0x7f050001;
        public static final int tick=0x7f050002;
        public static final int warp=0x7f050003;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int ga_trackingId=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int menu_settings=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
