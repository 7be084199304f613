/*
 * Shows the device's images in a grid and returns the picked file paths. start passes the pick
 * limit as an extra. initViews builds the grid and done button, and it must run before initData,
 * because updateDoneText writes to doneText. initData then loads the images at once if read access
 * is granted, or requests it and loads them in onRequestPermissionsResult. The selected list is
 * shared with SelectImageAdapter, which draws check marks from it; toggle edits it and
 * finishSelection returns it.
 */
package com.prinevio.xzy.ui.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the device's images in a grid; up to maxCount of them go back as "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /**
     * Android 13 (API 33) reads images under READ_MEDIA_IMAGES instead of the storage read
     * permission, so the name is chosen by SDK level.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Upper limit of picks, read from the max_select_count extra; 1 when the extra is absent.
     */
    int maxCount;
    /**
     * Picked paths in tap order; the adapter reads it for check marks and finishSelection returns
     * it as the result.
     */
    ArrayList<String> selected = new ArrayList<String>();
    SelectImageAdapter adapter;
    private TextView doneText;

    /**
     * The result comes back to the caller's onActivityResult under the requestCode given here.
     */
    public static void start(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_multi_image_selector);
        showBackButton();
        setTitleText("相册");
        doneText = (TextView) findViewById(R.id.tv_header_right);
        doneText.setOnClickListener(new SelectDoneClickListener(this));
        GridView grid = (GridView) findViewById(R.id.grid);
        adapter = new SelectImageAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new ImageSelectClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        maxCount = getIntent().getIntExtra("max_select_count", 1);
        updateDoneText();
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            adapter.setItems(queryImages());
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because one permission was requested; an empty array, as
        // after a cancelled request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            adapter.setItems(queryImages());
        } else {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Paths of the device's images, newest first.
     */
    private List<String> queryImages() {
        List<String> paths = new ArrayList<String>();
        // Asks only for the DATA column, the file path, sorted by DATE_ADDED descending; a null
        // cursor yields an empty list.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null or empty path are skipped.
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    final void toggle(int position) {
        String path = adapter.getItem(position);
        // A picked path is always removable, even at the limit. A new pick at the limit is refused
        // with a toast and no redraw. Example: maxCount 3 with 3 picked; tapping a fourth image
        // toasts, and tapping a picked one drops the count to 2.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // Redraws the grid so check marks follow the list, then refreshes the counter.
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void updateDoneText() {
        // Shows picked over limit; e.g. 2 of 9 reads 完成(2/9).
        doneText.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    final void finishSelection() {
        // An empty pick is refused with a toast and the screen stays open.
        if (selected.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The selected list itself is placed in the result under select_result.
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
