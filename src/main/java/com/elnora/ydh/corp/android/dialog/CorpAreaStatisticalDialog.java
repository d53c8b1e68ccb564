/*
 * Right-hand dialog for drilling down through area choices: first a top-level list of strings
 * handed to show, then provinces, cities and districts fetched by background tasks through the
 * host activity's common manager. listData holds only the level on screen, and the type of its
 * first element tells the click handler and the header's back action which level that is. A final
 * choice is written into the settings object of the sales-board settings fragment, which is told
 * to refresh before the dialog closes. show must run first, since it sets the static strings and
 * activity that initViews and the tasks read.
 */
package com.elnora.ydh.corp.android.dialog;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.core.helper.PageForDialogHelper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.AreaVo;
import com.elnora.ydh.corp.adapter.CorpAreaItemAdapter;
import com.elnora.ydh.corp.fragment.CorpAreaSellBoardSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.widget.BaseDialogFragmentRight;

import java.util.ArrayList;
import java.util.List;

public class CorpAreaStatisticalDialog extends BaseDialogFragmentRight {
	private District currentDistrict;// 当前选择的区
	private City currentCity;// 当前选择的城市
	private Province currentProvince;// 当前选择的省
	private CorpAreaSellBoardSettingFragment fragment;// 区域销售看板设置页面
	/**
	 * Shared with the adapter, so it is cleared and refilled in place; below the top level, index
	 * 0 is a placeholder named 全部 and real entries start at index 1.
	 */
	private ArrayList<Object> listData = new ArrayList<Object>();
	/**
	 * Static, so the last array passed to show is what every instance rebuilds the top level from.
	 */
	private static String[] strCitys;
	private CorpAreaItemAdapter adapter;
	
	private PageForDialogHelper pageHelper;
	/**
	 * Fallback for getBaseActivity when the fragment is not attached to an IrBaseActivity.
	 */
	private static IrBaseActivity irBaseActivity;
	@InjectView(R.id.llAreaStatisticalNew)
	ListView lvAreaStatisticalNew;
	@InjectView(R.id.tvChooseArea)
	TextView tvChooseArea;
	
	/**
	 * The statics are set before the fragment is shown so they are in place when its views are
	 * built.
	 */
	public static CorpAreaStatisticalDialog show(FragmentManager fragmentManager, String[] strCity,IrBaseActivity baseActivity) {
		strCitys = strCity;
		irBaseActivity = baseActivity;
		CorpAreaStatisticalDialog dialogFragment = new CorpAreaStatisticalDialog();
		dialogFragment.show(fragmentManager, CorpAreaStatisticalDialog.class
				.getName());
		return dialogFragment;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.corp_area_statistical_dialog;
	}
	
	public IrBaseActivity getBaseActivity() {
		if (getActivity() instanceof IrBaseActivity) {
			return (IrBaseActivity) getActivity();
		}
		return irBaseActivity;
	}
	
	/**
	 * Appends without clearing; getBackData clears the list first.
	 */
	public void getListCitys(){
		for(int i = 0;i<strCitys.length;i++) {
			listData.add(strCitys[i]);
		}
	}
	
	
    @Override
    public void onResume() {
        super.onResume();
        setDialogHeight();//设置高度
    }

    /**
     * Width is the current window width minus the min_area_action dimension; height is display
     * height minus the visible frame's top offset, e.g. 1920 - 72 = 1848 px. Any failure is only
     * logged.
     */
    protected void setDialogHeight() {
        try {
            Window window = getDialog().getWindow();//获取对话框Window
            WindowManager.LayoutParams atts= window.getAttributes();
            window.setLayout(atts.width - getResources().getDimensionPixelOffset(com.elnora.sdk.R.dimen.min_area_action), AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight());//设置宽,高
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }
    //获得窗口可见区域顶部的偏移（状态栏高度）
    protected int getDecorViewHeight() {
        // Measured on the activity's decor view, not the dialog's.
        Rect frame = new Rect();
        getBaseActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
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
	
	@Override
	protected void initViews() {	
		super.initViews();
		// Injection must come before tvChooseArea and the list view are touched below.
		ButterKnife.inject(this, getView());
		// Fills the top level before the adapter is created around the same list.
		getListCitys();
		tvChooseArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回上一级
				getBackData(v);
			}
		});
		
