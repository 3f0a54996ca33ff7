/*
 * Lists the user's bound bank card. initData sets up the title bar and attaches a BankCardAdapter.
 * onResume reloads the card from the server each time the screen comes to the front, so a card
 * added in AddBankCardActivity, which the right title text opens, appears when the user comes
 * back. The response holds at most one card: if it has a bank name, it is wrapped in a one-item
 * list and shown; otherwise the list is hidden and the empty view is shown.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.calretix.sjxd.adapter.BankCardAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.BindBankListBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagementOfBankCardActivity extends BaseActivity {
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
    @BindView(R.id.lv_bank_card)
    ListView mLvBankCard;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private Context context;
    /**
     * Starts as null and is replaced by a new one-item list after each successful load.
     */
    private List<BindBankListBean.DataBean> bankCards;
    private BankCardAdapter adapter;
    private int userId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_management_of_bank_card;
    }

    @Override
    protected void initData() {
        // Read through SPUtils under the key "userId_sjxd", and 0 when it is not stored.
        userId = SPUtils.getInt(this, "userId_sjxd", 0);
        mTvTitle.setText("银行卡");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mIvRight.setImageResource(R.mipmap.add_dizhi);
        context = this;
        // bankCards is still null here; the card arrives later through setData once the request
        // succeeds.
        adapter = new BankCardAdapter(this, bankCards);
        mLvBankCard.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initData refreshes the card every time the screen resumes,
        // including after returning from the add-card screen.
        loadBankCards();
    }

    /**
     * 加载银行卡列表
     */
    private void loadBankCards() {
        HttpManager.getUserBindInfo(context, 1, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> httpResponse) {
                super.onSuccess(httpResponse);
                ParseBean parseBean = Parse.parseCommon(httpResponse.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    BindBankListBean bindBankListBean = gson.fromJson(httpResponse.body(), BindBankListBean.class);
                    BindBankListBean.DataBean dataBean = bindBankListBean.getData();
                    // A card counts as present only if the data object has a bank name; a null
                    // data object or a null name both lead to the empty view.
                    if (dataBean != null && dataBean.getBankName() != null) {
                        mLvBankCard.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // A new list on each load replaces the previous card instead of adding a
                        // second copy.
                        bankCards = new ArrayList<>();
                        bankCards.add(dataBean);
                        adapter.setData(bankCards);
                    } else {
                        mLvBankCard.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 200 goes, with its message, to the base class handler,
                    // and the visibility of the list and empty view stays unchanged.
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.rl_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_right:
                // Clicks come from the right title text, not the image view that shows the add
                // icon.
                startActivity(new Intent(context, AddBankCardActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
