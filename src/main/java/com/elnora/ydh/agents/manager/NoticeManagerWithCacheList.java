/*
 * Keeps a local ORMLite table of NoticeItem rows per user and syncs it from the server. Every
 * local read goes through readNoticeByCriteria, which adds a filter for the current user and
 * orders by modify_time, and getMaxNoticeModifyTime takes the first row of a one-row read as its
 * time. syncNotice fetches either one page (empty table) or everything since that time. saveNotice
 * turns each fetched notice into an insert or an update keyed by server id and user.
 * getNoticeVoBySinceTime and getAllNewestNotice sync first and then read from the table.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.o.po.CriteriaForOrder;
import com.elnora.ydh.agents.o.po.CriteriaForQuery;
import com.elnora.ydh.agents.o.po.CriteriaType;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationListSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 
 * 具备公告列表缓存的
 * 
 */
public class NoticeManagerWithCacheList extends NoticeManagerWithNoticeCountCache {

	/**
	 * Counts the current user's rows whose mark_read is false, with no row limit and no ordering;
	 * any failure is printed and 0 is returned.
	 */
	@Deprecated
	public long readNoticeUnreadCount() {
		long result = 0;
		try {
			ArrayList<CriteriaForQuery> criteriaWithUnReadCount = new ArrayList<CriteriaForQuery>();
			criteriaWithUnReadCount.add(new CriteriaForQuery("user_id", CriteriaType.EQ, getCurrentUserId()));
			criteriaWithUnReadCount.add(new CriteriaForQuery("mark_read", CriteriaType.EQ, false));
			QueryBuilder<NoticeItem, Integer> queryBuilder = buildQueryBuilder(getNoticeDao(), Long.MAX_VALUE, null,
					criteriaWithUnReadCount);
			result = queryBuilder.countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected NoticeManagerWithCacheList(Context context) {
		super(context);
	}

	private ArrayList<NoticeItem> readNoticeByCriteria(long limit, ArrayList<CriteriaForQuery> criteriaForQuerys) {
		// Single ordering on modify_time; getMaxNoticeModifyTime treats the first row of this
		// ordering as the one it reports.
		Iterable<CriteriaForOrder> criteriaForOrders = Arrays.asList(new CriteriaForOrder("modify_time", false));
		if (criteriaForQuerys == null) {
			criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		}
		// The user filter is appended to the caller's own list, so a list passed in comes back one
		// criterion longer.
		criteriaForQuerys.add(new CriteriaForQuery("user_id", CriteriaType.EQ, getCurrentUserId()));
		return readByCriteria(getNoticeDao(), limit, criteriaForOrders, criteriaForQuerys);
	}

	protected RuntimeExceptionDao<NoticeItem, Integer> getNoticeDao() {
		return getDao(NoticeItem.class, Integer.class);
	}

	/**
	 * Saved notices are marked read by default; only the incremental branch of syncNotice passes
	 * false.
	 */
	protected void saveNewestNotices(ArrayList<NoticeItem> notices) {
		saveNewestNotices(notices, true);
	}

	protected void saveNewestNotices(ArrayList<NoticeItem> notices, boolean markRead) {
		Long currentUserId = getCurrentUserId();
		for (NoticeItem notice : notices) {
			// Each notice is stamped with the current user before saving, and the server_id plus
			// user_id lookup in saveNotice depends on that stamp.
			notice.setUserId(currentUserId);
			notice.setMarkRead(markRead);
			saveNotice(notice);
		}
	}

	private void saveNotice(NoticeItem notice) {
		if (notice == null) {
			return;
		}
		Integer localId = notice.getLocalId();
		// A local id means the row is already stored, so it is updated directly.
		if (localId != null) {
			getNoticeDao().update(notice);
		} else {
			Long id = notice.getId();
			Long userId = notice.getUserId();
			NoticeItem noticeOld = readNoticeByServerIdAndUserId(id, userId);
			// When no stored row has this server id for this user, the notice is inserted;
			// otherwise the stored local id is copied over so that update rewrites that row
			// instead of adding a duplicate.
			if (noticeOld == null) {
				getNoticeDao().create(notice);
			} else {
				notice.setLocalId(noticeOld.getLocalId());
				getNoticeDao().update(notice);
			}
		}
	}

	private NoticeItem readNoticeByServerIdAndUserId(Long serverId, Long userId) {
		NoticeItem noticeItem = null;
		try {
			// An empty result makes get(0) throw; the catch turns that into null, which saveNotice
			// reads as not stored yet.
			noticeItem = getNoticeDao().queryBuilder().where().eq("server_id", serverId).and().eq("user_id", userId)
					.query().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noticeItem;
	}

	protected ArrayList<NoticeItem> readNewestNoticeListFromServer(Integer pageSize, Date sinceTime) {
		ArrayList<NoticeItem> arrayList = new ArrayList<NoticeItem>();
		try {
			// A null page size becomes Integer.MAX_VALUE, so the request carries no practical page
			// limit.
			pageSize = pageSize == null ? Integer.MAX_VALUE : pageSize;
			NoticeListDataSo noticeList = getServerManager().getNoticeList(getAccessToken(), null, pageSize, null,
					sinceTime, null, null);
			checkResult(noticeList);
			NotificationListSo so = (NotificationListSo) noticeList.getData();
			arrayList = so.getItems();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any failure before the assignment, the empty list created at the start is returned,
		// and saving it writes nothing.
		return arrayList;
	}

	protected Date getMaxNoticeModifyTime() {
		Date time = null;
		try {
			// Reads a single row; on an empty table get(0) throws and the method returns null,
			// which syncNotice takes as no local data.
			ArrayList<NoticeItem> notices = getNoticeFromLocal(1l);
			time = notices.get(0).getModifyTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	protected ArrayList<NoticeItem> getNoticeFromLocal(long limit) {
		return readNoticeByCriteria(limit, null);
	}

	/**
	 * On failure the returned NoticeVo has no list set.
	 */
	public NoticeVo getNoticeVoFromLocal(long limit) {
		NoticeVo noticeVo = new NoticeVo();
		try {
			ArrayList<NoticeItem> items = getNoticeFromLocal(limit);
			noticeVo.setListNotification(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noticeVo;
	}

	public NoticeVo getNoticeVoBySinceTime(Integer pageSize) {

		// Syncs first, so the local read of up to pageSize rows includes what the server just
		// sent.
		syncNotice(pageSize);
		return this.getNoticeVoFromLocal(pageSize);
	}

	private void syncNotice(Integer pageSize) {
		// 如果本地没有数据，则从sinceTime时间开始获取（sinceTime为null则获取当前最新的通知记录）
		Date sinceTime = null;

		// 尝试从本地读取最新的notice的modifyTime时间，如果有这个时间，则这个时间是最新记录。
		// 如果本地木有，则从sinceTime(传入的或者null)开始获取pageSize条数据。
		// 查询最新的notice的modifyTime
		Date readMaxNoticeCreateTime = getMaxNoticeModifyTime();
		// Example: with an empty table, pageSize notices are fetched with sinceTime null and saved
		// marked read; once a row with modify time T exists, every notice since T is fetched with
		// no page limit and saved marked unread.
		if (readMaxNoticeCreateTime == null) {// 本地无数据，分页从sinceTime获取pageSize条数据
			ArrayList<NoticeItem> readNewestNoticeListFromServer = readNewestNoticeListFromServer(pageSize, sinceTime);
			saveNewestNotices(readNewestNoticeListFromServer);

		} else {// 本地有数据，获取本地最新notice时间往后获取
			sinceTime = readMaxNoticeCreateTime;
			ArrayList<NoticeItem> readNewestNoticeListFromServer = readNewestNoticeListFromServer(null, sinceTime);
			saveNewestNotices(readNewestNoticeListFromServer, false);
		}
	}

	/**
	 * 获取用户消息表里缓存的最大时间，同步以后读取比这个时间新的通知。
	 */
	public ArrayList<NoticeItem> getAllNewestNotice() {
		ArrayList<NoticeItem> arrayList = new ArrayList<NoticeItem>();
		try {
			// Captured before syncing, so the later GT filter returns only rows the sync wrote
			// with a newer modify_time.
			Date maxCreateTime = getMaxNoticeModifyTime();
			syncNotice(null);
			ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<CriteriaForQuery>();
			criteriaForQuerys.add(new CriteriaForQuery("modify_time", CriteriaType.GT, maxCreateTime));
			arrayList = readNoticeByCriteria(Long.MAX_VALUE, criteriaForQuerys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * 
	 * @param pageSize
	 *            分页大小
	 * @param maxTime
	 *            最大修改时间。
	 */
	public ArrayList<NoticeItem> readNoticeByMaxTime(Integer pageSize, Date maxTime) {

		// 从本地读取比maxTime早的数据
		ArrayList<NoticeItem> readNoticeByMaxTimeFromLocal = readNoticeByMaxTimeFromLocal(pageSize, maxTime);
		// Example: pageSize 20 with 12 local rows older than maxTime triggers a server request for
		// 20 notices before maxTime; they are saved marked read and the local query runs again, so
		// the result still comes from the table.
		if (readNoticeByMaxTimeFromLocal.size() != pageSize) { // 本地无有足够的数据，则去网络读取
			NoticeListDataSo noticeList = getServerManager().getNoticeList(getAccessToken(), null, pageSize, null,
					null, maxTime, null);
			checkResult(noticeList);
			ArrayList<NoticeItem> items = ((NotificationListSo) noticeList.getData()).getItems();
			saveNewestNotices(items);
			// 保存以后重新读取一下
			readNoticeByMaxTimeFromLocal = readNoticeByMaxTimeFromLocal(pageSize, maxTime);
		}
		return readNoticeByMaxTimeFromLocal;
	}

	private ArrayList<NoticeItem> readNoticeByMaxTimeFromLocal(long pageSize, Date maxTime) {
		ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		// Keeps rows strictly older than maxTime, combined with the user filter and ordering from
		// readNoticeByCriteria and capped at pageSize rows.
		criteriaForQuerys.add(new CriteriaForQuery("modify_time", CriteriaType.LT, maxTime));
		return readNoticeByCriteria(pageSize, criteriaForQuerys);
	}

	/**
	 * 更新通知(在客户端修改了状态信息等可通知update)
	 */
	public void updateNotice(NoticeItem notice) {
		// Writes by the notice's local id; unlike saveNotice, it neither looks up the row by
		// server id nor stamps the user.
		getNoticeDao().update(notice);
	}
}
