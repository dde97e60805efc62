/*
 * Inflates the teacher dynamic layout once and keeps the root view, so later onCreateView calls
 * return the same view. Its view and listener setup methods are empty.
 */
package com.lanvizo.artedu.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.fragment.FastBaseFragment;

@Deprecated
public class TeacherApplayFragment extends FastBaseFragment {

    private View rootView;
    private ListView tch_dynamic_listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only on the first call; later calls reuse it without inflating
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.teacher_dynamic_layout, container, false);
            initview(rootView);
            initlisenter();
        }
        return rootView;
    }

    private void initlisenter() {
    }

    private void initview(View roowview) {


    }


}
