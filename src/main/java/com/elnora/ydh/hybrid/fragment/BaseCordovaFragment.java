/*
 * Base Cordova fragment that adds an optional EventBus subscription and a per-key AsyncTask cache
 * to the web view it builds. Registration happens in onViewCreated and removal in onDestroy, both
 * only when a subclass returns true from isWithEventBus. executeTask keeps at most one live task
 * per key: the task cached under a key is cancelled, then its replacement starts and takes its
 * place in the cache.
 */
package com.elnora.ydh.hybrid.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.ObjectUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.MyCordovaWebViewImpl;

/**
 * cordova的基础Fragment，同时实现EventBus监听的功能，订阅EventBus中的事件
 */

public class BaseCordovaFragment extends CordovaFragment {

    /**
     * Built from the runtime class, so each subclass logs under its own tag.
     */
    private final String TAG = LogUtils.getTag(ObjectUtils.getClass(this));

    protected void debug(String msg){
        LogUtils.debug(TAG, msg);
    }

    /**
     * Maps a task key to the last task started under it; an entry is overwritten on each new start
     * with the same key and is not otherwise removed.
     */
    private HashMap<String, AsyncTask> taskCache = new HashMap<String, AsyncTask>();//缓存正在执行的任务

    public BaseCordovaFragment(){
    }

    private Dialog loadDialog;

    /**
     * While the dialog shows, the back key stops the web view's page load and closes the dialog.
     * Returning true consumes the key, so the default cancel handling does not also run. Touching
     * outside the dialog does nothing.
     */
    protected void initLoadDialog(){
        loadDialog = new Dialog(getActivity(), R.style.dialog);
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setContentView(R.layout.cordova_loading_layout);
        loadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    appView.stopLoading();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected CordovaWebView makeWebView() {
        return new MyCordovaWebViewImpl(makeWebViewEngine(),null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 视图创建后注册到事件总线
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.registerToEventBus();
    }

    /**
     * 注册到事件总线
     */
    protected void registerToEventBus() {
        // The isRegistered check prevents a second register call, since registering the same
        // subscriber twice makes EventBus throw.
        if (isWithEventBus() && !EventBus.getDefault().isRegistered(this)) {
            debug("将 {} 注册到事件总线" + ObjectUtils.getClassSimpleName(this));
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        this.onDestroyAction();
        super.onDestroy();
    }

    /**
     * 当前Fragment销毁时要执行的方法，子类可调用
     */
    protected void onDestroyAction() {
        // Subclasses that override this must call super, or the fragment stays subscribed after it
        // is destroyed.
        this.unregisterToEventBus();
    }

    protected void postEvent(Object event){
        debug("发布事件 {}"+ event.getClass().getSimpleName());
        EventBus.getDefault().post(event);
    }

    /**
     * 从事件总线移除
     */
    protected void unregisterToEventBus() {
        // Uses the same flag as registration, so a fragment that never subscribes never calls
        // unregister.
        if (isWithEventBus()) {
            debug("将 {} 从事件总线移除" + ObjectUtils.getClassSimpleName(this));
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 当前Fragment是否需要订阅EventBus中的事件
     */
    protected boolean isWithEventBus() {
        // Off by default; subclasses return true to receive events.
        return false;
    }

    /**
     * 自己实现AsyncTask并发的方法
     * 此方法缓存根据key标记的AsyncTask任务，每次执行此方法名时会自动取消上次任务再执行新任务
     */
    protected <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        // The key comes from getTaskKey, so two tasks of the same class started from the same
        // fragment class replace each other.
        this.executeTask(getTaskKey(newTask), newTask, params);
    }

    /**
     * 获取在缓存队列中标识任务的此任务的唯一key
     */
    public <Params, Progress, Result> String getTaskKey(AsyncTask<Params, Progress, Result> newTask) {
        // Joins two fully qualified class names with no separator; for example, fragment class a.B
        // and task class c.D give the key "a.Bc.D".
        return ObjectUtils.getClass(this).getName() + newTask.getClass().getName();
    }

    /**
     * 自己实现AsyncTask并发的方法
     * 此方法缓存根据key标记的AsyncTask任务，每次执行此方法名时会自动取消上次任务再执行新任务
     */
    @SuppressLint("NewApi")
    public <Params, Progress, Result> void executeTask(String key, AsyncTask<Params, Progress, Result> newTask, Params... params) {
        // 获取旧任务
        AsyncTask oldTask = taskCache.get(key);
        // Cancelling first and caching afterwards means the next call with this key cancels the
        // task started here.
        AndroidUtils.cancelTask(oldTask);// 取消旧任务
        AppHelper.executeOnExecutor(newTask, params);// 执行新任务
        taskCache.put(key, newTask);// 将新任务添加进缓存
    }

}
