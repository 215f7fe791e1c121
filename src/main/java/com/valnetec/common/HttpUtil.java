/*
 * Blocking JSON POST that returns the response body as text in an HttpResult; the callers shown
 * run it off the main thread.
 */
package com.valnetec.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {
	public static class HttpResult {
		private final String result;

		HttpResult(String result) {
			this.result = result;
		}

		public String getResult() {
			return result;
		}
	}

	public static HttpResult post(String url, String json) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws for error statuses of 400 and up, so those also become an
			// empty result.
			try (InputStream in = connection.getInputStream()) {
				return new HttpResult(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// Any I/O failure gives an empty result instead of an exception.
			return new HttpResult("");
		}
	}
}
