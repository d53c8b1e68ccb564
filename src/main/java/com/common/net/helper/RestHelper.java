/*
 * A RestTemplate whose constructor replaces the default message converters with four fixed ones.
 * getInstance wraps it with an OkHttp request factory and timeouts. Requests pass through
 * doExecute, which logs a truncated form of the result. Any failure there is rethrown as a
 * RuntimeException carrying a user-facing message, so callers get that type rather than
 * RestClientException.
 */
package com.common.net.helper;

import com.elnora.log.LoggerFactory;

import java.io.EOFException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.OkHttpClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class RestHelper extends RestTemplate {


	public static final Logger logger = LoggerFactory.getLogger("RestTemplate");



	public RestHelper() {
		super();
		List<HttpMessageConverter<?>> msgcvs = this.getMessageConverters();

		// Clearing drops the converters RestTemplate registers by default, so bodies can only be
		// read and written through these four.
		msgcvs.clear();

		msgcvs.add(new ByteArrayHttpMessageConverter());
		msgcvs.add(new StringHttpMessageConverter());
		msgcvs.add(new ResourceHttpMessageConverter());
		msgcvs.add(new IrFormHttpMessageConverter());

	}


	protected void debug(String s) {
		logger.debug(s);
	}

	@Override
	public <T> T postForObject(String url, Object request,
			Class<T> responseType, Map<String, ?> uriVariables)
			throws RestClientException {
		debug("POST-OBJECT=" + request);
		return super.postForObject(url, request, responseType, uriVariables);
	}


	/**
	 * Each call builds and configures a new instance, with a 15 s connect timeout and a 30 s read
	 * timeout.
	 */
	public synchronized static RestHelper getInstance() {

		RestHelper restHelper = new RestHelper();

		OkHttpClientHttpRequestFactory  clientHttpRequestFactory = new OkHttpClientHttpRequestFactory();
		//连接主机的超时时间（单位：毫秒）
		clientHttpRequestFactory.setConnectTimeout(15000);
		//从主机读取数据的超时时间（单位：毫秒）
		clientHttpRequestFactory.setReadTimeout(30000);
		restHelper.setRequestFactory(clientHttpRequestFactory);

		return restHelper;
	}
	private String getDataDebugString(Object data){
		String dataDebug = null;
		if(data != null){
			dataDebug = data.toString();
			// Only the first 500 characters are logged, so a 1200-character body shows as its
			// first 500.
			if(dataDebug.length() > 500){
				dataDebug = dataDebug.substring(0, 500);
			}
		}
		return dataDebug;
	}

	@Override
	protected <T> T doExecute(URI url, HttpMethod method, RequestCallback requestCallback, ResponseExtractor<T> responseExtractor) throws RestClientException {
		try{
			T data = super.doExecute(url, method, requestCallback, responseExtractor);
			logger.debug("doExecute.data {}", getDataDebugString(data));
			return data;
		}catch (ResourceAccessException e){
			e.printStackTrace();
			logger.error("doExecute.ResourceAccessException", e);
			// An EOFException cause gets the "try again later" message, and any other access
			// failure gets the "check the network" message. The original exception is logged but
			// not attached as the cause.
			Throwable et = e.getCause();
			if(et != null && et instanceof EOFException){
				throw new RuntimeException("网络异常，请稍后再试");
			}
			throw new RuntimeException("网络异常，请检查网络环境");
		}catch (Exception e){
			logger.error("doExecute.Exception", e);
			throw new RuntimeException("发生异常，请反馈到示例商城");
		}
	}



}
