/*
 * Serves product data to the app screens. It pulls lists, details, promotions, custom fields and
 * cart contents from the server, and keeps product detail views in a shared key-value cache under
 * keys from cacheKeyBuilder. It also fills three per-user local sync tables (products, promotions,
 * collections) through incremental sync loops. Detail lookups pick among the sync tables, the
 * key-value cache and the server, partly by the is_sync_enable config flag. Cart writes go to the
 * cache first and then notify listeners through a local broadcast and posted events. Each sync
 * loop rebuilds its cursor from the newest stored row and stops when the cursor repeats, the
 * server returns nothing, or a step fails.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter;
import com.elnora.ydh.agents.convert.wapper.CommoditySyncPoWapper;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.so.GoodListDataMergeGoodsSo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;
import com.elnora.ydh.agents.o.so.GoodsDetailDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailMuchSpecificationDataSo;
import com.elnora.ydh.agents.o.so.GoodsPropertyValueDataSo;
import com.elnora.ydh.agents.o.so.GoodsTypeListDataSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.ProductCollectionDataSo;
import com.elnora.ydh.agents.o.so.PromotionListDataSo;
import com.elnora.ydh.agents.o.so.SoUtils;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartUtils;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.type.EntityType;
import com.elnora.ydh.agents.util.CommodityCollectionSyncPoUtils;
import com.elnora.ydh.agents.util.CommodityPromotionSyncPoUtils;
import com.elnora.ydh.agents.util.CommoditySyncPoUtils;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;
import com.umeng.analytics.IAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.springframework.util.CollectionUtils;

/**
 * Only one instance is kept, in _instance, and every field below is filled by injection in the
 * constructor.
 */
public class CommodityManager extends BaseBusinessManager {

    // 单例
    private static CommodityManager _instance;
    /**
     * Turns server product lists into sync rows that syncCommodity saves in one batch.
     */
    @Inject
    CommoditySoToSyncPoConverter commoditySoToSyncPoConverter;
    @Inject
    CommodityPromotionSoToSyncPoConverter commodityPromotionSoToSyncPoConverter;
    @Inject
    CommodityCollectionSoToSyncPoConverter commodityCollectionSoToSyncPoConverter;
    /**
     * Per-user product sync rows. The sync-table detail lookups read them, and syncCommodity
     * writes them in batches.
     */
    @Inject
    CommoditySyncDao commoditySyncDao;
    /**
     * Per-user promotion sync rows. findGoodsDetailWrapVoFromCacheSync joins them to products by
     * product id.
     */
    @Inject
    CommodityPromotionSyncDao commodityPromotionSyncDao;
    /**
     * Per-user collection sync rows, joined to products by product id in the same way.
     */
    @Inject
    CommodityCollectionSyncDao commodityCollectionSyncDao;
    @Inject
    AppManager appManager;
    /**
     * Shared key-value store for detail views, goods custom fields, both shopping carts and the
     * order promotion. All keys come from cacheKeyBuilder.
     */
    @Inject
    ICache cache;
    @Inject
    CacheKeyBuilder cacheKeyBuilder;
    @Inject
    UserDao userDao;
    @Inject
    CommoditySyncPoWapperToVoConverter commoditySyncPoWapperToVoConverter;
    /**
     * Used here only to read the is_sync_enable flag, which chooses between the sync tables and
     * the temporary cache.
     */
    @Inject
    IAnalytics analytics;
    /**
     * Called directly for the incremental modify lists and the batch cart update. All other
     * requests go through getServerManager().
     */
    @Inject
    IServer server;

    public CommodityManager(Context context) {
        super(context);
        // Fills the @Inject fields after the base manager is built. Every method below uses these
        // fields, so injection has to happen here.
        Injector.inject(this);
    }

