/*
 * Binds one message per RecyclerView row from the item_message layout. The adapter itself is the
 * click listener of every row: onBindViewHolder stores the row's position as the view's tag, and
 * onClick reads it back and passes it to the listener set with setItemClickListener. The message
 * list is kept by reference.
 */
package com.calretix.sjxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.bean.MessageBean;

import java.util.List;

/**
 * Messages of one category: title, content and a dot while the message is unread (status 1). A
 * tap reports the row position through MessageItemClickListener.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<MessageBean.DataBean> messages;
    private MessageItemClickListener itemClickListener;

    public interface MessageItemClickListener {
        void onItemClick(View view, int position);
    }

    public MessageAdapter(Context context, List<MessageBean.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setItemClickListener(MessageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView adds it to the list itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageBean.DataBean message = messages.get(position);
        // Reset on every bind, because a recycled row still carries the position it showed before.
        viewHolder.itemView.setTag(position);
        // The same adapter instance handles every row's clicks, which is why the position has to
        // come from the tag rather than from a captured variable.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.mTvTitle.setText(message.getTitle());
        viewHolder.mTvContent.setText(message.getContent());
        viewHolder.mViewUnread.setVisibility(message.getStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is the Integer boxed from position in onBindViewHolder, so this is the
            // position as of the row's last bind.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        View mViewUnread;

        ViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            mViewUnread = view.findViewById(R.id.view_unread);
        }
    }
}
