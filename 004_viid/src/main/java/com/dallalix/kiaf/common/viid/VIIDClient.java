/*
 * Sends JSON requests to the remote VIID service over pooled Apache HttpClient connections, and
 * turns the replies into lists of ResponseStatusObject or into raw JSON. It has two request
 * families. The Object-returning methods read the body whatever the HTTP status and pass it to
 * processResponseObj. The typed get, post, put and doDelete methods go through a response handler
 * that rejects non-2xx replies, and all but get require a status envelope. Every request maps
 * timeouts, refused connections and other I/O errors to BizException codes and releases its
 * connection in finally. Timeouts sit in static fields that Spring sets, and subscribe IDs take
 * per-key serials from a shared static map.
 */
package com.dallalix.kiaf.common.viid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;
import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.util.DateUtils;
import com.dallalix.kiaf.common.util.HttpConnectionPoolUtil;
import com.dallalix.kiaf.common.util.StringUtils;
import com.dallalix.kiaf.common.viid.constants.VIIDCodeMsg;
import com.dallalix.kiaf.common.viid.entity.ResponseStatusObject;
import com.dallalix.kiaf.common.viid.util.RandomUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 工具类
 */
@Component
public class VIIDClient {
    private static final Logger log = LoggerFactory.getLogger(VIIDClient.class);
    /**
     * Keys for status replies: a single status sits under ResponseStatusObject, and a batch sits
     * under ResponseStatusListObject, whose own ResponseStatusObject field holds the array.
     */
    private static String RESPONSE_STATUS_OBJECT_KEY = "ResponseStatusObject";
    private static String RESPONSE_STATUS_LIST_OBJECT_KEY = "ResponseStatusListObject";
    /**
     * Field that getMotorTotalRecordsByQuery reads inside the child object named by its data
     * argument.
     */
    private static String TOTAL_KEY = "TotalNum";
    /**
     * Maps departCode+subscribeType to the last issued time-plus-serial string; it is read and
     * written only inside the synchronized genSerialNumber.
     */
    private static Map<String, String> serialNumberMap = new HashMap<String, String>();
    private static String STATUS_CODE_OK = "0";
    private static int CONNECTION_TIMEOUT_SECOND = 10;
    private static int SOCKET_TIMEOUT_SECOND = 10;


    /**
     * Issues a GET and returns TotalNum from the child object named by data; for a reply
     * {"X":{"TotalNum":42}} and data "X" the result is 42. A missing child or a missing TotalNum
     * fails the Assert with IllegalArgumentException.
     */
    public static long getMotorTotalRecordsByQuery(String url, String data) {
        Assert.notNull(StringUtils.isNotBlank(url), "url 不能为空");
        JSONObject json = getJsonStringResultByQuery(url);
        JSONObject obj = json.getJSONObject(data);
        Assert.isTrue(obj != null && obj.containsKey(TOTAL_KEY), "返回结果必须包含 TotalNum");
        return obj.getIntValue(TOTAL_KEY);
    }

