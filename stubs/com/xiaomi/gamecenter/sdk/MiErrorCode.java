// Stand-in for Xiaomi's sign-in SDK (not served).
package com.xiaomi.gamecenter.sdk;

public class MiErrorCode {
	public static final int MI_XIAOMI_PASSPORT_SUCCESS = 0;
	public static final int MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED = 1;
	public static final int MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL = 2;
	public static final int MI_XIAOMI_GAMECENTER_ERROR_CANCEL = 3;
}
