/*
 * Shows the own user's profile details as styled HTML text and opens the profile editor from its
 * edit icon. The text stays empty until showUserInfo is called with a profile.
 */
package com.prinevio.xzy.ui.person.page;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.UserInforBean;

public class UserInfoFragment extends BaseFragment {

	private TextView infoView;

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_user_info);
		infoView = (TextView) findViewById(R.id.tv_info);
		View editView = findViewById(R.id.iv_edit);
		editView.setOnClickListener(new EditProfileListener(this));
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	/**
	 * Sex "0" shows 女; any other value, including null, shows 男. The &nbsp; runs pad the
	 * two-character labels, and level gets a 级 suffix.
	 */
	public void showUserInfo(UserInforBean result) {
		// 值初始化
		String format = "性&nbsp;&nbsp;&nbsp;&nbsp;别：<font color=\"#646464\">%s</font>"
				+ "<br/>年&nbsp;&nbsp;&nbsp;&nbsp;龄：<font color=\"#646464\">%s</font>"
				+ "<br/>地&nbsp;&nbsp;&nbsp;&nbsp;区：<font color=\"#646464\">%s</font>"
				+ "<br/>美&nbsp;&nbsp;&nbsp;&nbsp;分：<font color=\"#646464\">%s</font>"
				+ "<br/>等&nbsp;&nbsp;&nbsp;&nbsp;级：<font color=\"#646464\">%s级</font>";
		// The values fill the five %s slots in order; integral is joined with an empty string so
		// it is passed as text whatever its type.
		String infoStr = String.format(format,
				TextUtils.equals("0", result.sex) ? "女" : "男",
				result.age,
				result.city,
				result.integral + "",
				result.level);
		// Html.fromHtml turns the font colours, line breaks and &nbsp; entities into styled text.
		infoView.setText(Html.fromHtml(infoStr));
	}
}
