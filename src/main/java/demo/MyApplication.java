/*
 * Configures the ad manager when the application process starts. It sets orientation and game
 * identifiers, initializes the manager with this application and a factory built from the app id
 * and key, then registers reward-video, feed and auto-jump callbacks.
 */
package demo;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.valnetec.ad.JsAutoJumpCallBack;
import com.valnetec.ad.JsFeedCallBack;
import com.valnetec.ad.JsRewardVideoCallBack;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.mi.MiAdCoCoFactory;
import com.demo.BuildConfig;

public class MyApplication extends Application{
	
	 @Override
	  public void onCreate() {
		 super.onCreate(); 
		 AdCoCoManager.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
		 // Passes the version name from BuildConfig, so the game identifiers follow each release's
		 // version.
		 AdCoCoManager.setGameId("xm","pxmnq",BuildConfig.VERSION_NAME);
		 String appid="YOUR_APP_ID";
		 String appKey="YOUR_APP_KEY";
		 Log.d("coco-","java.MyApplication onCreate:"+appid);
		 // The manager gets this Application as its context, and the factory holds the app id and
		 // key.
		 AdCoCoManager.init(this,
				 "YOUR_COCO_KEY",
				 new MiAdCoCoFactory(appid,appKey));
		 AdCoCoManager.registerRewardVideoCallBack(new JsRewardVideoCallBack());
		 AdCoCoManager.registerFeedCallBack(new JsFeedCallBack());
		 AdCoCoManager.registerAutoJumpFeedCallBack(new JsAutoJumpCallBack());
		 // This call runs last, so it replaces the portrait value set before init.
		 AdCoCoManager.setScreenOrientation(Configuration.ORIENTATION_UNDEFINED);
	 }

}
