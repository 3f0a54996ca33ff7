/*
 * Shows the shopping cart as a list of entries the user can select, re-count and delete, with the
 * selected total kept in the bottom bar, and a paged grid of recommended products below it that
 * supports pull-to-refresh and load-more. Cart entries live in cartEntities, and every selection
 * or quantity change updates that list first and then calls updateTotal, which recomputes
 * checkedCount, the money text and the button labels from it. Network work goes through
 * HttpManager with BaseStringCallback, and the cart reload, quantity change and delete calls each
 * act on the shared list when they return. Setup happens in initView, which runs when a
 * "refreshCart" message arrives on EventBus; the subscription is registered in onViewCreated and
 * removed in onDestroyView.
 */
package com.calretix.sjxd.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.shop.CartOrderConfirmActivity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.CartRecommendAdapter;
import com.calretix.sjxd.adapter.ShoppingCartAdapter;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ShoppingCartBean;
import com.calretix.sjxd.bean.ShoppingCartEntity;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.MyGridView;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the adapter's listener for both check changes and plus/minus clicks, so the adapter
 * reports positions into cartEntities back to this class.
 */
public class ShopCartFragment extends BaseFragment implements ShoppingCartAdapter.CartCheckListener, ShoppingCartAdapter.CartModifyCountListener {

