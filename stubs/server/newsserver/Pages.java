/*
 * Part of the stand-in for the app's news server (see NewsServer): the small PNG (and GIF) pictures that
 * every image URL of the stand-in points at, and the frame of its HTML pages.
 */
package newsserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        byte[] png = pngCache.get(name);
        if (png == null) {
            png = encode(picture(name), "png");
            pngCache.put(name, png);
        }
        return png;
    }

    /** The same picture as png(name), as a GIF. */
    static byte[] gif(String name) {
        return encode(picture(name), "gif");
    }

    private static BufferedImage picture(String name) {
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
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int shade = ((x + y) / 12) % 2 == 0 ? 0 : 40;
                image.setRGB(x, y, (r + shade) << 16 | (g + shade) << 8 | (b + shade));
            }
        }
        return image;
    }

    private static byte[] encode(BufferedImage image, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
