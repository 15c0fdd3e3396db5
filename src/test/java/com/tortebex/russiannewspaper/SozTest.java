/*
 * Checks soz's front-page image URLs for newspapers and its reading of an image suffix from a
 * newspaper page. Some papers get a fixed URL, others a dated one, and the suffix comes from a
 * page served on this machine. A JDK HttpServer on a free local port is set as the plain-http
 * proxy, so soz's request reaches it. stopServer clears the proxy properties and stops any server
 * after every test.
 */
package com.tortebex.russiannewspaper;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The front-page image URL of a newspaper and the suffix read from the newspaper page. */
@RunWith(RobolectricTestRunner.class)
public class SozTest {
    private HttpServer server;

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The date suffix of today's front page: yesterday's date before 08:00 in Turkey. */
    private static String dateSuffix() {
        // A fixed offset with no daylight change. Before 08:00 there, the suffix names the
        // previous day.
        Calendar turkey = Calendar.getInstance(TimeZone.getTimeZone("GMT+3"));
        if (turkey.get(Calendar.HOUR_OF_DAY) < 8) {
            turkey.add(Calendar.DATE, -1);
        }
        // Gives the year, the month without padding and the day with two digits, joined by
        // underscores.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_M_dd");
        // Without this, the formatter uses the JVM's default zone and could print a different day.
        format.setTimeZone(turkey.getTimeZone());
        return "?" + format.format(turkey.getTime());
    }

    /** Serves the newspaper page from this machine, through the proxy that plain http requests take. */
    private void servePage(int status, String html) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Writes count - 1 numbered meta tags and then og:image, so og:image is meta tag number count;
     * pageWithMeta(10, x) puts x in the tenth tag.
     */
    private static String pageWithMeta(int count, String last) {
        StringBuilder html = new StringBuilder("<html><head>");
        for (int i = 1; i < count; i++) {
            html.append("<meta name=\"m").append(i).append("\" content=\"c").append(i).append("\">");
        }
        return html.append("<meta property=\"og:image\" content=\"").append(last).append("\"></head></html>").toString();
    }

    @Test
    public void buildsTheFrontPageUrlOfEachNewspaper() {
        // These papers get a fixed query whatever suffix is passed: both "" and "?x" are ignored.
        assertEquals("http://www.f5haber.com/gazete-mansetleri/files/birgun.jpg?dt=15.19.2017", soz.eng("Birgün", ""));
        assertEquals("http://www.f5haber.com/gazete-mansetleri/files/amk.jpg?dt=15.19.2017", soz.eng("Amk Spor", "?x"));
        assertEquals("http://www.haberler.com/gazete-resimleri/yeni-cag-gazetesi/bugun.jpg" + dateSuffix(), soz.eng("Yeni Çağ", ""));
        // Here the passed suffix is appended as is.
        assertEquals("http://www.haberler.com/gazete-resimleri/fotomac-gazetesi/bugun.jpg?v=42", soz.eng("Foto Maç", "?v=42"));
        // The result is lower-cased, ASCII-only and stripped of spaces and tabs.
        assertEquals("istanbulgunessozcuogutic", soz.changeImageString("İstanbul GÜNEŞ Sözcü\tÖğüt IÇ"));
    }

    @Test
    public void readsTheImageSuffixFromTheTenthMetaTag() throws Exception {
        // The suffix is the part of the tenth tag's content from "?" on.
        servePage(200, pageWithMeta(10, "http://img.example/aksam_t.jpg?v=2017_5_03"));
        assertEquals("?v=2017_5_03", soz.haberler());
        server.stop(0);
        // The tenth tag now has no "?", so the result falls back to the date suffix. The twelfth
        // tag holding "ignored" is not read.
        servePage(200, pageWithMeta(12, "ignored").replace("content=\"c10\"", "content=\"http://img.example/aksam.jpg\""));
        assertEquals(dateSuffix(), soz.haberler());
    }

    @Test
    public void unreadablePageGivesNoSuffix() throws Exception {
        // A 404 page gives an empty suffix.
        servePage(404, "not found");
        assertEquals("", soz.haberler());
        server.stop(0);
        // With only nine meta tags there is no tenth, so the suffix is empty.
        servePage(200, pageWithMeta(9, "x_t.jpg?1"));
        assertEquals("", soz.haberler());
    }
}
