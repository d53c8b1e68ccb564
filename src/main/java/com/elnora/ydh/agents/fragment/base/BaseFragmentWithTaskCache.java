/*
 * Gives fragments helpers that pass AsyncTasks to the base activity, plus inner task base classes
 * bound to the fragment's activity. executeTask and executeNetTask send the task under a key built
 * from the fragment and task class names, while executeSingleTask sends the task alone.
 * BaseActionTask shows a progress dialog before running, dismisses it when finished, and on
 * success shows a toast before calling onSuccessAction. BaseActionTask2 builds both messages from
 * getActionDesc through AppHelper instead of from a resource id. BaseDelayActionTask uses the
 * fragment's shared handler so its dialog appears only after a 500 ms delay.
 */
package com.elnora.ydh.agents.fragment.base;

import android.os.AsyncTask;
import android.os.Handler;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.ObjectUtils;

public class BaseFragmentWithTaskCache extends BaseFragmentWithCore {
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment. BaseDelayActionTask uses it to schedule and cancel its delayed dialog.
     */
    protected Handler handler = new Handler();


    protected  <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);
    }


    public <Params, Progress, Result> String getTaskKey(AsyncTask<Params, Progress, Result> newTask) {
        // Concatenates the class name that ObjectUtils.getClass returns for this fragment with the
        // task's runtime class name, with no separator. For example, fragment class a.F and task
        // class a.F$T give "a.Fa.F$T", so every task of one class started from one fragment class
        // gets the same key.
        return ObjectUtils.getClass(this).getName() + newTask.getClass().getName();
    }

    /**
     * 同一时间内只有一个相同Task在运行。
     */
    protected void executeSingleTask(BaseAsyncTaskShowException task) {
        getBaseActivity().executeSingleTask(task);
    }

    public <Params, Progress, Result> void executeNetTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        getBaseActivity().executeNetTask(getTaskKey(newTask), newTask, params);
    }


    /**
     * 不显示进度Diolog和成功提示。默认模式。
     */
    public abstract class BaseQuietTask extends BaseAsyncTaskShowException{
        public BaseQuietTask() {
            super(getActivity());
        }
    }

    /**
     * 支持标准形式的操作Task，采用模板方法。具体使用如下：
     * 1）进度Dialog：默认显示进度Dialog，如果覆盖getProgressMsg显示自定义内容；如果不显示，覆盖为空方法。
     * 2）成功提示：默认显示成功提示Toast，由框架代码自动显示。如果不显示，覆盖为空方法。
     * 3）子类实现具体操作逻辑，由onSuccessAction回调。
     * 4）消息由getActionDesc的操作描述生成。
     */
    public abstract class BaseActionTask2 extends BaseActionTask {
        @Override
        protected String getProgressMsg() {
            return AppHelper.getMessageDoing(getActivity(), getActionDesc());
        }
        protected abstract String getActionDesc();

        @Override
        protected String getSuccessMsg() {
            return AppHelper.getMessageSuccess(getActivity(), getActionDesc());
        }

        @Deprecated
        @Override
        protected int getActionRes() {
            // Returns 0 because the overridden getProgressMsg and getSuccessMsg above no longer
            // read a resource id.
            return 0;
        }
    }
    /**
     * 支持标准形式的操作Task，采用模板方法。子类只实现核心逻辑。
     * 更多的用法参考BaseActionTask2。
     */
    public abstract class BaseActionTask extends BaseAsyncTaskShowException {
        public BaseActionTask() {
            super(getActivity());
        }

        protected abstract int getActionRes();

        protected abstract void onSuccessAction();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress(getProgressMsg());
        }

        @Override
        protected void onFinished() {
            // Dismisses the dialog shown in onPreExecute before the parent's finishing step runs.
            toDismissDialogProgress();
            super.onFinished();
        }
        protected String getProgressMsg(){
            return getDoingMessage(getActionRes());
        }

        @Override
        protected void onSuccess() {
            // The toast is shown first, then the subclass's action runs.
            toShowToast(getSuccessMsg());
            onSuccessAction();
        }

        protected String getSuccessMsg() {
            return getSuccessMessage(getActionRes());
        }
    }

    /**
     * 1）延时一定时间后再显示进度Dialog。默认显示进度Dialog，如果覆盖getProgressMsg显示自定义内容；如果不显示，覆盖为空方法。
     * 2）成功提示：默认显示成功提示Toast，由框架代码自动显示。如果不显示，覆盖为空方法。
     * 3）子类实现具体操作逻辑，由onSuccessAction回调。
     * 4）消息由getActionDesc的操作描述生成。
     */
    public abstract class BaseDelayActionTask extends BaseAsyncTaskShowException {
        public BaseDelayActionTask() {
            super(getActivity());
        }

        @Deprecated
        protected int getActionRes(){
            return 0;
        }

        protected abstract void onSuccessAction();

        private Runnable r;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            r = new Runnable() {
                @Override
                public void run() {
                    toShowDialogProgress(getProgressMsg());
                }
            };
            // Shows the dialog only if the task is still running 500 ms later, so tasks that
            // finish sooner never show it.
            handler.postDelayed(r, 500);
        }


        protected String getProgressMsg() {
            return AppHelper.getMessageDoing(getActivity(), getActionDesc());
        }
        protected abstract String getActionDesc();

        @Override
        protected void onFinished() {
            // Cancels the pending post first, so a task that finishes within 500 ms leaves no
            // dialog to appear afterwards. The dialog is dismissed only if the delay has already
            // passed and it is showing.
            handler.removeCallbacks(r);
            if (isDialogShowing()) {
                toDismissDialogProgress();
            }
            super.onFinished();
        }

        @Override
        protected void onSuccess() {
            toShowToast(getSuccessMsg());
            onSuccessAction();
        }

        protected String getSuccessMsg() {
            return AppHelper.getMessageSuccess(getActivity(), getActionDesc());
        }
    }
}
