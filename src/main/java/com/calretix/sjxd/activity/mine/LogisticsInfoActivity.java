/*
 * Shows delivery tracking for one ordered product. initData reads the product from the launching
 * intent under the key "product" and fills the header with its picture, name, tracking number and
 * carrier. It then attaches a list adapter backed by infoList and requests the tracking events. On
 * a 200 response the events are parsed with Gson into infoList and handed to the adapter, which
 * draws them as a timeline; any other code goes to baseCode. Tapping the number row copies the
 * tracking number.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.OrderLogisticsInfoBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ShopOrderListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoActivity extends BaseActivity {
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
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.lv_schedule)
    ListView mLvSchedule;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;
    @BindView(R.id.tv_name)
    TextView mTvName;

    private Context context;
    /**
     * Taken from the intent; the header, the request and the copy action all read it, so it must
     * be present.
     */
    private ShopOrderListBean.DataBean.OrderItemDetailListBean orderItem;
    /**
     * 物流信息
     */
    private List<OrderLogisticsInfoBean.DataBean> infoList = new ArrayList<>();
    /**
     * Created with infoList itself, and its row binder reads infoList to work out each row's
     * position.
     */
    private CommonAdapter<OrderLogisticsInfoBean.DataBean> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("物流信息");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        // The caller must put a serializable OrderItemDetailListBean into the intent under
        // "product".
        orderItem = (ShopOrderListBean.DataBean.OrderItemDetailListBean) getIntent().getSerializableExtra("product");
        Glide.with(context).load(orderItem.getProductPic()).into(mIvImg);
        mTvName.setText(orderItem.getProductName());
        mTvNum.setText(orderItem.getDeliveryNumber());
        mTvCompany.setText(orderItem.getDeliveryCompany());
        adapter = new CommonAdapter<OrderLogisticsInfoBean.DataBean>(context, infoList, R.layout.item_schedule) {
            @Override
            public void convert(CommonViewHolder holder, OrderLogisticsInfoBean.DataBean item) {
                bindScheduleItem(holder, item);
            }

            // Draws a timeline by hiding the line above the first row and the line below the last
            // row. With three events, row 0 hides its top line, row 2 hides its bottom line, and
            // row 1 shows both; a single event hides both. The position comes from
            // infoList.indexOf, so it depends on the item's equals.
            private void bindScheduleItem(CommonViewHolder holder, OrderLogisticsInfoBean.DataBean item) {
                //第一个顶部线
                holder.getView(R.id.tvTopLine).setVisibility(infoList.indexOf(item) == 0 ? View.INVISIBLE : View.VISIBLE);
                //最后一个线
                holder.getView(R.id.tvBottomLine).setVisibility(infoList.indexOf(item) == infoList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                holder.setText2(R.id.tv_info, item.getStatus());
                String time = item.getTime();
                // Splits the time at spaces and puts the first two parts on separate lines, so "d
                // t" becomes "d", a newline, then "t". The value must contain at least one space.
                holder.setText2(R.id.tv_time, time.split(" ")[0] + "\n" + time.split(" ")[1]);
            }
        };
        mLvSchedule.setAdapter(adapter);
        //请求物流信息
        loadLogisticsInfo();
    }

    @OnClick({R.id.rl_left, R.id.ll_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_number:
                // Copies the same delivery number that the header shows and that the request used.
                Utils.copyContentToClipboard(context, orderItem.getDeliveryNumber());
                break;
        }
    }

    /**
     * 请求物流信息
     */
    private void loadLogisticsInfo() {
        // The request is keyed by the product's tracking number and carrier.
        HttpManager.getOrderLogisticsInfo(context, orderItem.getDeliveryNumber(), orderItem.getDeliveryCompany(), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> httpResponse) {
                super.onSuccess(httpResponse);
                // parseCommon reads only the shared code and message; the full body is parsed
                // again into OrderLogisticsInfoBean only when the code is 200.
                ParseBean parseBean = Parse.parseCommon(httpResponse.body());
                if (parseBean.getCode() == 200) {
                    // Clearing first means a repeated response replaces the events instead of
                    // appending duplicates.
                    infoList.clear();
                    Gson gson = new Gson();
                    OrderLogisticsInfoBean infoBean = gson.fromJson(httpResponse.body(), OrderLogisticsInfoBean.class);
                    if (infoBean != null) {
                        List<OrderLogisticsInfoBean.DataBean> data = infoBean.getData();
                        if (data != null && data.size() > 0) {
                            infoList.addAll(data);
                            // infoList is the same list given to the adapter's constructor, and
                            // setData hands it over again once it is filled.
                            adapter.setData(infoList);
                        }
                    }
                } else {
                    // Any code other than 200 goes, with its message, to the base class handler.
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the base callback's error handling runs, and the list keeps whatever it
                // held before.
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
