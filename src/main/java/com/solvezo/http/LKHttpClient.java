/*
 * Each call builds its request and adds a Basic Authorization header when both the user id and the
 * password are set. It then runs the request on a pooled client with 20-second timeouts and counts
 * the traffic before it judges the status. Errors are thrown as a plain HttpException whose cause
 * carries the specific subtype. The credentials are mutable state shared by every request this
 * client sends.
 */
package com.solvezo.http;

import android.util.Base64;

import com.solvezo.LKApplication;
import com.solvezo.lkRadio.RadioConfig;
import com.solvezo.lkRadio.RefuseError;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Sends the radio's requests over org.apache.http. A 2xx reply gives its body; any other reply
 * throws an HttpException whose cause tells why. Stored credentials go with every request.
 * The bytes of each request's form and each reply's body add to LKApplication.lastSyncTime, the
 * data used that the More screen shows.
 */
public final class LKHttpClient {

	/**
	 * In milliseconds, and used for both the connect timeout and the socket read timeout.
	 */
	private static final int TIMEOUT = 20000;

	private final CloseableHttpClient client = HttpClientBuilder.create()
			.setConnectionManager(new PoolingHttpClientConnectionManager(schemes()))
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT)
					.setSocketTimeout(TIMEOUT).build())
			.build();

	/**
	 * HTTPS is set up only when RadioConfig asks for it.
	 */
	private static Registry<ConnectionSocketFactory> schemes() {
		RegistryBuilder<ConnectionSocketFactory> builder = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory());
		// Without SSL only the http scheme is registered, so an https url cannot be connected.
		if (RadioConfig.isUseSsl()) {
			builder.register("https", SSLConnectionSocketFactory.getSocketFactory());
		}
		return builder.build();
	}

	/**
	 * These stay null until setCredentials is called. The header needs both userId and password,
	 * and socialAccount is only stored.
	 */
	private String userId;
	private String password;
	private String socialAccount;

	public final void setCredentials(String userId, String password, String socialAccount) {
		this.userId = userId;
		this.password = password;
		this.socialAccount = socialAccount;
	}

	public final String getUserId() {
		return this.userId;
	}

	public final String getPassword() {
		return this.password;
	}

	public final String getSocialAccount() {
		return this.socialAccount;
	}

	public final HttpReply get(String url) throws HttpException, IOException {
		return execute(new HttpGet(url));
	}

	public final HttpReply postParams(String url, ArrayList params) throws HttpException, IOException {
		HttpPost post = new HttpPost(url);
		// The raw list must hold name-value pairs, which are sent as a UTF-8 url-encoded form.
		post.setEntity(new UrlEncodedFormEntity((ArrayList<BasicNameValuePair>) params, "UTF-8"));
		return execute(post);
	}

	/**
	 * The file is already uploaded; its path goes out with the other parameters.
	 */
	public final HttpReply postFile(String url, ArrayList params, String path) throws HttpException, IOException {
		// Copies the caller's list, so adding the file field leaves that list unchanged.
		ArrayList all = new ArrayList(params);
		all.add(new BasicNameValuePair("file", path));
		return postParams(url, all);
	}

	private HttpReply execute(HttpRequestBase request) throws HttpException, IOException {
		if (this.userId != null && this.password != null) {
			// The token is user:password in UTF-8, encoded as Base64 without line breaks; user a
			// with password b gives "Basic YTpi".
			String token = Base64.encodeToString((this.userId + ":" + this.password).getBytes("UTF-8"), Base64.NO_WRAP);
			request.setHeader("Authorization", "Basic " + token);
		}
		HttpResponse response = this.client.execute(request);
		int status = response.getStatusLine().getStatusCode();
		// The body is read for error replies too, so its bytes are counted and can become the
		// refusal text. A missing entity counts as empty.
		byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
		HttpEntity sent = request instanceof HttpPost ? ((HttpPost) request).getEntity() : null;
		// A GET adds only its reply body; a POST with a 40-byte form and a 100-byte reply adds
		// 140.
		LKApplication.lastSyncTime += body.length + (sent == null ? 0 : sent.getContentLength());
		if (status >= 200 && status < 300) {
			return new HttpReply(body);
		}
		String message = status + " " + response.getStatusLine().getReasonPhrase();
		String url = request.getURI().toString();
		// 401 is checked before the 5xx range, and every other non-2xx status becomes a refusal.
		if (status == 401) {
			throw new HttpException(message, new HttpAuthException(message));
		} else if (status >= 500) {
			throw new HttpException(message, new HttpServerException(message));
		}
		// An empty error body falls back to the status line, such as "404 Not Found", as the
		// RefuseError text.
		String text = body.length > 0 ? new String(body, "UTF-8") : message;
		throw new HttpException(message, new HttpRefusedException(new RefuseError(status, text, url)));
	}
}
