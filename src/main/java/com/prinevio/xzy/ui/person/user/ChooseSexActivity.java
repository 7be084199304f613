/*
 * Lets the user pick a sex and sends it straight to the server. The man and woman views share one
 * save listener type, told apart by a boolean flag. saveSex turns that flag into "1" or "0", the
 * same codes EditUserActivity sends, and ChooseSexCallback handles the reply.
 */
package com.prinevio.xzy.ui.person.user;

import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;

public class ChooseSexActivity extends BaseActivity {

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_select_sex);
        findViewById(R.id.iv_header_left).setOnClickListener(new ChooseSexBackClickListener(this));
        findViewById(R.id.tv_header_right).setOnClickListener(new ChooseSexCloseClickListener(this));
        findViewById(R.id.man).setOnClickListener(new ChooseSexSaveClickListener(this, true));
        findViewById(R.id.woman).setOnClickListener(new ChooseSexSaveClickListener(this, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    final void saveSex(boolean isMan) {
        String userSex;
        if(isMan){
            userSex = "1";
        }else{
            userSex = "0";
        }
        // Only the sex argument is filled; the other five are passed as null.
        ApiService.updateUserInfo(this, null, userSex, null, null, null, null, new ChooseSexCallback(this));
    }

}
