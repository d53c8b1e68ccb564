/*
 * A right-side dialog that lets the user drill down through up to four levels of attribution areas
 * and writes the chosen area into the settings VO of the CorpAreaSellBoardSettingFragment found at
 * R.id.fragment. On init, LoadAttributionAreaDataTask fetches, through the activity's app manager,
 * a map of area lists keyed "1" to "4". It switches the loading, content and error pages, then
 * fills the adapter's list with level 1 behind a leading "全部" row. Item clicks either drill into
 * the clicked area's children or commit a selection and dismiss. tvChooseArea steps back one
 * level, using corpAttributionAreaVo1 to corpAttributionAreaVo4 to recover parent ids and names.
 */
package com.elnora.ydh.corp.android.dialog;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.core.helper.PageForDialogHelper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.corp.adapter.CorpAreaItemAdapter;
import com.elnora.ydh.corp.fragment.CorpAreaSellBoardSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;
import com.elnora.ydh.corp.widget.BaseDialogFragmentRight;

import java.util.ArrayList;
import java.util.HashMap;

public class CorpAttributionAreaStatisticalDialog extends BaseDialogFragmentRight {

    /**
     * The generated ViewInjector assigns this field directly, so it and tvChooseArea cannot be
     * private.
     */
    @InjectView(R.id.llAreaStatisticalNew)
    ListView lvAreaStatisticalNew;
    private PageForDialogHelper pageHelper;

    /**
     * Only this instance is handed to the adapter. Every screen change clears and refills it in
     * place, then calls notifyDataSetChanged.
     */
    private ArrayList<Object> list = new ArrayList<Object>();
    private CorpAreaItemAdapter adapter;

    /**
     * One shared object serves as the leading "全部" row at every level. Its typeLevel and id are
     * rewritten to the level shown and the parent's id. It is also inserted at index 0 of
     * corpAttributionAreaVos1 on load, so changing it changes that list's first entry too.
     */
    private CorpAttributionAreaVo currentCorpAttributionAreaVo = new CorpAttributionAreaVo();
    /**
     * Last entry clicked at levels 1 to 4. Back navigation and the "全部" commit read these for the
     * parent's id and name.
     */
    private CorpAttributionAreaVo corpAttributionAreaVo1;
    private CorpAttributionAreaVo corpAttributionAreaVo2;
    private CorpAttributionAreaVo corpAttributionAreaVo3;
    private CorpAttributionAreaVo corpAttributionAreaVo4;
    /**
     * Per-level area lists taken from the map keys "1" to "4". They stay null until the load task
     * succeeds.
     */
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos1;
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos2;
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos3;
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos4;
    @InjectView(R.id.tvChooseArea)
    TextView tvChooseArea;
    private CorpAreaSellBoardSettingFragment fragment;
    /**
     * Static fallback activity set by show(), returned by getBaseActivity() when getActivity() is
     * not an IrBaseActivity.
     */
    private static IrBaseActivity irBaseActivity;
    

