// Stand-in for zhouyou XRecyclerView (com.zhouyou.recyclerview.XRecyclerView), a library no
// registry serves: a small working replacement written from the app's calls. Not the library's code.
package com.zhouyou.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A RecyclerView with a pull-to-refresh header and a load-more footer around the given adapter.
 * Dragging down at the top opens the header (with the arrow); released past 60dp it refreshes.
 * Coming to rest with the last item in view loads more, unless there is no more.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final FrameLayout header;
    private final ImageView arrow;
    private final ProgressBar refreshProgress;
    private final LinearLayout footer;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    private final int trigger;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private String loadingText = "";
    private String noMoreText = "";
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = Math.round(60 * getResources().getDisplayMetrics().density);
        header = new FrameLayout(context);
        header.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        arrow = new ImageView(context);
        header.addView(arrow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(GONE);
        header.addView(refreshProgress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerProgress = new ProgressBar(context);
        int size = trigger / 2;
        footer.addView(footerProgress, new LinearLayout.LayoutParams(size, size));
        footerText = new TextView(context);
        footer.addView(footerText);
        updateFooter();
    }

    /**
     * The stand-in draws one plain spinner, whatever the style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The stand-in draws one plain spinner, whatever the style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        updateFooter();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Closes the header and clears the no-more state.
     */
    public void refreshComplete() {
        refreshing = false;
        refreshProgress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        setHeaderHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * While true the footer shows the no-more text and no more loading starts.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = ev.getRawY();
        if (pullRefreshEnabled && !refreshing && loadingListener != null && lastY >= 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int height = header.getLayoutParams().height + Math.round((ev.getRawY() - lastY) / 2);
                    lastY = ev.getRawY();
                    // the header, at position 0, is in place only while the list is at its top
                    boolean atTop = header.getParent() != null && header.getTop() >= 0;
                    if (atTop || height < header.getLayoutParams().height) {
                        setHeaderHeight(Math.max(0, height));
                        arrow.setRotation(height >= trigger ? 180 : 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (header.getLayoutParams().height >= trigger && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        arrow.setVisibility(GONE);
                        refreshProgress.setVisibility(VISIBLE);
                        setHeaderHeight(trigger);
                        loadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || noMore || refreshing || getAdapter() == null) return;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 2) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private void updateFooter() {
        boolean shown = loadingMoreEnabled && (loadingMore || noMore);
        footer.setVisibility(shown ? VISIBLE : GONE);
        // a hidden item still takes its height in a RecyclerView, so it is set to 0
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        lp.height = shown ? LayoutParams.WRAP_CONTENT : 0;
        footer.setLayoutParams(lp);
        footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
        footerText.setText(noMore ? noMoreText : loadingText);
    }

    /**
     * The given adapter with the header before and the footer after its items.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) return new ViewHolder(header) {
            };
            if (viewType == TYPE_FOOTER) return new ViewHolder(footer) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_FOOTER) inner.onBindViewHolder(holder, position - 1);
        }

        /**
         * In a grid the header and the footer take a whole row.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : old.getSpanSize(position - 1);
                    }
                });
            }
        }
    }
}
