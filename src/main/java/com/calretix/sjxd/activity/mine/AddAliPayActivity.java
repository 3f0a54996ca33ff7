/*
 * Edits the user's Alipay binding. initData stores the context, and initView sets the title, wires
 * the save button and loads any saved binding into the form. Tapping the code image picks one
 * image, compresses it into the app's pictures directory and stores it in selectedFiles, the only
 * source for the upload. Save checks the name, the account and a picked image in that order. It
 * then sends them as type 2 and closes the screen when the answer is code 200. An image loaded
 * from the server is only shown, so every save needs a fresh pick.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.BindAliPayOrWeChatBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 绑定支付宝: real name, Alipay account and a receive-code image, saved as binding type 2
 * (1 bank card, 2 Alipay, 3 WeChat). A binding already saved is shown when the screen opens.
 */
public class AddAliPayActivity extends BaseActivity {

    /**
     * The binding type of an Alipay account, for both reading and saving.
     */
    private static final int BIND_TYPE_ALIPAY = 2;

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditTextWithDel mEtName;
    @BindView(R.id.et_account)
    EditTextWithDel mEtAccount;
    @BindView(R.id.iv_receive_code)
    ImageView mIvReceiveCode;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Set in initData; used for toasts, requests, Glide and Luban in the callbacks below.
     */
    private Context context;
    /**
     * Holds the one compressed image to upload; empty until a picked image has been compressed.
     */
    private List<File> selectedFiles = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_ali_pay;
    }

    @Override
    protected void initData() {
        context = this;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("绑定支付宝");
        mTvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Name, account, image: the first one missing is toasted and nothing is sent.
                String name = mEtName.getText().toString().trim();
                String account = mEtAccount.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(context, "请填写支付宝账户真实姓名");
                } else if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShortToast(context, "请填写支付宝账号");
                } else if (selectedFiles.size() == 0) {
                    ToastUtils.showShortToast(context, "请上传收款码");
                } else {
                    // selectedFiles is known to be non-empty here, so bindAccount can read its
                    // first entry.
                    bindAccount(name, account);
                }
            }
        });
        loadBindInfo();
    }

    private void loadBindInfo() {
        // Asks for the saved type-2 binding. A 200 answer with a name fills the name, the account
        // from the data's code field, and the receive-code image.
        HttpManager.getUserBindInfo(context, BIND_TYPE_ALIPAY, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    BindAliPayOrWeChatBean bean = new Gson().fromJson(response.body(), BindAliPayOrWeChatBean.class);
                    // Nothing bound yet: the fields stay empty.
                    if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getName())) {
                        return;
                    }
                    mEtName.setText(bean.getData().getName());
                    mEtAccount.setText(bean.getData().getCode());
                    // Only shown; saving again still needs a newly picked image.
                    Glide.with(context).load(bean.getData().getUrl()).into(mIvReceiveCode);
                } else {
                    // Any code other than 200 goes to baseCode with the server's code and message.
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }

    private void bindAccount(String name, String account) {
        // Uploads the latest compressed image together with the trimmed name and account.
        HttpManager.doBindAliPayOrWeChat(context, BIND_TYPE_ALIPAY, name, account, selectedFiles.get(0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                    // On 200 the server's message is toasted and the screen closes; any other code
                    // goes to baseCode.
                    finish();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only runs the base handling; the form stays filled, so the user
                // can save again.
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.rl_left, R.id.iv_receive_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_receive_code:
                openAlbum();
                break;
        }
    }

    /**
     * Picks one image (camera allowed), compresses it and keeps it as the receive code to upload.
     */
    private void openAlbum() {
        // Multiple-choice mode limited to one pick, with the camera offered in a three-column
        // grid.
        Album.image(this).multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> photos = new ArrayList<>();
                        // Only the first picked path is used, matching the limit of one.
                        photos.add(result.get(0).getPath());
                        Luban.with(context)
                                .load(photos)
                                .ignoreBy(80)
                                .setTargetDir(getCompressDir())
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Each new image replaces the previous one.
                                        selectedFiles.clear();
                                        selectedFiles.add(file);
                                        // The new file is shown at once in place of any image
                                        // loaded from the server.
                                        Glide.with(context).load(file.getAbsolutePath()).into(mIvReceiveCode);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed compression leaves the previous selection, if
                                        // there was one, unchanged.
                                        ToastUtils.showShortToast(context, "图片压缩失败，请重新选择");
                                    }
                                }).launch();
                    }
                })
                .start();
    }

    /**
     * The app's external pictures directory plus "/Luban/image/", created when missing.
     */
    private String getCompressDir() {
        String targetPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Luban/image/";
        // The result of mkdirs is not checked; it returns false both when the directory already
        // exists and when it could not be made.
        new File(targetPath).mkdirs();
        return targetPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
