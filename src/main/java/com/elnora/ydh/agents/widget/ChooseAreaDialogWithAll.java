/*
 * Extends the area picker so that each wheel starts with an "All" placeholder that has a name but
 * no id. Lists are wrapped before they reach the superclass, and parent changes pass null when the
 * placeholder is chosen. The getters turn an id-less selection into null, so callers see only real
 * areas or null.
 */
package com.elnora.ydh.agents.widget;

import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三个轮子的第一项都是“全部”（没有 id 的占位项），选中“全部”时该级取到 null，
 * 用于查询条件只限定到省或市
 */
public class ChooseAreaDialogWithAll extends ChooseAreaDialog {

	private static final String ALL = "全部";

	public ChooseAreaDialogWithAll(IrBaseActivity1 activity) {
		super(activity);
	}

	@Override
	public void toUpdateViewProvince(List<Province> listProvince, Province currentProvince, boolean invokeManager) {
		// A null list skips wrapping and reaches the superclass as null.
		if (listProvince != null) {
			Province all = new Province();
			all.setName(ALL);
			listProvince = withAll(listProvince, all);
		}
		super.toUpdateViewProvince(listProvince, currentProvince, invokeManager);
	}

	@Override
	public void toUpdateViewCity(List<City> listCity, City city, boolean invokeManager) {
		if (listCity != null) {
			City all = new City();
			all.setName(ALL);
			listCity = withAll(listCity, all);
		}
		super.toUpdateViewCity(listCity, city, invokeManager);
	}

	@Override
	public void toUpdateViewDistrict(List<District> listDistrict, District district) {
		if (listDistrict != null) {
			District all = new District();
			all.setName(ALL);
			listDistrict = withAll(listDistrict, all);
		}
		super.toUpdateViewDistrict(listDistrict, district);
	}

	/**
	 * 选中“全部”时下级只有“全部”
	 */
	@Override
	public void toUpdateViewCityByProvince(Province province) {
		// A selection without an id is treated as the placeholder and passed on as null.
		super.toUpdateViewCityByProvince(province == null || province.getId() == null ? null : province);
	}

	@Override
	public void toUpdateViewDistrictByCity(City city) {
		super.toUpdateViewDistrictByCity(city == null || city.getId() == null ? null : city);
	}

	@Override
	public Province getCurrentProvince() {
		Province province = super.getCurrentProvince();
		// For example, with the wheel on "All", super returns the placeholder province; its id is
		// null, so the caller gets null.
		return province == null || province.getId() == null ? null : province;
	}

	@Override
	public City getCurrentCity() {
		City city = super.getCurrentCity();
		return city == null || city.getId() == null ? null : city;
	}

	@Override
	public District getCurrentDistrict() {
		District district = super.getCurrentDistrict();
		return district == null || district.getId() == null ? null : district;
	}

	private <T> List<T> withAll(List<T> list, T all) {
		// Builds a new list, so the caller's list is left unmodified: [A, B] becomes [All, A, B].
		List<T> result = new ArrayList<T>();
		result.add(all);
		result.addAll(list);
		return result;
	}
}
