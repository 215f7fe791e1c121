package com.valnetec.ad.mi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.context.AdScumbag;
import com.valnetec.ad.core.net.TTApiReport;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.mi.activity.PrivacyPolicyHelper;
import com.valnetec.ad.mi.activity.SplashActivity;
import com.valnetec.common.ApkUtils;
import com.valnetec.common.DeviceIdUtil;
import com.valnetec.common.FastInvoke;
import com.valnetec.common.HttpUtil;
import com.valnetec.common.StringUtils;
import com.valnetec.tj.td.TdHelper;
import com.qq.e.comm.util.StringUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MiAppContextInterface extends AdAppContextInterface {
    private static final Class LOG = MiAppContextInterface.class;


    @Override

    public void showSplashActivity(Activity activity) {
        boolean splashSwitch = AdConfig.booleanValue(AdCoCoManager.getAdCoCoBuilder("100"), "splash_ad_switch", true);
        if (splashSwitch) {
            activity.startActivity(new Intent(activity.getApplicationContext(), SplashActivity.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void setHotRunSplashAdInterval(FastInvoke fastInvoke) {
        // 手机刚从后台切换回前台时 再次触发开屏广告的时间间隔
        String time = AdCoCoManager.getAdCoCoBuilderConfig("100", "hot_run_splash_delay_time");
        if (StringUtils.isNotEmpty(time)) {
            fastInvoke.setDelayTime(Integer.valueOf(time));
        }
    }
    private static TimerTask loopTask;
    private static Timer timer;

    /**
     * 小米登录
     *
     * @param activity
     */
    public static void loginMiPlatform(Activity activity) {
        Log.d("coco-", "是否已获取服务器配置:" + TTApiReport.haveGetConfig + "当前版本85");
        if (!TTApiReport.haveGetConfig) {
            if (loopTask != null) return;
            Log.d("coco-", "开启等待");
            loopTask = new TimerTask() {
                @Override
                public void run() {
                    ApkUtils.runMainThread(new ApkUtils.RunMain() {
                        @Override
                        public void run() {
                            loginMiPlatform(activity);
                        }
                    }, 0);
                }
            };
            timer = new Timer();
            timer.schedule(loopTask, 1000, 1000);
        } else {
            Log.d("coco-", "可以进行登录流程了");
            if (loopTask != null) {
                loopTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    doLogin(activity);
                }
            }).start();
        }
    }

    static void doLogin(Activity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
        boolean platformLogin = AdConfig.booleanValue(appConfig, "app_platform_login", true);
        Log.d("coco-", "platformLogin:" + platformLogin);
        String city = getCityByRequest();
        int isShielded = getIsShieldedByRequest(activity);
        if (isShielded == 1) {
            appConfig.replace("zs_version", "0");
        }
        Log.d("coco", "获取到所处城市" + city);
        String cityField = (String) AdConfig.value(appConfig, "cityList", "北京市,上海市,广州市,深圳市");
        Log.d("coco", "获取城市字段" + cityField);
        String[] cityList = null;
        if (!StringUtil.isEmpty(cityField)) cityList = cityField.split(",");
        Log.d("coco", "获取到城市列表" + (cityList != null ? Arrays.asList(cityList).toString() : "无"));
        if (isShielded == 0 && AdConfig.intValue(appConfig, "zs_version", 0) == 1) {
            if (!platformLogin && city.length() > 1 && cityList != null && !Arrays.asList(cityList).contains(city)) {
                int flag = AdConfig.intValue(appConfig, "fakegetnameshow", 0);

                Log.d("coco", "获取到是否出现" + flag);
                if (flag > 0) {
                    if (flag == 1) ApkUtils.runMainThread(() -> showFakeView(activity), 0);
                    else {
                        Timer fakeTimer = new Timer();
                        fakeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                fakeTimer.cancel();
                                ApkUtils.runMainThread(new ApkUtils.RunMain() {
                                    @Override
                                    public void run() {
                                        showFakeView(activity);
                                    }
                                }, 0);
                            }
                        }, flag * 1000);
                    }
                }
                try {
                    TTApiReport.TTSetUserId(activity, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        try {
            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo account) {
                    switch (code) {
                        case MiErrorCode.MI_XIAOMI_PASSPORT_SUCCESS: // 登陆成功
                            String uid = account.getUid();
                            String session = account.getSessionId();
                            AdLog.d(LOG, "MiCommplatform login success." + "code:" + code + "," + "session:"
                                    + session + ",uid:" + uid);
                            try {
                                TTApiReport.TTSetUserId(activity, uid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            TdHelper.eventTrack("小米登录成功");
                            break;
                        case MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED: // 操作正在进行中
                            break;
                        case MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL: // 登录失败
                        case MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_CANCEL:// 取消登录
                        default:
                            AdLog.e(LOG, "MiCommplatform login failed." + "errorCode:" + code);
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e(LOG, e.getMessage());
        }
    }

    static void showFakeView(Activity activity) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        final FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.fakegetname, null, false);
        //先添加View
        frameLayout.addView(view);
        View close = view.findViewById(R.id.coco_fake_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(view);
            }
        });
        View sure = view.findViewById(R.id.coco_fake_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(view);
            }
        });
        //然后将frameLayout添加
        activity.addContentView(frameLayout, params);
    }

    static String getCityByRequest() {
        String city = "";
        String result = "";
        try {
            URL url = new URL(TTApiReport.host() + "/v1/game/clientInfo");
            URLConnection connection = url.openConnection();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"))) {

                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            }
            Log.d("coco", "获取到数据" + result);
            JSONObject json = new JSONObject(result);
            JSONObject data = json.getJSONObject("data");
            return data.getString("city");

        } catch (IOException | JSONException e) {
        }
        return city;
    }

    static int getIsShieldedByRequest(Activity activity) {
        String oaid = "";
        if (!StringUtil.isEmpty(DeviceIdUtil.oaid)) {
            oaid = DeviceIdUtil.oaid;
            Log.d("coco", "获取到oaid+++" + oaid);
        } else if (!StringUtil.isEmpty(DeviceIdUtil.getAndroidId(activity))) {
            oaid = DeviceIdUtil.getAndroidId(activity);
            Log.d("coco", "获取到AndroidId+++" + oaid);
        } else if (getIMEIDeviceId(activity) != "null") {
            oaid = getIMEIDeviceId(activity);
            Log.d("coco", "获取到设备唯一标识" + oaid);
        }
        if (StringUtil.isEmpty(oaid)) return -1;
        int isShielded = 0;
        try {
            JSONObject params = new JSONObject();
            params.put("openid", oaid);
            params.put("v", AdCoCoManager.configVersion);
            params.put("gid", AdCoCoManager.serverGameId());
            HttpUtil.HttpResult result = HttpUtil.post(TTApiReport.host() + "/v1/game/login", params.toString());
            JSONObject json = new JSONObject(result.getResult());
            JSONObject data = json.getJSONObject("data");
            isShielded = data.getInt("is_shielded");
        } catch (JSONException e) {
            return -1;
        }
        Log.d("coco", "获取到结果" + isShielded);
        return isShielded;
    }

    public static String getIMEIDeviceId(Context context) {
        String deviceId = "null";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return deviceId;
            }
            if (phone.getDeviceId() != null)
                deviceId = phone.getDeviceId();
        }
        return deviceId;
    }


    static String getCityByLocation(Activity activity) {
        Geocoder geocoder = new Geocoder(activity);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // 未获取地理位置权限
            Log.d("Location", "未获取地理位置权限");
            return "";
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // 没有缓存的位置
        if (location == null) {
            return "";
        }
        double latitude = location.getLatitude();   //纬度
        double longitude = location.getLongitude();    //经度
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException ioException) {
        }
        String cityName = "";
        if (addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                Address address = addresses.get(i);
                cityName += address.getLocality();
            }
        }
        return cityName;
    }

    @Override
    public void onMainActivityBackground(Activity activity) {

    }

    @Override
    public void onMainActivityFront(Activity activity) {

    }

    @Override
    public void onMainActivityCreate(Activity activity) {
        loginMiPlatform(activity);
    }


    @Override
    public void clickPrivacyAgreement(Activity splashActivity) {
        PrivacyPolicyHelper.show(splashActivity, AdCoCoFactory.adRootView);
    }

    @Override
    public AdScumbag initAdScumbag() {
        return new MiAdScumbag();
    }

    @Override
    public String getAutoJumpFeedBuilderID() {
        return "321";
    }

    @Override
    public String getRewardVideoBuilderID() {
        return "400";
    }
}
