// Stand-in for the androidx RenderScript support class of this name: the 2D size of an allocation.
package androidx.renderscript;

public class Type {
    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void destroy() {
    }
}
