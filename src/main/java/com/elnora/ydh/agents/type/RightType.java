/*
 * Integer permission ids, grouped by module, for orders, returns, customers, feedback, goods,
 * payment confirmation, notices and reports.
 */
package com.elnora.ydh.agents.type;

public class RightType {

    //订货单
    public static final int ORDER_ORDER_READ=101;/*订货单查询*/
    /**
     * The ids are neither contiguous nor in declaration order (118 is declared before 112), so
     * each value must be matched exactly, not by range.
     */
    public static final int ORDER_CANCEL_ORDER=103;/*取消订货单*/
    public static final int ORDER_MODITY_ORDER=104;/*修改订货单*/
    public static final int ORDER_HELP_ORDER=109;/*代下订货单*/
    //退货单
    public static final int HELP_RETURN_ORDER=118;/*帮助补退货*/
    public static final int RETURN_ORDER_READ=112;/*退货单查阅*/
    //客户
    public static final int READ_CUSTOMER=124;/*客户查阅*/
    public static final int MANAGE_CUSTOMER=125;/*客户管理*/
    public static final int CUSTOMER_READ=124;/*查看客户*/
    //反馈
    public static final int FEED_READ=131;/*反馈查阅*/
    public static final int FEED_REPLY=132;/*反馈回复*/
    public static final int FEED_DELETE=133;/*删除意见*/
    /**
     * SET_ATTRIBUTION (130) is declared among the feedback ids but is numbered just below them.
     */
    public static final int SET_ATTRIBUTION=130;/*设置属地*/
    //商品
    public static final int COMMODITY_MANAGE=135;/*商品管理，针对企业ce*/
    public static final int COMMODITY_DELETE=136;/*删除商品*/
    public static final int COMMODITY_SHARE=141;/*商品分享*/
    //支付确认、促销查阅
    public static final int PAYMENT_AFFIRM=142;
    public static final int SALES_PROMOTION_READ=139;
    //通知查阅、公告类型管理
    public static final int NOTICE_READ=153;
    public static final int NOTICE_TYPE_MANAGE=154;
    //商品查看
    public static final int COMMODITY_READ = 174;
    public static final int COMMODITY_INFO_READ = 164;
    //报表查看
    public static final int REPORT_READ=158;

}
