/*
 * Shows one category of messages as a paged list, with pull-to-refresh, load-more and a detail
 * dialog for each item. The category comes from the "type" intent extra. It is sent with page and
 * pageSize on each loadMessages request. Replies fill the messages list that MessageAdapter was
 * built with, so the screen updates when that list is cleared or appended to and the adapter is
 * notified. Opening an item whose status is 1 calls markAsRead, and closing the dialog reloads
 * page one.
 */
package com.calretix.sjxd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.MessageAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.MessageBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.swipeMenuRecyclerView)
    XRecyclerView mRcvMessage;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private Context context;

    private MessageAdapter adapter;
    /**
     * Passed to MessageAdapter at construction. Here it is only cleared or appended to, never
     * reassigned.
     */
    private List<MessageBean.DataBean> messages = new ArrayList<>();
    /**
     * One-based number of the page to request next. Refresh, a successful read-mark and dialog
     * dismissal reset it to 1, load-more raises it, and a failed request lowers it again.
     */
    private int page = 1;
    private final int pageSize = 30;
    /**
     * Message category from the intent, sent with every list request.
     */
    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message2;
    }

    @Override
    protected void initData() {
        context = this;
        // A missing extra gives 0. That matches no case below, so the title keeps its layout text,
        // while requests still send type 0.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                mTvTitle.setText("系统通知");
                break;
            case 2:
                mTvTitle.setText("订单消息");
                break;
            case 3:
                mTvTitle.setText("收益通知");
                break;
            case 4:
                mTvTitle.setText("平台推送");
                break;
        }
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvMessage.setLayoutManager(manager);
        mRcvMessage.setRefreshProgressStyle(22);
        mRcvMessage.setLoadingMoreProgressStyle(2);
        mRcvMessage.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRcvMessage.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        mRcvMessage.setPullRefreshEnabled(true);
        mRcvMessage.setLoadingMoreEnabled(true);
        mRcvMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both handlers wait 500 ms before acting. The complete call follows right after
                // the request is sent, so the indicator stops without waiting for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadMessages();
                        if (mRcvMessage != null)
                            mRcvMessage.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before loading. If that request fails, onError
                        // steps page back so the next pull asks for the same page.
                        page = page + 1;
                        loadMessages();
                        if (mRcvMessage != null)
                            mRcvMessage.loadMoreComplete();
                    }
                }, 500);
            }
        });
        adapter = new MessageAdapter(this, messages);
        adapter.setItemClickListener(new MessageAdapter.MessageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showDetail(position);
            }
        });
        mRcvMessage.setAdapter(adapter);
        // The first load always starts from page one.
        page = 1;
        loadMessages();
    }

    /**
     * Reports one message as read while a progress dialog shows. On code 200 it posts a
     * "refreshMsg" MessageEvent to EventBus subscribers and reloads page one so the row's status
     * updates. Any other code goes to baseCode with the server message. An error only closes the
     * dialog.
     */
    private void markAsRead(int messageId) {
        mShowDialog("");
        HttpManager.doReadMessage(context, messageId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                ParseBean commonBean = Parse.parseCommon(response.body());
                if (commonBean.getCode() == 200) {
                    EventBus.getDefault().post(new MessageEvent("refreshMsg"));
                    page = 1;
                    loadMessages();
                } else {
                    baseCode(context, commonBean.getCode(), commonBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCloseDialog();
            }
        });
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * Builds a new centred dialog filled with the title and content of the message at position.
     * position indexes messages directly, so it must lie inside the current list.
     */
    private void showDetail(int position) {
        Dialog mDialog = new Dialog(context, R.style.AlertDialogStyle);
        mDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_messge_detail, null);
        mDialog.setContentView(view);
        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The width is 80% of the display width, truncated to int: a 1080 px display gives 864 px.
        lp.width = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);

        ImageView ivClose = (ImageView) mDialog.findViewById(R.id.dialog_close_btn);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing here also fires the dismiss listener below, which sets page again and
                // does the reload.
                mDialog.dismiss();
                page = 1;
            }
        });

        // Runs on every dismissal, including a touch outside the dialog. The list is emptied and
        // the adapter notified before page one is requested, so the old rows disappear until the
        // reply arrives.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                page = 1;
                messages.clear();
                adapter.notifyDataSetChanged();
                loadMessages();
            }
        });
        // Only status 1 items go to markAsRead. Its reply and the dismiss listener can each start
        // a page-one reload.
        if (messages.get(position).getStatus() == 1) {
            markAsRead(messages.get(position).getMessageId());
        }
        ((TextView) mDialog.findViewById(R.id.dialog_title_tv)).setText(messages.get(position).getTitle());
        ((TextView) mDialog.findViewById(R.id.dialog_message_tv)).setText(messages.get(position).getContent());
        mDialog.show();
    }

    /**
     * Requests the current page for this type and merges the reply. A non-empty page one replaces
     * the list, and a non-empty later page is appended. An empty page one shows the empty view,
     * while an empty later page marks the list as having no more.
     */
    private void loadMessages() {
        mShowDialog("");
        HttpManager.getUserMessage(context, type, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                ParseBean commonBean = Parse.parseCommon(response.body());
                if (commonBean.getCode() == 200) {

                    // The body is parsed twice: once for the common code, then as MessageBean for
                    // the rows.
                    List<MessageBean.DataBean> datas = new Gson().fromJson(response.body(), MessageBean.class).getData();
                    if (datas != null && datas.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mRcvMessage.setVisibility(View.VISIBLE);
                        if (page == 1)
                            messages.clear();
                        messages.addAll(datas);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRcvMessage.setVisibility(View.GONE);
                        } else {
                            if (mRcvMessage != null)
                                mRcvMessage.setNoMore(true);
                        }
                    }
                } else {
                    baseCode(context, commonBean.getCode(), commonBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCloseDialog();
                // Takes back the load-more increment so the failed page is requested again next
                // time. Page 1 is left as it is.
                if (page > 1)
                    page = page - 1;
            }
        });
    }

}
