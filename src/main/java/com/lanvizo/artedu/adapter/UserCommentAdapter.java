/*
 * Lists comments in an AdapterView, inflating item_comment_layout once per recycled row and
 * caching its avatar, name, text and picture-grid views in a Holder stored as the view's tag. Each
 * bind loads the commenter's avatar as a circle image through GlideUtils. A null or empty list
 * yields 0 rows.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.CommentMapBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.view.CricleGridView;

import java.util.List;

public class UserCommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentMapBean.Info> commentList;

    public UserCommentAdapter(Context context, List<CommentMapBean.Info> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        if (commentList != null && commentList.size() > 0) {
            return commentList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View view = null;
        // A recycled view already carries its Holder in the tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_layout, null);
            holder.mHeader = view.findViewById(R.id.item_comment_header);
            holder.mUserName = view.findViewById(R.id.item_comment_username);
            holder.mCommentText = view.findViewById(R.id.item_comment_content);
            holder.mPictureView = view.findViewById(R.id.item_comment_picture);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // The avatar URL is read through the comment's user, so getUser must return non-null for
        // every comment shown.
        GlideUtils.setCircleImage(context, commentList.get(position).getUser().getAvatar_url(), holder.mHeader);

        return view;
    }

    class Holder {
        ImageView mHeader;
        TextView mUserName;
        TextView mCommentText;
        CricleGridView mPictureView;
    }
}
