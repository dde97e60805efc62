/*
 * Binds UserMessageBean rows into a swipe list where each row has a content view, filled by
 * setContentView, and an action view with a delete button, filled by setActionView. Content
 * binding reuses a Holder kept in the view tag and resets the views that rows share. It then
 * branches on the message type: types 1–2 show like counts, 3–4 show replies with a coloured
 * nickname, and 5–19 all go through updateLessonState. Long text passes through setContent, which
 * cuts it to two lines and adds a tappable tail. Taps are passed on through the OnLayoutclick and
 * OnclickDelete callbacks and ignored while the matching callback is null.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.UserMessageBean;
import com.lanvizo.artedu.utils.SwipeLayoutAdapter;
import com.lanvizo.artedu.utils.SwipeOnTouchListener;
import com.lanvizo.artedu.utils.SwipeViewHolder;

import java.util.ArrayList;

public class MessageAdapter extends SwipeLayoutAdapter{



    /**
     * Used by setContent for the screen width and density when measuring text.
     */
    private Context context;
    /**
     * Indexed by position in every bind and in the delete click; updateAdapter swaps it for a new
     * list.
     */
    private ArrayList<UserMessageBean> dateList;
    public MessageAdapter(Context context, int contentLayoutId,
                          int actionLayoutId,ArrayList<UserMessageBean> dateList) {
        super(context, contentLayoutId, actionLayoutId,dateList);
        this.context = context;
        this.dateList=dateList;
    }
    /**
     * 更新列表
     * @param datas
     */
    public void updateAdapter(ArrayList<UserMessageBean> datas){
        // Replacing the list and then notifying makes the list ask getCount again and rebind the
        // visible rows against the new data.
        dateList=datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives the same value as size(), so an empty list shows no rows.
        return dateList.size()>0?dateList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Hands back the index, not the bean; callers that need the data read dateList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This three-argument overload binds nothing; all row binding is in the five-argument overload
     * below.
     */
    @Override
    public void setContentView(View view, final int position, HorizontalScrollView scrollContentView) {

    }

    @Override
    public void setContentView(View view, final int position, HorizontalScrollView scrollContentView,
                               SwipeViewHolder viewHolder, SwipeOnTouchListener listener) {
        Holder contentHolder=null;
        // On the first bind of a view, the child views are looked up once and cached in the tag;
        // later binds of a recycled view reuse that Holder.
        if(null==((Holder)view.getTag())){
            contentHolder=new Holder();
            contentHolder.msgHeader=(ImageView) view.findViewById(R.id.item_msg_iv_header);
            contentHolder.msgTitle=(TextView) view.findViewById(R.id.item_msg_tv_title);
            contentHolder.msgCommitText=(TextView) view.findViewById(R.id.item_msg_comment_text);
            contentHolder.msgCommitContent=(TextView) view.findViewById(R.id.item_msg_comment_content);
            contentHolder.msgdynamicContent=(TextView) view.findViewById(R.id.item_msg_dynamic_content);
            contentHolder.msgDynamicState=(TextView) view.findViewById(R.id.item_msg_dynamic_state);
            contentHolder.msgDate=(TextView) view.findViewById(R.id.item_msg_date);
            contentHolder.msgisRead=(ImageView) view.findViewById(R.id.item_msg_is_read);//默认未读
            contentHolder.mLayout=(LinearLayout)view.findViewById(R.id.item_msg_layout);
            contentHolder.mTalkLayout=(LinearLayout)view.findViewById(R.id.item_msg_talk_layout);

            view.setTag(contentHolder);
        }else{
            contentHolder=(Holder)view.getTag();
        }

        // Kept final so the click listener below reports the bean this row was bound with.
        final UserMessageBean data=dateList.get(position);

        // A status of "0" shows the unread marker; any other value, null included, hides it.
        if("0".equals(data.getStatus())){
            contentHolder.msgisRead.setVisibility(View.VISIBLE);
        }else{
            contentHolder.msgisRead.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled view reports its current row and
        // position rather than an old one.
        contentHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLayoutclick!=null){
                    onLayoutclick.clickLayout(data,position);
                }
            }
        });


        // Lesson types darken this text and hide the talk layout and the state/content rows, so
        // every bind restores the defaults first; otherwise a view recycled from a lesson row
        // would keep those changes in a like or reply row.
        contentHolder.msgCommitText.setTextColor(Color.parseColor("#7A7A83"));
        contentHolder.mTalkLayout.setVisibility(View.VISIBLE);
        contentHolder.msgDynamicState.setVisibility(View.VISIBLE);
        contentHolder.msgdynamicContent.setVisibility(View.VISIBLE);
        switch (data.getMessage_type()){
            case "1"://赞同评论
                contentHolder.msgHeader.setImageResource(R.mipmap.msg_endorse_icon);
                contentHolder.msgTitle.setText("赞同");
                contentHolder.msgCommitText.setText("已有"+data.getLike_count()+"人赞了你的评论");
                //我的评论
                contentHolder.msgDynamicState.setText("评论内容：");
                //我的评论
                contentHolder.msgdynamicContent.setText(data.getContent());
                contentHolder.msgDate.setText(data.getUtime());
                // Type 1 keeps the reply line visible but empty, whereas type 2 hides it.
                contentHolder.msgCommitContent.setText("");
                contentHolder.msgCommitContent.setVisibility(View.VISIBLE);
                break;
            case "2"://点赞动态
                contentHolder.msgHeader.setImageResource(R.mipmap.msg_endorse_icon);
                contentHolder.msgTitle.setText("赞同");
                contentHolder.msgCommitText.setText("已有"+data.getLike_count()+"人赞了你的动态");
                //我的动态
                contentHolder.msgDynamicState.setText("动态内容：");
                //我的动态
                contentHolder.msgdynamicContent.setText(data.getContent());
                contentHolder.msgDate.setText(data.getUtime());
                contentHolder.msgCommitContent.setVisibility(View.GONE);

                break;
            case "3"://评论动态
                contentHolder.msgHeader.setImageResource(R.mipmap.msg_talk_icon);
                contentHolder.msgCommitContent.setVisibility(View.VISIBLE);
                contentHolder.msgTitle.setText("评论");
                //昵称过长时截取前15个字符
                if(data.getComment_user_nick_name().length()>=15){
                    String name=data.getComment_user_nick_name().substring(0,15);

                    // The font tags colour the nickname #E0A855 and the rest of the sentence grey.
                    contentHolder.msgCommitText.setText(Html.fromHtml("<font color='#E0A855'>"+name+"</font> <font color='#7A7A83'>等"+data.getComment_count()+"人回复了你的动态</font>"));

                }else{
                    contentHolder.msgCommitText.setText(Html.fromHtml("<font color='#E0A855'>"+data.getComment_user_nick_name()+"</font> <font color='#7A7A83'>回复了你的动态</font>"));

                }

                contentHolder.msgDynamicState.setText("动态内容：");
                // In reply rows, skip_son_comment fills the quoted content line, while the reply
                // itself (getContent) goes through setContent for truncation.
                contentHolder.msgdynamicContent.setText(data.getSkip_son_comment());


                setContent(contentHolder.msgCommitContent, data.getContent());

                contentHolder.msgDate.setText(data.getUtime());
                break;
            case "4"://评论评论
                contentHolder.msgHeader.setImageResource(R.mipmap.msg_talk_icon);
                contentHolder.msgCommitContent.setVisibility(View.VISIBLE);
                contentHolder.msgTitle.setText("评论");
                // Same nickname rule as type 3, but with wording about the user's comment instead
                // of their post.
                if(data.getComment_user_nick_name().length()>=15){
                    String name=data.getComment_user_nick_name().substring(0,15);
                    contentHolder.msgCommitText.setText(Html.fromHtml("<font color='#E0A855'>"+name+"</font> <font color='#7A7A83'>等"+data.getComment_count()+"人回复了你的评论</font>"));

                }else{
                    contentHolder.msgCommitText.setText(Html.fromHtml("<font color='#E0A855'>"+data.getComment_user_nick_name()+"</font> <font color='#7A7A83'>回复了你的评论</font>"));

                }
                setContent(contentHolder.msgCommitContent, data.getContent());
                contentHolder.msgDynamicState.setText("评论内容：");
                contentHolder.msgdynamicContent.setText(data.getSkip_son_comment());
                contentHolder.msgDate.setText(data.getUtime());

                break;
            case "5"://课时提醒
                // Types 5 to 19 differ only in the heading string passed as state;
                // updateLessonState lays out the rest of the row the same way for each.
                updateLessonState(contentHolder,"剩余课时提醒",dateList.get(position));
                break;
            case "6"://课程提醒
                updateLessonState(contentHolder,"课程到期提醒",dateList.get(position));
                break;
            case "7"://机构请假
                updateLessonState(contentHolder,"机构请假",dateList.get(position));

                break;
            case "8"://学生请假
                updateLessonState(contentHolder,"学生请假",dateList.get(position));
                break;
            case "9"://教师请假
                updateLessonState(contentHolder,"教师请假",dateList.get(position));
                break;
            case "10"://教师申请停课
                updateLessonState(contentHolder,"教师申请停课",dateList.get(position));
                break;
            case "11"://课前提醒
                updateLessonState(contentHolder,"课前提醒",dateList.get(position));
                break;
            case "12"://教师入驻机构
                updateLessonState(contentHolder,"教师入驻机构",dateList.get(position));
                break;
            case "13"://学生转班

                updateLessonState(contentHolder,"学生转班",dateList.get(position));

                break;
            case "14"://约课成功

                updateLessonState(contentHolder,"约课成功",dateList.get(position));

                break;
            case "15"://已签到

                updateLessonState(contentHolder,"已签到",dateList.get(position));

                break;
            case "16"://未签到

                updateLessonState(contentHolder,"未签到",dateList.get(position));

                break;
            case "17"://缺勤提醒
                updateLessonState(contentHolder,"缺勤提醒",dateList.get(position));
                break;
            case "18"://教师评价
                updateLessonState(contentHolder,"教师评价",dateList.get(position));

                break;

            case "19"://停课
                updateLessonState(contentHolder,"停课",dateList.get(position));

                break;

        }
    }

    /**
     * 课时状态
     *
     * @param contentHolder
     * @param state
     * @param data
     */
    private void updateLessonState(Holder contentHolder, String state, UserMessageBean data) {
        // Lesson rows hide the talk layout and both dynamic rows, use the lesson icon, show state
        // as the heading and show the message content under it, truncated to two lines.
        contentHolder.mTalkLayout.setVisibility(View.GONE);
        contentHolder.msgTitle.setText("课程");

        contentHolder.msgHeader.setImageResource(R.mipmap.msg_lesson_icon);
        contentHolder.msgCommitContent.setVisibility(View.VISIBLE);
        contentHolder.msgCommitText.setText(state);
        // This dark colour replaces the grey set before the switch; that reset puts the grey back
        // when the view is next bound to a non-lesson row.
        contentHolder.msgCommitText.setTextColor(Color.parseColor("#292629"));

        contentHolder.msgDynamicState.setVisibility(View.GONE);
        contentHolder.msgdynamicContent.setVisibility(View.GONE);
        setContent(contentHolder.msgCommitContent, data.getContent());

        contentHolder.msgDate.setText(data.getUtime());
    }

    @Override
    public void setActionView(View view, final int position, HorizontalScrollView scrollContentView) {
        ActionHolder holder=null;
        // Caches the delete button in the view tag in the same way the content Holder is cached.
        if(null==(ActionHolder)view.getTag()){
            holder=new ActionHolder();
            holder.mDelete=(TextView) view.findViewById(R.id.item_delete);
            view.setTag(holder);
        }else{
            holder=(ActionHolder)view.getTag();
        }
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclickDelete!=null){
                    // Reads the bean from dateList when the tap happens, using the captured
                    // position, whereas the content click hands over the bean captured at bind
                    // time.
                    onclickDelete.delete(dateList.get(position));
                }

            }
        });
    }


    /**
     * Child views of one content row, cached in the view tag so findViewById runs once per view.
     */
    class Holder{
        private ImageView msgHeader;
        private TextView msgTitle;
        private TextView msgCommitText;
        private TextView msgCommitContent;
        private TextView msgdynamicContent;
        private TextView msgDate;
        private TextView msgDynamicState;
        private ImageView msgisRead;
        private LinearLayout mLayout;
        private LinearLayout mTalkLayout;

    }
    class ActionHolder{
        private TextView mDelete;

    }


    /**
     * 超过两行时截断并追加可点击展开的"全文"
     */
    private void setContent( final TextView tv, final String mContent) {
        // Sets the full text first, so a recycled view that showed a truncated or expanded text
        // starts again from the full string.
        TextPaint paint=tv.getPaint();
        tv.setText(mContent);

        // The text is measured against the screen width minus 40dp, so the computed line count
        // matches the TextView only when it is that wide.
        int width = context.getResources().getDisplayMetrics().widthPixels - MessageAdapter.dip2px(context, 40);
        StaticLayout staticLayout=new StaticLayout(mContent,paint,width, Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
        if(staticLayout.getLineCount()>2){
            // getLineStart(2) is the offset where the third line starts. Stepping back one
            // character and five more leaves room for the five-character tail. For example, if the
            // third line starts at 40, the first 34 characters are kept; max stops the offset from
            // going negative on very short lines.
            int end=Math.max(staticLayout.getLineStart(2)-1-5, 0);

            String content=mContent.substring(0,end)+"...全文";

            SpannableString spannableString = new SpannableString(content);
            // The last five characters are exactly the appended tail, so only that tail is
            // coloured #06A8F4.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#06A8F4")), content.length() - 5, content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {

                    // Tapping the tail shows the untruncated text; the row returns to two lines
                    // only when it is bound again.
                    tv.setText(mContent);
                }
            }, spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableString);


        }


}

    /**
     * Stays null until setOnclickDeleteListener is called; until then setActionView's delete taps
     * do nothing.
     */
    private MessageAdapter.OnclickDelete onclickDelete;
    public void setOnclickDeleteListener(MessageAdapter.OnclickDelete onclickDelete){
        this.onclickDelete= onclickDelete;
    }

    public  interface OnclickDelete{
        void delete(UserMessageBean data);
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel; for example, 13dp at density 1.5 gives 19.5 + 0.5 = 20.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Set through setOnLayoutclickListener; while it is null, row taps in setContentView are
     * ignored.
     */
    private OnLayoutclick onLayoutclick;
    public void setOnLayoutclickListener(MessageAdapter.OnLayoutclick onLayoutclick){
        this.onLayoutclick= onLayoutclick;
    }

    public  interface OnLayoutclick{
        void clickLayout(UserMessageBean data, int position);
    }

}
