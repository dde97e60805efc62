/*
 * Lets the user edit one text field of a profile, chosen by the "EditorType" extra, then confirm
 * and upload it. initView reads the extras and shows either the name input (type 0) or the brief
 * input (types 1 to 5), with a matching title and hint. initListener wires the save button and an
 * emoji filter on both inputs. Tapping save copies the current text into the shared params map
 * under a key for the type and opens the confirm dialog built by initCatchDialog. That dialog's
 * confirm button posts params and closes the activity on success.
 */
package com.lanvizo.artedu.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑完成文字类型资料
 */
public class EditorTextInfoActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private LinearLayout mEditorNameLayout;
    private EditText mEditorName;
    private LinearLayout mEditorBriefLayout;
    private EditText mBrief;
    private String judgeType;
    private String hint;
    /**
     * Shared between the save button and the confirm dialog; TreeMap keeps keys in sorted order,
     * and no shown code removes an entry, so a key stored by an earlier tap stays until
     * overwritten.
     */
    private TreeMap<String, Object> params = new TreeMap<>();
    private Dialog commitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_name);
        // initView has to run first: it assigns mEditorName and mBrief, which initListener
        // dereferences when it attaches the filters.
        initView();
        initListener();
        // The dialog is built last; until then commitDialog is null, and a save tap would only
        // fill params without showing anything.
        initCatchDialog();
    }


    private void initListener() {
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type 0 to 5 adds a field here; 1 and 4 both set expertise. params keeps its
                // keys between taps, so saving again overwrites the same key with the newer text.
                switch (judgeType) {
                    case "0":
                        if (TextUtils.isEmpty(mEditorName.getText().toString())) {
                            Toast.makeText(EditorTextInfoActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        params.put("nickName", mEditorName.getText().toString());
                        break;
                    case "2":
                        params.put("intro", mBrief.getText().toString());
                        break;
                    case "3":
                        params.put("introduction", mBrief.getText().toString());
                        break;
                    case "1":
                    case "4":
                        params.put("expertise", mBrief.getText().toString());
                        break;
                    case "5":
                        params.put("famous", mBrief.getText().toString());
                        break;
                }
                // A second tap while the dialog is already open still refreshes params but does
                // not show the dialog again.
                if (commitDialog != null) {
                    if (!commitDialog.isShowing()) {
                        commitDialog.show();
                    }
                }
            }
        });
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(EditorTextInfoActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };
        mBrief.setFilters(new InputFilter[]{emojiFilter});
        mEditorName.setFilters(new InputFilter[]{emojiFilter});
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.editor_msg_title);
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("保存");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#EF3A31"));
        Intent intent = getIntent();
        // judgeType must be non-null for the switch below, since a switch on a null String throws
        // NullPointerException; a value outside 0 to 5 skips every case here, so no title or
        // visibility is set, and the save listener adds nothing to params.
        judgeType = intent.getStringExtra("EditorType");
        hint = intent.getStringExtra("hint");
        mEditorNameLayout = (LinearLayout) findViewById(R.id.edit_msg_name_layout);
        mEditorBriefLayout = (LinearLayout) findViewById(R.id.edit_msg_brief_layout);
        mBrief = (EditText) findViewById(R.id.edit_msg_brief);
        mEditorName = (EditText) findViewById(R.id.edit_msg_name);
        switch (judgeType) {
            case "0":
                mTitle.setCenterText(true, "修改名称");
                mEditorNameLayout.setVisibility(View.VISIBLE);
                mEditorBriefLayout.setVisibility(View.GONE);
                // With no hint, the placeholder is shown as a hint, so it counts as empty when
                // saving.
                if (TextUtils.isEmpty(hint)) {
                    mEditorName.setHint("请输入名称");
                } else {
                    // For a name, the passed hint becomes editable text, so saving without changes
                    // sends it again; the brief types below show the passed hint only as a hint,
                    // not as text.
                    mEditorName.setText(hint);
                }
                break;
            case "2":
                mTitle.setCenterText(true, "修改简介");
                mEditorNameLayout.setVisibility(View.GONE);
                mEditorBriefLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(hint)) {
                    mBrief.setHint(" 填写机构简介更容易获得别人关注哦 ");
                } else {
                    mBrief.setHint(hint);
                }

                break;
            case "3":
                mTitle.setCenterText(true, "个人介绍");
                mEditorNameLayout.setVisibility(View.GONE);
                mEditorBriefLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(hint)) {
                    mBrief.setHint(" 输入个人介绍 ");
                } else {
                    mBrief.setHint(hint);
                }
                break;
            case "4":
                mTitle.setCenterText(true, "教学专长");
                mEditorNameLayout.setVisibility(View.GONE);
                mEditorBriefLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(hint)) {
                    mBrief.setHint(" 输入教学专长");
                } else {
                    mBrief.setHint(hint);
                }
                break;
            case "5":
                mTitle.setCenterText(true, "名师风采");
                mEditorNameLayout.setVisibility(View.GONE);
                mEditorBriefLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(hint)) {
                    mBrief.setHint("输入名师风采");
                } else {
                    mBrief.setHint(hint);
                }
                break;
            case "1":
                mTitle.setCenterText(true, "个人专长");
                mEditorNameLayout.setVisibility(View.GONE);
                mEditorBriefLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(hint)) {
                    mBrief.setHint("可输入多个，以 ‘、’号分隔:\n例：唱歌、跳舞、吉他");
                } else {
                    mBrief.setHint(hint);
                }
                break;
        }
    }

    /**
     * Posts the accumulated params to the user-info upload endpoint. On a success response the
     * activity finishes; otherwise the server message is toasted and the screen stays open. Both
     * outcomes dismiss commitDialog, and a failed request only dismisses it, which re-enables the
     * confirm button through the dismiss listener.
     */
    private void uploadEditext(TreeMap<String, Object> params) {
        //个人资料上传
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.USER_INFO_UPLOAD))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String jsonString) {
                ParseUtils parseUtils = ParseUtils.ParseString(jsonString);
                if (parseUtils.isSuccess()) {
                    finish();
                } else {
                    // Concatenating with "" turns whatever getMessage returns into a String,
                    // printing "null" for a null value.
                    Toast.makeText(EditorTextInfoActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
                commitDialog.dismiss();
            }

            @Override
            public void onFaile(Exception e) {
                commitDialog.dismiss();
            }
        });
    }

    private void initCatchDialog() {
        commitDialog = new Dialog(this, R.style.share_dialog);
        View commitDialogView = LayoutInflater.from(this)
                .inflate(R.layout.system_dialog_layout, null);
        commitDialog.setContentView(commitDialogView);
        TextView title = (TextView) commitDialogView.findViewById(R.id.system_title);
        title.setVisibility(View.VISIBLE);
        title.setText("提示");
        TextView content = (TextView) commitDialogView.findViewById(R.id.system_content);
        content.setText("是否保存修改");
        final TextView commit = (TextView) commitDialogView.findViewById(R.id.system_ok);
        commit.setText("保存");
        TextView cance = (TextView) commitDialogView.findViewById(R.id.system_cancle);
        cance.setText("放弃");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps cannot start parallel uploads; it is re-enabled only
                // by the dismiss listener, after the request answers or the dialog is otherwise
                // closed.
                commit.setEnabled(false);
                uploadEditext(params);
            }
        });
        // Any dismissal, whether from the cancel button, the upload callbacks or any other route,
        // resets the confirm button for the next attempt.
        commitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                commit.setEnabled(true);
            }
        });
        cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; params keeps what save stored, and the
                // activity stays open for more edits.
                commitDialog.dismiss();
            }
        });
    }
}
