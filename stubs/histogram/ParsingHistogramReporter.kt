// Stand-in for Yandex DivKit's ParsingHistogramReporter (renamed in f0_2's createParser).
package histogram

interface ParsingHistogramReporter
