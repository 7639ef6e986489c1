// Stand-in for a Yandex DivKit class built from the histogram reporter (obfuscated name; f0_2's createParser): plain.
package com.yandex.div.core.dagger;

public class b_2 {
    public b_2(histogram.ParsingHistogramReporter reporter) { }
}
