/*
 * Two-column province and city picker used as a menu panel: the left list shows province names and
 * the right one the cities of the selected province. setmProvinces stores the list and calls
 * loadData, which rebuilds the names and two SparseArrays keyed by province index, one of city
 * names and one of city ids, then installs adapters whose item listeners receive this view.
 * Selection state lives in the saved positions, provinceIndex and showText, which getShowText and
 * getCityId read after a load.
 */
package com.prinevio.xzy.view.multimenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiViewLeft extends LinearLayout implements MenuPanel {

    // 省份
    private ListView         provinceListView;
    // 城市
    private ListView         cityListView;
    private AreaItemAdapter provinceAdapter;
    SubAreaChooseAdapter cityAdapter;
    private List<Province> provinces;

    ExpandTabView expandTabView;

    private int    screenHeight;
    private int screenWidth;
    private int listHeight;
    OnSelectListener onSelectListener;
    // 省级名称
    private ArrayList<String>             provinceNames  = new ArrayList<String>();
    // 当前显示的市级名称
    LinkedList<String> cityNames = new LinkedList<String>();
    // 各省对应的市级名称
    SparseArray<LinkedList<String>> cityNamesByProvince = new SparseArray<LinkedList<String>>();
    /**
     * City ids per province index, parallel to cityNamesByProvince, so a city's name and id share
     * one position.
     */
    private SparseArray<LinkedList<String>> cityIdsByProvince = new SparseArray<LinkedList<String>>();
    // 选择位置记录
    private int                             provincePosition       = 0;
    private int                             cityPosition   = 0;
    /**
     * Label of the chosen city; loadData removes the 不限 marker from it.
     */
    String showText = "不限";

    /**
     * Province whose ids getCityId reads; loadData sets it to provincePosition.
     */
    int provinceIndex = 0;

    public MultiViewLeft(Context context) {
        super(context);
        init(context);
    }

    public MultiViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setmExpandTabView(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    /**
     * province must be non-null; every call rebuilds all data and both adapters from scratch.
     */
    public void setmProvinces(List<Province> province) {
        provinces = province;
        loadData(getContext());
    }

    private void init(Context context) {
        // context must be an Activity for this cast.
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // List height is the screen minus status bar minus 135 dp: a 1920 px screen, 72 px bar and
        // density 3 give 1920 - 72 - 405 = 1443 px.
        listHeight = screenHeight - DisplayUtils.getStatusBarHeight(getContext())
                - (int) DisplayUtils.dpToPx(getContext(), 135);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_mutilmenu_left, this, true);

        provinceListView = (ListView) findViewById(R.id.listView);
        cityListView = (ListView) findViewById(R.id.listView2);

        ViewGroup.LayoutParams lvProvinceParams = provinceListView.getLayoutParams();
        // The columns split the width 1:3, e.g. 270 px and 810 px on a 1080 px screen.
        lvProvinceParams.width = (int) (screenWidth * 0.25);
        lvProvinceParams.height = listHeight;
        provinceListView.setLayoutParams(lvProvinceParams);

        ViewGroup.LayoutParams lvCityParams = cityListView.getLayoutParams();
        lvCityParams.height = listHeight;
        lvCityParams.width = (int) (screenWidth * 0.75);
        cityListView.setLayoutParams(lvCityParams);
    }

    private void loadData(Context context) {
        // Clearing first keeps a reload from doubling entries; keys are list indices 0 to n-1, so
        // the SparseArray size equals the province count.
        provinceNames.clear();
        cityNamesByProvince.clear();
        cityIdsByProvince.clear();
        for(int index = 0; index < provinces.size(); index++) {
            provinceNames.add(provinces.get(index).name);
            LinkedList<String> list = new LinkedList<String>();
            LinkedList<String> listId = new LinkedList<String>();
            for(int i = 0; i < provinces.get(index).cityList.size(); i++) {
                list.add(provinces.get(index).cityList.get(i).name);
                listId.add(provinces.get(index).cityList.get(i).id);
            }
            cityNamesByProvince.put(index, list);
            cityIdsByProvince.put(index, listId);
        }

        if (provinceNames.size() * (int) DisplayUtils.dpToPx(getContext(), 135) >= screenHeight) {
            provinceListView.setBackgroundColor(getResources().getColor(R.color.color_f9));
        } else {
            provinceListView.setBackgroundColor(getResources().getColor(R.color.color_f9));
        }

        // The province adapter marks the saved position without firing its listener, then the city
        // column is filled from that province.
        provinceAdapter = new AreaItemAdapter(context, provinceNames, 0,0);
        provinceAdapter.setTextSize(14);
        provinceAdapter.setSelectionSilently(provincePosition);
        provinceListView.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new MultiViewLeftItemListener(this));

        cityNames.clear();
        provinceIndex = provincePosition;
        // Guards an empty province list, where no key exists and the city list stays empty.
        if(provincePosition < cityNamesByProvince.size()) {
            cityNames.addAll(cityNamesByProvince.get(provincePosition));
        }
        cityAdapter = new SubAreaChooseAdapter(context, cityNames, 0, 0);
        cityAdapter.setTextSize(15);
        cityListView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new MultiViewLeftSelectListener(this));

        // showText takes the city at cityPosition when it exists and otherwise keeps its previous
        // value; 不限 is then removed, so a city named 不限 or an empty list on first load gives an
        // empty label.
        if(cityPosition < cityNames.size()) {
            showText = cityNames.get(cityPosition);
        }
        if(showText.contains("不限"))
        {
            showText = showText.replace("不限", "");
        }
        syncSelection();
    }

    /**
     * 获取第二列市的id
     */
    String getCityId(int position) {
        // provinceIndex must be a loaded key and position inside that province's list;
        // SparseArray.get returns null for an unknown key.
        return cityIdsByProvince.get(provinceIndex).get(position);
    }

    /**
     * Scrolls both lists to the saved positions.
     */
    public void syncSelection() {
        // 恢复上一次选中的位置
        provinceListView.setSelection(provincePosition);
        cityListView.setSelection(cityPosition);
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void onSelect(String item);
    }

    /**
     * Menu panel callbacks; this panel does nothing on show or hide.
     */
    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

}
