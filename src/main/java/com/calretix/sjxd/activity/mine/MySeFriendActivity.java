/*
 * Shows the user's relations: three summary counts, the user's referrer (name, phone, avatar) and
 * a paged list of friends. Each friend row shows nickname, phone, join time, a level badge and a
 * dial button. Each page is requested through HttpManager with pageIndex and pageSize. pageIndex
 * is the shared state that decides whether a reply replaces or extends the friends list, and
 * onResume, pull-to-refresh and load-more all set it before calling loadFriends. The referrer data
 * kept from each successful load decides what a tap on the referrer row does.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.MySeFriendsBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MySeFriendActivity extends BaseActivity {
  @BindView(R.id.iv_left)
  ImageView mIvLeft;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_zhishuxiyou)
  TextView mTvZhishuxiyou;
  @BindView(R.id.tv_xiyoutuandui)
  TextView mTvXiyoutuandui;
  @BindView(R.id.tv_xiyouxiaofeishang)
  TextView mTvXiyouxiaofeishang;
  @BindView(R.id.iv_avatar)
  CircleImageView mIvAvatar;
  @BindView(R.id.tv_nickname)
  TextView mTvNickname;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.rl_daoshi)
  RelativeLayout mLlDaoshi;
  @BindView(R.id.lv_xiyou)
  ListView mLvXiyou;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;


  private Context context;
  /**
   * The adapter reads rows from friends, and after each load the same list is handed back through
   * setData, so friends stays the one list the adapter shows.
   */
  private CommonAdapter<MySeFriendsBean.DataBean.UmsMembersBean> adapter;
  private List<MySeFriendsBean.DataBean.UmsMembersBean> friends = new ArrayList<>();
  /**
   * The 1-based page to request next. A value of 1 makes the reply replace the list, and any
   * larger value makes it append.
   */
  private int pageIndex = 1;
  /**
   * Page size sent to the server. It also marks the last page, because a reply shorter than this
   * ends paging.
   */
  private final int pageSize = 10;

  @Override
  protected int setLayoutId() {
    // The status bar is made translucent here, before the layout id is returned.
    StatusBarUtils.translucentStatusBar(MySeFriendActivity.this);
    return R.layout.activity_my_xi_friend;
  }

  @Override
  protected void initData() {
    context = MySeFriendActivity.this;
    adapter = new CommonAdapter<MySeFriendsBean.DataBean.UmsMembersBean>(context, friends, R.layout.item_my_xi_friend) {
      @Override
      public void convert(CommonViewHolder holder, MySeFriendsBean.DataBean.UmsMembersBean item) {
        bindFriend(holder, item);
      }

      public void bindFriend(CommonViewHolder holder, final MySeFriendsBean.DataBean.UmsMembersBean friend) {
        holder.setText2(R.id.tv_nickname, "昵称：" + friend.getNickname());
        holder.setText2(R.id.tv_phone, "手机号码：" + friend.getPhone());
        holder.setText2(R.id.tv_time, "加入时间：" + friend.getCreateTime());

        // Level 1 hides the badge and levels 2 to 5 each show their own image. Any other level
        // leaves the badge view as it already is.
        switch (friend.getLevel()) {
          case 1:
            holder.getView(R.id.iv_vip).setVisibility(View.GONE);
            break;
          case 2:
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_vip)).setImageResource(R.mipmap.i_xiaofeishang);
            break;
          case 3:
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_vip)).setImageResource(R.mipmap.i_chuji);
            break;
          case 4:
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_vip)).setImageResource(R.mipmap.i_zhongji);
            break;
          case 5:
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_vip)).setImageResource(R.mipmap.i_gaoji);
            break;
          default:
            break;
        }

        // The dial listener is set on every bind so the button dials this row's phone. ACTION_DIAL
        // only opens the dialer with the number filled in and does not place the call.
        holder.getView(R.id.iv_phone).setOnClickListener(new NoDoubleClickListener() {
          @Override
          protected void onNoDoubleClick(View v) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + friend.getPhone()));
            startActivity(intent);
          }
        });

        Glide.with(context).load(friend.getIcon()).into((ImageView) holder.getView(R.id.iv_avatar));

      }
    };
    mLvXiyou.setAdapter(adapter);

    mSmartRefreshLayout.setEnableRefresh(true);
    //监听刷新
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes after a fixed one-second delay, whether or not the request
        // has finished.
        refreshLayout.finishRefresh(1000);
        // Resetting to page 1 makes the reply replace the list rather than append to it.
        pageIndex = 1;
        loadFriends();
      }
    });
    mSmartRefreshLayout.setEnableLoadMore(true);
    //监听加载
    mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(1000);
        // The page number is advanced before the request, and onError steps it back so a failed
        // page can be requested again.
        pageIndex++;
        loadFriends();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every return to the screen reloads from the first page, so the list and the referrer block
    // are rebuilt.
    pageIndex = 1;
    loadFriends();
  }

  @OnClick({R.id.iv_left, R.id.rl_daoshi})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        // 返回
        finish();
        break;
      case R.id.rl_daoshi:
        // Status 1 opens InputRecommendActivity. Otherwise, a non-empty referrer phone opens the
        // dialer. Before the first successful load, register is null and the tap does nothing.
        if (register != null && registerStatus == 1) {
          startActivity(new Intent(context, InputRecommendActivity.class));
        } else if (register != null && !TextUtils.isEmpty(register.getRegisterPhone())) {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + register.getRegisterPhone()));
          startActivity(intent);
        }
        break;
    }
  }

  /**
   * Referrer data from the latest successful load, read by onViewClicked.
   */
  private MySeFriendsBean.DataBean.RegisterBean register;
  private int registerStatus;

  private void loadFriends() {
    HttpManager.getUserSeFriends(context, pageIndex, pageSize, new BaseStringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // The body is parsed twice: first generically to read the result code, then into
        // MySeFriendsBean only when the code is 200.
        ParseBean parseBean = Parse.parseCommon(response.body());
        if (parseBean.getCode() == 200) {
          // 数据返回成功
          MySeFriendsBean mySeFriendsBean = new Gson().fromJson(response.body(), MySeFriendsBean.class);
          MySeFriendsBean.DataBean dataBean = mySeFriendsBean.getData();
          // A null data block leaves every view and the list unchanged.
          if (dataBean != null) {
            MySeFriendsBean.DataBean.RelasionBean relasion = dataBean.getRelasion();
            String direct = relasion.getDirect();
            String consumer = relasion.getConsumer();
            String team = relasion.getTeamNumber();
            mTvZhishuxiyou.setText(direct);
            mTvXiyouxiaofeishang.setText(consumer);
            mTvXiyoutuandui.setText(team);
            // 推荐人
            register = dataBean.getRegister();
            registerStatus = register.getStatus();
            String registerName = register.getRegisterName();
            mTvNickname.setText(registerName);
            String registerPhone = register.getRegisterPhone();
            mTvPhone.setText(registerPhone);
            String registerUrl = register.getRegisterUrl();
            Glide.with(context).load(registerUrl).into(mIvAvatar);
            List<MySeFriendsBean.DataBean.UmsMembersBean> umsMembers = dataBean.getUmsMembers();
            if (umsMembers != null && umsMembers.size() > 0) {
              mLvXiyou.setVisibility(View.VISIBLE);
              // On page 1 the old rows are dropped before the new ones are added, so a refresh
              // replaces the list.
              if (pageIndex == 1) {
                friends.clear();
              }
              friends.addAll(umsMembers);
              adapter.setData(friends);
              // A short page ends paging. With pageSize 10, a reply of 7 friends sets
              // no-more-data. A reply of exactly 10 keeps load-more open, so the next call may
              // return an empty page.
              mSmartRefreshLayout.setNoMoreData(umsMembers.size() < pageSize);
            } else {
              // An empty first page hides the list. An empty later page only ends paging and keeps
              // the rows already shown.
              if (pageIndex == 1) {
                // 暂无数据
                mLvXiyou.setVisibility(View.GONE);
              } else {
                mSmartRefreshLayout.setNoMoreData(true);
              }
            }
          }
        } else {
          // Non-200 codes are passed with their message to baseCode.
          baseCode(context, parseBean.getCode(), parseBean.getMsg());
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        // Undoes the load-more increment, and page 1 is never stepped below. For example, a failed
        // request for page 3 returns pageIndex to 2, so the next load-more asks for page 3 again.
        if (pageIndex > 1) {
          pageIndex--;
        }
      }
    });
  }
}
