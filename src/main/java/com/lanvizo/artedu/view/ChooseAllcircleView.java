/*
 * Bottom-sheet picker: the constructor builds a ListView over a ChoseCircleAdapter, puts it in a
 * full-width bottom Dialog and shows it at once. refresh later supplies the circles to both the
 * adapter and the click handler, and a tap reports the chosen circle's group id and name before
 * dismissing.
 */
package com.lanvizo.artedu.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.ChoseCircleAdapter;
import com.lanvizo.artedu.bean.FocuceOnBean;

import java.util.List;

/**
 * Bottom list of the circles the user joined, shown at construction; tapping one hands its id and
 * name to the DissCallback and closes the list.
 */
public class ChooseAllcircleView {
    private final Dialog mDialog;
    private final ChoseCircleAdapter adapter;
    /**
     * Set only by refresh; item clicks index into this list, so it must match what the adapter
     * shows.
     */
    private List<FocuceOnBean> circles;
    private DissCallback dissCallback;

    public ChooseAllcircleView(Activity activity) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        adapter = new ChoseCircleAdapter(activity, circles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FocuceOnBean circle = circles.get(position);
                if (dissCallback != null) {
                    // The group id goes through String.valueOf before it is passed along with the
                    // name.
                    dissCallback._backdata(String.valueOf(circle.getGroup_id()), circle.getGroup_name());
                }
                // The dialog closes even when no callback is set.
                mDialog.dismiss();
            }
        });
        mDialog = new Dialog(activity, R.style.Jonincircle);
        mDialog.setContentView(listView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and content height, so the sheet spans the bottom of the screen and grows
        // with its rows.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        mDialog.show();
    }

    public void setDissCallback(DissCallback dissCallback) {
        this.dissCallback = dissCallback;
    }

    public void refresh(List<FocuceOnBean> circles) {
        this.circles = circles;
        adapter.refresh(circles);
    }

    public interface DissCallback {
        void _backdata(String id, String data);
    }
}
