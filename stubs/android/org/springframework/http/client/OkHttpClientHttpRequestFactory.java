// Stand-in for the Spring Android OkHttp request factory (not in 1.0.1): a ClientHttpRequestFactory that sends RestTemplate's requests through OkHttp 3.
package org.springframework.http.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

public class OkHttpClientHttpRequestFactory implements ClientHttpRequestFactory {

	private OkHttpClient client = new OkHttpClient();

	/** Connect timeout in milliseconds. */
	public void setConnectTimeout(int connectTimeout) {
		client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
	}

	/** Read timeout in milliseconds. */
	public void setReadTimeout(int readTimeout) {
		client = client.newBuilder().readTimeout(readTimeout, TimeUnit.MILLISECONDS).build();
	}

	@Override
	public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {
		return new OkHttpClientHttpRequest(client, uri, httpMethod);
	}

	/** The body is buffered by Spring and handed to OkHttp in one piece. */
	static class OkHttpClientHttpRequest extends AbstractBufferingClientHttpRequest {

		private final OkHttpClient client;
		private final URI uri;
		private final HttpMethod method;

		OkHttpClientHttpRequest(OkHttpClient client, URI uri, HttpMethod method) {
			this.client = client;
			this.uri = uri;
			this.method = method;
		}

		public HttpMethod getMethod() {
			return method;
		}

		public URI getURI() {
			return uri;
		}

		@Override
		protected ClientHttpResponse executeInternal(HttpHeaders headers, byte[] bufferedOutput) throws IOException {
			String name = method.name();
			RequestBody body = null;
			if (okhttp3.internal.http.HttpMethod.requiresRequestBody(name)
					|| (bufferedOutput.length > 0 && okhttp3.internal.http.HttpMethod.permitsRequestBody(name))) {
				String contentType = headers.getFirst("Content-Type");
				body = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, bufferedOutput);
			}
			Request.Builder builder = new Request.Builder().url(uri.toURL()).method(name, body);
			for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
				// OkHttp writes Content-Length itself from the body.
				if ("Content-Length".equalsIgnoreCase(entry.getKey())) {
					continue;
				}
				for (String value : entry.getValue()) {
					builder.addHeader(entry.getKey(), value);
				}
			}
			return new OkHttpClientHttpResponse(client.newCall(builder.build()).execute());
		}
	}

	static class OkHttpClientHttpResponse extends AbstractClientHttpResponse {

		private final Response response;
		private HttpHeaders headers;

		OkHttpClientHttpResponse(Response response) {
			this.response = response;
		}

		public int getRawStatusCode() {
			return response.code();
		}

		public String getStatusText() {
			return response.message();
		}

		public HttpHeaders getHeaders() {
			if (headers == null) {
				headers = new HttpHeaders();
				for (String name : response.headers().names()) {
					for (String value : response.headers(name)) {
						headers.add(name, value);
					}
				}
			}
			return headers;
		}

		@Override
		protected InputStream getBodyInternal() throws IOException {
			return response.body().byteStream();
		}

		@Override
		protected void closeInternal() {
			response.body().close();
		}
	}
}
