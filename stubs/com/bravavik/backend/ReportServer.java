// Stand-in for the SDK's report server (the plugin's ad-service backend): a small HTTP server on
// 127.0.0.1 that answers event requests and keeps and prints the reports it receives.
package com.bravavik.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ReportServer {
  /** The report bodies received, oldest first. */
  public final BlockingQueue<JSONObject> reports = new LinkedBlockingQueue<>();

  private final HttpServer server;

  private ReportServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    // POST /event {event_id, ct, extra} -> {data: {event_id, ad, ct_len}}
    server.createContext("/event", exchange -> {
      JSONObject request = read(exchange);
      JSONObject data = new JSONObject();
      try {
        String eventId = request.optString("event_id");
        data.put("event_id", eventId);
        data.put("ad", "ad-" + eventId);
        data.put("ct_len", request.optString("ct").length());
        answer(exchange, new JSONObject().put("data", data).toString());
      } catch (Exception e) {
        answer(exchange, "");
      }
    });
    // POST /report {event_id, extra, content}
    server.createContext("/report", exchange -> {
      JSONObject report = read(exchange);
      System.out.println("[report server] " + report);
      reports.add(report);
      answer(exchange, "{}");
    });
    server.start();
  }

  public static ReportServer start(int port) throws IOException {
    return new ReportServer(port);
  }

  public void stop() {
    server.stop(0);
  }

  private static JSONObject read(HttpExchange exchange) {
    Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
    try {
      return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
    } catch (Exception e) {
      return new JSONObject();
    }
  }

  private static void answer(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Runs the stand-in on the port given (the one in src/main/assets/dorvalor_setting.json). */
  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 18514);
    System.out.println("[report server] listening on 127.0.0.1");
  }
}