    @Override
    protected int getLayoutId() {
        return R.layout.corp_area_statistical_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.inject(this,getView());
        pageHelper = PageForDialogHelper.getInstance(getDialog(), R.id.content, R.id.loading, R.id.loadFailed);
        
        fragment = (CorpAreaSellBoardSettingFragment) getFragmentManager().findFragmentById(R.id.fragment);
        tvChooseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBackData(v);
            }
        });
        executeTask(new LoadAttributionAreaDataTask());
        adapter = new CorpAreaItemAdapter(list, getBaseActivity());
        lvAreaStatisticalNew.setAdapter(adapter);
        lvAreaStatisticalNew.setOnItemClickListener(new OnAttributionAreaItemClick());
    }

    /**
     * Steps back one level, judged by the typeLevel of list.get(0), which is always the leading
     * "全部" row after load. An empty list, as before load, does nothing. Example: after picking A
     * (level 1, id 10) then B (level 2, id 20), row 0 is level 3 with id 20. Back filters
     * corpAttributionAreaVos2 by parentTypeId 10, turns row 0 into level 2 with id 10, and shows
     * A's name.
     */
    public void getBackData(View v){
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        CorpAttributionAreaVo corpAttributionAreaVo = (CorpAttributionAreaVo) list.get(0);
        Long typeLevel = corpAttributionAreaVo.getTypeLevel();
        // The Long is unboxed for each comparison. Level 1 has no parent, so back closes the
        // dialog.
        if(typeLevel == 1){
            getDialog().dismiss();
        }else if (typeLevel == 2){
            list.clear();
            // The shared row must be reset before the copy, because that same object sits at index
            // 0 of corpAttributionAreaVos1 and would otherwise show the deeper level's type and
            // id.
            currentCorpAttributionAreaVo.setTypeLevel(1L);
            currentCorpAttributionAreaVo.setId(null);
            currentCorpAttributionAreaVo.setName("全部");
            for (CorpAttributionAreaVo attributionAreaVo : corpAttributionAreaVos1) {
                list.add(attributionAreaVo);
            }
            adapter.notifyDataSetChanged();
            tvChooseArea.setText("所在地区");
        }else if (typeLevel == 3){
            list.clear();
            // Shows only the level-2 entries under the chosen level-1 area.
            for (CorpAttributionAreaVo attributionAreaVo : corpAttributionAreaVos2) {
                if (attributionAreaVo.getParentTypeId().equals(corpAttributionAreaVo1.getId())) {
                    list.add(attributionAreaVo);
                }
            }
            currentCorpAttributionAreaVo.setName("全部");
            currentCorpAttributionAreaVo.setTypeLevel(2L);
            currentCorpAttributionAreaVo.setId(corpAttributionAreaVo1.getId());
            // Inserting the row at index 0 makes the next back press read level 2 from
            // list.get(0).
            list.add(0,currentCorpAttributionAreaVo);
            adapter.notifyDataSetChanged();
            tvChooseArea.setText(corpAttributionAreaVo1.getName());
        }else if (typeLevel == 4){
            list.clear();
            for (CorpAttributionAreaVo attributionAreaVo : corpAttributionAreaVos3) {
                if (attributionAreaVo.getParentTypeId().equals(corpAttributionAreaVo2.getId())) {
                    list.add(attributionAreaVo);
                }
            }
            currentCorpAttributionAreaVo.setName("全部");
            currentCorpAttributionAreaVo.setTypeLevel(3L);
            currentCorpAttributionAreaVo.setId(corpAttributionAreaVo2.getId());
            list.add(0,currentCorpAttributionAreaVo);
            adapter.notifyDataSetChanged();
            tvChooseArea.setText(corpAttributionAreaVo2.getName());
        }
    }
    /**
     * Tasks run through the activity from getBaseActivity(), which falls back to the one from
     * show() while the dialog is not attached.
     */
    public <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params)
    {
        getBaseActivity().executeTask(newTask, params);
    }

    /**
     * The activity is stored statically before the dialog is created, so tasks started during init
     * can run before the fragment is attached. The class name is used as the fragment tag.
     */
    public static CorpAttributionAreaStatisticalDialog show(FragmentManager fragmentManager,IrBaseActivity baseActivity) {
        irBaseActivity = baseActivity;
        CorpAttributionAreaStatisticalDialog fragmentDialog = new CorpAttributionAreaStatisticalDialog();
        fragmentDialog.show(fragmentManager, CorpAttributionAreaStatisticalDialog.class.getName());
        return fragmentDialog;
    }
    @Override
    public void onResume()
    {
        super.onResume();
        setDialogHeight();
    }
    /**
     * 设置dialog的高度 注意：在onResume函数里调用
     */
    protected void setDialogHeight()
    {
        try
        {
            Window window = getDialog().getWindow();
            // Width is the current window width minus the min_area_action dimension. Height is the
            // display height minus the status-bar top. Example: a 1920 px display with frame.top
            // 72 gives 1848. Any exception, such as a missing dialog, is logged and the size is
            // left unchanged.
            window.setLayout(window.getAttributes().width-getResources().getDimensionPixelOffset(com.elnora.sdk.R.dimen.min_area_action), AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }
    //获取当前activity中的头部状态栏的高度
    protected int getDecorViewHeight()
    {
        Rect frame = new Rect();
        getBaseActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // top of the visible frame is the space the system bar takes above the app's visible area.
        return frame.top;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected views through the ViewInjector's reset.
        ButterKnife.reset(this);
    }

    private void showLoading()
    {
        // Each of these helpers shows exactly one of the content, loading and loadFailed pages.
        pageHelper.showOnlyPage(R.id.loading);
    }

    private void showContent()
    {
        pageHelper.showOnlyPage(R.id.content);
    }

    private void showError()
    {
        pageHelper.showOnlyPage(R.id.loadFailed);
    }

    /**
     * 加载位置信息
     */
    class LoadAttributionAreaDataTask extends BaseAsyncTaskShowException {

        /**
         * Area lists keyed by level as strings "1" to "4". Filled in doInBackground and read in
         * onSuccess.
         */
        private HashMap<String, ArrayList<CorpAttributionAreaVo>> attributionAreaList;

        public LoadAttributionAreaDataTask() {
            super(getBaseActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            attributionAreaList = getBaseActivity().getAppManager().getAttributionArea();
            return true;
        }

        @Override
        protected void onSuccess() {
            //赋值
            showContent();
            // A missing key leaves that level's list null.
            corpAttributionAreaVos1= attributionAreaList.get("1");
            corpAttributionAreaVos2= attributionAreaList.get("2");
            corpAttributionAreaVos3= attributionAreaList.get("3");
            corpAttributionAreaVos4= attributionAreaList.get("4");
            // The shared row starts as a level-1 entry with a null id and is prepended to the
            // level-1 list itself. Clicking it at position 0 commits it unchanged.
            currentCorpAttributionAreaVo.setTypeLevel(1L);
            currentCorpAttributionAreaVo.setId(null);
            currentCorpAttributionAreaVo.setName("全部");
            corpAttributionAreaVos1.add(0,currentCorpAttributionAreaVo);

            // toUpdateViewAttributionArea copies the entries, so later clears of list leave
            // corpAttributionAreaVos1 intact.
            toUpdateViewAttributionArea(corpAttributionAreaVos1);
        }

        @Override
        protected void onFailed() {
            super.onFailed();
            showError();
        }
    }

    /**
     * At each level the clicked entry is remembered and the list cleared. Position 0, the "全部"
     * row, commits at once. For levels 2 and 3 it is first renamed to the parent's name, so the
     * committed VO carries the parent's id and name. Other rows with leafTypeFlag 0 drill down:
     * children are the next level's entries whose parentTypeId equals the clicked id, behind the
     * shared row relabelled to that level. Any other flag commits and dismisses.
     */
    class OnAttributionAreaItemClick implements AdapterView.OnItemClickListener {
        /**
         * Evaluated when the listener is constructed, so fragment must already be set.
         */
        CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = fragment.getCorpAreaSellBoardSettingVo();
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            CorpAttributionAreaVo corpAttributionAreaVo = (CorpAttributionAreaVo) list.get(position);
            Long typeLevel = corpAttributionAreaVo.getTypeLevel();
            if(typeLevel == 1){
                corpAttributionAreaVo1 = corpAttributionAreaVo;
                list.clear();
                if(position == 0){
                    corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                    fragment.toUpdateViewAttributionArea();
                    getDialog().dismiss();
                }else{
                    if (corpAttributionAreaVo.getLeafTypeFlag() == 0) {
                        for (CorpAttributionAreaVo attributionAreaVo : corpAttributionAreaVos2) {
                            if (attributionAreaVo.getParentTypeId().equals(corpAttributionAreaVo.getId())) {
                                list.add(attributionAreaVo);
                            }
                        }
                        currentCorpAttributionAreaVo.setName("全部");
                        currentCorpAttributionAreaVo.setTypeLevel(2L);
                        currentCorpAttributionAreaVo.setId(corpAttributionAreaVo.getId());
                        list.add(0,currentCorpAttributionAreaVo);
                    } else {
                        corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                        fragment.toUpdateViewAttributionArea();
                        getDialog().dismiss();
                    }
                    adapter.notifyDataSetChanged();
                    tvChooseArea.setText(corpAttributionAreaVo.getName());
                }

            }else if (typeLevel == 2){
                corpAttributionAreaVo2 = corpAttributionAreaVo;
                list.clear();
                if(position == 0){
                    // Example: at level 2, row 0 has typeLevel 2 and the level-1 id. Here it takes
                    // corpAttributionAreaVo1's name, so the fragment shows that area's name
                    // instead of "全部".
                    corpAttributionAreaVo.setName(corpAttributionAreaVo1.getName());
                    corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);

                    fragment.toUpdateViewAttributionArea();
                    getDialog().dismiss();
                }else{
                    if (corpAttributionAreaVo.getLeafTypeFlag() == 0) {
                        for (CorpAttributionAreaVo attributionAreaVo : corpAttributionAreaVos3) {
                            if (attributionAreaVo.getParentTypeId().equals(corpAttributionAreaVo.getId())) {
                                list.add(attributionAreaVo);
                            }
                        }
                        currentCorpAttributionAreaVo.setName("全部");
                        currentCorpAttributionAreaVo.setTypeLevel(3L);
                        currentCorpAttributionAreaVo.setId(corpAttributionAreaVo.getId());
                        list.add(0,currentCorpAttributionAreaVo);
                    } else {
                        corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                        fragment.toUpdateViewAttributionArea();
                        getDialog().dismiss();
                    }
                    adapter.notifyDataSetChanged();
                    tvChooseArea.setText(corpAttributionAreaVo.getName());
                }


            }else if (typeLevel == 3){
                corpAttributionAreaVo3 = corpAttributionAreaVo;
                list.clear();
                if(position == 0){
                    corpAttributionAreaVo.setName(corpAttributionAreaVo2.getName());
                    corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                    fragment.toUpdateViewAttributionArea();
                    getDialog().dismiss();
                }else{
                    if (corpAttributionAreaVo.getLeafTypeFlag() == 0) {
                        for (CorpAttributionAreaVo attributionAreaVo : corpAttributionAreaVos4) {
                            if (attributionAreaVo.getParentTypeId().equals(corpAttributionAreaVo.getId())) {
                                list.add(attributionAreaVo);
                            }
                        }
                        currentCorpAttributionAreaVo.setName("全部");
                        currentCorpAttributionAreaVo.setTypeLevel(4L);
                        currentCorpAttributionAreaVo.setId(corpAttributionAreaVo.getId());
                        list.add(0,currentCorpAttributionAreaVo);
                    } else {
                        corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                        fragment.toUpdateViewAttributionArea();
                        getDialog().dismiss();
                    }
                    adapter.notifyDataSetChanged();
                    tvChooseArea.setText(corpAttributionAreaVo.getName());
                }
            }else if (typeLevel == 4){
                corpAttributionAreaVo4 = corpAttributionAreaVo;
                if(position == 0){
                    corpAttributionAreaVo.setName(corpAttributionAreaVo3.getName());
                    corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                }else{
                    corpAreaSellBoardSettingVo.setCorpAttributionAreaVo(corpAttributionAreaVo);
                }
                fragment.toUpdateViewAttributionArea();
                getDialog().dismiss();


            }
        }
    }



    /**
     * 更新界面
     */
    public void toUpdateViewAttributionArea(ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos){
        list.clear();
        for (CorpAttributionAreaVo corpAttributionAreaVo : corpAttributionAreaVos) {
            list.add(corpAttributionAreaVo);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Prefers the attached activity and falls back to the static one from show(), which may be
     * null if show() was never called.
     */
    public IrBaseActivity getBaseActivity(){
       if (getActivity() instanceof IrBaseActivity) {
           return (IrBaseActivity) getActivity();
       }
       return irBaseActivity;
    }
}
