/*
 * Shows the rights for one of five levels. initView reads a level and an icon URL from the
 * launching intent. It puts the icon in that level's tile, sets the scroller background and styles
 * the up button, then calls loadConsumerRights. That method asks the server for the level's title
 * and content image, and the image is sized to the screen width. Tapping a level tile rewrites
 * mLevel and repeats the request, so mLevel is the state shared between click handling and the
 * network callback, while the up button checks the intent's level instead.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.ConsumerRightsBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 消费者特权
 */
public class ConsumerPrerogativeActivity extends BaseActivity {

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
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.iv_consumer)
    CircleImageView mIvConsumer;
    @BindView(R.id.tv_consumer)
    TextView mTvConsumer;
    @BindView(R.id.ll_consumer)
    LinearLayout mLlConsumer;
    @BindView(R.id.tv_vip_title)
    TextView mTvVipTitle;
    @BindView(R.id.tv_vip_content)
    TextView mTvVipContent;
    @BindView(R.id.pic)
    LinearLayout mPic;
    @BindView(R.id.iv_quanyi)
    ImageView mIvQuanyi;
    @BindView(R.id.iv_consumer_business)
    CircleImageView mIvConsumerBusiness;
    @BindView(R.id.tv_consumer_business)
    TextView mTvConsumerBusiness;
    @BindView(R.id.ll_consumer_business)
    LinearLayout mLlConsumerBusiness;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.iv_chuji)
    CircleImageView mIvChuji;
    @BindView(R.id.ll_chuji)
    LinearLayout mLlChuji;
    @BindView(R.id.iv_zhongji)
    CircleImageView mIvZhongji;
    @BindView(R.id.ll_zhongji)
    LinearLayout mLlZhongji;
    @BindView(R.id.iv_gaoji)
    CircleImageView mIvGaoji;
    @BindView(R.id.ll_gaoji)
    LinearLayout mLlGaoji;
    // 等级
    private int mLevel;
    /**
     * Set to this in initView and used as the context for Glide and HttpManager, including inside
     * the asynchronous callbacks, so it must be set before loadConsumerRights runs.
     */
    private FragmentActivity mActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consumer_prerogative_new;
    }

    @Override
    protected void initView() {
        // Must run after binding, since it writes to the bound views; it finishes by starting the
        // first rights request.
        super.initView();
        mActivity = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("消费者特权");

        // Defaults to 1 when the intent has no "level" extra; a value outside 1 to 5 matches no
        // case below, so no icon or background is set, but the request still goes out with that
        // value.
        mLevel = getIntent().getIntExtra("level", 1);
        String icon = getIntent().getStringExtra("icon");
        // Only level 1 gets the normal button background and every other level gets the
        // cannot-press one, which matches the level check in the tv_up click case.
        mTvUp.setBackgroundResource(mLevel == 1 ? R.drawable.shape_bg_button_nor :
                R.drawable.shape_bg_button_cannot_press);
        // Each case loads the same icon into a different tile (1 mIvConsumer, 2
        // mIvConsumerBusiness, 3 mIvChuji, 4 mIvZhongji, 5 mIvGaoji) and sets that level's
        // background; the launcher icon shows while loading and on failure.
        switch (mLevel) {
            case 1:
                Glide.with(mActivity).load(icon)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(mIvConsumer);
                mHorizontalScrollView.setBackgroundResource(R.mipmap.j_xfz_bg);
                break;
            case 2:
                Glide.with(mActivity).load(icon)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(mIvConsumerBusiness);
                mHorizontalScrollView.setBackgroundResource(R.mipmap.j_xfs_bg);
                break;
            case 3:
                Glide.with(mActivity).load(icon)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(mIvChuji);
                mHorizontalScrollView.setBackgroundResource(R.mipmap.j_cjhhr_bg);
                break;
            case 4:
                Glide.with(mActivity).load(icon)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(mIvZhongji);
                mHorizontalScrollView.setBackgroundResource(R.mipmap.j_zjhhr_bg);
                break;
            case 5:
                Glide.with(mActivity).load(icon)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(mIvGaoji);
                mHorizontalScrollView.setBackgroundResource(R.mipmap.j_gjhhr_bg);
                break;
            default:
                break;
        }
        // Runs after mLevel is read, because the request is keyed by it.
        loadConsumerRights();
    }

    /**
     * @describe 获取消费者权益信息
     */
    private void loadConsumerRights() {
        // Requests rights for the current mLevel. The body is read twice: first by
        // Parse.parseCommon for code and message, then fully by Gson into ConsumerRightsBean.
        // Several taps can leave several requests in flight, and each one writes the same views
        // when it returns.
        HttpManager.getConsumerRights(mActivity, mLevel, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean bean = Parse.parseCommon(response.body());
                // Any code other than 200 goes to baseCode with the server's code and message; a
                // 200 whose data object is null or missing leaves the screen unchanged.
                if (bean.getCode() == 200) {
                    ConsumerRightsBean data = new Gson().
                            fromJson(response.body(), ConsumerRightsBean.class);
                    if (data != null) {
                        ConsumerRightsBean.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            String dataBeanTitle = dataBean.getTitle();
                            // Only the title text is set here; the content goes to Glide as an
                            // image source.
                            mTvVipTitle.setText(dataBeanTitle);
                            String dataBeanContent = dataBean.getContent();
                            // asBitmap delivers a decoded Bitmap, so its pixel size is known
                            // before the view is laid out; skipMemoryCache(true) makes every call
                            // decode again instead of reusing an in-memory copy.
                            Glide.with(mActivity).load(dataBeanContent)
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                            fitBitmapToScreen(resource, glideAnimation);
                                        }

                                        public void fitBitmapToScreen(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // The width is the screen minus 20 dp, which matches
                                            // the 10 dp left and right margins set below.
                                            int screenWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(mActivity, 20); // 屏幕宽度减去左右边距
                                            int originWidth = bitmap.getWidth();
                                            int origninHeight = bitmap.getHeight();
                                            // Keeps the bitmap's aspect ratio; multiplying before
                                            // dividing keeps integer precision. Example: a 1080 px
                                            // screen where 20 dp is 60 px gives 1020, and a
                                            // 600×900 bitmap becomes 1020*900/600 = 1530 px tall.
                                            int changeHeight = (screenWidth * origninHeight / originWidth);
                                            // The new LinearLayout params replace the view's old
                                            // ones, so mIvQuanyi's parent must be a LinearLayout
                                            // for them to apply.
                                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, changeHeight);
                                            linearParams.setMargins(DisplayUtil.dip2px(mActivity, 10),
                                                    DisplayUtil.dip2px(mActivity, 10),
                                                    DisplayUtil.dip2px(mActivity, 10),
                                                    DisplayUtil.dip2px(mActivity, 10));
                                            mIvQuanyi.setLayoutParams(linearParams);
                                            mIvQuanyi.setImageBitmap(bitmap);
                                        }
                                    });

                        }
                    }
                } else {
                    baseCode(mActivity, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures get only the base callback's handling, and the screen keeps whatever it
                // last showed.
                super.onError(response);
            }
        });
    }

    @Override
    protected void initData() {
        // Adds nothing beyond the base class behaviour.
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up every bound id in the activity's current view tree, so the layout must already
        // be set; afterwards the fields and the click listeners for onViewClicked are live.
        ButterKnife.bind(this);
    }

    /**
     * This is the one handler for all seven click targets; the binding's debounced listeners
     * forward each click here.
     */
    @OnClick({R.id.ll_consumer, R.id.tv_up, R.id.rl_left, R.id.ll_consumer_business, R.id.ll_chuji, R.id.ll_zhongji, R.id.ll_gaoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_consumer:
                // The five tile cases only change mLevel and reload the title and image; the
                // icons, background and up button keep what initView set.
                mLevel = 1;
                loadConsumerRights();
                break;
            case R.id.ll_consumer_business:
                mLevel = 2;
                loadConsumerRights();
                break;
            case R.id.ll_chuji:
                mLevel = 3;
                loadConsumerRights();
                break;
            case R.id.ll_zhongji:
                mLevel = 4;
                loadConsumerRights();
                break;
            case R.id.ll_gaoji:
                mLevel = 5;
                loadConsumerRights();
                break;
            case R.id.tv_up:
                // The member's own level from the intent, which the button's look follows; the
                // tiles only change whose rights are shown.
                if (getIntent().getIntExtra("level", 1) == 1){
                    startActivity(new Intent(mActivity, ToBeVipActivity.class));
                }
                break;
            case R.id.rl_left:
                // Closes the screen from the left header area, rl_left, which is the bound click
                // target rather than the arrow image inside it.
                finish();
                break;
            default:
                break;
        }
    }
}
