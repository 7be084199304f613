/*
 * Edits one text value handed in by the caller and hands the trimmed text back as the "result"
 * extra. start() packs the value and a type into extras and launches the screen for a result.
 * initViews builds the save button, the clear icon and the text watcher, and initData then fills
 * the field, so initData relies on editText already being set. The package-visible clearText,
 * returnResult and setSaveEnabled are the screen's actions: empty the field, send the trimmed text
 * back and finish, and toggle save together with its color.
 */
package com.prinevio.xzy.ui.person.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;

public class ChangeUserActivity extends BaseActivity {

    public static final int TYPE_NAME = 1;

    private TextView saveButton;
    EditText editText;
    View deleteView;
    String originalValue;


    /**
     * The caller gets the edit back in onActivityResult under requestCode; the "type" extra is
     * stored, but initData reads only "value".
     */
    public static void start(Activity activity, String value, int type, int requestCode){
        Intent intent = new Intent(activity, ChangeUserActivity.class);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("value", value);
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_change_user);
        showBackButton();
        saveButton = (TextView) setRightText(R.string.save, 15, R.color.color_de9eff, new ChangeUserSaveClickListener(this));
        editText = (EditText) findViewById(R.id.edit_text);
        deleteView = findViewById(R.id.iv_delete_text);
        deleteView.setOnClickListener(new ChangeUserClearClickListener(this));
        editText.addTextChangedListener(new ChangeUserTextWatcher(this));
        setSaveEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // Without extras there is no value to edit, so the screen closes at once.
        if(args == null){
            finish();
            return;
        }
        originalValue = args.getString("value");
        setTitle(R.string.change_name);
        // setText also fires the watcher added in initViews, so the watcher sees the original
        // value once.
        editText.setText(originalValue);
    }


    final void clearText() {
        editText.setText("");
    }

    final void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", editText.getText().toString().trim());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    final void setSaveEnabled(boolean enabled){
        saveButton.setEnabled(enabled);
        if(enabled){
            saveButton.setTextColor(getResources().getColor(R.color.color_99aaff));
        }else {
            saveButton.setTextColor(getResources().getColor(R.color.color_d6d6d6));
        }
    }

}
