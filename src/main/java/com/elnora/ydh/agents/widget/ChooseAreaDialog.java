/*
 * Lets the user pick a province, a city and a district on three linked wheels, loading the area
 * data from the hosting activity's CommonManager through LoadDataTask while a loading page is
 * shown, then the content page, or an error page with a reload button. The selections cascade:
 * filling or scrolling the province wheel looks up that province's cities and rebuilds the city
 * wheel, which in turn looks up and rebuilds the district wheel. The fields currentProvince,
 * currentCity and currentDistrict hold preferred selections that each rebuild tries to restore by
 * id, falling back to the first entry. OK reflectively calls onClickOK(ChooseAreaDialog) on the
 * activity, which can then read the wheels through the getCurrent methods before the dialog is
 * dismissed.
 */
package com.elnora.ydh.agents.widget;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.LogUtils;
import com.elnora.core.helper.PageForDialogHelper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.AreaVo;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class ChooseAreaDialog extends BaseCustomDialog {

	/**
	 * Switches between the content, loading, loadFailed and noPermission pages; it is only set in
	 * initDialogViews, so showLoading, showContent and showError need that to have run first.
	 */
	private PageForDialogHelper pageHelper;

	/**
	 * Built from the runtime class, so a subclass logs under its own tag.
	 */
	private final String TAG = LogUtils.getTag(getClass());
	
	protected WheelView wvProvince;
	
	protected WheelView wvCity;
	
	protected WheelView wvDistrict;
	
	/**
	 * The three current fields are preferences, not the wheel state: rebuilds look them up by id
	 * and select them when present, and the getCurrent methods read the wheels instead.
	 */
	private City currentCity;
	
	private District currentDistrict;
	
	private Province currentProvince;

	@Override
	protected void afterDialogViews() {
		// Starts the area load; the reload button on the error page goes through the same
		// toRefreshView path.
		toRefreshView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.choose_area_dialog;
	}

    public ChooseAreaDialog(IrBaseActivity1 activity) {
    	super(activity);
    }
    
    private void showLoading() {
    	pageHelper.showOnlyPage(R.id.loading);
    }
    
    private void showContent() {
    	pageHelper.showOnlyPage(R.id.content);
    }
    
    private void showError() {
    	pageHelper.showOnlyPage(R.id.loadFailed);
    }
    
    public void setCurrentDistrict(District currentDistrict) {
		this.currentDistrict = currentDistrict;
		// A null list makes the update reuse the district wheel's current adapter list, so this
		// only moves the selection and triggers no lookup.
		toUpdateViewDistrict(null, currentDistrict);
	}

	public void setCurrentProvince(Province currentProvince) {
		this.currentProvince = currentProvince;
		// With invokeManager true this also reloads the cities and districts for the chosen
		// province; if no data is loaded yet the preference is still kept and applied when
		// LoadDataTask succeeds.
		toUpdateViewProvince(null, currentProvince, true);
	}

	public void setCurrentCity(City currentCity) {
		debug("setCurrentCity");
		this.currentCity = currentCity;
		toUpdateViewCity(null, currentCity, true);
	}
	
    @Override
	protected void initDialogViews() {
		// Created before showLoading, which depends on it.
		this.pageHelper = PageForDialogHelper.getInstance(this,  R.id.content, R.id.loading, R.id.loadFailed, R.id.noPermission);
		showLoading();
    	
		View reload = findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickReload(v);
			}
		});
    	
		wvProvince =  (WheelView) findViewById(R.id.province);
		// Only a finished scroll reloads cities, so the lookup runs once per settled position
		// rather than for every item passed.
		wvProvince.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				debug("wvProvince.onScrollingStarted");
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				debug("wvProvince.onScrollingFinished");
				runOnUiThreadSafety(new Runnable() {
					
					@Override
					public void run() {
						Province item = getCurrentProvince();
						toUpdateViewCityByProvince(item);
					}
				});
			}
		});
		
		wvCity =  (WheelView) findViewById(R.id.city);
		wvCity.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				debug("wvCity.onScrollingStarted");
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				debug("wvCity.onScrollingFinished");
				runOnUiThreadSafety(new Runnable() {
					
					@Override
					public void run() {
						City item = getCurrentCity();
						toUpdateViewDistrictByCity(item);
					}
				});
			}
		});
		
		// The district wheel is the last level, so it has no scroll listener.
		wvDistrict =  (WheelView) findViewById(R.id.district);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCancel(v);
			}
		});
		Button btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickOK(v);
			}
		});
    }
    
	public void onSuccessLoadData() {
		debug("onSuccessLoadData");
	}
	
	/**
	 * Returns null when the wheel has no adapter yet or the index is outside the adapter's list,
	 * because both cases end in the catch.
	 */
	public Province getCurrentProvince() {
		Province item;
		try {
			int currentItem = wvProvince.getCurrentItem();
			ProvinceAdapter provinceAdapter = getProvinceAdapter();
			item = provinceAdapter.getItem(currentItem);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	protected ProvinceAdapter getProvinceAdapter() {
		return (ProvinceAdapter) wvProvince.getViewAdapter();
	}

	protected void onClickCancel(View v) {
		dismiss();
	}
	
	protected void onClickOK(View v) {
		IrBaseActivity1 activity = getActivity();
		
		String methodName = "onClickOK";
		debug("activity="+activity);
		// The hosting activity is expected to declare onClickOK(ChooseAreaDialog)
		BeanUtils.invokeMethod(activity, methodName, this);
		
		dismiss();
	}
	
	public void toUpdateViewProvince(List<Province> listProvince) {
		debug("toUpdateViewProvince(1)");
		toUpdateViewProvince(listProvince, currentProvince, true);
	}

	protected ProvinceAdapter newProvinceAdapter() {
		return new ProvinceAdapter();
	}
	
	/**
	 * Example: with currentProvince id 9 absent from a new list, getIndex gives -1, the wheel goes
	 * to item 0 and cities are loaded for listProvince.get(0); if id 9 is at index 2, item 2 is
	 * selected and its cities are loaded.
	 */
	public void toUpdateViewProvince(List<Province> listProvince, Province currentProvince, boolean invokeManager) {
		debug("toUpdateViewProvince(1,2,3)");
		try {
			if (wvProvince != null) {
				if (listProvince != null) {
					ProvinceAdapter viewAdapter = newProvinceAdapter();
					viewAdapter.setListData(listProvince);
					// Replacing the adapter drops the old list; the wheel position is set just
					// below.
					wvProvince.setViewAdapter(viewAdapter);
				} else {
					try {
						ProvinceAdapter provinceAdapter = (ProvinceAdapter) wvProvince.getViewAdapter();
						// No adapter yet means a null cast and a caught exception, leaving the
						// list null until the empty-list default below.
						listProvince = provinceAdapter.getListData();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (listProvince == null) {
						listProvince = new ArrayList<Province>();
					}
				}
				
				int index = getIndex(listProvince, currentProvince);
				if (index != -1) {
					wvProvince.setCurrentItem(index);
				} else {
					wvProvince.setCurrentItem(0);
				}
				
				// invokeManager false refreshes only this wheel and leaves the city and district
				// wheels as they are.
				if (invokeManager) {
					if (!CollectionUtils.isEmpty(listProvince)) {
						if (index != -1) {
							if (currentProvince != null) {
								toUpdateViewCityByProvince(currentProvince);
							} else {
								toUpdateViewCityByProvince(listProvince.get(0));
							}
						} else {
							toUpdateViewCityByProvince(listProvince.get(0));
						}
					} else {
						// An empty province list still runs the cascade, which empties the city
						// and district wheels.
						toUpdateViewCityByProvince(null);
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public City getCurrentCity() {
		City item;
		try {
			int currentItem = wvCity.getCurrentItem();
			CityAdapter provinceAdapter = getCityAdapter();
			item = provinceAdapter.getItem(currentItem);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	protected CityAdapter getCityAdapter() {
		return (CityAdapter) wvCity.getViewAdapter();
	}
	
	public District getCurrentDistrict() {
		District item;
		try {
			int currentItem = wvDistrict.getCurrentItem();
			DistrictAdapter provinceAdapter = getDistrictAdapter();
			item = provinceAdapter.getItem(currentItem);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	protected DistrictAdapter getDistrictAdapter() {
		return (DistrictAdapter) wvDistrict.getViewAdapter();
	}
	
	public void toUpdateViewCityByProvince(Province province) {
		if (province != null) {
			// The lookup uses getProvinceId, while matching a selection on the wheels uses getId.
			List<City> listCity = getCommonManager().findCitysByProvinceId(province.getProvinceId());
			toUpdateViewCity(listCity);
		} else {
			toUpdateViewCity(new ArrayList<City>());
		}
	}

	protected CommonManager getCommonManager() {
		return getActivity().getCommonManager();
	}
	
	public void toUpdateViewCity(List<City> listCity) {
		debug("toUpdateViewCity(1)");
		toUpdateViewCity(listCity, currentCity, true);
	}
	
	/**
	 * Compares ids with equals on the Long from getId; for list ids [5, 9, 12] and a city with id
	 * 9 it returns 1, and a null city, no match or any exception gives -1.
	 */
	protected int getIndex(List<City> listCity, City cityNow) {
		if (cityNow == null) {
			return -1;
		}
	
		try {
			Long target = cityNow.getId();
			int size = listCity.size();
			for (int i=0;i < size; i++) {
				if (target.equals(listCity.get(i).getId())) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	protected int getIndex(List<District> listDistrict, District districtNow) {
		try {
			// This overload has no separate null check; a null district or list ends in the catch
			// and also yields -1.
			Long target = districtNow.getId();
			int size = listDistrict.size();
			for (int i=0;i < size; i++) {
				if (target.equals(listDistrict.get(i).getId())) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	protected int getIndex(List<Province> listProvince, Province provinceNow) {
		if (provinceNow == null) {
			return -1;
		}
	
		try {
			Long target = provinceNow.getId();
			int size = listProvince.size();
			for (int i=0;i < size; i++) {
				if (target.equals(listProvince.get(i).getId())) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}

	public void toUpdateViewCity(List<City> listCity, City city, boolean invokeManager) {
		try {
			if (wvCity != null) {
				debug("toUpdateViewCity(1,2,3)");
				// Same flow as the province update, but a null list with no existing adapter stays
				// null rather than becoming empty.
				if (listCity != null) {
					CityAdapter cityAdapter = newCityAdapter();
					cityAdapter.setListData(listCity);
					wvCity.setViewAdapter(cityAdapter);
				} else {
					try {
						CityAdapter cityAdapter = (CityAdapter) wvCity.getViewAdapter();
						listCity = cityAdapter.getListData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				int index = getIndex(listCity, city);
				if (index != -1) {
					wvCity.setCurrentItem(index);
				} else {
					wvCity.setCurrentItem(0);
				}
				
				if (invokeManager) {
					if (!CollectionUtils.isEmpty(listCity)) {
						if (index != -1) {
							if (city != null) {
								// Cascades to the district wheel using the matched preferred city,
								// or the first city when the preference is absent.
								toUpdateViewDistrictByCity(city);
							} else {
								toUpdateViewDistrictByCity(listCity.get(0));
							}
						} else {
							toUpdateViewDistrictByCity(listCity.get(0));
						}
					} else {
						toUpdateViewDistrictByCity(null);
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected CityAdapter newCityAdapter() {
		return new CityAdapter();
	}
	
	public void toUpdateViewDistrictByCity(City city) {
		if (city != null) {
			// Districts are looked up by getCityId for the chosen city; a null city clears the
			// district wheel with an empty list.
			List<District> listDistrict = getCommonManager().findDistrictsByCityId(city.getCityId());
			toUpdateViewDistrict(listDistrict);
		} else {
			toUpdateViewDistrict(new ArrayList<District>());
		}
	}

	public void toUpdateViewDistrict(List<District> listDistrict) {
		toUpdateViewDistrict(listDistrict, currentDistrict);
	}

	/**
	 * The last level: it rebuilds and selects only, with no further lookup.
	 */
	public void toUpdateViewDistrict(List<District> listDistrict, District district) {
		try {
			if (wvDistrict != null) {
				if (listDistrict != null) {
					DistrictAdapter districtAdapter = newDistrictAdapter();
					districtAdapter.setListData(listDistrict);
					wvDistrict.setViewAdapter(districtAdapter);
				} else {
					try {
						DistrictAdapter districtAdapter = (DistrictAdapter) wvDistrict.getViewAdapter();
						listDistrict = districtAdapter.getListData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				int index = getIndex(listDistrict, district);
				if (index != -1) {
					wvDistrict.setCurrentItem(index);
				} else {
					wvDistrict.setCurrentItem(0);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected DistrictAdapter newDistrictAdapter() {
		return new DistrictAdapter();
	}

	protected void onClickReload(View v) {
		toRefreshView();
	}
	
	private void toRefreshView() {
		// The task runs through the activity's executeTask with no parameters.
		executeTask(new LoadDataTask(), new Void[0]);
	}

	public <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
		getActivity().executeTask(newTask, params);
	}
	
	/**
	 * Holds one level's list for a wheel; each row inflates area_layout and shows getItemText in
	 * its view with id name.
	 */
	protected abstract class BaseAbstractWheelTextAdapter<T> extends AbstractWheelTextAdapter {
		
		private java.util.List<T> listData;

		public java.util.List<T> getListData() {
			return listData;
		}

		public void setListData(java.util.List<T> listData) {
			this.listData = listData;
		}

		protected BaseAbstractWheelTextAdapter() {
			super(ChooseAreaDialog.this.getContext(), R.layout.area_layout, NO_RESOURCE);
			setItemTextResource(R.id.name);
		}
		
		/**
		 * Returns null for a null list or an out-of-range index instead of throwing, which the
		 * getCurrent methods and getItemText rely on.
		 */
		public T getItem(int index) {
			T object;
			try {
				object = listData.get(index);
			} catch (Exception e) {
				e.printStackTrace();
				object = null;
			}
			return object;
		}

		@Override
		public int getItemsCount() {
			// A null list counts as zero items, so a wheel with no data shows nothing.
			int size;
			try {
				size = listData.size();
			} catch (Exception e) {
				e.printStackTrace();
				size = 0;
			}
			return size;
		}
	}
	
	protected class ProvinceAdapter extends BaseAbstractWheelTextAdapter<Province> {

		protected ProvinceAdapter() {
		}

		@Override
		protected CharSequence getItemText(int index) {
			CharSequence name;
			try {
				// A null item from getItem ends in the catch and shows an empty string.
				name = getItem(index).getName();
			} catch (Exception e) {
				e.printStackTrace();
				name = "";
			}
			return name;
		}
	}
	
	protected class CityAdapter extends BaseAbstractWheelTextAdapter<City> {

		protected CityAdapter() {
		}

		@Override
		protected CharSequence getItemText(int index) {
			CharSequence name;
			try {
				name = getItem(index).getName();
			} catch (Exception e) {
				e.printStackTrace();
				name = "";
			}
			return name;
		}
	}
	
	protected class DistrictAdapter extends BaseAbstractWheelTextAdapter<District> {

		protected DistrictAdapter() {
		}

		@Override
		protected CharSequence getItemText(int index) {
			CharSequence name;
			try {
				name = getItem(index).getName();
			} catch (Exception e) {
				e.printStackTrace();
				name = "";
			}
			return name;
		}
	}
	
	/**
	 * onPreExecute shows the loading page, doInBackground fetches the AreaVo, and the result is
	 * applied in onSuccess or reported in onFailed.
	 */
	private class LoadDataTask extends BaseAsyncTaskShowException {

		private AreaVo areaVo;
		
		public LoadDataTask() {
			super(ChooseAreaDialog.this.getContext());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Returns true after the fetch; a thrown exception leaves areaVo null and takes the
			// failure path handled by the base task.
			areaVo = getActivity().getCommonManager().getAreaVo();
			return true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected void onSuccess() {
			showContent();
			// The content page is shown first, then the province list fills the wheels and
			// cascades to city and district using the stored preferences.
			toUpdateViewProvince(areaVo.getListProvince());
			onSuccessLoadData();
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			// The error page holds the reload button, which runs the task again.
			showError();
		}

	}
	
	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}
}
