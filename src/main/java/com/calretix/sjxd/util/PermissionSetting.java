/*
 * Keeps the context it is given. On showSetting it shows a dialog that back or outside taps cannot
 * close, listing the permission names. The go button opens this app's settings page through the
 * library's setting service, and cancel ends that service without opening anything.
 */
package com.calretix.sjxd.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * For permissions that were refused for good: offers to open the app's permission settings.
 */
public class PermissionSetting {

    /**
     * Used for the names and the dialog, so it must be an Activity context that can show a dialog.
     */
    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(List<String> permissions) {
        List<String> names = Permission.transformText(mContext, permissions);
        // Created before the dialog so that both button listeners share one service.
        final SettingService settingService = AndPermission.permissionSetting(mContext);
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("请在设置中开启以下权限：\n" + TextUtils.join("\n", names))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's permission settings screen.
                        settingService.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
