// Stand-in for a Yandex DivKit release-visitor helper (obfuscated name; k_2 last case): plain, does nothing.
package e8;

public class a_2 {
    public static void F(Object visitor, android.view.View view) { }
}
