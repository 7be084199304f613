/*
 * Gathers everything needed for a new diary book and submits it with ApiService.addDiaryBook. Each
 * row opens a picker activity for a result (order, project, hospital or doctor) or a time dialog,
 * and onActivityResult writes the returned bean into its field and label. Choosing an order also
 * fills project, hospital, doctor and time through fillFromOrder. Picking projects regenerates the
 * title, using a random rule from loadTitleRule or a default pattern. initData does its setup only
 * once AppUtil reports permission, and runs again when a granted answer comes back through
 * onActivityResult.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.BindOrderBean;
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

public class CreateBookActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Request codes for this screen's results; all five must differ, or onActivityResult sends a
   * result down the wrong branch.
   */
  private static final int REQUEST_ORDER = 5;
  private static final int REQUEST_PROJECT = 6;
  private static final int REQUEST_HOSPITAL = 7;
  private static final int REQUEST_DOCTOR = 8;
  private static final int REQUEST_PERMISSION = 4;
  private static final String SEPARATOR = "-";

  /**
   * The order id passed in through start; when it is non-empty, loadOrder fetches that order on
   * startup.
   */
  private String orderId;
  private TextView tvOrder;
  private TextView tvProject;
  private TextView tvHospital;
  private TextView tvDoctor;
  /**
   * Holds the chosen day both for display and as state: submit reads this label's text back as the
   * day it sends.
   */
  TextView tvTime;
  private TextView tvComplete;
  private MyGridView gridPhotos;
  private EditText editTitle;

  PhotoPickAdapter photoAdapter;
  TimePickDialog timePicker;
  PhotoPicker photoPicker;
  BindOrderBean selectedOrder;
  private ArrayList<SubSecondProjectBean> selectedProjects;
  private DoctorBean selectedDoctor;
  private HospitalBean selectedHospital;

  ActionSheetDialog projectDialog;
  /**
   * Title rules loaded by loadTitleRule; while this is null or empty, generateTitle uses the fixed
   * default pattern.
   */
  List<TitleRuleBean> titleRules;

  public static void start(Activity activity, String orderId, int requestCode) {
    Intent intent = new Intent(activity, CreateBookActivity.class);
    intent.putExtra("orderId", orderId);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override public void initViews() {
    super.initViews();
    this.pageName = "新建日记本";

    setContentView(R.layout.activity_create_book);
    setTitle(R.string.create_book);
    showBackButton();

    findViewById(R.id.ll_order).setOnClickListener(this);
    findViewById(R.id.ll_project).setOnClickListener(this);
    findViewById(R.id.ll_time).setOnClickListener(this);
    findViewById(R.id.ll_hospital).setOnClickListener(this);
    findViewById(R.id.ll_doctor).setOnClickListener(this);

    tvOrder = (TextView) findViewById(R.id.tv_order);
    tvProject = (TextView) findViewById(R.id.tv_project);
    tvTime = (TextView) findViewById(R.id.tv_time);
    tvHospital = (TextView) findViewById(R.id.tv_hospital);
    tvDoctor = (TextView) findViewById(R.id.tv_doctor);
    gridPhotos = (MyGridView) findViewById(R.id.grid_photos);
    gridPhotos.setOnItemClickListener(new CreateBookItemClickListener(this));
    gridPhotos.setOnItemLongClickListener(new CreateBookItemLongClickListener(this));
    editTitle = (EditText) findViewById(R.id.edit_title);

    tvComplete = (TextView) findViewById(R.id.tv_complete);
    tvComplete.setOnClickListener(this);
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Without permission, all setup is skipped; the answer to the request is routed through
    // onRequestPermissionsResult to onActivityResult, which calls initData again.
    boolean hasPermission = AppUtil.hasPermission(this);
    if (!hasPermission) {
      AppUtil.requestPermission(this, REQUEST_PERMISSION);
    } else {
      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
        orderId = bundle.getString("orderId", null);
      }

      int screenWidth = DisplayUtils.getScreenWidth(this);
      // Three columns share the width left after 46dp is taken off. For example, a 1080px screen
      // at 3x density gives 1080 - 138 = 942, so each item is 314px wide.
      int itemWidth = (screenWidth - (int) DisplayUtils.dpToPx(this, 46.0F)) / 3;
      photoAdapter = new PhotoPickAdapter(this, 3, itemWidth);
      gridPhotos.setAdapter(photoAdapter);

      selectedProjects = new ArrayList<>();
      loadTitleRule();
      loadOrder();
    }
  }

  @Override protected void onStop() {
    super.onStop();
    AppUtil.hideKeyboard(this, editTitle);
  }

  @Override public void onClick(View v) {
    AppUtil.hideKeyboard(this, editTitle);
    switch (v.getId()) {
      case R.id.ll_project:
        ChooseProjectActivity.start(this, selectedProjects, REQUEST_PROJECT);
        break;
      case R.id.tv_complete:
        submit();
        break;
      case R.id.ll_order:
        ChooseOrderActivity.start(this, selectedOrder, REQUEST_ORDER);
        break;
      case R.id.ll_time:
        showTimePicker();
        break;
      case R.id.ll_hospital:
        ChooseHospitalActivity.start(this, selectedHospital, REQUEST_HOSPITAL);
        break;
      case R.id.ll_doctor:
        ChooseDoctorActivity.start(this, selectedDoctor, REQUEST_DOCTOR);
        break;
    }
  }

  private void loadOrder() {
    // With no order id, nothing is fetched and the form starts blank; otherwise a loading dialog
    // is shown before the request is sent.
    if (!TextUtils.isEmpty(orderId)) {
      showLoadingDialog();
      ApiRequests.searchOrderOne(this, orderId, new CreateBookOrderCallback(this));
    }
  }

  private void loadTitleRule() {
    ApiRequests.getDiaryTitleRule(this, new CreateBookTitleRuleCallback(this));
  }

  private void showTimePicker() {
    // The dialog is created on first use and then reused, so every later open shows the same
    // instance with the same listener.
    if (timePicker == null) {
      timePicker = new TimePickDialog(this, new CreateBookDatePickerListener(this));
    }
    timePicker.show();
  }

  @Override public void onBackPressed() {
    // Back first closes an open time dialog, then lets the photo picker consume the press if it
    // was showing, and only otherwise leaves the screen.
    if (timePicker != null && timePicker.isShowing()) {
      timePicker.dismiss();
    } else if (photoPicker != null && photoPicker.dismissIfShowing()) {
      // the back press was consumed by the picker
    } else {
      super.onBackPressed();
    }
  }

  private void submit() {
    String day = tvTime.getText().toString().trim();
    // photoAdapter stays null when initData skipped setup, so the null case is guarded here.
    List<String> paths = photoAdapter == null ? null : photoAdapter.getPaths();
    String title = editTitle.getText().toString().trim();
    // The checks run in a fixed order (projects, day, photos, title) and only the first one that
    // fails is shown.
    if (CollectionUtils.isEmpty(selectedProjects)) {
      ToastUtils.showToast(this, R.string.choose_project_tip);
    } else if (CollectionUtils.isEmpty(day)) {
      ToastUtils.showToast(this, R.string.choose_day_tip);
    } else if (CollectionUtils.isEmpty(paths)) {
      ToastUtils.showToast(this, R.string.upload_image_tip);
    } else if (CollectionUtils.isEmpty(title)) {
      ToastUtils.showToast(this, "请创建日记本标题");
    } else {
      // Ids and names are joined with '|' in list order, so their parts line up by position; for
      // example, ids 12 and 30 become "12|30".
      String class_id = joinProjectIds();
      String class_name = joinProjectNames();
      // Order, hospital and doctor are optional; each is sent as null when nothing was chosen.
      String order_id = selectedOrder == null ? null : selectedOrder.orderId;
      String hid = selectedHospital == null ? null : selectedHospital.h_id;
      String hname = selectedHospital == null ? null : selectedHospital.name;
      String did = selectedDoctor == null ? null : selectedDoctor.d_id;
      String dname = selectedDoctor == null ? null : selectedDoctor.name;
      showLoadingDialog();
      ApiService.addDiaryBook(this, class_id, class_name, day, paths, title, order_id, hid, hname,
          did, dname, new CreateBookSaveCallback(this, title));
    }
  }

  /**
   * The separator is added only once the builder already holds text, so there is no leading or
   * trailing bar; an empty selection gives null.
   */
  private String joinProjectIds() {
    String projectIds;
    if (!CollectionUtils.isEmpty(selectedProjects)) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0, size = selectedProjects.size(); i < size; i++) {
        SubSecondProjectBean bean = selectedProjects.get(i);
        if (sb.length() > 0) sb.append("|");
        sb.append(bean.nId);
      }

      projectIds = sb.toString();
    } else {
      projectIds = null;
    }
    return projectIds;
  }

  private String joinProjectNames() {
    String projectNames;
    if (!CollectionUtils.isEmpty(selectedProjects)) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0, size = selectedProjects.size(); i < size; i++) {
        SubSecondProjectBean bean = selectedProjects.get(i);
        if (sb.length() > 0) sb.append("|");
        sb.append(bean.name);
      }

      projectNames = sb.toString();
    } else {
      projectNames = null;
    }
    return projectNames;
  }

  /**
   * Keeps the project label and the title in step with selectedProjects. An empty selection clears
   * both; otherwise the names are joined with '、' and a freshly generated title replaces whatever
   * the user typed.
   */
  private void refreshProjectText() {
    if (CollectionUtils.isEmpty(selectedProjects)) {
      tvProject.setText("");
      editTitle.setText("");
    } else {
      // show names
      if (!CollectionUtils.isEmpty(selectedProjects)) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, n = selectedProjects.size(); i < n; i++) {
          SubSecondProjectBean bean = selectedProjects.get(i);
          if (sb.length() > 0) sb.append("、");
          sb.append(bean.name);
        }
        tvProject.setText(sb.toString());
      }
      // create title
      generateTitle();
    }
  }

  /**
   * Copies into the form each part of the chosen order whose id and name are both present, so a
   * part the order lacks keeps its earlier choice. The project replaces the whole selection, while
   * hospital and doctor reuse any existing bean and overwrite its id and name.
   */
  final void fillFromOrder() {
    if (selectedOrder != null) {
      // project
      if (!CollectionUtils.isEmpty(selectedOrder.class_id) &&
          !CollectionUtils.isEmpty(selectedOrder.class_name)) {
        if (selectedProjects == null) {
          selectedProjects = new ArrayList<>();
        }
        SubSecondProjectBean bean = new SubSecondProjectBean();
        bean.nId = selectedOrder.class_id;
        bean.name = selectedOrder.class_name;
        // Replaces any earlier project selection with the order's project.
        selectedProjects.clear();
        selectedProjects.add(bean);
        refreshProjectText();
      }
      // hospital
      if (!CollectionUtils.isEmpty(selectedOrder.hospital_id) &&
          !CollectionUtils.isEmpty(selectedOrder.hospital_name)) {
        if (selectedHospital == null) {
          selectedHospital = new HospitalBean();
        }
        selectedHospital.name = selectedOrder.hospital_name;
        selectedHospital.h_id = selectedOrder.hospital_id;
        tvHospital.setText(selectedHospital.name);
      }
      // doctor
      if (!CollectionUtils.isEmpty(selectedOrder.doctor_id) &&
          !CollectionUtils.isEmpty(selectedOrder.doctor_name)) {
        if (selectedDoctor == null) {
          selectedDoctor = new DoctorBean();
        }
        selectedDoctor.d_id = selectedOrder.doctor_id;
        selectedDoctor.name = selectedOrder.doctor_name;
        tvDoctor.setText(selectedDoctor.name);
      }
      // time
      if (!CollectionUtils.isEmpty(selectedOrder.surgery_time)) {
        tvTime.setText(selectedOrder.surgery_time);
      }
    }
  }

  /**
   * Builds the title from the first selected project only. With no rules it uses the default
   * pattern; otherwise a rule chosen at random wraps the name. For example, with three rules
   * nextInt(3) gives 0, 1 or 2, and a rule with begin "A" and end "B" around name "N" yields
   * "ANB".
   */
  private void generateTitle() {
    if (CollectionUtils.isEmpty(selectedProjects)) {
      editTitle.setText("");
    } else {
      SubSecondProjectBean bean = selectedProjects.get(0);
      if (CollectionUtils.isEmpty(titleRules)) {
        editTitle.setText("我的" + bean.name + "日记");
      } else {
        int n = titleRules.size();
        Random random = new Random();
        int index = random.nextInt(n);
        TitleRuleBean rule = titleRules.get(index);
        StringBuilder sb = new StringBuilder();
        sb.append(rule.begin).append(bean.name).append(rule.end);
        editTitle.setText(sb.toString());
      }
    }
  }

  /** The system's answer to AppUtil.requestPermission goes on to onActivityResult's REQUEST_PERMISSION branch. */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The request code is passed through unchanged, so REQUEST_PERMISSION with a granted result
    // reruns initData, while a refusal arrives as RESULT_CANCELED and goes to the superclass.
    onActivityResult(requestCode, AppUtil.hasPermission(this) ? RESULT_OK : RESULT_CANCELED, null);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result reaches photoPicker first, whatever its request code or result code.
    if (photoPicker != null) {
      photoPicker.handleResult(requestCode, resultCode, data);
    }

    // Only RESULT_OK results are handled here; all others, and any unknown request codes, go to
    // the superclass.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_PROJECT) {
        Bundle bundle = data.getExtras();
        // A true "isNull" flag leaves the current selection and labels as they were; when the flag
        // is absent it counts as false and the returned list replaces the whole selection.
        boolean isEmptySelectedProject = bundle.getBoolean("isNull", false);
        if (!isEmptySelectedProject) {
          selectedProjects = (ArrayList<SubSecondProjectBean>) bundle.getSerializable("result");
          LogUtils.logError("XX++++++++++++++++++++++++project:" + selectedProjects);
          refreshProjectText();
        }
      } else if (requestCode == REQUEST_ORDER) {
        selectedOrder = (BindOrderBean) data.getExtras().getSerializable("result");
        // The label shows the order number, and then fillFromOrder overwrites project, hospital,
        // doctor and time wherever the order has them.
        tvOrder.setText(selectedOrder.orderId);// order No
        fillFromOrder();
      } else if (requestCode == REQUEST_HOSPITAL) {
        selectedHospital =
            (HospitalBean) data.getExtras().getSerializable("result");
        if (selectedHospital != null) {
          tvHospital.setText(selectedHospital.name);
        }
      } else if (requestCode == REQUEST_DOCTOR) {
        selectedDoctor = (DoctorBean) data.getExtras().getSerializable("result");
        if (selectedDoctor != null) {
          tvDoctor.setText(selectedDoctor.name);
        }
      } else if (requestCode == REQUEST_PERMISSION) {
        // Permission is now granted, so the skipped setup runs with a null state, reading the
        // intent and loading data as on a normal start.
        initData(null);
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
