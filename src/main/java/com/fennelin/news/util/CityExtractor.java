/*
 * Pulls a city name out of a Chinese place string. "X省Y市…" gives "Y", and "Y市…" with no 省 gives
 * "Y". An empty string, a string without 市, or one with 省 after 市 gives "". Only the first 省 and
 * first 市 are considered.
 */
package com.fennelin.news.util;

import android.text.TextUtils;

public class CityExtractor {

    public static String extractCity(String cityString) {
        String city = "";
        if (TextUtils.isEmpty(cityString)) {
            return city;
        }
        int indexOfProvinceEnd = cityString.indexOf("省");
        int indexofCityEnd = cityString.indexOf("市");
        if (indexOfProvinceEnd == -1 || indexofCityEnd == -1) {
            if (indexOfProvinceEnd == -1 && indexofCityEnd != -1) {
                return cityString.substring(0, indexofCityEnd);
            }
            return city;
        }
        if (indexOfProvinceEnd < indexofCityEnd) {
            return cityString.substring(indexOfProvinceEnd + 1, indexofCityEnd);
        }
        return city;
    }

}
