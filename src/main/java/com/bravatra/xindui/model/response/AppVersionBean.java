/*
 * Carries app update details (change notes list, download address, numeric version code and
 * version name) alongside the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class AppVersionBean extends BaseBean {
	public List<String> info;// 版本更新说明
	public String url;// 最新版本下载地址
	public long versioncode;// 当前最新版本号
	public String versionname;// 当前版本号
}
