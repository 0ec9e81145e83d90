// Stand-in for the androidx RenderScript support class of this name: a plain Java box blur
// (horizontal then vertical pass) instead of the native Gaussian blur.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.type.width, h = input.type.height, r = Math.round(radius);
        int[] pass = new int[w * h];
        blur(input.pixels, pass, w, h, r, 1, w);
        blur(pass, output.pixels, h, w, r, w, 1);
    }

    public void destroy() {
    }

    /** Averages each channel over 2r+1 neighbours along lines of length n (step) spaced stride apart. */
    private static void blur(int[] src, int[] dst, int n, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++, count++) {
                    int c = src[line * stride + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                dst[line * stride + i * step] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
