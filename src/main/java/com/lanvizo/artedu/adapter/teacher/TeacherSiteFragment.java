/*
 * A deprecated fragment that inflates teacher_dynamic_layout once and returns the same root view
 * on every later onCreateView call.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.fragment.FastBaseFragment;

@Deprecated
public class TeacherSiteFragment extends FastBaseFragment {
    View rootView;
    private ListView tch_dynamic_listview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Because rootView is cached, initview and initlisenter run only on the first inflation,
        // not each time the fragment's view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.teacher_dynamic_layout, container, false);
            initview(rootView);
            initlisenter();
        }

        return rootView;
    }

    private void initlisenter() {

    }

    private void initview(View rootView) {

    }

}
