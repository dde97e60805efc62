/*
 * Displays the comments under a dynamic post, each with the author's avatar and name, content,
 * time, a reply-count label and a praise count. It also sends praise and reply requests to the
 * server. Tapping a praise count praises that comment. Tapping a reply label opens an input dialog
 * whose send button posts a reply addressed to that comment. Both requests report success through
 * callbacks the host registers. The list changes only through refresh. The reply target and the
 * dialog are kept in adapter fields, so the most recent reply-label tap decides where a reply
 * goes.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.bean.DetailsDynamicBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.InPutCommentDialog;

import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * 评论话题适配器
 */

public class ReCommetCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文
    private Activity context;
    //布局解析器
    protected LayoutInflater inflater;
    /**
     * Null until refresh is first called; getItemCount reports 0 rows meanwhile.
     */
    private List<DetailsDynamicBean.CommetsBean> commetsBeanList;
    private InPutCommentDialog inPutCommentDialog;
    /**
     * Sent as reply_parent_id with every reply. It is set from outside the adapter and stays null
     * if never assigned.
     */
    public String parent_comment_id;
    /**
     * Comment being replied to. It is overwritten on each reply-label tap and read when the reply
     * is sent. It is separate from the local variable of the same name in onBindViewHolder.
     */
    DetailsDynamicBean.CommetsBean commetsBean; //被回复的评论
    public ReCommetCircleAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<DetailsDynamicBean.CommetsBean> commetsBeanList){
        this.commetsBeanList = commetsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.comment_dynamic_layout,parent,false));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        DetailsDynamicBean.CommetsBean commetsBean = commetsBeanList.get(position);

        // A comment without a user still loads a null avatar and blanks the name, so a recycled
        // row does not keep the previous author.
        if(commetsBean.getUser()!=null){
            GlideUtils.setCircleImage(context,commetsBean.getUser().getAvatar_url(), ((ViewHolder) holder).teacher_head);
            ((ViewHolder) holder).user_name.setText(commetsBean.getUser().getNick_name());
        }else{
            GlideUtils.setCircleImage(context, null, ((ViewHolder) holder).teacher_head);
            ((ViewHolder) holder).user_name.setText("");
        }

        ((ViewHolder) holder).comment_content.setText(commetsBean.getContent());
        ((ViewHolder) holder).create_time.setText(commetsBean.getCreate_time());
        //回复
        if(commetsBean.getReply_comment_count()!=null&&commetsBean.getReply_comment_count().equals("0")){
            ((ViewHolder) holder).comment_tv.setText("回复");
        }else{
            ((ViewHolder) holder).comment_tv.setText(commetsBean.getReply_comment_count()+"回复");
        }

        ((ViewHolder) holder).prise_num.setText(commetsBean.getPraise_count());
        //点赞
       ((ViewHolder) holder).comment_tv.setTag(position);
        ((ViewHolder) holder).prise_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time chooses which comment's id is praised.
                prise(position);
            }
        });

        // Praise status 0 shows the priseimg icon with text_bcolor; any other value shows
        // prise_red with text_release. Both branches set icon and color, so recycled rows are
        // fully reset.
        if(commetsBean.getPraise_status()==0){
            ((ViewHolder) holder).prise_num.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.priseimg),null,null,null);
            ((ViewHolder) holder).prise_num.setTextColor(context.getResources().getColor(R.color.text_bcolor));
        }else{
            ((ViewHolder) holder).prise_num.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.prise_red),null,null,null);
            ((ViewHolder) holder).prise_num.setTextColor(context.getResources().getColor(R.color.text_release));
        }
    }

    @Override
    public int getItemCount() {

        return commetsBeanList==null?0:commetsBeanList.size();
    }

    /**
     * Row views. It also handles the reply-label tap and sends the reply, using the enclosing
     * adapter's fields for the target comment, the dialog and the callback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView teacher_head;
        TextView user_name,comment_content,create_time,comment_tv,prise_num;
        public ViewHolder(View view){
            super(view);
            teacher_head=(ImageView)view.findViewById(R.id.teacher_head);
            user_name=(TextView)view.findViewById(R.id.user_name);
            comment_content=(TextView) view.findViewById(R.id.comment_content);
            create_time=(TextView)view.findViewById(R.id.create_time);
            comment_tv=(TextView)view.findViewById(R.id.comment_tv);
            prise_num=(TextView) view.findViewById(R.id.prise_num);
            comment_tv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the position onBindViewHolder stored as the reply label's tag. Only that view
            // is registered with this listener, so the switch has a single case.
            final int position = (int) view.getTag();
            switch (view.getId()){
                case R.id.comment_tv:
                    //弹出评论回复框
                    inPutCommentDialog = new InPutCommentDialog(context);
                    commetsBean = commetsBeanList.get(position);
                    inPutCommentDialog.release_comm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The comment text is read when send is pressed, not when the dialog
                            // opens.
                            releaseComment(getAdapter().inPutCommentDialog.comment_edit.getText().toString());
                        }
                    });
                    break;
            }
        }

        /**
         * Posts a reply to the comment held in commetsBean, under the post whose id
         * DetailsDynamicActivity.dynamicId holds. The type, resource type and the empty image and
         * order fields are fixed values, and the TreeMap keeps the parameters sorted by key.
         */
        public void releaseComment(String comment_contents) {

            //评论
            TreeMap<String, String> map = new TreeMap<>();
            map.put("source_id", DetailsDynamicActivity.dynamicId);
            map.put("type", "2");
            map.put("content", comment_contents);
            map.put("resource_type", "0");
            map.put("thumb_img_url", "");
            map.put("reply_parent_id", parent_comment_id);
            map.put("parent_comment_id", commetsBean.getId());
            map.put("to_user_id", commetsBean.getUser_id());
            map.put("order_id", "");
            OkHttpUtil.getInstance().init(context).params(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICCOMMENT)).build().execute(new OkHttpUtil.StringCallback() {
                @Override
                public void onSuccess(String string) {

                    ParseUtils parseUtils = ParseUtils.ParseString(string);
                    // On success the loading dialog and input dialog close and the host is told
                    // through reTouercomment. setOnRecomuser must have been called before any
                    // reply succeeds.
                    if (parseUtils.isSuccess()) {
                        LoadingUtils.getInstance().dismsiDialog();
                        Toast.makeText(context, "回复成功", Toast.LENGTH_LONG).show();
                        inPutCommentDialog.dismiss();
                        reTouercomment.recommentsucess();
                    } else {
                        // A failure reported by the server is shown only while a user token is
                        // cached; otherwise nothing is shown.
                        if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                            Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    // Network failures are logged and reported to the user.
                    e.printStackTrace();
                    Toast.makeText(context, "回复失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        private ReCommetCircleAdapter getAdapter(){
            return ReCommetCircleAdapter.this;
        }
    }

    /**
     * Posts a praise with type "2" for the comment at this position. The adapter never updates
     * praise_status or the count itself. On success it only notifies priseCucess, which must be
     * set through setOnPrisecucess first.
     */
    private void prise(int position) {
        //点赞
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type","2");
        map.put("id",commetsBeanList.get(position).getId());
        OkHttpUtil.getInstance().init(context).params(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICREPRISE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String string) {

                ParseUtils parseUtils = ParseUtils.ParseString(string);
                if (parseUtils.isSuccess()) {
                    Toast.makeText(context, "点赞成功", Toast.LENGTH_LONG).show();
                    priseCucess.priseCucess();

                } else {
                    Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "点赞失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    PriseCucess priseCucess;
    public interface PriseCucess{
        void priseCucess();
    }
    public void setOnPrisecucess(PriseCucess priseCucess){
        this.priseCucess = priseCucess;
    }

    ReTouercomment reTouercomment;
    public void setOnRecomuser(ReTouercomment reTouercomment){
        this.reTouercomment = reTouercomment;
    }
    public interface ReTouercomment{
        void recommentsucess();
    }

}
