/*
 * Bridge object for page scripts in the game's WebView. onMessage parses ampersand-separated
 * commands and calls static ad and SDK methods on GameMainActivity. send pushes a numeric code
 * back to the page's onMessage function, and requestCustomData relays SDK data to the page's
 * Listener function. Only onMessage and send carry the JavascriptInterface annotation.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.json.JSONObject;

public class JavaToJs {
	private static final String TAG = "";

	@JavascriptInterface
	public void onMessage(String message) {
		Log.i(TAG, "-------------------" + message);
		// Messages take the form kind&slot&flag. For example, "banner&2&1" calls
		// setBannerShow1(true), and "feed&3&0" calls setFeedShow3(false). The kinds full and
		// reward read only the first part, and unmatched kinds or slots do nothing. A message with
		// fewer parts than its branch reads throws ArrayIndexOutOfBoundsException.
		String[] messageParts = message.split("&");
		if (messageParts[0].equals("banner")) {//banner广告
			if (messageParts[1].equals("1")){
				GameMainActivity.setBannerShow(messageParts[2].equals("1"));
			}else if (messageParts[1].equals("2")){
				GameMainActivity.setBannerShow1(messageParts[2].equals("1"));
			}
		} else if (messageParts[0].equals("")) {//页面插屏
			if (messageParts[1].equals("1")){
				GameMainActivity.showInterstitialAd();
			}else if (messageParts[1].equals("2")){
				GameMainActivity.showInterstitialAd2();
			}else if (messageParts[1].equals("3")){
				GameMainActivity.showInterstitialAd3();
			}else if (messageParts[1].equals("4")){
				GameMainActivity.showInterstitialAd4();
			}
		} else if (messageParts[0].equals("full")) {//全屏页面广告
			GameMainActivity.showFullVideoAd();
		} else if (messageParts[0].equals("reward")) {//激励效果
			GameMainActivity.initAd();
		} else if (messageParts[0].equals("feed")){//信息流
			if (messageParts[1].equals("1")){
				GameMainActivity.setFeedShow(messageParts[2].equals("1"));
			}else if (messageParts[1].equals("2")){
				GameMainActivity.setFeedShow2(messageParts[2].equals("1"));
			}else if (messageParts[1].equals("3")){
				GameMainActivity.setFeedShow3(messageParts[2].equals("1"));
			}
		} else if (messageParts[0].equals("dianzan")){//点赞
			HNCUnionSDK.jumpToComment(GameMainActivity.mGameMainActivity);
		}
	}

	public void yujiazai() {

	}

	@JavascriptInterface
	public void send(int code) {
		// Page scripts call this on the bridge thread; the WebView only takes calls on its own.
		GameMainActivity.mGameMainActivity.runOnUiThread(() -> GameMainActivity.webview.loadUrl("javascript:onMessage(" + code + ")"));
	}
	public void requestCustomData() {
		HNCUnionSDK.requestCustomData(GameMainActivity.mGameMainActivity, new IHNCustomListener() {

			@Override
			public void onSuccess(String json) {
				// The JSON text is spliced into the script unquoted, so the page receives it as an
				// object literal argument.
				GameMainActivity.webview.loadUrl("javascript:Listener(" + json + ")");
			}

			@Override
			public void onFail(String message) {
				// The failure message is quoted as a JSON string, so it forms a valid string
				// literal inside the script.
				GameMainActivity.webview.loadUrl("javascript:Listener(" + JSONObject.quote(message) + ")");
			}
		});
	}
}
