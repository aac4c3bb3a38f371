/*
 * Backs a plain list of city names. Each fresh row inflates city_channel_item once and stores its
 * name TextView in a CityNameHolder, set as the view tag. A reused row only gets new text from the
 * CityBean at its position.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.CityBean;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference, not copied, so later edits by the caller show after a refresh. A null
     * list makes getCount report zero rows.
     */
    private ArrayList<CityBean> cities;

    /**
     * Returns null only when the whole list is null. A position outside the list still throws from
     * ArrayList.get.
     */
    public CityBean getCity(int position) {
        return cities != null ? cities.get(position) : null;
    }

    public CityAdapter(Context context, ArrayList<CityBean> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the city, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityBean city = getCity(position);

        CityNameHolder cityNameHolder;
        // A recycled row already carries its holder in the tag, so inflation and findViewById run
        // only for fresh rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.city_channel_item, null);
            cityNameHolder = new CityNameHolder();
            cityNameHolder.nameView = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(cityNameHolder);
        } else {
            cityNameHolder = (CityNameHolder) convertView.getTag();
        }

        cityNameHolder.nameView.setText(city.name);

        return convertView;
    }
}
