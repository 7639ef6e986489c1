// Stand-in for a Yandex DivKit Div2View (obfuscated name; k_2 last case): plain, does nothing.
package na;

public class m_2 extends divview.Div2View {
    public Object getReleaseViewVisitor$div_release() { return null; }
    public void removeAllViews() { }
}
