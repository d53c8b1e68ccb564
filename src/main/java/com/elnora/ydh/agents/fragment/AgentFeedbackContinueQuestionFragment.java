/*
 * Lets the user add a follow-up question, with optional images, to an existing FAQ question held
 * by the host activity. Sending first appends a local copy marked SENDING to the parent's children
 * array. SendTask then checks the total image size, uploads any images, creates the question under
 * the parent's id and fetches its detail. The task's callbacks flip that same local object to FAIL
 * or NORMAL, and success posts an AgentFaqQuestionAgainEvent and finishes. Images arrive through
 * onActivityResult or a FeedbackPicWithCameraUpdateEvent, and both paths add them to the shared
 * ydhImageVo that the grid shows and the task uploads.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AgentFeedbackContinueQuestionActivity;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.adapter.FeedBackPicAdapter;
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.corp.event.FeedbackPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.fragment.FeedbackOpenPicAndCameraDialogFragment;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 *
 * 反馈
 *
 */

public class AgentFeedbackContinueQuestionFragment extends BaseFragmentTrunk1 implements FeedBackPicAdapter.FeedbackAdapterBack {


    private EditText etContent;
    private GridView lvFeedbackPic;

    /**
     * Holds the chosen images. The adapter displays it and SendTask uploads it, so both see every
     * item added after initViews.
     */
    private YDHImageVo ydhImageVo;
    private FeedBackPicAdapter feedBackPicAdapter;
    /**
     * Request code handed to the picker dialog and matched again in onActivityResult.
     */
    public static final int GET_FEED_BACK_PIC = 2;

    @Override
    public int getLayoutId() {
        return getLayoutIdByClass();
    }


    @Override
    public void initViews() {
        super.initViews();
        etContent = (EditText) this.findViewByIdExist(R.id.etContent);
        Button btnSend = (Button) this.findViewByIdExist(R.id.btnSend);
        // Binds the button to onClickSend by name, so renaming that method breaks sending; this is
        // also why that method carries an unused-warning suppression.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");

        lvFeedbackPic = (GridView) this.findViewByIdExist(R.id.lv_feed_back_pic);
        // Created before the adapter so the adapter and every later addItem call share this one
        // instance.
        ydhImageVo=new YDHImageVo();
        feedBackPicAdapter=new FeedBackPicAdapter(this.getActivity(),ydhImageVo, ImageLoader.getInstance());
        feedBackPicAdapter.setBack(this);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
    }

    @SuppressWarnings("unused")
    public void onClickSend(View view) {
        String content = EditTextUtils.getString(etContent);
        // Blank or whitespace-only text only shows a toast; nothing is appended or sent.
        if (!StringUtils.hasText(content)) {
            toShowToast("反馈内容不能为空");
        } else {

            //界面刷新新增question
            FaqQuestionVo faqQuestionVo=new FaqQuestionVo();
            // The local copy starts as SENDING. SendTask later sets FAIL or NORMAL on this same
            // object, and because the object sits in the parent's children array, the list sees
            // the change without being rebuilt.
            faqQuestionVo.setChatType(ChatType.SENDING);
            faqQuestionVo.setContent(content);
            faqQuestionVo.setChatDirectionType(ChatDirectionType.SEND);
            faqQuestionVo.setCreateTime(new Date());

            FaqQuestionDetailVo faqQuestionDetailVo=getFaqQuestionDetailVo();
            FaqQuestionVo data=faqQuestionDetailVo.getData();
            FaqQuestionVo[] children=data.getChildren();
            // Arrays have a fixed size, so the question is appended by copying into an array one
            // longer. With 2 children the new array has length 3 and the question goes at index 2.
            // A null array becomes a one-element array.
            if(children==null){
                FaqQuestionVo[] newChildrens=new FaqQuestionVo[]{faqQuestionVo};
                data.setChildren(newChildrens);
            }else{
                int srcLength=children.length;
                FaqQuestionVo[] newChildrens=new FaqQuestionVo[srcLength+1];
                System.arraycopy(children, 0, newChildrens, 0, srcLength);
                newChildrens[srcLength]=faqQuestionVo;
                data.setChildren(newChildrens);
            }

            // The task keeps this reference so its callbacks can update the appended item's
            // status.
            SendTask sendTask = new SendTask(faqQuestionVo);
            this.executeNetTask(sendTask);
        }

    }
    private FaqQuestionDetailVo getFaqQuestionDetailVo(){
        // Requires the host to be AgentFeedbackContinueQuestionActivity; any other host makes this
        // cast throw.
        AgentFeedbackContinueQuestionActivity agentFeedbackContinueQuestionActivity=(AgentFeedbackContinueQuestionActivity)getActivity();
        return agentFeedbackContinueQuestionActivity.getFaqQuestionVo();
    }

    @Override
    public void jumpToOpenPicApp(YDHImageVo ydhImageVo) {
        FeedbackOpenPicAndCameraDialogFragment.show(this.getFragment(),getFragmentManager(), ydhImageVo, GET_FEED_BACK_PIC);
    }

