/*
 * Binds a payment account of bind type 3 from a real name, an account string and an uploaded
 * receive-code image. initView installs the save handler and calls loadBindInfo, which prefills
 * the name, the account and the image URL when the server returns a non-empty name. Tapping the
 * image opens a one-item album picker; the choice is compressed with Luban into the app's pictures
 * directory, kept as the only entry of selectedFiles, and shown. Saving requires a name, an
 * account and a selected file; bindAccount uploads that file and closes the screen on code 200.
 */
package com.calretix.sjxd.activity.mine;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class AddWeChatActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.et_name)
    EditTextWithDel mEtName;
    @BindView(R.id.et_account)
    EditTextWithDel mEtAccount;
    @BindView(R.id.iv_receive_code)
    ImageView mIvReceiveCode;
    @BindView(R.id.tv_receive_code)
    TextView mTvReceiveCode;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    private int userId;
    /**
     * Typed as this activity and assigned in both initData and initView.
     */
    private AddWeChatActivity context;
    /**
     * Holds at most one compressed image: each successful compression clears the list before
     * adding, and bindAccount reads index 0.
     */
    private List<File> selectedFiles = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_wechat;
    }

    @Override
    protected void initData() {
        context = this;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("绑定微信");
        context = this;
        // The checks run in order (name, account, file); the first missing item shows its toast
        // and stops the save.
        mTvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(context, "请填写微信账户真实姓名");
                } else {
                    String account = mEtAccount.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showShortToast(context, "请填写微信账号");
                    } else {
                        // A picked file is required even when loadBindInfo has shown a server
                        // image, because that path only loads the URL into the view and never adds
                        // to selectedFiles.
                        if (selectedFiles.size() == 0) {
                            ToastUtils.showShortToast(context, "请上传收款码");
                        } else {
                            bindAccount(name, account);
                        }
                    }
                }
            }
        });
        loadBindInfo();
    }

    private void loadBindInfo() {
        // The same bind type value is used in bindAccount, so the read and the write refer to the
        // same binding.
        int bindType = 3;
        HttpManager.getUserBindInfo(context, bindType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    BindAliPayOrWeChatBean bindAliPayOrWeChatBean = gson.fromJson(response.body(), BindAliPayOrWeChatBean.class);
                    // Returns early on a null bean, null data or an empty name. An empty name
                    // leaves all three fields untouched even if a code or URL is present.
                    if (bindAliPayOrWeChatBean == null) {
                        return;
                    }
                    BindAliPayOrWeChatBean.DataBean data = bindAliPayOrWeChatBean.getData();
                    if (data == null) {
                        return;
                    }
                    String name = data.getName();
                    if (name == null || TextUtils.isEmpty(name)) {
                        return;
                    }
                    mEtName.setText(name);
                    String code = data.getCode();
                    // The response's code value becomes the account text.
                    mEtAccount.setText(code);
                    String url = data.getUrl();
                    Glide.with(context).load(url).into(mIvReceiveCode);
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }

    private void bindAccount(String name, String account) {
        int bindType = 3;
        // Precondition: selectedFiles is non-empty; the save handler ensures this before calling.
        HttpManager.doBindAliPayOrWeChat(context, bindType, name, account, selectedFiles.get(0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // On success the toast shows the server's own message rather than fixed text.
                    ToastUtils.showShortToast(context, parseBean.getMsg());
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

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, falling back to 0 when the key is absent.
        userId = SPUtils.getInt(context, "userId_sjxd", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
            default:
                break;
        }
    }

    private void openAlbum() {
        // Multiple-choice mode capped at one item, so at most one file comes back; the camera can
        // also be used from the grid.
        Album.image(this).multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object result) {
                        // The untyped result is cast to a list of AlbumFile.
                        handleAlbumResult((ArrayList) result);
                    }

                    public void handleAlbumResult(@NonNull ArrayList<AlbumFile> result) {
                        // Only the first entry is used; with selectCount(1) it is the picked
                        // image.
                        AlbumFile albumFile = result.get(0);
                        String path = albumFile.getPath();
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(path);
                        // ignoreBy(80) leaves images under 80 KB uncompressed. Output goes to the
                        // directory from getCompressDir.
                        Luban.with(context)
                                .load(photos)
                                .ignoreBy(80)
                                .setTargetDir(getCompressDir())
                                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The new file replaces any earlier pick instead of being
                                        // appended.
                                        selectedFiles.clear();
                                        selectedFiles.add(file);
                                        Glide.with(context).load(file.getAbsolutePath()).into(mIvReceiveCode);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure selectedFiles keeps its previous entry, if
                                        // any.
                                        ToastUtils.showShortToast(context, "图片压缩失败，请重新选择");

                                    }
                                }).launch();
                    }
                })
                .onCancel(new Action() {
                    @Override
                    public void onAction(@NonNull Object result) {
                        // The cancel result is cast to String and not used.
                        handleCancelResult((String) result);
                    }

                    public void handleCancelResult(@NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * Builds the path under the app-specific external pictures directory and creates missing
     * folders. The mkdirs result (false when the folder already exists) is ignored, and the path
     * is returned either way.
     */
    private String getCompressDir() {
        String targetPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Luban/image/";
        File file = new File(targetPath);
        if (file.mkdirs()) {

        }
        return targetPath;
    }
}
