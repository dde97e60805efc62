package com.lanvizo.artedu.institution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.activity.InTheTeacherActivity;
import com.lanvizo.artedu.activity.TeacherListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class InstitutionTest extends AppTest {

    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** J101 and J98: my teachers, one opened; a resident teacher called through the dialer. */
    @Test
    public void myTeachersOpenAndCall() throws Exception {
        signIn("13800000005");
        TeacherListActivity teachers = open(TeacherListActivity.class);
        ListView list = teachers.findViewById(R.id.teacher_list_content);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(row(list, 1), 1, 1);
        Intent detail = shadowOf(teachers).getNextStartedActivity();
        assertEquals(DetailsTeacherActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("teacherId"));

        InTheTeacherActivity resident = open(InTheTeacherActivity.class);
        ListView lv = resident.findViewById(R.id.teacher_lv_content);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() == 2));
        View first = row(lv, 0);
        assertEquals("进行中班级：1个", text(first, R.id.item_teacher_class_num));
        first.findViewById(R.id.item_teacher_phone).performClick();
        assertEquals("确认联系Wang Teacher老师", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.system_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        Intent dial = shadowOf(resident).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://13800000003", dial.getDataString());
    }
}
