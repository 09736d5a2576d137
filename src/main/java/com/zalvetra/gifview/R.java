package com.zalvetra.gifview;

public final class R {
	public static final class drawable {
		public static final int loading01 = 0x7f0200c8;
	}

	public static final class id {
		public static final int o_gifview = 0x7f0d00ce;
	}

	public static final class layout {
		public static final int asynctask_gifview = 0x7f040020;
	}

	public static final class style {
		public static final int at_dialog = 0x7f09017d;
	}
}
