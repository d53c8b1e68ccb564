/*
 * Stores and reads per-user commodity sync rows through an ORMLite RuntimeExceptionDao, which
 * getDao fetches from the inherited dbHelper on each call. Both save paths upsert by the pair of
 * user id and product id. They look up existing rows, copy a found row id onto the incoming
 * object, stamp the user id and the current time, then create or update. The batch save runs all
 * its writes in one transaction on the inherited connection source.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class CommoditySyncDaoImpl extends BaseSyncDaoImpl<CommoditySyncPo> implements CommoditySyncDao {

    public CommoditySyncDaoImpl(Context context) {
        super(context, CommoditySyncPo.class);
    }


    @Override
    public CommoditySyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId) {
        final RuntimeExceptionDao<CommoditySyncPo, ?> dao = getDao();
        QueryBuilder<CommoditySyncPo, ?> commodityCollectionSyncPoIntegerQueryBuilder = dao
                .queryBuilder();
        // Passing false sorts in descending order, so queryForFirst below returns the user's most
        // recently updated row, or null when the user has none.
        commodityCollectionSyncPoIntegerQueryBuilder.orderBy("updateTime", false);
        Where<CommoditySyncPo, ?> where = commodityCollectionSyncPoIntegerQueryBuilder.where();
        PreparedQuery<CommoditySyncPo> prepare;
        try {
            prepare = where
                    .eq("userId", userId)
                    .prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // The checked SQLException is rethrown unchecked, so callers see a query-building
            // failure as an exception rather than a null result.
            throw new RuntimeException(e);
        }
        return dao.queryForFirst(prepare);
    }

    /**
     * Typed with Integer ids, which match the Integer ids that the save methods copy onto rows
     * that already exist.
     */
    private RuntimeExceptionDao<CommoditySyncPo, Integer> getDao() {
        return dbHelper.getRuntimeExceptionDao(CommoditySyncPo.class);
    }

    @Override
    public CommoditySyncPo save(Long userId, CommoditySyncPo savePo) {
        final RuntimeExceptionDao<CommoditySyncPo, ?> dao = getDao();
        Long productId = savePo.getProductId();

        PreparedQuery<CommoditySyncPo> prepare = null;
        try {
            // The lookup key is the user and product pair; any userId already on savePo is ignored
            // and overwritten below.
            prepare = dao.queryBuilder().where().eq("userId", userId).and().eq("productId",productId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // If the query cannot be built, nothing is written and the caller gets null.
            return null;
        }
        CommoditySyncPo po = dao.queryForFirst(prepare);
        if(po==null){
            savePo.setUserId(userId);
            savePo.setUpdateTime(new Date());
            dao.create(savePo);
        }else{
            // Reusing the stored id turns the write into an update of the existing row instead of
            // a second row for the same user and product.
            savePo.setId(po.getId());

            savePo.setUserId(userId);
            savePo.setUpdateTime(new Date());

            dao.update(savePo);
        }
        return savePo;
    }

    @Override
    public boolean saveInTransaction(final Long userId, final ArrayList<CommoditySyncPo> pos) {


        boolean res = false;
        try {
            res = TransactionManager.callInTransaction(getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Collects every incoming product id so that a single IN query fetches all
                    // existing rows, instead of one lookup per item.
                    ArrayList<Long> productIds=new ArrayList<>();
                    for(CommoditySyncPo syncPo:pos){
                        productIds.add(syncPo.getProductId());
                    }

                    RuntimeExceptionDao<CommoditySyncPo, ?> dao = getDao();
                    PreparedQuery<CommoditySyncPo> prepare;
                    try {
                        prepare = dao.queryBuilder()
                                .where().eq("userId", userId).and().in("productId",productIds).prepare();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Nothing has been written yet, and the caller receives false.
                        return false;
                    }

                    List<CommoditySyncPo> commoditySyncPosExist = dao.query(prepare);

                    // Maps product id to stored row id; if two stored rows share a product id, the
                    // one later in the result wins.
                    HashMap<Long, Integer> ids=new HashMap<>();
                    if(commoditySyncPosExist!=null){
                        for(CommoditySyncPo item:commoditySyncPosExist){
                            ids.put(item.getProductId(),item.getId());
                        }
                    }
                    for(CommoditySyncPo syncPo:pos){
                        syncPo.setUserId(userId);
                        syncPo.setUpdateTime(new Date());


                        // Example: with stored rows for products 5 and 7, an incoming list of 5, 7
                        // and 9 updates two rows and creates one for 9. A product repeated in pos
                        // that is not yet stored is created twice, because ids is not updated
                        // after create.
                        Integer id = ids.get(syncPo.getProductId());
                        if(id==null){
                            dao.create(syncPo);
                        }else{
                            syncPo.setId(id);
                            dao.update(syncPo);
                        }
                    }
                    return true;
                }
            });
        } catch (SQLException e) {
            // Any exception leaves res false; ORMLite rolls the transaction back before
            // rethrowing, so no partial batch is kept.
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public List<CommoditySyncPo> findByUserIdAndProductSummaryId(Long userId, Long productSummaryId) {
        List<CommoditySyncPo> syncPo=null;
        try {
            // Rows are sorted newest first by sortNum, then by createTime, then by productId, all
            // descending.
            Where<CommoditySyncPo, Integer> where = getDao().queryBuilder()
                    .orderBy("sortNum", false).orderBy("createTime", false).orderBy("productId", false)
                    .where();
            where
                    .ne("delete",1)
                    .isNull("delete")
                    .or(2);
            where
                    .eq("productSummaryId", productSummaryId).and()
                    .eq("userId",userId).and().eq("status",0).and()
                    .ne("isForbidden",1);
            // or(2) merged the two delete clauses into one OR clause, and the and() chain formed
            // one AND clause. and(2) joins them into (delete <> 1 OR delete IS NULL) AND
            // productSummaryId AND userId AND status = 0 AND isForbidden <> 1.
            syncPo=where.and(2).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed query yields an empty list instead of null.
            syncPo=new ArrayList<CommoditySyncPo>();
        }
        return syncPo;
    }


    @Override
    public long countOf() {
        // Counts every row in the table, across all users and regardless of the delete, status or
        // forbidden flags.
        return getDao().countOf();
    }

    @Override
    public long countOf(Long userId) {
        // Stays 0 if building or running the count fails.
        long countOf=0;
        try {
            QueryBuilder<CommoditySyncPo, Integer> commoditySyncPoQueryBuilder = getDao().queryBuilder();
            // A NULL delete counts as not deleted, as in findByUserIdAndProductSummaryId.
            Where<CommoditySyncPo, Integer> where = commoditySyncPoQueryBuilder.where();
            where.and(where.eq("userId",new SelectArg(userId)), where.or(where.ne("delete",1), where.isNull("delete")),
                    where.eq("status",0), where.ne("isForbidden",1));
            // Issues a COUNT using the where clause built above, without loading any rows.
            countOf=commoditySyncPoQueryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return countOf;
    }

    @Override
    public int deleteAll() {
        // Stays -1 only if the delete throws; otherwise it holds the number of rows removed, which
        // is 0 for an empty table.
        int delete=-1;
        try {
            delete=getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return delete;
    }
}
