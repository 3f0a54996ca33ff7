/*
 * Lists message categories, each row with an icon, an unread badge, the latest content and a time,
 * and opens MessageActivity for the tapped category. The list is fetched again in every onResume,
 * so badge counts pick up reads made on the detail screen once the user comes back. Fetched rows
 * go into messages, which the CommonAdapter was built with and which is passed again through
 * setData.
 */
package com.calretix.sjxd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.MessageListBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.lv)
    ListView mLv;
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

    private CommonAdapter<MessageListBean.DataBean> adapter;
    /**
     * Current categories. Item clicks read the type from this list by position.
     */
    private List<MessageListBean.DataBean> messages = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_message_list;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("我的消息");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        adapter = new CommonAdapter<MessageListBean.DataBean>(context, messages, R.layout.item_message_all_list) {
            @Override
            public void convert(CommonViewHolder holder, MessageListBean.DataBean item) {
                bindItem(holder, item);
            }

            // Chooses the title and icon from type 1 to 4. Any other type leaves the title empty
            // and sets no icon.
            public void bindItem(CommonViewHolder holder, MessageListBean.DataBean item) {
                String title = "";
                switch (item.getType()) {
                    case 1://系统
                        title = "系统通知";
                        ((BadgeView) holder.getView(R.id.message)).setIconSrc(R.mipmap.icon_xitong);
                        break;
                    case 2://订单
                        ((BadgeView) holder.getView(R.id.message)).setIconSrc(R.mipmap.icon_wl);
                        title = "订单消息";
                        break;
                    case 3://收益
                        ((BadgeView) holder.getView(R.id.message)).setIconSrc(R.mipmap.icon_shouyi);
                        title = "收益通知";
                        break;
                    case 4://平台
                        ((BadgeView) holder.getView(R.id.message)).setIconSrc(R.mipmap.icon_ptts);
                        title = "平台推送";
                        break;
                }
                ((BadgeView) holder.getView(R.id.message)).setBadgeNum(item.getNumber());
                ((BadgeView) holder.getView(R.id.message)).redraw();
                ((BadgeView) holder.getView(R.id.message)).setShowNum(item.getNumber() != 0);
                holder.setText2(R.id.tv_name, title);
                holder.setText2(R.id.tv_content, item.getContent());
                holder.setText2(R.id.tv_date, DateUtils.getDateToString(item.getNoticeTime()));
            }
        };
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the category type as the "type" extra that MessageActivity reads. position
                // indexes messages directly.
                startActivity(new Intent(context, MessageActivity.class).putExtra("type", messages.get(position).getType()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessageList();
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
     * Fetches all categories without a progress dialog. On code 200 the list is cleared and
     * refilled, or the empty view is shown when no rows come back. A null parse result leaves the
     * list untouched. Other codes go to baseCode, and errors only reach the base callback.
     */
    private void loadMessageList() {
        HttpManager.getMessageList(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean commonBean = Parse.parseCommon(response.body());
                if (commonBean.getCode() == 200) {
                    MessageListBean bean = new Gson().fromJson(response.body(), MessageListBean.class);
                    if (bean != null) {
                        messages.clear();
                        List<MessageListBean.DataBean> datas = bean.getData();
                        if (datas != null && datas.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mLv.setVisibility(View.VISIBLE);
                            messages.addAll(datas);
                            adapter.setData(messages);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mLv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    baseCode(context, commonBean.getCode(), commonBean.getMsg());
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
}
