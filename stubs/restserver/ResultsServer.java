/*
 * Stand-in for the results REST server, which can't be had here. It serves the feeds that the app
 * asks for with ?xmlfile=latest, historyN (history100, history200) and hotcool, computed from a CSV
 * of draws given to it, oldest first, one a line:
 * drawNo,drawDate,ball1,ball2,ball3,winners1,prize1,winners2,prize2,winners3,prize3,winners4,prize4
 * with the prize columns empty while the prize data is not yet provided. A request without the
 * Authorization or x-date header gets 401. It listens on a loopback port.
 */
package restserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ResultsServer {
    private static final String[] LATEST_FIELDS = {"drawNo", "drawDate", "ball1", "ball2", "ball3",
            "winners1", "prize1", "winners2", "prize2", "winners3", "prize3", "winners4", "prize4"};
    private static final int FIRST_PRIZE_COLUMN = 5;
    private static final int HOTCOOL_DRAWS = 100;

    private final List<String[]> draws = new ArrayList<>();

    private ResultsServer(String csv) {
        for (String line : csv.split("\n")) {
            if (!line.isBlank()) {
                draws.add(line.trim().split(",", -1));
            }
        }
    }

    /**
     * Starts serving the draws of the CSV text on a free loopback port.
     */
    public static HttpServer start(String csv) throws IOException {
        ResultsServer results = new ResultsServer(csv);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", results::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        String query = exchange.getRequestURI().getQuery();
        String feed = query != null && query.startsWith("xmlfile=") ? feed(query.substring(8)) : null;
        int status = 200;
        if (headers.getFirst("Authorization") == null || headers.getFirst("x-date") == null) {
            status = 401;
            feed = "";
        } else if (feed == null) {
            status = 404;
            feed = "";
        }
        byte[] body = feed.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String feed(String name) {
        if (name.equals("latest")) {
            return latest();
        } else if (name.equals("hotcool")) {
            return hotCool();
        } else if (name.matches("history\\d+")) {
            return history(Integer.parseInt(name.substring(7)));
        }
        return null;
    }

    /** The newest draw, prizeStatus 0 when its prize columns are empty, else 1. */
    private String latest() {
        StringBuilder xml = new StringBuilder("<draws>");
        if (!draws.isEmpty()) {
            String[] draw = draws.get(draws.size() - 1);
            boolean prizes = false;
            for (int i = FIRST_PRIZE_COLUMN; i < LATEST_FIELDS.length; i++) {
                prizes |= !column(draw, i).isEmpty();
            }
            xml.append("<draw>");
            element(xml, "prizeStatus", prizes ? "1" : "0");
            for (int i = 0; i < LATEST_FIELDS.length; i++) {
                element(xml, LATEST_FIELDS[i], column(draw, i));
            }
            xml.append("</draw>");
        }
        return xml.append("</draws>").toString();
    }

    /** The newest count draws, oldest first. */
    private String history(int count) {
        StringBuilder xml = new StringBuilder("<draws>");
        for (String[] draw : newest(count)) {
            xml.append("<draw>");
            element(xml, "drawNo", column(draw, 0));
            element(xml, "date", column(draw, 1));
            element(xml, "ball1", column(draw, 2));
            element(xml, "ball2", column(draw, 3));
            element(xml, "ball3", column(draw, 4));
            xml.append("</draw>");
        }
        return xml.append("</draws>").toString();
    }

    /**
     * Over the newest 100 draws, for each position and digit: in how many draws it came out there,
     * and how many draws have passed since it last did (the window's size when it never did); the
     * highest of each position are marked.
     */
    private String hotCool() {
        List<String[]> window = newest(HOTCOOL_DRAWS);
        StringBuilder xml = new StringBuilder("<records>");
        for (int position = 0; position < 3; position++) {
            int[] open = new int[10];
            int[] unopen = new int[10];
            for (int digit = 0; digit < 10; digit++) {
                unopen[digit] = window.size();
                for (int age = window.size() - 1; age >= 0; age--) {
                    if (column(window.get(window.size() - 1 - age), 2 + position).equals(Integer.toString(digit))) {
                        open[digit]++;
                        unopen[digit] = age;
                    }
                }
            }
            int maxOpen = max(open);
            int maxUnopen = max(unopen);
            for (int digit = 0; digit < 10; digit++) {
                xml.append("<record>");
                element(xml, "digitIndex", Integer.toString(position));
                element(xml, "digit", Integer.toString(digit));
                element(xml, "openTimes", Integer.toString(open[digit]));
                element(xml, "unopenTimes", Integer.toString(unopen[digit]));
                element(xml, "openMarked", open[digit] == maxOpen ? "Yes" : "No");
                element(xml, "unopenMarked", unopen[digit] == maxUnopen ? "Yes" : "No");
                xml.append("</record>");
            }
        }
        return xml.append("</records>").toString();
    }

    private List<String[]> newest(int count) {
        return draws.subList(Math.max(0, draws.size() - count), draws.size());
    }

    private static String column(String[] draw, int index) {
        return index < draw.length ? draw[index].trim() : "";
    }

    private static int max(int[] values) {
        int max = 0;
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    private static void element(StringBuilder xml, String name, String value) {
        String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
    }
}
