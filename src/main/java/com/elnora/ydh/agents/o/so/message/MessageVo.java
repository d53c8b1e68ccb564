/*
 * Order message item type that adds nothing beyond OrderMessageItem except its own serialization
 * id.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageVo extends OrderMessageItem {

	private static final long serialVersionUID = 1L;
}
