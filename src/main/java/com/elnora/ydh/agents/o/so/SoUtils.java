/*
 * Turns a server response that did not succeed into an exception and otherwise returns normally. A
 * null response, the token-failure code 165 and any other failed code each throw. checkAndReturn
 * lets a call be checked and its result used in one expression.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.exception.APIException;
import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;

import org.springframework.util.StringUtils;

public class SoUtils {

    /**
     * 检测是否成功
     * 
     * @param baseWithMsgSo
     */
    public static void checkResult(BaseWithMsgSo baseWithMsgSo) {

        if (baseWithMsgSo == null) {
            throw new RuntimeException("发生异常");
        }
        if (!baseWithMsgSo.isSuccess()) {
            int errorCode = baseWithMsgSo.getCode();
			// Code 165 first sends the illegal-access-token local broadcast, then throws a
			// RuntimeException with no message and skips the message lookup.
			if (errorCode == 165) {
				AppHelper.sendLocalBroadcastIllegalAccessToken(AppContext.context);
				throw new RuntimeException();
			}
            // 通过错误码查询错误信息
            String msg = getServerMessage(errorCode);
            // A local message for the code wins over the server's text. For example, a failed code
            // with no local entry throws an APIException holding that code and the response's own
            // message.
            if (StringUtils.hasText(msg)) {
                throw new APIException(errorCode, msg);
            }
            throw new APIException(errorCode, baseWithMsgSo.getMessage());
        }
    }

    private static String getServerMessage(int code) {
        return MessageHelper.getInstance(AppContext.context).getServerMessage(code);
    }

    /**
     * Returns the same object it was given, typed as the caller's subtype, after checkResult
     * passes.
     */
    public static <T extends BaseWithMsgSo> T checkAndReturn(T result) {
        SoUtils.checkResult(result);
        return result;
    }

}
