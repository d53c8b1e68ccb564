/*
 * Right-side dialog that walks the user from province to city to district and posts the chosen
 * address. listData holds one level at a time, and the class of its first element tells which
 * level is shown. Clicking an item loads the next level through a background task, and clicking
 * the header goes back one level. Each chosen id is written into the shared VO from
 * CorpAddRetailerActivity.getCreateCorpCustomerVo, and the names are joined in stringBuffer.
 * Picking a district posts that text as an AddRetailerCompanyAddressEvent and dismisses.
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
import com.elnora.ydh.corp.CorpAddRetailerActivity;
import com.elnora.ydh.corp.adapter.CorpAreaItemAdapter;
import com.elnora.ydh.corp.event.AddRetailerCompanyAddressEvent;
import com.elnora.ydh.corp.widget.BaseDialogFragmentRight;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加省市
 */
public class CorpAddRetailerCompanyAddressDialog extends BaseDialogFragmentRight{
    @InjectView(R.id.tvChooseArea)
    TextView tvChooseArea;
    @InjectView(R.id.llAreaStatisticalNew)
    ListView lvAreaStatisticalNew;

    /**
     * Switches the dialog between its content, loading, failed and no-permission views. Each task
     * shows loading before it runs and shows content or failed when it finishes.
     */
    private PageForDialogHelper pageHelper;
    /**
     * Static and shared by all instances. Every show call replaces it and it is cleared when the
     * dialog is destroyed. Tasks and executeTask use the activity the dialog is attached to.
     */
    private static IrBaseActivity irBaseActivity;
    /**
     * Backing list shared with the adapter. The toUpdateView methods clear and refill this same
     * instance, so the adapter is notified after each change.
     */
    private ArrayList<Object> listData = new ArrayList<>();
    private CorpAreaItemAdapter adapter;
    /**
     * Last selections. currentProvince is read again when a city is clicked and when going back
     * from the district level.
     */
    private Province currentProvince;
    private City currentCity;
    private District currentDistrict;
    /**
     * Names are joined with no separator, e.g. province A, city B and district C give ABC.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.corp_area_statistical_dialog;
    }

    /**
     * The static activity reference is set before the new instance is shown, replacing any earlier
     * value.
     */
    public static CorpAddRetailerCompanyAddressDialog show(FragmentManager fragmentManager, IrBaseActivity baseActivity) {
        irBaseActivity = baseActivity;
        CorpAddRetailerCompanyAddressDialog dialogFragment = new CorpAddRetailerCompanyAddressDialog();
        dialogFragment.show(fragmentManager, CorpAddRetailerCompanyAddressDialog.class.getName());
        return dialogFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.inject(this, getView());
        // pageHelper must exist before the first task runs, since each task's onPreExecute calls
        // showLoading through it.
        pageHelper = PageForDialogHelper.getInstance(getDialog(), R.id.content, R.id.loading, R.id.loadFailed, R.id.noPermission);

        executeTask(new LoadProvincesTask());
        adapter = new CorpAreaItemAdapter(listData, getBaseActivity().getApplicationContext());
        lvAreaStatisticalNew.setAdapter(adapter);
        lvAreaStatisticalNew.setOnItemClickListener(new OnAreaItemClick());
        tvChooseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBackData(v);

            }
        });
    }
    // 点击选择地区时返回上一层
    private void getBackData(View v) {
        // The level is read from the first element: provinces close the dialog, cities reload
        // provinces, and districts reload the cities of currentProvince. An empty list, as before
        // the first load succeeds, does nothing.
        if (listData.size() > 0) {
            if(listData.get(0) instanceof Province){
                getDialog().dismiss();
            } else if (listData.get(0) instanceof City) {
                executeTask(new LoadProvincesTask());
            }else if (listData.get(0) instanceof District) {
                executeTask(new LoadCitysTask(currentProvince));
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        setDialogHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        irBaseActivity = null;
    }

    protected void setDialogHeight() {
        try {
            final Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width shrinks by the min_area_action dimension and height fills the display below
            // the status bar, e.g. display height 1920 with a frame top of 72 gives 1848. Failures
            // are only logged.
            window.setLayout(attributes.width - getResources().getDimensionPixelOffset(com.elnora.sdk
                    .R.dimen.min_area_action),
                    AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight());
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    protected int getDecorViewHeight() {
        Rect frame = new Rect();
        getBaseActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;//状态栏高度
    }

    public IrBaseActivity getBaseActivity() {
        return (IrBaseActivity) getActivity();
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

    /**
     * Forwards to the host activity, which runs the task; params pass through unchanged.
     */
    public <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        getBaseActivity().executeTask(newTask, params);
    }


    /**
     * 更新省份列表
     */
    public void toUpdateViewProvince(List<Province> listProvinces) {
        // Replaces the whole level, as the city and district updates also do. The list therefore
        // never mixes levels, which getBackData and the click handler rely on.
        listData.clear();
        for (Province province : listProvinces) {
            listData.add(province);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called last by each task's onSuccess; here it only writes a debug log.
     */
    public void onSuccessLoadData() {
        debug("onSuccessLoadData");
    }
    /**
     * 更新城市列表
     */
    public void toUpdateViewCitys(List<City> listCities) {
        listData.clear();
        for (City city : listCities) {
            listData.add(city);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新区域列表
     */
    public void toUpdateViewDistricts(List<District> listDistricts) {
        listData.clear();
        for (District district : listDistricts) {
            listData.add(district);
        }
        adapter.notifyDataSetChanged();
    }
    // 点击地区条目
    class OnAreaItemClick implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 点击的是省份
            if (listData.get(position) instanceof Province) {
                currentProvince = (Province) listData.get(position);
                // 把省份存起来
                CorpAddRetailerActivity.getCreateCorpCustomerVo().setProvinceId(currentProvince.getProvinceId());
                // 返回上一层后重新选择时，丢弃之前拼接的地址
                stringBuffer.setLength(0);
                stringBuffer.append(currentProvince.getName());
                executeTask(new LoadCitysTask(currentProvince));
            }else if(listData.get(position) instanceof City) {

                currentCity = (City) listData.get(position);
                // 点击城市把城市id存起来
                CorpAddRetailerActivity.getCreateCorpCustomerVo().setCityId(currentCity.getCityId());
                stringBuffer.setLength(0);
                // The text is rebuilt from province plus city rather than appended. Choosing a
                // different city after going back therefore leaves only one city name in it.
                stringBuffer.append(currentProvince.getName());
                stringBuffer.append(currentCity.getName());
                executeTask(new LoadDistrictsTask(currentCity));
            } else if(listData.get(position) instanceof District){
                currentDistrict = (District) listData.get(position);
                // 点击区域把区域id存起来
                CorpAddRetailerActivity.getCreateCorpCustomerVo().setDistrictId(currentDistrict.getDistrictId());
                // Appended to the province and city text built by the earlier clicks.
                stringBuffer.append(currentDistrict.getName());
                if(stringBuffer != null) {
                    // 将地址传回创建客户界面
                    AddRetailerCompanyAddressEvent addRetailerCompanyAddressEvent = new AddRetailerCompanyAddressEvent();
                    // The event carries the StringBuffer object itself, not a String copy.
                    addRetailerCompanyAddressEvent.setData(stringBuffer);
                    EventBus.getDefault().post(addRetailerCompanyAddressEvent);

                }
                // Dismiss follows the post, so the dialog closes whether or not anything
                // subscribes to the event.
                dismiss();

            }
        }
    }

    /**
     * 本异步任务，加载省份
     */
    class LoadProvincesTask extends BaseAsyncTaskShowException {
        /**
         * doInBackground returns only a flag, so the result is kept in this field and onSuccess
         * reads it afterwards.
         */
        private AreaVo areaVo;

        public LoadProvincesTask() {
            super(getBaseActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Fetches the whole area data through the host activity's common manager; only its
            // province list is used.
            areaVo = getBaseActivity().getCommonManager().getAreaVo();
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

            toUpdateViewProvince(areaVo.getListProvince());
            // The header names the parent of the shown list: this prompt at province level, the
            // province name while cities are listed, and the city name while districts are listed.
            tvChooseArea.setText("选择地区");
            onSuccessLoadData();
        }
    }

    /**
     * 本异步任务，加载城市
     */
    class LoadCitysTask extends BaseAsyncTaskShowException {
        /**
         * The task keeps the province it was created with, so a reload after going back uses
         * currentProvince as it was at that moment.
         */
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
            tvChooseArea.setText(province.getName());
            onSuccessLoadData();
        }
    }

    /**
     * 本异步任务，加载区域
     */
    class LoadDistrictsTask extends BaseAsyncTaskShowException {
        /**
         * Holds the districts of the city passed to the constructor, filled by doInBackground.
         */
        private List<District> districtByCityId;
        private City city;

        public LoadDistrictsTask(City city) {
            super(getBaseActivity());
            this.city = city;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Looks up districts by the id of the city captured when the task was built.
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
            showContent();
            toUpdateViewDistricts(districtByCityId);
            tvChooseArea.setText(city.getName());

            onSuccessLoadData();
        }
    }

}
