/*
 * Operation-log list screen with a fixed Chinese title. toHere does not put the LogListVo into the
 * Intent; it stores it in the MemoryCacheImpl singleton under LOG_LIST_VO, and getModel reads it
 * back from there. So the vo must be cached before getModel runs.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.o.vo.LogListVo;

public class LogListActivity extends BaseNotMainActivity {
    public final static String LOG_LIST_VO = "logListVo";

    /**
     * All launches share one cache key, so starting the screen again replaces the earlier vo. The
     * result returns to source under requestCode.
     */
    public static void toHere(Activity source, int requestCode, LogListVo logListVo) {
        Intent intent = new Intent();
        MemoryCacheImpl.getInstance().put(LOG_LIST_VO, logListVo);
        intent.setClass(source, LogListActivity.class);
        source.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initExtras() {
        super.initExtras();

    }


    public LogListVo getModel() {
        return MemoryCacheImpl.getInstance().get(LOG_LIST_VO, LogListVo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.log_list_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "操作日志";
    }
}
