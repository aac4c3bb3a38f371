/*
 * Lets the user pick a city and returns it to the calling activity as its result. onCreate wires
 * the views and starts a background loader (CityListLoader posting to CityListHandler). loadCities
 * builds the pinned top section: the located city first, then up to six history and common cities.
 * Typing in the search box swaps the indexed list for a filtered result list. Any selection goes
 * through selectCity, which sets the result, records history and finishes.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.CityAdapter;
import com.fennelin.news.adapter.CityGroupHolder;
import com.fennelin.news.adapter.SectionCityAdapter;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.db.CityDao;
import com.fennelin.news.db2.CityHistoryDao;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.CityExtractor;
import com.fennelin.news.widget.IndexableListView;
import com.fennelin.users.analysis.DataCollect;
import com.fennelin.users.analysis.common.CommonUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity implements TextWatcher, OnItemClickListener {

    private EditText searchEditText;// 搜索
    private ListView searchResultListView;// 搜索结果
    IndexableListView cityListView;// 城市列表
    private CityAdapter resultAdapter;// 搜索结果adapter
    SectionCityAdapter indexAdapter;// 索引adapter

    String locatedCityName;//经过匹配后定位到的城市名
    /**
     * Row layout is fixed: index 0 is a label row, index 1 is the located-city row, index 2 is a
     * label row, and the merged cities follow. onItemClick relies on index 1 being the located
     * city.
     */
    ArrayList<CityBean> topCities = new ArrayList<CityBean>();//"定位到的城市"与"常用城市"两部分
    /**
     * This same list instance is handed to resultAdapter in onCreate, so filterCities refills it
     * in place and the adapter sees the new rows.
     */
    ArrayList<CityBean> searchResults = new ArrayList<CityBean>();//查询的结果


    ArrayList<CityBean> allCities = null;//所有城市列表
    CityDao cityStore = null;//所有城市列表数据
    private CityHistoryDao recentStore = null;//历史城市的数据

    private AppPreferences settings = null;

    /**
     * Search results start hidden; afterTextChanged toggles them against cityListView.
     */
    private void initViews(){
        cityListView = (IndexableListView) findViewById(R.id.city_listview);
        searchEditText = (EditText) findViewById(R.id.city_et_search);
        searchEditText.addTextChangedListener(this);

        searchResultListView = (ListView) findViewById(R.id.city_search_list);
        searchResultListView.setVisibility(View.GONE);

        ((TextView)findViewById(R.id.txtTitle)).setText("\u9009\u62e9\u57ce\u5e02");
        findViewById(R.id.leftBack).setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishAnimation(1);
        setContentView(R.layout.simple_city);
        settings = AppPreferences.getInstance(NewsApplication.getInstance());

        // initViews must run before loadCityData and the adapter setup, because both use the views
        // it looks up.
        initViews();

        // 初始化数据
        cityStore = new CityDao(getApplicationContext());
        recentStore = new CityHistoryDao();
        //加载城市数据
        loadCityData();

        cityListView.setFastScrollEnabled(true);
        cityListView.setOnItemClickListener(this);

        resultAdapter = new CityAdapter(this, searchResults);
        searchResultListView.setAdapter(resultAdapter);
        searchResultListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * The list is built on a new thread with a handler bound to this activity, so onCreate returns
     * without waiting for the city store.
     */
    private void loadCityData(){
        CityListHandler handler = new CityListHandler(this);
        Runnable runnable = new CityListLoader(this, handler);
        new Thread(runnable).start();
    }

    /**
     * Appends to topCities without clearing it first, so it expects to run once on an empty list.
     * Label rows use item_type 1 and the located-city row uses item_type 2.
     */
    void loadCities(ArrayList<CityBean> cities){
        CityBean tmpBean = new CityBean();
        tmpBean.label = "\u5b9a\u4f4d\u5230\u7684\u57ce\u5e02";
        tmpBean.item_type = 1;
        topCities.add(tmpBean);

        // When no location is known, or the store has no matching city, the row shows a retry text
        // instead. In the second case locatedCityName is also reset to empty, so onItemClick
        // treats the row as a retry.
        locatedCityName = CityExtractor.extractCity(CommonUtil.getCity(getApplicationContext()));
        if (TextUtils.isEmpty(locatedCityName)) {
            tmpBean = new CityBean();
            tmpBean.name = "\u6ca1\u6709\u627e\u5230\u60a8\u5f53\u524d\u7684\u4f4d\u7f6e\uff0c\u70b9\u51fb\u91cd\u8bd5";
        } else {
            tmpBean = cityStore.findCity(locatedCityName);
            if (tmpBean == null) {
                tmpBean = new CityBean();
                tmpBean.name = "\u6ca1\u6709\u627e\u5230\u60a8\u5f53\u524d\u7684\u4f4d\u7f6e\uff0c\u70b9\u51fb\u91cd\u8bd5";
                locatedCityName = "";
            }
        }
        tmpBean.item_type = 2;
        topCities.add(tmpBean);

        tmpBean = new CityBean();
        tmpBean.label = "\u5e38\u7528\u57ce\u5e02";
        tmpBean.item_type = 1;
        topCities.add(tmpBean);

        ArrayList<CityBean> common_cities = cityStore.loadCommonCities();
        ArrayList<CityBean> tmpList = recentStore.getCityHistory();// 历史城市

        // History entries come first in the set, followed by common cities not already present.
        // Duplicates are judged by CityBean's equals and hashCode.
        LinkedHashSet<CityBean> set = new LinkedHashSet<CityBean>(tmpList);// 去除重复项
        set.addAll(common_cities);// 将常用城市与历史城市合并
        List<CityBean> list = new ArrayList<CityBean>(set);// 转换成list，方便截取集合

        // Example: 4 history cities and 5 common cities with 2 shared give 7 unique entries, of
        // which the first 6 are kept.
        List<CityBean> subList = list.size() > 6 ? list.subList(0, 6) : list;// 截取前六个常用城市
        topCities.addAll(subList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 根据查询条件显示结果
     */
    @Override
    public void afterTextChanged(Editable s) {
        // An empty box restores the full list; any other text shows only the matches.
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            cityListView.setVisibility(View.VISIBLE);
            searchResultListView.setVisibility(View.GONE);
        }else {
            cityListView.setVisibility(View.GONE);
            searchResultListView.setVisibility(View.VISIBLE);
            
            filterCities(keyword);

            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears and refills searchResults in place; the adapter is notified by the caller.
     */
    private void filterCities(String keyword){
        if (searchResults == null) {
            searchResults = new ArrayList<CityBean>();
        } else {
            searchResults.clear();
        }

        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Only item_type 0 rows are checked, so label rows never match. A row matches if its name
        // contains the keyword or its spell starts with it. Example: typing "Ab" searches for
        // "ab". While allCities is still null, the results stay empty.
        keyword = keyword.toLowerCase(Locale.getDefault());//转换为小写，避免大小写的影响
        if(allCities != null){
            for (CityBean info : allCities) {
                // 只匹配城市类型的数据
                if(info.item_type == 0 && (info.name.contains(keyword) || info.spell.startsWith(keyword)))
                    searchResults.add(info);
            }
        }
    }

    /**
     * 选择城市列表点击item
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position,
                            long id) {
        // Position 1 is the located-city row. If no city was located, tapping it shows the row's
        // tag container and requests a fresh location instead of selecting.
        if(position == 1){
            //首先判定是否已定位到城市
            if(TextUtils.isEmpty(locatedCityName)){
                CityGroupHolder groupHolder = (CityGroupHolder) view.getTag();
                groupHolder.titleView.setText("");
                groupHolder.tagContainer.setVisibility(View.VISIBLE);

                DataCollect.requestBdLocation(getApplicationContext(), new LocationReceivedListener(this, groupHolder));
            }else{
                // The located city is selected with saveHistory false; every other row and every
                // search result passes true.
                CityBean info = topCities.get(position);// 选择城市
                selectCity(info, false);
            }
        }else{
            CityBean info = topCities.get(position);// 选择城市
            selectCity(info, true);
        }
    }
    /**
     * 选择结果监听
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
            CityBean info = searchResults.get(position);// 选择城市
            selectCity(info, true);
        }
    };

    /**
     * 选择城市
     */
    void selectCity(CityBean city, boolean saveHistory) {
        // A null city is ignored and the activity stays open.
        if (city != null) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("city_bean", city);
            Intent mIntent = new Intent();
            mIntent.putExtras(mBundle);
            // The city travels under "city_bean" with result code 1005.
            setResult(1005, mIntent);

            // Only the flag goes to preferences. The city is written to history whatever the flag
            // says.
            settings.setSelectCity(saveHistory);
            if(recentStore != null)
            	recentStore.saveCityHistory(city);//保存选择历史数据
            finish();
        }
    }
}
