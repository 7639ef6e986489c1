// Stand-in for IronSource test-suite activity internals (h_2 case 10): plain, does nothing.
package com.ironsource.mediationsdk.testSuite;

public class TestSuiteActivity {
    public static void d(TestSuiteActivity x) { }
}
