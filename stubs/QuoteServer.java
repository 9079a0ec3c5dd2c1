/*
 * Stand-in for the quote services (Google, Yahoo and Reuters finance pages) that Utils reaches.
 * Those services are gone; this small HTTP server answers the two requests Utils makes, from a
 * CSV data file it is given:
 *   GET /quotes?s=SYM1,SYM2  one line "symbol,last,change,percent change,day low,day high,
 *                            52w low,52w high" for each symbol held; change and percent change
 *                            are computed from the previous close and the last price. A
 *                            symbol "EXCHANGE:SYMBOL" that is no row's key is answered from the
 *                            row keyed "SYMBOL", under the symbol as it was asked.
 *   GET /search?q=QUERY      one line "exchange,symbol,name" for each row whose symbol or name
 *                            contains QUERY, ignoring case.
 * Data file rows: symbol (as Utils sends it),exchange,name,previous close,last,day low,day high,
 * 52w low,52w high; a figure may be empty. Lines starting with # are comments.
 *
 * Run: java stubs/QuoteServer.java stubs/quotes.csv [port]   (port 0 or none: a free port)
 * It prints "port N" once it listens; point the widget at it with -Dquotes.server=http://localhost:N
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class QuoteServer {

    public static void main(String[] args) throws IOException {
        Map<String, String[]> rows = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] row = line.split(",", -1);
            rows.put(row[0], row);
        }

        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 0), 0);
        server.createContext("/quotes", exchange -> {
            StringBuilder answer = new StringBuilder();
            for (String symbol : parameter(exchange, "s").split(",")) {
                String asked = URLDecoder.decode(symbol, StandardCharsets.UTF_8);
                String[] row = rows.getOrDefault(asked, rows.get(asked.substring(asked.indexOf(':') + 1)));
                if (row == null) continue;
                double previous = Double.parseDouble(row[3]);
                double last = Double.parseDouble(row[4]);
                double change = last - previous;
                answer.append(String.join(",", asked, row[4],
                        String.format(Locale.ROOT, "%.4f", change),
                        String.format(Locale.ROOT, "%.4f", 100 * change / previous),
                        row[5], row[6], row[7], row[8])).append('\n');
            }
            send(exchange, answer);
        });
        server.createContext("/search", exchange -> {
            String query = URLDecoder.decode(parameter(exchange, "q"), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            StringBuilder answer = new StringBuilder();
            for (String[] row : rows.values()) {
                if (!query.isEmpty() && (row[0].toLowerCase(Locale.ROOT).contains(query)
                        || row[2].toLowerCase(Locale.ROOT).contains(query))) {
                    answer.append(row[1]).append(',').append(row[0]).append(',').append(row[2]).append('\n');
                }
            }
            send(exchange, answer);
        });
        server.start();
        System.out.println("port " + server.getAddress().getPort());
    }

    /** The raw (still encoded) value of one query parameter, "" when absent. */
    private static String parameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, CharSequence answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
