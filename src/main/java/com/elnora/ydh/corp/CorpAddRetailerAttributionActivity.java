/*
 * Lets the user browse a four-level tree of customer attribution areas, pick a leaf area for a new
 * retailer, and add, modify or delete areas in place. A background task loads the tree as a map
 * keyed "1" to "4", one list per level, and the screen first shows level 1. Tapping a row with
 * children filters the next level's list by parentTypeId, and the home button walks back one level
 * the same way. Tapping a leaf stores it on CorpAddRetailerActivity's create object and closes the
 * screen. Edits go through CorpAddRetailerChildAreaActivity, which answers with create events. The
 * static areaTag, set when that screen is launched, tells the event handler whether to append,
 * replace or attach the result.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.common.view.ListViewForScrollView;
import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.area.CorpAttributionAreaSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.corp.event.AddRetailerCreateAttributionEvent;
import com.elnora.ydh.corp.event.AddRetailerUpdateAttributionEvent;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The drilled path is held in currentItem1 to currentItem3 plus the static areaLevelTag, and most
 * edits change both the adapter's list and the matching per-level list so later drills and back
 * steps see them.
 */
public class CorpAddRetailerAttributionActivity extends BaseNotMainActivity {


    /**
     * Holds the list view; it is looked up in initViews but not read again in this class.
     */
    private ScrollView scrollView;
    private ListViewForScrollView listViewForScrollViewRetailerAttribution;
    /**
     * Holds whichever level's filtered rows are on screen; every navigation step swaps its list
     * and calls notifyDataSetChanged.
     */
    private AddRetailerAttributionAdapter retailerAttributionAdapter;

    /**
     * Per-level caches filled from map keys "1" to "4" when a load succeeds; each stays null until
     * its key has been seen once.
     */
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos1 = null;
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos2 = null;
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos3 = null;
    private ArrayList<CorpAttributionAreaVo> corpAttributionAreaVos4 = null;

    /**
     * The row tapped last; getTitleDesc shows its name, and the click handler branches on its leaf
     * flag and level.
     */
    private CorpAttributionAreaVo currentItem = null;
    /**
     * The row opened at levels 1, 2 and 3; the home button uses these to rebuild the previous
     * level, and updateRetailerInfo passes one as the parent.
     */
    private CorpAttributionAreaVo currentItem1 = null;
    private CorpAttributionAreaVo currentItem2 = null;
    private CorpAttributionAreaVo currentItem3 = null;

    /**
     * The level of the parent whose children are shown: 0 for the top list, 1 to 3 after drilling
     * into that level. It is static, so initViews resets it to 0 for each new instance.
     */
    public static Integer areaLevelTag = 0;
    /**
     * Records which action opened the child-area screen: 1 for the top-bar add, 2 for modify, 3
     * for add-child. onEventMainThread reads it to decide what the returned area means.
     */
    public static Integer areaTag = 0;


