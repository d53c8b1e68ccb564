/*
 * Company under a Vo name; it inherits everything from CompanySo and adds nothing.
 */
package com.elnora.ydh.agents.o.so.company;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 公司
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyVo extends CompanySo {

	private static final long serialVersionUID = 1L;
}
