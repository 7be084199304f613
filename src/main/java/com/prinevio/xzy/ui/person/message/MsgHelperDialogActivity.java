package com.prinevio.xzy.ui.person.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.common.util.CollectionUtils;

/**
 * 小助手消息的窗口
 * 
 */
public class MsgHelperDialogActivity extends BaseActivity {

    private String title;

    private String content;

    /**
     * Needs the launching intent to carry extras. If getExtras() returns null, this throws before
     * the layout is set.
     */
    private void readArguments() {
        title = getIntent().getExtras().getString("title");

        content = getIntent().getExtras().getString("content");
    }

    @Override
    public void initViews() {
        // Title and content are read before super.initViews so they are ready when the views are
        // filled below.
        readArguments();
        super.initViews();
        pageName = "消息助手";
        setContentView(R.layout.dlg_msg_helper);

        TextView txt_title = (TextView) findViewById(R.id.txt_title1);

        TextView txt_content = (TextView) findViewById(R.id.txt_content);

        TextView viewNotice = (TextView) findViewById(R.id.more);

        ImageView close = (ImageView) findViewById(R.id.close);

        // When there is no title, the view is set to GONE rather than INVISIBLE so it takes no
        // space in the dialog.
        if (CollectionUtils.isEmpty(title)) {
            txt_title.setVisibility(View.GONE);
        } else {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(title);
        }

        if (CollectionUtils.isEmpty(content)) {
            txt_content.setVisibility(View.GONE);
        } else {
            txt_content.setVisibility(View.VISIBLE);
            txt_content.setText(content);
        }

        viewNotice.setOnClickListener(new OpenNoticeListener(this));
        close.setOnClickListener(new CloseDialogListener(this));
    }

	/**
	 * 对话框结果回调
	 */
	public interface DialogCallback {
		void onAction();
	}
}
