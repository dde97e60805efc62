/*
 * Renders institution venues with image, name, size and capacity, address, owning institution,
 * distance and a check mark. The user may pick up to three venues that are not already added.
 * Selection lives in two places that the click handler keeps in step: each bean's isCheck string,
 * where "0" means unchecked, and checkList, which holds the chosen beans. After each toggle the
 * whole of checkList goes to the OnCheckListener. Beans whose isIn is true get a gray check, a
 * visible "added" label and a disabled row, so they cannot be toggled.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class SelectOrganizationAdapter extends BaseAdapter {
    private ArrayList<InstitutionListBean> dataList;
    /**
     * Holds the chosen bean objects themselves, and updateAdapter does not clear it when the data
     * list is replaced.
     */
    private ArrayList<InstitutionListBean> checkList = new ArrayList<>();
    private Context context;
    private OnCheckListener onCheckListener;

    public SelectOrganizationAdapter(Context context, ArrayList<InstitutionListBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<InstitutionListBean> list){
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Unlike the size checks in the other adapters, a null dataList throws here.
        return (dataList.size()>0)? dataList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_organization_layout,null);
            holder.mPic = (ImageView) convertView.findViewById(R.id.item_select_organization_header);
            holder.mTitle = (TextView) convertView.findViewById(R.id.item_select_organization_name);
            holder.mSiteSize = (TextView) convertView.findViewById(R.id.item_select_organization_size);
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.item_select_organization_layout);
            holder.siteDistance = (TextView) convertView.findViewById(R.id.item_select_organization_distance);
            holder.address = (TextView) convertView.findViewById(R.id.item_select_organization_address);
            holder.orgName = (TextView) convertView.findViewById(R.id.item_select_org_name);
            holder.hasAdd = (TextView) convertView.findViewById(R.id.item_select_has_add);
            holder.orgCheck = convertView.findViewById(R.id.item_select_organization_check);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // Loads only the first image, so an empty image list throws IndexOutOfBoundsException.
        GlideUtils.setArteImage(context,dataList.get(position).getImageList().get(0),holder.mPic,20);
        holder.mTitle.setText(dataList.get(position).getAddressName());
        // Example: area 120 and containPeople 30 give "120㎡  |  可容纳30人".
        holder.mSiteSize.setText(dataList.get(position).getArea()+"㎡  |  "+"可容纳"+dataList.get(position).getContainPeople()+"人");
        holder.address.setText(dataList.get(position).getAddress());
        holder.orgName.setText(dataList.get(position).getInstitutionName());

        // Each branch sets enabled state, check icon and label visibility, so a recycled row does
        // not keep the previous item's state.
        if (dataList.get(position).isIn()){
            holder.checkLayout.setEnabled(false);
            holder.orgCheck.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.check_gray));
            holder.hasAdd.setVisibility(View.VISIBLE);
        }else {
            holder.checkLayout.setEnabled(true);
            holder.orgCheck.setImageDrawable(ContextCompat.getDrawable(context,
                    "0".equals(dataList.get(position).getIsCheck()) ? R.drawable.check_default : R.drawable.check_true));
            holder.hasAdd.setVisibility(View.GONE);
        }

        // An empty or "0" distance is written as it is, with no unit.
        if (TextUtils.isEmpty(dataList.get(position).getDistance()) || "0".equals(dataList.get(position).getDistance())){
            holder.siteDistance.setText(dataList.get(position).getDistance());
        }else {
            // distances below 1 km are shown in metres
            double distance = Double.parseDouble(dataList.get(position).getDistance());
            // Example: "0.5" gives 500.0, shown as "500.0m" because the double keeps its decimal;
            // "2.4" gives "2.4km".
            if (distance < 1){
                holder.siteDistance.setText((distance * 1000)+"m");
            }else {
                holder.siteDistance.setText(dataList.get(position).getDistance()+"km");
            }
        }
        // The final copy lets the anonymous listener redraw this row's icon directly, without
        // notifyDataSetChanged.
        final Holder holderRef = holder;
        // A fresh listener replaces the old one on every bind and captures the row's current
        // position.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit of three applies only when adding, so a checked venue can always be
                // unchecked.
                if (checkList.size() >= 3 && "0".equals(dataList.get(position).getIsCheck())){
                    Toast.makeText(context, "一次最多可三家机构", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0".equals(dataList.get(position).getIsCheck())){
                    dataList.get(position).setIsCheck("1");
                    // The contains guard keeps the same bean from being added twice; the match
                    // depends on the bean's equals.
                    if (!checkList.contains(dataList.get(position))){
                        checkList.add(dataList.get(position));
                    }
                    holderRef.orgCheck.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.check_true));
                }else {
                    if (checkList.contains(dataList.get(position))){
                        checkList.remove(dataList.get(position));
                    }
                    dataList.get(position).setIsCheck("0");
                    holderRef.orgCheck.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.check_default));
                }
                // The listener receives the live checkList, so later toggles change the list it
                // was given.
                if (onCheckListener != null){
                    onCheckListener.checkInstitution(checkList);
                }
            }
        });
        return convertView;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener{
        void checkInstitution(ArrayList<InstitutionListBean> checklist);
    }

    class Holder{
        private ImageView mPic;
        private TextView mTitle;
        private TextView mSiteSize;
        private TextView address;
        private TextView siteDistance;
        private RelativeLayout checkLayout;
        private ImageView orgCheck;
        private TextView orgName;
        private TextView hasAdd;
    }
}
