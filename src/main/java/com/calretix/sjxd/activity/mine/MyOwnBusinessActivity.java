/*
 * Shows the user's own business posts in a paged ListView. loadMyBusiness requests the current
 * page of pageSize rows, appends them to dataList and hands that same list back to the
 * CommonAdapter. Pull-to-refresh and deletion both go through reload, which empties the list and
 * starts again from page 1. Load-more raises page first, and the error callback lowers it again.
 * Each row builds its own PhotoImageAdapter for up to nine images, and a tap opens
 * PreviewImageActivity with the full list and the tapped index. Deleting asks in a dialog, calls
 * deleteOwnBusiness and then reloads.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.found.IssueActivity;
import com.calretix.sjxd.activity.found.PreviewImageActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.FoundListBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;
import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

/**
 * 我的商圈: my own business posts, ten per page, with pull-to-refresh and load-more. A post can be
 * deleted from its row; rl_right publishes a new one.
 */
public class MyOwnBusinessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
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
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    /**
     * Set in initData and used by the adapter, Glide, the dialog and every request.
     */
    private Context context;
    private CommonAdapter<FoundListBean.DataBean> adapter;
    /**
     * The single list behind the adapter: loads append to it, reload clears it, and setData is
     * called with it after each change.
     */
    private List<FoundListBean.DataBean> dataList = new ArrayList<>();
    /**
     * 1-based. Refresh resets it to 1, and load-more increments it before the request.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a page that returns none ends paging only when it is not page 1.
     */
    private final int pageSize = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_own_business;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("我的商圈");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvRight.setText("发布");

        adapter = new CommonAdapter<FoundListBean.DataBean>(context, dataList, R.layout.item_my_own_business) {
            @Override
            public void convert(CommonViewHolder holder, final FoundListBean.DataBean item) {
                // Example: a post with only imgOne and imgThree set yields two images, which the
                // preview shows as positions 0 and 1.
                ArrayList<String> images = new ArrayList<>();
                // Null image slots are skipped, in order, so preview positions match.
                if (null != item.getImgOne()) images.add(item.getImgOne());
                if (null != item.getImgTwo()) images.add(item.getImgTwo());
                if (null != item.getImgThree()) images.add(item.getImgThree());
                if (null != item.getImgFour()) images.add(item.getImgFour());
                if (null != item.getImgFive()) images.add(item.getImgFive());
                if (null != item.getImgSix()) images.add(item.getImgSix());
                if (null != item.getImgSeven()) images.add(item.getImgSeven());
                if (null != item.getImgEight()) images.add(item.getImgEight());
                if (null != item.getImgNice()) images.add(item.getImgNice());
                // A new adapter for each row bind, so a recycled row never keeps the previous
                // post's images.
                PhotoImageAdapter photoAdapter = new PhotoImageAdapter();
                photoAdapter.setImages(images);
                ((PhotoContents) holder.getView(R.id.photo_contents)).setAdapter(photoAdapter);
                Glide.with(context).load(item.getIcon()).into((ImageView) holder.getView(R.id.iv_avatar));
                holder.setText2(R.id.tv_name, item.getNickName());
                holder.setText2(R.id.tv_time, DateUtils.formatTime(item.getCreatedTime()));
                holder.setText2(R.id.tv_content, item.getContent());
                // The listener is replaced on every bind, so it always deletes the post the row
                // currently shows.
                holder.getView(R.id.tv_delete).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showDeleteDialog(item.getBusinessId());
                    }
                });
            }
        };
        mLv.setAdapter(adapter);

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after one second whatever the request does; the list updates
                // when the response arrives.
                refreshLayout.finishRefresh(1000);
                reload();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Raised before the request so loadMyBusiness reads the next page; onError puts it
                // back. For example, a failed page 3 leaves page at 2, and the next pull asks for
                // 3 again.
                page++;
                loadMyBusiness();
            }
        });
        // First load on opening: page 1 into the empty list.
        loadMyBusiness();
    }

    /**
     * Starts again from page 1; the old rows are dropped first so page 1 is not appended to them.
     */
    private void reload() {
        page = 1;
        dataList.clear();
        adapter.setData(dataList);
        // Re-enables load-more, which an empty later page switches off.
        mSmartRefreshLayout.setNoMoreData(false);
        loadMyBusiness();
    }

    private void loadMyBusiness() {
        HttpManager.viewMyOwnBusiness(context, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // The body is read twice: parseCommon only for code and message, then Gson
                    // into FoundListBean for the rows.
                    List<FoundListBean.DataBean> data = new Gson().fromJson(response.body(), FoundListBean.class).getData();
                    if (data != null && data.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        // Restores the list in case an earlier empty first page had hidden it.
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        dataList.addAll(data);
                        adapter.setData(dataList);
                    } else if (page == 1) {
                        // An empty first page swaps the list for the empty view.
                        adapter.setData(dataList);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        // An empty page after the first switches load-more off until the next
                        // reload.
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only load-more raises page, so only a value above 1 is rolled back; a failed
                // first page or refresh keeps 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Asks before deleting; on confirm the post is deleted and the list reloaded.
     */
    private void showDeleteDialog(final int businessId) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Tapping outside closes the dialog like cancel, without deleting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_simple, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度为屏幕的80%
        // On a 1080-pixel-wide display the dialog is 864 pixels wide; its height wraps the
        // content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ((TextView) dialog.findViewById(R.id.simple_dialog_message_tv)).setText("确定删除该条商圈？");
        TextView confirmTv = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setText("确定");
        TextView cancelTv = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancelTv.setText("取消");
        confirmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog closes before the request, so a slow or failed delete leaves no
                // dialog open.
                dialog.dismiss();
                deleteBusiness(businessId);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A 200 toasts the server's message and reloads from page 1, so the deleted post disappears
     * and the later rows keep their order; other codes go to baseCode.
     */
    private void deleteBusiness(int businessId) {
        HttpManager.deleteOwnBusiness(context, businessId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                    reload();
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

    @OnClick({R.id.rl_left, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                // Opens IssueActivity to publish; this screen stays underneath it.
                startActivity(new Intent(context, IssueActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the rl_left and rl_right clicks to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Lays out one post's images; a tap opens the preview at that image.
     */
    private class PhotoImageAdapter extends PhotoContentsBaseAdapter {
        /**
         * Set by convert before the adapter is attached; getCount and onBindData read it, and
         * every tap passes the whole list on.
         */
        private ArrayList<String> images;

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public ImageView onCreateView(ImageView preView, ViewGroup parent, final int position) {
            // A non-null preView is reused as it is; only a new view is created and set to
            // centre-crop.
            ImageView currView = preView;
            if (currView == null) {
                currView = new ImageView(context);
                currView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The listener is set on every call, so a reused view opens the preview at its current
            // position.
            currView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, PreviewImageActivity.class)
                            .putStringArrayListExtra("images", images)
                            .putExtra("image_pos", position));
                }
            });
            return currView;
        }

        @Override
        public void onBindData(int position, @NonNull ImageView convertView) {
            // Loads the image at this position into the view that onCreateView returned.
            Glide.with(context).load(images.get(position)).into(convertView);
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
