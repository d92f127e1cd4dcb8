/*
 * Keeps one process-wide client for the offer and currency service. The first getInstance call
 * reads the credentials and manifest metadata, collects device details and builds a shared query
 * string. It then starts a background service, optionally registers a broadcast receiver and fires
 * a connect request. AddAmount, GetAmount and SpendAmount store the caller's notifier in a static
 * field and start an AsyncTask that reads this object's package-visible fields. The static parse
 * methods turn XML replies into notifier callbacks plus a boolean that tells the task whether to
 * try the backup endpoint.
 */
package com.zenbenor.AdPublisher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import org.w3c.dom.Document;

public class AppConnect
{

    /**
     * Set by AddAmount; read on a background thread by parseAddResponse and AddAmountTask.
     */
    static AddNotifier addNotifier;

    static GetAmountNotifier getAmountNotifier;

    static SpendNotifier spendNotifier;

    /**
     * The single instance; getInstance creates it once and finalize clears it.
     */
    private static AppConnect instance = null;

    private static HttpUtils httpUtils = null;

    private static ReceiveNotifier receiveNotifier;

    private Context context = null;

    /**
     * Set from the constructor argument, then replaced by the manifest's DTN_APP_ID whenever that
     * value is non-empty.
     */
    String appId = "";

    private String countryCode = "";

    String deviceId = "";

    private String deviceName = "";

    private String deviceType = "";

    private String osVersion = "";

    private String languageCode = "";

    private String netType = "";

    private String placeId = "";

    private String screenWidth = "";

    private String screenHeight = "";

    private String screenDensity = "";

    String secretKey = "";

    /**
     * Rewritten by each task just before it signs its request, so the value always belongs to the
     * most recent request.
     */
    String timestamp = "";

    /**
     * Falls back to deviceId when the caller passes null or an empty string.
     */
    String userId = "";

    String amountToAdd = "";

    /**
     * Base query; each pair ends with "&", so tasks append further pairs without adding a
     * separator. It stays empty when appId or secretKey is missing.
     */
    String urlParams = "";

    String amountToSpend = "";

    private AddAmountTask addAmountTask = null;

    private ConnectTask connectTask = null;

    private GetAmountTask getAmountTask = null;

    private SpendAmountTask spendTask = null;

    private ActivityAdsAppReceiver activityReceiver;

    private AppConnect(Context context, String appID, String secretKey, String userID,
            ReceiveNotifier rn)
    {
        this.context = context;
        this.appId = appID;
        this.secretKey = secretKey;
        this.userId = userID;
        receiveNotifier = rn;

        // This must run before the checks below because manifest metadata can fill in an appId or
        // secretKey passed as "".
        initDeviceInfo();

        // When either credential is still empty, construction stops here: no query is built, no
        // service starts, no connect is sent, yet getInstance still returns this object.
        if (appId.length() == 0)
        {
            Logger.logError("DTN.AdPublisher", "缺少AppID");
        }
        else if (this.secretKey.length() == 0)
        {
            Logger.logError("DTN.AdPublisher", "缺少SecretKey");
        }
        else
        {
            if (userId == null || userId.length() == 0)
                userId = deviceId;

            urlParams += "udid=" + deviceId + "&";
            urlParams += "device_name=" + deviceName + "&";
            urlParams += "device_type=" + deviceType + "&";
            urlParams += "os_version=" + osVersion + "&";
            urlParams += "country_code=" + countryCode + "&";
            urlParams += "language_code=" + languageCode + "&";
            urlParams += "app_id=" + appId + "&";
            urlParams += "screen_density=" + screenDensity + "&";
            urlParams += "screen_width=" + screenWidth + "&";
            urlParams += "screen_height=" + screenHeight + "&";
            urlParams += "sdk_version=7&";
            urlParams += "userID=" + userId + "&";
            urlParams += "netType=" + netType + "&";
            urlParams += "place_id=" + placeId + "&";

            // The background service is started only when it is not already running, so repeated
            // starts are avoided.
            if (!AdUtils.isServiceRunning(context, "com.datouniao.AdPublisher.AdsService"))
            {
                Intent adsService = new Intent(context, AdsService.class);
                adsService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startService(adsService);
            }
            // The receiver is registered only when a ReceiveNotifier was supplied; finalize
            // unregisters it.
            if (receiveNotifier != null)
            {
                activityReceiver = new ActivityAdsAppReceiver(appId, receiveNotifier);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.datouniao.AdPublish.ActivityAdsApp");
                context.registerReceiver(activityReceiver, filter);
            }

            // The connect result is only logged by the task; nothing here waits for it.
            connectTask = new ConnectTask(this);

            connectTask.execute();
        }
    }