    /**
     * 根据URL查询，返回的是JSON对象。
     *
     * @param url
     * @return
     */
    private static JSONObject getJsonStringResultByQuery(String url) {
        // Declared outside the try so the finally block can release the connection even when
        // execute throws.
        HttpGet get = null;
        String json;
        try {
            long begin = System.currentTimeMillis();
            log.info("Call " + url + " begin: " + begin);

            // The client is looked up per URL from HttpConnectionPoolUtil; setCommonConfig must
            // run before execute so its timeouts and JSON header apply.
            CloseableHttpClient client = HttpConnectionPoolUtil.getHttpClient(url);
            get = new HttpGet(url);
            setCommonConfig(get);
            CloseableHttpResponse response = client.execute(get);

            long end = System.currentTimeMillis();
            log.info("Call " + url + " end: " + end);
            log.info("Call " + url + " takes: " + (end - begin) + " ms");
            // The body is read whatever the HTTP status, so error replies reach the caller as JSON
            // rather than as an exception.
            json = EntityUtils.toString(response.getEntity(), Consts.UTF_8);
            return JSONObject.parseObject(json);
        } catch (ConnectTimeoutException cte) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, cte);
        } catch (SocketTimeoutException ste) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, ste);
        } catch (ConnectException ce) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, ce);
        } catch (IOException ioe) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, ioe);
        } finally {
            // Returns the pooled connection; get is null only if the client lookup or the request
            // construction threw.
            if (get != null) {
                get.releaseConnection();
            }
        }
    }

    /**
     * GET请求JSON格式
     *
     * @param url
     * @return
     */
    public static Object getResultByQuery(String url) {
        // Result is either a List of ResponseStatusObject or the parsed JSONObject, as chosen by
        // processResponseObj, so callers tell the two apart by type.
        JSONObject jsonObject = getJsonStringResultByQuery(url);
        return processResponseObj(url, jsonObject);
    }

    /**
     * 处理返回参数，如果返回的是ResponseStatus、ResponseStatusList，则返回相应的对象列表，这样调用单可以知道执行的结果状态如何，
     * 否则返回JSON对象，由调用者进行处理。
     *
     * @param jsonString
     * @return
     */
    private static Object processResponseObj(String url, String jsonString) {
        // String overload used by the older POST, PUT and DELETE paths; it only parses the text
        // and delegates.
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        return processResponseObj(url, jsonObject);
    }

    /**
     * 处理返回参数，如果返回的是ResponseStatus、ResponseStatusList，则返回相应的对象列表，这样调用单可以知道执行的结果状态如何，
     * 否则返回JSON对象，由调用者进行处理。
     *
     * @param jsonObject
     * @return
     */
    public static Object processResponseObj(String url, JSONObject jsonObject) {
        // A top-level status field is treated as an error envelope: any value other than 200
        // short-circuits into a one-element list, so {"status":500,"error":"x"} yields StatusCode
        // "-1" with a StatusString carrying 500 and x. A status of 200 falls through to the checks
        // below.
        String errorKey = "status";
        if (jsonObject.containsKey(errorKey)) {
            int statusCode = jsonObject.getIntValue("status");
            if (HttpStatus.SC_OK != statusCode) {
                String msg = "视图库返回状态码：" + statusCode + "; 消息：" + jsonObject.getString("error");
                log.error(msg);
                //返回结果中有时没有ResponseStatusObject、StatusListObject，通过error来了解错误信息
                List<ResponseStatusObject> list = new ArrayList<ResponseStatusObject>();
                ResponseStatusObject responseStatusObject = new ResponseStatusObject();
                // LocalTime is epoch milliseconds as text, and "-1" marks a status built here
                // rather than one sent by the server.
                responseStatusObject.setLocalTime(System.currentTimeMillis() + "");
                responseStatusObject.setStatusCode("-1");
                responseStatusObject.setStatusString(msg);
                responseStatusObject.setRequestURL(url);
                list.add(responseStatusObject);

                return list;
            }
        }
        // The list envelope is checked before the single one; if the list object lacks its inner
        // ResponseStatusObject array, neither branch returns and the whole JSONObject comes back.
        if (jsonObject.containsKey(RESPONSE_STATUS_LIST_OBJECT_KEY)) {
            JSONObject responseStatusListJSON = JSONObject.parseObject(jsonObject.getString(RESPONSE_STATUS_LIST_OBJECT_KEY));
            if (responseStatusListJSON != null && responseStatusListJSON.containsKey(RESPONSE_STATUS_OBJECT_KEY)) {
                JSONArray responseStatusJSONArray = JSONObject.parseArray(responseStatusListJSON.getString(RESPONSE_STATUS_OBJECT_KEY));
                return responseStatusJSONArray.toJavaList(ResponseStatusObject.class);
            }
        } else if (jsonObject.containsKey(RESPONSE_STATUS_OBJECT_KEY)) {
            // A single status is wrapped in a one-element ArrayList so both envelopes give callers
            // the same type.
            ResponseStatusObject statusObject = jsonObject.getObject(RESPONSE_STATUS_OBJECT_KEY, ResponseStatusObject.class);
            List<ResponseStatusObject> list = new ArrayList<ResponseStatusObject>();
            list.add(statusObject);
            return list;
        }
        // Any other reply, such as query data, is returned unchanged for the caller to interpret.
        return jsonObject;
    }

    /**
     * Waits at most 1000 ms for a pooled connection; the connect and socket timeouts turn the
     * second fields into milliseconds, so the default 10 gives 10000 ms.
     */
    private static void setCommonConfig(HttpRequestBase request) {
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(1000) // 获取连接的超时
                .setConnectTimeout(CONNECTION_TIMEOUT_SECOND * 1000) // 连接超时
                .setSocketTimeout(SOCKET_TIMEOUT_SECOND * 1000) // 传输超时
                .build();
        request.setConfig(requestConfig);
        request.addHeader("Content-type", "application/json; charset=utf-8");
    }

    /**
     * UTF-8 entity with content type application/json, used by the older POST and PUT methods.
     */
    private static StringEntity getJsonEntity(String jsonString) {
        StringEntity entity = new StringEntity(jsonString, Consts.UTF_8);
        entity.setContentEncoding("UTF-8");
        entity.setContentType("application/json");
        return entity;
    }

    /**
     * POST传递JSON对象
     *
     * @param url
     * @param jsonStr
     * @return
     */
    public static Object postToViid(String url, String jsonStr) {
        HttpPost post = null;
        try {
            log.info("POST请求URL：" + url);
            log.info("POST请求Body：" + jsonStr);
            HttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
            post = new HttpPost(url);
            setCommonConfig(post);
            post.setEntity(getJsonEntity(jsonStr));
            // As on the GET path, the reply is parsed whatever the HTTP status.
            HttpResponse response = httpClient.execute(post);
            String bodyAsString = EntityUtils.toString(response.getEntity(), Consts.UTF_8);
            return processResponseObj(url, bodyAsString);
        } catch (ConnectTimeoutException cte) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, cte);
        } catch (SocketTimeoutException ste) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, ste);
        } catch (ConnectException ce) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, ce);
        } catch (IOException ioe) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, ioe);
        } finally {
            if (post != null) {
                post.releaseConnection();
            }
        }
    }

    /**
     * Same flow as postToViid, except that fastjson serializes obj into the body, so the JSON form
     * of obj decides what is sent.
     */
    public static Object getPostResult(String url, Object obj) {
        HttpPost post = null;
        try {
            String jsonString = JSON.toJSONString(obj);
            log.info("POST请求URL：" + url);
            log.info("POST请求Body：" + jsonString);
            HttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
            post = new HttpPost(url);
            setCommonConfig(post);
            post.setEntity(getJsonEntity(jsonString));
            HttpResponse response = httpClient.execute(post);
            String bodyAsString = EntityUtils.toString(response.getEntity(), Consts.UTF_8);
            return processResponseObj(url, bodyAsString);
        } catch (ConnectTimeoutException cte) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, cte);
        } catch (SocketTimeoutException ste) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, ste);
        } catch (ConnectException ce) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, ce);
        } catch (IOException ioe) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, ioe);
        } finally {
            if (post != null) {
                post.releaseConnection();
            }
        }
    }

    /**
     * The request is built before the try, so an exception from getHttpClient or from building the
     * entity propagates without BizException mapping; httpPut is never null in finally.
     */
    public static Object getPutResult(String url, String jsonString) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpPut httpPut = new HttpPut(url);
        setCommonConfig(httpPut);
        httpPut.setEntity(getJsonEntity(jsonString));
        CloseableHttpResponse httpResponse = null;
        try {
            httpResponse = httpClient.execute(httpPut);
            String bodyAsString = EntityUtils.toString(httpResponse.getEntity(), Consts.UTF_8);
            return processResponseObj(url, bodyAsString);
        } catch (ConnectTimeoutException cte) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, cte);
        } catch (SocketTimeoutException ste) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, ste);
        } catch (ConnectException ce) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, ce);
        } catch (IOException ioe) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, ioe);
        } finally {
            httpPut.releaseConnection();
        }
    }

    /**
     * 根据 部门code,订阅类型生成 SubscribeID。
     * SubscribeID由两部分组成：第一部分固定 前14位，包括subscribeType在内，第二部分可变。
     *
     * @param departCode    机构编号 12位
     * @param subscribeType 订阅类型 2位
     * @return SubscribeID
     */
    public static String generateSubscribeID(String departCode, String subscribeType) {
        // The ID is departCode (12 characters), then subscribeType (2), then the formatted current
        // time, then the serial; for department D and type 03 the first ID in a given time is D +
        // 03 + time + 00001. A null value or a wrong length fails the Asserts with
        // IllegalArgumentException.
        Assert.notNull(departCode, "机构编码不能为空");
        Assert.isTrue(departCode.length() == 12, "机构编码必须是12位");
        Assert.notNull(subscribeType, "订阅类型不能为空");
        Assert.isTrue(subscribeType.length() == 2, "订阅类型必须是2位");
        StringBuilder subscribeID = new StringBuilder();
        subscribeID.append(departCode).append(subscribeType);
        // The same time string goes to genSerialNumber, so the counter restarts whenever the time
        // string changes.
        String time = DateUtils.formatVIIDDate(new Date());
        String serialNum = genSerialNumber(departCode, subscribeType, time);
        subscribeID.append(time).append(serialNum);
        log.debug("generateSubscribeID(), subscribeID = " + subscribeID);
        return subscribeID.toString();
    }

    /**
     * Keeps one counter per departCode+subscribeType and resets it when the time string changes.
     * The stored value is the time followed by the serial, and its first 14 characters are
     * compared as the time part: with a 14-character time T, a stored T00041 and the same T give
     * 00042, while a different T gives 00001. Being static synchronized, it locks on the class, so
     * two concurrent callers cannot read the same stored value.
     */
    private static synchronized String genSerialNumber(String departCode, String subscribeType, String time) {
        String key = departCode + subscribeType;
        String value = serialNumberMap.get(key);
        String serialNum = null;
        if (value == null) {
            serialNum = "00001";
        } else {
            if (time.equals(value.substring(0, 14))) {
                // Parses everything after the time part, adds one and left-pads the result to
                // width 5 with "0", so 7 becomes 00007.
                Integer num = Integer.parseInt(value.substring(14));
                num = num + 1;
                serialNum = StringUtils.leftPad(num + "", 5, "0");
            } else {
                serialNum = "00001";
            }
        }
        // Stored after every call, resets included, so the next call compares against this time.
        serialNumberMap.put(key, time + serialNum);
        return serialNum;
    }

    /**
     * DELETE counterpart of the GET query path: it logs timing at debug level, reads the body
     * whatever the status and returns the list or JSONObject from processResponseObj.
     */
    public static Object delete(String url) {
        long begin = System.currentTimeMillis();
        log.debug("Call " + url + " begin: " + begin);

        HttpDelete delete = null;
        try {
            CloseableHttpClient client = HttpConnectionPoolUtil.getHttpClient(url);
            delete = new HttpDelete(url);
            setCommonConfig(delete);
            CloseableHttpResponse response = client.execute(delete);

            long end = System.currentTimeMillis();
            log.debug("Call " + url + " end: " + end);
            log.debug("Call " + url + " takes: " + (end - begin) + " ms");
            String bodyAsString = EntityUtils.toString(response.getEntity(), Consts.UTF_8);
            return processResponseObj(url, bodyAsString);
        } catch (ConnectTimeoutException cte) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, cte);
        } catch (SocketTimeoutException ste) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, ste);
        } catch (ConnectException ce) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, ce);
        } catch (IOException ioe) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, ioe);
        } finally {
            if (delete != null) {
                delete.releaseConnection();
            }
        }
    }

    /**
     * Spring calls these instance setters with property values (default 10), and they overwrite
     * the static fields, so one setting applies to every static caller in the JVM.
     */
    @Value("${viid.connection.timeout.second:10}")
    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public void setConnectionTimeoutSecond(int timeout) {
        CONNECTION_TIMEOUT_SECOND = timeout;
    }

    @Value("${viid.socket.timeout.second:10}")
    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public void setSocketTimeoutSecond(int timeout) {
        SOCKET_TIMEOUT_SECOND = timeout;
    }

    /**
     * Returns the raw body string, and the response handler throws BizException on a non-2xx
     * status. Without userIdentify, httpConfig sends a random value in the user-identify header.
     */
    public static String get(String url) {
        log.info("send request ,url is  >>>>>>>> {}", url);
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpGet httpGet = new HttpGet(url);
        return executeHttpMethod(httpClient, httpGet, null);
    }

    public static String get(String url, String userIdentify) {
        log.info("send request ,url is  >>>>>>>> {}", url);
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpGet httpGet = new HttpGet(url);
        return executeHttpMethod(httpClient, httpGet, userIdentify);
    }

    /**
     * The entity is typed application/json through ContentType; the reply must contain a status
     * envelope or executeAndParseResponse throws.
     */
    public static List<ResponseStatusObject> post(String url, String json) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpPost httpPost = new HttpPost(url);
        StringEntity stringEntity = new StringEntity(json, ContentType.APPLICATION_JSON);
        httpPost.setEntity(stringEntity);
        return executeAndParseResponse(httpClient, httpPost, url, null);
    }

    public static List<ResponseStatusObject> post(String url, String json, String userIdentify) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpPost httpPost = new HttpPost(url);
        StringEntity stringEntity = new StringEntity(json, ContentType.APPLICATION_JSON);
        httpPost.setEntity(stringEntity);
        return executeAndParseResponse(httpClient, httpPost, url, userIdentify);
    }

    /**
     * PUT counterpart of post, with the same strict status parsing.
     */
    public static List<ResponseStatusObject> put(String url, String json) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpPut httpPut = new HttpPut(url);
        StringEntity stringEntity = new StringEntity(json, ContentType.APPLICATION_JSON);
        httpPut.setEntity(stringEntity);
        return executeAndParseResponse(httpClient, httpPut, url, null);
    }

    public static List<ResponseStatusObject> put(String url, String json, String userIdentify) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpPut httpPut = new HttpPut(url);
        StringEntity stringEntity = new StringEntity(json, ContentType.APPLICATION_JSON);
        httpPut.setEntity(stringEntity);
        return executeAndParseResponse(httpClient, httpPut, url, userIdentify);
    }

    /**
     * Sends a DELETE with no body and parses the reply as a status list.
     */
    public static List<ResponseStatusObject> doDelete(String url) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpDelete httpDelete = new HttpDelete(url);
        return executeAndParseResponse(httpClient, httpDelete, url, null);
    }

    public static List<ResponseStatusObject> doDelete(String url, String userIdentify) {
        CloseableHttpClient httpClient = HttpConnectionPoolUtil.getHttpClient(url);
        HttpDelete httpDelete = new HttpDelete(url);
        return executeAndParseResponse(httpClient, httpDelete, url, userIdentify);
    }

    /**
     * Applies httpConfig, then lets the response handler read the body inside execute;
     * releaseConnection in finally runs on both success and failure.
     */
    private static String executeHttpMethod(CloseableHttpClient httpClient, HttpRequestBase httpRequestBase, String userIdentify) {
        httpConfig(httpRequestBase, userIdentify);
        try {
            return httpClient.execute(httpRequestBase, getResponseHandler());
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, e);
        } catch (ConnectException connectException) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, connectException);
        } catch (IOException e) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, e);
        } finally {
            httpRequestBase.releaseConnection();
        }

    }

    /**
     * Stricter than processResponseObj. A list envelope returns its array and a single envelope
     * returns a one-element list. Anything else, including a list envelope without its inner
     * array, is logged and raises VIID_JSON_PARSE_ERROR. There is no status-field branch, because
     * the handler already rejects non-2xx replies.
     */
    private static List<ResponseStatusObject> executeAndParseResponse(CloseableHttpClient httpClient, HttpRequestBase httpRequestBase, String url, String userIdentify) {
        httpConfig(httpRequestBase, userIdentify);
        String responseStr = null;
        try {
            responseStr = httpClient.execute(httpRequestBase, getResponseHandler());
            log.info("request {} response is >>>> {}", url, responseStr);
            JSONObject jsonObject = JSONObject.parseObject(responseStr);
            if (jsonObject.containsKey(RESPONSE_STATUS_LIST_OBJECT_KEY)) {
                JSONObject responseStatusListJSON = JSONObject.parseObject(jsonObject.getString(RESPONSE_STATUS_LIST_OBJECT_KEY));
                if (responseStatusListJSON != null && responseStatusListJSON.containsKey(RESPONSE_STATUS_OBJECT_KEY)) {
                    JSONArray responseStatusJSONArray = JSONObject.parseArray(responseStatusListJSON.getString(RESPONSE_STATUS_OBJECT_KEY));
                    return responseStatusJSONArray.toJavaList(ResponseStatusObject.class);
                }
            } else if (jsonObject.containsKey(RESPONSE_STATUS_OBJECT_KEY)) {
                ResponseStatusObject statusObject = jsonObject.getObject(RESPONSE_STATUS_OBJECT_KEY, ResponseStatusObject.class);
                // An ImmutableList, so callers on this path cannot modify the single-status
                // result, unlike the ArrayList from processResponseObj.
                return ImmutableList.of(statusObject);
            }
            log.error("url is >>> {}, viid response is >>>>> {}", url, jsonObject);
            throw new BizException(VIIDCodeMsg.VIID_JSON_PARSE_ERROR);
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, e);
        } catch (ConnectException connectException) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_REFUSE, connectException);
        } catch (IOException e) {
            throw new BizException(VIIDCodeMsg.VIID_CONN_IOEXCEPTION, e);
        } finally {
            httpRequestBase.releaseConnection();
        }
    }

    /**
     * Unlike setCommonConfig, the wait for a pooled connection also uses the connection timeout,
     * so with defaults all three limits are 10000 ms.
     */
    private static void httpConfig(HttpRequestBase httpRequestBase, String userIdentify) {
        RequestConfig requestConfig = RequestConfig.custom()
                .setSocketTimeout(SOCKET_TIMEOUT_SECOND * 1000) // 传输超时
                .setConnectTimeout(CONNECTION_TIMEOUT_SECOND * 1000) // 连接超时
                .setConnectionRequestTimeout(CONNECTION_TIMEOUT_SECOND * 1000) // 获取连接的超时
                .build();
        httpRequestBase.setConfig(requestConfig);
        httpRequestBase.addHeader("Content-type", "application/json; charset=utf-8");
        // An empty or missing identity is replaced by RandomUtil.getRandom(20), so every request
        // on this path carries a user-identify header.
        if (StringUtils.isEmpty(userIdentify)) {
            userIdentify = RandomUtil.getRandom(20);
        }
        httpRequestBase.addHeader("user-identify", userIdentify);
    }

    /**
     * Handler for execute(request, handler): a 2xx status returns the body decoded as UTF-8, or
     * null when there is no entity. Any other status logs the body and code and throws
     * BizException VIID_DEAL_EXCEPTION, so a 404, for example, never reaches JSON parsing.
     */
    private static ResponseHandler<String> getResponseHandler() {
        return response -> {
            int status = response.getStatusLine().getStatusCode();
            if (status >= 200 && status < 300) {
                HttpEntity entity = response.getEntity();
                String responseBody = entity != null ? EntityUtils.toString(entity, Consts.UTF_8) : null;
                log.info("response is >>>>>>>>> {}", responseBody);
                return responseBody;
            } else {
                log.info("response is >>>>>>>>>> {}", response.getEntity() != null ? EntityUtils.toString(response.getEntity(), Consts.UTF_8) : null);
                log.error("viid response status is >>>>>>>>>>>>  {}", status);
                throw new BizException(VIIDCodeMsg.VIID_DEAL_EXCEPTION);
            }
        };
    }

}
