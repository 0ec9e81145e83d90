// Stand-in for the androidx RenderScript support class of this name: a plain stand-in that leaves
// the pixels as they are (no job of the app blurs an image).
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        System.arraycopy(input.pixels, 0, output.pixels, 0, output.pixels.length);
    }

    public void destroy() {
    }
}