    /**
     * Returns true only when the Success text is exactly "true", compared case-sensitively unlike
     * the other parse methods. A null or unparseable document returns false.
     */
    static boolean checkConnectResponse(String xmlStr)
    {
        Document doc = AdUtils.parseXml(xmlStr);
        Logger.logDebug("DTN.AdPublisher", "Server response:" + xmlStr);
        if (doc != null)
        {
            String success = AdUtils.getElementText(doc.getElementsByTagName("Success"));
            if (success != null && success.equals("true"))
            {
                return true;
            }
            Logger.logError("DTN.AdPublisher", "Server response error.");
        }
        return false;
    }

    /**
     * Returns true only when Success equals "true" in any case and both Amount and CurrencyName
     * are present; the notifier then receives the parsed float. A false result makes GetAmountTask
     * try the backup endpoint. A non-numeric Amount makes Float.parseFloat throw
     * NumberFormatException out of this method.
     */
    static boolean parseGetAmountResponse(String xmlStr)
    {
        Document doc = AdUtils.parseXml(xmlStr);
        if (doc != null)
        {
            String success = AdUtils.getElementText(doc.getElementsByTagName("Success"));
            if (success != null && success.toLowerCase().equals("true"))
            {
                String amount = AdUtils.getElementText(doc.getElementsByTagName("Amount"));
                String currencyName = AdUtils.getElementText(doc.getElementsByTagName("CurrencyName"));
                if (amount != null && currencyName != null)
                {
                    getAmountNotifier.GetAmountResponse(currencyName, Float.parseFloat(amount));
                    return true;
                }
                else
                {
                    Logger.logError("DTN.AdPublisher", "Invalid XML: Missing tags.");
                }
            }
            else
            {
                Logger.logError("DTN.AdPublisher", "Invalid XML: Missing <Success> tag.");
            }
        }
        return false;
    }

    /**
     * Same success path as parseGetAmountResponse, but it reports to spendNotifier.
     */
    static boolean parseSpendResponse(String xmlStr)
    {
        Document doc = AdUtils.parseXml(xmlStr);
        if (doc != null)
        {
            String success = AdUtils.getElementText(doc.getElementsByTagName("Success"));
            if (success != null && success.toLowerCase().equals("true"))
            {
                String amount = AdUtils.getElementText(doc.getElementsByTagName("Amount"));
                String currencyName = AdUtils.getElementText(doc.getElementsByTagName("CurrencyName"));
                if (amount != null && currencyName != null)
                {
                    spendNotifier.GetSpendResponse(currencyName, Float.parseFloat(amount));
                    return true;
                }
                else
                {
                    Logger.logError("DTN.AdPublisher", "Invalid XML: Missing tags.");
                }
            }
            else
            {
                // A Success text ending in "false" is a definite refusal. The refusal goes to
                // GetSpendResponseFailed with ErrorMsg, and the method returns true so the caller
                // treats the reply as handled rather than as a transport failure.
                if (success != null && success.endsWith("false"))
                {
                    String errMsg = AdUtils.getElementText(doc.getElementsByTagName("ErrorMsg"));
                    Logger.logInfo("DTN.AdPublisher", errMsg);
                    spendNotifier.GetSpendResponseFailed(errMsg);
                    return true;
                }
                Logger.logError("DTN.AdPublisher", "Invalid XML: Missing <Success> tag.");
            }
        }
        return false;
    }

    /**
     * Any exception in the outer block stops the remaining steps, but the fields already set keep
     * their values. Each inner try only leaves its own fields at "".
     */
    private void initDeviceInfo()
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Manifest values override the constructor arguments only when non-empty, and they are
            // trimmed.
            if (appInfo != null && appInfo.metaData != null)
            {
                String appId = appInfo.metaData.getString("DTN_APP_ID");
                if (appId != null && !appId.equals(""))
                {
                    this.appId = appId.trim();
                }
                String secretKey = appInfo.metaData.getString("DTN_SECRET_KEY");
                if (secretKey != null && !secretKey.equals(""))
                {
                    this.secretKey = secretKey.trim();
                }
                String placeId = appInfo.metaData.getString("DTN_PLACE_ID");
                if (placeId != null && !placeId.equals(""))
                {
                    this.placeId = placeId.trim();
                }
            }
            // These preferences are used only to keep the generated emulator id across runs.
            SharedPreferences preference = context.getSharedPreferences(
                    "datouniao_preference", Context.MODE_PRIVATE);
            deviceType = "android";
            deviceName = Build.MODEL;
            osVersion = Build.VERSION.RELEASE;
            countryCode = Locale.getDefault().getCountry();
            languageCode = Locale.getDefault().getLanguage();

