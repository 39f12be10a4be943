/*
 * Part of the backend stand-in: draws the anti-lost card (name, phone, address, remark) as a PNG
 * with the JDK's imaging, in a font of this machine that can show the text where one exists
 * (with English labels when no installed font has the Chinese ones).
 */
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

class CardImage {

    static byte[] png(String name, String phone, String address, String remark) {
        String[] lines = {"防走失卡", "姓名：" + name, "电话：" + phone, "地址：" + address, "备注：" + remark};
        Font font = font(String.join("", lines));
        if (font.canDisplayUpTo(String.join("", lines)) >= 0) {
            lines = new String[]{"Anti-lost card", "Name: " + name, "Phone: " + phone, "Address: " + address, "Note: " + remark};
            font = font(String.join("", lines));
        }
        BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 400);
        g.setColor(new Color(0x2397FF));
        g.fillRect(0, 0, 640, 80);
        g.drawRect(4, 4, 631, 391);
        for (int i = 0; i < lines.length; i++) {
            g.setFont(font.deriveFont(i == 0 ? Font.BOLD : Font.PLAIN, i == 0 ? 36f : 26f));
            g.setColor(i == 0 ? Color.WHITE : Color.DARK_GRAY);
            g.drawString(lines[i], 32, i == 0 ? 54 : 80 + i * 60);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The default sans-serif font, or the first installed font that can show all of the text. */
    private static Font font(String text) {
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 26);
        if (font.canDisplayUpTo(text) < 0) {
            return font;
        }
        for (Font candidate : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (candidate.canDisplayUpTo(text) < 0) {
                return candidate.deriveFont(26f);
            }
        }
        return font;
    }
}
