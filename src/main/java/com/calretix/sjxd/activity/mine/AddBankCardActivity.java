/*
 * Collects bank card details in a form, checks them, and submits them to the server through
 * HttpManager.doBindBankCard. initData reads the stored user id and starts loadBankList, which
 * fills bankList on a code-200 response. Tapping the bank row opens a dialog built from bankList;
 * picking an entry sets both bankId and the bank-name label. Tapping the place row opens a
 * province/city/district picker that writes the joined names into tvThePlaceOfTheBank. The submit
 * handler requires all six fields to be non-empty and the card number to equal its confirmation
 * before calling bindBankCard, and a code-200 reply closes the screen.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.calretix.sjxd.adapter.BankNameAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.BankListBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.util.List;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name_of_bank)
    EditText etNameOfBank;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_confirm_card_number)
    EditText etConfirmCardNumber;
    @BindView(R.id.tv_name_of_the_bank)
    TextView tvNameOfTheBank;
    @BindView(R.id.tv_the_place_of_the_bank)
    TextView tvThePlaceOfTheBank;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.rl_select_the_bank)
    RelativeLayout mRlSelectTheBank;
    @BindView(R.id.ll_select_the_place_of_the_bank)
    RelativeLayout mLlSelectThePlaceOfTheBank;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    /**
     * Assigned only by loadBankList on a code-200 response and stays null until then.
     * showBankPicker passes it to the adapter and indexes it by the clicked row position.
     */
    private List<BankListBean.DataBean> bankList;
    private int userId;
    /**
     * Created with the activity but usable only after init(this) in initData; the place-row click
     * reconfigures it each time before showing it.
     */
    private CityPickerView cityPicker = new CityPickerView();
    private Context context;
    /**
     * Server id of the bank picked in showBankPicker, and the only bank identifier bindBankCard
     * sends. It is 0 until a pick is made and is always set together with the tvNameOfTheBank
     * label.
     */
    private int bankId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {
        context = this;
        tvTitle.setText("绑定银行卡");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        cityPicker.init(this);
        // Reads the stored id, falling back to 0 when the key is absent.
        userId = SPUtils.getInt(this, "userId_sjxd", 0);
        loadBankList();
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String thePlaceOfTheBank = tvThePlaceOfTheBank.getText().toString().trim();
                String nameOfTheBank = tvNameOfTheBank.getText().toString().trim();
                String nameOfBank = etNameOfBank.getText().toString().trim();
                String cardNumber = etCardNumber.getText().toString().trim();
                String confirmCardNumber = etConfirmCardNumber.getText().toString().trim();
                String s = mEtPhoneNumber.getText().toString().trim();
                // All six values are trimmed first, so a field holding only spaces counts as
                // empty. The bank label is checked here but not sent; the bank goes to the server
                // as bankId.
                if (TextUtils.isEmpty(thePlaceOfTheBank) ||
                        TextUtils.isEmpty(nameOfTheBank) ||
                        TextUtils.isEmpty(nameOfBank) ||
                        TextUtils.isEmpty(cardNumber) ||
                        TextUtils.isEmpty(confirmCardNumber) || TextUtils.isEmpty(s)) {
                    ToastUtils.showShortToast(context, "请完善所有内容");
                } else {
                    // Plain string equality after trimming, so inner spaces count: "6222 0001" and
                    // "62220001" are treated as different numbers.
                    if (!cardNumber.equals(confirmCardNumber)) {
                        ToastUtils.showShortToast(context, "请确认卡号是否一致");
                    } else {
                        bindBankCard(thePlaceOfTheBank, nameOfBank, cardNumber, s);
                    }
                }
            }
        });
    }

    /**
     * Sends the chosen bankId, the place text, the typed bank name, the card number and the phone
     * number. A code-200 reply disables the submit view and closes the screen. Any other code goes
     * to baseCode with the server message. A transport error makes the submit view clickable
     * again.
     */
    private void bindBankCard(String thePlaceOfTheBank, String nameOfBank, String cardNumber, String phone) {
        HttpManager.doBindBankCard(context, bankId, thePlaceOfTheBank, nameOfBank, cardNumber, phone, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // parseCommon reads only the shared code/msg envelope; code 200 is treated as
                // success.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    mTvCommit.setClickable(false);
                    ToastUtils.showShortToast(context, "绑定成功！");
                    finish();
                } else {
                    mTvCommit.setClickable(true);
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                mTvCommit.setClickable(true);
                super.onError(response);
            }
        });
    }

    private void loadBankList() {
        HttpManager.getBankList(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    // The same body is parsed a second time into the full BankListBean, and its
                    // data list replaces bankList.
                    BankListBean bankListBean = gson.fromJson(response.body(), BankListBean.class);
                    bankList = bankListBean.getData();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            // Only delegates to the base callback, so bankList keeps whatever value it had before.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // AddBankCardActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the back row, the bank row and the place row, and dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.rl_left,R.id.rl_select_the_bank, R.id.ll_select_the_place_of_the_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_select_the_bank:
                showBankPicker();
                break;
            case R.id.ll_select_the_place_of_the_bank:
                // Three wheels (province, city, district), none of them cyclic, with five visible
                // items and an initial selection preset to the named province, city and district.
                CityConfig cityConfig = new CityConfig.Builder()
                        .titleTextSize(18)
                        .titleTextColor("#ffffff")
                        .titleBackgroundColor("#00bc71")
                        .confirTextColor("#ffffff")
                        .confirmText("确认")
                        .confirmTextSize(16)
                        .cancelTextColor("#ffffff")
                        .cancelText("取消")
                        .cancelTextSize(16)
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                        .showBackground(true)
                        .visibleItemsCount(5)
                        .provinceCyclic(false)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .drawShadows(true)
                        .setLineColor("#999999")
                        .setLineHeigh(4)
                        .setShowGAT(true)
                        .province("湖北省")
                        .city("武汉市")
                        .district("市辖区")
                        .build();
                // The config and listener are set again on every tap and replace the previous
                // ones.
                cityPicker.setConfig(cityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // Only a complete three-level pick is accepted. The names are joined with
                        // no separator, so the preset defaults would give "湖北省武汉市市辖区".
                        if (province != null && city != null && district != null) {
                            cityPicker.hide();
                            tvThePlaceOfTheBank.setText(province.getName() + city.getName() + district.getName());
                        }
                    }

                    // A cancel leaves the place label unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
                cityPicker.showCityPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on every call, listing bankList; tapping outside the dialog cancels it.
     */
    private void showBankPicker() {
        final Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
        //点击其他地方屏幕可取消弹窗
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_bank_name, null));
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both sizes are derived from the display width: on a 1080 px wide display the dialog is
        // 648 px wide and 864 px tall.
        attributes.width = (int) (alertDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.6);
        attributes.height = (int) (alertDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(attributes);
        ListView lvBankName = alertDialog.findViewById(R.id.lv_bank_name);
        BankNameAdapter bankNameAdapter = new BankNameAdapter(context, bankList);
        lvBankName.setAdapter(bankNameAdapter);
        lvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog.dismiss();
                // Row position i indexes bankList directly, so the adapter rows must follow the
                // list order. The label and bankId are updated together.
                String bankName = bankList.get(i).getBankCnfName();
                bankId = bankList.get(i).getBankId();
                tvNameOfTheBank.setText(bankName);
            }
        });
        alertDialog.show();
    }
}
