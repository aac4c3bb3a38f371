/*
 * Describes a city with its name, spelling, code and list labels; equality and hashing both rest
 * on code alone, so beans can act as set or map keys.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class CityBean implements Serializable {

	private static final long serialVersionUID = 2334218037861905169L;

	public String name;
	public String spell;
	public String code;
	public String label;
	public int item_type;
	public int common_used_city;

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else if (this == o)
			return true;
		else if (o instanceof CityBean) {
			CityBean otherCity = (CityBean) o;
			// No other field is compared, so beans with equal codes but different names are equal.
			return this.code.equals(otherCity.code);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash comes from code only, matching equals.
		return this.code == null ? 0 : this.code.hashCode();
	}

	@Override
	public String toString() {
		return "[ name = " + name + " spell = " + spell + " code = " + code + " common_used_city = " + common_used_city + " ]";
	}
}
