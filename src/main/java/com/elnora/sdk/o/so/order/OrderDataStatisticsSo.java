/*
 * Binds BaseWithDataSo to OrderStatisticsSo; how unknown JSON properties are handled follows the
 * ObjectMapper's own settings.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseWithDataSo;

public class OrderDataStatisticsSo extends BaseWithDataSo<OrderStatisticsSo> {
}
