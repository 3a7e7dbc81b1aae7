/*
 * BaseActivity subclass that adds no members or behavior of its own.
 */
package com.bravatra.xindui.activities;

public class RefreshActivity extends BaseActivity {
}
