/*
 * Part of the stand-in for the app's news server (see NewsServer): the small PNG (and GIF) pictures that
 * every image URL of the stand-in points at, and the frame of its HTML pages.
 */
package newsserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

final class Pages {

    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)(\\.png)?$");
    private static final int MAX_SIDE = 480;
    private static final Map<String, byte[]> pngCache = new ConcurrentHashMap<String, byte[]>();

    private Pages() {
    }

    /**
     * A picture for the name: its size comes from a trailing "_WxH" (at most 480 a side, else
     * 120x90), its colours from the rest of the name, so each name keeps its own look.
     */
    static byte[] png(String name) {
        byte[] cached = pngCache.get(name);
        if (cached != null) {
            return cached;
        }
        int width = 120;
        int height = 90;
        String key = name;
        Matcher m = SIZE.matcher(name);
        if (m.find()) {
            width = Math.max(1, Math.min(MAX_SIDE, Integer.parseInt(m.group(1))));
            height = Math.max(1, Math.min(MAX_SIDE, Integer.parseInt(m.group(2))));
            key = name.substring(0, m.start());
        }
        int hash = key.hashCode();
        int r = 64 + (hash & 0x7f);
        int g = 64 + ((hash >> 8) & 0x7f);
        int b = 64 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean stripe = ((x + y) / 12) % 2 == 0;
                raw[i++] = (byte) (stripe ? r : r + 40);
                raw[i++] = (byte) (stripe ? g : g + 40);
                raw[i++] = (byte) (stripe ? b : b + 40);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = 2;
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        byte[] png = out.toByteArray();
        pngCache.put(name, png);
        return png;
    }

    /** The same picture as png(name), as a GIF. */
    static byte[] gif(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(ImageIO.read(new ByteArrayInputStream(png(name))), "gif", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] target, int at, int value) {
        target[at] = (byte) (value >>> 24);
        target[at + 1] = (byte) (value >>> 16);
        target[at + 2] = (byte) (value >>> 8);
        target[at + 3] = (byte) value;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + body + "</body></html>";
    }

    static String notFound() {
        return html("页面不存在", "<p>没有找到这个页面。</p>");
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
