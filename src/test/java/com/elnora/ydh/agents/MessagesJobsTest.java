/*
 * Checks the message centre, business messages, supplier and system notices, and the feedback
 * flows against the StubServer, logging in through UserManager as the seeded agent, as zhaoming or
 * as the corp admin. Each test opens a screen and waits with waitUntil until its
 * BaseListFragmentWithCore2 adapter holds the expected rows. It then taps rows through the
 * ListView, so header views are counted, and follows the started screens with nextScreen. Results
 * are asserted both on the rows the adapters draw and on the server store's records. The private
 * helpers at the end find a screen's list fragment and read or tap its rows.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.AgentFeedbackContinueQuestionActivity;
import com.elnora.ydh.agents.activity.AgentFeedbackDetailActivity;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.activity.MessageMechanismActivity;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.AgentFeedbackCreateFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.so.AllMessageListSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.corp.CorpReplyCustomFeekBackActivity;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;
import com.elnora.ydh.corp.RetailerFeedBackManagerDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages, notices and feedback on the stand-in server, as the seeded agent 李华 and the corp's 王经理.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest extends LoginJobsTestSupport {

    /** The message centre counts the unread business messages; "全部标为已读" in them clears its badge. */
    @Test
    public void theMessageCentreCountsUnreadMessagesAndReadAllClearsThem() throws Exception {
        loggedInAgent();
        // Counted from the store, so the badge is checked against the server's own data: kind 1
        // rows of account 2 with isRead 0.
        int unread = 0; // 李华's unread business messages on the server
        for (Map<String, Object> m : server.store().where("messages", "accountId", 2)) {
            if (((Number) m.get("kind")).intValue() == 1 && ((Number) m.get("isRead")).intValue() == 0) {
                unread++;
            }
        }
        // Without unread messages the badge and read-all checks below would prove nothing.
        assertTrue(unread > 0);
        MessageMechanismActivity centre = open(MessageMechanismActivity.class, new Intent());
        final BaseListFragmentWithCore2 list = list(centre);
        // The centre is ready when its adapter holds 3 categories, and row 0 is expected to be the
        // business messages.
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() == 3);
        assertEquals("业务消息", rowText(list, 0, R.id.tv_message_item_title));
        // The badge shows the exact count; for example, 4 unread rows give "4".
        assertEquals(String.valueOf(unread), rowText(list, 0, R.id.tv_Unread_Count));

        // The helper adds the header count, so 0 means the first category and not the header.
        click(list, 0);
        OrderMessageListActivity messages = open(OrderMessageListActivity.class, nextScreen(centre, OrderMessageListActivity.class));
        final BaseListFragmentWithCore2 rows = list(messages);
        waitUntil(() -> rows.getInternalListAdapter() != null && rows.getInternalListAdapter().getCount() > 0);
        // A freshly drawn row 0 carries the read-all label.
        TextView readAll = (TextView) rowView(rows, 0, R.id.isReadDesc);
        assertEquals("全部标为已读", readAll.getText().toString());
        // scrolled back to the top, the first message may get the recycled row of a later one
        View recycled = rows.getInternalListAdapter().getView(1, null, rows.getListView());
        // Row 1's view is passed as convertView for row 0, so the adapter must make the label
        // visible again instead of relying on a freshly inflated row.
        View top = rows.getInternalListAdapter().getView(0, recycled, rows.getListView());
        assertEquals(View.VISIBLE, top.findViewById(R.id.isReadDesc).getVisibility());
        readAll.performClick();

        // The centre behind the message list redraws row 0 without a badge once the read-all
        // answer arrives.
        waitUntil(() -> rowView(list, 0, R.id.tv_Unread_Count).getVisibility() == View.GONE);
        assertEquals(View.GONE, rowView(list, 0, R.id.tv_Unread_Count).getVisibility());
        assertEquals(View.GONE, rowView(rows, 0, R.id.ivIsRead).getVisibility());
        // Every message of account 2, of any kind, must now be read on the server.
        for (Map<String, Object> m : server.store().where("messages", "accountId", 2)) {
            assertEquals(1, ((Number) m.get("isRead")).intValue());
        }
    }

    /** Tapping an unread message marks it read on the server and opens its target. */
    @Test
    public void tappingAMessageMarksItReadAndOpensItsTarget() throws Exception {
        // 赵明, whose messages the other jobs here leave unread
        AppSpDao.getInstance(app()).setMode(1);
        // Logs in directly through UserManager, after setting mode 1 as loggedInAgent does.
        users().loginProduction("zhaoming", "agent456");
        OrderMessageListActivity messages = open(OrderMessageListActivity.class, new Intent());
        final BaseListFragmentWithCore2 list = list(messages);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        assertTrue(list.getInternalListAdapter().getCount() > 0);
        int unread = 0;
        // Walks down from the top to the first row whose MessageVo is unread.
        while (((MessageVo) list.getInternalListAdapter().getItem(unread)).isRead()) {
            unread++;
        }
        // The adapter's item id is used as the message's id in the store; the next line confirms
        // that record is unread before the tap.
        final long id = list.getInternalListAdapter().getItemId(unread);
        assertEquals(0, ((Number) server.store().get("messages", id).get("isRead")).intValue());

        click(list, unread);
        // Only requires that some screen starts; its type is not checked.
        assertNotNull("the message's target opens", nextScreen(messages));
        // Marking the message read is a separate request, so the store is polled until isRead
        // becomes 1.
        waitUntil(() -> ((Number) server.store().get("messages", id).get("isRead")).intValue() == 1);
        assertEquals(1, ((Number) server.store().get("messages", id).get("isRead")).intValue());
    }

    /** The supplier's notices are listed; one opens with its text and type, and counts as read. */
    @Test
    public void aNoticeOpensWithItsTextAndIsRead() throws Exception {
        loggedInAgent();
        AllMessageListSo category = new AllMessageListSo();
        category.setName("公告");
        // The category object is passed to the screen as its ALL_MESSAGE_LIST_SO extra.
        NoticeActivity notices = open(NoticeActivity.class, new Intent().putExtra(NoticeActivity.ALL_MESSAGE_LIST_SO, category));
        final BaseListFragmentWithCore2 list = list(notices);
        // Two notices are expected for this agent.
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() == 2);
        assertEquals("元旦放假安排", rowText(list, 0, R.id.tvTitle));

        click(list, 0);
        Intent toDetail = nextScreen(notices, NoticeDetailActivity.class);
        assertNotNull(toDetail);
        final NoticeDetailActivity detail = open(NoticeDetailActivity.class, toDetail);
        // The detail fills its title after its own request, so the test polls for it.
        waitUntil(() -> "元旦放假安排".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        assertEquals("元旦放假安排", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("公司新闻", ((TextView) detail.findViewById(R.id.displayType)).getText().toString());
        // Once opened, notice 1 records account 2, the agent's id, in its readBy list.
        assertTrue(((java.util.List<?>) server.store().get("notices", 1L).get("readBy")).contains(2));
    }

    /** The platform's notices are listed; reading one drops its unread dot and opens it. */
    @Test
    public void aSystemNoticeReadLosesItsDotAndOpens() throws Exception {
        loggedInAgent();
        SystemNoticeActivity notices = open(SystemNoticeActivity.class, new Intent());
        final BaseListFragmentWithCore2 list = list(notices);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() == 2);
        assertEquals("系统维护通知", rowText(list, 0, R.id.tvTitle));
        // Row 0 shows the unread dot before it is opened.
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.ivIsRead).getVisibility());

        click(list, 0);
        SystemNoticeDetailActivity detail = open(SystemNoticeDetailActivity.class, nextScreen(notices, SystemNoticeDetailActivity.class));
        final TextView title = (TextView) detail.findViewById(R.id.tvTitle);
        waitUntil(() -> "系统维护通知".equals(title.getText().toString()));
        assertEquals("系统维护通知", title.getText().toString());
        assertEquals("系统公告", ((TextView) detail.findViewById(R.id.tvSystemNoticeLabel)).getText().toString());
        // rowView draws from the adapter's current data, so this waits for that data to change
        // after the detail opens.
        waitUntil(() -> rowView(list, 0, R.id.ivIsRead).getVisibility() == View.GONE);
        assertEquals(View.GONE, rowView(list, 0, R.id.ivIsRead).getVisibility());
    }

    /** An empty feedback text is refused; a sent question appears in the feedback list. */
    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsListed() throws Exception {
        loggedInAgent();
        FeedbackCreateActivity create = open(FeedbackCreateActivity.class, new Intent());
        // Reset so that the null check below sees only a toast from this send.
        ShadowToast.reset();
        click(create, R.id.btnSend);
        // Any toast ends the wait; the assertion then checks which text it was.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        type(create, R.id.etContent, "下单页面打不开");
        click(create, R.id.btnSend);
        // The screen finishes itself once the send goes through, and the list opened next must
        // show the question.
        waitUntil(create::isFinishing);
        assertTrue(create.isFinishing());

        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        final BaseListFragmentWithCore2 list = list(feedback);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        // The newest question is expected in row 0.
        assertEquals("下单页面打不开", rowText(list, 0, R.id.tvTitle));
        click(list, 0);
        FeedbackDetailActivity detail = open(FeedbackDetailActivity.class, nextScreen(feedback, FeedbackDetailActivity.class));
        final BaseListFragmentWithCore2 thread = list(detail);
        // A new question's thread holds one entry, the question itself.
        waitUntil(() -> thread.getInternalListAdapter() != null && thread.getInternalListAdapter().getCount() == 1);
        assertEquals("下单页面打不开", rowText(thread, 0, R.id.tvContentSend));
    }

    /** A question the agent sends to the supplier shows in the agent's list and in the corp's. */
    @Test
    public void agentFeedbackShowsForTheAgentAndTheCorp() throws Exception {
        loggedInAgent();
        AgentFeedbackCreateActivity create = open(AgentFeedbackCreateActivity.class, new Intent());
        // a picture as the image picker hands it back
        File picture = new File(app().getCacheDir(), "hot-drinks.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Delivered straight to the screen's first fragment with its request code and RESULT_OK,
        // as if the picker had returned.
        create.getSupportFragmentManager().getFragments().get(0).onActivityResult(AgentFeedbackCreateFragment.GET_FEED_BACK_PIC,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        // the picked picture opens large
        GridView pictures = (GridView) create.findViewById(R.id.lv_feed_back_pic);
        // Row 0's view is drawn from the grid's adapter, and its rl_set_mainpic view opens the
        // large image.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.rl_set_mainpic).performClick();
        FeedBackBigImageActivity large = open(FeedBackBigImageActivity.class, nextScreen(create, FeedBackBigImageActivity.class));
        // One picture is picked, so the large view reads page 1 of 1.
        assertEquals("1/1", ((TextView) large.findViewById(R.id.tvPage)).getText().toString());
        type(create, R.id.etContent, "冬季有没有热饮？");
        click(create, R.id.btnSend);
        waitUntil(create::isFinishing);
        assertTrue(create.isFinishing());

        AgentFeedBackActivity mine = open(AgentFeedBackActivity.class, new Intent());
        final BaseListFragmentWithCore2 list = list(mine);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        assertEquals("冬季有没有热饮？", rowText(list, 0, R.id.tvagentTitle));
        int answered = 0;
        // Finds the seeded answered question by its title; the new question sits in row 0 above
        // it.
        while (!"橙汁的保质期是多久？".equals(rowText(list, answered, R.id.tvagentTitle))) {
            answered++;
        }
        click(list, answered);
        AgentFeedbackDetailActivity detail = open(AgentFeedbackDetailActivity.class, nextScreen(mine, AgentFeedbackDetailActivity.class));
        final BaseListFragmentWithCore2 thread = list(detail);
        waitUntil(() -> thread.getInternalListAdapter() != null && thread.getInternalListAdapter().getCount() == 2);
        // Row 1 of the thread is the supplier's answer, drawn in the receive view.
        assertEquals("保质期12个月。", rowText(thread, 1, R.id.tvContentReceive));
        // the agent asks again under the answer; the question grows in the thread
        click(detail, R.id.rlContinueAskQuestion);
        AgentFeedbackContinueQuestionActivity again = open(AgentFeedbackContinueQuestionActivity.class,
                nextScreen(detail, AgentFeedbackContinueQuestionActivity.class));
        type(again, R.id.etContent, "开封后呢？");
        click(again, R.id.btnSend);
        waitUntil(again::isFinishing);
        // The thread behind the finished screen must grow from 2 to 3 entries, with the new
        // question last.
        waitUntil(() -> thread.getInternalListAdapter().getCount() == 3);
        assertEquals("开封后呢？", rowText(thread, 2, R.id.tvContentSend));

        // Switches to the corp admin within the same test, so the corp's list must show the
        // question just sent.
        users().loginProduction("admin", "corp123");
        RetailerFeedBackManagerActivity corp = open(RetailerFeedBackManagerActivity.class, new Intent());
        final BaseListFragmentWithCore2 corpList = list(corp);
        waitUntil(() -> corpList.getInternalListAdapter() != null && corpList.getInternalListAdapter().getCount() > 0);
        assertEquals("冬季有没有热饮？", rowText(corpList, 0, R.id.tvTitle));
        // The stored question is found by its text; sendTo 2 and a single attachment show what the
        // request carried.
        Map<String, Object> sent = server.store().first("faqQuestions", "content", "冬季有没有热饮？");
        assertEquals(2, ((Number) sent.get("sendTo")).intValue());
        assertEquals("the picture went with it", 1, ((List<?>) sent.get("attachments")).size());
    }

    /** The corp opens a retailer's question from its feedback list and replies; the reply shows in the thread. */
    @Test
    public void corpReplyShowsInTheQuestionThread() throws Exception {
        users().loginProduction("admin", "corp123");
        RetailerFeedBackManagerActivity questions = open(RetailerFeedBackManagerActivity.class, new Intent());
        final BaseListFragmentWithCore2 list = list(questions);
        waitUntil(() -> list.getInternalListAdapter() != null && list.getInternalListAdapter().getCount() > 0);
        int row = 0;
        // Finds the seeded question by its title, row by row from the top.
        while (!"能否开具增值税专用发票？".equals(rowText(list, row, R.id.tvTitle))) {
            row++;
        }
        // Before any reply, the row shows the new-reply label.
        assertEquals("新回复", rowText(list, row, R.id.tvNewReply));
        click(list, row);
        Intent toDetail = nextScreen(questions, RetailerFeedBackManagerDetailActivity.class);
        RetailerFeedBackManagerDetailActivity detail = open(RetailerFeedBackManagerDetailActivity.class, toDetail);
        final BaseListFragmentWithCore2 thread = list(detail);
        // The thread starts with the question alone.
        waitUntil(() -> thread.getInternalListAdapter() != null && thread.getInternalListAdapter().getCount() == 1);

        click(detail, R.id.btnFeedbackCustom);
        CorpReplyCustomFeekBackActivity reply = open(CorpReplyCustomFeekBackActivity.class,
                nextScreen(detail, CorpReplyCustomFeekBackActivity.class));
        shadowOf(reply).setCurrentFocus(reply.findViewById(R.id.etContent)); // the user taps into the text
        type(reply, R.id.etContent, "可以开具专用发票。");
        click(reply, R.id.btnSend);
        waitUntil(reply::isFinishing);
        assertTrue(reply.isFinishing());

        // The reply is appended after the question, so row 0 is the received question and row 1
        // the sent reply.
        waitUntil(() -> thread.getInternalListAdapter().getCount() == 2);
        assertEquals("能否开具增值税专用发票？", rowText(thread, 0, R.id.tvContentReceive));
        assertEquals("可以开具专用发票。", rowText(thread, 1, R.id.tvContentSend));
        // the question list behind it redraws the row as replied
        final int replied = row;
        // shownRow reads the view the ListView actually displays, so this checks that the list
        // redrew, not only that its data changed.
        waitUntil(() -> shownRow(list, replied, R.id.tvHaveReply).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shownRow(list, replied, R.id.tvHaveReply).getVisibility());
        // The store's question 3 is the one replied to, and it must hold exactly one answer.
        List<?> answers = (List<?>) server.store().get("faqQuestions", 3L).get("answers");
        assertEquals(1, answers.size());
    }

    // ------------------------------------------------------------ helpers

    /** The screen's list: the fragment in its layout, or the one it added. */
    private static BaseListFragmentWithCore2 list(FragmentActivity activity) {
        // The list is either the fragment in the layout under the id fragment or the first
        // fragment the screen added; any other kind fails the cast.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment == null) {
            fragment = activity.getSupportFragmentManager().getFragments().get(0);
        }
        return (BaseListFragmentWithCore2) fragment;
    }

    /** Row i as the list draws it. */
    private static View rowView(BaseListFragmentWithCore2 list, int i, int id) {
        ListAdapter adapter = list.getInternalListAdapter();
        // A null convertView makes the adapter draw the row afresh from its current data, so the
        // result reflects the data rather than what the ListView shows.
        return adapter.getView(i, null, list.getListView()).findViewById(id);
    }

    /** Row i as the list shows it on screen. */
    private static View shownRow(BaseListFragmentWithCore2 list, int i, int id) {
        ListView listView = list.getListView();
        // The child index is the header count + i - the first visible position; for example, one
        // header, row 2 and first visible 0 give child 3. An off-screen row has no child, and the
        // resulting NullPointerException counts as "not yet" inside waitUntil.
        return listView.getChildAt(listView.getHeaderViewsCount() + i - listView.getFirstVisiblePosition()).findViewById(id);
    }

    private static String rowText(BaseListFragmentWithCore2 list, int i, int id) {
        return ((TextView) rowView(list, i, id)).getText().toString();
    }

    /** Taps row i of the list (after its pull-to-refresh header). */
    private static void click(BaseListFragmentWithCore2 list, int i) {
        ListView listView = list.getListView();
        // For example, with one header row 0 is position 1; the id passed is the ListView's own id
        // for that position.
        int position = listView.getHeaderViewsCount() + i;
        listView.performItemClick(null, position, listView.getItemIdAtPosition(position));
    }
}
