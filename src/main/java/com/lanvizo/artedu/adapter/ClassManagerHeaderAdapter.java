/*
 * Binds venue items to RecyclerView rows that show an image, names, address, size, capacity and
 * distance, and handles three taps per row. Tapping the address opens a map through
 * LocationIntentMap, the institution name opens DetailsInstitutionActivity, and the exit text
 * calls back to whoever registered OnExitSiteListener. updateAdapter replaces the whole list and
 * redraws every row. Each handler reads list.get(position) when tapped, so it uses whatever list
 * is current at that moment.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;

import java.util.ArrayList;

public class ClassManagerHeaderAdapter extends RecyclerView.Adapter<ClassManagerHeaderAdapter.Holder> {
    private Context context;
    private ArrayList<InstitutionListBean> list;

    public ClassManagerHeaderAdapter(Context context, ArrayList<InstitutionListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list by reference. It must not be null, because getItemCount calls size on it.
     */
    public void updateAdapter(ArrayList<InstitutionListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets layout params suited to the
        // RecyclerView, which adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classmanager_layout,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Uses only the first site image, with corner value 20. A null or empty siteUrl falls back
        // to the bundled icon with the same value.
        if (list.get(position).getSiteUrl() != null && list.get(position).getSiteUrl().size() > 0) {
            GlideUtils.setRoundImage(context,list.get(position).getSiteUrl().get(0), holder.header,20);
        } else {
            GlideUtils.setArteImage(context,R.mipmap.organization_header_icon, holder.header,20);
        }
        holder.title.setText(list.get(position).getAddressName());
        holder.address.setText(list.get(position).getAddress());
        // Area and capacity are joined by plain concatenation, so a null value prints as "null".
        holder.siteSize.setText(list.get(position).getArea()+" ㎡   |   可容纳"+list.get(position).getContainPeople()+"人");
        holder.institutionName.setText(list.get(position).getInstitutionName());

        // Null, empty or "0" distances are shown as they are, with no unit, and null shows blank.
        // Otherwise the unit is appended, so "2.5" shows as "2.5km".
        if (TextUtils.isEmpty(list.get(position).getDistance()) || "0".equals(list.get(position).getDistance())) {
            holder.distance.setText(list.get(position).getDistance());
        } else {
            holder.distance.setText(list.get(position).getDistance() + "km");
        }

        holder.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Latitude and longitude must be numeric strings, because Double.parseDouble
                // throws on null or unparsable text and the tap would then fail.
                LocationIntentMap.getInstance().init(context,Double.parseDouble(list.get(position).getLatitude()),Double.parseDouble(list.get(position).getLongitude()),list.get(position).getAddress()).intentMap();
            }
        });

        holder.exitSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the exit tap does nothing.
                if (onExitSiteListener != null){
                    onExitSiteListener.exit(list.get(position));
                }
            }
        });

        holder.institutionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsInstitutionActivity.class);
                // Passes the institution id under the extra key "institutionId".
                intent.putExtra("institutionId",list.get(position).getInstitutionId());
                context.startActivity(intent);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        private ImageView header;
        private TextView title;
        private TextView address;
        private TextView distance;
        private TextView exitSite;
        private TextView siteSize;
        private TextView institutionName;
        private Holder(@NonNull View view) {
            super(view);
            header = view.findViewById(R.id.class_manager_header);
            title = view.findViewById(R.id.class_manager_name);
            address = view.findViewById(R.id.class_manager_location);
            distance = view.findViewById(R.id.class_manager_distance);
            exitSite = view.findViewById(R.id.class_manager_exit_site);
            siteSize = view.findViewById(R.id.class_manager_size);
            institutionName = view.findViewById(R.id.class_manager_institutionName);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; the conditional gives the same value as size().
        return list.size() > 0 ? list.size() : 0;
    }

    private OnExitSiteListener onExitSiteListener;

    public interface OnExitSiteListener{
        void exit(InstitutionListBean listBean);
    }
    /**
     * Only one listener is kept. A later call replaces it, and passing null turns exit taps off.
     */
    public void setExitSiteListener(OnExitSiteListener onExitSiteListener) {
        this.onExitSiteListener = onExitSiteListener;
    }
}