    @Override
    public void initViews() {
        super.initViews();
        scrollView = (ScrollView) findViewById(R.id.scrollViewRetailerAttribution);
        listViewForScrollViewRetailerAttribution = (ListViewForScrollView) findViewById(R.id.listViewForScrollViewRetailerAttribution);
        retailerAttributionAdapter = new AddRetailerAttributionAdapter();
        areaLevelTag = 0;

        // The list fills only when this task's onSuccess runs; until then the adapter is empty.
        executeTask(new LoadAddRetailerAttributionTask());

        listViewForScrollViewRetailerAttribution.setAdapter(retailerAttributionAdapter);
        listViewForScrollViewRetailerAttribution.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentItem = retailerAttributionAdapter.getItem(position);
                // A leaf flag of 1 marks a row with no children: onEventMainThread sets it to 0
                // when a child is added, and a delete sets it back to 1 when the last child goes.
                if (currentItem.getLeafTypeFlag() == 1) {
                    AddRetailerUpdateAttributionEvent addRetailerUpdateAttributionEvent = new AddRetailerUpdateAttributionEvent();
                    addRetailerUpdateAttributionEvent.setData(currentItem);
                    postEvent(addRetailerUpdateAttributionEvent);

                    // Copies the five fields the create object needs into a CorpAttributionAreaSo,
                    // stores it and its id on CorpAddRetailerActivity's static create object, and
                    // then finishes so the caller sees the choice.
                    CorpAttributionAreaSo corpAttributionAreaSo = new CorpAttributionAreaSo();
                    corpAttributionAreaSo.setId(currentItem.getId());
                    corpAttributionAreaSo.setName(currentItem.getName());
                    corpAttributionAreaSo.setLeafTypeFlag(currentItem.getLeafTypeFlag());
                    corpAttributionAreaSo.setParentTypeId(currentItem.getParentTypeId());
                    corpAttributionAreaSo.setTypeLevel(currentItem.getTypeLevel());

                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomRegion(corpAttributionAreaSo);
                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomRegionId(currentItem.getId());
                    CorpAddRetailerAttributionActivity.this.finish();
                } else if (currentItem.getTypeLevel() == 1) {
                    areaLevelTag = 1;
                    currentItem1 = currentItem;
                    ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
                    for (CorpAttributionAreaVo corpAttributionAreaVo : corpAttributionAreaVos2) {
                        if (currentItem.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                            retailerAttributionAdapter.getListData().clear();
                            list.add(corpAttributionAreaVo);
                        }
                    }
                    retailerAttributionAdapter.setListData(list);
                    retailerAttributionAdapter.notifyDataSetChanged();
                } else if (currentItem.getTypeLevel() == 2) {
                    areaLevelTag = 2;
                    currentItem2 = currentItem;
                    ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
                    for (CorpAttributionAreaVo corpAttributionAreaVo : corpAttributionAreaVos3) {
                        if (currentItem.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                            retailerAttributionAdapter.getListData().clear();
                            list.add(corpAttributionAreaVo);
                        }
                    }
                    retailerAttributionAdapter.setListData(list);
                    retailerAttributionAdapter.notifyDataSetChanged();
                } else if (currentItem.getTypeLevel() == 3) {
                    areaLevelTag = 3;
                    currentItem3 = currentItem;
                    ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
                    for (CorpAttributionAreaVo corpAttributionAreaVo : corpAttributionAreaVos4) {
                        if (currentItem.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                            retailerAttributionAdapter.getListData().clear();
                            list.add(corpAttributionAreaVo);
                        }
                    }
                    retailerAttributionAdapter.setListData(list);
                    retailerAttributionAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected CharSequence getTitleDesc() {
         // The title is the base label alone until a row has been tapped, then the label plus that
         // row's name.
         return currentItem != null ? "归属区域/" + currentItem.getName():"归属区域";
    }

    @Override
    protected boolean isNewAddEnable() {
        // Turns on the top-bar add action, which the base class routes to onSelectedNewAdd.
        return true;
    }

    @Override
    protected void onSelectedNewAdd() {
       updateRetailerInfo();
    }



    /**
     * Without the attribution right only a toast appears. With it, the child-area screen opens to
     * create an area under the level on screen, and areaTag 1 makes the returned create event get
     * appended to the visible list.
     */
    private void updateRetailerInfo() {
        if (hasSetAttributionRight()) {
            onEvent(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CorpAddRetailerChildAreaActivity.class);
                    if (areaLevelTag != 0)
                        intent.putExtra("currentItem", areaLevelTag == 1 ? currentItem1 : areaLevelTag == 2 ? currentItem2 : currentItem3);
                    startActivity(intent);
                    areaTag = 1;
                }
            },"updateRetailerInfo");
        } else {
            toShowToast("没有修改权限，请联系管理员");
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_addretailer_attribution_activity;
    }


    /**
     * Reloads the whole tree. It is run on start, on going back from level 1, and after a level-2
     * delete empties its list.
     */
    class LoadAddRetailerAttributionTask extends BaseActivityWithTaskCache.BaseQuietTask {
        private HashMap<String, ArrayList<CorpAttributionAreaVo>> addRetailerAttributionAreas;

        @Override
        protected boolean doInBackground() throws Exception {
            // Runs off the main thread; returning true sends control to onSuccess.
            addRetailerAttributionAreas = getAppManager().getAddRetailerAttributionAreas();
            return true;
        }

