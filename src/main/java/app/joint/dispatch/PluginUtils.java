/*
 * Static reflection and file helpers for the plugin layer, plus a request path that reports before
 * sending. findField and findMethod walk a class and its superclasses, make the found member
 * accessible, and rethrow the checked lookup exception unchecked through sneakyThrow.
 * getCookieNameMethod and getStringBlocksField keep their first successful lookup in static
 * fields. invokeMethod instead logs every exception and returns null.
 */
package app.joint.dispatch;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;

import com.hihonor.appmarketjointsdk.bean.ApiRequest;
import com.hihonor.appmarketjointsdk.bean.ReportBean.ReportParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.sdk.utils.GsonUtil;
import com.hihonor.sdk.framework.activity.IPluginActivity;
import com.hihonor.sdk.utils.SdkLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

/**
 * PluginUtils类提供了一系列静态方法，用于处理插件相关的动态调用、文件操作和请求发送等功能。
 * 主要功能包括反射调用方法、访问私有字段、复制文件以及向插件分发请求。
 *
 */
public final class PluginUtils {

    /**
     * These are lazy caches. A failed lookup throws before assignment, so the field stays null and
     * the next call searches again.
     */
    public static Field stringBlocksField = null;
    public static Method invokeMethodCache;
    public static Method cookieNameMethod = null;
    public static Method spareMethod;
    public static Method extraMethod;

    @SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
    public static Object invokeMethod(String className, String method, IPluginActivity arg,
        Class[] paramTypes, Object[] paramValues) {
        // The method is looked up with getDeclaredMethod on className alone, so an inherited
        // method is not found. That miss, like any other exception, is logged and yields null,
        // which a caller cannot tell apart from a null or void result.
        try {
            // 动态加载类
            Class<?> clz = Class.forName(className);
            // 动态获取方法
            Method invokeMethod = clz.getDeclaredMethod(method, paramTypes);
            // 设置方法可访问，绕过访问权限检查
            invokeMethod.setAccessible(true);
            // 执行方法调用，并返回操作结果
            return invokeMethod.invoke(arg, paramValues);
        } catch (Exception e) {
            SdkLogUtil.e("ReflectUtils", "invokeMethod exception:" + e.getMessage());
        }
        return null;
    }

    // 为了避免存在访问权限的问题由此方法来获取
    @SuppressWarnings("unused")
    public static Field findField(Class<?> clazz, String fieldName) {
        Field field = null;
        // 循环遍历，直到该类以及所有父类都调用 getDeclaredField
        // 如果最顶层没有检索成功，则说明不存在该字段
        Class<?> findClazz = clazz;
        // Example: for a field declared only in a superclass, the first getDeclaredField throws,
        // findClazz moves to the parent, and the second pass returns it. After Object,
        // getSuperclass gives null and the loop ends.
        while (findClazz != null) {
            try {
                field = findClazz.getDeclaredField(fieldName);

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                return field;
            } catch (NoSuchFieldException ignored) {
                // ignored
                findClazz = findClazz.getSuperclass();
            }
        }
        // sneakyThrow never returns; the throw keyword only lets the compiler accept that the
        // method ends here.
        throw sneakyThrow(new NoSuchFieldException("Field " + fieldName + " not found in " + clazz));
    }

    @SuppressWarnings("unused")
    public static Method findMethod(Class<?> clazz, String name, Class<?>... paramTypes) {
        // 在当前类和所有超类中递归搜索定义的方法
        // 寻找指定类及其超类中声明的给定名称和参数类型的方法
        Class<?> searchType = clazz;
        while (searchType != null) {
            try {
                Method method = searchType.getDeclaredMethod(name, paramTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException ignored) {
                // ignored
                searchType = searchType.getSuperclass();
            }
        }

        throw sneakyThrow(new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(paramTypes)
            + " not found in " + clazz));
    }

    // 先上报请求码，再发送请求
    public static void reportRequest(ApiRequest request, APICallback callback) {
        int reqId = request.requestCode;

        ReportParams reportBean = new ReportParams(reqId);
        String reportBeanStr = GsonUtil.toJson(reportBean);
        // The report body is just the original request code, serialized to JSON, sent as a
        // code-5000 request.
        ApiRequest reportRequest = new ApiRequest(5000, reportBeanStr);

        // The report goes first with a null callback. Both requests pass through the same
        // readiness and init gating in sendRequest.
        DispatcherClient.sendRequest(reportRequest, null);
        DispatcherClient.sendRequest(request, callback);
    }

    // @see android.content.res.AssetManager#getCookieName(int)
    public static Method getCookieNameMethod() {
        if (cookieNameMethod == null) {
            cookieNameMethod = findMethod(AssetManager.class, "getCookieName", int.class);
        }
        return cookieNameMethod;
    }

    // @see android.content.res.AssetManager#mStringBlocks
    public static Field getStringBlocksField() {
        if (stringBlocksField == null) {
            stringBlocksField = findField(AssetManager.class, "mStringBlocks");
        }
        return stringBlocksField;
    }

    /**
     * 将输入流复制到目标路径，目标文件被设为只读。
     * 复制结束后关闭两个流。
     */
    public static boolean copyFile(InputStream inputStream, String dstPath) {
        // Parent directories are created first; a path with no parent fails requireNonNull and
        // returns false through the catch.
        FileOutputStream outputStream = null;
        try {
            File file = new File(dstPath);
            File dstFile = file.getParentFile();
            Objects.requireNonNull(dstFile);
            dstFile.mkdirs();
            file.createNewFile();
            outputStream = new FileOutputStream(file);

            SdkLogUtil.i("FileUtil", "copyFile setReadOnly");
            file.setReadOnly();
            byte[] buffer = new byte[49152]; // 48 * 1024
            int len;
            // Copies in 48 KiB chunks until read returns -1, so true means the whole stream
            // reached end of input without an exception.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return true;
        } catch (Exception e) {
            SdkLogUtil.e("FileUtil", "copyFile exception:" + e.getMessage());
            return false;
        } finally {
            // Both streams are closed on success and failure alike, so callers must not reuse
            // inputStream afterwards. Close errors are only logged and do not change the returned
            // value.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    SdkLogUtil.e("FileUtil", "copyFile ioexception:" + e.getMessage());
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SdkLogUtil.e("FileUtil", "copyFile ioexception:" + e.getMessage());
                }
            }
        }
    }

    // 在不声明受检异常的情况下将其抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates as-is,
        // without wrapping.
        throw (T) thrown;
    }
}
