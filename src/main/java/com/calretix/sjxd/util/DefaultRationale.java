/*
 * Shows a dialog that back or outside taps cannot close, listing the refused permissions by
 * readable name. The continue button resumes the pending request through the executor, and the
 * cancel button ends it. So one of the two buttons always decides the request.
 */
package com.calretix.sjxd.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Explains, before asking again, why permissions that were refused are needed; the user goes on
 * with the request or cancels it.
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Turns the raw permission strings into readable names for the message.
        List<String> names = Permission.transformText(context, permissions);
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要以下权限才能继续使用：\n" + TextUtils.join("\n", names))
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks the system for the permissions again.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the request without asking again.
                        executor.cancel();
                    }
                })
                .show();
    }
}
