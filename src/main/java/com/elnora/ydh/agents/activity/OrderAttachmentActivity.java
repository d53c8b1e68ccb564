/*
 * Order attachment screen whose data reaches it through the process-wide MemoryCacheImpl singleton
 * rather than through intent extras. The hosted OrderAttachmentFragment pulls the data through
 * getOrderAttachmentVo. The add menu item opens the add-attachment screen with that same data. An
 * OrderAttachmentUpdateEvent from the event bus stores the new data and asks the fragment to
 * refresh.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.OrderAttachmentUpdateEvent;
import com.elnora.ydh.agents.fragment.OrderAttachmentFragment;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;

public class OrderAttachmentActivity extends BaseActivityWithRelativeFragment implements OrderAttachmentFragment.IDataSource {

    public final static String ORDER_ATTACHMENT_VO = "orderAttachmentVo";

    public static void start(Activity activity, OrderAttachmentVo vo) {
        // The application context is used only to name the target class. The launching activity
        // starts the screen, so no new-task flag is needed.
        Context context = activity.getApplicationContext();

        Intent intent = new Intent();
        MemoryCacheImpl memoryCache = MemoryCacheImpl.getInstance();
        // Each key holds one value, so a later start overwrites it, and any open instance then
        // reads the newer vo.
        memoryCache.put(ORDER_ATTACHMENT_VO, vo);
        intent.setClass(context, OrderAttachmentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public OrderAttachmentVo getOrderAttachmentVo() {
        MemoryCacheImpl memoryCache = MemoryCacheImpl.getInstance();
        return memoryCache.get(ORDER_ATTACHMENT_VO, OrderAttachmentVo.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.order_attachment_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the add item is handled here. All other items fall through to the base
        // class, whose result is returned.
        boolean flag = true;
        int id = item.getItemId();
        if (id == R.id.action_add) {
            onOptionsItemSelectedAdd();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    void onOptionsItemSelectedAdd() {
        Jumper.startAddOrderAccessoryActivity(getActivity(), getOrderAttachmentVo());
    }

    @Override
    protected boolean isWithEventBus() {
        // Opts into the event bus so that onEventMainThread receives OrderAttachmentUpdateEvent.
        return true;
    }

    public void onEventMainThread(OrderAttachmentUpdateEvent event) {
        logger.debug("收到订单附件更新事件 - onEventMainThread({})", event);
        final OrderAttachmentVo data = event.getData();
        // Stores the event's data under the same key that start used, before the fragment is told
        // to refresh.
        setCache(ORDER_ATTACHMENT_VO, data);
        // Finds the fragment in the content container and has it redraw from the data source.
        OrderAttachmentFragment f = (OrderAttachmentFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        f.toRefreshView();

    }
}
