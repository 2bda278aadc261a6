/*
 * Builds one pooled Apache HttpClient when the class loads and hands that same instance to every
 * caller, so connections are reused across requests.
 */
package com.dallalix.kiaf.common.util;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * HTTP连接池工具类，所有请求共用一个带连接池的HttpClient（按主机分路由限制连接数）
 */
public class HttpConnectionPoolUtil {

    private static final int MAX_TOTAL = 200;
    /**
     * With 50 per route under a 200 total, four hosts busy at once can fill the pool.
     */
    private static final int MAX_PER_ROUTE = 50;

    private static final CloseableHttpClient CLIENT = HttpClients.custom()
            .setMaxConnTotal(MAX_TOTAL).setMaxConnPerRoute(MAX_PER_ROUTE).build();

    /**
     * 获取带连接池的HttpClient
     *
     * @param url 请求地址
     */
    public static CloseableHttpClient getHttpClient(String url) {
        return CLIENT;
    }
}
