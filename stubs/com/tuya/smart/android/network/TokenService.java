// Stand-in for the cloud's sign-in service: it answers the mall token request with a fresh token in
// the envelope {code, data: {accessToken, cookieKey, cookieValue}, msg}, and any other request with
// an error envelope.
package com.tuya.smart.android.network;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TokenService {
    public static final String TOKEN_API = "tuya.m.mall.token.get";

    public static HttpServer start(String host, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, Object> envelope = new HashMap<>();
                if (path.equals("/" + TOKEN_API)) {
                    Map<String, String> token = new HashMap<>();
                    token.put("accessToken", UUID.randomUUID().toString());
                    token.put("cookieKey", "mall_session");
                    token.put("cookieValue", UUID.randomUUID().toString());
                    envelope.put("code", "200");
                    envelope.put("data", token);
                    envelope.put("msg", "ok");
                } else {
                    envelope.put("code", "404");
                    envelope.put("msg", "No such API: " + path);
                }
                byte[] body = new Gson().toJson(envelope).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
