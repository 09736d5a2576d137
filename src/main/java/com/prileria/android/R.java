package com.prileria.android;

public final class R {
    public static final class layout {
        public static final int swipeback_layout = 2130968745;
    }

    public static final class id {
        public static final int swipe = 2131558932;
    }

    public static final class drawable {
        public static final int shadow_left = 2130837714;
        public static final int transparent = 2130837716;
    }

    public static final class anim {
        public static final int anim_not_change = 2131034122;
        public static final int anim_pop_in = 2131034123;
        public static final int anim_pop_out = 2131034124;
        public static final int anim_property = 2131034125;
        public static final int anim_slide_left_in = 2131034126;
        public static final int anim_slide_left_out = 2131034127;
        public static final int anim_slide_right_in = 2131034128;
        public static final int anim_slide_right_out = 2131034129;
    }
}
