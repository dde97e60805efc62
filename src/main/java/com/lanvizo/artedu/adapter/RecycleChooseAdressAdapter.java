/*
 * Shows a list of selectable places in a RecyclerView. Each PlaceBean fills one row with an image,
 * a name, an address, a distance and a check icon. refresh replaces the whole list and triggers a
 * full rebind, and until the first refresh the adapter reports zero rows. A tap on a row goes,
 * with the row's position, to the listener set through setOnItemclick. A tap on the distance text
 * opens a map at the place's coordinates.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.PlaceBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;

import java.util.List;

public class RecycleChooseAdressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference from refresh and null until refresh is first called, which getItemCount
     * treats as an empty list.
     */
    private List<PlaceBean> placeBeanList;

    public RecycleChooseAdressAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void refresh(List<PlaceBean> placeBean) {
        this.placeBeanList = placeBean;
        this.notifyDataSetChanged();
    }

    /**
     * Receives row taps and must be set before any row is tapped, because the click handler calls
     * it directly.
     */
    OnItemclickListener onItemclick;

    public interface OnItemclickListener {
        void itemclick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.place_recycleview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaceBean placeBean = placeBeanList.get(position);
        // Only the first site URL is shown, and a null or empty URL list passes null as the image
        // source.
        GlideUtils.setArteImage(context, placeBean.getSiteUrl() == null || placeBean.getSiteUrl().isEmpty()
                ? null : placeBean.getSiteUrl().get(0), ((ViewHolder) holder).teacher_head, 20);
        ((ViewHolder) holder).place_name.setText(placeBean.getAddressName());
        ((ViewHolder) holder).address_tv.setText(placeBean.getAddress());
        ((ViewHolder) holder).long_tv.setText(placeBean.getDistance() + "km");
        // The icon follows the selection flag stored on each bean, so a caller changes the
        // selection by updating the beans and then calling refresh. The distance is shown as given
        // with a km suffix, so 2.5 becomes "2.5km".
        if (placeBean.isSelect()) {
            ((ViewHolder) holder).select_state.setBackgroundResource(R.drawable.check_true);
        } else {
            ((ViewHolder) holder).select_state.setBackgroundResource(R.drawable.check_default);
        }
        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemclick.itemclick(view, position);
            }
        });
        ((ViewHolder) holder).long_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Latitude and longitude are stored as strings and parsed only when tapped, so
                // they must hold decimal numbers such as "31.2". The address is passed as the map
                // label.
                LocationIntentMap.getInstance().init(context, Double.parseDouble(placeBean.getLatitude()),
                        Double.parseDouble(placeBean.getLongitude()), placeBean.getAddress())
                        .intentMap();
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeBeanList == null ? 0 : placeBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView teacher_head, select_state;
        TextView place_name, address_tv, long_tv;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            teacher_head = (ImageView) itemView.findViewById(R.id.teacher_head);
            place_name = (TextView) itemView.findViewById(R.id.place_name);
            address_tv = (TextView) itemView.findViewById(R.id.address_tv);
            long_tv = (TextView) itemView.findViewById(R.id.long_tv);
            select_state = (ImageView) itemView.findViewById(R.id.select_state);
            view = itemView;
        }
    }

    //定义点击接口的方法
    public void setOnItemclick(OnItemclickListener onItemclick) {
        this.onItemclick = onItemclick;
    }
}
