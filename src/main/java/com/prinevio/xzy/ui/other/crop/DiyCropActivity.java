/*
 * Lets the user crop an image given by a file path and returns the result as the path of a new
 * JPEG file. Callers open it with start, passing the path as the "path" extra along with a request
 * code, and initData loads that path into ClipImageLayout. Confirm calls saveCroppedImage, which
 * sets RESULT_OK with the new file's path under "path"; cancel sets RESULT_CANCELED.
 */
package com.prinevio.xzy.ui.other.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.common.util.BitmapUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.crop.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * <pre>
 * 自定义裁剪页面
 * </pre>
 * 
 */
public class DiyCropActivity extends BaseActivity {

	private ClipImageLayout clipLayout;

	/**
	 * 启动裁剪页面
	 */
	public static void start(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(activity, DiyCropActivity.class);
		intent.putExtra("path", path);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.activity_diy_crop);

		clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);

		findViewById(R.id.tv_header_left).setOnClickListener(new CropCancelListener(this));
		findViewById(R.id.tv_header_right).setOnClickListener(new CropConfirmListener(this));
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Intent intent = getIntent();
		if (intent.getExtras() == null) {
			finish();
		}
		String path = intent.getStringExtra("path");

		ImageLoader.init(this);
		clipLayout.setImage(this, path);
	}

	@Override
	public void initListeners() {
		super.initListeners();

	}

	final void saveCroppedImage() {
		Bitmap bitmap = clipLayout.getClippedBitmap();
		// The clipped bitmap is scaled to 276 by 276 pixels before it is saved.
		bitmap = BitmapUtils.scaleBitmap(bitmap, 276, 276);

		// The millisecond timestamp gives each save its own file name in the crop directory.
		File file = new File(StorageDirs.getCropDir(this), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				// Quality 100 is the highest JPEG setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			Intent data = new Intent();
			data.putExtra("path", file.getPath());
			setResult(RESULT_OK, data);

			// The result is set and the screen finishes only after the file is written; on any
			// exception no result is set and the activity stays open.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The scaled bitmap is recycled whether or not the save succeeded.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
