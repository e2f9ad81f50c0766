/*
 * Draws a captcha as an image. Generate2d writes each character with a random size, tilt and
 * offset. Generate3d turns that flat image into a height field: each pixel's blue channel lifts a
 * grid point. It projects the points with a camera and perspective matrix and draws the sampled
 * rows as line strips. The 4x4 matrices are row-major 16-element arrays applied to row vectors, so
 * a point p is transformed as p times M.
 */
package com.quavoto.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Random;

public class Captcha {

    private static double[] addVector(double[] a, double[] b) {
        return new double[]{a[0] + b[0], a[1] + b[1], a[2] + b[2]};
    }

    private static double[] scalarProduct(double[] vector, double scalar) {
        return new double[]{vector[0] * scalar, vector[1] * scalar, vector[2] * scalar};
    }

    private static double dotProduct(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double norm(double[] vector) {
        return Math.sqrt(dotProduct(vector, vector));
    }

    private static double[] normalize(double[] vector) {
        return scalarProduct(vector, 1 / norm(vector));
    }

    private static double[] crossProduct(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    /**
     * Multiplies the 4-element row vector that starts at offset i of v by the row-major matrix m.
     */
    private static double[] vectorProductIndexed(double[] v, double[] m, int i) {
        return new double[]{
                v[i + 0] * m[0] + v[i + 1] * m[4] + v[i + 2] * m[8] + v[i + 3] * m[12],
                v[i + 0] * m[1] + v[i + 1] * m[5] + v[i + 2] * m[9] + v[i + 3] * m[13],
                v[i + 0] * m[2] + v[i + 1] * m[6] + v[i + 2] * m[10] + v[i + 3] * m[14],
                v[i + 0] * m[3] + v[i + 1] * m[7] + v[i + 2] * m[11] + v[i + 3] * m[15]
        };
    }

    private static double[] vectorProduct(double[] v, double[] m) {
        return vectorProductIndexed(v, m, 0);
    }

    /**
     * Each row of a is multiplied by b, which gives a times b. With row vectors, applying the
     * product applies a first and then b.
     */
    private static double[] matrixProduct(double[] a, double[] b) {
        double[] o1 = vectorProductIndexed(a, b, 0);
        double[] o2 = vectorProductIndexed(a, b, 4);
        double[] o3 = vectorProductIndexed(a, b, 8);
        double[] o4 = vectorProductIndexed(a, b, 12);
        return new double[]{
                o1[0], o1[1], o1[2], o1[3],
                o2[0], o2[1], o2[2], o2[3],
                o3[0], o3[1], o3[2], o3[3],
                o4[0], o4[1], o4[2], o4[3]
        };
    }

    /**
     * Builds a look-at view matrix for a camera at C aimed at A. w is the unit direction from A to
     * C, u is perpendicular to world up (0,1,0) and w, and v completes the basis. The bottom row
     * projects -C onto these axes to translate the scene. If C-A is parallel to the y axis, the
     * cross product is zero and normalize yields NaN.
     */
    private static double[] cameraTransform(double[] C, double[] A) {
        double[] w = normalize(addVector(C, scalarProduct(A, -1)));
        double[] u = normalize(crossProduct(new double[]{0, 1, 0}, w));
        double[] v = crossProduct(w, u);
        double[] t = scalarProduct(C, -1);
        return new double[]{
                u[0], v[0], w[0], 0,
                u[1], v[1], w[1], 0,
                u[2], v[2], w[2], 0,
                dotProduct(u, t), dotProduct(v, t), dotProduct(w, t), 1
        };
    }

    /**
     * Builds a perspective matrix from a field of view in degrees. x and y are scaled by the
     * cotangent of half the angle; fov 60 gives about 1.732. The third column maps depth using n
     * and f, and the -1 makes the fourth component depend on z. n equal to f divides by zero.
     */
    private static double[] viewingTransform(double fov, double n, double f) {
        fov *= Math.PI / 180;
        double cot = 1 / Math.tan(fov / 2);
        return new double[]{
                cot, 0, 0, 0,
                0, cot, 0, 0,
                0, 0, (f + n) / (f - n), -1,
                0, 0, 2 * f * n / (f - n), 0
        };
    }

    /**
     * These are public mutable statics shared by every caller. The image sizes are computed only
     * at class load, so a later change to fontsize does not resize the image.
     */
    public static int fontsize = 50;
    /**
     * With the defaults, the flat image is 187 by 55 pixels.
     */
    public static int image2d_x = (int) (fontsize * 1.1 * 3.4);
    public static int image2d_y = (int) (fontsize * 1.1);
    public static Color backColor = Color.black;
    public static Color foregColor = Color.white;
    public static double bevel = 4;
    public static int captchaLength = 4;

    /**
     * Pads the text with "00000" and cuts it to captchaLength characters, so "ab" becomes "ab00"
     * and "abcdef" becomes "abcd".
     */
    public static Image Generate2d(String captchaText) {
        captchaText += "00000";
        captchaText = captchaText.substring(0, captchaLength);

        BufferedImage image2d = new BufferedImage(image2d_x, image2d_y, BufferedImage.TYPE_INT_RGB);
        Graphics2D gp = (Graphics2D) image2d.getGraphics();
        gp.setColor(backColor);
        gp.fillRect(0, 0, image2d_x, image2d_y);
        gp.setColor(foregColor);

        Random random = new Random();
        // The first glyph starts at (55-50)*1.6 = 8 pixels from the left.
        int drawX = (int) ((image2d_y - fontsize) * 1.6);
        int i;
        for (i = 0; i < captchaLength; i++) {
            // With fontsize 50, the size is 50 minus 0 to 15, giving 35 to 50. The tilt is -25 to
            // 24 degrees, xOffset is -2 or -1, and yOffset is 5 or 6.
            int thisFontSize = fontsize - random.nextInt(fontsize / 3);
            int thisRotateDegree = random.nextInt(50) - 25;
            int xOffset = random.nextInt(fontsize / 20) - fontsize / 20;
            int yOffset = random.nextInt(fontsize / 20) + fontsize / 10;
            gp.setFont(new Font(null, Font.BOLD | Font.ITALIC, thisFontSize));
            // Rotating about a point near the glyph, drawing, and then rotating back by the same
            // angle tilts only this character and leaves the transform unchanged for the next one.
            gp.rotate(thisRotateDegree * Math.PI / 180, drawX + thisFontSize / 2 + xOffset, ((image2d_y - ((image2d_y - fontsize) / 2)) - yOffset) / 2);
            gp.drawString(captchaText.charAt(i) + "", drawX + xOffset, image2d_y - (image2d_y - fontsize) - yOffset);
            gp.rotate(-thisRotateDegree * Math.PI / 180, drawX + thisFontSize / 2 + xOffset, ((image2d_y - ((image2d_y - fontsize) / 2)) - yOffset) / 2);
            // Slots are spaced 187/4 = 46 pixels apart, so later glyphs start at 54, 100 and 146.
            drawX = image2d_x / captchaLength * (i + 1) + (int) ((image2d_y - fontsize) * 1.6);
        }
        for (i = 0; i < 0; i++) {
            gp.setColor(foregColor);
            gp.drawLine(random.nextInt(image2d_x), random.nextInt(image2d_y), random.nextInt(image2d_x), random.nextInt(image2d_y));
        }

        return image2d;
    }

    public static Image Generate3d(String captchaText) {
        captchaText += "00000";
        // The padding here is cut back to captchaLength by Generate2d, so the drawn text matches
        // the one Generate2d alone would draw.
        BufferedImage image2d = (BufferedImage) Generate2d(captchaText);


        // create coordinates
        double[] T = cameraTransform(
                new double[]{0, -300, 200},
                new double[]{0, 0, 0});
        // T first moves points into the view of a camera at (0,-300,200) aimed at the origin, then
        // applies a 60-degree perspective with near 300 and far 3000.
        T = matrixProduct(T, viewingTransform(60, 300, 3000));

        // The array is sized for every pixel, but only every second row is sampled, so about half
        // of it is filled.
        double[][] coord = new double[image2d_x * image2d_y][];
        int count = 0;
        int image3d_x, image3d_y;
        for (int y = 0; y < image2d_y; y += 2) {
            for (int x = 0; x < image2d_x; x += 1) {
                int xc = x - image2d_x / 2;
                int zc = y - image2d_y / 2;
                // The height comes from the blue channel only: a white pixel gives -255/256*4,
                // about -3.98, and black gives 0. This raises the strokes off the plane.
                double scale = -(image2d.getRGB(x, y) & 255);
                scale = scale / 256;
                scale *= bevel;
                double[] xyz = {xc, scale, zc, 1};
                xyz = vectorProduct(xyz, T);
                coord[count] = xyz;
                count++;
            }
        }

        // create image
        image3d_x = (int) (fontsize * 1.6 * 4);
        // With the defaults, the output image is 320 by 80 pixels.
        image3d_y = (int) (fontsize * 1.6);

        BufferedImage image3d = new BufferedImage(image3d_x, image3d_y, BufferedImage.TYPE_INT_RGB);
        Graphics gp3 = image3d.getGraphics();
        gp3.setColor(backColor);
        gp3.fillRect(0, 0, image3d_x, image3d_y);

        count = 0;
        // With an image width of 187, the scale is 1.5 - 0.4675 = 1.0325. Only x and y of each
        // projected point are scaled and centred; the other two components are not used.
        double scale = 1.5 - image2d_x / 400.0;
        for (int y = 0; y < image2d_y; y += 2) {
            for (int x = 0; x < image2d_x; x++) {
                // Skipping x = 0 joins each sample only to its left neighbour in the same row, so
                // rows are never linked. This works only because count advances in exactly the
                // same order as in the sampling loop.
                if (x > 0) {
                    double x0 = coord[count - 1][0];
                    double y0 = coord[count - 1][1];
                    double x1 = coord[count][0];
                    double y1 = coord[count][1];
                    x0 *= scale;
                    y0 *= scale;
                    x1 *= scale;
                    y1 *= scale;
                    x0 += image3d_x / 2;
                    y0 += image3d_y / 2;
                    x1 += image3d_x / 2;
                    y1 += image3d_y / 2;
                    gp3.setColor(foregColor);
                    gp3.drawLine((int) x0, (int) y0, (int) x1, (int) y1);
                }
                count++;
            }
        }
        return image3d;
    }

}