		// Must exist before any load task runs, since each task switches pages through it.
		pageHelper = PageForDialogHelper.getInstance(getDialog(), R.id.content,R.id.loading, R.id.loadFailed);
		// Looked up before OnAreaItemClick is built, because that listener reads the fragment's
		// settings object when constructed.
		fragment = (CorpAreaSellBoardSettingFragment) getFragmentManager().findFragmentById(R.id.fragment);
		adapter = new CorpAreaItemAdapter(listData, getBaseActivity().getApplicationContext());
		lvAreaStatisticalNew.setAdapter(adapter);
		lvAreaStatisticalNew.setOnItemClickListener(new OnAreaItemClick());
		
	}
	
	
	/**
	 * Example: with cities on screen, element 0 is a City, so provinces are reloaded; with
	 * districts on screen, the cities of currentProvince are reloaded.
	 */
	public void getBackData(View v) {
		//根据第一个元素的类型判断当前所在的级别
		if(listData.get(0) instanceof String) {
			//已是最上一级，关闭对话框
			getDialog().dismiss();
		}
		else if(listData.get(0) instanceof Province) {
			//返回上一级------区域选择
			listData.clear();
			// Rebuilds the top level locally; no task is needed for it.
			getListCitys();
			adapter.notifyDataSetChanged();
		}
		else if(listData.get(0) instanceof City) {
			//返回上一级------省选择
			executeTask(new LoadProvincesTask(), new Void[0]);
		}
		else if(listData.get(0) instanceof District) {
			//返回上一级------城市选择
			executeTask(new LoadCitysTask(currentProvince), new Void[0]);
		}
	}
	
	
	//摧毁对话框
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Nulls the injected views, which is why the task callbacks check tvChooseArea for null.
		ButterKnife.reset(this);
	}
	
	public <Params, Progress, Result> void executeTask(
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// Runs the task through the host activity, with the same parameters.
		getBaseActivity().executeTask(newTask, params);
	}
	
	public void onSuccessLoadData() {
		debug("onSuccessLoadData");
	}
	
	/**
	 * 更新省的选择
	 * @param listProvinces
	 */
	public void toUpdateViewProvince(List<Province> listProvinces){
		// Clears first, then puts a placeholder named 全部 at index 0 so the click handler can read
		// position 0 as all; the city and district updaters follow the same pattern.
		listData.clear();
		Province province = new Province();
		province.setName("全部");
		listData.add(0, province);
		for (Province temp : listProvinces) {
			listData.add(temp);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 更新城市的选择
	 * @param listCities
	 */
	public void toUpdateViewCitys(List<City> listCities){
		listData.clear();
		City city = new City();
		city.setName("全部");
		listData.add(0, city);
		for (City temp : listCities) {
			listData.add(temp);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 更新区的选择
	 * @param listDistricts
	 */
	public void toUpdateViewDistricts(List<District> listDistricts){
		listData.clear();
		District district = new District();
		district.setName("全部");
		listData.add(0, district);
		for (District temp : listDistricts) {
			listData.add(temp);
		}
		adapter.notifyDataSetChanged();
	}
	
	
	

	//列表项的点击事件
	class OnAreaItemClick implements AdapterView.OnItemClickListener {
		/**
		 * Read once, when the listener is created in initViews; all writes below go to this same
		 * object.
		 */
		CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = fragment.getCorpAreaSellBoardSettingVo();

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			/*
			 * 当前是区域选择界面，根据点击的选项设置相关数据，或加载下一级，或更新数据并关闭对话框
			 * **/
			if (listData.get(position) instanceof String) {
				// Top-level rows are handled by position: 0 clears every area field, 1 opens the
				// province level, 2 sets another country id and clears the rest; further rows do
				// nothing.
				switch (position) {
				case 0://全部
					corpAreaSellBoardSettingVo.setCountryId(null);
					corpAreaSellBoardSettingVo.setCity(null);
					corpAreaSellBoardSettingVo.setProvince(null);
					corpAreaSellBoardSettingVo.setDistrict(null);
					fragment.toUpdateViewArea();
					getDialog().dismiss();
					break;

				case 1:
					// Does not dismiss or notify the fragment; the province, city and district
					// fields keep their old values until a lower level is chosen.
					corpAreaSellBoardSettingVo.setCountryId(100000l);
					//加载省列表
					executeTask(new LoadProvincesTask(),new Void[0]);
					
					break;
					
				case 2:
					corpAreaSellBoardSettingVo.setCountryId(900000l);
					corpAreaSellBoardSettingVo.setCity(null);
					corpAreaSellBoardSettingVo.setProvince(null);
					corpAreaSellBoardSettingVo.setDistrict(null);
					fragment.toUpdateViewArea();
					getDialog().dismiss();
					break;

				default:
					break;
				}
			} else if (listData.get(position) instanceof Province) {         //省选择界面
				if (position == 0) {//全部
					corpAreaSellBoardSettingVo.setCountryId(100000l);
					corpAreaSellBoardSettingVo.setCity(null);
					corpAreaSellBoardSettingVo.setProvince(null);
					corpAreaSellBoardSettingVo.setDistrict(null);
					fragment.toUpdateViewArea();
					getDialog().dismiss();
				} else {//选中某个省，加载其下的城市
					// Kept for the city level's 全部 row and for going back from districts.
					currentProvince = (Province) listData.get(position);
					executeTask(new LoadCitysTask(currentProvince), new Void[0]);
				}
			} else if (listData.get(position) instanceof City) {            //城市选择界面
				if (position == 0) {//全部
					corpAreaSellBoardSettingVo.setCountryId(100000l);
					corpAreaSellBoardSettingVo.setCity(null);
					corpAreaSellBoardSettingVo.setProvince(currentProvince);//携带当前省
					corpAreaSellBoardSettingVo.setDistrict(null);
					fragment.toUpdateViewArea();
					getDialog().dismiss();
				} else {
					currentCity = (City) listData.get(position);
					//加载该城市下的区
					executeTask(new LoadDistrictsTask(currentCity), new Void[0]);
				}
			} else if (listData.get(position) instanceof District) {
				if (position == 0) {//全部
					corpAreaSellBoardSettingVo.setCountryId(100000l);
					// District-level 全部 keeps province and city but drops the district.
					corpAreaSellBoardSettingVo.setCity(currentCity);
					corpAreaSellBoardSettingVo.setProvince(currentProvince);
					corpAreaSellBoardSettingVo.setDistrict(null);
					fragment.toUpdateViewArea();
					getDialog().dismiss();
				} else {
					// A district row completes the chain: province and city come from the earlier
					// clicks.
					currentDistrict = (District) listData.get(position);
					corpAreaSellBoardSettingVo.setCountryId(100000l);
					corpAreaSellBoardSettingVo.setCity(currentCity);
					corpAreaSellBoardSettingVo.setProvince(currentProvince);
					corpAreaSellBoardSettingVo.setDistrict(currentDistrict);
					fragment.toUpdateViewArea();
					getDialog().dismiss();
				}
			}
		}
	}
	/**
	 * 查询行政区范围区域
	 * 
	 */
	class LoadDistrictsTask extends BaseAsyncTaskShowException {
		/**
		 * Set in doInBackground and read in onSuccess.
		 */
		private List<District> districtByCityId;
		private City city;

		public LoadDistrictsTask(City city) {
			// Passes the host activity to the base task.
			super(getBaseActivity());
			this.city = city;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the loading page before the fetch starts.
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Looks up the districts of the city chosen in the click handler by its id.
			districtByCityId = getBaseActivity().getCommonManager().findDistrictsByCityId(city.getCityId());
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			showError();
		}

		@Override
		protected void onSuccess() {
			// Switches to the content page, shows the districts with a leading 全部 row, and titles
			// the header with the city name.
			showContent();
			toUpdateViewDistricts(districtByCityId);
			// The header may have been nulled by onDestroy if the dialog closed during the fetch.
			if (tvChooseArea != null) {
				tvChooseArea.setText(city.getName());
			}
			onSuccessLoadData();
		}
	}

	/**
	 * 查询城市范围区域
	 * 
	 */
	class LoadCitysTask extends BaseAsyncTaskShowException {
		private List<City> citysByProvinceId;
		private Province province;

		public LoadCitysTask(Province province) {
			super(getBaseActivity());
			this.province = province;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Fetches the cities of the given province by its id.
			citysByProvinceId = getBaseActivity().getCommonManager().findCitysByProvinceId(province.getProvinceId());
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			showError();
		}

		@Override
		protected void onSuccess() {
			showContent();
			toUpdateViewCitys(citysByProvinceId);
			if (tvChooseArea != null) {
				// Header now shows the province, while tapping it goes back to the province level.
				tvChooseArea.setText(province.getName());
			}
			onSuccessLoadData();
		}
	}

	/**
	 * 查询省范围区域
	 * 
	 */
	class LoadProvincesTask extends BaseAsyncTaskShowException {
		private AreaVo areaVo;

		public LoadProvincesTask() {
			super(getBaseActivity());
		}

		@Override
		protected void onPreExecute() {//线程启动前显示加载页
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Fetches the area data; only its province list is used in onSuccess.
			areaVo = getBaseActivity().getCommonManager().getAreaVo();
			return true;
		}

		@Override
		protected void onFailed() {//失败时显示错误页
			super.onFailed();
			showError();
		}

		@Override
		protected void onSuccess() {//成功就给内容布局填充view
			showContent();
			toUpdateViewProvince(areaVo.getListProvince());
			if (tvChooseArea != null) {
				// The province level's header shows this fixed name.
				tvChooseArea.setText("中国");
			}
			onSuccessLoadData();
		}
	}
}
