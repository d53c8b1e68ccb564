/*
 * Side dialog that lists commodity brands as multi-select check rows, with an added "all" entry at
 * the top. afterViews starts GetCommodityBrandListTask, which reads the brand list from the
 * activity's app manager in the background. On success, toUpdateView marks the brands whose ids
 * appear in the previously selected data, inserts the "all" item with id 0, and binds the adapter.
 * Item clicks keep "all" and specific brands mutually exclusive by setting the falg flag on each
 * item. The confirm button posts an UpdateSelectedCommodityBrandEvent holding every flagged item
 * through EventBus, then dismisses the dialog.
 */
package com.elnora.ydh.agents.android.dialog;

import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.view.InterfaceStateManager;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.adapter.CommodityBrandAdapter;
import com.elnora.ydh.agents.event.UpdateSelectedCommodityBrandEvent;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.agents.task.BaseQuietTask;
import com.elnora.ydh.corp.widget.BaseDialogFragmentRight;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class CommodityBrandDialogFragment extends BaseDialogFragmentRight {
    private PullToRefreshEndlessListView2 ptrListView;
    /**
     * Brands selected before the dialog opened, as passed to show. Only their ids are used, and
     * only to compare against the loaded list.
     */
    private ArrayList<CommodityBrandVo> data;
    private CommodityBrandAdapter adapter;
    private InterfaceStateManager interfaceStateManager;
    private IrBaseActivity irBaseActivity;
    private TextView tvCommodityBrandCancle;
    private TextView tvCommodityBrandSure;
    /**
     * The loaded list with "all" at index 0, as set by toUpdateView. The adapter shows this same
     * list object, so flags changed by clicks are exactly what confirm collects.
     */
    private ArrayList<CommodityBrandVo> commoditylist;

    public ArrayList<CommodityBrandVo> getCommoditylist() {
        return commoditylist;
    }

    public void setCommoditylist(ArrayList<CommodityBrandVo> commoditylist) {
        this.commoditylist = commoditylist;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_brand_dialog_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        interfaceStateManager = new InterfaceStateManager(getView());
        ptrListView = (PullToRefreshEndlessListView2) findViewById(R.id.ptrCommodityBrandListView);
        // Pull-to-refresh is off, so the list is loaded once per dialog.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        initHeaderView();
    }

    private void initHeaderView() {
        tvCommodityBrandCancle = (TextView) findViewById(R.id.tvCommodityBrandCancle);
        tvCommodityBrandSure = (TextView) findViewById(R.id.tvCommodityBrandSure);
        tvCommodityBrandCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCommodityBrandSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If confirm is tapped before the task finishes, commoditylist is still null and
                // the event carries an empty list.
                UpdateSelectedCommodityBrandEvent updateSelectedCommodityBrandEvent = new UpdateSelectedCommodityBrandEvent();
                updateSelectedCommodityBrandEvent.setData(getAdapterSelectedCommodityVo(getCommoditylist()));
                EventBus.getDefault().post(updateSelectedCommodityBrandEvent);
                dismiss();
            }
        });

    }

    /**
     * irBaseActivity may be passed as null. getBaseActivity then falls back to the hosting
     * activity.
     */
    public static CommodityBrandDialogFragment show(FragmentManager fragmentManager, IrBaseActivity irBaseActivity, ArrayList<CommodityBrandVo> data
    ) {
        CommodityBrandDialogFragment fragment = new CommodityBrandDialogFragment();
        fragment.irBaseActivity = irBaseActivity;
        fragment.data = data;
        fragment.show(fragmentManager, CommodityBrandDialogFragment.class.getName());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogHeight();
    }

    /**
     * Width becomes four fifths of the window's current attribute width, and height becomes the
     * display height minus the status-bar top. For example, width 1000 gives 800, and a display of
     * 1920 with frame top 72 gives 1848. Any exception, such as the dialog not existing yet, is
     * caught and logged, and the window keeps its size.
     */
    protected void setDialogHeight() {
        try {
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setLayout(dialogWindow.getAttributes().width * 4 / 5,
                    AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight());
        } catch (Exception ex) {
            ex.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    /**
     * The top of the decor view's visible frame is used as the status-bar height. This needs
     * getBaseActivity to return an activity.
     */
    protected int getDecorViewHeight() {
        /*-------------获取全屏情况下,状态栏的高度-------------*/
        Rect frame = new Rect();
        getBaseActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Caches the host activity on first use when none was supplied. Returns null if the host is
     * not an IrBaseActivity.
     */
    public IrBaseActivity getBaseActivity() {
        if (irBaseActivity == null && getActivity() instanceof IrBaseActivity) {
            irBaseActivity = (IrBaseActivity) getActivity();
        }
        return irBaseActivity;
    }

    /**
     * The "all" item is checked when either the prior selection or the loaded list is empty.
     * Otherwise each loaded brand whose id is among the prior selection is checked, and "all" is
     * checked only if the prior selection held id 0. For example, prior ids {0} check only "all".
     * Prior ids {5,7} against loaded ids {3,5,7} check 5 and 7 and leave "all" unchecked.
     */
    private void toUpdateView(final ArrayList<CommodityBrandVo> commodityBrandVo) {
        interfaceStateManager.showContent();
        CommodityBrandVo comBrandVo = new CommodityBrandVo();
        comBrandVo.setName("全部");
        comBrandVo.setId(0L);
        comBrandVo.setFalg(false);

        if (CollectionUtils.isEmpty(data) || CollectionUtils.isEmpty(commodityBrandVo)) {
            comBrandVo.setFalg(true);
        } else {
            // Lookup by id lets each loaded brand be checked in one map lookup. If the prior data
            // has duplicate ids, the last one wins.
            HashMap<Long, CommodityBrandVo> map = new HashMap<Long, CommodityBrandVo>();

            for (CommodityBrandVo vo : data) {
                map.put(vo.getId(), vo);
            }

            for (CommodityBrandVo pronun : commodityBrandVo) {
                if (map.containsKey(pronun.getId())) {
                    pronun.setFalg(true);
                }
            }
            if (map.containsKey(0l)) {
                comBrandVo.setFalg(true);
            }


        }
        // The item is inserted into the loaded list itself, so index 0 is always "all" and real
        // brands start at index 1.
        commodityBrandVo.add(0, comBrandVo);
        setCommoditylist(commodityBrandVo);


        adapter = new CommodityBrandAdapter(commodityBrandVo, getBaseActivity());
        ptrListView.getRefreshableView().setAdapter(adapter);


        ptrListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of list indices: position 1 is "all" at index 0.
                // The branch below relies on this offset.
                CommodityBrandVo addressVo = adapter.getItem(position - 1);
                TextView tvCommodityBrand = (TextView) view.findViewById(R.id.tvCommodityBrand);
                CheckBox cbCommodityBrandArrow = (CheckBox) view.findViewById(R.id.cbCommodityBrandArrow);

                // On a brand row, unchecking the last checked brand re-checks "all", and checking
                // any brand unchecks "all". Example: with only brand 5 checked, tapping it clears
                // 5 and sets "all".
                if (position > 1) {
                    if (addressVo.isFalg()) {
                        visibleView(addressVo, tvCommodityBrand, cbCommodityBrandArrow, false);
                        if (!CollectionUtils.isEmpty(commodityBrandVo)) {
                            if (!isHasSelectedItem(commodityBrandVo)) {
                                commodityBrandVo.get(0).setFalg(true);
                            }
                        }
                    } else {
                        visibleView(addressVo, tvCommodityBrand, cbCommodityBrandArrow, true);
                        commodityBrandVo.get(0).setFalg(false);

                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Tapping "all" always checks it, never toggles it off, and clears every brand
                    // from index 1 onward.
                    visibleView(addressVo, tvCommodityBrand, cbCommodityBrandArrow, true);
                    if (commodityBrandVo.size() > 1) {
                        for (int a = 1; a < commodityBrandVo.size(); a++) {
                            commodityBrandVo.get(a).setFalg(false);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }

            }
        });

    }

    private void visibleView(CommodityBrandVo addressVo, TextView tvCommodityBrand, CheckBox cbCommodityBrandArrow, boolean flag) {
        // The same text colour is applied whether the row is being checked or unchecked. The
        // adapter refresh that follows redraws the rows from their flags.
        tvCommodityBrand.setTextColor(getResources().getColor(R.color.text_tab_pressed));
        cbCommodityBrandArrow.setChecked(flag);
        addressVo.setFalg(flag);
    }

    /**
     * Starts effectively at index 1 so the "all" item is ignored, and stops at the first checked
     * brand.
     */
    public boolean isHasSelectedItem(ArrayList<CommodityBrandVo> commodityBrandVo) {
        boolean flag = false;
        for (int a = 0; a < commodityBrandVo.size(); a++) {
            if (a > 0) {
                if (commodityBrandVo.get(a).isFalg()) {
                    flag = true;
                    break;
                }
            }

        }
        return flag;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The task runs through the host activity, so getBaseActivity must be non-null by this
        // point.
        getBaseActivity().executeTask(new GetCommodityBrandListTask(getBaseActivity()));
    }

    /**
     * Returns true for a null or empty list, and also if the emptiness check itself throws.
     */
    public boolean isNoData(ArrayList<CommodityBrandVo> commodityBrandVo) {
        try {
            if (!CollectionUtils.isEmpty(commodityBrandVo)) {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * Collects the flagged items in list order, including "all" when it is flagged. A null or
     * empty list gives an empty result.
     */
    public ArrayList<CommodityBrandVo> getAdapterSelectedCommodityVo(ArrayList<CommodityBrandVo> list) {
        ArrayList<CommodityBrandVo> datalist = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (CommodityBrandVo commodityBrandVo : list) {
                if (commodityBrandVo.isFalg()) {
                    datalist.add(commodityBrandVo);
                }
            }
        }
        return datalist;
    }

    class GetCommodityBrandListTask extends BaseQuietTask {

        /**
         * Filled in doInBackground and read in onSuccess.
         */
        ArrayList<CommodityBrandVo> commodityBrandVo;

        public GetCommodityBrandListTask(IrBaseActivity context) {
            super(context);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Reads the brands from the activity's app manager; this list is later changed in
            // place by toUpdateView.
            commodityBrandVo = getBaseActivity().getAppManager().getCommodityBrandVo();
            return true;
        }

        @Override
        protected void onSuccess() {
            // Hands the loaded list to toUpdateView, which adds "all", marks the prior selection
            // and binds the adapter.
            toUpdateView(commodityBrandVo);
        }
    }
}
