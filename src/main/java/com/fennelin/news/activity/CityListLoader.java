/*
 * Builds the sectioned city list for SelectCityActivity. Top cities come first, then every stored
 * city, with a letter header row inserted wherever the first character of the spelling changes.
 * When done it messages the handler, unless the activity is finishing, and the handler installs
 * the adapter.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Process;

import com.fennelin.news.bean.CityBean;

import java.util.Locale;

class CityListLoader implements Runnable {

    final SelectCityActivity activity;
    final Handler handler;
    CityListLoader(SelectCityActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Background priority keeps this store work from competing with UI rendering.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Top cities are loaded first, so the lettered groups are appended after them in the same
        // list.
        activity.loadCities(activity.topCities);

        // 获取所有城市，并分组
        activity.allCities = activity.cityStore.loadAllCities();
        CityBean lastCity = null;
        // Relies on loadAllCities returning cities ordered by spelling; for spellings beijing,
        // baoding, changsha the list becomes B, beijing, baoding, C, changsha.
        for (CityBean city : activity.allCities) {
            // The first group is labelled with the first city's initial.
            if (lastCity == null) {
                CityBean separator = new CityBean();
                separator.label = city.spell.substring(0, 1)
                        .toUpperCase(Locale.getDefault());
                // item_type 1 marks a header row rather than a city row.
                separator.item_type = 1;
                activity.topCities.add(separator);
            } else {
                // The comparison uses the raw first character while the label is upper-cased; an
                // empty spelling would make substring throw.
                String lastSpell = lastCity.spell.substring(0, 1);
                String currentSpell = city.spell.substring(0, 1);
                // 是否是新的类型，是添加一个头部
                if (!currentSpell.equals(lastSpell)) {
                    CityBean separator = new CityBean();
                    separator.label = currentSpell
                            .toUpperCase(Locale.getDefault());
                    separator.item_type = 1;
                    activity.topCities.add(separator);
                }
            }
            activity.topCities.add(city);
            lastCity = city;
        }
        // run on ui thread
        if (!activity.isFinishing()) {
            handler.obtainMessage().sendToTarget();
        }
    }
}
