/*
 * Full-screen pager for reviewing and deleting the images of a draft post. IssueActivity opens it
 * with the path list and a start index. position follows the page on show, and a confirmed delete
 * removes that path and returns the list at once. Leaving by the back key or the left icon also
 * returns the list, so each of these exits hands back result 111 with the current paths.
 */
package com.calretix.sjxd.activity.found;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.ViewPagerAdapter;
import com.calretix.sjxd.base.BaseActivity;

import java.util.ArrayList;

public class PlusImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.position_tv)
    TextView mPositionTv;
    @BindView(R.id.delete_iv)
    ImageView mDeleteIv;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<String> imagePaths;
    /**
     * Index of the page on show; it is set from the intent and updated in onPageSelected, and it
     * picks the path that a delete removes.
     */
    private int position;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        imagePaths = getIntent().getStringArrayListExtra("img_list_sjxd");
        position = getIntent().getIntExtra("img_pos_sjxd", 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        mViewPager.addOnPageChangeListener(this);
        // Uses imagePaths and position read in initData, so initData must have run first.
        pagerAdapter = new ViewPagerAdapter(this, imagePaths);
        mViewPager.setAdapter(pagerAdapter);
        // The counter is one-based, so index 1 of three paths shows 2/3.
        mPositionTv.setText((position + 1) + "/" + imagePaths.size());
        mViewPager.setCurrentItem(position);
    }

    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        // The dialog takes 80% of the display width, 864 px on a 1080 px screen, and its height
        // fits its content.
        params.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        // 这里设置设画框高
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        ImageView captionIV = (ImageView) dialog.findViewById(R.id.simple_dialog_iv);
        captionIV.setImageResource(R.mipmap.fail);
        TextView titleTV = (TextView) dialog.findViewById(R.id.simple_dialog_title_tv);
        titleTV.setText("确定删除这张图片？");
        TextView tipsTV = (TextView) dialog.findViewById(R.id.simple_dialog_tips_tv);
        tipsTV.setVisibility(View.GONE);
        TextView confirmBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Removes the path at the index of the page on show and then returns at once, so a
                // single visit can remove only one image.
                imagePaths.remove(position);
                refreshPage();
                finishWithResult();
            }
        });
        dialog.show();
    }

    private void refreshPage() {
        mPositionTv.setText((position + 1) + "/" + imagePaths.size());
        mViewPager.setCurrentItem(position);
        pagerAdapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        // Reuses the launching intent, so the edited list goes back under the same key that
        // IssueActivity sent and reads.
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list_sjxd", imagePaths);
        // 111 is the result code IssueActivity checks before it replaces its list.
        setResult(111, intent);
        finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        position = i;
        mPositionTv.setText((position + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @OnClick({R.id.iv_left, R.id.delete_iv})
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishWithResult();
                break;
            case R.id.delete_iv:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finishWithResult();
            // Back is consumed here so that it returns the list instead of finishing without a
            // result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
