/*
 * Request codes that mark which started screen or picker a returned result belongs to. Every value
 * is distinct: file and camera codes sit in the 100s, and form, selection and edit codes start at
 * 1000.
 */
package com.elnora.ydh.agents.type;

public class RequestCodeType {

    /**
     * The 100 range holds only the file, image, camera and cordova image requests, and a new code
     * here must not reach the 1000 range.
     */
    public static final int SELECT_FILE = 100;/*--选择文件的request code--*/
    public static final int SELECT_IMAGE_FILE = 101;/*--选择图片文件的request code--*/
    public static final int TAKE_A_PICTURE = 102;/*--拍照的request code--*/
    public static final int CORDOVA_REQUEST_IMAGE = 103;/*--cordova请求图片上传的request code--*/
    /*-----订货单模块的request code 从1000开始---------*/
    public static final int SELECT_RECEIPT_INFO = 1000;/*选择地址和发票信息*/
    /**
     * Codes from 1000 run one after another up to 1040 with no gaps, so a new code should take the
     * next free number, 1041, so that no two requests share a value.
     */
    public static final int CREATE_ORDER = 1001;/*创建订货单*/
    public static final int EDIT_INVOICE_INFO = 1002;/*完善发票资料*/
    public static final int CHECK_COMMODITY_LIST = 1003;/*核对商品清单*/
    public static final int EDIT_SALES_RETURN_INFO = 1004;/*完善信息*/
    public static final int EDIT_ADDRESS = 1005;/*完善地址*/
    public static final int EDIT_ZIPCODE=1006;/*修改收货地址邮编*/
    public static final int EDIT_PHONE=1007;/*修改收货地址电话*/
    public static final int EDIT_FAX=1008;/*修改收货地址传真*/
    public static final int EDIT_BANK_NAME=1009;/*修改开户银行*/
    public static final int EDIT_BANK=1010;/*修改开户支行*/
    public static final int EDIT_BANK_ACCOUNT=1011;/*修改银行账号*/
    public static final int EDIT_TAX_NUM=1012;/*修改纳税人识别号*/
    public static final int EDIT_INVOICE=1013;/*修改发票收货人*/
    public static final int EDIT_QQ=1014;/*修改QQ*/
    public static final int EDIT_REAL_NAME=1015;/*修改姓名*/
    public static final int EDIT_POSITION=1016;/*修改职位*/
    public static final int EDIT_EMAIL=1017;/*修改邮箱*/
    public static final int EDIT_MOBILE=1018;/*修改手机号*/
    public static final int EDIT_CONTACT=1019;/*修改称谓*/
    public static final int EDIT_LABEL=1020;/*修改标签*/
    public static final int EDIT_REFUND_PEOPLE=1021;/*修改汇款人*/
    public static final int EDIT_INVOICE_CONTENT=1022;/*修改发票内容*/
    public static final int SELECT_ACCOUNT_INFO=1023;/*选择银行账户*/
    public static final int EDIT_CODEORNAME=1024;/*修改编码或名称*/
    public static final int SELECT_CUSTOMERTYPE=1025;/*修改客户类型*/
    public static final int SELECT_CUSTOMERSTATUSTYPE=1026;/*修改客户状态*/
    public static final int SET_GOODS_SELL_BOARD=1027;/*设置商品指标*/
    public static final int SET_AREA_SELL_BOARD=1028;/*设置商铺地区指标*/
    public static final int SET_RETAILER_ORDER_BOARD=1029;/*设置零售商订货指标*/
    public static final int PICK_PHONE=1030;/*选取电话*/
    /**
     * Phone picking, QR scanning and password-lock creation also sit in the 1000 range, so that
     * range is not limited to order editing.
     */
    public static final int SCAN_QR_CODE=1031;/*扫QR二维码*/
    public static final int CREATE_PASSWORD_LOCK=1032;/*创建密码锁*/
    public static final int EDIT_SEND_NUMBER=1033;/*修改运单号*/
    public static final int SELECT_SEND_COMPANY=1034;/*选择物流公司*/
    public static final int EDIT_SEND_COMPANY=1035;/*修改物流公司*/
    public static final int CONFIRM_DELIVER=1036;/*确认发货*/
    public static final int EDIT_STORE_NAME=1037;
    public static final int EDIT_LINK_NAME=1038;
    public static final int EDIT_LINK_TEL=1039;
    public static final int ATTRIBUTION_AREA=1040;/*设置属地*/
}
