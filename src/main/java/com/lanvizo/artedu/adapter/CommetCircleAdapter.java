/*
 * Shows comments on a post, each with avatar, name, text, time, reply count and a tappable praise
 * count. refresh sets the list and redraws; until it is first called the adapter reports zero
 * rows. Tapping the reply label opens CommetDetailsDialog for that comment, calls
 * getDynamicCommtData with its id and redraws the list when the dialog reports a refresh. Tapping
 * the praise count posts the comment id to the praise endpoint and, on success, only notifies the
 * PriseCucess listener, leaving the adapter's data unchanged.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.DetailsDynamicBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.CommetDetailsDialog;

import java.util.List;
import java.util.TreeMap;

public class CommetCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until refresh is called; getItemCount and onBindViewHolder both read it.
     */
    private List<DetailsDynamicBean.CommetsBean> commetsBeanList;
    private Activity context;
    protected LayoutInflater inflater;
    /**
     * Replaced by a new dialog on every reply tap; only the latest one is referenced.
     */
    private CommetDetailsDialog commetDetailsDialog;

    public CommetCircleAdapter(Activity context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<DetailsDynamicBean.CommetsBean> commetlst) {
        this.commetsBeanList = commetlst;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        View v = inflater.inflate(R.layout.comment_dynamic_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final DetailsDynamicBean.CommetsBean commetsBean = commetsBeanList.get(position);
        // When the user is null, avatar and name are cleared.
        if (commetsBean.getUser() != null) {
            GlideUtils.setCircleImage(context, commetsBean.getUser().getAvatar_url(),((ViewHolder) holder).teacher_head);
            ((ViewHolder) holder).user_name.setText(commetsBean.getUser().getNick_name());
        } else {
            ((ViewHolder) holder).teacher_head.setImageDrawable(null);
            ((ViewHolder) holder).user_name.setText("");
        }
        ((ViewHolder) holder).comment_content.setText(commetsBean.getContent());
        ((ViewHolder) holder).create_time.setText(commetsBean.getCreate_time());
        // Only null or the exact string "0" shows the bare label. Any other value is put
        // in front of it, so "5" gives "5回复".
        if (commetsBean.getReply_comment_count()==null||commetsBean.getReply_comment_count().equals("0")){

            ((ViewHolder) holder).comment_tv.setText("回复");
        }else {
            ((ViewHolder) holder).comment_tv.setText( commetsBean.getReply_comment_count()+ "回复");
        }

        ((ViewHolder) holder).prise_num.setText(commetsBean.getPraise_count());
        ((ViewHolder) holder).comment_tv.setTag(position);
        // prise_num gets a fresh listener on each bind, so a recycled view always acts on the
        // comment at its latest position; the reply label instead carries the position in its tag,
        // read by ViewHolder.onClick.
        final TextView tv = ((ViewHolder) holder).prise_num;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prise(position);
            }
        });
        // Status 0 shows the priseimg icon with text_bcolor; any other value, such as 1, shows
        // prise_red with text_release.
        if (commetsBean.getPraise_status() == 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.priseimg), null, null, null);
            ((ViewHolder) holder).prise_num.setTextColor(context.getResources().getColor(R.color.text_bcolor));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.prise_red), null, null, null);
            ((ViewHolder) holder).prise_num.setTextColor(context.getResources().getColor(R.color.text_release));
        }

    }

    @Override
    public int getItemCount() {
        return commetsBeanList == null ? 0 : commetsBeanList.size();
    }

    /**
     * Listens for clicks on its own comment_tv only; the position comes from the tag set in
     * onBindViewHolder, so it matches this holder's latest bind rather than its construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView teacher_head;
        TextView user_name;
        TextView comment_content;
        TextView create_time;
        TextView comment_tv;
        TextView prise_num;

        public ViewHolder(View itemView) {
            super(itemView);
            teacher_head = (ImageView) itemView.findViewById(R.id.teacher_head);
            user_name = itemView.findViewById(R.id.user_name);
            comment_content = itemView.findViewById(R.id.comment_content);
            create_time = itemView.findViewById(R.id.create_time);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            prise_num = itemView.findViewById(R.id.prise_num);
            comment_tv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag set in onBindViewHolder is an Integer, unboxed here to index
            // commetsBeanList.
            final int pos = (int) v.getTag();
            switch (v.getId()) {
                case R.id.comment_tv:
                    commetDetailsDialog = new CommetDetailsDialog(context);
                    commetDetailsDialog.setDialogData(commetsBeanList.get(pos));
                    // The refresh callback redraws every row from commetsBeanList; it does not
                    // fetch or replace the list.
                    commetDetailsDialog.setOnRefreshData(new CommetDetailsDialog.RefreshData() {
                        @Override
                        public void commentRefesh() {
                          notifyDataSetChanged();
                        }
                    });
                    commetDetailsDialog.getDynamicCommtData(commetsBeanList.get(pos).getId());

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends type "2" and the comment id, with TreeMap keeping the params sorted by key. A reply
     * that is not a success shows its message in a long Toast, and a transport failure is only
     * printed.
     */
    private void prise(final int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", "2");
        map.put("id", commetsBeanList.get(position).getId());
        OkHttpUtil.getInstance().init(context).params(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICREPRISE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // The count and icon on screen are not changed here; any update has to come
                    // from the listener set through setOnPrisecucess.
                    priseCucess.priseCucess();
                } else {
                    Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Called after each successful praise request; set through setOnPrisecucess.
     */
    PriseCucess priseCucess;

    public void setOnPrisecucess(PriseCucess priseCucess) {
        this.priseCucess = priseCucess;
    }

    public interface PriseCucess {
        void priseCucess();
    }

}
