// Stand-in for Facebook SDK GraphRequest (only its type is named, androidx.activity.b_2 case 6): plain, does nothing.
package com.facebook;

public class GraphRequest {
}
