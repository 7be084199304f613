/*
 * Profile editing screen for the logged-in user. initData either sends the user to login or loads
 * the profile from the server; UserInfoCallback gets the reply, and showUserInfo fills the rows.
 * Each row opens a dialog or a child screen, and chosen values reach updateUserInfo, which maps a
 * type code onto one argument of ApiService.updateUserInfo. Child screens report back through
 * onActivityResult by request code. The avatar takes two hops: the photo picker, then the crop
 * screen under REQUEST_CROP_AVATAR, then upload of the cropped path.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.crop.DiyCropActivity;
import com.prinevio.xzy.ui.person.order.BindPhoneActivity2;
import com.prinevio.xzy.ui.person.order.UnBindPhoneActivity;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;
import com.prinevio.xzy.view.dialog2.AgePickDialog;
import com.prinevio.xzy.view.dialog2.CityPickDialog;
import com.prinevio.xzy.view.dialog2.PhotoPicker;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditUserActivity extends BaseActivity {


    /**
     * Request codes for child screens; onActivityResult dispatches on these, and both phone
     * screens share REQUEST_BIND_PHONE.
     */
    private final static int REQUEST_LOGIN = 1;
    private final static int REQUEST_EDIT_NAME = 2;
    private final static int REQUEST_BIND_PHONE = 5;
    final static int REQUEST_CROP_AVATAR = 8;
    private final static int REQUEST_SELECT_PHOTO = 9;

    /**
     * Set by showUserInfo from the phone field; changePhone uses it to open either the unbind
     * screen or the bind screen.
     */
    private boolean hasPhone;


    CircleImageView avatarView;
    TextView nameView;
    TextView sexView;
    TextView ageView;
    TextView cityView;
    private TextView mobileView;

    /**
     * The sex and city dialogs are rebuilt on each open, while the age dialog and photo picker are
     * built once and reused; onBackPressed closes whichever is showing.
     */
    private ActionSheetDialog sexDialog;
    private CityPickDialog addressDialog;
    private AgePickDialog ageDialog;
    private PhotoPicker photoPicker;

    /**
     * Avatar edge in pixels for a 56dp image, set in initData only after the login check and
     * passed as both width and height when loading the avatar.
     */
    int avatarSize;


    /**
     * Region list for the city dialog; pickCity requests it from the server while it is null or
     * empty.
     */
    List<CityBean> cities;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_edit_user);
        setTitle(R.string.edit_user_info);
        showBackButton();
        avatarView = (CircleImageView) findViewById(R.id.iv_avater);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        sexView = (TextView) findViewById(R.id.tv_user_sex);
        ageView = (TextView) findViewById(R.id.tv_user_age);
        cityView = (TextView) findViewById(R.id.tv_user_city);
        mobileView = (TextView) findViewById(R.id.tv_user_mobile);
        // Each row gets the listener that calls its action: avatar dialog, sex sheet, age dialog,
        // region dialog, phone binding.
        findViewById(R.id.rl_avater).setOnClickListener(new EditUserAvatarClickListener(this));
        findViewById(R.id.rl_user_name).setOnClickListener(new EditUserNicknameClickListener(this));
        findViewById(R.id.rl_user_sex).setOnClickListener(new EditUserSexClickListener(this));
        findViewById(R.id.rl_user_age).setOnClickListener(new EditUserAgeClickListener(this));
        findViewById(R.id.rl_user_city).setOnClickListener(new EditUserCityClickListener(this));
        findViewById(R.id.rl_user_mobile).setOnClickListener(new EditUserPhoneClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The profile cannot be loaded without a login; the login result returns under
        // REQUEST_LOGIN, and on success onActivityResult calls initData again.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            avatarSize = (int) DisplayUtils.dpToPx(this, 56);
            loadUserInfo();
        }
    }


    @Override
    public void onBackPressed() {
        // Each back press closes at most one open dialog, checked in this order, and leaves the
        // screen only when none is showing; dismissIfShowing returns whether it closed the picker.
        if (sexDialog != null && sexDialog.isShowing()) {
            sexDialog.dismiss();
        } else if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        } else if (ageDialog != null && ageDialog.isShowing()) {
            ageDialog.dismiss();
        } else if (photoPicker != null && photoPicker.dismissIfShowing()) {
            // 头像选择框已关闭
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 选择年龄
     */
    final void showAgeDialog() {
        com.umeng.a.g_2.b(this,getResources().getString(R.string.click_user_age));
        if (ageDialog == null) {
            ageDialog = new AgePickDialog(this, new EditUserAgeCallback(this));
        }
        ageDialog.show();
    }

    /**
     * 选择地区
     */
    final void pickCity() {
        // The first pick fetches the region list behind a loading view; once cities holds entries,
        // the dialog opens right away.
        if (CollectionUtils.isEmpty(cities)) {
            showLoading();
            ApiService.getCityNoStatus(this, new CityListCallback(this));
        } else {
            showCityDialog();
        }
    }

    final void loadUserInfo() {
        showLoadingDialog();
        String openId = BaseApp.user.uid + "";
        ApiService.getUserInfo(this, openId, new UserInfoCallback(this));
    }

    void showUserInfo(UserInforBean userInforBean) {
        if (userInforBean != null) {
            ImageLoader.loadImage(this, avatarView, userInforBean.head_img, avatarSize, avatarSize);
            // An empty nickname leaves the name row's current text in place.
            if (!CollectionUtils.isEmpty(userInforBean.nickname)) {
                nameView.setText(userInforBean.nickname);
            }

            // Only "0" shows the girl label; "1", null or any other value shows the boy label.
            if (TextUtils.equals("0",userInforBean.sex)){
                sexView.setText(getResources().getString(R.string.sex_girl));
            }else{
                sexView.setText(getResources().getString(R.string.sex_boy));
            }
            // hasPhone follows whether a phone came back, so a later tap on the phone row picks
            // unbind or bind.
            if (!CollectionUtils.isEmpty(userInforBean.phone)) {
                hasPhone = true;
                mobileView.setText(userInforBean.phone);
            } else {
                hasPhone = false;
                mobileView.setText(getResources().getString(R.string.unbind_phone));
            }
            cityView.setText(userInforBean.city);
            ageView.setText(userInforBean.age);
        }
    }

    final void showAvatarDialog() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this);
            photoPicker.setCallback(new EditUserImageCallback(this));
        }
        photoPicker.show();
    }

    final void editName() {
        // The trimmed current name is the starting text; the edited name comes back under
        // REQUEST_EDIT_NAME.
        ChangeUserActivity.start(this,nameView.getText().toString().trim(),ChangeUserActivity.TYPE_NAME,REQUEST_EDIT_NAME);
    }

    final void showSexDialog() {
        com.umeng.a.g_2.b(this,getResources().getString(R.string.click_user_sex));
        sexDialog = new ActionSheetDialog(this)
                .addItem("男")
                .addItem("女");
        sexDialog.setItemSelectListener(new EditUserSexCallback(this));
        sexDialog.show();
    }

    final void showCityDialog() {
        com.umeng.a.g_2.b(this,getResources().getString(R.string.click_user_address));
        addressDialog = new CityPickDialog(this, cities, new EditUserRegionCallback(this));
        addressDialog.show();
    }

    final void changePhone() {
        if(hasPhone){
            // Both branches use REQUEST_BIND_PHONE; a successful result from either reloads the
            // whole profile instead of reading data from the result.
            ActivityNavigator.startForResult(REQUEST_BIND_PHONE,this, UnBindPhoneActivity.class, UnBindPhoneActivity.buildArgs(mobileView.getText().toString().trim()));
        }else {
            ActivityNavigator.startForResult(REQUEST_BIND_PHONE,this, BindPhoneActivity2.class, BindPhoneActivity2.buildArgs(BindPhoneActivity2.FROM_DEFAULT));
        }
    }

    /**
     * 需要编辑用户信息
     */
    void updateUserInfo(int type, String... params) {
        // type picks the single field that is sent: 1 nickname, 2 sex, 3 city and province, 4 age,
        // and any other value the image. For example, updateUserInfo(3, city, province) reads
        // params[0] and params[1], so type 3 needs two params, while every other type reads only
        // params[0]. Unset fields go as null, and EditUserInfoCallback receives the type.
        String nickname = null;
        String sex = null;
        String city = null;
        String province = null;
        String image = null;
        String age = null;
        if (type == 1) {
            nickname = params[0];
        } else if (type == 2) {
            // Text equal to the R.string.sex_girl label becomes "0", and any other text becomes
            // "1".
            if (TextUtils.equals(getResources().getString(R.string.sex_girl), params[0])) {
                sex = "0";
            } else {
                sex = "1";
            }
        } else if (type == 3) {
            city = params[0];
            province = params[1];
        } else if (type == 4) {
            age = params[0];
        } else {
            image = params[0];
        }
        ApiService.updateUserInfo(this, nickname, sex, city, province, image, age, new EditUserInfoCallback(this, type));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cached user is saved on every stop; after a cancelled login there is none.
        if (AppUtil.isLogin()) {
            BaseApp.user.saveObject(this);
        }
    }


    private void handleCropResult(int resultCode, Intent data) {
        // Only a finished crop counts: the local path is shown in the avatar at once, then sent as
        // type 5, which updateUserInfo treats as the image.
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            ImageLoader.loadImage(this, avatarView, path, avatarSize, avatarSize);
            updateUserInfo(5, path);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first, and the request-code chain below still runs after
        // it.
        if (photoPicker != null) {
            photoPicker.handleResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_LOGIN) {
            // A cancelled login closes this screen, since nothing can be shown without a user.
            if (resultCode == RESULT_OK) {
                initData(null);
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                //获取选择的图片
                ArrayList<String> selectedPhotos = extras.getStringArrayList("select_result");
                // Only the first selected photo goes on to the crop screen.
                if (!CollectionUtils.isEmpty(selectedPhotos)) {
                    DiyCropActivity.start(this, selectedPhotos.get(0), REQUEST_CROP_AVATAR);
                }
            }
        } else if (requestCode == REQUEST_CROP_AVATAR) {
            handleCropResult(resultCode, data);
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_NAME) {
                String name = data.getStringExtra("result");
                nameView.setText(name);
                updateUserInfo(1, name);
            } else if(requestCode == REQUEST_BIND_PHONE){
                loadUserInfo();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
