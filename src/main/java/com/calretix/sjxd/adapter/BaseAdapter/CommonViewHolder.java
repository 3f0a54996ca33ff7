/*
 * Inflates a list row once and keeps its child views by id, so an adapter can reuse both when the
 * row is recycled. get either builds a holder, which inflates the layout and tags the root view
 * with itself, or returns the holder already stored on a recycled row. getView finds each id once
 * and caches it, and the setters write text through getView and return the holder so calls can
 * chain.
 */
package com.calretix.sjxd.adapter.BaseAdapter;

import android.content.Context;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommonViewHolder {

    private final SparseArray<View> views;
    private View convertView;
    private Context context;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId,
                             int position) {
        this.context = context;
        views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // get recovers the holder from this tag, so nothing else may overwrite the row's tag.
        convertView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found caches null, so it is searched again on each later call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * TextView 文字
     */
    public CommonViewHolder setText2(int specialViewId, CharSequence text) {
        TextView textView = getView(specialViewId);
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setSpannableText(int specialViewId, SpannableString text) {
        TextView textView = getView(specialViewId);
        textView.setText(text);
        return this;
    }

}
