/*
 * Lets the user write a post of text with up to nine images and send it. The picked paths are kept
 * in imagePaths, which the grid adapter shares and shows with a trailing add tile. Tapping an
 * image opens PlusImageActivity, and its result replaces the list. Sending needs non-empty text
 * and at least one image. Every image is then compressed, and publish uploads only once all
 * compressed files have arrived; success clears the cache folder, closes the screen and posts a
 * refresh event, while a failure re-enables the send button.
 */
package com.calretix.sjxd.activity.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.FileUtils;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.MyGridView;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.yanzhenjie.album.AlbumFile;

import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class IssueActivity extends BaseActivity {

    public static String cacheDir = "/storage/emulated/0/Android/data/com.calretix.sjxd/cache/luban_disk_cache";

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_word_length)
    TextView mTvWordLength;
    @BindView(R.id.gv_photo)
    MyGridView mGvPhoto;
    @BindView(R.id.rl_tuijian)
    RelativeLayout mRlTuijian;

    private IssueActivity activity;

    /**
     * Trimmed text captured when send is tapped; publish uploads this value, not the live EditText
     * contents.
     */
    private String content = "";
    private IssueImageAdapter imageAdapter;
    /**
     * Paths shown in the grid; imageAdapter holds this same list object, so it is changed in place
     * and assigned only in initData.
     */
    private ArrayList<String> imagePaths;
    /**
     * Scratch list refilled with each picker result before it is appended to imagePaths.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Compressed files arriving one by one from Luban; publish runs when its size reaches the
     * number of source paths.
     */
    private ArrayList<File> compressedFiles;

    private List<Integer> handledMessages = new ArrayList<>();
    /**
     * Records the what code of every message it handles; code 3 shows a publish-failed toast and
     * cancels OkGo requests tagged with this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            handledMessages.add(what);
            if (handledMessages.size() == 2) {
            }
            switch (msg.what) {
                case 3:
                    ToastUtils.showShortToast(activity, "发布失败");
                    OkGo.getInstance().cancelTag(this);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mTvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Trimmed, so text of only whitespace counts as empty and blocks sending.
                content = mEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content) && imagePaths.size() >= 1) {
                    // Stays disabled until compression or upload fails or the post succeeds, so a
                    // second tap cannot start a parallel send.
                    mTvRight.setClickable(false);
                    // Files from an earlier attempt would otherwise be counted: two leftovers plus
                    // one new file would match three paths and publish early.
                    compressedFiles.clear();
                    mShowDialog("");
                    compressImages(imagePaths);
                } else {
                    ToastUtils.showShortToast(activity, "请编辑文字内容或上传图片");
                }
            }
        });
        // Rejects any inserted text that contains a character from the listed ranges. Returning an
        // empty string discards the whole insertion, and returning null keeps it unchanged.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emojiPattern.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showLongToast(activity, "不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        // Replaces any input filters already on the field with just this one.
        mEtContent.setFilters(new InputFilter[]{emojiFilter});
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_issue;
    }

    @Override
    protected void initData() {
        activity = this;
        imagePaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        compressedFiles = new ArrayList<>();
        imageAdapter = new IssueImageAdapter(this, imagePaths, 9);
        int columnSpace = DisplayUtil.dip2px(activity, 10.0F);
        // Splits the screen width into three columns after taking off three 15dp margins and two
        // 10dp gaps; at 1080 px and density 3 that gives (1080 - 135 - 60) / 3 = 295 px.
        int columnWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(activity, 15.0F) * 3 - columnSpace * 2) / 3;
        mGvPhoto.setColumnWidth(columnWidth);
        mGvPhoto.setAdapter(imageAdapter);
        mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the add tile while fewer than nine images are present. At nine
                // the adapter drops that tile, so the last cell is an image and is previewed
                // instead.
                if (position == parent.getChildCount() - 1) {
                    if (imagePaths.size() == 9) {
                        previewImage(position);
                    } else {
                        // Limits the picker to the free slots, so four images allow five more.
                        pickImages(9 - imagePaths.size());
                    }
                } else {
                    previewImage(position);
                }
            }
        });
    }

    private void previewImage(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list_sjxd", imagePaths);
        intent.putExtra("img_pos_sjxd", position);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // PlusImageActivity returns result 111 with the edited list when it is left or after a
        // delete; any other result leaves the grid alone.
        if (reqCode == 11 && resCode == 111) {
            ArrayList<String> imgs = data.getStringArrayListExtra("img_list_sjxd");
            // Cleared and refilled rather than replaced, because imageAdapter holds this same
            // list.
            imagePaths.clear();
            imagePaths.addAll(imgs);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void pickImages(int canSelect) {
        Album.image(activity)
                .multipleChoice()
                .selectCount(canSelect)
                .columnCount(3)
                .camera(true)
                .filterMimeType(new com.yanzhenjie.album.Filter<String>() {
                    @Override
                    public boolean filter(String url) {
                        // Flags paths that contain gif in either case to the picker's type filter.
                        return url.contains("gif") || url.contains("GIF");
                    }
                })
                .filterSize(new com.yanzhenjie.album.Filter<Long>() {
                    @Override
                    public boolean filter(Long size) {
                        // Flags files larger than 1,048,576 bytes (1 MB) to the picker's size
                        // filter.
                        return size > 1024 * 1024;
                    }
                })
                .onResult(new com.yanzhenjie.album.Action() {
                    @Override
                    public void onAction(@NonNull Object result) {
                        handleAlbumFiles((ArrayList<AlbumFile>) result);
                    }

                    public void handleAlbumFiles(@NonNull ArrayList<AlbumFile> result) {
                        // Cleared first so that only this pick's paths are appended, not those of
                        // an earlier pick.
                        selectedPaths.clear();
                        for (AlbumFile albumFile : result) {
                            String path = albumFile.getPath();
                            selectedPaths.add(path);
                        }
                        appendImages(selectedPaths);
                    }
                })
                .start();
    }

    private void appendImages(ArrayList<String> paths) {
        for (String path : paths) {
            imagePaths.add(path);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void compressImages(final ArrayList<String> paths) {
        // ignoreBy(100) makes Luban leave images under 100 KB uncompressed. onSuccess is called
        // once per image, so publish waits until the count of results equals the count of inputs.
        Luban.with(this).load(paths).ignoreBy(100).setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                compressedFiles.add(file);
                // With three images, publish runs on the third onSuccess.
                if (paths.size() == compressedFiles.size()) {
                    publish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A single failed image aborts the send: the dialog closes and the button can be
                // tapped again.
                mCloseDialog();
                mTvRight.setClickable(true);
                ToastUtils.showShortToast(activity, "发布失败");
            }
        }).launch();
    }

    /**
     * 发布
     */
    private void publish() {
        mShowDialog("发布中...");
        HttpManager.doRelease(activity, content, compressedFiles, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                // The server's code decides the outcome, and its message is shown as a toast
                // either way.
                ParseBean bean = Parse.parseCommon(response.body());
                ToastUtils.showLongToast(activity, bean.getMsg());
                if (bean.getCode() == 200) {
                    // On code 200 the cache folder is removed, the screen closes and subscribers
                    // receive a refreshFoundList event.
                    FileUtils.deleteFolder(new File(cacheDir));
                    finish();
                    EventBus.getDefault().post(new MessageEvent("refreshFoundList"));
                } else {
                    mTvRight.setClickable(true);
                    baseCode(activity, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCloseDialog();
                // On a request error the dialog closes and sending is re-enabled.
                mTvRight.setClickable(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Grid adapter over the shared path list. It shows each image cropped to fill its cell and
     * adds a tile after them until maxCount images are present.
     */
    private class IssueImageAdapter extends BaseAdapter {
        // 元素个数上限
        private final int maxCount;
        private Context context;
        private List<String> paths;
        private LayoutInflater inflater;

        IssueImageAdapter(Context context, List<String> paths, int maxCount) {
            this.maxCount = maxCount;
            this.context = context;
            this.paths = paths;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // With maxCount 9, three paths give 4 cells (three images and the add tile). Nine
            // paths give 10, which exceeds 9, so the grid shows nine cells and no add tile. A null
            // list gives only the add tile.
            int count = paths == null ? 1 : paths.size() + 1;
            return count > maxCount ? paths.size() : count;
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_issue_photo, parent, false);
            ImageView photo = (ImageView) view.findViewById(R.id.iv_photo);
            // A position past the last path can only be the add tile, which is drawn fit-centered
            // from a bundled icon.
            if (position < paths.size()) {
                String path = paths.get(position);
                Glide.with(context).load(path).into(photo);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(R.mipmap.icon_add_pic).into(photo);
            }

            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
