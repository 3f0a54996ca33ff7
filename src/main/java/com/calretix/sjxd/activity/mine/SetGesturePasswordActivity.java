/*
 * Walks the user through setting a gesture password on two Lock9View grids. The first grid
 * captures a route and the second asks for it again; a match is saved with SPUtils under a key
 * built from the stored phone number. The first grid's callback writes the route to password and
 * swaps llShoushi1 for llShoushi2. The second grid's callback compares its own route with that
 * field, so it relies on the first step having finished. The header avatar and nickname come from
 * SharedPreferences, and both outcomes show a dialog inflated from the same layout.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.takwolf.android.lock9.Lock9View;

public class SetGesturePasswordActivity extends BaseActivity {

   @BindView(R.id.iv_left)
   ImageView ivLeft;
   @BindView(R.id.tv_title)
   TextView tvTitle;
   @BindView(R.id.lock_9_view)
   Lock9View lock9View;
   @BindView(R.id.ll_shoushi1)
   LinearLayout llShoushi1;
   @BindView(R.id.lock_9_view_second)
   Lock9View lock9ViewSecond;
   @BindView(R.id.ll_shoushi2)
   LinearLayout llShoushi2;
   @BindView(R.id.tv_left)
   TextView mTvLeft;
   @BindView(R.id.rl_left)
   RelativeLayout mRlLeft;
   @BindView(R.id.iv_right)
   ImageView mIvRight;
   @BindView(R.id.tv_right)
   TextView mTvRight;
   @BindView(R.id.rl_right)
   RelativeLayout mRlRight;
   @BindView(R.id.view_line)
   View mViewLine;
   @BindView(R.id.tv_username)
   TextView mTvUsername;
   @BindView(R.id.iv_avatar)
   ImageView mIvAvatar;
   private SetGesturePasswordActivity activity;
   /**
    * Route from the first grid, stored as the node numbers joined into one string; it stays empty
    * until a route with at least four digits is accepted.
    */
   private String password = "";
   /**
    * Route from the second grid, compared exactly against password.
    */
   private String password_again = "";

   @Override
   protected void initData() {
      activity = this;
   }

   @Override
   protected void initView() {
      super.initView();
      ivLeft.setImageResource(R.mipmap.icon_back_black);
      tvTitle.setText("设置手势密码");
      // Reassigned here because SPUtils, Glide, the toasts and both dialogs below all use activity
      // as their Context.
      activity = this;
      String userIcon = SPUtils.getString(activity, "userIcon", "");
      // The stored userIcon value goes straight to Glide, with an empty string as the default.
      Glide.with(activity).load(userIcon).into(mIvAvatar);
      String nickname = SPUtils.getString(activity, "nickname",  "");
      mTvUsername.setText(nickname);

      lock9View.setGestureCallback(new Lock9View.GestureCallback() {
         @Override
         public void onNodeConnected(@NonNull int[] lockRouteArray) {

         }

         @Override
         public void onGestureFinished(@NonNull int[] lockRouteArray) {
            // Appends each node number in drawing order, so nodes 1, 5, 9 and 6 give "1596".
            StringBuffer routeBuffer = new StringBuffer();
            for (int i = 0; i < lockRouteArray.length; i++) {
               routeBuffer = routeBuffer.append(lockRouteArray[i]);
            }
            // The check counts characters, so a route of nodes 1, 2 and 3 gives "123" (length 3)
            // and is rejected with a toast, leaving the first grid on screen.
            if (routeBuffer.length() < 4) {
               ToastUtils.showShortToast(activity, "请至少连接4个点！");
            } else {
               password = routeBuffer.toString();
               // Only an accepted route reaches this point, where the first panel is hidden and
               // the confirmation panel is shown.
               llShoushi1.setVisibility(View.GONE);
               llShoushi2.setVisibility(View.VISIBLE);
            }
         }
      });


      lock9ViewSecond.setGestureCallback(new Lock9View.GestureCallback() {
         @Override
         public void onNodeConnected(@NonNull int[] ints) {

         }

         @Override
         public void onGestureFinished(@NonNull int[] ints) {
            StringBuffer routeBuffer = new StringBuffer();
            for (int i = 0; i < ints.length; i++) {
               routeBuffer = routeBuffer.append(ints[i]);
            }
            // The second route has no length check of its own and only needs to equal password.
            password_again = routeBuffer.toString();

            // On a mismatch nothing is saved, and password keeps the first route for the next
            // attempt.
            if (!password_again.equals(password)) {
               showMismatchDialog();
            } else {
               // the gesture password is stored per phone number
               String sp_key_gepsw = "gepsw" + "_" + SPUtils.getString(activity,"phone_sjxd", "");
               // The route is saved before the success dialog appears. It therefore stays saved
               // even if the dialog is dismissed by an outside tap, which skips the finish() in
               // its button handler.
               SPUtils.putString(activity, sp_key_gepsw, password);
               showSuccessDialog();
            }
         }
      });


   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_set_gesture_psw;
   }

   @OnClick({R.id.rl_left})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.rl_left:
            // Back closes the screen, and any route drawn so far is not saved.
            finish();
            break;
      }
   }

   /**
    * Shows a centred mismatch dialog whose button dismisses it and clears the second route.
    */
   private void showMismatchDialog() {
      final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
      dialog.setCanceledOnTouchOutside(true);
      View openView = LayoutInflater.from(this).inflate(R.layout.dialog_not_open, null);
      dialog.setContentView(openView);
      Window dialogWindow = dialog.getWindow();
      dialogWindow.setGravity(Gravity.CENTER);

      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      // The width is 80% of the default display width, so a 1080 px display gives 864 px; the
      // height wraps the content.
      lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialogWindow.setAttributes(lp);
      TextView tv_info = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
      TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
      tv_info.setText("两次手势输入不一致");
      confirmTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            // Only the second route is cleared. Because password and the panel visibility stay as
            // they are, the next gesture on the second grid is compared with the same first route.
            password_again = "";
         }
      });
      dialog.show();
   }

   /**
    * Shows a success dialog whose button dismisses it and closes the activity; an outside tap only
    * dismisses it.
    */
   private void showSuccessDialog() {
      final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
      dialog.setCanceledOnTouchOutside(true);
      View openView = LayoutInflater.from(this).inflate(R.layout.dialog_not_open, null);
      dialog.setContentView(openView);
      Window dialogWindow = dialog.getWindow();
      dialogWindow.setGravity(Gravity.CENTER);

      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialogWindow.setAttributes(lp);
      TextView tv_info = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
      ImageView iv_icon = (ImageView) dialog.findViewById(R.id.simple_dialog_iv);
      // Sets the success icon; the mismatch dialog keeps whatever icon the layout already has.
      iv_icon.setImageResource(R.mipmap.chengong);
      TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
      tv_info.setText("手势密码设置成功");
      confirmTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            finish();
         }
      });
      dialog.show();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Fills the @BindView fields and wires rl_left to onViewClicked through
      // SetGesturePasswordActivity_ViewBinding. Every field used in initView and the callbacks
      // stays null until this has run.
      ButterKnife.bind(this);
   }
}
