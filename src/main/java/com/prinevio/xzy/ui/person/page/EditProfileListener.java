/*
 * Click handler for the profile edit icon in UserInfoFragment; each click opens EditUserActivity,
 * using the fragment's host activity as the launch context.
 */
package com.prinevio.xzy.ui.person.page;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.ui.person.user.EditUserActivity;

class EditProfileListener implements View.OnClickListener {

	final UserInfoFragment fragment;

	EditProfileListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getHostActivity(), EditUserActivity.class);
		fragment.startActivity(intent);
	}
}
