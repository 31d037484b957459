/*
 * Captures an install referrer that arrives by broadcast, keeps it in the default shared
 * preferences, then on a background thread gathers the advertising ID and Android ID and posts a
 * one-time install report. onReceive stores the "referrer" extra and starts InstallThread. The
 * thread reads the stored referrer back and calls callInstall, which builds a JSON payload signed
 * with an MD5 of appid + time + appkey and sends it through doHttpSend and sendHttpRequestByPost.
 * INSTALL_SEND_STATUS is set to true only when the server answers with code 1000, and both
 * onReceive and the thread stop early when checkConf finds appid or appkey blank.
 */
package me.fendedex.videostar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FendedexInstallReceiver extends BroadcastReceiver {
    private static final String TAG = "INSTALLSDK";

    /**
     * appid and appkey must both be non-blank after trimming for checkConf to pass; appid is sent
     * in the payload and is also part of the signature, while appkey only enters the signature.
     */
    private static String appid = "YOUR_APP_ID";//declare in here
    private static String appkey = "YOUR_APP_KEY";//declare in here

    /**
     * Preference key that carries the raw referrer from onReceive to the worker thread.
     */
    private static final String SAVE_FENDEDEX_REFERRER = "SAVE_FENDEDEX_REFERRER";

    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");

        if (checkConf() == false) {
            Log.w(TAG, "onReceive fail.");
            return;
        }

        // A broadcast without a "referrer" extra writes nothing, so any referrer stored by an
        // earlier broadcast stays in place and can still be reported by the thread.
        String referrer = null;
        if (intent.hasExtra("referrer")) {
            referrer = intent.getStringExtra("referrer");
        }

        if (referrer != null) {
            //保存参数 referrer
            setValue(context, SAVE_FENDEDEX_REFERRER, referrer);
        }

        // The advertising ID lookup and the HTTP request block, so they run on a new thread
        // instead of inside onReceive.
        new Thread(new InstallThread(context)).start();
    }

    private static class InstallThread implements Runnable {
        private Context context;

        public InstallThread(Context context) {
            this.context = context;
        }

        public void run() {
            // The configuration check is repeated here, so the thread exits before any identifier
            // lookup when configuration is blank.
            if (FendedexInstallReceiver.checkConf() == false) {
                Log.w(TAG, "Thread is end case by check fail");
                return;
            }

            //获取GoogleID
            String googleId = null;
            try {
                Log.i(TAG, "load aaid");
                // Each identifier lookup catches Throwable, so a failed lookup leaves the value
                // null instead of ending the thread.
                googleId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Throwable e) {
                Log.w(TAG, e);
            }
            //获取ANDROIDID
            String androidID = null;
            try {
                androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable e) {
                Log.w(TAG, e);
            }

            // Missing identifiers are only logged; the report still goes out with whichever of
            // aaid and androidId is present, or with neither.
            if (googleId == null) {
                Log.w(TAG, "aaid is empty!");
            }

            if (androidID == null) {
                Log.w(TAG, "androidID is empty!");
            }

            if (googleId == null && androidID == null) {
                Log.w(TAG, "device info is empty (aaid,androidID)");
            }

            // The referrer is read back from preferences rather than taken from the intent, so the
            // value saved by the latest broadcast that carried one is used.
            String referrer = getValue(context, SAVE_FENDEDEX_REFERRER);

            //有值才会发起统计
            if (referrer == null) {
                Log.w(TAG, "referrer is empty!");
                return;
            }

            callInstall(context, googleId, androidID, referrer);
        }
    }

    /**
     * Returns null when the key was never written, and callers treat null as absent.
     */
    private static String getValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, null);
    }

    private static void setValue(Context context, String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editorRec = settings.edit();
        editorRec.putString(key, value);
        // commit writes to storage before returning, so the value is persisted by the time
        // onReceive starts the thread that reads it.
        editorRec.commit();
    }

    private static void callInstall(Context context, String aaid, String androidID, String referrer) {
        try {

            //检查上次是否已经发送了, 如果发送了将不再发送
            String hasSend = getValue(context, "INSTALL_SEND_STATUS");
            // Once this flag is set, every later call returns here; because only a code 1000 reply
            // sets it, a failed send is tried again on the next broadcast.
            if ("true".equalsIgnoreCase(hasSend)) {
                Log.i(TAG, "INSTALL SENT");
                return;
            }

            Log.i(TAG, "receiver rec success send doing:" + context.getPackageName() + " " + aaid + " " + referrer);

            long time = System.currentTimeMillis();
            JSONObject jo = new JSONObject();
            // These key strings are what the server receives, so renaming one changes the payload
            // format.
            jo.put("Build.MODE", Build.MODEL);
            jo.put("Build.VERSION.SDK_INT", Build.VERSION.SDK_INT);
            jo.put("Build.VERSION.RELEASE", Build.VERSION.RELEASE);

            try {
                // If the package lookup fails, the payload simply goes out without APP.VERSION.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                jo.put("APP.VERSION", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, e);
            }

            // Null or empty identifiers are left out of the payload rather than sent as empty
            // strings.
            if (aaid != null && !TextUtils.isEmpty(aaid)) {
                jo.put("aaid", aaid);
            }

            if (androidID != null && !TextUtils.isEmpty(androidID)) {
                jo.put("androidId", androidID);
            }

            if (referrer != null && !TextUtils.isEmpty(referrer)) {
                jo.put("installVal", referrer);
                setValue(context, "INSTALL_VALUE", referrer);
            }

            jo.put("pn", context.getPackageName());
            jo.put("time", time);
            jo.put("appid", appid);

            //签名
            String dataStr = appid + time + appkey;
            String sign = getMD5(dataStr.getBytes());
            jo.put("sign", sign);

            JSONObject response = doHttpSend(jo.toString());
            // A null reply, a reply without "code", or any other code leaves the flag unset; a
            // non-numeric code makes getInt throw JSONException, which the catch below logs.
            if (response != null && response.has("code") && response.getInt("code") == 1000) {
                setValue(context, "INSTALL_SEND_STATUS", "true");
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }

    private static JSONObject doHttpSend(String jsonVal) {
        // A TreeMap sorts its keys, so the body is always ordered as jsonvalue first, then
        // version.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("jsonvalue", jsonVal);
        params.put("version", "sdkcode.1.1");

        String url = "https://acc.videoapp.example/AccountServer/install.json";

        String result = sendHttpRequestByPost(url, params);
        // Null means the request failed or did not return HTTP 200; a body that is not valid JSON
        // also ends as null.
        if (result == null)
            return null;
        try {
            return new JSONObject(result);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        return null;
    }

    /**
     * Returns the MD5 of source as lowercase hex, or null if the digest cannot be created; an MD5
     * digest is 16 bytes, so the result is 32 characters.
     */
    private static String getMD5(byte[] source) {
        String s = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(source);
            byte digest[] = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                // b >>> 4 sign-extends a negative byte, but the & 0xf keeps only its high nibble,
                // so b = -1 (0xff) still gives "ff".
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            s = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 进行HTTP请求，并返回String结果
     */
    public static String sendHttpRequestByPost(String url, Map<String, String> params) {
        String topResult = null;
        URL urlObj = null;
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream in = null;
        try {
            // url
            Log.d(TAG, url);
            byte[] entity = null;
            // entity
            if (params != null && params.size() > 0) {
                // Only values are URL-encoded and keys are appended as they are, so {a=x y, b=1}
                // becomes "a=x+y&b=1".
                StringBuffer entityStringBuf = new StringBuffer();
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    if (entityStringBuf.length() > 0) {
                        entityStringBuf.append("&");
                    }
                    entityStringBuf.append(entry.getKey());
                    entityStringBuf.append("=");
                    entityStringBuf.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }

                entity = entityStringBuf.toString().getBytes();
            }
            Log.w(TAG, "url:" + url + " " + ((entity != null) ? new String(entity) : "null"));
            urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(20 * 1000);
            // With no params no body is written and the POST is sent empty.
            if (entity != null) {
                conn.setDoOutput(true);
                os = conn.getOutputStream();
                os.write(entity);
            }

            // getResponseCode sends the request, so the body must already be written at this
            // point.
            int responseCode = conn.getResponseCode();
            // retCode
            if (responseCode == HttpURLConnection.HTTP_OK) {

                in = conn.getInputStream();

                topResult = read(in, "UTF-8");
                Log.d(TAG, topResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while closing discards a result that was already read, so the caller
                // receives null.
                topResult = null;
            }
        }
        return topResult;
    }

    /**
     * Reads the stream to its end in 8 KB chunks and decodes the whole buffer once, so a
     * multi-byte character split across two chunks still decodes correctly.
     */
    private static String read(InputStream in, String encoding)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        return new String(baos.toByteArray(), encoding);
    }

    private static boolean checkConf() {
        // A value made only of whitespace counts as empty.
        if (FendedexInstallReceiver.appid == null || FendedexInstallReceiver.appid.trim().length() == 0) {
            Log.w(TAG, "appid is empty");
            return false;
        }

        if (FendedexInstallReceiver.appkey == null || FendedexInstallReceiver.appkey.trim().length() == 0) {
            Log.w(TAG, "appkey is empty");
            return false;
        }
        return true;
    }
}