    /**
     * Set to the host activity in onViewCreated and again in initView, and used for requests,
     * toasts, dialogs and intents.
     */
    public Context context;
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
    @BindView(R.id.lv_goods)
    ListView mLvGoods;
    @BindView(R.id.cb_choose_all)
    CheckBox mCbChooseAll;
    @BindView(R.id.tv_total_title)
    TextView mTvTotalTitle;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.view_shape)
    View mViewShape;
    @BindView(R.id.iv_empty_cart)
    ImageView mIvEmptyCart;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ShoppingCartAdapter cartAdapter;

    /**
     * Cart rows with their chosen flag; rebuilt with every entry unchosen on each successful cart
     * load, and indexed by the positions the adapter passes to the callbacks.
     */
    private List<ShoppingCartEntity> cartEntities = new ArrayList<>();

    /**
     * Snapshot of the chosen entries, built just before checkout and handed to the confirm screen.
     */
    private List<ShoppingCartEntity> selectedEntities = new ArrayList<>();

    private CartRecommendAdapter recommendAdapter;
    /**
     * Recommended products across all loaded pages: a page-0 answer replaces the contents and
     * later pages append.
     */
    private List<ProductBean.DataBean.ListBean> recommendList = new ArrayList<>();
    int userId;
    /**
     * Page number of the latest recommended-products request; set to 0 by setup and refresh before
     * the first request, and raised by load-more.
     */
    private int pageIndex = 1;

    /**
     * Number of chosen entries as last counted by updateTotal; the delete button reads it instead
     * of rescanning the list.
     */
    private int checkedCount;
    /**
     * True while the bottom bar shows the delete button in place of the total and checkout.
     */
    private boolean editMode = false;


    /**
     * Holds the view binding so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime; EventBus throws if the same subscriber is registered twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        context = getActivity();

    }

    /**
     * Sets the title bar, the checkout and delete actions, a new cart adapter and the
     * recommendation grid, then starts both loads. Each call builds a new adapter and clears the
     * select-all box, so a repeated call starts from an unselected cart.
     */
    private void initView() {
        context = getActivity();
        userId = SPUtils.getInt(context, "userId_sjxd", 0);

        mTvTitle.setText("购物车");
        mTvRight.setText("编辑");
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rebuilt on every tap so it holds exactly the entries chosen now; e.g. with three
                // rows where rows 0 and 2 are chosen, it ends with those two in order.
                selectedEntities.clear();
                for (int i = 0; i < cartEntities.size(); i++) {
                    if (cartEntities.get(i).isChoosed()) {
                        selectedEntities.add(cartEntities.get(i));
                    }
                }
                if (selectedEntities.size() == 0) {
                    ToastUtils.showLongToast(context, "尚未选中任何商品！");
                    return;
                }


                Intent intent = new Intent(context, CartOrderConfirmActivity.class);
                // The cast works because selectedEntities is an ArrayList; the entries inside must
                // also be serializable for the intent to carry them.
                intent.putExtra("products", (Serializable) selectedEntities);
                startActivity(intent);
            }
        });
        mTvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // checkedCount is current only as of the last updateTotal call; the dialog's
                // confirm handler rescans the list before deleting.
                if (checkedCount == 0) {
                    ToastUtils.showLongToast(context, "尚未选中任何商品！");
                    return;
                }
                showDeleteDialog();
            }
        });

        // The adapter gets this fragment as both listener interfaces before it receives any data.
        cartAdapter = new ShoppingCartAdapter(context);
        cartAdapter.setCheckInterface(this);
        cartAdapter.setModifyCountInterface(this);
        mLvGoods.setAdapter(cartAdapter);
        loadCart();
        initRecommend();
        mCbChooseAll.setChecked(false);
    }

    /**
     * Hooks up the recommendation grid and the refresh layout, then asks for page 0.
     */
    private void initRecommend() {
        recommendAdapter = new CartRecommendAdapter(context, recommendList);
        mGridView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new CartRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ShopGoodsDetailActivity.class);
                intent.putExtra("product", recommendList.get(position));
                startActivity(intent);
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more animation after 1000 ms, whatever the request does.
                refreshlayout.finishLoadMore(1000);
                // The page number is advanced before the request and set back if the request
                // fails.
                pageIndex++;
                loadProducts();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh puts the screen back into non-edit mode, reloads the cart (which clears
                // all selections) and restarts recommendations from page 0.
                refreshlayout.finishRefresh(1000);
                recommendList.clear();
                mCbChooseAll.setChecked(false);
                editMode = false;
                mTvRight.setText("编辑");
                mTvTotalTitle.setVisibility(View.VISIBLE);
                mTvTotalMoney.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                mTvCommit.setVisibility(View.VISIBLE);
                loadCart();
                // Reset before loadProducts so the request is for page 0, and any later-page
                // answer still in flight is dropped when it returns.
                pageIndex = 0;
                loadProducts();
            }
        });
        pageIndex = 0;
        loadProducts();
    }

    /**
     * Requests one page of 10 recommended products for the current pageIndex. requestPage captures
     * the page at send time so the callbacks can tell whether pageIndex has moved on meanwhile.
     */
    private void loadProducts() {
        final int requestPage = pageIndex;
        HttpManager.doShopSearchSimple(context, "", 1, pageIndex, 10, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Success needs code 200 in the common envelope; any other code goes to baseCode
                // and the list is left as it is.
                if (parseBean.getCode() == 200) {
                    // An answer for a later page sent before a refresh is dropped.
                    if (requestPage > pageIndex) return;
                    Gson gson = new Gson();
                    ProductBean productBean = gson.fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean data = productBean.getData();
                    int total = data.getTotal();

                    List<ProductBean.DataBean.ListBean> dataList = data.getList();

                    if (dataList != null) {
                        if (dataList.size() > 0) {
                            // A page-0 answer replaces the list, so a refresh does not show old
                            // items mixed with new ones; an empty page changes nothing.
                            if (requestPage == 0) {
                                recommendList.clear();
                            }
                            recommendList.addAll(dataList);
                            recommendAdapter.notifyDataSetChanged();
                        }
                        // With total 25 and pages of 10, the list reaches 25 after the third page
                        // and load-more is switched off; a null list leaves the flag unchanged.
                        mSmartRefreshLayout.setNoMoreData(recommendList.size() == total);
                    }

                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the load-more increment only if this was the newest request and its page
                // is above 0; e.g. page 2 fails while pageIndex is still 2, so it drops to 1 and
                // the next load-more asks for 2 again. Page 0 and stale requests leave pageIndex
                // alone.
                if (requestPage > 0 && requestPage == pageIndex) pageIndex--;
            }
        });
    }

    /**
     * Handles the edit toggle and the select-all box, both wired through the binding class.
     */
    @OnClick({R.id.rl_right, R.id.cb_choose_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                editMode = !editMode;
                mTvRight.setText(editMode ? "完成" : "编辑");
                // INVISIBLE keeps the total's space in the bar while GONE removes the unused
                // button, so delete and checkout take turns in one slot.
                mTvTotalTitle.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
                mTvTotalMoney.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
                mTvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                mTvCommit.setVisibility(editMode ? View.GONE : View.VISIBLE);
                break;
            case R.id.cb_choose_all:
                if (cartEntities.size() != 0) {
                    // By the time the click reaches here the checkbox has already toggled, so
                    // isChecked is the new state to apply to every entry.
                    if (mCbChooseAll.isChecked()) {
                        for (int i = 0; i < cartEntities.size(); i++) {
                            cartEntities.get(i).setChoosed(true);
                        }
                        cartAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < cartEntities.size(); i++) {
                            cartEntities.get(i).setChoosed(false);
                        }
                        cartAdapter.notifyDataSetChanged();
                    }
                }
                // Runs even for an empty cart, which resets the count and total to zero.
                updateTotal();
                break;
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Any other message is ignored; "refreshCart" reruns the full setup, including new
        // adapters and both loads.
        if (event.getMessage().equals("refreshCart")) {
            initView();
        }
    }

    /**
     * Fetches the cart and rebuilds cartEntities with every entry unchosen, then passes the list
     * to the adapter, switches between the empty-cart image and the bottom bar, and recounts.
     * Non-200 answers and errors leave the current list in place.
     */
    protected void loadCart() {
        HttpManager.getCartList(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    ShoppingCartBean shoppingCartBean = gson.fromJson(response.body(), ShoppingCartBean.class);
                    if (shoppingCartBean != null) {
                        // Cleared only after an answer has parsed, so a failed load keeps the rows
                        // already shown.
                        cartEntities.clear();
                        List<ShoppingCartBean.DataBean> dataBeans = shoppingCartBean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                ShoppingCartBean.DataBean bean = dataBeans.get(i);
                                ShoppingCartEntity entity = new ShoppingCartEntity(false, bean);
                                cartEntities.add(entity);
                            }
                        }
                        cartAdapter.setShoppingCartBeanList(cartEntities);
                        mIvEmptyCart.setVisibility(cartEntities.size() == 0 ? View.VISIBLE : View.GONE);
                        mLlBottom.setVisibility(cartEntities.size() == 0 ? View.GONE : View.VISIBLE);
                        // Every entry is unchosen at this point, so this shows a zero total; the
                        // select-all box is not changed here.
                        updateTotal();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so it has to run exactly once for each onCreateView
        // binding.
        unbinder.unbind();
        // Cancels OkGo requests whose tag is this fragment object.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 商品选中状态改变回调
     *
     * @param position 将要改变的商品的位置
     * @param isChecked 商品新的选中状态
     */
    @Override
    public void onCheckChanged(int position, boolean isChecked) {
        // The entry is updated first so that isAllChoosed sees the new state.
        cartEntities.get(position).setChoosed(isChecked);
        //判断是否所有商品都已选中，据此更改全选按钮状态
        if (isAllChoosed()) {
            mCbChooseAll.setChecked(true);
        } else {
            mCbChooseAll.setChecked(false);
        }
        //更新适配器，根据商品状态更新UI
        cartAdapter.notifyDataSetChanged();
        //计算选中状态改变后购物车数据的价格，数量
        updateTotal();
    }

    /**
     * 判断购物车是否全选
     *
     * @return bool
     */
    private boolean isAllChoosed() {
        // Starts as true, so an empty cart counts as all chosen.
        boolean allChoose = true;
        for (ShoppingCartEntity entity : cartEntities) {
            if (!entity.isChoosed()) {
                allChoose = false;
                break;
            }
        }
        return allChoose;
    }

    /**
     * 计算购物车中选中商品的总数量和总价格
     */
    public void updateTotal() {
        // Recomputes from scratch on every call: the count of chosen entries and the sum of price
        // times quantity. E.g. a chosen 12.50 × 3 plus a chosen 5.005 × 1 gives 42.505, shown as
        // 42.51 after rounding half up to two places.
        checkedCount = 0;
        BigDecimal totalprice = BigDecimal.ZERO;
        for (int i = 0; i < cartEntities.size(); i++) {
            ShoppingCartEntity entity = cartEntities.get(i);
            if (entity.isChoosed()) {
                checkedCount += 1;
                // BigDecimal keeps the amounts exact; the int quantity is wrapped so it can be
                // multiplied in.
                totalprice = totalprice.add(entity.getShoppingCartBean().getPrice().multiply(new BigDecimal(entity.getShoppingCartBean().getQuantity())));
            }
        }
        String totalPriceStr = totalprice.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        Log.d("cart:totalprice", totalPriceStr);
        mTvTotalMoney.setText(MoneyTextUtil.changTvSizeWithYuan("¥ " + totalPriceStr));
        mTvCommit.setText("去结算(" + checkedCount + ")");
        mTvDelete.setText("删除(" + checkedCount + ")");
    }

    /**
     * Sends the new quantity for one cart entry; the callbacks do only the base handling, so the
     * local quantity set by the caller is kept whatever the reply.
     */
    protected void modifyAmount(String id, int amount) {
        HttpManager.modifyCartListAmount(context, id, amount, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * 添加商品数量
     *
     * @param position 将要改变的商品位置
     * @param showCountView 显示商品数量的控件
     */
    @Override
    public void onAddClick(int position, View showCountView, boolean isChecked) {
        // Changes the quantity on the entry's own bean so the adapter and updateTotal read the new
        // value; the server is told last.
        ShoppingCartBean.DataBean bean = cartEntities.get(position).getShoppingCartBean();
        int number = bean.getQuantity();
        number++;
        bean.setQuantity(number);
        ((TextView) showCountView).setText("" + number);
        cartAdapter.notifyDataSetChanged();
        //变更数量后，控制数据的UI更新
        updateTotal();
        modifyAmount(bean.getId(), number);
    }

    /**
     * 减少商品数量，数量不会低于1
     *
     * @param position 将要改变的商品位置
     * @param showCountView 显示商品数量的控件
     */
    @Override
    public void onSubtractClick(int position, View showCountView, boolean isChecked) {
        ShoppingCartBean.DataBean bean = cartEntities.get(position).getShoppingCartBean();
        int number = bean.getQuantity();
        // At quantity 1 the tap does nothing and sends no request; e.g. 2 becomes 1, then 1 stays
        // 1.
        if (number > 1) {
            number--;
            bean.setQuantity(number);
            ((TextView) showCountView).setText("" + number);
            cartAdapter.notifyDataSetChanged();
            //变更数量后，控制数据的UI更新
            updateTotal();
            modifyAmount(bean.getId(), number);
        }
    }

    /**
     * Builds a centred confirm dialog 80% of the display width; e.g. on a display 1080 pixels wide
     * it is 864 pixels wide and as tall as its content.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_simple, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.width = (int) (width * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView tv_message = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
        tv_message.setText("您确定要将这些商品从购物车中移除吗？");
        TextView tv_ok = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        tv_ok.setText("确定");
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        tv_cancle.setText("取消");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The chosen ids are collected again at confirm time rather than trusting
                // checkedCount, then joined with commas; e.g. ids "7" and "9" become "7,9" with no
                // trailing comma.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < cartEntities.size(); i++) {
                    ShoppingCartEntity entity = cartEntities.get(i);
                    if (entity.isChoosed()) {
                        ids.add(entity.getShoppingCartBean().getId());
                    }
                }
                StringBuilder stringBuilder = new StringBuilder();
                if (ids.size() > 0) {
                    for (int i = 0; i < ids.size(); i++) {
                        stringBuilder.append(ids.get(i));
                        if (i != ids.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                }
                String prodIds = stringBuilder.toString();
                if (!TextUtils.isEmpty(prodIds)) {
                    deleteItem(prodIds);
                } else {
                    // This is reached only when no entry is chosen at confirm time. Nothing is
                    // deleted.
                    ToastUtils.showLongToast(context, "尚未选中任何商品！");
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Deletes all comma-joined ids in one request. On success the cart is reloaded; the following
     * updateTotal runs at once on the list as it stands, and loadCart recounts again when its
     * answer arrives.
     */
    private void deleteItem(String ids) {
        HttpManager.deleteCartItem(context, ids, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                loadCart();
                updateTotal();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


}