        @Override
        protected void onSuccess() {
            // Only keys present in the map overwrite a cache, so a missing level keeps its
            // previous list, or null on the first load.
            if (addRetailerAttributionAreas.containsKey("1"))
                corpAttributionAreaVos1 = addRetailerAttributionAreas.get("1");
            if (addRetailerAttributionAreas.containsKey("2"))
                corpAttributionAreaVos2 = addRetailerAttributionAreas.get("2");
            if (addRetailerAttributionAreas.containsKey("3"))
                corpAttributionAreaVos3 = addRetailerAttributionAreas.get("3");
            if (addRetailerAttributionAreas.containsKey("4"))
                corpAttributionAreaVos4 = addRetailerAttributionAreas.get("4");

            // Always resets the view to level 1, whatever level was showing before.
            retailerAttributionAdapter.setListData(addRetailerAttributionAreas.get("1"));
            retailerAttributionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows reuse convertView through the ViewHolder tag, so each row is inflated only once. Each
     * bind sets the name and a fresh click listener on the icon so the popup opens for the current
     * position.
     */
    class AddRetailerAttributionAdapter extends BaseObjAdapter<CorpAttributionAreaVo> {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_addretailer_attribution_model, null);

                viewHolder.tvRetailerAttribution = (TextView) convertView.findViewById(R.id.tvRetailerAttribution);
                viewHolder.ivRetailerAttribution = (ImageView) convertView.findViewById(R.id.ivRetailerAttribution);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final CorpAttributionAreaVo item = getItem(position);
            ViewUtils.setText(viewHolder.tvRetailerAttribution, item.getName());

            viewHolder.ivRetailerAttribution.setImageDrawable(getResources().getDrawable(R.drawable.ic_btn_more));
            viewHolder.ivRetailerAttribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow(v, position);
                }
            });
            return convertView;
        }
    }


    /**
     * Builds the action popup for one row: modify, add child, delete. It places the popup below
     * the icon, or over it when there is no room below.
     */
    private void showPopupWindow(final View v, int position) {

        final CorpAttributionAreaVo item = retailerAttributionAdapter.getItem(position);

        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.retailer_attribution_popup_window,
                null);

        // Measuring with unspecified specs gives a measured height before the popup is shown,
        // which the placement check below needs.
        popupWindowView.measure(0, 0);

        // A fixed width from the dimension resource, height wrapped to content, and true makes the
        // popup focusable.
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,
                getResources().getDimensionPixelOffset(com.elnora.umeng.R.dimen.ir_popupwindow_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        Button btnAddAttributionModify = (Button) popupWindowView.findViewById(R.id.btnAttributionModify);
        // Modify opens the child-area screen with this row and sets areaTag 2, so the returned
        // event replaces the row with the same id. As with every button here, the popup is
        // dismissed whether or not the action ran.
        btnAddAttributionModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSetAttributionRight()) {
                    onEvent(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CorpAddRetailerChildAreaActivity.class);
                            intent.putExtra("corpAttributionAreaVo", item);
                            startActivity(intent);
                            areaTag = 2;
                        }
                    },"onClickModify");

                } else {
                    toShowToast(getString(com.elnora.sdk.R.string.c403));
                }
                popupWindow.dismiss();
            }
        });
        Button btnAddAttributionAdd = (Button) popupWindowView.findViewById(R.id.btnAddChildAttribution);
        // Level-4 rows hide the add-child button, which keeps the tree at four levels and is why
        // onEventMainThread needs no level-3 case.
        if (item.getTypeLevel() == 4) {
            btnAddAttributionAdd.setVisibility(View.GONE);
        } else {
            btnAddAttributionAdd.setVisibility(View.VISIBLE);
        }
        // Add-child passes this row as the parent and sets areaTag 3, so the returned area goes
        // into the next level's cache.
        btnAddAttributionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSetAttributionRight()) {
                    onEvent(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CorpAddRetailerChildAreaActivity.class);
                            intent.putExtra("corpAttributionAreaVo", item);
                            startActivity(intent);
                            areaTag = 3;
                        }
                    },"onClickAdd");

                } else {
                    toShowToast("没有新增权限，请联系管理员");
                }
                popupWindow.dismiss();
            }
        });

        Button btnAddAttributionDelete = (Button) popupWindowView.findViewById(R.id.btnAttributionDelete);
        btnAddAttributionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSetAttributionRight()) {
                    // Only leaves can be deleted, so a parent always has to be emptied first.
                    if (item.getLeafTypeFlag() == 1) {
                        executeTask(new DeleteAddRetailerAttributionTask(item));
                    } else {
                        toShowToast("该类别有子区域，不能删除");
                    }
                } else {
                    toShowToast("没有删除权限，请联系管理员");
                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's own handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(org.apache.cordova.R.drawable.background_1_normal));

        // 水平偏移：屏幕宽度一半减去图标宽度一半，单位为像素
        int x = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2 - v.getWidth() / 2;
        // For example, a screen 1080 px wide and an icon 48 px wide give x = 540 - 24 = 516 px
        // as the offset.
        int xOffset = x;

        // Screen coordinates of the icon; index 1 is its top edge.
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        int viewY = locations[1];
        int viewHeight = v.getHeight();
        int popViewHeight = popupWindow.getContentView().getMeasuredHeight();
        int screenHeight = getActivity().getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        // 下方空间不足时在图标位置显示，否则显示在图标下方
        if (viewY + viewHeight + popViewHeight >= screenHeight) {
            // Example: an icon top at 1700 px that is 48 px tall, with a 300 px popup on a 1920 px
            // screen, gives 2048 >= 1920, so the popup is drawn at the icon's top, shifted left by
            // xOffset.
            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, locations[0] - xOffset, locations[1]);
        } else {
            // Otherwise it drops below the icon, shifted left by the same 516 px in the 1080 px
            // example.
            popupWindow.showAsDropDown(v, -xOffset, 0);
        }

        popupWindow.update();
    }

    /**
     * Caches a row's two views so a reused row skips findViewById.
     */
    class ViewHolder {
        public ImageView ivRetailerAttribution;
        public TextView tvRetailerAttribution;
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * Maps the level on screen to the cache its rows came from: 1 to the level-2 list, 2 to
     * level-3, 3 to level-4. At the top level it returns null, and callers then skip the cache
     * update.
     */
    private ArrayList<CorpAttributionAreaVo> getShownLevelCache() {
        switch (areaLevelTag) {
            case 1:
                return corpAttributionAreaVos2;
            case 2:
                return corpAttributionAreaVos3;
            case 3:
                return corpAttributionAreaVos4;
        }
        return null;
    }

    /**
     * Applies an area returned from the child-area screen, following the action recorded in
     * areaTag.
     */
    public void onEventMainThread(AddRetailerCreateAttributionEvent event) {
        CorpAttributionAreaVo corpAttributionAreaVo = event.getData();
        if (areaTag == 1) {
            // A new area under the shown parent is appended to both the visible rows and that
            // level's cache.
            retailerAttributionAdapter.getListData().add(corpAttributionAreaVo);
            retailerAttributionAdapter.notifyDataSetChanged();
            ArrayList<CorpAttributionAreaVo> levelCache = getShownLevelCache();
            if (levelCache != null)
                levelCache.add(corpAttributionAreaVo);
        } else if (areaTag == 2) {
            // Replaces the row with the same id at its old index, so the edited area keeps its
            // place. The break stops the loop right after the list is changed, before the iterator
            // moves on.
            for (CorpAttributionAreaVo corpAttributionAreaVo1 : retailerAttributionAdapter.getListData()) {
                if (corpAttributionAreaVo1.getId().equals(corpAttributionAreaVo.getId())) {
                    int index = retailerAttributionAdapter.getListData().indexOf(corpAttributionAreaVo1);
                    retailerAttributionAdapter.getListData().remove(corpAttributionAreaVo1);
                    retailerAttributionAdapter.getListData().add(index, corpAttributionAreaVo);
                    break;
                }
            }
            retailerAttributionAdapter.notifyDataSetChanged();
            ArrayList<CorpAttributionAreaVo> levelCache = getShownLevelCache();
            if (levelCache != null) {
                // Repeats the same replace-by-id in the level cache so the edit survives leaving
                // and reopening this level.
                for (int i = 0; i < levelCache.size(); i++) {
                    if (levelCache.get(i).getId().equals(corpAttributionAreaVo.getId())) {
                        levelCache.set(i, corpAttributionAreaVo);
                        break;
                    }
                }
            }
        } else if (areaTag == 3) {
            // areaTag 3 adds the new child only to the next level's cache, chosen by the level on
            // screen: a child of a level-1 row goes into the level-2 list, and so on. Nothing is
            // shown until that parent is opened, and the parent is no longer a leaf, so tapping it
            // opens its children. There is no case 3, because level-4 rows cannot add children.
            for (CorpAttributionAreaVo parent : retailerAttributionAdapter.getListData()) {
                if (parent.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                    parent.setLeafTypeFlag(0L);
                }
            }
            switch (areaLevelTag) {
                case 0:
                    corpAttributionAreaVos2.add(corpAttributionAreaVo);
                    break;
                case 1:
                    corpAttributionAreaVos3.add(corpAttributionAreaVo);
                    break;
                case 2:
                    corpAttributionAreaVos4.add(corpAttributionAreaVo);
                    break;
            }
        }
    }


    /**
     * Home steps back one level instead of closing, and closes only at the top level.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        if (item.getItemId() == android.R.id.home) {
            if (areaLevelTag != 0) {
                if (areaLevelTag == 1) {
                    // Going back from level 1 reloads the tree from the app manager rather than
                    // reusing corpAttributionAreaVos1.
                    executeTask(new LoadAddRetailerAttributionTask());
                    areaLevelTag = 0;
                } else if (areaLevelTag == 2) {
                    // The list is rebuilt only if the cache exists. Otherwise the level is left
                    // unchanged.
                    if (corpAttributionAreaVos2 != null) {
                        ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
                        retailerAttributionAdapter.getListData().clear();
                        for (CorpAttributionAreaVo corpAttributionAreaVo : corpAttributionAreaVos2) {
                            // If currentItem1 is null no row matches, and level 1 is shown with an
                            // empty list.
                            if (currentItem1 != null && currentItem1.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                                list.add(corpAttributionAreaVo);
                            }
                        }
                        retailerAttributionAdapter.setListData(list);
                        retailerAttributionAdapter.notifyDataSetChanged();
                        areaLevelTag = 1;
                    }
                } else if (areaLevelTag == 3) {
                    if (corpAttributionAreaVos3 != null) {
                        ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
                        retailerAttributionAdapter.getListData().clear();
                        for (CorpAttributionAreaVo corpAttributionAreaVo : corpAttributionAreaVos3) {
                            // Level 3 goes back to the level-3 children of currentItem2, the row
                            // opened at level 2.
                            if (currentItem2.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                                list.add(corpAttributionAreaVo);
                            }
                        }
                        retailerAttributionAdapter.setListData(list);
                        retailerAttributionAdapter.notifyDataSetChanged();
                        areaLevelTag = 2;
                    }
                }
            } else {
                this.finish();
            }
            // Home is always reported as consumed; other items go to the base class.
            onOptionsItemSelected = true;
        } else {
            onOptionsItemSelected = super.onOptionsItemSelected(item);
        }
        return onOptionsItemSelected;
    }


    public boolean hasSetAttributionRight() {
        // The same right guards add, modify and delete on this screen.
        return getUserVo().hasRightSetCustomerAttribution();
    }


    /**
     * Deletes one leaf area on the server. On success it removes the area from the view and the
     * caches, and steps up a level if the list becomes empty.
     */
    class DeleteAddRetailerAttributionTask extends BaseActivityWithTaskCache.BaseQuietTask {
        private CorpAttributionAreaVo corpAttributionAreaVo;
        private Boolean isDelete = false;

        public DeleteAddRetailerAttributionTask(CorpAttributionAreaVo item) {
            corpAttributionAreaVo = item;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Only a true result from the app manager makes onSuccess change any list.
            isDelete = getAppManager().deleteAttributionArea(corpAttributionAreaVo.getId());
            return true;
        }

        @Override
        protected void onFailed() {// A25错误码：区域下有客户
            // Compares the exception message with "A25:" plus the toast_info string; only an exact
            // match shows the has-customers toast, and any other failure goes to the base handler.
            if (("A25:"+getString(R.string.toast_info)).equals(exception.getMessage())){
                toShowToast("该归属区域下有客户，不能删除");
            }else{
                super.onFailed();
            }
        }

        @Override
        protected void onSuccess() {
            // Gets the grandparent id when the last child of a level-3 or level-4 area is deleted,
            // so the screen can show the parent's siblings.
            long currentId = 0;
            if (isDelete) {
                retailerAttributionAdapter.getListData().remove(corpAttributionAreaVo);
                retailerAttributionAdapter.notifyDataSetChanged();
                // The step up happens only when the deleted area was the last row shown.
                if (CollectionUtils.isEmpty(retailerAttributionAdapter.getListData())) {
                    if (corpAttributionAreaVo.getTypeLevel() == 1) {
                        corpAttributionAreaVos1.remove(corpAttributionAreaVo);
                    } else if (corpAttributionAreaVo.getTypeLevel() == 2) {
                        corpAttributionAreaVos2.remove(corpAttributionAreaVo);
                        // An empty level 2 goes back to the top by reloading the whole tree, which
                        // also refreshes every cache.
                        executeTask(new LoadAddRetailerAttributionTask());
                        areaLevelTag = 0;
                    } else if (corpAttributionAreaVo.getTypeLevel() == 3) {
                        corpAttributionAreaVos3.remove(corpAttributionAreaVo);
                        // Example: deleting the last level-3 child of level-2 area 12, whose
                        // parent is level-1 area 3, marks area 12 as a leaf again. currentId
                        // becomes 3, the level-2 rows under area 3 are shown, and areaLevelTag
                        // becomes 1.
                        for (CorpAttributionAreaVo corpAttributionAreaVo1 : corpAttributionAreaVos2) {
                            if (corpAttributionAreaVo1.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                                currentId = corpAttributionAreaVo1.getParentTypeId();
                                corpAttributionAreaVo1.setLeafTypeFlag(1L);
                                retailerAttributionAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        ArrayList<CorpAttributionAreaVo> corpAttributionList = new ArrayList<CorpAttributionAreaVo>();
                        for (CorpAttributionAreaVo corpAttributionAreaVo1 : corpAttributionAreaVos2) {
                            if (corpAttributionAreaVo1.getParentTypeId().equals(currentId)) {
                                corpAttributionList.add(corpAttributionAreaVo1);
                            }
                        }
                        retailerAttributionAdapter.setListData(corpAttributionList);
                        retailerAttributionAdapter.notifyDataSetChanged();
                        areaLevelTag = 1;
                    } else if (corpAttributionAreaVo.getTypeLevel() == 4) {
                        corpAttributionAreaVos4.remove(corpAttributionAreaVo);
                        // Same steps one level deeper: the level-3 parent becomes a leaf again,
                        // and its siblings under the level-2 grandparent are shown at level 2.
                        for (CorpAttributionAreaVo corpAttributionAreaVo1 : corpAttributionAreaVos3) {
                            if (corpAttributionAreaVo1.getId().equals(corpAttributionAreaVo.getParentTypeId())) {
                                currentId = corpAttributionAreaVo1.getParentTypeId();
                                corpAttributionAreaVo1.setLeafTypeFlag(1L);
                                retailerAttributionAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        ArrayList<CorpAttributionAreaVo> corpAttributionList = new ArrayList<CorpAttributionAreaVo>();
                        for (CorpAttributionAreaVo corpAttributionAreaVo1 : corpAttributionAreaVos3) {
                            if (corpAttributionAreaVo1.getParentTypeId().equals(currentId)) {
                                corpAttributionList.add(corpAttributionAreaVo1);
                            }
                        }
                        retailerAttributionAdapter.setListData(corpAttributionList);
                        retailerAttributionAdapter.notifyDataSetChanged();
                        areaLevelTag = 2;
                    }
                }
                // Removes the area from its level's cache in every case, so a later drill-down no
                // longer lists it.
                if (corpAttributionAreaVo.getTypeLevel() == 1) {
                    corpAttributionAreaVos1.remove(corpAttributionAreaVo);
                } else if (corpAttributionAreaVo.getTypeLevel() == 2) {
                    corpAttributionAreaVos2.remove(corpAttributionAreaVo);
                } else if (corpAttributionAreaVo.getTypeLevel() == 3) {
                    corpAttributionAreaVos3.remove(corpAttributionAreaVo);
                } else if (corpAttributionAreaVo.getTypeLevel() == 4) {
                    corpAttributionAreaVos4.remove(corpAttributionAreaVo);
                }
            }
        }
    }


}
