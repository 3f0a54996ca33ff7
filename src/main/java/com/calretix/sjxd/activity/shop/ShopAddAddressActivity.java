/*
 * Shows a form for adding a new shop delivery address or editing an existing one, and sends it to
 * the server. initData picks the mode from the launching intent, fills the form when editing, and
 * attaches a save handler. onViewClicked handles three clicks: back, opening the
 * province/city/district picker, and the default-address toggle. Province, city, region and
 * defaultStatus are fields that persist between clicks, and the save handler re-reads the three
 * text inputs each time. The save handler checks the inputs before the matching submit method
 * serialises the fields to JSON, and the activity closes only when the server replies with code
 * 200.
 */
package com.calretix.sjxd.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.AddAddressEntity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ShopAddressListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

public class ShopAddAddressActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.et_address_add_name)
    EditText mEtAddressAddName;
    @BindView(R.id.et_address_add_phone)
    EditText mEtAddressAddPhone;
    @BindView(R.id.tv_address_add_area)
    TextView mTvAddressAddArea;
    @BindView(R.id.address_add_area_rl)
    LinearLayout mAddressAddAreaRl;
    @BindView(R.id.et_address_add_detail)
    EditText mEtAddressAddDetail;
    @BindView(R.id.tv_address_add_save)
    TextView mTvAddressAddSave;
    @BindView(R.id.tb_default_address)
    ToggleButton mTbDefaultAddress;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * Set to this activity in initView. Callbacks use it for toasts, preferences and requests.
     */
    public Context context;

    /**
     * Must be initialised with init(this) in initData before showCityPicker is called in
     * onViewClicked.
     */
    private CityPickerView cityPicker = new CityPickerView();
    /**
     * Stays "" unless the intent carries an "action" extra. Only the exact value "edit" switches
     * the form to edit mode.
     */
    private String action = "";
    private ShopAddressListBean.DataBean address;
    //提交的参数
    private String receiverName = "";
    private String receiverPhone = "";
    private String detailAddress = "";
    private int defaultStatus = 0; //默认地址  0  非默认地址1
    /**
     * Set together, either from the edited address or from the picker's onSelected. Only region is
     * checked for emptiness before saving.
     */
    private String province = "";
    private String city = "";
    private String region = "";

    private String extraText = "";
    private int addressId; //地址编辑才用到的id

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_address_add;
    }

    @Override
    protected void initView() {
        super.initView();
        context = this;

    }

    /**
     * Reads the bound views, so the views must be bound before this runs.
     */
    @Override
    protected void initData() {
        super.initData();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("收货地址");
        //地址选择器的初始化
        cityPicker.init(this);

        // The address extra is read only when an action extra exists. It can still be null, in
        // which case the form falls back to add mode.
        if (getIntent() != null && getIntent().getStringExtra("action") != null) {
            action = getIntent().getStringExtra("action");
            address = (ShopAddressListBean.DataBean) getIntent().getSerializableExtra("address");
        }

        //根据action设置布局
        if ("edit".equals(action) && address != null) {
            //编辑状态
            addressId = address.getId();
            mEtAddressAddName.setText(address.getName());
            mEtAddressAddPhone.setText(address.getPhoneNumber());
            province = address.getProvince();
            city = address.getCity();
            region = address.getRegion();
            mTvAddressAddArea.setText(province + city + region);
            detailAddress = address.getDetailAddress();
            mEtAddressAddDetail.setText(detailAddress);

            // setChecked does not run the toggle's click handler, so the next line copies the
            // status into defaultStatus. For example, a stored status of 0 shows the toggle
            // checked and keeps defaultStatus at 0.
            mTbDefaultAddress.setChecked(address.getDefaultStatus() == 0 ? true : false);
            defaultStatus = address.getDefaultStatus();
            //提交修改后的信息
            mTvAddressAddSave.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Inputs are re-read and trimmed on every save. The checks run in this order,
                    // and the first failure shows a toast and stops. For example, a name of "  "
                    // trims to "" and shows the name prompt.
                    receiverName = mEtAddressAddName.getText().toString().trim();
                    receiverPhone = mEtAddressAddPhone.getText().toString().trim();
                    detailAddress = mEtAddressAddDetail.getText().toString().trim();
                    if (TextUtils.isEmpty(receiverName)) {
                        ToastUtils.showShortToast(context, "请输入收货人姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(receiverPhone)) {
                        ToastUtils.showShortToast(context, "请输入收货人联系电话");
                        return;
                    }

                    // Province and city are not checked, because every path that sets region also
                    // sets them.
                    if (TextUtils.isEmpty(region)) {
                        ToastUtils.showShortToast(context, "请选择收货区域");
                        return;
                    }
                    if (TextUtils.isEmpty(detailAddress)) {
                        ToastUtils.showShortToast(context, "请输入收货详细地址");
                        return;
                    }
                    submitAddressEdit();
                }
            });
        } else {
            //新增地址
            mTvAddressAddSave.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Runs the same checks as the edit branch but ends in submitNewAddress, with
                    // no address id.
                    receiverName = mEtAddressAddName.getText().toString().trim();
                    receiverPhone = mEtAddressAddPhone.getText().toString().trim();
                    detailAddress = mEtAddressAddDetail.getText().toString().trim();
                    if (TextUtils.isEmpty(receiverName)) {
                        ToastUtils.showShortToast(context, "请输入收货人姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(receiverPhone)) {
                        ToastUtils.showShortToast(context, "请输入收货人联系电话");
                        return;
                    }

                    if (TextUtils.isEmpty(region)) {
                        ToastUtils.showShortToast(context, "请选择收货区域");
                        return;
                    }
                    if (TextUtils.isEmpty(detailAddress)) {
                        ToastUtils.showShortToast(context, "请输入收货详细地址");
                        return;
                    }
                    submitNewAddress();
                }
            });
        }
    }

    //新增收货地址
    private void submitNewAddress() {

        // Builds the request body from the current field values. The user id is read from
        // preferences under "userId_sjxd", with 0 passed as the fallback.
        Gson gson = new Gson();
        String param = gson.toJson(new AddAddressEntity(SPUtils.getInt(context, "userId_sjxd", 0), receiverName, receiverPhone, province, city, region, detailAddress, defaultStatus));

        HttpManager.doAddAddress(context, param, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // The server's message is shown whether the call succeeded or not. The screen
                // closes only on code 200.
                ToastUtils.showShortToast(context, parseBean.getMsg());
                if (parseBean.getCode() == 200) {
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Nothing is done beyond the base handling, so the form stays open with its values
                // and the user can press save again.
                super.onError(response);

            }
        });


    }

    /**
     * Sends the same JSON body as submitNewAddress, with addressId passed as its own argument to
     * identify the record being changed.
     */
    private void submitAddressEdit() {

        Gson gson = new Gson();
        String param = gson.toJson(new AddAddressEntity(SPUtils.getInt(context, "userId_sjxd", 0), receiverName, receiverPhone, province, city, region, detailAddress, defaultStatus));

        HttpManager.modifyAddress(context, addressId, param, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Shows the same message on both branches. The only difference is that code 200
                // also closes the screen.
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                    finish();
                } else {
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to the layout set by super.onCreate. The view fields stay null
        // until this call.
        ButterKnife.bind(this);
    }


    /**
     * Dispatches the three listeners attached by the view binding.
     */
    @OnClick({R.id.rl_left, R.id.address_add_area_rl, R.id.tb_default_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            // The configuration is rebuilt on every tap, and the wheels start at the preset
            // province, city and district, not at the last choice.
            case R.id.address_add_area_rl:
                //选择城市区划
                CityConfig cityConfig = new CityConfig.Builder().titleTextSize(18).titleTextColor("#ffffff").titleBackgroundColor("#00bc71").confirTextColor("#ffffff").confirmText("确认").confirmTextSize(16).cancelTextColor("#ffffff").cancelText("取消").cancelTextSize(16).setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).showBackground(true).visibleItemsCount(5).provinceCyclic(false).cityCyclic(false).districtCyclic(false).drawShadows(true).setLineColor("#999999").setLineHeigh(4).setShowGAT(true)
                        .province("湖北省")
                        .city("武汉市").district("市辖区").build();
                //设置配置参数
                cityPicker.setConfig(cityConfig);
                //设置回调监听
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The picker is hidden and the fields updated only when all three levels
                        // are present. Otherwise the picker stays open and the previous selection
                        // is kept.
                        if (province != null && city != null && district != null) {
                            cityPicker.hide();
                            //省
                            ShopAddAddressActivity.this.province = province.getName();
                            //城
                            ShopAddAddressActivity.this.city = city.getName();
                            //区
                            ShopAddAddressActivity.this.region = district.getName();
                            //回显示
                            mTvAddressAddArea.setText(ShopAddAddressActivity.this.province + ShopAddAddressActivity.this.city + ShopAddAddressActivity.this.region);

                        }
                    }

                    // Cancelling leaves province, city and region as they were.
                    @Override
                    public void onCancel() {
                    }
                });
                //显示
                cityPicker.showCityPicker();
                break;
            // A ToggleButton flips its checked state before the click listener runs, so isChecked
            // reads the new state. Checked gives 0 (default) and unchecked gives 1.
            case R.id.tb_default_address:
                //默认地址
                defaultStatus = mTbDefaultAddress.isChecked()?0:1;
                break;
        }
    }
}
