/*
 * Server calls for the ad layer. getConfig posts the game ID, config version and key, then puts
 * data.app into AdAppContextInterface.appConfig and each data.builders entry into
 * AdCoCoManager.builders. It sets haveGetConfig only if every step parsed. TTSetUserId reports a
 * user ID, with the device's Android ID as openid.
 */
package com.valnetec.ad.core.net;

import android.content.Context;

import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.DeviceIdUtil;
import com.valnetec.common.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Talks to the game's server, whose address is the system property coco.host. */
public class TTApiReport {
	/**
	 * Written on the config thread and read from others, hence volatile.
	 */
	public static volatile boolean haveGetConfig;

	public static String host() {
		return System.getProperty("coco.host", "https://games.example");
	}

	public static void getConfig() {
		try {
			JSONObject params = new JSONObject().put("gid", AdCoCoManager.serverGameId())
					.put("v", AdCoCoManager.configVersion).put("key", AdCoCoManager.cocoKey);
			// A network failure yields an empty result, which fails to parse below and ends in the
			// catch.
			String result = HttpUtil.post(host() + "/v1/game/config", params.toString()).getResult();
			JSONObject data = new JSONObject(result).getJSONObject("data");
			// If parsing fails after this line, appConfig is already replaced while builders is
			// only partly filled and haveGetConfig stays false.
			AdAppContextInterface.appConfig = toMap(data.getJSONObject("app"));
			JSONObject builders = data.getJSONObject("builders");
			for (Iterator<String> ids = builders.keys(); ids.hasNext(); ) {
				String id = ids.next();
				// Existing IDs are overwritten; IDs missing from this config keep their old maps.
				AdCoCoManager.builders.put(id, toMap(builders.getJSONObject(id)));
			}
			haveGetConfig = true;
		} catch (JSONException e) {
			AdLog.e(TTApiReport.class, "no config: " + e.getMessage());
		}
	}

	private static Map<String, String> toMap(JSONObject json) throws JSONException {
		Map<String, String> map = new HashMap<>();
		for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			map.put(key, json.getString(key));
		}
		return map;
	}

	public static void TTSetUserId(Context context, String uid) throws JSONException {
		String params = new JSONObject().put("uid", uid).put("openid", DeviceIdUtil.getAndroidId(context))
				.put("gid", AdCoCoManager.serverGameId()).toString();
		// Only the post runs on the new thread, and its answer is ignored; building the JSON can
		// still throw to the caller.
		new Thread(() -> HttpUtil.post(host() + "/v1/game/user", params)).start();
	}
}
