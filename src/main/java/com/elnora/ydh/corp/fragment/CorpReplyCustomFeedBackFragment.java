/*
 * Lets a corp user reply to a customer feedback question with text and optional pictures. Pictures
 * arrive either from the picker dialog through onActivityResult or from a camera event, and all of
 * them go into one image holder that the grid adapter shows. Sending with pictures first runs an
 * upload task, whose result feeds a second task that creates the reply; without pictures only the
 * second task runs. Once the reply is created, update events are posted and the screen finishes.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.adapter.FeedBackPicAdapter;
import com.elnora.ydh.agents.fragment.BaseFragmentTrunk1;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.corp.CorpReplyCustomFeekBackActivity;
import com.elnora.ydh.corp.android.dialog.CorpFeedBackSelectPicDialogFragment;
import com.elnora.ydh.corp.event.CorpFeedBackPicCameraEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionReplyEvent;
import com.elnora.ydh.corp.event.UpdateFeedBackImageEvent;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionCreateVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.springframework.util.StringUtils;

public class CorpReplyCustomFeedBackFragment extends BaseFragmentTrunk1 implements FeedBackPicAdapter.FeedbackAdapterBack {

    /**
     * Request code passed to the picture picker dialog and matched again in onActivityResult.
     */
    public static final int GET_FEED_BACK_PIC = 0;
    private EditText etContent;
    private FeedBackPicAdapter feedBackPicAdapter;
    private GridView lvFeedbackPic;
    /**
     * Single holder shared with FeedBackPicAdapter; new pictures appear in the grid by adding
     * items here and notifying the adapter, and its item list decides whether Send uploads first.
     */
    private YDHImageVo ydhImageVo;

    @Override
    public void initViews() {
        super.initViews();
        etContent = (EditText) findViewByIdExist(R.id.etContent);
        Button btnSend = (Button) findViewByIdExist(R.id.btnSend);
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");

        lvFeedbackPic = (GridView) findViewByIdExist(R.id.lv_feed_back_pic);
        ydhImageVo = new YDHImageVo();
        feedBackPicAdapter = new FeedBackPicAdapter(getActivity(), ydhImageVo, ImageLoader.getInstance());
        feedBackPicAdapter.setBack(this);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
    }

    public void onClickSend(View view) {
        String content = EditTextUtils.getString(etContent);
        // Text that is empty or only whitespace stops here with a toast, since hasText needs at
        // least one non-whitespace character.
        if (!StringUtils.hasText(content)) {
            toShowToast("回复不能为空");
        } else {
            // A null or empty item list skips the upload, and the reply is created with a null
            // image list.
            if (CollectionUtils.isEmpty(ydhImageVo.getItemList())) {
                executeNetTask(new FeedBackTask(content, null));
            } else {
                executeNetTask(new FeedBackImageUpTask(content));
            }
            // The keyboard is hidden as soon as the tasks are started, not when they finish.
            setSendActionBarInVisiableAndHideInput();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_reply_custom_feed_back_fragment;
    }

    @Override
    public void jumpToOpenPicApp(YDHImageVo yDHImageVo) {
        // Opens the picker with this fragment as the target, so the chosen paths come back to
        // onActivityResult under GET_FEED_BACK_PIC.
        CorpFeedBackSelectPicDialogFragment.show(getFragment(), getFragmentManager(), yDHImageVo, GET_FEED_BACK_PIC);
    }

    @Override
    public void jumpToOpenBigPic(Context context, YDHImageVo yDHImageVo, int position) {
        FeedBackBigImageActivity.toHereFormContext(context, yDHImageVo, position);
    }

    /**
     * 当得到相片再来更新, 得到所有的相片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_FEED_BACK_PIC:
                // A cancelled pick or a result without data leaves the images unchanged; otherwise
                // the "select_result" extra is read as a list of file paths.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {// 添加选择的
                        @SuppressWarnings("unchecked")
                        ArrayList<String> selected = (ArrayList<String>) data.getExtras().getSerializable(
                                "select_result");

                        // Each path becomes one image item whose display URL is its own file path,
                        // and the grid adapter is reset and notified once per path.
                        for (String path : selected) {
                            YDHImageItemVo itemVo = new YDHImageItemVo(path);
                            itemVo.setProductImgUrl(itemVo.getFile().getPath());
                            ydhImageVo.addItem(itemVo);
                            lvFeedbackPic.setAdapter(feedBackPicAdapter);
                            feedBackPicAdapter.notifyDataSetChanged();
                        }

                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * A reply attaches to the newest message in the thread: the last child if there is one,
     * otherwise the question itself. For example, question 5 with children 8 and 9 gives 9, and
     * with no children it gives 5.
     */
    public Long getParentId() {
        RetailerFaqQuestionVo data = getCorpReplyCustomFeekBackActivity().getRetailerFaqquertionVo();
        RetailerFaqQuestionVo[] children = data.getChildren();
        Long parentId;
        if (children.length == 0) {
            parentId = data.getId();
        } else {
            RetailerFaqQuestionVo retailerFaqQuestions = children[data.getChildren().length - 1];
            parentId = retailerFaqQuestions.getId();
        }
        return parentId;
    }

    public CorpReplyCustomFeekBackActivity getCorpReplyCustomFeekBackActivity() {
        return (CorpReplyCustomFeekBackActivity) getActivity();
    }

    // ****************************************************************************************************************

    class FeedBackTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        private String content;
        private ArrayList<FeedbackImageVo> feedbackImageVos;
        private RetailerFaqQuestionCreateVo createFaqQuestion;

        public FeedBackTask(String content, ArrayList<FeedbackImageVo> feedbackImageVos) {
            this.content = content;
            this.feedbackImageVos = feedbackImageVos;
        }

        @Override
        protected String getActionDesc() {
            return "回复";
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // getParentId is evaluated here on the background thread, reading the activity's
            // question object.
            createFaqQuestion = getAppManager().createRetailerFaqQuestion(content, getParentId(), feedbackImageVos);
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // Two events go out before the screen closes, one through the default EventBus and one
            // through postEvent; finish runs only after the reply call has succeeded.
            UpdateFeedBackImageEvent event = new UpdateFeedBackImageEvent();
			EventBus.getDefault().post(event);
            RetailerFaqQuestionReplyEvent retailerFaqQuestionReplyEvent = new RetailerFaqQuestionReplyEvent();
            postEvent(retailerFaqQuestionReplyEvent);
            finish();
        }
    }

    class FeedBackImageUpTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private String content;
        private ArrayList<FeedbackImageVo> feedbackImageVos;

        public FeedBackImageUpTask(String content) {
            this.content = content;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Uploads every picture in the shared holder, and the returned image list is then
            // passed to the reply task.
            feedbackImageVos = getAppManager().faqUploadImg(ydhImageVo);
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // The reply task is started only from this success callback, so a failed upload
            // creates no reply.
            executeNetTask(new FeedBackTask(content, feedbackImageVos));
        }

        @Override
        protected String getActionDesc() {
            return "上传图片";
        }
    }

    // ******************************************************************************************
    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    public void onEventMainThread(CorpFeedBackPicCameraEvent event) {
        ProductPicItemVo data = event.getData();
        // A camera shot arrives as an event carrying a file; the item is built from its absolute
        // path, the same way picked paths are handled in onActivityResult.
        YDHImageItemVo itemVo = new YDHImageItemVo(data.getFile().getAbsolutePath());
        itemVo.setProductImgUrl(itemVo.getFile().getPath());
        ydhImageVo.addItem(itemVo);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
        feedBackPicAdapter.notifyDataSetChanged();
    }

    protected void setSendActionBarInVisiableAndHideInput() {
        // Hides the soft keyboard using the window token of the view that currently holds focus in
        // the activity.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
