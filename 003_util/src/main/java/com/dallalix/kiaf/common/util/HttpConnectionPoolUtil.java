package com.dallalix.kiaf.common.util;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * HTTP连接池工具类，同一主机共用一个带连接池的HttpClient
 */
public class HttpConnectionPoolUtil {

    private static final int MAX_TOTAL = 200;
    private static final int MAX_PER_ROUTE = 50;

    private static final PoolingHttpClientConnectionManager MANAGER = new PoolingHttpClientConnectionManager();
    private static final Map<String, CloseableHttpClient> CLIENTS = new ConcurrentHashMap<>();

    static {
        MANAGER.setMaxTotal(MAX_TOTAL);
        MANAGER.setDefaultMaxPerRoute(MAX_PER_ROUTE);
    }

    /**
     * 获取指定地址所在主机的HttpClient
     *
     * @param url 请求地址
     */
    public static CloseableHttpClient getHttpClient(String url) {
        URI uri = URI.create(url);
        String hostKey = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        return CLIENTS.computeIfAbsent(hostKey,
                key -> HttpClients.custom().setConnectionManager(MANAGER).setConnectionManagerShared(true).build());
    }
}
