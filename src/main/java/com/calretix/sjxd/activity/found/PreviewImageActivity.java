/*
 * Read-only pager over a list of image paths, opened with the list and a start index. It shows a
 * one-based position counter such as 2/5. Unlike PlusImageActivity it deletes nothing and sets no
 * result: tapping a page or the left icon simply closes it.
 */
package com.calretix.sjxd.activity.found;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.ViewPagerAdapter;
import com.calretix.sjxd.base.BaseActivity;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.position_tv)
    TextView mPositionTv;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<String> imagePaths;
    /**
     * Updated as pages are selected, only to keep the counter in step.
     */
    private int position;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        // Uses the keys images and image_pos, not the keys of the editing pager.
        imagePaths = getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("image_pos", 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initView() {
        mViewPager.addOnPageChangeListener(this);
        pagerAdapter = new ViewPagerAdapter(this, imagePaths);
        mViewPager.setAdapter(pagerAdapter);
        mPositionTv.setText((position + 1) + "/" + imagePaths.size());
        mViewPager.setCurrentItem(position);
        // A tap that the adapter reports for any page closes the preview.
        pagerAdapter.setOnPageClickListener(new ViewPagerAdapter.PageClickListener() {
            @Override
            public void onPageClick(View view) {
                finish();
            }
        });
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

    /**
     * Binds the left icon by id from the layout; this class has no field for that view.
     */
    @OnClick({R.id.iv_left})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
