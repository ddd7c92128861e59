/*
 * Static helpers for three jobs: password-based AES encryption and decryption to and from hex
 * text, gathering device and app attributes into a Hashtable, and fetching a home country from an
 * app-market content provider into HomeCountryStore. encrypt and decrypt share createKeySpec,
 * which draws a fresh 16-byte salt, and buildIv. Ciphertext is laid out as the salt followed by
 * the AES-CBC output, and decrypt reads the salt back from the first 16 bytes. fetchHomeCountry
 * resolves the market package through the verify kit, checks that the provider authority belongs
 * to that package, and then queries it. Every outcome is reported synchronously through the
 * callback, and most failure paths also clear the stored country.
 */
package app.market.country;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.appgallery.serviceverifykit.api.ServiceVerifyKit$Builder;

import app.reporting.AppProcessUtil;
import app.reporting.DeviceInfo;

import app.market.verify.MarketUtils;
import app.market.verify.VerifyConfig;
import app.market.verify.VerifyKitFactory;

import app.market.storage.HomeCountryStore;

import app.market.log.Logger;

import app.util.text.StringBuilderCache;

import app.market.callback.HomeCountryCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class ExtraInfoProvider {
    /**
     * Upper-case hex alphabet, indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static String cachedValue = "";

    public static String buildLookupString() {
        String string = new String();
        for (int i = 0; i < 58; i += 4) {
            string = StringBuilderCache.obtain(string).append("".charAt(i)).toString();
        }
        return string;
    }

    /**
     * Derives an AES key from the password and a fresh salt, then encrypts the default-charset
     * bytes of plainText with AES/CBC/PKCS5Padding under buildIv's IV. The result is the salt plus
     * the ciphertext as upper-case hex; any exception returns null.
     */
    public static String encrypt(String password, String plainText) {
        try {
            PBEKeySpec passwordBasedEncryptionKeySpec = createKeySpec(password);
            byte[] bytes = plainText.getBytes();
            byte[] iv = buildIv();
            byte[] encoded = SecretKeyFactory.getInstance("").generateSecret(passwordBasedEncryptionKeySpec).getEncoded();
            byte[] salt = passwordBasedEncryptionKeySpec.getSalt();
            SecretKeySpec secretKey = new SecretKeySpec(encoded, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey, new IvParameterSpec(iv));
            // The buffer is sized for the salt plus the padded ciphertext. For example, a 5-byte
            // plaintext pads to one 16-byte block, giving 16 + 16 = 32 bytes and 64 hex
            // characters.
            ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(bytes.length));
            byteBuffer.put(salt);
            // doFinal writes after the salt because put left the buffer position at salt.length.
            cipher.doFinal(ByteBuffer.wrap(bytes), byteBuffer);
            bytes = byteBuffer.array();
            if (bytes == null) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // The high nibble comes first, and & 15 masks the sign-extended shift. For
                // example, byte 0xA5 (-91) >> 4 is -6, and -6 & 15 is 10, so it prints "A" then
                // "5".
                stringBuffer.append(HEX_DIGITS[(bytes[i] >> 4) & 15]);
                stringBuffer.append(HEX_DIGITS[bytes[i] & 15]);
            }
            return stringBuffer.toString();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Gathers model, OS, identifier, build, app, locale, display, network and manufacturer values.
     * Each value whose read fails falls back to an empty string, and only non-empty values are
     * stored, so the returned table never holds null values.
     */
    public static Hashtable collectDeviceInfo(Context context) {
        Hashtable hashtable = new Hashtable();
        // Starts as an empty string and also serves as the fallback for model before the
        // fingerprint itself is read.
        String fingerprint = "";
        String model;
        try {
            model = Build.MODEL;
        } catch (Exception unused) {
            model = fingerprint;
        }
        String osInfo = DeviceInfo.getOsInfo();
        String deviceId = DeviceInfo.getDeviceId(context);
        try {
            fingerprint = Build.FINGERPRINT;
        } catch (Exception unused2) {
            fingerprint = "";
        }
        String sdkVersion;
        try {
            sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception unused3) {
            sdkVersion = "";
        }
        String appInfo = DeviceInfo.getAppInfo(context);
        String localeInfo = DeviceInfo.getLocaleInfo();
        String densityDpi;
        try {
            DisplayMetrics metrics = DeviceInfo.getDisplayMetrics(context);
            // A null DisplayMetrics gives an empty string instead of an exception.
            densityDpi = metrics != null ? Integer.toString(metrics.densityDpi) : "";
        } catch (Exception unused4) {
            densityDpi = "";
        }
        String networkInfo = DeviceInfo.getNetworkInfo(context);
        String manufacturer;
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception unused5) {
            manufacturer = "";
        }
        String mmcid = DeviceInfo.getMmcid();
        putIfNotEmpty(model, "", hashtable);
        putIfNotEmpty(osInfo, "", hashtable);
        putIfNotEmpty("", "", hashtable);
        putIfNotEmpty(deviceId, "", hashtable);
        putIfNotEmpty(fingerprint, "", hashtable);
        putIfNotEmpty("", "", hashtable);
        putIfNotEmpty(sdkVersion, "", hashtable);
        putIfNotEmpty(appInfo, "", hashtable);
        putIfNotEmpty(localeInfo, "", hashtable);
        putIfNotEmpty(densityDpi, "", hashtable);
        putIfNotEmpty(networkInfo, "", hashtable);
        putIfNotEmpty(manufacturer, "", hashtable);
        putIfNotEmpty(mmcid, "mmcid", hashtable);
        // AppProcessUtil is initialized before isEnabled is consulted; when it is disabled, unid
        // is empty and therefore not stored.
        AppProcessUtil.ensureInitialized();
        String unid = AppProcessUtil.isEnabled("") ? AppProcessUtil.getUnid(context) : "";
        putIfNotEmpty(unid, "etcunid", hashtable);
        putIfNotEmpty("NewToken", "etcunname", hashtable);
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as the empty default.
        String savedValue = context.getSharedPreferences("utils", 0).getString("", "");
        String systemValue;
        try {
            systemValue = Settings.System.getString(context.getContentResolver(), "");
        } catch (Exception unused6) {
            systemValue = null;
        }
        // Stores "true" only when the saved preference equals the system setting. A null system
        // value, including one caused by a read failure, gives "false". Since neither string is
        // empty, this entry is always stored.
        putIfNotEmpty(String.valueOf(savedValue.equals(systemValue)), "", hashtable);
        return hashtable;
    }

    /**
     * Loads a class by a decoded name through reflection, creates it with its no-argument
     * constructor, and calls its nextBytes(byte[]) to fill a 16-byte salt. The spec pairs the
     * password with that salt, 10 iterations and a requested key length of 128 bits. Any
     * reflective failure propagates to the caller, where encrypt and decrypt turn it into null.
     */
    public static PBEKeySpec createKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class cls = Class.forName(new String(ByteStringCodec.decode("")));
        Object newInstance = cls.newInstance();
        byte[] salt = new byte[16];
        Method method = cls.getMethod("nextBytes", new Class[]{salt.getClass()});
        method.setAccessible(true);
        method.invoke(newInstance, new Object[]{salt});
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }

    /**
     * Saves null as the home country first, then clears the store's whole preferences file with a
     * synchronous commit. A failure during the clear is only logged.
     */
    public static void clearHomeCountry(Context context) {
        HomeCountryStore.getInstance(context).saveHomeCountry(null);
        HomeCountryStore store = HomeCountryStore.getInstance(context);
        try {
            SharedPreferences.Editor edit = store.preferences.edit();
            edit.clear();
            edit.commit();
        } catch (Exception unused) {
            Log.e("HomeCountrySharedPreference", "clear error");
        }
    }

    /**
     * Hashtable rejects null values, and the isEmpty check keeps them out. A repeated key keeps
     * only the value put last.
     */
    public static void putIfNotEmpty(String value, String key, Hashtable hashtable) {
        if (!TextUtils.isEmpty(value)) {
            hashtable.put(key, value);
        }
    }

    /**
     * Runs synchronously, so the callback is invoked before this method returns. It performs
     * package-manager and content-provider queries on the calling thread.
     */
    public static void fetchHomeCountry(final HomeCountryCallback homeCountryCallback, final Context context, String selection) {
        String homeCountry = null;
        String MarketPackageName = null;
        try {
            // Any Throwable while building or running the verify request leaves MarketPackageName
            // null, which is handled as a failure below.
            ServiceVerifyKit$Builder builder = new ServiceVerifyKit$Builder();
            Intent intent = new Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withdetailId");
            builder.f = context.getApplicationContext();
            ServiceVerifyKit$Builder.ComponentType type = ServiceVerifyKit$Builder.ComponentType.ACTIVITY;
            builder.g = intent;
            if (type == null) {
                Logger.INSTANCE.error("ServiceVerifyKit", "error input type");
            } else {
                builder.h = type;
            }
            VerifyConfig config = VerifyKitFactory.create(context);
            // Each verify value is added under the same verify key.
            for (String value : (ArrayList<String>) config.getVerifyValues()) {
                builder.a(config.getVerifyKey(), value);
            }
            if (MarketUtils.getMode(context) == 2) {
                builder.a("", "");
            }
            MarketPackageName = builder.b();
            Log.d("ServiceVerifyKitUtils", "genVerifiedPackageName, get market packageName from verify kit is: " + MarketPackageName);
        } catch (Throwable th) {
            Log.e("ServiceVerifyKitUtils", "genVerifiedPackageName error");
        }
        if (MarketPackageName == null) {
            Log.w("MarketHomeCountryByProvider", "get verify market package name is null");
            clearHomeCountry(context);
            homeCountryCallback.onFailure(new Exception("get verify market package name is null"));
            return;
        }
        Uri uri;
        boolean isValidProvider;
        // A package named x.y gives the authority x.y.commondata. Locale.ROOT keeps the formatting
        // independent of the device locale.
        String uriString = String.format(Locale.ROOT, "content://%s.commondata/item/1", new Object[]{MarketPackageName});
        uri = Uri.parse(uriString);
        if (uri == null || TextUtils.isEmpty(MarketPackageName)) {
            isValidProvider = false;
        } else {
            // The provider is accepted only if its authority resolves and the owning application's
            // package name equals the verified package, so a provider from a different app with
            // that authority is not used.
            ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
            if (providerInfo != null) {
                ApplicationInfo applicationInfo = providerInfo.applicationInfo;
                if (applicationInfo == null || !TextUtils.equals(MarketPackageName, applicationInfo.packageName)) {
                    isValidProvider = false;
                } else {
                    Log.i("MarketHomeCountryByProvider", "valid provider uri = " + uri);
                    isValidProvider = true;
                }
            } else {
                Log.w("MarketHomeCountryByProvider", "isProviderValid, invalid provider: " + uri);
                isValidProvider = false;
            }
        }
        if (isValidProvider) {
            Cursor cursor = null;
            try {
                // selection is passed to the provider unchanged, with no selection arguments.
                cursor = context.getContentResolver().query(Uri.parse(uriString), null, selection, null, null);
                // An empty cursor is treated like a null one. Returning here still runs the
                // finally block, which closes the cursor and clears the store because homeCountry
                // is still null.
                if (cursor == null || !cursor.moveToFirst()) {
                    Log.e("MarketHomeCountryByProvider", "cursor = null");
                    homeCountryCallback.onFailure(new Exception("cursor is null"));
                    return;
                }
                homeCountry = cursor.getString(cursor.getColumnIndex("homecountry"));
                if (homeCountry == null) {
                    Log.w("MarketHomeCountryByProvider", "by provider get homeCountry is null");
                    homeCountryCallback.onFailure(new Exception("get homeCountry by provider is null"));
                    return;
                }
                // The same value goes to both saveHomeCountry and updateHomeCountry before
                // onSuccess is called.
                HomeCountryStore.getInstance(context).saveHomeCountry(homeCountry);
                HomeCountryStore.getInstance(context).updateHomeCountry(homeCountry);
                if (cursor.getColumnIndex("effectiveduration") == 1) {
                    long effectiveDuration = cursor.getLong(cursor.getColumnIndex("effectiveduration"));
                    HomeCountryStore.getInstance(context).setEffectiveDuration(effectiveDuration);
                }
                homeCountryCallback.onSuccess(homeCountry);
            } catch (Exception e) {
                Log.e("MarketHomeCountryByProvider", "query cursor exception");
                homeCountryCallback.onFailure(new Exception("query cursor exception"));
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Log.e("MarketHomeCountryByProvider", "close cursor exception");
                        // This also fires after onSuccess, so a callback can receive both
                        // onSuccess and onFailure for one call.
                        homeCountryCallback.onFailure(new Exception("close cursor exception"));
                    }
                }
                // Clearing depends only on homeCountry. An empty-string country is saved and
                // reported through onSuccess, and then cleared here. An exception thrown after a
                // non-empty country was read leaves the store as it is.
                if (TextUtils.isEmpty(homeCountry)) {
                    clearHomeCountry(context);
                }
            }
        } else {
            Log.w("MarketHomeCountryByProvider", "homeCountry uri is invalid");
            clearHomeCountry(context);
            homeCountryCallback.onFailure(new Exception("homeCountry uri is invalid"));
        }
    }

    /**
     * Reverses encrypt. It parses hex pairs into bytes, rebuilds the key from the same password
     * using the first 16 bytes as the salt, and decrypts the remaining bytes with the shared IV.
     * Input of 16 bytes or fewer, bad hex, a wrong key, or output containing control characters
     * all return null.
     */
    public static String decrypt(String password, String hexText) {
        try {
            PBEKeySpec passwordBasedEncryptionKeySpec = createKeySpec(password);
            // Integer division drops a trailing odd hex digit; for example, 65 characters give 32
            // bytes.
            int length = hexText.length() / 2;
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                // "FF" parses as 255, and byteValue wraps it to -1.
                data[i] = Integer.valueOf(hexText.substring(offset, offset + 2), 16).byteValue();
            }
            byte[] iv = buildIv();
            byte[] decrypted = null;
            // At least 17 bytes are needed: 16 for the salt plus some ciphertext. Shorter input
            // leaves decrypted null and reaches the catch block.
            if (length > 16) {
                // Only the password is taken from createKeySpec's spec; its freshly drawn salt is
                // replaced by the one stored at the start of the data.
                SecretKeySpec secretKeySpec = new SecretKeySpec(SecretKeyFactory.getInstance("").generateSecret(new PBEKeySpec(passwordBasedEncryptionKeySpec.getPassword(), Arrays.copyOf(data, 16), 10, 128)).getEncoded(), "AES");
                Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, secretKeySpec, new IvParameterSpec(iv));
                decrypted = instance.doFinal(data, 16, length - 16);
            }
            if (decrypted == null) {
                throw new Exception();
            }
            String result = new String(decrypted);
            byte[] resultBytes = result.getBytes();
            int byteCount = resultBytes.length;
            int index = 0;
            boolean printable;
            // Accept the result only if it holds no control characters
            while (true) {
                if (index >= byteCount) {
                    printable = true;
                    break;
                }
                byte b = resultBytes[index];
                // Bytes are signed, so b >= 127 matches only 127 itself. Bytes 0x80 and above are
                // negative and pass, which means non-ASCII text is accepted while 0 to 31 and 127
                // are rejected.
                if ((b >= (byte) 0 && b <= (byte) 31) || b >= (byte) 127) {
                    printable = false;
                    break;
                }
                index++;
            }
            if (printable) {
                return result;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Takes the characters at even indices 0 to 46, which is 24 characters, and decodes them with
     * ByteStringCodec into the IV. On any exception it prints the stack trace and returns null. A
     * null IV then reaches IvParameterSpec in encrypt or decrypt, whose exception those callers
     * turn into a null result.
     */
    public static byte[] buildIv() {
        byte[] iv;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < 48; i += 2) {
                stringBuilder.append("".charAt(i));
            }
            iv = ByteStringCodec.decode(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            iv = null;
        }
        return iv;
    }

    /**
     * Returns the view's layout params only when they carry margins. It returns null otherwise,
     * including when the view has no layout params at all.
     */
    public static final ViewGroup.MarginLayoutParams getMarginParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
    }
}
