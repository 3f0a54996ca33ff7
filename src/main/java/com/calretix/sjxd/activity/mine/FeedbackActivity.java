/*
 * Collects a feedback category, required content text and optional email and contact, then posts
 * them through HttpManager.doFeedback. initView binds the views, sets the title, and attaches a
 * TextWatcher that updates a 100-character counter. It also sets the submit listener, which
 * validates the input and calls submitFeedback. The radio handler only switches feedbackType among
 * 1, 2 and 3, and the current value is read when submit runs.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_word_length)
    TextView tvWordLength;
    @BindView(R.id.advice_commit_btn)
    TextView mAdviceCommitBtn;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_email)
    EditText etEmail;
    /**
     * These three are filled from the inputs on each submit click and then read by submitFeedback,
     * so the click handler must set them first.
     */
    private String content;
    private String email;
    private String contact;
    private int userId;
    private Context context;
    /**
     * Starts at 1, the same value as the rb_zx case, so submitting without touching a radio sends
     * 1.
     */
    private int feedbackType = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.mipmap.icon_back_black);
        tvTitle.setText("意见反馈");
        context = this;
        // Read from SharedPreferences via SPUtils under "userId_sjxd", falling back to 0.
        // submitFeedback does not send it.
        userId = SPUtils.getInt(context, "userId_sjxd", 0);
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeText;
            /**
             * 记录光标的位置
             */
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed before each edit. afterTextChanged uses its length for
                // both the counter and the limit check.
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 记录光标位置
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                //实时显示数字
                tvWordLength.setText((100 - beforeText.length()) + "/100");
                // Over the limit, the code deletes from one before the cursor to the selection
                // end, so a cursor at 101 removes index 100. It then resets the text and puts the
                // cursor back at its saved start.
                if (beforeText.length() > 100) {
                    ToastUtils.showShortToast(FeedbackActivity.this, "你输入的字数已经超过了限制！");
                    s.delete(selectionStart - 1, selectionEnd);
                    // 保存当前光标的位置
                    int tempSelection = selectionStart;
                    // 设置新的文本
                    etContent.setText(s);
                    // 设置光标显示的最后位置
                    etContent.setSelection(tempSelection);
                }
            }
        });
        //提交意见反馈
        mAdviceCommitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // All three inputs are trimmed. Only content is required, so a blank email or
                // contact is sent as an empty string.
                content = etContent.getText().toString().trim();
                email = etEmail.getText().toString().trim();
                contact = etContact.getText().toString().trim();
                // Whitespace-only content counts as empty after trimming, so it shows the prompt
                // and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(context, "请填写您的宝贵意见");
                    return;
                }
                submitFeedback();
            }
        });
    }

    /**
     * Sends feedbackType, content, email and contact. On code 200 it thanks the user and closes the page; other
     * codes go to baseCode.
     */
    private void submitFeedback() {
        HttpManager.doFeedback(context, feedbackType, content, email, contact, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, "意见反馈成功，感谢您的参与！");
                    finish();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

        });
    }

    /**
     * Radio clicks only change feedbackType, which the submit sends; nothing is sent here.
     */
    @OnClick({R.id.rl_left, R.id.rb_zx, R.id.rb_jy, R.id.rb_qt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_zx:
                feedbackType = 1;
                break;
            case R.id.rb_jy:
                feedbackType = 2;
                break;
            case R.id.rb_qt:
                feedbackType = 3;
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields were already bound in initView. This call binds them again and also wires the
        // @OnClick radio and back handlers.
        ButterKnife.bind(this);
    }
}
