/*
 * Builds the settings screen: a version label, a push switch, and rows for updates, doctor
 * application, about, cache clearing and logout. Each row's click listener calls back into one of
 * the package-visible methods here. On start, the current push setting is fetched from the server
 * and applied to the switch by PushStatusCallback. Logout goes through a confirmation dialog,
 * which the back key dismisses before leaving.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.model.manager.update.UpdateManager;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.switch_button.SwitchButton;

public class SettingActivity extends BaseActivity {


    /**
     * Package-visible so PushStatusCallback can set its checked state.
     */
    SwitchButton pushSwitch;
    private TextView versionText;

    /**
     * Created on first use and reused by later logout clicks.
     */
    private DeleteConfirmDialog confirmDialog;


    @Override
    public void initViews() {
        super.initViews();

        setContentView(R.layout.activity_setting);

        setTitle(R.string.xzy_setting);
        showBackButton();

        versionText = (TextView) findViewById(R.id.tv_version);
        pushSwitch = (SwitchButton) findViewById(R.id.btn_switch);

        pushSwitch.setOnClickListener(new PushSwitchListener(this));
        findViewById(R.id.fl_update).setOnClickListener(new UpdateClickListener(this));
        findViewById(R.id.tv_raise_doctor).setOnClickListener(new RaiseDoctorEntryListener(this));
        findViewById(R.id.tv_about_us).setOnClickListener(new AboutUsClickListener(this));
        findViewById(R.id.tv_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.btn_login_out).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The version name is wrapped in a font tag so only it is drawn in the second colour.
        String text = "当前版本：<font color=\"#646464\">" + DisplayUtils.getVersionName(this) + "</font>";
        versionText.setText(Html.fromHtml(text));

        loadPushStatus();
    }

    @Override
    public void onBackPressed() {
        // A visible dialog is closed first; only a second back press leaves the screen.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    final void openAboutUs() {
        ActivityNavigator.startActivity(this, AboutUsActivity.class);
    }

    final void openRaiseDoctor() {
        startActivity(new Intent(this, RaiseDoctorActivity.class));
    }

    final void clearCache() {
        StorageDirs.clearCacheAndSync(this);
        ToastUtils.showToast(this, "缓存清理成功");
    }

    final void showLogoutDialog() {
        if (confirmDialog == null) {
            confirmDialog = new DeleteConfirmDialog(this, "", "确定要退出当前账号", "确定", new LogoutConfirmListener(this));
        }
        confirmDialog.show();
    }

    final void checkUpdate() {
        // UpdateCheckListener has empty callbacks, so this screen reacts to none of the update
        // events.
        new UpdateManager().checkUpdate(this, false, new UpdateCheckListener(this));
    }

    final void togglePush() {
        // The switch's checked state is sent as on or off.
        String onOrOff = this.pushSwitch.isChecked() ? "on" : "off";
        showLoadingDialog();
        ApiRequests.setIsHelper(this, onOrOff, new AssistSwitchCallback(this));
    }

    private void loadPushStatus() {
        // The loading dialog stays up until PushStatusCallback hides it.
        showLoadingDialog();
        ApiRequests.getIsHelper(this, new PushStatusCallback(this));
    }
}
