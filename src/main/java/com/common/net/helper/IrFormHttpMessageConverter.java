/*
 * Sets UTF-8 in two places: the charset of the form converter and the String converter used for
 * parts.
 */
package com.common.net.helper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;

/**
 * Form converter that writes text fields and text parts as UTF-8 (the default would send Chinese
 * text as ISO-8859-1).
 */
public class IrFormHttpMessageConverter extends FormHttpMessageConverter {

	public IrFormHttpMessageConverter() {
		Charset utf8 = Charset.forName("UTF-8");
		// Sets the charset used for url-encoded fields and for the headers of multipart parts.
		setCharset(utf8);

		// Replaces the default part converters. Each part is written by the first converter that
		// supports its type: byte arrays, then Strings in UTF-8, then Resources such as file
		// parts.
		List<HttpMessageConverter<?>> partConverters = new ArrayList<HttpMessageConverter<?>>();
		partConverters.add(new ByteArrayHttpMessageConverter());
		partConverters.add(new StringHttpMessageConverter(utf8));
		partConverters.add(new ResourceHttpMessageConverter());
		setPartConverters(partConverters);
	}

}
