/*
 * Maps a URL to an absolute cache file path by naming the file 'a' plus the hex SHA-1 of the URL's
 * characters, remembering each computed name in a shared, synchronized map so repeat URLs skip
 * hashing. The product config looked up by configName then decides whether a .jar suffix is added
 * and whether the directory named after configName is external or internal storage.
 */
package app.network;

import android.text.TextUtils;

import app.reporting.AbstractStringMap;
import app.reporting.CacheDirectories;
import app.reporting.CacheSpec;
import app.reporting.ConfigManager;
import app.reporting.MessageReadEvent;
import app.reporting.ProductConfig;
import app.reporting.StringMap;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CacheFileResolver {

    public interface CompletionCallback {
        void onCompleted();
    }

    public interface ErrorCallback {
        void onError();
    }

    public interface StatusCheck {
        boolean isFailed();

        boolean isReady();
    }

    /**
     * Returns null for a null or empty URL; otherwise the result is the URL's hashed name inside
     * the config's cache directory.
     */
    public static String resolveCachePath(String url, String configName) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // File name is 'a' followed by the hex SHA-1 of the URL, cached per URL
        String fileName = null;
        if (url == null) {
            AbstractStringMap unusedCache = MessageReadEvent.hashCache;
        } else {
            StringMap cache = MessageReadEvent.hashCache;
            String cachedName;
            // The lookup and the later put lock separately, so two threads may hash the same URL
            // at once, which is harmless since both store the same name.
            synchronized (cache) {
                cachedName = (String) cache.get(url);
            }
            if (cachedName != null) {
                fileName = cachedName;
            } else {
                // The digest is reused and reset before use so no earlier input leaks into this
                // hash; a newly created one is stored for later calls.
                MessageDigest digest = MessageReadEvent.digests.get();
                if (digest == null) {
                    try {
                        digest = MessageDigest.getInstance("SHA1");
                    } catch (NoSuchAlgorithmException e) {
                    }
                    MessageReadEvent.digests.set(digest);
                } else {
                    digest.reset();
                }
                if (digest != null) {
                    // Each char becomes two bytes, low byte first, so "A" (0x0041) hashes as 0x41,
                    // 0x00.
                    char[] chars = url.toCharArray();
                    int length = chars.length;
                    byte[] input = new byte[length * 2];
                    for (int index = 0; index < length; index++) {
                        byte low = (byte) chars[index];
                        int pos = index + index;
                        input[pos] = low;
                        input[pos + 1] = (byte) (chars[index] >> 8);
                    }
                    byte[] hash = digest.digest(input);
                    // SHA-1 gives 20 bytes, so the name is 41 chars: the 'a' prefix plus two hex
                    // digits per byte, written from index 1.
                    char[] nameChars = new char[hash.length * 2 + 1];
                    nameChars[0] = 'a';
                    for (int index = 0; index < hash.length; index++) {
                        int value = hash[index] & 0xff;
                        int pos = (index << 1) + 1;
                        char[] hexDigits = MessageReadEvent.hexDigits;
                        // High nibble first: a byte of 0x3C writes digit 3 then digit C.
                        nameChars[pos] = hexDigits[value >>> 4];
                        nameChars[pos + 1] = hexDigits[value & 0xf];
                    }
                    fileName = new String(nameChars);
                    StringMap nameCache = MessageReadEvent.hashCache;
                    synchronized (nameCache) {
                        nameCache.put(url, fileName);
                    }
                }
            }
        }

        ProductConfig product = ConfigManager.getInstance().getProductConfig(configName);

        // apk/jar files of these product types are stored with a .jar extension
        boolean isJarLikeProduct = "pandoraapk".equals(product.type) || "pandorajar".equals(product.type);
        if (isJarLikeProduct && (url.endsWith(".apk") || url.endsWith(".jar"))) {
            fileName = fileName + ".jar";
        }

        String moduleDirName = configName;

        CacheSpec spec = product.cacheSpec;
        // With no cache spec the internal directory is chosen.
        File dir = CacheDirectories.getDirectory(moduleDirName, (spec != null ? spec.useExternalDir() : false));
        File target = new File(dir, fileName);
        return target.getAbsolutePath();
    }
}
