/*
 * Shows a paged list of help entries fetched from the server, and tapping a row toggles its
 * clicked flag. Pull-to-refresh clears the list and reloads page 1, and load-more requests the
 * next page. Each response is first parsed for its common code; only a 200 is parsed into entries,
 * which are appended to the list the adapter shares. An empty first page shows the empty view, an
 * empty later page marks that there is no more data, and a failed request steps the page index
 * back.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.HelpAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.HelpData;
import com.calretix.sjxd.bean.HelpListBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {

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
    @BindView(R.id.help_list)
    ListView mHelpLv;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private Context context;
    /**
     * The same list instance is given to the adapter, so clearing or appending here changes what
     * the adapter shows.
     */
    private List<HelpData> helpList = new ArrayList<HelpData>();
    private HelpAdapter adapter;
    /**
     * A 1-based page number; requests ask for pageSize (10) entries per page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private int userId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initData() {
        context = this;

        mTvTitle.setText("帮助中心");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        userId = SPUtils.getInt(context, "userId_sjxd", 0);
        adapter = new HelpAdapter(context, helpList);
        mHelpLv.setAdapter(adapter);
        mHelpLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped entry's flag and redraws the list so the adapter can show it in
                // its new state.
                helpList.get(position).setClicked(!helpList.get(position).isClicked());
                adapter.notifyDataSetChanged();
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed after 1 s whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
                pageIndex = 1;
                // The list is emptied before reloading so page 1 replaces the old entries instead
                // of being appended to them.
                helpList.clear();
                adapter.notifyDataSetChanged();
                loadHelpData();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The page is advanced before the request, and onError steps it back if the
                // request fails.
                pageIndex += 1;
                loadHelpData();
            }
        });

        pageIndex = 1;
        loadHelpData();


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
     * 获取帮助中心列表
     */
    private void loadHelpData() {

        HttpManager.getHelpCenterData(context, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                ParseBean parseBean = Parse.parseCommon(response.body());

                // Only code 200 leads to full parsing; any other code and its message go to
                // baseCode.
                if (parseBean.getCode() == 200) {

                    HelpListBean helpListBean = new Gson().fromJson(response.body(), HelpListBean.class);
                    List<HelpListBean.DataBean> data = helpListBean.getData();

                    if (null != data && data.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mHelpLv.setVisibility(View.VISIBLE);

                        for (int i = 0; i < data.size(); i++) {
                            HelpData helpData = new HelpData();
                            // New entries start with their flag cleared.
                            helpData.setClicked(false);
                            helpData.setId(data.get(i).getId());
                            helpData.setTitle(data.get(i).getTitle());
                            helpData.setContent(data.get(i).getContent());
                            helpList.add(helpData);
                        }

                        adapter.setData(helpList);
                    } else {

                        // The page index tells an empty result apart: on page 1 it means there are
                        // no entries at all, and later it means the end of the list.
                        if (pageIndex == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mHelpLv.setVisibility(View.GONE);
                        } else {
                            mSmartRefreshLayout.setNoMoreData(true);

                        }
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed page 3 sets the index back to 2, so the next load-more asks for page 3
                // again; page 1 is never stepped below 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


}