    /**
     * Builds the instance lazily on the first call and keeps it afterwards. It stores the
     * application context, not the caller's, and later calls ignore the context argument.
     */
    public static CommodityManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new CommodityManager(context.getApplicationContext());
        }
        return _instance;
    }

    /**
     * 根据商品条形码获取商品详情页最外层
     *
     * @param barCode
     * @return
     */
    public GoodsDetailWrapVo getCommodityDetailVoMuchSpecificationByBarCode(String barCode) {
        // checkResult is applied to the response before its data is read.
        GoodListDataMergeGoodsSo goodListDataMergeGoodsSo = getServerManager().getGoodsByBarcode(getAccessToken(), barCode);
        checkResult(goodListDataMergeGoodsSo);
        ArrayList<ProductWithMergeGoods> data = goodListDataMergeGoodsSo.getData();
        // Null or empty data both throw, with the barcode in the message. Otherwise only the first
        // match's id is used, and it is resolved through findGoodsDetailWrapVoByProductId, so the
        // sync-table and cache rules apply.
        if (CollectionUtils.isEmpty(data)) {
            throw new RuntimeException("没有此条形码" + barCode + "的商品");
        } else {
            // 如果找到了条形码，则调用产品详情，并封装结果。
            Long id = data.get(0).getId();
            return findGoodsDetailWrapVoByProductId(id);
        }
    }

    /**
     * 根据商品类型、搜索关键字获取商品列表
     *
     * @param currentPage 当前页
     * @param goodsTypeId 商品类型ID
     * @param name        搜索词,如果没有输入则传 null
     * @return
     */
    public MergeGoodsVo getMergeGoodsVo(Integer currentPage, Integer pageSize, Long goodsTypeId, String name, ArrayList<Integer> tagIds, Integer hasFavorable) {
        // The seventh argument is fixed at null. hasFavorable is sent with this list query and
        // sent again as the filter of the count query below.
        GoodListDataMergeGoodsSo goodListDataMergeGoodsSo = getServerManager()
                .getGoodsListMergeGoods(getAccessToken(), currentPage, pageSize, goodsTypeId,
                        name, null, tagIds, hasFavorable);
        checkResult(goodListDataMergeGoodsSo);
        MergeGoodsVo mergeGoodsVo = goodListDataMergeGoodsSo.getMergeGoodsVo();
        // A second server call: the total is fetched separately and attached to the page result,
        // so each page load makes two requests.
        CountDataVo countDataVo = getCommodityCountDataVo(hasFavorable);
        mergeGoodsVo.setCountDataVo(countDataVo);
        return mergeGoodsVo;
    }

    /**
     * 商品总数
     */
    private CountDataVo getCommodityCountDataVo(Integer isSupplementOrder) {

        // Only the entity type and the last argument are set; the five filters in between are
        // null. The caller's flag is passed through under this method's own parameter name.
        CountDataVo countDataVo =
                getServerManager().getCount(getAccessToken(), EntityType.PRODUCT, null, null, null, null, null, isSupplementOrder);
        checkResult(countDataVo);
        return countDataVo;
    }

    /**
     * Asks by summary id (the product-id argument is null) and writes the result under the
     * summary-id key. Any entry already there is replaced.
     */
    private GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(Long productSummaryId) {
        debug("从服务器获取信息,商品ID:{}", productSummaryId);
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecificationDataSo = getServerManager()
                .getGoodsDetailMuchSpecification(getAccessToken(), productSummaryId, null);
        checkResult(goodsDetailMuchSpecificationDataSo);

        GoodsDetailWrapVo goodsDetailWrapVo = goodsDetailMuchSpecificationDataSo.getGoodsDetailWrapVo();
        debug("将商品信息缓存在KeyValue缓存中，时间5分钟");
        // The current time and 300000 ms (five minutes, as the log line says) are passed along
        // with the entry.
        cache.put(commodityCacheKey, goodsDetailWrapVo, new Date(), 300000L);
        return goodsDetailWrapVo;
    }

    /**
     * 从网络获取商品信息并缓存
     *
     * @param productId
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductIdFromServerAndCache(Long productId) {
        debug("从服务器获取信息,商品ID:{}", productId);
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productId);
        // The same request with summary id null and product id set. The key comes from the same
        // buildCommodityCacheKey used for summary ids, so both kinds of id share one key space.
        GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecificationDataSo = getServerManager()
                .getGoodsDetailMuchSpecification(getAccessToken(), null, productId);
        checkResult(goodsDetailMuchSpecificationDataSo);

        GoodsDetailWrapVo goodsDetailWrapVo = goodsDetailMuchSpecificationDataSo.getGoodsDetailWrapVo();
        debug("将商品信息缓存在KeyValue缓存中，时间5分钟");
        cache.put(commodityCacheKey, goodsDetailWrapVo, new Date(), 300000L);
        return goodsDetailWrapVo;
    }

    /**
     * 从缓存中获取商品详情，如果缓存过期或者缓存中不存在，则返回null
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoFromCache(Long productSummaryId) {
        // A plain read with no server fallback. The result is whatever the cache returns for this
        // key.
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        return cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
    }

    /**
     * 根据商品ID，返回Product。如果配置为使用同步缓存，则先从同步缓存中获取，否则从缓存中获取。
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryId(Long productSummaryId) {
        debug("根据商品ID查找商品 - findGoodsDetailWrapVoByProductSummaryId({})", productSummaryId);
        // true is passed as the fallback, so the sync path is taken unless the flag is configured
        // false.
        boolean isSyncEnabled = analytics.getConfigParamsBoolean("is_sync_enable", true);
        debug("同步是否开启：{}", isSyncEnabled);
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        // Sync path: the local sync tables come first, and a miss goes to the server, which also
        // refills the key-value cache. The key-value cache itself is not read on this path.
        if (isSyncEnabled) {
            debug("从同步缓存获取数据");
            goodsDetailWrapVo = findGoodsDetailWrapVoFromCacheSync(productSummaryId);
            if (goodsDetailWrapVo == null) {
                debug("商品信息不存在，从服务器读取信息");
                goodsDetailWrapVo = this.findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(productSummaryId);
            } else {
                debug("商品信息存在，返回");
            }
        } else {
            debug("从临时缓存获取数据");
            // 先从缓存读取
            String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
            // Non-sync path: key-value cache by summary id, then the server on a miss. A repeat
            // call while the entry written by the first call is still held is answered from the
            // cache.
            goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
            if (goodsDetailWrapVo == null) {
                debug("商品信息不存在，从服务器读取信息");
                goodsDetailWrapVo = this.findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(productSummaryId);
            } else {
                debug("商品信息存在，返回");
            }
        }
        return goodsDetailWrapVo;
    }

    /**
     * 企业管理端直接从服务器获取商品信息
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findCorpGoodsDetailWrapVoByProductSummaryId(Long productSummaryId) {
        debug("根据商品ID查找商品 - findGoodsDetailWrapVoByProductSummaryId({})", productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        // Goes straight to the server with no sync-table or cache read, but still refreshes the
        // summary-id cache entry.
        goodsDetailWrapVo = this.findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(productSummaryId);
        return goodsDetailWrapVo;
    }

    /**
     * Refreshes the order-for-agent cart. It collects the ids of the cached items, asks the server
     * for their details for this customer, attaches each returned Product to its item, and drops
     * the items the server did not return.
     */
    public ShoppingCartVo getGoodsDetailByProductIds(Long customerId) {
        ShoppingCartVo shoppingCart = new ShoppingCartVo();
        ArrayList<Long> ids = new ArrayList<>();
        // The agent cart must already be in the cache, because its item list is iterated directly.
        ShoppingCartVo shoppingCartVoOld = getOrderForAgentShoppingCartFromCache();
        ArrayList<ShoppingCartItemVo> itemList = shoppingCartVoOld.getItemList();
        for (ShoppingCartItemVo shoppingCartItemVo : itemList) {
            ids.add(shoppingCartItemVo.getId());
        }
        GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecificationDataSo = getServerManager()
                .getGoodsDetailByProductIds(getAccessToken(), ids, customerId);
        checkResult(goodsDetailMuchSpecificationDataSo);
        // getData may still give null here. The isEmpty check below covers that case, and the map
        // then stays empty.
        ArrayList<Product> data = (goodsDetailMuchSpecificationDataSo == null ? new ArrayList<Product>() : goodsDetailMuchSpecificationDataSo.getData());

        // Indexes the products by id so each cart item is matched with one lookup. If an id
        // repeats, the last Product wins.
        HashMap<Long, Product> map = new HashMap<>();
        if (!CollectionUtils.isEmpty(data)) {
            for (Product pro : data) {
                map.put(pro.getId(), pro);
            }
        }

        // Unmatched items are collected first and removed after the loop, because removing from
        // itemList while iterating it would throw ConcurrentModificationException. Example: cart
        // ids 1, 2, 3 with the server returning 1 and 3 keeps items 1 and 3 with their products
        // set and removes item 2.
        ArrayList<ShoppingCartItemVo> shoppingCartItemVos = new ArrayList<>();
        for (ShoppingCartItemVo shoppingCartItemVo : itemList) {
            if (map.containsKey(shoppingCartItemVo.getId())) {
                shoppingCartItemVo.setProductSo(map.get(shoppingCartItemVo.getId()));
            } else {
                shoppingCartItemVos.add(shoppingCartItemVo);
            }
        }
        itemList.removeAll(shoppingCartItemVos);

        // The raw server products also become the cart list. itemList is the list taken from the
        // cached cart object and is edited in place, not copied.
        GoodListSo goodListSo = new GoodListSo();
        goodListSo.setItems(data);
        GoodListDataSo goodListDataSo = new GoodListDataSo();
        goodListDataSo.setData(goodListSo);

        shoppingCart.setCartList(goodListDataSo);
        shoppingCart.setItemList(itemList);
        return shoppingCart;
    }

    /**
     * 为代下单从服务器获取商品详情
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findOrderForAgentGoodsDetailWrapVoByProductSummaryId(Long productSummaryId, Long customerId) {
        debug("根据商品ID查找商品 - findOrderForAgentGoodsDetailWrapVoByProductSummaryId({})", productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        // Customer-specific detail fetched straight from the server. Unlike the other detail
        // lookups, it neither reads nor writes the key-value cache.
        GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecificationDataSo = getServerManager()
                .getGoodsDetailMuchSpecificationToCustomer(getAccessToken(), productSummaryId, null, customerId);
        checkResult(goodsDetailMuchSpecificationDataSo);
        goodsDetailWrapVo = goodsDetailMuchSpecificationDataSo.getGoodsDetailWrapVo();
        return goodsDetailWrapVo;
    }

    /**
     * 根据商品ID查找商品，如果有缓存，则使用缓存。
     *
     * @param mgProductId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductId(Long mgProductId) {
        debug("根据商品ID查找商品 - findGoodsDetailWrapVoByProductId({})", mgProductId);
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        // Same flow as the summary id lookup, but keyed and fetched by product id. The sync tables
        // are read by summary id, which the product's own sync row gives.
        boolean isSyncEnabled = analytics.getConfigParamsBoolean("is_sync_enable", true);
        debug("同步是否开启：{}", isSyncEnabled);
        if (isSyncEnabled) {
            debug("从同步缓存获取数据");
            // Resolves the product id to its sync row and uses only the first row's summary id.
            // The summary lookup then returns every product row under that summary, not just this
            // one.
            List<CommoditySyncPo> listCommoditySyncPo = commoditySyncDao.findByUserIdAndProductId(getUserId(), mgProductId);
            goodsDetailWrapVo = CollectionUtils.isEmpty(listCommoditySyncPo) ? null
                    : findGoodsDetailWrapVoFromCacheSync(listCommoditySyncPo.get(0).getProductSummaryId());
            if (goodsDetailWrapVo == null) {
                debug("商品信息不存在，从服务器读取信息");
                // On a sync-table miss, the fetch and the cache write both use the product id, not
                // a summary id.
                goodsDetailWrapVo = findGoodsDetailWrapVoByProductIdFromServerAndCache(mgProductId);
            } else {
                debug("商品信息存在，返回");
            }
        } else {
            debug("从临时缓存获取数据");
            // 先从缓存读取
            String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(mgProductId);
            // This key is built from the product id, so it is a different entry from one stored
            // under the summary id for the same goods.
            goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
            if (goodsDetailWrapVo == null) {
                debug("商品信息不存在，从服务器读取信息");
                goodsDetailWrapVo = findGoodsDetailWrapVoByProductIdFromServerAndCache(mgProductId);
            } else {
                debug("商品信息存在，返回");
            }
        }
        return goodsDetailWrapVo;
    }

    /**
     * 企业管理端直接从服务器获取商品信息
     *
     * @param productId
     * @return
     */
    public GoodsDetailWrapVo findCorpGoodsDetailWrapVoByProductId(Long productId) {
        debug("根据商品ID查找商品 - findGoodsDetailWrapVoByProductId({})", productId);
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        // Always goes to the server; the result still refreshes the product-id cache entry.
        goodsDetailWrapVo = findGoodsDetailWrapVoByProductIdFromServerAndCache(productId);
        return goodsDetailWrapVo;
    }

    /**
     * 设置商品收藏状态
     *
     * @param mgProductSummaryId
     * @param isCollected
     */
    public void setIsProductCollection(Long mgProductSummaryId, boolean isCollected) {
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(mgProductSummaryId);
        // Read, modify and write on the cached detail. The write-back uses the two-argument put,
        // without the time and 300000 ms that the server fetches pass.
        GoodsDetailWrapVo goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
        AppHelper.setIsProductCollection(goodsDetailWrapVo, isCollected);
        cache.put(commodityCacheKey, goodsDetailWrapVo);
    }

    /**
     * 从同步缓存或者服务器获取商品详情，并保存在缓存。
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryIdFromSyncOrServerAndCache(Long productSummaryId) {
        // Unlike findGoodsDetailWrapVoByProductSummaryId, this ignores the is_sync_enable flag and
        // always tries the sync tables first.
        debug("findGoodsDetailWrapVoByProductSummaryIdFromSyncOrServerAndCache，查找商品详情，如果启用同步缓存，则先从同步缓存获取数据，没有则从网络获取数据。如果没启用同步缓存，则直接从网络获取商品详情。");
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        debug("从同步缓存中读取商品信息,商品ID:{}", productSummaryId);
        goodsDetailWrapVo = findGoodsDetailWrapVoFromCacheSync(productSummaryId);
        if (goodsDetailWrapVo == null) {
            debug("商品信息不存在，从服务器读取信息");
            GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecificationDataSo = getServerManager()
                    .getGoodsDetailMuchSpecification(getAccessToken(), productSummaryId, null);
            checkResult(goodsDetailMuchSpecificationDataSo);
            goodsDetailWrapVo = goodsDetailMuchSpecificationDataSo.getGoodsDetailWrapVo();
        } else {
            debug("同步缓存中存在商品信息,商品ID:{}", productSummaryId);
        }
        debug("将商品保存在二级缓存,商品ID:{}", productSummaryId);
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        // Whichever source answered, the result is stored under the summary-id key, so a
        // sync-table hit also fills the key-value cache.
        cache.put(commodityCacheKey, goodsDetailWrapVo);
        return goodsDetailWrapVo;
    }

    /**
     * 从缓存，同步缓存或服务器获取数据。
     * 如果获取到数据，则保存在缓存。
     * <p/>
     * 缓存、同步缓存截图：
     * 商品详情在缓存，使用缓存；商品详情在同步缓存，使用同步缓存。
     * 如果商品在缓存和同步缓存都有，则使用缓存。
     * 都没有，则服务器获取。
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryIdFromCacheOrSyncOrServerAndCache(Long productSummaryId) {
        // Checks the key-value cache, then the sync tables, then the server, and uses only the
        // first source that answers. Example: a cache miss and a sync hit return the view built
        // from the sync tables and copy it into the cache, so the next call stops at the first
        // check.
        debug("从缓存，同步缓存或者服务器，根据productSummaryId:{}查找GoodsDetailWrapVo", productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = null;
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
        if (goodsDetailWrapVo == null) {
            debug("缓存中为空");
            goodsDetailWrapVo = findGoodsDetailWrapVoFromCacheSync(productSummaryId);
            if (goodsDetailWrapVo == null) {
                debug("同步缓存中为空");
                GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecificationDataSo = getServerManager()
                        .getGoodsDetailMuchSpecification(getAccessToken(), productSummaryId, null);
                checkResult(goodsDetailMuchSpecificationDataSo);
                goodsDetailWrapVo = goodsDetailMuchSpecificationDataSo.getGoodsDetailWrapVo();
            } else {
                debug("同步缓存中不为空");
            }
            // Runs only after a cache miss and stores either the sync result or the server result.
            // A cache hit is returned without being written again.
            cache.put(commodityCacheKey, goodsDetailWrapVo);
        } else {
            debug("缓存中不为空");
        }
        return goodsDetailWrapVo;
    }

    /**
     * 从同步缓存中获取数据。
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoFromCacheSync(Long productSummaryId) {
        // Builds a detail view from the three sync tables. Each product row under the summary id
        // becomes one GoodsDetailVo, joined with at most one promotion row and one collection row
        // for its product id.
        GoodsDetailWrapVo goodsDetailWrapVo = new GoodsDetailWrapVo();
        ArrayList<GoodsDetailVo> listGoodsDetailVo = new ArrayList<>();
        // 查找到userId
        User user = userDao.findOneByUsername(getAppSpManager().getUsername());
        long userId = user.getUserId();
        // CommoditySync
        List<CommoditySyncPo> listCommoditySyncPo = commoditySyncDao.findByUserIdAndProductSummaryId(userId, productSummaryId);

        logger.debug("查找商品结果 - {}", listCommoditySyncPo);
        // No product rows returns null, and callers treat that as a miss and fall back to the
        // server. A non-null result is a new object with its list always set.
        if (CollectionUtils.isEmpty(listCommoditySyncPo)) {
            return null;
        } else {
            for (CommoditySyncPo commoditySyncPo : listCommoditySyncPo) {
                CommoditySyncPoWapper commoditySyncPoWapper = new CommoditySyncPoWapper();
                commoditySyncPoWapper.commoditySyncPo = commoditySyncPo;

                Long productId = commoditySyncPo.getProductId();
                // Only the first promotion row for a product is used. A product with none leaves
                // the wrapper field unset for the converter.
                List<CommodityPromotionSyncPo> listCommodityPromotionSyncPo = commodityPromotionSyncDao.findByUserIdAndPromotionProductId(userId, productId);
                if (!CollectionUtils.isEmpty(listCommodityPromotionSyncPo)) {
                    commoditySyncPoWapper.commodityPromotionSyncPo = listCommodityPromotionSyncPo.get(0);
                }

                // CommodityCollection
                List<CommodityCollectionSyncPo> listCommodityCollectionSyncPo = commodityCollectionSyncDao.findByUserIdAndProductId(userId, productId);
                if (!CollectionUtils.isEmpty(listCommodityCollectionSyncPo)) {
                    commoditySyncPoWapper.commodityCollectionSyncPo = listCommodityCollectionSyncPo.get(0);
                }

                GoodsDetailVo convert = commoditySyncPoWapperToVoConverter.convert(commoditySyncPoWapper);
                listGoodsDetailVo.add(convert);
            }
            goodsDetailWrapVo.setListGoodsDetailVo(listGoodsDetailVo);
        }

        return goodsDetailWrapVo;
    }

    /**
     * 同步商品自定义字段
     */
    public void syncGoodsPropertyVo() {
        // Best-effort refresh. Any exception, including one from checkResult, is printed and
        // dropped, and the previous cache entry stays as it was.
        try {
            debug("syncGoodsPropertyVo，同步商品自定义字段");
            String goodsPropertyCacheKey = cacheKeyBuilder.buildGoodsPropertyCacheKey();
            GoodsPropertyValueDataSo goodsPropertyValueDataSo = getServerManager().getGoodsPropertyValue(getAccessToken());
            checkResult(goodsPropertyValueDataSo);
            GoodsPropertyVo goodsPropertyVo = goodsPropertyValueDataSo.getGoodsPropertyVo();
            cache.put(goodsPropertyCacheKey, goodsPropertyVo);
        } catch (Exception e) {
            debug("同步商品自定义字段异常，忽略");
            e.printStackTrace();
        }
    }

    /**
     * 从缓存获取GoodsPropertyVo，无则从网络获取，发生异常则返回null
     *
     * @return
     */
    public GoodsPropertyVo findGoodsPropertyVo() {
        debug("findGoodsPropertyVo,从缓存获取GoodsPropertyVo，无则从网络获取，发生异常则返回null");
        String goodsPropertyCacheKey = cacheKeyBuilder.buildGoodsPropertyCacheKey();
        // Cache first, then one server attempt on a miss. On failure nothing is cached and null is
        // returned, so the next call tries the server again.
        GoodsPropertyVo goodsPropertyVo = cache.get(goodsPropertyCacheKey, GoodsPropertyVo.class);
        if (goodsPropertyVo == null) {
            try {
                GoodsPropertyValueDataSo goodsPropertyValueDataSo = getServerManager().getGoodsPropertyValue(getAccessToken());
                checkResult(goodsPropertyValueDataSo);
                goodsPropertyVo = goodsPropertyValueDataSo.getGoodsPropertyVo();
                cache.put(goodsPropertyCacheKey, goodsPropertyVo);
            } catch (Exception e) {
                debug("获取自定义字段异常，忽略");
                e.printStackTrace();
            }
        }
        return goodsPropertyVo;
    }

    /**
     * 管理端直接从网络获取GoodsPropertyVo，发生异常则返回null
     *
     * @return
     */
    public GoodsPropertyVo findCorpGoodsPropertyVo() {
        debug("findCorpGoodsPropertyVo,管理端直接从网络获取GoodsPropertyVo，发生异常则返回null");
        GoodsPropertyVo goodsPropertyVo = null;
        if (true) {
            try {
                // Reads from the server on every call and never touches the cache; a failure
                // yields null.
                GoodsPropertyValueDataSo goodsPropertyValueDataSo = getServerManager().getGoodsPropertyValue(getAccessToken());
                checkResult(goodsPropertyValueDataSo);
                goodsPropertyVo = goodsPropertyValueDataSo.getGoodsPropertyVo();
            } catch (Exception e) {
                debug("获取自定义字段异常，忽略");
                e.printStackTrace();
            }
        }
        return goodsPropertyVo;
    }

    /**
     * 1.从网络获取商品列表,2.设置到缓存中,3.发现刷新购物车数据广播消息(本地)
     */
    public void syncShoppingCart() {
        // 从网络获取购物车
        ShoppingCartVo shoppingCartVo = getShoppingCartVoFromNetwork();
        // A null cart leaves the cache untouched and sends no notification.
        if (shoppingCartVo != null) {
            setShoppingCartToCache(shoppingCartVo);
        }
    }

    /**
     * The cache is written before the broadcast and the event go out, so a listener that reacts by
     * reading the cache sees the new cart. The event also carries the cart itself.
     */
    public void setShoppingCartToCache(ShoppingCartVo shoppingCartVo) {
        // 将数据缓存在缓存中
        this.cache.put(cacheKeyBuilder.buildShoppingCartCacheKey(), shoppingCartVo);
        // 发送本地广播
        sendLocalBroadcastShoppingCartUpdated();
        // 发送事件
        ShoppingCartUpdateEvent shoppingCartUpdateEvent = new ShoppingCartUpdateEvent();
        shoppingCartUpdateEvent.setData(shoppingCartVo);
        postEvent(shoppingCartUpdateEvent);
    }

    public void setShoppingCartToCacheNoEvent(ShoppingCartVo shoppingCartVo) {
        // The same cache write with no broadcast or event; use setShoppingCartToCache when
        // listeners should refresh.
        this.cache.put(cacheKeyBuilder.buildShoppingCartCacheKey(), shoppingCartVo);
    }

    public ShoppingCartVo buyAgain(String sosn) {
        // The goods list the server returns for sosn replaces the cached cart under the cart key,
        // and listeners are notified.
        GoodListDataSo goodListDataSo = getServerManager().orderOrderAgain(getAccessToken(), sosn);
        GoodListDataSo checkAndReturn = SoUtils.checkAndReturn(goodListDataSo);
        ShoppingCartVo shoppingCartVo = ShoppingCartUtils.convert(checkAndReturn);
        setShoppingCartToCache(shoppingCartVo);
        return shoppingCartVo;
    }

    /**
     * 从缓存获取购物车数据
     *
     * @return
     */
    public ShoppingCartVo getShoppingCartFromCache() {
        return cache.get(cacheKeyBuilder.buildShoppingCartCacheKey(), ShoppingCartVo.class);
    }

    public void setOrderForAgentShoppingCartToCache(ShoppingCartVo shoppingCartVo) {

        // Kept under its own key, separate from the user's cart. It is announced only through
        // OrderForAgentShoppingCartUpdateEvent, not through the local broadcast.
        this.cache.put(cacheKeyBuilder.buildOrderForAgentShoppingCartCacheKey(), shoppingCartVo);
        OrderForAgentShoppingCartUpdateEvent orderForAgentShoppingCartUpdateEvent = new OrderForAgentShoppingCartUpdateEvent();
        orderForAgentShoppingCartUpdateEvent.setData(shoppingCartVo);
        postEvent(orderForAgentShoppingCartUpdateEvent);
    }

    public ShoppingCartVo getOrderForAgentShoppingCartFromCache() {
        return this.cache.get(cacheKeyBuilder.buildOrderForAgentShoppingCartCacheKey(), ShoppingCartVo.class);
    }

    public void delOrderForAgentShoppingCartFromCache() {
        // getGoodsDetailByProductIds reads this key, so a cart has to be set again before that
        // method is used.
        this.cache.del(cacheKeyBuilder.buildOrderForAgentShoppingCartCacheKey());
    }

    /**
     * 发送本地广播购物车数据更新消息
     */
    public void sendLocalBroadcastShoppingCartUpdated() {
        // Receivers must register for exactly this action string.
        AppHelper.sendLocalBroadcast(getContext(), "SHOPPING_CART_UPDATED");
    }

    public GoodsVo getGoodsVo(Integer currentPage, Integer pageSize, Long goodsTypeId, String name) {
        // From here through getSalesPromotionCommodityVoOrderForAgent, each method calls one list
        // endpoint, runs checkResult, and wraps the raw response in a view object without caching.
        GoodListDataSo goodListDataSo = getServerManager().getGoodsList(getAccessToken(), currentPage, pageSize, goodsTypeId, name);
        checkResult(goodListDataSo);

        GoodsVo commodityVo = new GoodsVo();
        commodityVo.setGoodListDataSo(goodListDataSo);
        return commodityVo;
    }

    public GoodsVo getCommodityVoForCollection(Integer currentPage, Integer pageSize) {
        GoodListDataSo goodListDataSo = getServerManager()
                .getGoodsCollectList(getAccessToken(), currentPage, pageSize, null, null);
        checkResult(goodListDataSo);

        GoodsVo collectionCommodityVo = new GoodsVo();
        collectionCommodityVo.setGoodListDataSo(goodListDataSo);
        return collectionCommodityVo;
    }

    public ShoppingCartVo getShoppingCartVoFromNetwork() {
        // The second argument is fixed at 0. ShoppingCartUtils converts the response, and nothing
        // is cached here.
        GoodListDataSo goodListDataSo = getServerManager().getCartList(getAccessToken(), 0);
        checkResult(goodListDataSo);
        return ShoppingCartUtils.convert(goodListDataSo);
    }

    public CommodityTypeVo getCommodityTypeVo() {
        GoodsTypeListDataSo goodsTypeListDataSo = getServerManager().getGoodsTypeList(getAccessToken());
        checkResult(goodsTypeListDataSo);

        CommodityTypeVo commodityTypeVo = new CommodityTypeVo();
        commodityTypeVo.setGoodsTypeListDataSo(goodsTypeListDataSo);
        return commodityTypeVo;
    }

    public SalesPromotionCommodityVo getSalesPromotionCommodityVo(Integer currentPage, Integer pageSize) {
        PromotionListDataSo promotionListDataSo = getServerManager().getPromotionList(getAccessToken(), currentPage, pageSize, null, null);
        checkResult(promotionListDataSo);

        SalesPromotionCommodityVo salesPromotionCommodityVo = new SalesPromotionCommodityVo();
        salesPromotionCommodityVo.setPromotionListDataSo(promotionListDataSo);
        return salesPromotionCommodityVo;
    }

    public SalesPromotionCommodityVo getSalesPromotionCommodityVoOrderForAgent(Integer currentPage, Integer pageSize, Long customerId) {
        // Customer-scoped list through the proxy endpoint. The fourth argument is null.
        PromotionListDataSo promotionListDataSo = getServerManager().getPromotionListProxy(getAccessToken(), currentPage, pageSize, null, customerId);
        checkResult(promotionListDataSo);

        SalesPromotionCommodityVo salesPromotionCommodityVo = new SalesPromotionCommodityVo();
        salesPromotionCommodityVo.setPromotionListDataSo(promotionListDataSo);
        return salesPromotionCommodityVo;
    }

    public PromotionSo getPromotionOrderFromServerAndCache() {
        // The same promotion request with no customer id.
        return getPromotionOrderFromServerAndCacheOrderForAgent(null);
    }

    /**
     * 获取订单促销并缓存
     *
     * @return
     */
    public PromotionSo getPromotionOrderFromServerAndCacheOrderForAgent(Long customerId) {
        // Requests page 1 with page size 1 and the fixed third argument 2. Only the first item, if
        // any, is used.
        PromotionListDataSo promotionListDataSo = getServerManager().getPromotionList(getAccessToken(), 1, 1, 2, customerId);
        checkResult(promotionListDataSo);
        // data返回空，则返回null
        PromotionSo promotionSo = null;
        // If data is missing, the exception is caught, null is returned and the cache is left
        // untouched. An empty item list instead deletes the cached promotion so no earlier one is
        // served.
        try {
            ArrayList<PromotionSo> items = promotionListDataSo.getData().getItems();
            if (items.size() > 0) {
                promotionSo = items.get(0);
                this.cache.put(cacheKeyBuilder.buildPromotionOrderCacheKey(), promotionSo);
            } else {
                this.cache.del(cacheKeyBuilder.buildPromotionOrderCacheKey());
            }
        } catch (Exception e) {
            promotionSo = null;
            e.printStackTrace();
        }
        return promotionSo;
    }

    /**
     * 代下单获取订单促销并缓存
     *
     * @return
     */
    public PromotionSo getPromotionOrderFromServerAndCacheOrderForAgentProxy(Long customerId) {

        // Matches the method above except for the proxy endpoint. Both write the same promotion
        // key, so whichever runs last decides what getPromotionOrderFromCache returns.
        PromotionListDataSo promotionListDataSo = getServerManager().getPromotionListProxy(getAccessToken(), 1, 1, 2, customerId);
        checkResult(promotionListDataSo);
        // data返回空，则返回null
        PromotionSo promotionSo = null;
        try {
            ArrayList<PromotionSo> items = promotionListDataSo.getData().getItems();
            if (items.size() > 0) {
                promotionSo = items.get(0);
                this.cache.put(cacheKeyBuilder.buildPromotionOrderCacheKey(), promotionSo);
            } else {
                this.cache.del(cacheKeyBuilder.buildPromotionOrderCacheKey());
            }
        } catch (Exception e) {
            promotionSo = null;
            e.printStackTrace();
        }
        return promotionSo;
    }

    public PromotionSo getPromotionOrderFromCache() {
        return this.cache.get(cacheKeyBuilder.buildPromotionOrderCacheKey(), PromotionSo.class);
    }

    /**
     * 获取商品详情
     *
     * @param id
     * @return
     */
    public GoodsDetailVo getCommodityDetailVo(Long id) {
        // No cache is used. The raw product is wrapped in a GoodsDetailProductAdapterVo and
        // returned as a GoodsDetailVo.
        GoodsDetailDataSo goodsDetailDataSo = getServerManager().getGoodsDetail(getAccessToken(), id);
        checkResult(goodsDetailDataSo);
        GoodsDetailProductAdapterVo goodsDetailVo = new GoodsDetailProductAdapterVo();
        goodsDetailVo.setProduct(goodsDetailDataSo.getData());
        return goodsDetailVo;
    }

    /**
     * 商品更新到购物车
     *
     * @param id
     * @param count 改变的数量
     * @return
     */
    public ShoppingCartVo updateCart(Long id, Double count) {
        logger.debug("更新购物车 - updateCart({}, {})", id, count);
        // After the server accepts the change, the whole cart is fetched again and returned, but
        // it is not cached or announced.
        MsgVo msgVo = getServerManager().updateCart(getAccessToken(), id, count);
        checkResult(msgVo);

        // 返回购物车
        return getShoppingCartVoFromNetwork();
    }

    /**
     * 批量更新购物车
     *
     * @param addToShoppingCartFormVo
     */
    public void updateCartMultiple(AddToShoppingCartFormVo addToShoppingCartFormVo) {
        logger.debug("批量更新购物车 - updateCartMultiple({})", addToShoppingCartFormVo);
        // Every selected id gets the same form-level count. Example: ids 5 and 9 with count 2
        // become two entities, each with count 2.
        ArrayList<GoodsCartUpdateBatchEntity> idEntities = new ArrayList<>();
        ArrayList<Long> ids = addToShoppingCartFormVo.getGoodsIdsSelected();
        for (Long id : ids) {
            GoodsCartUpdateBatchEntity goodsCartUpdateBatchEntity = new GoodsCartUpdateBatchEntity();
            goodsCartUpdateBatchEntity.setProductId(id);
            goodsCartUpdateBatchEntity.setCount(addToShoppingCartFormVo.count);
            idEntities.add(goodsCartUpdateBatchEntity);
        }
        // After the batch post, the cart is fetched again and cached with the broadcast and event.
        server.postGoodsCartUpdateBatch(getAccessToken(), idEntities);
        ShoppingCartVo shoppingCartVo = getShoppingCartVoFromNetwork();
        setShoppingCartToCache(shoppingCartVo);
    }

    /**
     * 批量更新购物车,用于确认加入购物车
     *
     * @param affirmAddToShoppingCartVo
     */
    public void updateCartMultipleAffirm(AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
        logger.debug("确认加入购物车 - updateCartMultipleAffirm({})", affirmAddToShoppingCartVo);
        ArrayList<GoodsCartUpdateBatchEntity> idEntities = new ArrayList<>();
        ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos =
                affirmAddToShoppingCartVo.getAffirmAddToShoppingCartItemVos();
        // Unlike updateCartMultiple, each item carries its own id and count.
        for (AffirmAddToShoppingCartItemVo itemVo : affirmAddToShoppingCartItemVos) {
            GoodsCartUpdateBatchEntity goodsCartUpdateBatchEntity = new GoodsCartUpdateBatchEntity();
            goodsCartUpdateBatchEntity.setProductId(itemVo.getId());
            goodsCartUpdateBatchEntity.setCount(itemVo.getCount());
            idEntities.add(goodsCartUpdateBatchEntity);
        }
        server.postGoodsCartUpdateBatch(getAccessToken(), idEntities);
        ShoppingCartVo shoppingCartVo = getShoppingCartVoFromNetwork();
        setShoppingCartToCache(shoppingCartVo);
    }

    /**
     * 收藏商品
     *
     * @param productId 商品ID
     */
    public void createCollect(Long productId, Long productSummaryId) {
        logger.debug("收藏商品 - createCollect({})", productId);
        // The server call uses productId, while the cached detail to flag is keyed by
        // productSummaryId, so callers must pass both ids.
        ProductCollectionDataSo productCollectionDataSo = getServerManager().createCollect(getAccessToken(), productId);
        checkResult(productCollectionDataSo);
        logger.debug("收藏商品成功，修改缓存的状态");

        String key = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = cache.get(key, GoodsDetailWrapVo.class);
        // Only a detail already in the cache is flagged. Nothing is fetched when it is absent.
        if (goodsDetailWrapVo != null) {
            goodsDetailWrapVo.setProductCollection(true);
            cache.put(key, goodsDetailWrapVo);
        }
        logger.debug("收藏商品成功，再次同步商品收藏");
        // One sync round pulls the change into the local collection table. Its 0, 1 or 2 result is
        // not used.
        syncCommodityCollection();
    }

    /**
     * 取消收藏商品
     *
     * @param productIds 商品ID
     */
    public void deleteCollect(ArrayList<Long> productIds) {
        logger.debug("取消收藏商品 - deleteCollect({})", productIds);
        // A null or empty list throws before any server call.
        if (CollectionUtils.isEmpty(productIds)) {
            throw new RuntimeException("无商品需要收藏");
        }
        MsgVo msgSo = getServerManager().deleteCollect(getAccessToken(), productIds);
        checkResult(msgSo);
        logger.debug("取消收藏商品成功，修改缓存的收藏状态");
        // Each id is used both in the server request and as the summary id for its cache key.
        for (Long productSummaryId : productIds) {
            String key = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
            GoodsDetailWrapVo goodsDetailWrapVo = cache.get(key, GoodsDetailWrapVo.class);
            if (goodsDetailWrapVo != null) {
                goodsDetailWrapVo.setProductCollection(false);
                cache.put(key, goodsDetailWrapVo);
            }
        }
        logger.debug("取消收藏商品成功，再次同步商品收藏");
        syncCommodityCollection();
    }

    /**
     * 取消收藏商品
     *
     * @param productSummaryId 商品productSummaryId
     */
    public void deleteCollectByProductSummaryId(Long productSummaryId) {
        // Wraps one summary id in a list; deleteCollect sends it to the server unchanged.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(productSummaryId);
        this.deleteCollect(ids);
    }

    /**
     * 同步所有商品、商品收藏、商品推广
     *
     * @return 同步商品、商品收藏、商品推广的情况
     */
    public int[] syncAll() {
        // Collections, then promotions, then products are each synced to completion, and a failure
        // in one does not stop the next. The slots follow call order: [0] collections, [1]
        // promotions, [2] products. Each slot ends as 0 or 2, because the loops exit only on those
        // values.
        int[] results = new int[3];
        // 商品收藏
        results[0] = syncCommodityCollectionAll();
        // 商品推广
        results[1] = syncCommodityPromotionAll();
        // 商品
        results[2] = syncCommodityAll();
        return results;
    }

    /**
     * 删除商品、商品收藏、商品推广
     *
     * @return 删除商品、商品收藏、商品推广的情况
     */
    public int deleteSyncAll() {
        // Deletes the tables in order and stops at the first deleteAll that returns -1, returning
        // -1. Tables deleted before that point stay deleted. Otherwise it returns the sum of the
        // three counts; for example, 4, 2 and 10 give 16.
        int result = -1;
        int result_0 = commodityCollectionSyncDao.deleteAll();
        if (result_0 != -1) {
            int result_1 = commodityPromotionSyncDao.deleteAll();
            if (result_1 != -1) {
                int result_2 = commoditySyncDao.deleteAll();
                if (result_2 != -1) {
                    result = result_0 + result_1 + result_2;
                }
            }
        }
        return result;
    }

    /**
     * 同步所有商品 - 同步直到没有商品需要更新为止
     *
     * @return 0同步发生异常、1同步商品有更新、2已全部更新完成，没有需要更新的
     */
    public int syncCommodityAll() {
        int result = 0;
        debug("同步所有商品 - syncCommodityAll()");
        SyncCommodityArg preArg = null;
        AppSpDao appSpDao = getAppSpManager();
        // When the stored customer type has changed, all product rows are deleted so that no
        // stored row remains to base the cursor on, and the flag is reset once the deletion has
        // run.
        boolean isCustomerTypeChanged = appSpDao.isCustomerTypeChanged();
        if (isCustomerTypeChanged) {
            debug("客户类型发生改变，删除所有商品");
            int deleteCount = commoditySyncDao.deleteAll();
            debug("删除商品共：{}", deleteCount);
            // 重置isCustomerTypeChanged
            appSpDao.setCustomerTypeChanged(false);
        }

        int i = 1;
        result = 1;
        // Loop contract: 1 means rows were saved and another round follows, 2 means the server
        // returned nothing more or the cursor did not advance, 0 means a failure. Only 0 or 2
        // ends the loop.
        while (result == 1) {
            debug("第{}次同步商品", i);
            // preArg starts as null, so the first round always calls the server. Later rounds
            // rebuild the cursor from whatever syncCommodity just saved, and equality checks all
            // four cursor fields.
            SyncCommodityArg currentArg = getSyncCommodityArg();
            if (!currentArg.equals(preArg)) {
                result = syncCommodity(currentArg);
                preArg = currentArg;
            } else {
                result = 2;
            }
            if (result == 0) {
                debug("同步商品发生异常");
                break;
            } else if (result == 2) {
                debug("已没有商品需要同步");
                break;
            } else {
                debug("同步商品成功");
            }
            i++;
        }
        return result;
    }

    /**
     * Returns -1 when no user matches the stored username; sync queries and saves then run under
     * -1.
     */
    private long getUserId() {
        User user = userDao.findOneByUsername(getAppSpManager().getUsername());
        long userId = -1;
        if (user != null) {
            userId = user.getUserId();
        }
        return userId;
    }

    /**
     * The cursor comes from the newest stored row by update time: its modify time, its product id
     * as sinceId, and its delete tag. With no rows, the helpers receive null and sinceId stays
     * null.
     */
    private SyncCommodityArg getSyncCommodityArg() {
        long userId = getUserId();
        CommoditySyncPo commoditySyncPo = commoditySyncDao
                .findOneByUserIdOrderByUpdateTimeDesc(userId);
        String accessToken = getAccessToken();
        Long modifyTimeInMilli = CommoditySyncPoUtils.getModifyTimeInMilli(commoditySyncPo);
        Long sinceId = null;
        if (commoditySyncPo != null) {
            ProductSo data = commoditySyncPo.getData();
            if (data != null) {
                sinceId = data.getId();
            }
        }
        Integer needDeleteTag = CommoditySyncPoUtils.isNeedDeleteTag(commoditySyncPo);

        SyncCommodityArg syncCommodityArg = new SyncCommodityArg();
        syncCommodityArg.accessToken = accessToken;
        syncCommodityArg.sinceTime = modifyTimeInMilli;
        syncCommodityArg.sinceId = sinceId;
        syncCommodityArg.delete = needDeleteTag;
        return syncCommodityArg;
    }

    /**
     * Same cursor rule for collections; sinceId is the id of the collection record held in the
     * row's data.
     */
    private SyncCommodityCollectionArg getSyncCommodityCollectionArg() {
        long userId = getUserId();
        CommodityCollectionSyncPo commodityCollectionSyncPo = commodityCollectionSyncDao
                .findOneByUserIdOrderByUpdateTimeDesc(userId);
        String accessToken = getAccessToken();
        Long modifyTimeInMilli = CommodityCollectionSyncPoUtils
                .getModifyTimeInMilli(commodityCollectionSyncPo);
        Long sinceId = null;
        if (commodityCollectionSyncPo != null) {
            ProductCollectionSo data = commodityCollectionSyncPo.getData();
            if (data != null) {
                sinceId = data.getId();
            }
        }
        Integer needDeleteTag = CommodityCollectionSyncPoUtils
                .isNeedDeleteTag(commodityCollectionSyncPo);

        SyncCommodityCollectionArg arg = new SyncCommodityCollectionArg();
        arg.accessToken = accessToken;
        arg.sinceTime = modifyTimeInMilli;
        arg.sinceId = sinceId;
        arg.delete = needDeleteTag;
        return arg;
    }

    /**
     * Same cursor rule for promotions, but sinceId is the row's product id, taken through the util
     * helper.
     */
    private SyncCommodityPromotionArg getSyncCommodityPromotionArg() {
        long userId = getUserId();
        CommodityPromotionSyncPo commodityPromotionSyncPo = commodityPromotionSyncDao
                .findOneByUserIdOrderByUpdateTimeDesc(userId);
        String accessToken = getAccessToken();
        Long modifyTimeInMilli = CommodityPromotionSyncPoUtils
                .getModifyTimeInMilli(commodityPromotionSyncPo);
        Long sinceId = CommodityPromotionSyncPoUtils.getProductId(commodityPromotionSyncPo);
        Integer needDeleteTag = CommodityPromotionSyncPoUtils
                .isNeedDeleteTag(commodityPromotionSyncPo);

        SyncCommodityPromotionArg arg = new SyncCommodityPromotionArg();
        arg.accessToken = accessToken;
        arg.sinceTime = modifyTimeInMilli;
        arg.sinceId = sinceId;
        arg.delete = needDeleteTag;
        return arg;
    }

    public long getCountOfSyncCommodity() {
        long count = 0;
        try {
            // Any failure is printed and reported as 0, so a 0 result can mean no rows or an
            // error.
            count = commoditySyncDao.countOf(Long.valueOf(getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 同步所有商品促销 - 同步直到没有商品促销需要更新为止
     *
     * @return 0同步发生异常、1同步有商品促销有更新、2已全部更新完成，没有需要更新的
     */
    public int syncCommodityPromotionAll() {
        // Same loop and stop rules as syncCommodityAll, without the customer-type reset.
        int result = 0;
        SyncCommodityPromotionArg preArg = null;
        int i = 1;
        result = 1;
        while (result == 1) {
            debug("第{}次同步商品促销", i);
            SyncCommodityPromotionArg currentArg = getSyncCommodityPromotionArg();
            if (!currentArg.equals(preArg)) {
                result = syncCommodityPromotion(currentArg);
                preArg = currentArg;
            } else {
                result = 2;
            }
            if (result == 0) {
                debug("同步商品促销发生异常");
                break;
            } else if (result == 2) {
                debug("已没有商品促销需要同步");
                break;
            } else {
                debug("同步商品促销成功");
            }
            i++;
        }
        return result;
    }

    /**
     * 同步商品促销
     *
     * @param arg
     * @return 0：发生异常，1：有更新，2：没有需要同步的
     */
    private int syncCommodityPromotion(SyncCommodityPromotionArg arg) {
        // result starts at 0, so an exception from the fetch, the conversion or the save leaves 0.
        // A null or empty list gives 2, a saved batch gives 1 and a failed transaction gives 0.
        int result = 0;
        try {
            ArrayList<ProductPromotionSo> productPromotionSos = server.getPromotionModifyList(arg.accessToken, arg.sinceTime,
                    arg.sinceId, arg.delete);
            if (CollectionUtils.isEmpty(productPromotionSos)) {
                result = 2;
            } else {
                // 转换为SyncPo
                ArrayList<CommodityPromotionSyncPo> commodityPromotionSyncPos = commodityPromotionSoToSyncPoConverter
                        .convertToList(productPromotionSos);
                // The batch is saved in one transaction under the current user id. The next cursor
                // is read from these rows.
                boolean success = commodityPromotionSyncDao.saveInTransaction(getUserId(), commodityPromotionSyncPos);
                if (success) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 同步所有商品收藏 - 同步直到没有商品收藏需要更新为止
     *
     * @return 0同步发生异常、1同步有商品收藏有更新、2已全部更新完成，没有需要更新的
     */
    public int syncCommodityCollectionAll() {
        // Same loop and stop rules as syncCommodityAll, applied to collections.
        int result = 0;
        SyncCommodityCollectionArg preArg = null;
        int i = 1;
        result = 1;
        while (result == 1) {
            debug("第{}次同步商品收藏", i);
            SyncCommodityCollectionArg currentArg = getSyncCommodityCollectionArg();
            if (!currentArg.equals(preArg)) {
                result = syncCommodityCollection(currentArg);
                preArg = currentArg;
            } else {
                result = 2;
            }
            if (result == 0) {
                debug("同步商品收藏发生异常");
                break;
            } else if (result == 2) {
                debug("已没有商品收藏需要同步");
                break;
            } else {
                debug("同步商品收藏成功");
            }
            i++;
        }
        return result;
    }

    /**
     * 同步商品收藏
     *
     * @param arg
     * @return 0：发生异常，1：有更新，2：没有需要同步的
     */
    private int syncCommodityCollection(SyncCommodityCollectionArg arg) {
        // Same 0, 1 and 2 rules as syncCommodityPromotion. A thrown exception leaves 0.
        int result = 0;
        try {
            ArrayList<ProductCollectionSo> productCollectionSos = server
                    .getGoodCollectionModifyList(arg.accessToken,
                            arg.sinceTime, arg.sinceId, arg.delete);
            if (CollectionUtils.isEmpty(productCollectionSos)) {
                result = 2;
            } else {
                // 转换为SyncPo
                ArrayList<CommodityCollectionSyncPo> commodityCollectionSyncPos = commodityCollectionSoToSyncPoConverter
                        .convertToList(productCollectionSos);
                // One transaction per page; the next collection cursor is read from the rows saved
                // here.
                boolean success = commodityCollectionSyncDao.saveInTransaction(getUserId(), commodityCollectionSyncPos);
                if (success) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 同步商品
     *
     * @return 0：发生异常，1：有更新，2：没有需要同步的
     */
    public int syncCommodity() {
        // A single round only; syncCommodityAll repeats rounds until the server has nothing more.
        SyncCommodityArg syncCommodityArg = getSyncCommodityArg();
        return syncCommodity(syncCommodityArg);
    }

    public int syncCommodity(SyncCommodityArg syncCommodityArg) {
        // Starts at 0, so any exception caught below reports failure.
        int result = 0;

        try {
            ArrayList<ProductSo> productSos = server.getGoodModifyList(syncCommodityArg.accessToken, syncCommodityArg.sinceTime,
                    syncCommodityArg.sinceId, syncCommodityArg.delete);
            if (CollectionUtils.isEmpty(productSos)) {
                // A null or empty page gives 2, meaning nothing to sync.
                result = 2;
            } else {
                // 转换为SyncPo
                ArrayList<CommoditySyncPo> commoditySyncPos = commoditySoToSyncPoConverter
                        .convertToList(productSos);
                // The page is saved in one transaction under the current user id;
                // getSyncCommodityArg reads its next cursor from these rows.
                boolean success = commoditySyncDao.saveInTransaction(getUserId(), commoditySyncPos);
                if (success) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 同步 - 商品促销
     *
     * @return 0：发生异常，1：有更新，2：没有需要同步的
     */
    public int syncCommodityPromotion() {
        // One round from the current promotion cursor.
        SyncCommodityPromotionArg promotionArg = getSyncCommodityPromotionArg();
        return syncCommodityPromotion(promotionArg);
    }

    /**
     * 同步 - 商品收藏
     *
     * @return 0：发生异常，1：有更新，2：没有需要同步的
     */
    public int syncCommodityCollection() {
        // One round from the current collection cursor; createCollect and deleteCollect call this
        // after they change a collection.
        SyncCommodityCollectionArg collectionArg = getSyncCommodityCollectionArg();
        return syncCommodityCollection(collectionArg);
    }

    /**
     * Holds the four values sent with one modify-list request, and equality over them is how the
     * sync loops tell that the cursor has not moved.
     */
    class BaseSyncArg {
        String accessToken;
        Long sinceTime;
        Long sinceId;
        Integer delete;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires the exact same class, so cursors of different sync kinds never compare
            // equal.
            if (o == null || getClass() != o.getClass()) return false;

            BaseSyncArg that = (BaseSyncArg) o;

            // Each field is compared null-safely: two nulls match, and a null never matches a
            // value.
            if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null)
                return false;
            if (sinceTime != null ? !sinceTime.equals(that.sinceTime) : that.sinceTime != null)
                return false;
            if (sinceId != null ? !sinceId.equals(that.sinceId) : that.sinceId != null) return false;
            return !(delete != null ? !delete.equals(that.delete) : that.delete != null);
        }
    }

    /**
     * This empty subclass, like the two below, gives one sync kind its own type, which the
     * getClass check in equals keeps apart.
     */
    class SyncCommodityCollectionArg extends BaseSyncArg {
    }

    class SyncCommodityPromotionArg extends BaseSyncArg {
    }

    class SyncCommodityArg extends BaseSyncArg {
    }
}
