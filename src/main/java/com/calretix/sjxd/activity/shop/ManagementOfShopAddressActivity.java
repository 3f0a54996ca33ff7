/*
 * Shows the signed-in user's shipping addresses in a list and lets the user add, edit, delete or
 * mark one as default. When the starting intent's "from" extra is "shopOrder" or "activity",
 * tapping an address returns it to the caller with result code 111, while leaving through the back
 * key or the left bar returns result code 112. addressList is the shared state. loadAddressList
 * replaces its contents from the server on every resume and after each successful delete or
 * default change, and every adapter callback reads it by position. Each server call shows a
 * progress dialog and closes it on success or error.
 */
package com.calretix.sjxd.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.calretix.sjxd.adapter.ShopReceivingAddressAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ShopAddressListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 管理收货地址
 */
public class ManagementOfShopAddressActivity extends BaseActivity {

    /**
     * Filled by ManagementOfShopAddressActivity_ViewBinding; each field's name and type must match
     * what that binding assigns.
     */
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
    @BindView(R.id.lv_address)
    ListView mLvAddress;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;

    /**
     * Set to this activity in initData and used as the Context for the adapter, preferences,
     * requests and setResult.
     */
    public FragmentActivity activity;
    /**
     * Recreated on every onResume, so its listeners are registered afresh each time the screen
     * returns.
     */
    private ShopReceivingAddressAdapter addressAdapter;
    /**
     * 收货地址列表
     */
    List<ShopAddressListBean.DataBean> addressList = new ArrayList<>();
    /**
     * 用户id
     */
    int userId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_management_of_shop_address;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("管理收货地址");
        activity = this;
        // Reads the stored user id under key "userId_sjxd", falling back to 0 when none is stored.
        userId = SPUtils.getInt(activity, "userId_sjxd", 0);
    }

    /**
     * Copy of the intent's "from" extra, read again on each resume; it decides whether tapping an
     * item selects it.
     */
    private String from;

    @Override
    protected void onResume() {
        super.onResume();

        // The new adapter receives data only through setAddressList in loadAddressList.
        addressAdapter = new ShopReceivingAddressAdapter(activity);
        mLvAddress.setAdapter(addressAdapter);

        from = getIntent().getStringExtra("from");

        // Both recognised "from" values install the same selection behaviour; any other value, or
        // no extra, leaves taps without a listener.
        if (TextUtils.equals("shopOrder", from)) {
            addressAdapter.setOnItemClickListener(new ShopReceivingAddressAdapter.AddressItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    ShopAddressListBean.DataBean dataBean = addressList.get(position);
                    // Builds the receiver line as name, three spaces, phone; name "A" and phone
                    // "123" give "A   123".
                    intent.putExtra("receiver", dataBean.getName() + "   " + dataBean.getPhoneNumber());
                    // Joins province, city, region and detail address with no separators, after
                    // the fixed prefix.
                    intent.putExtra("receive_address", "收货地址：" + dataBean.getProvince() + dataBean.getCity() + dataBean.getRegion() + dataBean.getDetailAddress());
                    intent.putExtra("isDefault", dataBean.getDefaultStatus());    //0默认地址,1非默认地址
                    intent.putExtra("addressId", dataBean.getId());
                    // Result code 111 marks a chosen address; the back paths use 112 instead, so
                    // callers can tell selection from leaving.
                    activity.setResult(111, intent);
                    finish();
                }
            });
        } else if (TextUtils.equals("activity", from)) {
            addressAdapter.setOnItemClickListener(new ShopReceivingAddressAdapter.AddressItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    ShopAddressListBean.DataBean dataBean = addressList.get(position);
                    intent.putExtra("receiver", dataBean.getName() + "   " + dataBean.getPhoneNumber());
                    intent.putExtra("receive_address", "收货地址：" + dataBean.getProvince() + dataBean.getCity() + dataBean.getRegion() + dataBean.getDetailAddress());
                    intent.putExtra("isDefault", dataBean.getDefaultStatus());    //0默认地址,1非默认地址
                    intent.putExtra("addressId", dataBean.getId());
                    activity.setResult(111, intent);
                    finish();
                }
            });
        }

        addressAdapter.setCheckInterface(new ShopReceivingAddressAdapter.AddressCheckListener() {
            @Override
            public void onCheckChanged(int position, boolean isChecked) {
                // Only a non-default entry triggers a request, so checking the current default
                // does nothing; isChecked is not consulted.
                if (addressList.get(position).getDefaultStatus() == 1) {     //0默认地址,1非默认地址
                    setDefaultAddress(addressList.get(position).getId());
                }
            }
        });

        addressAdapter.setOnModifyListener(new ShopReceivingAddressAdapter.AddressModifyListener() {
            @Override
            public void onEditClick(int position) {     //修改地址
                // Opens the editor in "edit" mode with the selected entry; returning here runs
                // onResume, which reloads the list.
                startActivity(new Intent(activity, ShopAddAddressActivity.class)
                        .putExtra("action", "edit")
                        .putExtra("address", addressList.get(position)));
            }

            @Override
            public void onDeleteClick(int position) {   //删除地址
                // Deletion waits for confirmation in a dialog rather than running straight away.
                showDeleteDialog(position);
            }
        });

        //添加收货地址
        mTvAddAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the editor in "add" mode with no address; the new entry appears after the
                // reload in onResume.
                startActivity(new Intent(activity, ShopAddAddressActivity.class)
                        .putExtra("action", "add"));
            }
        });

        // Runs on every resume, so returning from the add or edit screen shows the server's
        // current list.
        loadAddressList();
    }

    /**
     * Builds a confirm dialog from the dialog_simple layout and deletes the entry at position only
     * when the user confirms.
     */
    private void showDeleteDialog(final int position) {
        final Dialog mDialog = new Dialog(activity, R.style.AlertDialogStyle);
        mDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(ManagementOfShopAddressActivity.this).inflate(R.layout.dialog_simple, null);
        mDialog.setContentView(dialogView);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = mDialog.getWindow().getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Dialog width is 80% of the display width, truncated to int; a 1080-pixel-wide display
        // gives 864.
        p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        TextView tvContent = (TextView) mDialog.findViewById(R.id.simple_dialog_message_tv);
        tvContent.setText("确定删除本条收货地址？");
        TextView ok = (TextView) mDialog.findViewById(R.id.simple_dialog_confirm_btn);
        ok.setText("确定");
        TextView cancel = (TextView) mDialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setText("取消");

        ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mDialog.dismiss();

                // Uses the position captured when the dialog opened; the list itself is replaced
                // only after a successful delete and reload.
                deleteAddress(addressList.get(position).getId());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int addressId) {
        // Opens the progress dialog; both callbacks below close it, so it never stays open after a
        // response or error.
        mShowDialog("");
        HttpManager.deleteAddress(activity, addressId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                // parseCommon reads the response's code and message; code 200 triggers a reload,
                // and any other code shows the server's message as a toast.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    loadAddressList();
                } else {
                    ToastUtils.showShortToast(activity, parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                mCloseDialog();
                super.onError(response);
            }
        });

        addressAdapter.notifyDataSetChanged();
    }

    /**
     * 设置为默认地址
     */
    private void setDefaultAddress(int addressId) {
        mShowDialog("");
        // Same request pattern as deleteAddress: progress dialog, code 200 reloads the list, and
        // any other code shows the message.
        HttpManager.settDefaultAddress(activity, addressId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    loadAddressList();
                } else {
                    ToastUtils.showShortToast(activity, parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                mCloseDialog();
                super.onError(response);
            }
        });
    }

    /**
     * Click on the left bar arrives through the debouncing listener set in the view binding.
     */
    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                Intent intent = new Intent();
                intent.putExtra("finish", "back");
                // Same result as the back key, so callers see one way of leaving without a
                // selection.
                activity.setResult(112, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 收货地址列表
     */
    public void loadAddressList() {
        mShowDialog("");
        HttpManager.getAddressList(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    // The body is parsed twice: once for the status code and once with Gson for
                    // the address list.
                    List<ShopAddressListBean.DataBean> list = gson.fromJson(response.body(), ShopAddressListBean.class).getData();
                    // Cleared before refilling, so a null or empty data list leaves the screen
                    // showing no addresses.
                    addressList.clear();
                    if (list != null && list.size() > 0) {
                        addressList.addAll(list);
                    }
                    // The adapter is created in onResume, so this null check covers a response
                    // that arrives before it exists.
                    if (addressAdapter != null) {
                        addressAdapter.setAddressList(addressList);
                    }
                } else {
                    ToastUtils.showShortToast(activity, parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                mCloseDialog();
                super.onError(response);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate; the @BindView fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("finish", "back");
                activity.setResult(112, intent);
                finish();
                // Returning true consumes the back key, so the default back handling does not run
                // after finish and setResult.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
