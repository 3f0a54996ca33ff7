/*
 * Lets the user request a refund for one ordered product passed in as the "refundOrder" extra.
 * initData shows the product, starts loading the refund reasons in the background and sets up a
 * photo grid of at most three proofs, backed by photoPaths, which the picker, the preview screen's
 * result and the adapter all share. On commit, a reason and at least one photo are required; the
 * photos are then compressed one by one into compressedFiles, and only when every file is done is
 * the request uploaded. The result dialog posts a refresh event and closes the screen.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.found.PlusImageActivity;
import com.calretix.sjxd.adapter.RefundReasonAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.RefundProductListBean;
import com.calretix.sjxd.bean.RefundReasonBean;
import com.calretix.sjxd.bean.ReportReasonBean;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class ApplicationForRefundActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_refund_money_amount)
    TextView mTvRefundMoneyAmount;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.gv_photo)
    MyGridView mGvPhoto;

    /**
     * Filled by loadRefundReasons and shown by the reason dialog, so the dialog is empty if it
     * opens before the reasons have arrived.
     */
    final List<ReportReasonBean> reportReasons = new ArrayList<>();

    private ApplicationForRefundActivity activity;
    private PhotoGridAdapter photoAdapter;
    /**
     * The same list instance is handed to the adapter, so edits here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<String> photoPaths;
    private ArrayList<String> pickedPaths;
    /**
     * Cleared before each compression run; submitRefund uploads whatever it holds.
     */
    private ArrayList<File> compressedFiles;
    private RefundProductListBean.DataBean refundOrder;
    /**
     * Read from the text box when commit is pressed, then sent by submitRefund.
     */
    private String refundDescription = "";
    public static String lubanCacheDir = "/storage/emulated/0/Android/data/com.calretix.sjxd/cache/luban_disk_cache";
    private List<Integer> reasonIndexes = new ArrayList<>();
    //选中退货原因
    private int selectedReasonType = -1;

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("申请退款");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mBtnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The description is trimmed here so submitRefund sends the text as it was at the
                // moment of the press.
                refundDescription = mEtInfo.getText().toString().trim();

                if (selectedReasonType == -1) {
                    ToastUtils.showLongToast(activity, "请选择退货原因！");
                } else if (photoPaths.size() < 1) {
                    ToastUtils.showShortToast(activity, "请上传凭证");
                } else {
                    // The button stays disabled until compression fails or the upload errors; a
                    // successful upload closes the screen instead.
                    mBtnCommit.setClickable(false);
                    compressedFiles.clear();
                    compressImages(photoPaths);
                }
            }
        });

        // Rejects any inserted text that contains a character in the listed surrogate-pair or
        // symbol ranges.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = pattern.matcher(source);
                String charSequence = null;
                // Returning an empty string drops the whole inserted chunk, even the characters
                // around the match; returning null keeps the input as typed.
                if (emojiMatcher.find()) {
                    ToastUtils.showLongToast(activity, "不支持输入表情");
                    charSequence = "";
                }

                return charSequence;
            }
        };
        mEtInfo.setFilters(new InputFilter[]{emojiFilter});
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_application_for_refund;
    }

    @Override
    protected void initData() {
        activity = this;
        photoPaths = new ArrayList<>();
        pickedPaths = new ArrayList<>();
        compressedFiles = new ArrayList<>();

        // Must come before the display code below, which reads the product from this object.
        refundOrder = (RefundProductListBean.DataBean) getIntent().getSerializableExtra("refundOrder");
        loadRefundReasons();

        photoAdapter = new PhotoGridAdapter(this, photoPaths, 3);

        // Example: a 1080 px screen at density 3 gives 1080 - 3×45 - 2×30 = 885, so each of the
        // three columns is 295 px wide.
        int columnWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(activity, 15.0F) * 3 - DisplayUtil.dip2px(activity, 10.0F) * 2) / 3;
        mGvPhoto.setColumnWidth(columnWidth);
        mGvPhoto.setAdapter(photoAdapter);
        mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the add button while fewer than three photos exist. With three
                // photos there is no add cell, so the last cell is a photo and opens the preview.
                if (position == parent.getChildCount() - 1) {
                    if (photoPaths.size() == 3) {
                        previewPhoto(position);
                    } else {
                        // Limits the picker to the free slots, e.g. one photo already chosen
                        // allows picking two more.
                        pickPhotos(3 - photoPaths.size());
                    }
                } else {
                    previewPhoto(position);
                }
            }
        });

        Glide.with(activity)
                .load(refundOrder.getPic())
                .into(mIvImg);
        mTvName.setText(refundOrder.getName());
        mTvAmount.setText("数量：" + refundOrder.getProductQuantity());
        mTvOrderNum.setText("订单号：" + refundOrder.getOrderNumber());
        // Rounds half up to two decimals, e.g. 12.345 shows as "¥ 12.35".
        mTvRefundMoneyAmount.setText("¥ " + refundOrder.getTotalAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    private void loadRefundReasons(){
        HttpManager.getReturnReason(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // A 200 code means success; the full body is then parsed again as a list of reason
                // names, and each name gets its index as its type.
                if (parseBean.getCode() == 200) {
                    reportReasons.clear();
                    Gson gson = new Gson();
                    RefundReasonBean bean = gson.fromJson(response.body(), RefundReasonBean.class);
                    List<String> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++){
                            reportReasons.add(new ReportReasonBean(data.get(i), i, false));
                        }
                    }
                } else {
                    // Any other code goes to the shared handler in BaseActivity along with the
                    // server message.
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 预览图片
     */
    private void previewPhoto(int pos) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list_sjxd", photoPaths);
        intent.putExtra("img_pos_sjxd", pos);
        // Request code 0x0b lets onActivityResult recognise the reply from the preview screen.
        startActivityForResult(intent, 0x0b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview screen returns the edited list under result code 0x6f, and it replaces the
        // current photos entirely, for example after a deletion.
        if (requestCode == 0x0b && resultCode == 0x6f) {
            ArrayList<String> list = data.getStringArrayListExtra("img_list_sjxd");
            photoPaths.clear();
            photoPaths.addAll(list);
            photoAdapter.notifyDataSetChanged();// 刷新九宫图
        }
    }


    /**
     * 选择图片
     */
    private void pickPhotos(int maxCanPick) {
        Album.image(activity)
                .multipleChoice()
                .selectCount(maxCanPick)
                .columnCount(3)
                .camera(true)
                .filterMimeType(new com.yanzhenjie.album.Filter<String>() {
                    @Override
                    public boolean filter(String attributes) {
                        // A true result excludes the item, so GIF files cannot be picked.
                        return attributes.contains("gif") || attributes.contains("GIF");
                    }
                })
                .filterSize(new com.yanzhenjie.album.Filter<Long>() {
                    @Override
                    public boolean filter(Long size) {
                        // Files larger than 1,048,576 bytes (1 MiB) are excluded as well.
                        return size > (1024 * 1024);
                    }
                })
                .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        handleResult(result);
                    }

                    public void handleResult(@NonNull ArrayList<AlbumFile> result) {
                        // pickedPaths holds only the latest pick, and its paths are appended to
                        // the existing photos.
                        pickedPaths.clear();
                        for (AlbumFile albumFile : result) {
                            String path = albumFile.getPath();
                            pickedPaths.add(path);
                        }
                        addPickedImages(pickedPaths);
                    }
                })
                .start();
    }


    /**
     * 显示已选择的图片
     */
    private void addPickedImages(ArrayList<String> paths) {
        for (String p : paths) {
            photoPaths.add(p);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置九宫图片
     */
    private class PhotoGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<String> items;
        private final int maxCount;

        PhotoGridAdapter(Context c, List<String> _items, int maxCount) {
            this.maxCount = maxCount;
            context = c;
            items = _items;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // One extra cell for the add button, capped at maxCount: 0 photos give 1 cell, 2 give
            // 3, and 3 give 3 with no add cell.
            int count = items == null ? 1 : items.size() + 1;
            if (count > maxCount) {
                assert items != null;
                count = items.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every position instead of reusing convertView.
            View view = inflater.inflate(R.layout.item_issue_photo, parent, false);
            ImageView iv = view.findViewById(R.id.iv_photo);
            // Positions past the photo list can only be the trailing add cell.
            if (position < items.size()) {
                String path = items.get(position);
                Glide.with(context).load(path).into(iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(R.mipmap.icon_add_pic).into(iv);
            }
            return view;
        }
    }

    /**
     * 压缩图片
     */
    private void compressImages(final ArrayList<String> list) {
        // Files below the ignoreBy threshold of 100 are left as they are. The listener runs once
        // for each file, in whatever order the files finish.
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        compressedFiles.add(file);
                        // The upload starts only when the number of results matches the number of
                        // input paths. After an error that count is never reached, so nothing is
                        // sent.
                        if (list.size() == compressedFiles.size()) {
                            submitRefund();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, "图片压缩失败，请重试");
                        mBtnCommit.setClickable(true);
                    }
                })
                .launch();
    }

    /**
     * 提交退货退款审核
     */
    private void submitRefund() {
        mShowDialog("提交中...");
        // The reason is sent as the text shown in the reason field, not as selectedReasonType. The
        // description is the text trimmed at commit time.
        HttpManager.getReturnCreate(activity, refundOrder.getOrderNumber(), refundOrder.getProductSkuId(), mTvReason.getText().toString().trim(),refundDescription, compressedFiles, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                ParseBean parseBean = Parse.parseCommon(response.body());
                ToastUtils.showLongToast(activity, parseBean.getMsg());
                // On success the compression cache folder at lubanCacheDir is deleted before the
                // success dialog shows. Either dialog closes the screen when dismissed.
                if (parseBean.getCode() == 200) {
                    FileUtils.deleteFolder(new File(lubanCacheDir));
                    showResultDialog(2);
                } else {
                    showResultDialog(1);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCloseDialog();
                // Only a network error re-enables commit, so the user can retry.
                mBtnCommit.setClickable(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this layout.
        ButterKnife.bind(this);
    }

    /**
     * Handles the back icon and the row that opens the reason picker.
     */
    @OnClick({R.id.iv_left, R.id.ll_refund_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
           case R.id.ll_refund_reason:
               showReasonDialog();
               break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet-style dialog spanning the full width, listing reportReasons.
     */
    private void showReasonDialog() {

        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_refund_reason, null));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        ListView lvReason = dialog.findViewById(R.id.lv_refund);
        final RefundReasonAdapter adapter = new RefundReasonAdapter(activity, reportReasons);
        lvReason.setAdapter(adapter);

        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen reason's type, which the commit check relies on, and shows its
                // name in the field that is later submitted.
                selectedReasonType = reportReasons.get(position).getType();
                mTvReason.setText(reportReasons.get(position).getName());

                // Marks only the tapped row as selected, so reopening the dialog shows the current
                // choice.
                for (int i = 0; i < reportReasons.size(); i++){
                    reportReasons.get(i).setSelect(i == position);
                }

                adapter.setData(reportReasons);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 1代表失败
     * 2显示成功
     */
    public void showResultDialog(int type) {

        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_tips, null));

        Window window = dialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog width is 80% of the display width, e.g. 864 px on a 1080 px display.
        layoutParams.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        ImageView ivType = dialog.findViewById(R.id.simple_dialog_iv);
        ivType.setImageResource(type == 1 ? R.mipmap.fail : R.mipmap.chengong);

        TextView tvTitle = dialog.findViewById(R.id.simple_dialog_title_tv);
        tvTitle.setText(type == 1 ? "失败" : "退款申请成功\n请等待商家处理");

        TextView tvTip = dialog.findViewById(R.id.simple_dialog_tips_tv);
        SpannableString spannableString = new SpannableString("商家将在48小时内处理，如果商家逾期未处理，平台会自动同意申请。");
        // Colours characters 5 to 7 of the tip text; the tip is then hidden, so it is never
        // displayed.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 5, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvTip.setText(spannableString);
        tvTip.setVisibility(View.GONE);

        TextView btnConfirm = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        btnConfirm.setText("好的");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing here also fires the dismiss listener, which finishes the screen too.
                ApplicationForRefundActivity.this.finish();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Sent whether the dialog is closed by the button or by a tap outside, so the
                // listening list refreshes after both success and failure.
                EventBus.getDefault().post(new MessageEvent("refreshAfterSalesOrderList"));
                ApplicationForRefundActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests registered under this activity as their tag, so their callbacks do
        // not run after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
