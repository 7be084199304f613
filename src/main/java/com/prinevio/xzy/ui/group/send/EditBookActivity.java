/*
 * Loads an existing diary book from the server, shows its order, hospital, doctor, projects,
 * surgery time, photos and title in editable rows, and saves the edits back in one request.
 * initData reads the book id that start put in the intent, sizes the photo grid, then requests the
 * book and the title rules. fillFromBook copies the diaryBook field into both the views and the
 * selection fields. The chooser screens hand their picks back through onActivityResult, and
 * choosing an order can also overwrite project, hospital, doctor and time. submit checks the
 * selection fields and sends them with the book id.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.BindOrderBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.bean.TitleRuleBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;
import com.prinevio.xzy.view.dialog2.PhotoPicker;
import com.prinevio.xzy.view.dialog2.TimePickDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 编辑本子
 */
public class EditBookActivity extends BaseActivity implements View.OnClickListener{

	private static final String SEPARATOR = "-";
	/**
	 * Request codes 4 to 8 must stay distinct, because onActivityResult routes each returning
	 * result by this value alone.
	 */
	private static final int REQUEST_LOGIN = 4;
	private TextView projectText;
	private EditText titleEdit;
	private TextView timeText;
	private TextView completeButton;
	private TextView hospitalText;
	private TextView doctorText;
	private MyGridView photoGrid;
	/**
	 * Ordered project selection. Index 0 drives the generated title, and the list is joined with
	 * "|" in this order for both ids and names on submit.
	 */
	private ArrayList<SubSecondProjectBean> selectedProjects;
	private TextView orderText;
	
