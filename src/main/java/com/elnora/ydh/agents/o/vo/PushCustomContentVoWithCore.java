/*
 * Wraps push content in yes/no predicates that classify it, so callers can tell what a message is
 * and where it leads. Each predicate hands one field to a static check: the user type to
 * AccountType, the message type to MessageType, and the business type from getType to
 * BusinessMessageType. Nothing is stored, so every call reads the current field value and follows
 * any later setter call.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PushCustomContentSo;
import com.elnora.ydh.agents.type.AccountType;
import com.elnora.ydh.agents.type.BusinessMessageType;
import com.elnora.ydh.agents.type.MessageType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentVoWithCore extends PushCustomContentSo {

    private static final long serialVersionUID = 1l;

    /**
     * Account-kind checks on getUserType; whether corp and agent can both match is decided by
     * AccountType alone.
     */
    public boolean isCorp() {
        return AccountType.isCorp(getUserType());
    }
    public boolean isAgent() {
        return AccountType.isAgent(getUserType());
    }

    /**
     * Message-category checks, each passing getMessageType to one MessageType test.
     */
    public boolean isMessageNotice() {
        return MessageType.isMessageNotice(getMessageType());
    }

    public boolean isMessageOrderMessage() {
        return MessageType.isMessageOrderMessage(getMessageType());
    }

    public boolean isMessageSystemNotice(){
        return MessageType.isMessageSystemNotice(getMessageType());
    }

    public boolean isMessageFeedbackReply(){
        return MessageType.isMessageFeedbackReply(getMessageType());
    }
    public boolean isMessageRetailerFeedback(){
        return MessageType.isMessageRetailerFeedback(getMessageType());
    }

    public boolean isMessageCorpFeedbackReply(){
        return MessageType.isMessageCorpFeedbackReply(getMessageType());
    }

    public boolean isMessagePaymentMessage() {
        return MessageType.isMessagePaymentMessage(getMessageType());
    }

    /**
     * Destination checks on getType, each asking BusinessMessageType whether the business type
     * matches one target, such as order lists or details, back orders, funds, feedback or notices.
     */
    public boolean isToOrderList() {
        return BusinessMessageType.isToOrderList(getType());
    }

    public boolean isToOrderDetail(){
       return BusinessMessageType.isToOrderDetail(getType());
    }

    public boolean isToBackOrderList() {
        return BusinessMessageType.isToBackOrderList(getType());
    }

    public boolean isToBackOrderDetail(){
        return BusinessMessageType.isToBackOrderDetail(getType());
    }
    public boolean isCorpTofundsOk(){
        return BusinessMessageType.isCorpTofundsOk(getType());
    }

    public boolean isCorpToFundsAccount(){
        return BusinessMessageType.isCorpToFundsAccount(getType());
    }
    public boolean isAgentToFundsDetail(){
        return BusinessMessageType.isAgentToFundsDetail(getType());
    }
    public boolean isAgentToFunds() {
        return BusinessMessageType.isAgentToFunds(getType());
    }

    public boolean isCorpToFeedbackAnswer() {

        return BusinessMessageType.isCorpToFeedbackAnswer(getType());
    }
    public boolean isToFeedback(){
        return BusinessMessageType.isToFeedback(getType());
    }
    public boolean isSystemToFeedback(){
        return BusinessMessageType.isSystemToFeedback(getType());
    }
    public boolean isToNotice(){
        return BusinessMessageType.isToNotice(getType());
    }

    /**
     * Unlike isMessageSystemNotice, this tests the business type from getType, not the message
     * type.
     */
    public boolean isSystemNotice() {
        return BusinessMessageType.isSystemNotice(getType());
    }

}
