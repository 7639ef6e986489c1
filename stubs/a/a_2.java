// Stand-in for a Yandex DivKit view-children helper (obfuscated name; k_2 last case): plain, does nothing.
package a;

public class a_2 {
    public static java.util.List<android.view.View> j(Object view) { return java.util.Collections.emptyList(); }
}
