package com.calretix.sjxd.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;

/**
 * Plays the video named by the "url" extra in the JiaoZi player; iv_back closes the screen.
 */
public class PlayActivity extends BaseActivity {

    @BindView(R.id.video_player)
    JZVideoPlayerStandard mVideoPlayer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void initData() {
        mVideoPlayer.setUp(getIntent().getStringExtra("url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only then does it close the screen.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player keeps no state across pauses: leaving the screen stops the video.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
