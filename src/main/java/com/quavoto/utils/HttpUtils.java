/*
 * Sends outbound HTTP requests and reads device details from incoming servlet request headers.
 * Each public sender builds its own client (Apache HttpClient, or OkHttp in one case), executes
 * one request and closes both response and client before returning, so the only state shared
 * between calls is the static logger. GET helpers pass their parameter map through _getFullUrl to
 * build a URL-encoded query string. Form POSTs turn their maps into name/value pairs via
 * _getPostEntityParams or _getPostEntityParamsNew, and JSON POSTs serialize through JsonUtils. The
 * Apache-based senders read the body only on status 200 and otherwise return null or an empty
 * string; most wrap any exception in a RuntimeException.
 */
package com.quavoto.utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.MultiValueMap;

public class HttpUtils {

	/**
	 * Used only by doGetReturnMap, doGetReturnMapWithUa and postProtobufRequest; the other methods
	 * print stack traces instead.
	 */
	private static Logger logger = LoggerFactory.getLogger(HttpUtils.class);


	/**
	 * okhttp get 发送
	 * @param url
	 * @param params
	 * @return
	 */
	public static Map doGetOkHttp(String url, Map<String, Object> params) throws RuntimeException{
		// Declared outside the try so the finally block can close it even when building the
		// request or parsing the body fails.
		Response response = null;
		try {
			Request request = new Request.Builder()
					.url(_getFullUrl(url, params))
					.get()
					.build();
			// A new OkHttpClient is built per call. The status code is not checked here, so the
			// body of a 404 or 500 reply is parsed as JSON the same way as a 200.
			response = new OkHttpClient.Builder().build().newCall(request).execute();
			String resultJson = response.body().string();
			// Returns a raw Map, so nested values come back in whatever types JsonUtils chooses.
			return JsonUtils.jsonToPojo(resultJson, Map.class);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally {
			// Close failures are swallowed so they cannot replace the result or the
			// RuntimeException already in flight.
			try {
				if(response != null){
					response.close();
				}
			}catch(Exception ee){
			}
		}
	}

	/**
	 * HTTP GET
	 * @param url
	 * @param params
	 * @return
	 * @throws RuntimeException
	 */
	public static JsonResult doGet(String url, Map<String, Object> params) throws RuntimeException{
		HttpGet get = new HttpGet(_getFullUrl(url, params));
		JsonResult result = null;
		try{
			// Try-with-resources closes the response first and then the client, in reverse order
			// of declaration.
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				// Any other status leaves result null without reading the body, so callers must
				// handle null as well as a thrown RuntimeException.
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	public static JsonResult doGetNew(String url) throws RuntimeException{
		// The URL is used exactly as given with no query building, so the caller must encode any
		// parameters already present in it.
		HttpGet get = new HttpGet(url);
		JsonResult result = null;
		try{
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * HTTP GET
	 * @param url
	 * @param params
	 * @return
	 * @throws RuntimeException
	 */
	public static Map<String, Object> doGetReturnMap(String url, Map<String, Object> params) throws RuntimeException {
		// Unlike doGet, this returns a plain Map instead of JsonResult.
		HttpGet get = new HttpGet(_getFullUrl(url, params));
		Map<String, Object> result = null;
		try{
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
					result = JsonUtils.jsonToPojo(response, Map.class);
				}else{
					// On a non-200 reply the body is still read, but only to log it with the
					// status line at info level; the result stays null.
					logger.info("HTT调用失败状态:{},内容:{}",res.getStatusLine(),EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8")));
				}
			}
		}catch(Exception e){
			// Logged and printed before rethrowing, so the same failure can appear twice in the
			// output.
			logger.info("httpUtil doGetReturnMap error:"+e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * HTTP GET
	 *
	 * @param url
	 * @param params
	 * @return
	 * @throws RuntimeException
	 */
	public static Map<String, Object> doGetReturnMapWithUa(String url, Map<String, Object> params ) throws RuntimeException {
		HttpGet get = new HttpGet(_getFullUrl(url, params));
		Map<String, Object> result = null;
		try {
			// Sets a Content-type on a GET that carries no body; addHeader appends while setHeader
			// on Accept replaces any earlier Accept value.
			get.addHeader("Content-type","application/json; charset=utf-8");

			// A fixed browser-like User-Agent, the only difference from doGetReturnMap apart from
			// the Content-type and Accept headers.
			get.addHeader("User-Agent", "Chrome/69.0.3497.81 Safari/537.36");
			get.setHeader("Accept", "application/json");

			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				if (res.getStatusLine().getStatusCode() == 200) {
					String response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
					result = JsonUtils.jsonToPojo(response, Map.class);
				} else {
					logger.info("HTT调用失败状态:{},内容:{}",res.getStatusLine(),EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8")));
				}
			}
		} catch (Exception e) {
			logger.info("httpUtil doGetReturnMap error:"+e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Sends the map as an application/x-www-form-urlencoded body; with null params the POST goes
	 * out with no body at all.
	 */
	public static JsonResult doPost(String url, Map<String, Object> params) throws RuntimeException{
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			if(params != null){
				// Null map values are dropped by _getPostEntityParams. Example: {name="a b", n=3,
				// x=null} gives a body of name=a+b&n=3.
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParams(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					// The "utf-8" argument is only the fallback used when the response does not
					// declare its own charset.
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	public static JsonResult doPostFormDataWithHeader(String url, Map<String, Object> params,Map<String, String> headerMap) throws RuntimeException{
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			if(params != null){
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParams(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			if( headerMap != null ){
				// platforms and appVersion are added whenever headerMap is non-null, without
				// checking their values, while Accept is added only when the map holds it.
				post.addHeader("platforms",headerMap.get("platforms"));
				post.addHeader("appVersion",headerMap.get("appVersion"));
				if(headerMap.get("Accept") != null){
					post.addHeader("Accept",headerMap.get("Accept"));
				}
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Returns the raw response body instead of parsing it. Every header entry is sent, and
	 * String.valueOf turns a null header value into the text "null".
	 */
	public static String doApiEncryptPostWithHeader(String url, Map<String, Object> params,Map<String, Object> headerMap) throws RuntimeException{
		HttpPost post = new HttpPost(url);
		try{
			if(params != null){
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParams(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			if( headerMap != null ){
				for(Map.Entry<String, Object> entry:headerMap.entrySet()){
					String mapKey = entry.getKey();
					String mapValue = String.valueOf(entry.getValue());
					post.addHeader(mapKey,mapValue);
				}
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					// Returning from inside the try-with-resources still closes the response and
					// the client.
					return response;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Reached only when the status was not 200.
		return null;
	}

	
	/**
	 * Takes a MultiValueMap so one key can carry several values in the form body.
	 */
	public static JsonResult doPostNew(String url, MultiValueMap<String, String> params) throws RuntimeException{
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			if(params != null){
				// Each value of a key becomes its own pair. Example: {tag=[a, b]} gives
				// tag=a&tag=b.
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParamsNew(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}
	
	public static JsonResult doPostWithHeader(String url, MultiValueMap<String, String> params,Map<String, String> headerMap) throws RuntimeException{
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			if(params != null){
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParamsNew(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			if( headerMap != null ){
				// Only platforms and appVersion are copied; other entries in headerMap are
				// ignored.
				post.addHeader("platforms",headerMap.get("platforms"));
				post.addHeader("appVersion",headerMap.get("appVersion"));
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	public static JsonResult doPost(String url, Map<String, Object> params, int timeout) throws RuntimeException{
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			// The same timeout, in milliseconds, bounds leasing a connection, connecting, and
			// waiting between data packets. It is set on the request rather than on the client.
			RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(timeout).setSocketTimeout(timeout).setConnectTimeout(timeout).build();
			post.setConfig(requestConfig);
			
			if(params != null){
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParams(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Unlike the other POST helpers, this declares no RuntimeException and rethrows nothing.
	 */
	public static String doPostReturnStr(String url, Map<String, Object> params){
		HttpPost post = new HttpPost(url);
		try{
			if(params != null){
				UrlEncodedFormEntity e =  new UrlEncodedFormEntity(_getPostEntityParams(params), Charset.forName("UTF-8"));
				post.setEntity(e);
			}
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					return response;
				}
			}
		}catch(Exception e){
			// The exception is only printed, so null is returned both for failures and for non-200
			// replies, and callers cannot tell them apart.
			e.printStackTrace();
		}
		return null;
	}


	public static JsonResult doJsonPost(String url, Object params) throws RuntimeException{
		// A null argument becomes an empty map, so an empty object is serialized instead of a null
		// body.
		if(params == null){
			params = new HashMap<>();
		}
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			post.addHeader("Content-type","application/json; charset=utf-8");
			post.setHeader("Accept", "application/json");
			// The body is the JSON text from JsonUtils.objectToJson, encoded as UTF-8 bytes.
			StringEntity s = new StringEntity(JsonUtils.objectToJson(params),Charset.forName("UTF-8"));
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			post.setEntity(s);

			// Each timeout is 5000 ms; here they are applied as the client's defaults rather than
			// on the request.
			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setSocketTimeout(5000)
					.setConnectTimeout(5000)
					.setConnectionRequestTimeout(5000)
					.build();
			try(CloseableHttpClient httpClient = HttpClients.custom()
					.setDefaultRequestConfig(defaultRequestConfig)
					.build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	public static JsonResult doJsonPostWithHeader(String url, Object params,Map<String, String> headerMap) throws RuntimeException{
		if(params == null){
			params = new HashMap<>();
		}
		HttpPost post = new HttpPost(url);
		JsonResult result = null;
		try{
			post.addHeader("Content-type","application/json; charset=utf-8");
			post.setHeader("Accept", "application/json");
			// Only the platforms and appVersion entries are sent, in addition to the fixed JSON
			// headers.
			if( headerMap != null ){
				post.addHeader("platforms",headerMap.get("platforms"));
				post.addHeader("appVersion",headerMap.get("appVersion"));
			}
			StringEntity s = new StringEntity(JsonUtils.objectToJson(params),Charset.forName("UTF-8"));
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			post.setEntity(s);

			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setSocketTimeout(5000)
					.setConnectTimeout(5000)
					.setConnectionRequestTimeout(5000)
					.build();
			try(CloseableHttpClient httpClient = HttpClients.custom()
					.setDefaultRequestConfig(defaultRequestConfig)
					.build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, JsonResult.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}
	
	/**
	 * Same request as doJsonPost, but the raw body is returned; null means the status was not 200.
	 */
	public static String doJsonPostReturnStr(String url, Object params) throws RuntimeException{
		if(params == null){
			params = new HashMap<>();
		}
		HttpPost post = new HttpPost(url);
		String response = null;
		try{
			post.addHeader("Content-type","application/json; charset=utf-8");
			post.setHeader("Accept", "application/json");
			StringEntity s = new StringEntity(JsonUtils.objectToJson(params),Charset.forName("UTF-8"));
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			post.setEntity(s);
			
			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setSocketTimeout(5000)
					.setConnectTimeout(5000)
					.setConnectionRequestTimeout(5000)
					.build();
			try(CloseableHttpClient httpClient = HttpClients.custom()
					.setDefaultRequestConfig(defaultRequestConfig)
					.build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					 response = EntityUtils.toString(res.getEntity(), "utf-8");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return response;
	}


	public static String doJsonPostReturnStrV2(String url, String params) throws RuntimeException{
		// The body is expected to be JSON text already; a null string returns null without sending
		// anything.
		if(params == null){
			return null;
		}
		HttpPost post = new HttpPost(url);
		String response = null;
		try{
			post.addHeader("Content-type","application/json; charset=utf-8");
			post.addHeader("User-Agent", "Chrome/69.0.3497.81 Safari/537.36");
			post.setHeader("Accept", "application/json");
			// The string is sent unchanged, so its validity as JSON is up to the caller.
			StringEntity s = new StringEntity(params,Charset.forName("UTF-8"));
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			post.setEntity(s);

			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setSocketTimeout(5000)
					.setConnectTimeout(5000)
					.setConnectionRequestTimeout(5000)
					.build();
			try(CloseableHttpClient httpClient = HttpClients.custom()
					.setDefaultRequestConfig(defaultRequestConfig)
					.build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					response = EntityUtils.toString(res.getEntity(), "utf-8");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return response;
	}

	/**
	 * Sends the same request as doJsonPostReturnStrV2, including the fixed User-Agent and 5000 ms
	 * timeouts.
	 */
	public static String doJsonGetReturnStrV2(String url, String params) throws RuntimeException{
		if(params == null){
			return null;
		}
		// 实际以 POST 方式发送 JSON 请求体
		HttpPost post = new HttpPost(url);
		String response = null;
		try{
			post.addHeader("Content-type","application/json; charset=utf-8");
			post.addHeader("User-Agent", "Chrome/69.0.3497.81 Safari/537.36");
			post.setHeader("Accept", "application/json");
			StringEntity s = new StringEntity(params,Charset.forName("UTF-8"));
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			post.setEntity(s);

			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setSocketTimeout(5000)
					.setConnectTimeout(5000)
					.setConnectionRequestTimeout(5000)
					.build();
			try(CloseableHttpClient httpClient = HttpClients.custom()
					.setDefaultRequestConfig(defaultRequestConfig)
					.build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					response = EntityUtils.toString(res.getEntity(), "utf-8");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return response;
	}

	/**
	 * Builds base URL plus query. A null map returns url unchanged, and if every value is null no
	 * "?" is added. The "?" is appended whatever url already contains, so callers pass a URL
	 * without a query.
	 */
	private static String _getFullUrl(String url, Map<String, Object> params){
		StringBuilder sb = new StringBuilder(url);
		if(params == null){
			return sb.toString();
		}

		List<NameValuePair> nameValuePairList = new ArrayList<>();
		Set<Map.Entry<String, Object>> set = params.entrySet();
		Iterator<Map.Entry<String, Object>> it = set.iterator();
		while(it.hasNext()){
			Map.Entry<String, Object> entry = it.next();
			if(entry.getValue() != null){
				// Values are turned into text with toString, so numbers and booleans are sent as
				// their string form.
				nameValuePairList.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
			}
		}
		if(!nameValuePairList.isEmpty()){
			try {
				// Reuses form encoding to escape the query. Example: {q="a&b"} yields q=a%26b,
				// with spaces encoded as "+".
				String p = EntityUtils.toString(new UrlEncodedFormEntity(nameValuePairList, Consts.UTF_8));
				sb.append("?").append(p);
			} catch (IOException e) {
				// On an IOException the stack trace is printed and the base URL is returned
				// without any query.
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	
	/**
	 * 获取完整的url，带参数，参数名为key，参数值为value形式
	 * @param url
	 * @param params
	 * @return
	 */
	private static String _getFullUrlNew(String url, Map<String, String> params){
		// Applies the same rules as _getFullUrl to a map that already holds String values, so no
		// toString is needed.
		StringBuilder sb = new StringBuilder(url);
		if(params == null){
			return sb.toString();
		}

		List<NameValuePair> nameValuePairList = new ArrayList<>();
		Set<Map.Entry<String, String>> set = params.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while(it.hasNext()){
			Map.Entry<String, String> entry = it.next();
			if(entry.getValue() != null){
				nameValuePairList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		if(!nameValuePairList.isEmpty()){
			try {
				String p = EntityUtils.toString(new UrlEncodedFormEntity(nameValuePairList, Consts.UTF_8));
				sb.append("?").append(p);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * 生成Post的params
	 * @param params
	 * @return
	 */
	private static List<NameValuePair> _getPostEntityParams(Map<String, Object> params){
		// params must be non-null; every caller checks this before calling. Pair order follows the
		// map's iteration order.
		List<NameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
        	if(entry.getValue() != null){
        		list.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        	}
        }
        return list;
	}
	
	/**
	 * 生成Post的params
	 * @param params
	 * @return
	 */
	private static List<NameValuePair> _getPostEntityParamsNew(MultiValueMap<String, String> params){
		List<NameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
        	// A key whose list is null contributes nothing; otherwise every element of its list
        	// becomes a pair under that key.
        	if(entry.getValue() != null){
        		for (String value : entry.getValue()) {
        			list.add(new BasicNameValuePair(entry.getKey(), value));
        		}
        	}
        }
        return list;
	}
	
	/**
	 * 发送get
	 * @param url
	 * @param params
	 * @return
	 * @throws RuntimeException
	 */
	public static String doGetReturnJson(String url, Map<String, Object> params) throws RuntimeException{
		// Returns the raw body text, or null when the status is not 200.
		HttpGet get = new HttpGet(_getFullUrl(url, params));
		 String response = null;
		try{
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				if(res.getStatusLine().getStatusCode() == 200){
					response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return response;
	}	
	
	/**
	 * 从 request header 中 获取 设备id
	 * @param request
	 * @return
	 */
	public static String getDeviceId(HttpServletRequest request){
		// Picks an id from headers: deviceIDFA by default, deviceImei when platforms is "android"
		// in any case, then deviceUUID as a last resort. Example: platforms "Android" with
		// deviceImei "000000123" ends with deviceUUID. request must be non-null, and the result
		// can still be null.
		String deviceId = request.getHeader("deviceIDFA");
		String platforms = request.getHeader("platforms");
		// A missing platforms header becomes "" so that toLowerCase cannot throw.
		platforms = StringUtil.isEmpty(platforms) ? "" : platforms;
		if(platforms.toLowerCase().equals("android")){
			deviceId = request.getHeader("deviceImei");
		}
		//获取不到 或者 以 000000 开头
		if(StringUtil.isEmpty(deviceId) ||  deviceId.startsWith("000000")){
			deviceId = request.getHeader("deviceUUID");
		}
		return deviceId;
	}

	/**
	 * 从 request header 中 获取 设备推送id
	 * @param request
	 * @return
	 */
	public static String getRegisterId(HttpServletRequest request){
		// A missing or empty regid header gives "" rather than null.
		String regId = request.getHeader("regid");
		if(StringUtil.isEmpty(regId)){
			return "";
		}
		return regId;
	}

	/**
	 * 组装 request header 中 信息
	 * @param request
	 * @return
	 */
	public static Map<String, Object> getHeaderMap(HttpServletRequest request) {
		// Only headers with non-empty values are copied, under their own names, so a missing
		// header is absent from the map rather than stored as null. A null request yields an empty
		// map.
		Map resultMap = new HashMap<String, Object>();
		if (request == null) {
			return resultMap;
		}
		if (!StringUtil.isEmpty(request.getHeader("OSInfo"))) {
			resultMap.put("OSInfo", request.getHeader("OSInfo"));
		}
		if (!StringUtil.isEmpty(request.getHeader("deviceIDFA"))) {
			resultMap.put("deviceIDFA", request.getHeader("deviceIDFA"));
		}
		if (!StringUtil.isEmpty(request.getHeader("regid"))) {
			resultMap.put("regid", request.getHeader("regid"));
		}
		if (!StringUtil.isEmpty(request.getHeader("deviceUUID"))) {
			resultMap.put("deviceUUID", request.getHeader("deviceUUID"));
		}
		if (!StringUtil.isEmpty(request.getHeader("appInfo"))) {
			resultMap.put("appInfo", request.getHeader("appInfo"));
		}
		if (!StringUtil.isEmpty(request.getHeader("deviceImei"))) {
			resultMap.put("deviceImei", request.getHeader("deviceImei"));
		}
		if (!StringUtil.isEmpty(request.getHeader("deviceInfo"))) {
			resultMap.put("deviceInfo", request.getHeader("deviceInfo"));
		}
		return resultMap;
	}


	/**
	 * 发送get
	 * @param url
	 * @return
	 * @throws RuntimeException
	 */
	public static String doGetHtmlInfo(String url) throws RuntimeException{
		// Starts as "", so a non-200 reply returns an empty string rather than null, unlike
		// doGetReturnJson.
		HttpGet get = new HttpGet(url);
		String response = "";
		try{
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				if(res.getStatusLine().getStatusCode() == 200){
					response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return response;
	}

	/**
	 * Same request as doJsonPost, but the response is parsed into a raw Map instead of JsonResult.
	 */
	public static Map doJsonPostForMap(String url, Object params) throws RuntimeException{
		if(params == null){
			params = new HashMap<>();
		}
		HttpPost post = new HttpPost(url);
		Map result = null;
		try{
			post.addHeader("Content-type","application/json; charset=utf-8");
			post.setHeader("Accept", "application/json");
			StringEntity s = new StringEntity(JsonUtils.objectToJson(params),Charset.forName("UTF-8"));
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			post.setEntity(s);

			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setSocketTimeout(5000)
					.setConnectTimeout(5000)
					.setConnectionRequestTimeout(5000)
					.build();
			try(CloseableHttpClient httpClient = HttpClients.custom()
					.setDefaultRequestConfig(defaultRequestConfig)
					.build();
				CloseableHttpResponse res = httpClient.execute(post)){
				if(res.getStatusLine().getStatusCode() == 200){
					String response = EntityUtils.toString(res.getEntity(), "utf-8");
					result = JsonUtils.jsonToPojo(response, Map.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	public static byte[] postProtobufRequest(String url, byte[] bytes) {
		byte[] resultByte = null;
		// DefaultHttpRequestRetryHandler(0, false) turns off automatic retries. The client is
		// created before the try so the finally block can close it.
		CloseableHttpClient httpClient = HttpClients.custom().setRetryHandler(new DefaultHttpRequestRetryHandler(0, false)).build();
		CloseableHttpResponse httpResponse = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			// 使用 自定义序列化
			httpPost.setEntity(new ByteArrayEntity(bytes));
			httpPost.setHeader("Content-Type", "application/x-protobuf");
			httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resultByte = EntityUtils.toByteArray(httpResponse.getEntity());
			}
		} catch (Exception e) {
			// Errors are logged, not rethrown, so null is returned both on failure and on a
			// non-200 status.
			logger.error(e.getMessage(), e);
		} finally {
			try {
				if (httpResponse != null) {
					httpResponse.close();
				}
				// Closed after the response, and also closed when execute itself threw.
				httpClient.close();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return resultByte;
	}

	public static String doGetReturnStr(String url, Map<String, Object> params) throws RuntimeException {
		// Uses defaults of 500 ms to connect and 2000 ms to read.
		return doGetReturnStr(url,params,500,2000);
	}
	/**
	 * HTTP GET
	 * @param url
	 * @param params
	 * @return
	 * @throws RuntimeException
	 */
	public static String doGetReturnStr(String url, Map<String, Object> params,Integer connectTimeout,Integer readTimeout) throws RuntimeException {

		HttpGet get = new HttpGet(_getFullUrl(url, params));
		try{
			// Only the connect and socket timeouts are set. Unboxing a null Integer throws inside
			// the try, so it comes back wrapped in a RuntimeException.
			get.setConfig(RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(readTimeout).build());
			try(CloseableHttpClient httpClient = HttpClientBuilder.create().build();
				CloseableHttpResponse res = httpClient.execute(get)){
				// A non-200 status returns "" without reading the body, so an empty string can
				// mean either failure or an empty 200 reply.
				if(res.getStatusLine().getStatusCode() != 200){
					return "";
				}
				String response = EntityUtils.toString(res.getEntity(), Charset.forName("UTF-8"));
				return response;
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