    @Override
    public void jumpToOpenBigPic(Context context, YDHImageVo ydhImageVo, int index) {
        FeedBackBigImageActivity.toHereFormContext(context, ydhImageVo, index);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case GET_FEED_BACK_PIC:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The picker returns a list of file path strings under the key
                        // "select_result".
                        ArrayList<String> uploadImages = (ArrayList<String>) data. getExtras().getSerializable("select_result");

                        for (String image : uploadImages) {
                            // Each path is wrapped, its own file path is used as the image URL,
                            // and the item is added; the grid is then refreshed.
                            YDHImageItemVo ydhImageItemVo = new YDHImageItemVo(image);
                            ydhImageItemVo.setProductImgUrl(ydhImageItemVo.getFile().getPath());
                            ydhImageItemVo.checkValid();
                            ydhImageVo.addItem(ydhImageItemVo);
                            lvFeedbackPic.setAdapter(feedBackPicAdapter);
                            feedBackPicAdapter.notifyDataSetChanged();
                        }
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isWithEventBus() {
        // Returning true opts this fragment into the base class's event bus handling, which
        // onEventMainThread depends on.
        return true;
    }
    /**
     * 图片选择事件
     */
    public void onEventMainThread(FeedbackPicWithCameraUpdateEvent updateEvent) throws IOException {
        // Camera captures arrive as an event carrying a file. Its path is added the same way as a
        // picked image.
        ProductPicItemVo productPicItemVo = updateEvent.getData();
        File file = productPicItemVo.getFile();
        String uploadImages=file.getPath();

        YDHImageItemVo ydhImageItemVo = new YDHImageItemVo(uploadImages);
        ydhImageItemVo.setProductImgUrl(ydhImageItemVo.getFile().getPath());
        ydhImageVo.addItem(ydhImageItemVo);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
        feedBackPicAdapter.notifyDataSetChanged();
    }

    private class SendTask extends BaseAsyncTaskShowException {

        private FaqQuestionCreateVo faqQuestionCreateVo;
        private FaqQuestionVo faqQuestionVo;
        /**
         * The SENDING object from onClickSend. Its content is what gets posted, and its status is
         * what the callbacks change.
         */
        private FaqQuestionVo faqQuestionVoSend;
        private FaqQuestionDetailVo faqQuestionDetail;
        private ArrayList<FeedbackImageVo> feedbackImageVos;
        public SendTask(FaqQuestionVo faqQuestionVoSend) {
            super(getActivity());
            this.faqQuestionVoSend = faqQuestionVoSend;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress(getPreSaveQuestionMsg());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Adds up each file's size from readFileSizeInM. For example, 4 + 3.5 + 3 = 10.5
            // exceeds 10, so the task returns false without uploading; a total of exactly 10
            // passes.
            double totalSize = 0;
            ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
            for (YDHImageItemVo imageVo : itemList) {
                File file = imageVo.getFile();
                double sizeInM = FileUtils.readFileSizeInM(file);
                totalSize += sizeInM;
            }
            if (totalSize > 10) {
                toShowToast("上传图片大小不能超过10M");
                return false;
            }
            // With no images, feedbackImageVos stays null and the create call below receives null.
            if(ydhImageVo.getItemList().size()>0){
                feedbackImageVos=getAppManager().faqUploadImg(ydhImageVo);
            }
            //用faqQuestionVoSend里的内容保存question,ydhImageVo里的图片保存question的图片
            faqQuestionCreateVo = getAppManager().createFaqQuestionToCropByAgent(faqQuestionVoSend.getContent(), getParentId(),feedbackImageVos);
            // The server-created question, as opposed to the local copy; this is what the success
            // event carries.
            faqQuestionVo = faqQuestionCreateVo.getData();
            faqQuestionDetail = getAppManager().getFaqQuestionDetail(faqQuestionVo.getId());
            return true;
        }

        @Override
        protected void onFailed() {
            super.onFailed();

            // Failure marks the local copy FAIL, so it stays in the list flagged as failed, and
            // closes the progress dialog.
            faqQuestionVoSend.setChatType(ChatType.FAIL);
            toDismissDialogProgress();
        }

        @Override
        protected void onSuccess() {
            // Success marks the local copy NORMAL, posts the created question in an
            // AgentFaqQuestionAgainEvent, shows a toast and finishes the host.
            faqQuestionVoSend.setChatType(ChatType.NORMAL);
            AgentFaqQuestionAgainEvent againEvent=new AgentFaqQuestionAgainEvent();
            againEvent.setData(faqQuestionVo);
            postEvent(againEvent);
            toShowToast(getSaveQuestionSuccessMsg());
            finish();
        }

    }



    /**
     * Progress and success texts come from these protected methods so a subclass can replace them.
     */
    protected String getSaveQuestionSuccessMsg() {
        return "继续提问成功";
    }

    protected String getPreSaveQuestionMsg() {
        return "正在继续提问";
    }


    /**
     * The parent id is the id of the question in the host activity's detail data, so the new
     * question is created under it.
     */
    public Long getParentId() {
        FaqQuestionDetailVo faqQuestionDetailVo=getFaqQuestionDetailVo();
        FaqQuestionVo faqQuestionVo=faqQuestionDetailVo.getData();
        return faqQuestionVo.getId();
    }
}
