/*
 * Supplies a pager with one page per image address, each page an inflated image view that Glide
 * fills, and forwards taps on a page's image to one optional listener. Pages are added in
 * instantiateItem and removed in destroyItem.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calretix.sjxd.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private PageClickListener listener;

    public void setOnPageClickListener(PageClickListener onPageClickListener) {
        listener = onPageClickListener;
    }

    private Context context;
    private List<String> images;

    public ViewPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.images = list;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages from the
        // current list, which reloads each image.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object that instantiateItem returns is the page view itself, so an identity
        // check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflateView(R.layout.view_pager_img);
        ImageView iv = view.findViewById(R.id.img_iv);
        Glide.with(context).load(images.get(position)).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after the pages exist still
                // receives taps.
                if (listener != null)
                    listener.onPageClick(v);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View inflateView(int layoutResId) {
        // Inflated with no parent; the container adds it in instantiateItem.
        return LayoutInflater.from(context).inflate(layoutResId, null, false);
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onPageClick(v);
    }

    public interface PageClickListener {
        void onPageClick(View v);
    }
}
