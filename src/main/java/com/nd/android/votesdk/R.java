package com.nd.android.votesdk;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 内含工程中注册的Resources
 */
public final class R{

	public R() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public static final class string {
		public static final int app_name = 0x7f08047d;

		public string() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public static final class id {
		public static final int wb_content = 0x7f0f01af;

		public id() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
