/*
 * Feeds a city list with three row kinds, chosen by CityBean.item_type: 0 is a plain city, 1 a
 * section label, 2 a city group with a tag container. Each kind has its own layout and holder. The
 * constructor scans the list once and indexes, by position, every label row whose label is one
 * character of a fixed section alphabet. getSections publishes that alphabet for fast scrolling,
 * and getPositionForSection maps a picked character back to a list position through that index.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.CityBean;

import java.util.ArrayList;

public class SectionCityAdapter extends BaseAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference. buildSectionIndex reads it only once, in the constructor, so later edits
     * to the list do not reach the section index.
     */
    private ArrayList<CityBean> cities;

    /**
     * Maps a list position to its label row. SparseArray keeps keys sorted, and append stays cheap
     * here because positions are added in increasing order.
     */
    private SparseArray<CityBean> sectionIndex = null;

    public CityBean getCity(int position) {
        return cities != null ? cities.get(position) : null;
    }

    public SectionCityAdapter(Context context, ArrayList<CityBean> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);

        buildSectionIndex(cities);
    }

    private void buildSectionIndex(ArrayList<CityBean> cities) {
        if (sectionIndex == null)
            sectionIndex = new SparseArray<CityBean>();

        // The list must be non-null here, unlike getCount and getCity, which accept a null list.
        int len = cities.size();
        // The alphabet holds 23 characters: '#' followed by the letters without I, O, U and V.
        // Section numbers are indexes into it, so the copies in getPositionForSection and
        // getSections must match it exactly.
        String section = "#ABCDEFGHJKLMNPQRSTWXYZ";
        int secLen = section.length();

        for (int i = 0; i < len; i++) {
            CityBean city = cities.get(i);
            // only section label rows are indexed
            if (city.item_type != 1)
                continue;

            String label = city.label;
            // A label can equal at most one single-character string, so each label row is appended
            // once. Labels outside the alphabet, such as a lowercase letter or a longer string,
            // are never indexed.
            for (int j = 0; j < secLen; j++) {
                if (String.valueOf(section.charAt(j)).equals(label))
                    sectionIndex.append(i, city);
            }
        }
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
    public boolean isEnabled(int position) {
        // Section label rows (type 1) cannot be clicked; every other type can.
        return getCity(position).item_type != 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover item_type values 0, 1 and 2. ListView hands back recycled views only of the
        // same type, which lets getView cast the tag to that type's holder.
        return 3;
    }

    @Override
    public int getItemViewType(int pos) {
        CityBean city = getCity(pos);
        // The item_type is returned unchanged, so every city must carry a value from 0 to 2.
        return city.item_type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityBean city = getCity(position);
        int itemType = getItemViewType(position);

        // A fresh row inflates the layout for its type and stores its holder as the tag. A
        // recycled row already has the matching holder and only needs new text.
        if (convertView == null) {
            if (itemType == 0) {
                CityTitleHolder cityTitleHolder = new CityTitleHolder();
                convertView = inflater.inflate(R.layout.city_channel_item, null);
                cityTitleHolder.titleView = (TextView) convertView.findViewById(R.id.city_name);
                cityTitleHolder.titleView.setText(city.name);

                convertView.setTag(cityTitleHolder);
            } else if (itemType == 1) {
                SectionLabelHolder sectionLabelHolder = new SectionLabelHolder();
                convertView = inflater.inflate(R.layout.city_channel_section, null);

                sectionLabelHolder.labelView = (TextView) convertView.findViewById(R.id.section_label);
                sectionLabelHolder.labelView.setText(city.label);

                convertView.setTag(sectionLabelHolder);
            } else if (itemType == 2) {
                CityGroupHolder cityGroupHolder = new CityGroupHolder();
                convertView = inflater.inflate(R.layout.city_channel_group_item, null);

                cityGroupHolder.titleView = (TextView) convertView.findViewById(R.id.city_name);
                // The tag container is cached here, but nothing in this adapter adds views to it.
                cityGroupHolder.tagContainer = (LinearLayout) convertView.findViewById(R.id.edit_tag_container);

                cityGroupHolder.titleView.setText(city.name);

                convertView.setTag(cityGroupHolder);
            }
        } else {
            if (itemType == 0) {
                CityTitleHolder cityTitleHolder = (CityTitleHolder) convertView.getTag();
                cityTitleHolder.titleView.setText(city.name);
            } else if (itemType == 1) {
                SectionLabelHolder sectionLabelHolder = (SectionLabelHolder) convertView.getTag();
                sectionLabelHolder.labelView.setText(city.label);
            } else if (itemType == 2) {
                CityGroupHolder cityGroupHolder = (CityGroupHolder) convertView.getTag();
                cityGroupHolder.titleView.setText(city.name);
            }
        }

        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int section = sectionIndex;
        int pos = 0;

        // Section 0 is '#', which always maps to the top of the list.
        if (section == 0)
            return 0;

        // The parameter shadows the field, so the index map is reached through this.
        SparseArray<CityBean> sectionInfo = this.sectionIndex;

        // Walks the indexed label rows in position order, looking for the character at
        // sectionIndex. Example: if the 'B' label sits at position 12, section 2 returns 12. If no
        // label row carries that character, pos stays 0.
        for (int i = 0; i < sectionInfo.size(); i++) {
            CityBean sc = sectionInfo.valueAt(i);
            String s = "#ABCDEFGHJKLMNPQRSTWXYZ";

            if (String.valueOf(s.charAt(sectionIndex)).equals(sc.label)) {
                int index = sectionInfo.keyAt(i);
                pos = index;
                break;
            }
        }

        return pos;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        // Reports section 0 for every position.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Builds a new 23-element array on each call, one single-character string per alphabet
        // entry, in the order getPositionForSection uses.
        String s = "#ABCDEFGHJKLMNPQRSTWXYZ";

        int len = s.length();

        String[] sections = new String[len];
        for (int i = 0; i < len; i++)
            sections[i] = String.valueOf(s.charAt(i));

        return sections;
    }
}
