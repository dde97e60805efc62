package com.lanvizo.artedu.classes;

import static com.lanvizo.artedu.classes.ParentCoursesTest.hall;
import static com.lanvizo.artedu.classes.ParentCoursesTest.next;
import static com.lanvizo.artedu.classes.ParentCoursesTest.row;
import static com.lanvizo.artedu.classes.ParentCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A teacher's classes: the hall's "ManageClass" entry, a class's detail, its lessons and students. */
public class TeacherClassesTest extends AppTest {

    static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    static TeacherCourseDetailActivity detail(String clazzCode, String lessonArrangeCode) {
        InstitutionAndTeacherScheduleBean bean = new InstitutionAndTeacherScheduleBean();
        bean.setClazzCode(clazzCode);
        bean.setLessonArrangeCode(lessonArrangeCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherCourseDetailActivity.class)
                .putExtra("InstitutionAndTeacherScheduleBean", bean);
        return Robolectric.buildActivity(TeacherCourseDetailActivity.class, intent).setup().get();
    }

    static RecyclerView students(Activity detail, int count) throws Exception {
        RecyclerView list = detail.findViewById(R.id.recyc_acti_mecls_detail);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        return list;
    }

    @Test
    public void myClassesOpenAClassWhoseParentIsCalledAndVenueMapped() throws Exception {
        signIn("13800000003");
        Activity items = hall("ManageClass");
        ListView goods = items.findViewById(R.id.teacher_goods_list);
        assertTrue(waitFor(() -> goods.getAdapter().getCount() == 2));
        click(goods, 0);
        Activity manager = next(items);
        ListView classes = manager.findViewById(R.id.class_manager_content);
        assertTrue(waitFor(() -> classes.getAdapter().getCount() == 2));
        click(classes, 0);
        Activity detail = next(manager);
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_mc_title).equals("少儿素描基础")));
        assertEquals("素描周六班", text(detail, R.id.tv_acti_mc_class_name));
        RecyclerView list = students(detail, 2);
        row(list, 0).findViewById(R.id.tv_item_mecls_callPars).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_acti_mc_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("tocoord=31.1925,121.4375"));
    }
}
