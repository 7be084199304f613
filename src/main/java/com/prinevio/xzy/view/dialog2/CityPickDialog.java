/*
 * Dual-wheel picker: provinces come from the names of the top-level CityBean entries, cities from
 * the _child list of the chosen province. WheelSelectListener calls loadCities with the province
 * index whenever a province selection settles. CityConfirmClickListener hands both selected texts
 * to the listener. The province wheel's order matches cityBeans, which is how a wheel index maps
 * back to a bean.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 城市选择
 */
public class CityPickDialog extends SafeDialog {

    /**
     * Held by reference; loadCities indexes it with the province wheel's position.
     */
    private List<CityBean> cityBeans;

    WheelView provinceWheel;
    WheelView cityWheel;

    private ArrayList<String> provinces;
    private ArrayList<String> cities;

    /**
     * Package-private so CityConfirmClickListener can call it.
     */
    OnCitySelectListener listener;

    public CityPickDialog(Activity activity, List<CityBean> cityBeans, OnCitySelectListener listener) {
        super(activity, R.style.ChooseSexDialogStyle);
        this.cityBeans = cityBeans;
        this.listener = listener;
        initView();
        initWindow();
    }

    private void initView() {
        View root = LayoutInflater.from(activity).inflate(R.layout.dlg_city_choose, null);
        setContentView(root);

        root.findViewById(R.id.cancel).setOnClickListener(new CityCancelClickListener(this));
        root.findViewById(R.id.confirm).setOnClickListener(new CityConfirmClickListener(this));

        provinceWheel = (WheelView) root.findViewById(R.id.province);
        cityWheel = (WheelView) root.findViewById(R.id.city);

        provinces = new ArrayList<String>();
        cities = new ArrayList<String>();

        provinceWheel.setOnSelectListener(new WheelSelectListener(this));

        loadProvinces();
        // Shows the first province's cities, matching the province wheel's default of index 0.
        loadCities(0);
    }

    /**
     * 加载省份
     */
    private void loadProvinces() {
        // With a null or empty list the province wheel gets no data.
        if (!CollectionUtils.isEmpty(cityBeans)) {
            for (CityBean item : cityBeans) {
                provinces.add(item.name);
            }
            provinceWheel.setData(provinces);
            provinceWheel.setDefault(0);
        }
    }

    /**
     * 加载城市
     */
    final void loadCities(int proId) {
        // The same list object is reused for every province; clearing it keeps cities from the
        // previous province from piling up.
        cities.clear();
        // Example: selecting province index 2, whose _child names are A and B, fills cities with
        // [A, B] and selects A.
        if (!CollectionUtils.isEmpty(cityBeans.get(proId)._child)) {
            for (CityBean cityBean : cityBeans.get(proId)._child) {
                cities.add(cityBean.name);
            }
            cityWheel.setData(cities);
            cityWheel.setDefault(0);
        } else {
            // A province with no children gets the empty list, which clears the old cities;
            // setDefault is skipped because there is no item to select.
            cityWheel.setData(cities);
        }
    }

    private void initWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        // Full width at the bottom, with height wrapping the layout.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    public interface OnCitySelectListener {
        public void onCitySelected(String province, String city);
    }

}