            try
            {
                boolean isEmulator = false;
                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (tm != null)
                {
                    deviceId = tm.getDeviceId();
                }
                if (deviceId == null)
                {
                    Logger.logError("DTN.AdPublisher", "Device id is null.");
                    isEmulator = true;
                }
                else if (deviceId.length() == 0 || deviceId.equals("000000000000000")
                        || deviceId.equals("0"))
                {
                    Logger.logError("DTN.AdPublisher", "Device id is empty or an emulator.");
                    isEmulator = true;
                }
                else {
                    deviceId = deviceId.toLowerCase();
                }
                if (isEmulator)
                {
                    StringBuffer sb = new StringBuffer();
                    String characters = "1234567890abcdefghijklmnopqrstuvw";
                    sb.append("EMULATOR");
                    // A stored id is reused, so an emulator keeps one identity; a new one is
                    // generated only on the first run.
                    deviceId = preference.getString("emulatorDeviceId", null);
                    if (deviceId == null || deviceId.equals(""))
                    {
                        // The generated id is "EMULATOR" plus 32 table characters, lowercased; for
                        // example "emulator" followed by 32 characters gives 40 characters in all.
                        for (int i = 0; i < 32; i++)
                        {
                            sb.append(characters.charAt((int) (Math.random() * 100.0) % 30));
                        }
                        deviceId = sb.toString().toLowerCase();
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("emulatorDeviceId", deviceId);
                        editor.commit();
                    }
                }
            }
            catch (Exception e)
            {
                Logger.logError("DTN.AdPublisher", "Error getting deviceID. e: "
                        + e.toString());
            }
            try
            {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(
                        Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // Metrics are stored as strings; for example a densityDpi of 480 becomes "480".
                screenDensity = "" + displayMetrics.densityDpi;
                screenWidth = "" + displayMetrics.widthPixels;
                screenHeight = "" + displayMetrics.heightPixels;
            }
            catch (Exception e)
            {
                Logger.logError("DTN.AdPublisher",
                        "Error getting screen densityDpi/widthPixels/heightPixels: "
                                + e.toString());
            }
            try
            {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
                // A non-mobile network stores its type name, for example "wifi". A mobile network
                // stores its extra-info string, lowercased.
                if (netWorkInfo != null && !netWorkInfo.getTypeName().toLowerCase().equals("mobile"))
                {
                    netType = netWorkInfo.getTypeName().toLowerCase();
                }
                else {
                    netType = netWorkInfo.getExtraInfo().toLowerCase();
                }
            }
            catch (Exception e)
            {
                Logger.logError("DTN.AdPublisher", "Error getting net type:" + e.getMessage());
            }

            // These log lines go through logInfo, which is enabled by default.
            Logger.logInfo("DTN.AdPublisher", "appID: [" + appId + "]");
            // the secret key itself is never written to the log
            Logger.logInfo("DTN.AdPublisher", "secretKey: [" + (secretKey.length() == 0 ? "" : "***") + "]");
            Logger.logInfo("DTN.AdPublisher", "placeID:[" + placeId + "]");
            Logger.logInfo("DTN.AdPublisher", "userID: [" + userId + "]");
            Logger.logInfo("DTN.AdPublisher", "deviceID: [" + deviceId + "]");
            Logger.logInfo("DTN.AdPublisher", "deviceName: [" + deviceName + "]");
            Logger.logInfo("DTN.AdPublisher", "deviceType: [" + deviceType + "]");
            Logger.logInfo("DTN.AdPublisher", "deviceOSVersion: [" + osVersion + "]");
            Logger.logInfo("DTN.AdPublisher", "COUNTRY_CODE: [" + countryCode + "]");
            Logger.logInfo("DTN.AdPublisher", "LANGUAGE_CODE: [" + languageCode + "]");
            Logger.logInfo("DTN.AdPublisher", "density: [" + screenDensity + "]");
            Logger.logInfo("DTN.AdPublisher", "screen_Width: [" + screenWidth + "]");
            Logger.logInfo("DTN.AdPublisher", "screen_Height: [" + screenHeight + "]");
            Logger.logInfo("DTN.AdPublisher", "net type:[" + netType + "]");
        }
        catch (Exception e)
        {
            Logger.logError("DTN.AdPublisher", "init device info error:"
                    + e.getMessage());
        }
    }

    static boolean parseAddResponse(String xmlStr)
    {
        Document doc = AdUtils.parseXml(xmlStr);
        if (doc != null)
        {
            String success = AdUtils.getElementText(doc.getElementsByTagName("Success"));
            if (success != null && success.toLowerCase().equals("true"))
            {
                String amount = AdUtils.getElementText(doc.getElementsByTagName("Amount"));
                String currencyName = AdUtils.getElementText(doc.getElementsByTagName("CurrencyName"));
                if (amount != null && currencyName != null)
                {
                    addNotifier.GetAddResponse(currencyName, Float.parseFloat(amount));
                    return true;
                }
                Logger.logError("DTN.AdPublisher", "Invalid XML: Missing tags.");
            }
            else
            {
                if (success != null && success.endsWith("false"))
                {
                    String errMsg = AdUtils.getElementText(doc.getElementsByTagName("ErrorMsg"));
                    Logger.logInfo("DTN.AdPublisher", errMsg);
                    addNotifier.GetAddResponseFailed(errMsg);
                    return true;
                }
                Logger.logError("DTN.AdPublisher", "Invalid XML: Missing <Success> tag.");
            }
        }
        return false;
    }

    /**
     * The shorter overloads pass empty credentials, so the manifest metadata must supply the appId
     * and secretKey.
     */
    public static AppConnect getInstance(Context context)
    {
        return getInstance(context, "", "", "", null);
    }

    public static AppConnect getInstance(Context context, String userID, ReceiveNotifier rn)
    {
        return getInstance(context, "", "", userID, rn);
    }

    public static AppConnect getInstance(Context context, ReceiveNotifier rn)
    {
        return getInstance(context, "", "", "", rn);
    }

    public static AppConnect getInstance(Context context, String userID)
    {
        return getInstance(context, "", "", userID, null);
    }

    public static AppConnect getInstance(AppConfig config)
    {
        return getInstance(config.getCtx(), config.getAppID(), config.getSecretKey(),
                config.getClientUserID(), config.getReceiveNotifier());
    }

    /**
     * Only the first call's arguments take effect; later calls return the existing instance and
     * ignore their arguments.
     */
    public static AppConnect getInstance(Context context, String appID, String secretKey,
            String userID, ReceiveNotifier rn)
    {
        if (httpUtils == null)
        {
            httpUtils = new HttpUtils();
        }
        if (instance == null)
        {
            instance = new AppConnect(context, appID, secretKey, userID, rn);
        }

        return instance;
    }

    /**
     * Negative amounts are only logged, while zero is accepted. After finalize has cleared the
     * instance, this call does nothing.
     */
    public void AddAmount(float amount, AddNotifier addnotifier)
    {
        if (amount < 0.0F)
        {
            Logger.logError("DTN.AdPublisher", "AddAmount error: Amount must be a positive number");
        }
        else {
            amountToAdd = (amount + "");
            if (instance != null)
            {
                addNotifier = addnotifier;

                instance.addAmountTask = new AddAmountTask(instance);
                instance.addAmountTask.execute();
            }
        }
    }

    public void GetAmount(GetAmountNotifier getAmountNotifier)
    {
        if (instance != null)
        {

            // This assigns the static field through this, so the notifier is shared by every
            // caller.
            this.getAmountNotifier = getAmountNotifier;
            AppConnect lLog = instance;

            lLog.getAmountTask = new GetAmountTask(lLog);
            lLog.getAmountTask.execute();
        }
    }

    public void ShowAdsOffers()
    {
        ShowAdsOffers("");
    }

    /**
     * Appends the caller's value as the last pair; for example cp "abc" gives the base query
     * followed by "clientParams=abc&". The credentials and ids travel as extras to
     * AdsOffersWebView. A failure to start the activity is only logged.
     */
    public void ShowAdsOffers(String cp)
    {
        try
        {

            Intent intent = new Intent(context, AdsOffersWebView.class);
            String params = (urlParams + "clientParams=" + cp + "&");
            intent.putExtra("URL_PARAMS", params);
            intent.putExtra("app_id", appId);
            intent.putExtra("secret_key", secretKey);
            intent.putExtra("device_id", deviceId);
            intent.putExtra("USER_ID", userId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Logger.logError("DTN.AdPublisher", "无法显示广告信息，错误：" + e.getMessage());
        }
    }

    /**
     * Mirrors AddAmount: negative amounts are logged and skipped, and a null instance makes the
     * call do nothing.
     */
    public void SpendAmount(float amount, SpendNotifier spendnotifier)
    {
        if (amount < 0.0F)
        {
            Logger.logError("DTN.AdPublisher",
                    "SpendAmount error: Amount must be a positive number");
        }
        else {

            amountToSpend = (amount + "");
            if (instance != null)
            {
                spendNotifier = spendnotifier;
                instance.spendTask = new SpendAmountTask(instance);
                instance.spendTask.execute();
            }
        }
    }

    /**
     * Unregisters the receiver if one was registered, then clears the instance so the next
     * getInstance builds a new client.
     */
    @Override
    public void finalize()
    {
        if (activityReceiver != null) {
            try
            {
                context.unregisterReceiver(activityReceiver);
            }
            catch (Exception e)
            {
                Logger.logError("DTN.AdPublisher", "unregisterReceiver activityAdsAppReveiver error:"
                        + e.getMessage());
            }
        }

        instance = null;
        Logger.logInfo("DTN.AdPublisher", "Cleaning com.datouniao.AdPublisher resources.");
    }

}