	private TimePickDialog dialog;
	ActionSheetDialog actionDialog;
	PhotoPickAdapter photoAdapter;
	PhotoPicker photoPicker;
	private static final int REQUEST_ORDER = 5;
	private static final int REQUEST_PROJECT = 6;
	private static final int REQUEST_HOSPITAL = 7;
	private static final int REQUEST_DOCTOR = 8;
	/**
	 * Holds at least the order id once one is known. It is passed to the order chooser and read in
	 * submit.
	 */
	private BindOrderBean bindOrder;
	private String bookId;
	DiaryBookBean diaryBook;
	private HospitalBean selectedHospital;
	private DoctorBean selectedDoctor;
	List<TitleRuleBean> titleRules;
	/**
	 * Title as loaded from the server, kept so submit can tell whether the user changed it.
	 */
	private String originalTitle;

	
	/**
	 * 修改已创建的本子
	 * 
	 * @param activity 来源页面
	 * @param bookId 本子id
	 * @param requestCode 请求码
	 */
	public static void start(Activity activity, String bookId, int requestCode) {
		// The id is stored under "bookId", the same key initData reads back.
		final Intent intent = new Intent(activity, EditBookActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("bookId", bookId);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews() {
		super.initViews();
		pageName = "编辑日记本";
		// Reuses the create-book layout, so every view looked up below must exist in it.
		setContentView(R.layout.activity_create_book);
		setTitleText("编辑日记本");
		showBackButton();
		findViewById(R.id.ll_order).setOnClickListener(this);
		findViewById(R.id.ll_project).setOnClickListener(this);

		findViewById(R.id.ll_time).setOnClickListener(this);
		findViewById(R.id.ll_hospital).setOnClickListener(this);
		findViewById(R.id.ll_doctor).setOnClickListener(this);

		orderText = (TextView) findViewById(R.id.tv_order);
		projectText = (TextView) findViewById(R.id.tv_project);
		timeText = (TextView) findViewById(R.id.tv_time);
		timeText.setTextColor(getResources().getColor(R.color.color_b4));
		hospitalText = (TextView) findViewById(R.id.tv_hospital);
		doctorText = (TextView) findViewById(R.id.tv_doctor);

		photoGrid = (MyGridView) findViewById(R.id.grid_photos);
		photoGrid.setOnItemClickListener(new BookItemClickListener(this));
		photoGrid.setOnItemLongClickListener(new BookItemLongClickListener(this));

		titleEdit = (EditText) findViewById(R.id.edit_title);
		completeButton = (TextView) findViewById(R.id.tv_complete);
		completeButton.setOnClickListener(this);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// When logged out, only the login screen is started: no adapter is set and nothing is
		// loaded. A successful login returns under REQUEST_LOGIN and onActivityResult runs
		// initData again.
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN);
		} else {
			bookId = getIntent().getStringExtra("bookId");
			// Screen width minus 46dp, divided by 3 for the item size. For example, a 1080 px
			// screen at density 3 gives 1080 - 138 = 942, so each item is 314 px.
			final int gridWidth = DisplayUtils.getScreenWidth(this)
					- (int) DisplayUtils.dpToPx(this, 46.0F);
			int itemWidth = gridWidth / 3;
			photoAdapter = new PhotoPickAdapter(this, 3, itemWidth);
			photoGrid.setAdapter(photoAdapter);
			selectedProjects = new ArrayList<SubSecondProjectBean>();
			
			// Both requests run independently. Until titleRules is filled, generateTitle falls
			// back to the fixed "我的…日记" pattern.
			loadDiaryBook();
			loadTitleRules();
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppUtil.hideKeyboard(this, titleEdit);
	}

	
	final void loadDiaryBook() {
		// The loading indicator is shown before the request so the form is not edited while it is
		// still empty.
		showLoading();
		ApiRequests.getDiary(this, bookId, new DiaryBookHandler(this));
	}

	final void fillFromBook() {
		// Each of order, hospital and doctor is applied only when its text is non-null. Time,
		// photos and title are set even when the server leaves them null.
		if (diaryBook != null) {
			//订单
			if (diaryBook.order_id != null) {
				orderText.setText(diaryBook.order_id);
				// A bean carrying only the order id is enough for submit to resend it and for the
				// order chooser to receive the current binding.
				bindOrder = new BindOrderBean();
				bindOrder.orderId = diaryBook.order_id;
			}
			
			//医院
			if (diaryBook.hospital_name != null) {
				hospitalText.setText(diaryBook.hospital_name);
				selectedHospital = new HospitalBean();
				selectedHospital.h_id = diaryBook.hospital_id;
				selectedHospital.name = diaryBook.hospital_name;

			}
			
			//医生
			if (diaryBook.doctor_name != null) {
				doctorText.setText(diaryBook.doctor_name);
				selectedDoctor = new DoctorBean();
				selectedDoctor.d_id = diaryBook.doctor_id;
				selectedDoctor.name = diaryBook.doctor_name;

			}
			
			//项目
			if (diaryBook.class_name != null &&diaryBook.class_id != null) {
				LogUtils.logError("class_name:" + diaryBook.class_name + ",class_id:" + diaryBook.class_id);
				projectText.setText(diaryBook.class_name.replace("|", "、"));
				// Replaces the empty list created in initData, so only the loaded projects remain
				// selected.
				selectedProjects = new ArrayList<SubSecondProjectBean>();
				if (diaryBook.class_name.contains("|")) {
					String[] names = diaryBook.class_name.split("\\|");
					String[] ids = diaryBook.class_id.split("\\|");
					int length = names.length;
					for (int i = 0; i < length; i++) {
						if (TextUtils.isEmpty(names[i])) {
							continue;
						}
						SubSecondProjectBean bean = new SubSecondProjectBean();
						bean.nId = ids[i];
						bean.name = names[i];	
						selectedProjects.add(bean);		
					}
				}else{
					SubSecondProjectBean bean = new SubSecondProjectBean();
					bean.nId = diaryBook.class_id;
					bean.name = diaryBook.class_name;	
					selectedProjects.add(bean);		
				}
			}
			
			//时间
			timeText.setText(diaryBook.surgery_time);
			
			//图片
			photoAdapter.setPaths(diaryBook.img);
			
			//标题
			originalTitle = diaryBook.title;
			titleEdit.setText(diaryBook.title);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_project:
			// The current selection is handed over. An OK result replaces it in onActivityResult
			// unless the chooser reports isNull.
			ChooseProjectActivity.start(this, selectedProjects, REQUEST_PROJECT);
			break;
			
		case R.id.tv_complete:
			submit();
			break;
			
		case R.id.ll_order:
			ChooseOrderActivity.start(this, bindOrder, REQUEST_ORDER);
			break;			
			
		case R.id.ll_hospital:
			ChooseHospitalActivity.start(this, selectedHospital, REQUEST_HOSPITAL);
			break;
			
		case R.id.ll_doctor:
			ChooseDoctorActivity.start(this, selectedDoctor, REQUEST_DOCTOR);
			break;

		default:
			break;
		}
	}
	
	private void loadTitleRules() {
		ApiRequests.getDiaryTitleRule(this, new TitleRuleHandler(this));
	}
	
	@Override
	public void onBackPressed() {
		// The photo picker gets the first chance to consume Back. The screen closes only when the
		// picker was not showing.
		if (photoPicker != null && photoPicker.dismissIfShowing()) {
			//已处理回退事件
		}else {
			super.onBackPressed();
		}
	}
	
	private void submit() {
		// The adapter is null only when initData took the logged-out branch, so saving restarts
		// login instead of reading empty views.
		if (photoAdapter == null) {
			AppUtil.toLogin(this, REQUEST_LOGIN);
			return;
		}
		String selectTime = timeText.getText().toString().trim();
		List<String> photos = photoAdapter.getPaths();
		String title = titleEdit.getText().toString().trim();
		// The checks run in this order and the first failure shows its toast and stops. Nothing is
		// sent until projects, time, photos and title are all present.
		if (CollectionUtils.isEmpty(selectedProjects)) {
			ToastUtils.showToast(this, R.string.choose_project_tip);
		} else if (CollectionUtils.isEmpty(selectTime)) {
			ToastUtils.showToast(this, R.string.choose_day_tip);
		} else if (CollectionUtils.isEmpty(photos)) {
			ToastUtils.showToast(this, R.string.upload_image_tip);
		} else if (CollectionUtils.isEmpty(title)) {
			ToastUtils.showToast(this, "请创建日记本标题");
		} else {	
			//统计标题是否有变化
			if (originalTitle != null && !TextUtils.equals(originalTitle, title)) {
				com.umeng.a.g_2.b(this,getResources().getString(R.string.click_group_change_title));
				
			}
			
			// Photos are split by scheme: http and https paths already point at the server and are
			// joined with "|", while any other path is a local file passed as a separate list. For
			// example, remote R1, local L and remote R2 give "R1|R2" and [L].
			StringBuilder imgBuilder = new StringBuilder();
			List<String> localPhotos = new ArrayList<String>();
			for (String path : photos) {
				if (!path.startsWith("http://") && !path.startsWith("https://")) {
					localPhotos.add(path);
					LogUtils.logError("path:" + path);
				}else {
					if (imgBuilder.length() > 0) {
						imgBuilder.append("|");
					}
					imgBuilder.append(path);
				}
			}
			
			String projectIds = joinProjectIds();
			String projectNames = joinProjectNames();
			// Missing selections are sent as null rather than as empty strings.
			String orderId = bindOrder == null? null : bindOrder.orderId;//从订单绑定
			String hospitalId  = selectedHospital == null ? null : selectedHospital.h_id;
			String hospitalName  = selectedHospital == null ? null : selectedHospital.name;
			String doctorId  = selectedDoctor == null ? null : selectedDoctor.d_id;
			String doctorName  = selectedDoctor == null ? null : selectedDoctor.name;
			showLoadingDialog();
			ApiService.editDiary(this, bookId, projectIds, projectNames, imgBuilder.toString(), localPhotos, title,
					orderId, hospitalId, hospitalName, doctorId, doctorName, new SaveBookHandler(this));
		}
	}
	
	/**
	 * Returns null for an empty selection. Otherwise it joins the ids with "|" in list order, e.g.
	 * ids 3 and 7 give "3|7", matching the order joinProjectNames produces.
	 */
	private String joinProjectIds() {
		String ids = null;
		if (!CollectionUtils.isEmpty(selectedProjects)) {
			StringBuilder builder = new StringBuilder();
			for (SubSecondProjectBean bean : selectedProjects) {
				if (builder.length() > 0) {
					builder.append("|");
				}
				builder.append(bean.nId);
			}
			ids = builder.toString();
		}
		return ids;
	}

	private String joinProjectNames() {
		String names = null;
		if (!CollectionUtils.isEmpty(selectedProjects)) {
			StringBuilder builder = new StringBuilder();
			for (SubSecondProjectBean bean : selectedProjects) {
				if (builder.length() > 0) {
					builder.append("|");
				}
				builder.append(bean.name);
			}
			names = builder.toString();
		}
		return names;
	}

	private void refreshProjectText() {
		// An empty selection clears both the project row and the title. A non-empty one shows the
		// names joined by "、" and regenerates the title, replacing whatever the user typed.
		if (CollectionUtils.isEmpty(selectedProjects)) {
			projectText.setText("");
			titleEdit.setText("");
		} else {
			if (!CollectionUtils.isEmpty(selectedProjects)) {
				StringBuilder builder = new StringBuilder();
				for (SubSecondProjectBean bean : selectedProjects) {
					if (builder.length() > 0) {
						builder.append("、");
					}
					builder.append(bean.name);
				}
				projectText.setText(builder.toString());
			}
			generateTitle();
		}
	}
	
	/**
	 * The order's project replaces the current selection. Hospital
	 * and doctor are only taken when both id and name are non-empty, and they overwrite any
	 * existing bean in place.
	 */
	private void fillFromOrder() {
		if (bindOrder != null) {
			if (!CollectionUtils.isEmpty(bindOrder.class_id) && !CollectionUtils.isEmpty(bindOrder.class_name)) {//手术项目
				if (selectedProjects == null) {
					selectedProjects = new ArrayList<SubSecondProjectBean>();
				}
				
				SubSecondProjectBean bean = new SubSecondProjectBean();
				bean.nId = bindOrder.class_id;
				bean.name = bindOrder.class_name;
				// The list is cleared first, so the order's project becomes the only one selected.
				selectedProjects.clear();
				selectedProjects.add(bean);
				refreshProjectText();
			}
			if (!CollectionUtils.isEmpty(bindOrder.hospital_id) && !CollectionUtils.isEmpty(bindOrder.hospital_name)) {//医院
				if (selectedHospital == null) {
					selectedHospital = new HospitalBean();
				}
				selectedHospital.name = bindOrder.hospital_name;
				selectedHospital.h_id = bindOrder.hospital_id;
				hospitalText.setText(selectedHospital.name);
			}
			if (!CollectionUtils.isEmpty(bindOrder.doctor_id) && !CollectionUtils.isEmpty(bindOrder.doctor_name)) {//医生
				if (selectedDoctor == null) {
					selectedDoctor = new DoctorBean();
				}
				selectedDoctor.d_id = bindOrder.doctor_id;
				selectedDoctor.name = bindOrder.doctor_name;
				doctorText.setText(selectedDoctor.name);
			}
			// The surgery time is overwritten only when the order carries a non-empty one.
			// Otherwise the loaded time stays.
			if (!CollectionUtils.isEmpty(bindOrder.surgery_time)) {//手术时间
				timeText.setText(bindOrder.surgery_time);
			}
		}
	}
	
	private void generateTitle() {
		// The title is built from the first selected project only. Without rules it is "我的" + name
		// + "日记". With rules, one is picked at random and its begin and end wrap the name.
		if (CollectionUtils.isEmpty(selectedProjects)) {
			titleEdit.setText("");
		} else {
			SubSecondProjectBean subSecondProjectBean = selectedProjects.get(0);
			
			if (CollectionUtils.isEmpty(titleRules)) {
				titleEdit.setText("我的" + subSecondProjectBean.name + "日记");
			}else {
				int size = titleRules.size();
				// A fresh Random is used on each call, so choosing the same projects again can
				// yield a different title. For example, with 3 rules, nextInt(3) picks index 0, 1
				// or 2.
				Random random = new Random();
				int index = random.nextInt(size);
				TitleRuleBean titleRuleBean = titleRules.get(index);
				titleEdit.setText(titleRuleBean.begin + subSecondProjectBean.name + titleRuleBean.end);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 弹框回退事件拦截器处理
		if (photoPicker != null) {
			photoPicker.handleResult(requestCode, resultCode, data);
		}
		// Only OK results are dispatched by request code. A cancelled result goes straight to the
		// superclass and changes no selection.
		if (resultCode == Activity.RESULT_OK) {
				if (requestCode == REQUEST_PROJECT) {
					Bundle extras = data.getExtras();
					// isNull set to true means the chooser returned no usable list, so the current
					// selection is kept.
					boolean isNull = extras.getBoolean("isNull", false);
					if (!isNull) {
						selectedProjects = (ArrayList<SubSecondProjectBean>) extras
								.getSerializable("result");
						LogUtils.logError("XX++++++++++++++++++++++++project:" + selectedProjects);
						refreshProjectText();
					}
				}else if (requestCode == REQUEST_ORDER) {
					bindOrder = (BindOrderBean) data.getExtras()
							.getSerializable("result");
					// The order row shows the shop name here, while fillFromBook shows the raw
					// order id.
					orderText.setText(bindOrder.shopName);
					fillFromOrder();
				}else if(requestCode == REQUEST_HOSPITAL){
					selectedHospital = (HospitalBean) data.getExtras().getSerializable("result");
					if (selectedHospital != null) {
						hospitalText.setText(selectedHospital.name);
					}
				}else if(requestCode == REQUEST_DOCTOR){
					selectedDoctor = (DoctorBean) data.getExtras().getSerializable("result");
					if (selectedDoctor != null) {
						doctorText.setText(selectedDoctor.name);
					}
				}else if(requestCode == REQUEST_LOGIN){
					// A successful login reruns initData, which now takes the logged-in branch and
					// loads the book and title rules.
					initData(null);
				}else {
					super.onActivityResult(requestCode, resultCode, data);
				}
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
