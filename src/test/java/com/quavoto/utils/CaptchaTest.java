/*
 * Renders 2D and 3D captchas for a four-character text and checks each image's size and that
 * foreground-coloured pixels were drawn.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class CaptchaTest {

    @Test
    void drawsTwoAndThreeDimensionalImages() {
        assertDrawn((BufferedImage) Captcha.Generate2d("AB12"), Captcha.image2d_x, Captcha.image2d_y);
        // The 3D width is 1.6 font sizes per character times 4 characters and the height is 1.6
        // font sizes, truncated to int; a font size of 20 would give 128 by 32.
        assertDrawn((BufferedImage) Captcha.Generate3d("AB12"), (int) (Captcha.fontsize * 1.6 * 4), (int) (Captcha.fontsize * 1.6));
    }

    private static void assertDrawn(BufferedImage image, int width, int height) {
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        int foreground = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Only pixels exactly equal to foregColor count, so blended edge pixels are left
                // out.
                if (image.getRGB(x, y) == Captcha.foregColor.getRGB()) {
                    foreground++;
                }
            }
        }
        // More than 50 such pixels shows that text was drawn rather than a blank background.
        assertTrue(foreground > 50);
    }
}
