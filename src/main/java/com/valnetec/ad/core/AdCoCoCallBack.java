/*
 * Single callback through which each ad show reports whether it succeeded.
 */
package com.valnetec.ad.core;

public interface AdCoCoCallBack {
	void onResult(boolean success);
}
