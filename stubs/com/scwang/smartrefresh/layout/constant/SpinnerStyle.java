/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry): how the footer moves. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The footer slides in together with the content (the only way this stand-in moves it). */
    Translate
}
