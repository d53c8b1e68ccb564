/*
 * Keeps a local copy of the area data (provinces, cities, districts) and answers lookups on it by
 * the server's ids. syncAreaData reads the bundled JSON and rewrites all three tables, and the
 * finders then query those tables through ORMLite DAOs, binding each id as a parameter. One
 * instance, built from the application Context, is shared by all callers, and checkVersion hands
 * the update check to UmengUtils.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.umeng.analytics.util.UmengUtils;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.AreaVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 通用数据的管理类：本地数据库中的地区(省、市、区/县，按服务端的编号查找)
 */
public class CommonManager extends BaseBusinessManager {

	private static CommonManager _instance;

	protected CommonManager(Context context) {
		super(context);
	}

	/**
	 * 单例使用应用的Context
	 */
	public static CommonManager getInstance(Context context) {
		if (_instance == null) {
			// Only the first call builds the instance; the Context passed on any later call is
			// ignored.
			_instance = new CommonManager(context.getApplicationContext());
		}
		return _instance;
	}

	private RuntimeExceptionDao<Province, Long> getProvinceDao() {
		return getDao(Province.class, Long.class);
	}

	private RuntimeExceptionDao<City, Long> getCityDao() {
		return getDao(City.class, Long.class);
	}

	private RuntimeExceptionDao<District, Long> getDistrictDao() {
		return getDao(District.class, Long.class);
	}

	/**
	 * 检查新版本：有新版本时由友盟更新弹出提示
	 */
	public void checkVersion() {
		UmengUtils.update(context);
	}

	/**
	 * 本地是否已有地区数据
	 */
	public boolean isExistAreaData() {
		// Only the province table is counted, so the city and district tables are not checked
		// here.
		return getProvinceDao().countOf() > 0;
	}

	/**
	 * 地区数据（res/raw/area.json，省、市、区/县及其编号）写入本地数据库，替换已有的
	 */
	public void syncAreaData() throws Exception {
		InputStream in = context.getResources().openRawResource(R.raw.area);
		// The \\A delimiter matches only at the start of input, so next() returns the whole
		// resource as one string; an empty resource makes next() throw.
		JSONObject area = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		// All rows are deleted first, so a second run replaces the data rather than duplicating
		// it. If any entry lacks a field, getLong or getString throws and the tables keep only the
		// rows created so far.
		getProvinceDao().deleteBuilder().delete();
		getCityDao().deleteBuilder().delete();
		getDistrictDao().deleteBuilder().delete();
		JSONArray provinces = area.getJSONArray("provinces");
		for (int i = 0; i < provinces.length(); i++) {
			JSONObject o = provinces.getJSONObject(i);
			Province province = new Province();
			province.setProvinceId(o.getLong("provinceId"));
			province.setCountryId(o.getLong("countryId"));
			province.setName(o.getString("name"));
			getProvinceDao().create(province);
		}
		JSONArray cities = area.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			JSONObject o = cities.getJSONObject(i);
			City city = new City();
			city.setCityId(o.getLong("cityId"));
			city.setProvinceId(o.getLong("provinceId"));
			city.setName(o.getString("name"));
			getCityDao().create(city);
		}
		JSONArray districts = area.getJSONArray("districts");
		for (int i = 0; i < districts.length(); i++) {
			JSONObject o = districts.getJSONObject(i);
			District district = new District();
			district.setDistrictId(o.getLong("districtId"));
			district.setCityId(o.getLong("cityId"));
			district.setName(o.getString("name"));
			getDistrictDao().create(district);
		}
	}

	/**
	 * 全部省
	 */
	public AreaVo getAreaVo() {
		AreaVo areaVo = new AreaVo();
		areaVo.setListProvince(new ArrayList<Province>(getProvinceDao().queryForAll()));
		return areaVo;
	}

	public List<City> findCitysByProvinceId(Long provinceId) {
		return findBy(getCityDao(), "provinceId", provinceId);
	}

	public List<District> findDistrictsByCityId(Long cityId) {
		return findBy(getDistrictDao(), "cityId", cityId);
	}

	/**
	 * 没有时返回null
	 */
	public Province getProvince(Long provinceId) {
		return first(findBy(getProvinceDao(), "provinceId", provinceId));
	}

	public City getCity(Long cityId) {
		return first(findBy(getCityDao(), "cityId", cityId));
	}

	public District getDistrict(Long districtId) {
		return first(findBy(getDistrictDao(), "districtId", districtId));
	}

	/**
	 * 按列的值查找，值作为参数传入；查询失败时返回空列表
	 */
	private <T> List<T> findBy(RuntimeExceptionDao<T, Long> dao, String columnName, Long value) {
		try {
			// The value is bound through SelectArg rather than written into the SQL text.
			return dao.queryBuilder().where().eq(columnName, new SelectArg(value)).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}
	}

	private <T> T first(List<T> list) {
		// Returns null on an empty list; if an id matched several rows, the first one the query
		// returned wins.
		return list.isEmpty() ? null : list.get(0);
	}
}
