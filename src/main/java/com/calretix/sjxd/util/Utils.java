package com.calretix.sjxd.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Clipboard and installed-app checks.
 */
public class Utils {

    /**
     * Puts the text on the clipboard, replacing what was there, and confirms with a toast.
     */
    public static void copyContentToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtils.showShortToast(context, "已成功复制到剪切板！");
    }

    /**
     * Whether the package (e.g. "com.tencent.mm" for WeChat) is installed on this device.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
