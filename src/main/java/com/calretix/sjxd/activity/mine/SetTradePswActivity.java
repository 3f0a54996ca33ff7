/*
 * Lets the user set a six-character trade password. The screen has two masked fields, eye icons
 * that toggle masking per field, and a confirm button that validates the input before sending it
 * with HttpManager.setTradePsw. Validation stops at the first failing check and reports it by
 * toast, except for a mismatch, which uses the result dialog. On response code 200 the activity
 * records in SharedPreferences that a trade password exists, then shows the success dialog, whose
 * button closes the screen.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.enums.TradePwdFlag;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;

public class SetTradePswActivity extends BaseActivity {

   @BindView(R.id.iv_left)
   ImageView ivLeft;
   @BindView(R.id.tv_title)
   TextView tvTitle;
   @BindView(R.id.et_set_trade_psw)
   EditTextWithDel etSetTradePsw;
   @BindView(R.id.et_set_trade_psw_confirm)
   EditTextWithDel etSetTradePswConfirm;
   @BindView(R.id.iv_show_trade_psw)
   ImageView mIvShowTradePsw;
   @BindView(R.id.iv_show_trade_psw_confirm)
   ImageView mIvShowTradePswConfirm;
   @BindView(R.id.tv_confirm)
   TextView mTvConfirm;
   /**
    * True while the first field shows plain text; it starts masked and is toggled by its eye icon.
    */
   private boolean pswShown = false;
   /**
    * Same flag for the confirmation field.
    */
   private boolean confirmPswShown = false;
   private SetTradePswActivity activity;
   private int userId;

   @Override
   protected void initData() {
      activity = this;
   }

   @Override
   protected void initView() {
      super.initView();
      ivLeft.setImageResource(R.mipmap.icon_back_black);
      tvTitle.setText("设置交易密码");
      activity = this;
      userId = SPUtils.getInt(activity,"userId_sjxd", 0);
      // Confirm is wired here rather than through @OnClick, so its logic lives in onNoDoubleClick.
      mTvConfirm.setOnClickListener(new NoDoubleClickListener() {
         @Override
         protected void onNoDoubleClick(View v) {
            // Both inputs are trimmed, so leading or trailing spaces neither count toward the
            // length nor affect the match.
            String etTradePsd = etSetTradePsw.getText().toString().trim();
            String etTradePsdC = etSetTradePswConfirm.getText().toString().trim();

            if (TextUtils.isEmpty(etTradePsd)) {
               ToastUtils.showShortToast(activity, "密码不能为空");
            } else if (TextUtils.isEmpty(etTradePsdC)) {
               ToastUtils.showShortToast(activity, "确认密码不能为空");
            } else if (etTradePsd.length() != 6) {
               ToastUtils.showShortToast(activity, "交易密码长度必须为6个字符！");
            } else if (!etTradePsd.equalsIgnoreCase(etTradePsdC)) {
               // resultCode 0 selects the mismatch version of the dialog.
               showResultDialog(0);
            } else {
               submitTradePassword(etTradePsd, etTradePsdC);
            }
         }
      });
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Only requests whose tag is this activity instance are cancelled.
      OkGo.getInstance().cancelTag(this);//取消请求
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_set_trade_psw;
   }

   @OnClick({R.id.rl_left, R.id.iv_show_trade_psw, R.id.iv_show_trade_psw_confirm})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.rl_left:
            finish();
            break;
         case R.id.iv_show_trade_psw:
            // Flips the flag, then swaps the icon and the field between plain and masked text to
            // match it.
            pswShown = !pswShown;
            mIvShowTradePsw.setImageResource(pswShown ? R.mipmap.icon_yangjingh : R.mipmap.icon_biyan_h);
            etSetTradePsw.setTransformationMethod(pswShown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            etSetTradePsw.setSelection(etSetTradePsw.getText().toString().length()); //将光标移至文字末尾
            break;
         case R.id.iv_show_trade_psw_confirm:
            confirmPswShown = !confirmPswShown;
            mIvShowTradePswConfirm.setImageResource(confirmPswShown ? R.mipmap.icon_yangjingh : R.mipmap.icon_biyan_h);
            etSetTradePswConfirm.setTransformationMethod(confirmPswShown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            etSetTradePswConfirm.setSelection(etSetTradePswConfirm.getText().toString().length());
            break;
      }
   }

   /**
    * resultCode 0 shows the fail icon and the mismatch text, and its button only dismisses. Any
    * other value shows success, and its button also finishes the activity. In both cases an
    * outside tap dismisses the dialog without finishing.
    */
   public void showResultDialog(final int resultCode) {
      final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
      dialog.setCanceledOnTouchOutside(true);
      View openView = LayoutInflater.from(this).inflate(R.layout.dialog_not_open, null);
      dialog.setContentView(openView);
      Window dialogWindow = dialog.getWindow();
      dialogWindow.setGravity(Gravity.CENTER);

      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      // Uses 80% of the display width, so a 720 px display gives a 576 px dialog.
      lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialogWindow.setAttributes(lp);
      ImageView iv = (ImageView) dialog.findViewById(R.id.simple_dialog_iv);
      iv.setImageResource(resultCode == 0 ? R.mipmap.fail : R.mipmap.tong_guo);
      TextView tv_info = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
      TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
      tv_info.setText(resultCode == 0 ? "两次密码输入不一致" : "密码设置成功");
      confirmTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (resultCode == 0) {
               dialog.dismiss();
            } else {
               dialog.dismiss();
               finish();
            }
         }
      });
      dialog.show();
   }


   /**
    * Sends both strings; the response body is parsed with Parse.parseCommon, and only code 200
    * counts as success.
    */
   private void submitTradePassword(String password, String confirmPassword) {
      HttpManager.setTradePsw(activity,password, confirmPassword, new BaseStringCallback() {
         @Override
         public void onSuccess(Response<String> response) {
            super.onSuccess(response);
            ParseBean bean = Parse.parseCommon(response.body());
            if (bean.getCode() == 200) {
               // The TradePwdYES value is stored under ispay_sjxd before the dialog appears. The
               // flag is therefore kept even if the dialog is dismissed by an outside tap.
               SPUtils.putString(activity, "ispay_sjxd", TradePwdFlag.TradePwdYES.getValue());
               showResultDialog(1);
               return;
            }
            // Any other code is passed to baseCode with the server message; no result dialog is
            // shown and the fields keep their contents.
            baseCode(activity, bean.getCode(), bean.getMsg());
         }

         @Override
         public void onError(Response<String> response) {
            // Errors are handled entirely by BaseStringCallback, and nothing more is done here.
            super.onError(response);
         }
      });
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Fills the @BindView fields and the click handlers through SetTradePswActivity_ViewBinding.
      // initView and onViewClicked rely on those fields being set.
      ButterKnife.bind(this);
   }
}
