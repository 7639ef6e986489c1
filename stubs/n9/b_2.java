// Stand-in for an unidentified SDK internal class (obfuscated name; androidx.activity.b_2 last case): plain, does nothing.
package n9;

public class b_2 {
    public static void a(b_2 x) { }
}
