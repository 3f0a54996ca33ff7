/*
 * Shows and edits the signed-in user's profile. initView reads the user id and cached gender from
 * SPUtils, then loadUserInfo fetches the profile and fills the avatar, nickname, sex and level
 * views, caching some of them back into SPUtils. Each edit goes through updateUserInfo with a type
 * code: 1 uploads the compressed avatar, 2 sends the nickname, 3 sends the other gender. A
 * successful edit posts a refreshUserInfo EventBus event and reloads the profile. The avatar flow
 * runs from the Album picker to handleAlbumResult, then Luban compression, then updateUserInfo(1);
 * the nickname dialog writes mTvNickname before calling updateUserInfo(2).
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.UserInfoBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.Utils;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInformationActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout mLlAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout mLlNickname;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    private FragmentActivity activity;
    /**
     * Signed-in user's id, read from SPUtils key userId_sjxd; it is 0 when nothing is stored, and
     * it is sent as the userId parameter of both the load and the update requests.
     */
    private int userId;
    /**
     * Last profile parsed by loadUserInfo; it stays null until a load succeeds with a data object.
     */
    private UserInfoBean.DataBean userInfo;
    /**
     * Current sex code: it starts at 1, is replaced by the cached value in initView and then by
     * each successful load, and updateUserInfo(3) reads it to choose what to send.
     */
    private int gender = 1;
    private CityPickerView cityPicker = new CityPickerView();
    private String avatarPath;
    /**
     * Compressed avatar to upload; handleAlbumResult clears it before adding, so it holds at most
     * one file, which updateUserInfo(1) reads at index 0.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Invite code from the intent extra named code; it is null if the caller did not put that
     * extra, and it is both displayed and copied by the copy button.
     */
    private String inviteCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("用户信息");
        activity = this;
        // Falls back to 0 when no id has been stored, and the requests below still go out with
        // that value.
        userId = SPUtils.getInt(activity, "userId_sjxd", 0);
        cityPicker.init(this);
        // Cached gender shown until the server answer arrives; 1 when nothing was cached.
        gender = SPUtils.getInt(activity, "gender", 1);
        inviteCode = getIntent().getStringExtra("code");
        mTvInviteCode.setText(inviteCode);
        // Runs asynchronously, so the views keep their layout defaults until the response arrives.
        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        OkGo.<String>get(AppUrls.HTTP_USER_USER_INFO)
                .params("userId", userId)
                .tag(this)
                .execute(new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Checks only the common status code first; the body is parsed a second
                        // time into UserInfoBean only when the code is 200.
                        ParseBean bean = Parse.parseCommon(response.body());
                        if (bean.getCode() == 200) {
                            UserInfoBean userInfoBean = new Gson().fromJson(response.body(), UserInfoBean.class);
                            userInfo = userInfoBean.getData();
                            if (userInfo != null) {
                                // The avatar image and cached icon are replaced only for a
                                // non-empty URL, so an empty icon leaves the previous picture in
                                // place.
                                if (!TextUtils.isEmpty(userInfo.getIcon())) {
                                    SPUtils.putString(activity, "userIcon", userInfo.getIcon());
                                    Glide.with(activity).load(userInfo.getIcon()).into(mIvAvatar);
                                }
                                mTvNickname.setText(userInfo.getNickname());
                                SPUtils.putString(activity, "nickname", userInfo.getNickname());
                                gender = userInfo.getSex();
                                // Maps the code to a label: 0 shows nothing, 2 shows the female
                                // label, and any other value (1, 3, ...) shows the male label.
                                mTvSex.setText(gender == 0 ? "" : gender == 2 ? "女" : "男");
                                SPUtils.putInt(activity, "gender", gender);

                                // Levels 1 to 5 map to the five labels; any other level leaves
                                // mTvLevel with its previous text.
                                switch (userInfo.getLevel()) {
                                    case 1:
                                        mTvLevel.setText("消费者");
                                        break;
                                    case 2:
                                        mTvLevel.setText("消费店主");
                                        break;
                                    case 3:
                                        mTvLevel.setText("初级店主");
                                        break;
                                    case 4:
                                        mTvLevel.setText("中级店主");
                                        break;
                                    case 5:
                                        mTvLevel.setText("高级店主");
                                        break;
                                }
                            }
                        } else {
                            // Non-200 codes are handed to BaseActivity.baseCode together with the
                            // server message.
                            baseCode(activity, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * type picks the one field sent besides userId: 1 sends the avatar file, 2 sends the nickname
     * and 3 sends the sex; any other value posts userId alone.
     */
    private void updateUserInfo(final int type) {
        PostRequest<String> post = OkGo.<String>post(AppUrls.HTTP_USER_UPDATEUSERINFO)
                .params("userId", userId);
        switch (type) {
            case 1:
                // Requires imageFiles to be non-empty; the only caller reaches this right after
                // the compressed file has been added.
                post.params("file", imageFiles.get(0));
                break;
            case 2:
                // Reads the nickname from the TextView, so the caller must set the new text there
                // before calling.
                post.params("nickName", mTvNickname.getText().toString().trim());
                break;
            case 3:
                // Sends the opposite gender without changing the field: gender 1 sends 2, while 2
                // or 0 sends 1. The field is updated only when the reload after success returns
                // the new value.
                post.params("sex", gender == 1 ? 2 : 1);
                break;
        }
        post.tag(this)
                .execute(new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ParseBean bean = Parse.parseCommon(response.body());
                        if (bean.getCode() == 200) {
                            ToastUtils.showShortToast(activity, "修改成功！");
                            // Lets other screens refresh their copy of the user before this screen
                            // reloads its own views from the server.
                            EventBus.getDefault().post(new MessageEvent("refreshUserInfo"));
                            loadUserInfo();
                        } else {
                            baseCode(activity, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler for five clickable views; the gender row toggles immediately with no
     * confirmation, and the back row closes the screen.
     */
    @OnClick({R.id.tv_copy, R.id.ll_avatar, R.id.ll_nickname, R.id.ll_gender, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                //选择头像
                chooseAvatar();
                break;
            case R.id.ll_nickname:
                //昵称
                showNicknameDialog();
                break;
            case R.id.ll_gender:
                //性别
                updateUserInfo(3);
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_copy:
                // Copies the invite code received in the intent, not the text currently in the
                // view.
                Utils.copyContentToClipboard(activity, inviteCode);
                break;
        }
    }

    private void chooseAvatar() {
        album();
    }

    private void album() {
        // multipleChoice combined with selectCount(1) lets the user pick one image from a
        // three-column grid, or take one with the camera.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        // The result object is cast to the AlbumFile list that handleAlbumResult
                        // expects.
                        handleAlbumResult((ArrayList<AlbumFile>) o);
                    }
                })
                .onCancel(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        handleCancel((String) o);
                    }
                })
                .start();
    }

    /**
     * 处理相册选择回调
     *
     * @param result      所有选择的图片数据
     */
    public void handleAlbumResult(@NonNull ArrayList<AlbumFile> result) {
        // 相册选择成功回调
        avatarPath = result.get(0).getPath();
        // Luban takes a list of paths, so the single chosen path is wrapped in one.
        List<String> paths = new ArrayList<String>();
        paths.add(avatarPath);
        Luban.with(activity)
                .load(paths)
                .ignoreBy(50)
                .setTargetDir(getCompressDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        imageFiles.clear();
                        imageFiles.add(file);
                        //上传头像
                        updateUserInfo(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtils.showShortToast(activity, "头像处理失败，请重试");
                    }
                }).launch();
    }

    private String getCompressDir() {
        // Compressed files go to the app's own external pictures directory under Luban/image/.
        String dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Luban/image/";
        File file = new File(dir);
        // mkdirs returns false when the directory already exists, and both branches return the
        // same path, so the result does not depend on it.
        if (file.mkdirs()) {
            return dir;
        }
        return dir;
    }

    public void handleCancel(@NonNull String result) {
        // 相册取消了。
    }

    public void showNicknameDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        boolean canceledOnTouchOutside = true;
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        // Dialog width is 80% of the display width; for example, a 1080-pixel-wide display gives
        // 864.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        final EditText editText = (EditText) dialog.findViewById(R.id.et_dialog_input);
        // The hard input cap is 20 characters; the watcher below enforces the 10-character
        // nickname rule.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editText.addTextChangedListener(new TextWatcher() {
            private CharSequence s;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.s = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editText.getSelectionStart();
                editEnd = editText.getSelectionEnd();
                // When the text is longer than 10, it removes the span from one before the
                // selection start to the selection end. For example, typing an 11th character at
                // the end gives delete(10, 11), which removes that character, and the watcher then
                // resets the text and cursor.
                if (this.s.length() > 10) {
                    ToastUtils.showShortToast(activity, "昵称需在10个字符以内");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                }
            }
        });
        TextView dialogCancel = (TextView) dialog.findViewById(R.id.dialog_input_cancel);
        TextView dialogConfirm = (TextView) dialog.findViewById(R.id.dialog_input_confirm);

        dialogConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Whitespace-only input trims to empty and is rejected with a toast, leaving the
                // dialog open.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(activity, "请输入内容");
                    return;
                }
                dialog.dismiss();
                // Must come before updateUserInfo(2), which reads the nickname from this TextView.
                mTvNickname.setText(content);
                updateUserInfo(2);
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
