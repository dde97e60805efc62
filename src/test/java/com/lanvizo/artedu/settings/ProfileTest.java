/*
 * Checks the profile screens for several identities. It covers showing and editing name, gender
 * and introduction, replacing the avatar from an album pick and a camera shot, and editing the
 * teacher text fields. It also covers how teacher or institution review states lead to the next
 * screen. Each test seeds or signs in a user, drives the screens with clicks and dialog buttons,
 * waits on loads or finishing, then reads the user row or the backend's stored objects.
 */
package com.lanvizo.artedu.settings;

import static com.lanvizo.artedu.settings.SettingActivityTest.click;
import static com.lanvizo.artedu.settings.SettingActivityTest.dialogButton;
import static com.lanvizo.artedu.settings.SettingActivityTest.newUser;
import static com.lanvizo.artedu.settings.SettingActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AuthStateActivity;
import com.lanvizo.artedu.activity.EditorPersonInfoActivity;
import com.lanvizo.artedu.activity.EditorTextInfoActivity;
import com.lanvizo.artedu.activity.PersonalInfoActivity;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.messages.WebPagesTest;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import tools.Lite;

public class ProfileTest extends AppTest {

    /**
     * Casting to TextView also covers EditText fields, and the text is returned as a plain String
     * for equality checks.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAndEditConsumerProfile() throws Exception {
        JSONObject user = newUser("13800000111", "1");
        // selfIntroduction is seeded so the editor's save can be checked to leave it unchanged.
        user.put("selfIntroduction", "Two kids, loves piano");
        PersonalInfoActivity info = Robolectric.setupActivity(PersonalInfoActivity.class);
        // The name is filled only after the profile request returns, so waiting on it avoids
        // asserting against the empty layout.
        waitFor(() -> text(info, R.id.per_tv_name).length() > 0);
        assertEquals("User 13800000111", text(info, R.id.per_tv_name));
        assertEquals("Two kids, loves piano", text(info, R.id.per_tv_msg));
        assertEquals("13800000111", text(info, R.id.per_tv_phone));

        EditorPersonInfoActivity editor = Robolectric.setupActivity(EditorPersonInfoActivity.class);
        EditText name = editor.findViewById(R.id.edit_input_username);
        waitFor(() -> name.length() > 0);
        // An emoji surrogate pair is rejected with a toast, and the name is then overwritten with
        // plain text.
        name.append("\ud83d\ude00");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        name.setText("Lin Mama");
        click(editor, R.id.edit_gender_layout);
        // Gender is chosen in a dialog, and picking the girl option is stored as sex 2.
        dialogButton(R.id.gender_tv_girl);
        editor.findViewById(R.id.comm_ll_right).performClick();
        waitFor(editor::isFinishing);
        assertEquals("Lin Mama", user.getString("nickName"));
        assertEquals("2", user.getString("sex"));
        // The introduction was not touched in the editor and must come back unchanged after the
        // save.
        assertEquals("Two kids, loves piano", user.getString("selfIntroduction"));
    }

    /**
     * Native graphics mode makes the bitmaps below encode into real PNG and JPEG bytes, so the
     * uploaded sizes and contents can be compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeAvatarFromAlbumAndCamera() throws Exception {
        JSONObject user = newUser("13800000112", "3");
        EditorPersonInfoActivity editor = Robolectric.setupActivity(EditorPersonInfoActivity.class);
        // The cached nick name is used as the signal that the editor has loaded before the avatar
        // is tapped.
        waitFor(() -> "User 13800000112".equals(Lite.tableCache.readString(LiteCacheUserApi.USER_NICK_NAME)));
        click(editor, R.id.editor_header);
        dialogButton(R.id.dialog_tv_album);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        File photo = new File(editor.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x30 PNG is written to the cache directory as the file the album result will
            // point to.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The album result arrives with result code 3 and the chosen path in the select_result
        // list.
        shadowOf(editor).receiveResult(pick, 3, new Intent().putStringArrayListExtra("select_result", picked));
        // The save is answered (which closes the shared loading dialog) before the next picture is taken.
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        String url = user.getString("avatarUrl");
        // The stored object must have the same byte length as the picked file, and its URL ends
        // with the picture's width and height, here _40_30.
        assertEquals(photo.length(), server.object(new URL(url).getPath()).length);
        assertEquals(true, url.endsWith("_40_30.jpg"));

        // 拍照: the camera app writes its picture into the content URI it is handed, then answers RESULT_OK.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A handler for ACTION_IMAGE_CAPTURE is registered so the camera choice can start its
        // intent.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), WebPagesTest.camera());
        click(editor, R.id.editor_header);
        dialogButton(R.id.dialog_tv_camera);
        Intent shot = shadowOf(editor).getNextStartedActivity();
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen hands the camera a content URI, so the test writes the JPEG through the
        // content resolver to the place the screen will read it from.
        assertEquals("content", output.getScheme());
        ByteArrayOutputStream taken = new ByteArrayOutputStream();
        Bitmap.createBitmap(24, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, taken);
        try (OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            out.write(taken.toByteArray());
        }
        shadowOf(editor).receiveResult(shot, Activity.RESULT_OK, null);
        // Waiting for avatarUrl to change tells the second upload apart from the first; the stored
        // bytes must equal the JPEG written, and the name ends in _24_18.
        waitFor(() -> !url.equals(user.getString("avatarUrl")));
        assertEquals(true, user.getString("avatarUrl").endsWith("_24_18.jpg"));
        assertArrayEquals(taken.toByteArray(), server.object(new URL(user.getString("avatarUrl")).getPath()));
    }

    @Test
    public void editTeacherIntroduction() throws Exception {
        JSONObject user = newUser("13800000113", "2");
        user.put("introduction", "Piano teacher");
        EditorPersonInfoActivity editor = Robolectric.setupActivity(EditorPersonInfoActivity.class);
        waitFor(() -> text(editor, R.id.per_tv_introduce).length() > 0);
        click(editor, R.id.per_ll_introduce);
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The introduction row opens the text editor with EditorType 3, and the current
        // introduction appears as the brief field's hint.
        assertEquals("3", next.getStringExtra("EditorType"));
        EditorTextInfoActivity edit = start(EditorTextInfoActivity.class, next);
        assertEquals("Piano teacher", ((EditText) edit.findViewById(R.id.edit_msg_brief)).getHint().toString());
        // In this mode the name field is hidden and only the brief field is shown.
        assertFalse(edit.findViewById(R.id.edit_msg_name).isShown());
        ((EditText) edit.findViewById(R.id.edit_msg_brief)).setText("Piano teacher, ten years of stage work");
        edit.findViewById(R.id.comm_ll_right).performClick();
        // Saving asks for confirmation first, so the dialog's OK must be pressed before the editor
        // finishes.
        dialogButton(R.id.system_ok);
        waitFor(edit::isFinishing);
        assertEquals("Piano teacher, ten years of stage work", user.getString("introduction"));

        // EditorType 1 stores its text as the user's expertise.
        EditorTextInfoActivity skills = start(EditorTextInfoActivity.class, new Intent().putExtra("EditorType", "1").putExtra("hint", ""));
        ((EditText) skills.findViewById(R.id.edit_msg_brief)).setText("唱歌、跳舞、吉他");
        skills.findViewById(R.id.comm_ll_right).performClick();
        dialogButton(R.id.system_ok);
        assertTrue(waitFor(skills::isFinishing));
        assertEquals("唱歌、跳舞、吉他", user.getString("expertise"));

        EditorTextInfoActivity name = start(EditorTextInfoActivity.class, new Intent().putExtra("EditorType", "0").putExtra("hint", "x"));
        ((EditText) name.findViewById(R.id.edit_msg_name)).setText("");
        name.findViewById(R.id.comm_ll_right).performClick();
        // With EditorType 0 an empty name is refused with a toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedTeacherSeesReasonAndResubmits() throws Exception {
        JSONObject user = newUser("13800000114", "2");
        // A teachers row with auditStatus 3 and a reason is added for the new user, so the editor
        // shows the refused state.
        server.table("teachers").add(JSONObject.parseObject("{\"user_id\":" + user.getString("id") + ",\"auditStatus\":3,\"auditReason\":\"证书照片不清晰\"}"));
        EditorPersonInfoActivity editor = Robolectric.setupActivity(EditorPersonInfoActivity.class);
        waitFor(() -> "未通过".equals(text(editor, R.id.edit_teacher_auth)));
        click(editor, R.id.edit_teacher_auth_layout);
        AuthStateActivity state = start(AuthStateActivity.class, shadowOf(editor).getNextStartedActivity());
        assertEquals("审核不通过", text(state, R.id.auth_sub_title));
        assertEquals("证书照片不清晰", text(state, R.id.commit_success_text));
        click(state, R.id.auth_again);
        Intent again = shadowOf(state).getNextStartedActivity();
        assertEquals(TeacherProfessionInformationActivity.class.getName(), again.getComponent().getClassName());
        // The resubmit intent carries the audit status 3 from the review row.
        assertEquals(3, again.getIntExtra("teacherAuditStatus", 0));
    }

    /** The seeded reviews as their owners' profiles open them: institution 6 refused with its reason, institution 5 and teacher 3 verified. */
    @Test
    public void seededReviewsOpenTheirStates() throws Exception {
        // Each row lists the mobile to sign in, the status view's id, its expected text, the
        // screen the click must open, the extra's key and its expected value.
        Object[][] cases = {{"13800000006", R.id.organization_auth, "未通过", AuthStateActivity.class, "reason", "营业执照不清晰"},
                {"13800000005", R.id.organization_auth, "已认证", InstitutionJoinActivity.class, "insAuditStatus", 3},
                {"13800000003", R.id.edit_teacher_auth, "已认证", TeacherProfessionInformationActivity.class, "teacherAuditStatus", 2}};
        for (Object[] c : cases) {
            signIn((String) c[0]);
            EditorPersonInfoActivity editor = Robolectric.setupActivity(EditorPersonInfoActivity.class);
            // signIn switches the current user on each pass, and the wait holds until this user's
            // review status is shown.
            assertTrue(waitFor(() -> c[2].equals(text(editor, (int) c[1]))));
            ((View) editor.findViewById((int) c[1]).getParent()).performClick();
            Intent next = shadowOf(editor).getNextStartedActivity();
            assertEquals(((Class<?>) c[3]).getName(), next.getComponent().getClassName());
            // Extras are compared as Objects, so the reason must be a String extra and the
            // statuses int extras that equal the boxed Integers.
            assertEquals(c[5], next.getExtras().get((String) c[4]));
        }
    }
}
