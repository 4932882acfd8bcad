/*
 * Checks JpegEncoder by encoding int RGB arrays through MicroEmulator images and decoding the
 * bytes back with ImageIO. device() installs the emulator's default device once per JVM, because
 * Image.createRGBImage needs one. The tests compare the decoded size, each colour channel within a
 * tolerance, and the encoded length at two quality levels.
 */
package com.se.mms;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Random;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import org.junit.*;
import org.microemu.*;
import org.microemu.device.*;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.*;

public class JpegEncoderTest {

    /** Images need a device: the emulator's default one, without a MIDlet or window. */
    @BeforeClass
    public static void device() throws Exception {
        // A device set earlier in the same JVM is kept rather than created again.
        if (DeviceFactory.getDevice() != null)
            return;
        // Only the display and the font manager are real objects; every other member returns null
        // or false, since no window or MIDlet exists.
        EmulatorContext c = new EmulatorContext() {
            DeviceDisplay d = new J2SEDeviceDisplay(this);
            FontManager f = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return null; }
            public InputMethod getDeviceInputMethod() { return null; }
            public DeviceDisplay getDeviceDisplay() { return d; }
            public FontManager getDeviceFontManager() { return f; }
            public InputStream getResourceAsStream(String name) { return null; }
            public boolean platformRequest(String url) { return false; }
        };
        DeviceFactory.setDevice(DeviceImpl.create(c, JpegEncoderTest.class.getClassLoader(),
                DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
    }

    private static byte[] encode(int[] rgb, int w, int h, int quality) {
        // The false argument makes every pixel opaque, so 0xff0000 is plain red whatever its top
        // byte.
        return new JpegEncoder(Image.createRGBImage(rgb, w, h, false), quality).getBytes();
    }

    private static BufferedImage decode(byte[] jpeg) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(jpeg));
    }

    @Test
    public void flatColoursDecodeAtSizeAndColour() throws Exception {
        // 37x21 is not a multiple of 8 or 16, so the right and bottom edges end in partial JPEG
        // blocks.
        int w = 37, h = 21;
        int[] rgb = new int[w * h];
        for (int i = 0; i < rgb.length; i++)
            rgb[i] = i % w < 16 ? 0xff0000 : 0x0000ff;
        BufferedImage img = decode(encode(rgb, w, h, 90));
        assertEquals(w + "x" + h, img.getWidth() + "x" + img.getHeight());
        // The columns sampled are 2 and 12 (red) and 20 and 36 (blue), each at least 4 pixels from
        // the colour edge at 16, where compression smears colour. The loop over s gives blue,
        // green and red in turn. For example, at x=20 and s=0 the expected value is 255 and the
        // decoded one may differ by up to 12.
        for (int y = 0; y < h; y++)
            for (int x : new int[] { 2, 12, 20, 36 })
                for (int s = 0; s < 24; s += 8)
                    assertEquals(x + "," + y, rgb[y * w + x] >> s & 255, img.getRGB(x, y) >> s & 255, 12);
    }

    @Test
    public void lowerQualityGivesFewerBytesHighStaysClose() throws Exception {
        int w = 64, h = 48;
        int[] rgb = new int[w * h];
        Random r = new Random(1);
        for (int i = 0; i < rgb.length; i++)
            rgb[i] = (i % w * 4) << 16 | (i / w * 5) << 8 | r.nextInt(256);
        byte[] low = encode(rgb, w, h, 10), high = encode(rgb, w, h, 90);
        assertTrue(low.length + " < " + high.length, low.length < high.length);
        assertNotNull(decode(low));
        BufferedImage img = decode(high);
        double err = 0;
        for (int i = 0; i < rgb.length; i++)
            for (int s = 0; s < 24; s += 8)
                err += Math.abs((img.getRGB(i % w, i / w) >> s & 255) - (rgb[i] >> s & 255));
        // The sum covers 3 channels per pixel, so dividing by both gives the mean absolute channel
        // error, which must stay at or below 10.
        assertEquals(0, err / rgb.length / 3, 10); // mean error per channel
    }
}
